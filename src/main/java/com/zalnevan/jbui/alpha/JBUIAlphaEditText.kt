/*
 * An AppCompatEditText with AlphaHelper-driven alpha feedback and a switch that can shut off
 * long-press selection and the insertion menu. Turning the menu off changes several things
 * together: long click, selectability, IME options, the insertion action-mode callback, and a
 * touch listener. On each ACTION_DOWN, that listener uses reflection to clear the Editor's
 * insertion and selection controller flags. The helper setters and the state overrides follow the
 * same pattern as the other widgets.
 */
package com.zalnevan.jbui.alpha

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.JvmOverloads
import ui.alpha.AlphaFeedback
import ui.alpha.AlphaHelper

/**
 * 按压透明的AppCompatEditText
 */
open class JBUIAlphaEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs), AlphaFeedback {

    /**
     * Unlike the other widgets, this constructor has no defStyleAttr, so the helper gets only
     * context and attrs.
     */
    private val alphaHelper = AlphaHelper(this)

    init {
        alphaHelper.applyAttributes(context, attrs)
    }

    /**
     * Returning false from onCreateActionMode aborts the action mode, so when this callback is
     * installed the insertion (paste) menu never opens.
     */
    private val actionModeCallback = object : ActionMode.Callback2() {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) = Unit
    }


    /**
     * 控制文本选择菜单功能
     *
     * @param enabled 是否启用
     */
    fun setMenuEnabled(enabled: Boolean) {
        // 启用/禁用长按事件
        isLongClickable = enabled
        // 是否允许文本选择
        setTextIsSelectable(enabled)
        // 禁用时不显示全屏编辑界面
        imeOptions = if (enabled) 0 else EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // 自定义操作模式回调
        customInsertionActionModeCallback = if (enabled) null else actionModeCallback
        // 设置触摸监听，屏蔽文本选择操作
        setOnTouchListener(
            if (enabled) null else View.OnTouchListener { _, event ->
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    disableEditorControllers() // 禁用选择手柄以及光标手柄
                }
                // Returning false does not consume the event, so normal EditText touch handling
                // still runs after the controllers are switched off.
                false
            }
        )
    }

    /**
     * 禁用选择手柄以及光标手柄
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun disableEditorControllers() {
        // Any failure, such as a missing field, blocked access or a null Editor, is swallowed by
        // the catch, and the touch then proceeds with the controllers unchanged.
        try {
            //反射获取TextView中的私有字段mEditor
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true // 设置可访问私有字段
            // This may be null if no Editor exists yet; setting an instance field on null throws
            // and ends in the catch.
            val mEditor = editorField.get(this) // 获取 mEditor 对象

            // 禁用 InsertionController（粘贴和选择文本的光标手柄）
            val editorClass = Class.forName("android.widget.Editor")
            val mInsertionControllerEnabledField =
                editorClass.getDeclaredField("mInsertionControllerEnabled")
            mInsertionControllerEnabledField.isAccessible = true  // 设置可访问私有字段
            mInsertionControllerEnabledField.set(mEditor, false)

            // 禁用 SelectionController（选中文本操作控制器）
            val mSelectionControllerEnabledField =
                editorClass.getDeclaredField("mSelectionControllerEnabled")
            mSelectionControllerEnabledField.isAccessible = true
            mSelectionControllerEnabledField.set(mEditor, false)
        } catch (e: Throwable) {
        }
    }

    override fun setAlphas(normalAlpha: Float, pressedAlpha: Float, disabledAlpha: Float) {
        alphaHelper.setAlphas(normalAlpha, pressedAlpha, disabledAlpha)
    }

    override fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaHelper.setDisabledEnabled(changeAlphaWhenDisable)
    }

    override fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaHelper.setPressedEnabled(changeAlphaWhenPress)
    }

    /**
     * 设置禁用选项菜单
     */
    fun setDisableMenuAction(disableMenuAction: Boolean) {
        // This is an inverted alias: passing true disables the menu and passing false enables it.
        setMenuEnabled(!disableMenuAction)
    }

    /**
     * super runs first so that isEnabled already reflects the new value when the helper is called.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.applyEnabledState(this, enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyPressedAlpha(this, pressed)
    }
}
