package ui.alpha

/**
 * A view that dims itself while pressed or disabled, through an AlphaHelper.
 */
interface AlphaFeedback {
    fun setAlphas(normalAlpha: Float, pressedAlpha: Float, disabledAlpha: Float)

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean)

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean)
}
