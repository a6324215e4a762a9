/*
 * Two constants distinguishing the file tabs: not converted and converted.
 */
package com.zalnevan.recording.home.file

enum class FileTabType {

    TYPE_NO_CONVERT,

    TYPE_HAS_CONVERT;

}
