/*
 * Serializable list-item model holding an int icon, a name and a description.
 */
package com.zalnevan.recording.common.bean

import java.io.Serializable

/**
 * Description:公共实体
 */
class CommonListData : Serializable {
    var dataIcon = 0
    var dataName: String? = ""
    var dataDesc: String? = ""
}
