/*
 * Mutable, serializable flat record of an appKey, a name and three integer options, each option
 * defaulting to 0; toString prints every field.
 */
package com.zalnevan.recording.module.ali.data

import java.io.Serializable

class SceneData : Serializable {
    var appKey: String? = null
    var name: String? = null
    var option1: Int = 0
    var option2: Int = 0
    var option3: Int = 0
    override fun toString(): String {
        return "SceneData(appKey=$appKey, name=$name, option1=$option1, option2=$option2, option3=$option3)"
    }

}
