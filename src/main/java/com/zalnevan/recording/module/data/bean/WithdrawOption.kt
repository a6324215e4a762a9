/*
 * Plain mutable item that Gson does not fill; isSelected starts false.
 */
package com.zalnevan.recording.module.data.bean

import java.io.Serializable

/**
 * 提现选项
 */
class WithdrawOption : Serializable {

    /**
     * 硬币
     */
    var coin: String = ""

    var isSelected: Boolean = false
}
