package formatting

/**
 * The label a record row shows for the function that made the record (its fileTag).
 */
object DurationFormat {

    /**
     * Unlisted tags, such as 0, 2, 9 to 11, 14 and 15, get the default label.
     */
    fun format(fileTag: Int): String = when (fileTag) {
        1 -> "实时录音"
        3 -> "字转音"
        4 -> "裁剪"
        5 -> "分割"
        6 -> "合并"
        7 -> "导入"
        8 -> "转格式"
        12 -> "视频转音频"
        13 -> "视频转文字"
        16 -> "同声传译"
        17 -> "文本"
        else -> "音频"
    }
}
