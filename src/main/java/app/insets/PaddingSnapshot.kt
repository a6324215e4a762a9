package app.insets

/**
 * A view's padding and layout size as they were before any window insets were applied
 * (snapshotPadding), so inset handlers add to the original values.
 */
data class PaddingSnapshot(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val initialWidth: Int,
    val initialHeight: Int,
)
