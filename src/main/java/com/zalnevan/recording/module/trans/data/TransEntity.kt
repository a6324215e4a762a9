package com.zalnevan.recording.module.trans.data

import java.io.Serializable

/**
 *
 * 翻译实体类
 */
class TransEntity :Serializable{
    /**
     * 原文
     */
    private var fromText:String?= null
    /**
     * 译文
     */
    private var toText:String?=null
}
