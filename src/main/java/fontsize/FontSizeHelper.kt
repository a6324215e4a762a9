package fontsize

import app.storage.SPManager

/**
 * The text size of the record detail pages: one of four levels (0 small .. 3 largest, 1 by
 * default), kept in the preferences.
 */
object FontSizeHelper {

    private const val KEY_FONT_SIZE = "sp_detail_font_size_level"
    /**
     * The index is the level; LABELS must keep the same length and order.
     */
    private val SIZES_SP = floatArrayOf(14f, 16f, 18f, 20f)
    private val LABELS = arrayOf("小", "标准", "大", "超大")

    /**
     * A stored value outside 0..3 reads as the nearest level, e.g. 7 reads as 3 (20sp).
     */
    fun getFontSize(): Int = SPManager.getInt(KEY_FONT_SIZE, 1).coerceIn(0, SIZES_SP.size - 1)

    fun save(level: Int) {
        SPManager.putInt(KEY_FONT_SIZE, level.coerceIn(0, SIZES_SP.size - 1))
    }

    fun textSizeOf(level: Int): Float = SIZES_SP[level.coerceIn(0, SIZES_SP.size - 1)]

    fun getFontSizeText(level: Int): String = LABELS[level.coerceIn(0, LABELS.size - 1)]
}
