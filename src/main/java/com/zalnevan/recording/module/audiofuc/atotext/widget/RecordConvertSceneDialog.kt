/*
 * Shows a bottom-sheet dialog where two linked pickers choose a conversion scene from the first
 * scene group that SceneRepository returns. The first picker lists that group's categories and the
 * second lists the scenes of the chosen category. Both pickers are driven by two indices,
 * mSelectSecond and mSelectThird. The init block seeds these indices from the stored scene before
 * any view exists; onInitializeView then pushes them into the pickers, and the picker listeners
 * keep them current. Confirm saves a changed scene and the no-more-tips flag, then passes the
 * picked scene to the registered SelectListener. Cancel saves nothing.
 */
package com.zalnevan.recording.module.audiofuc.atotext.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basetool.SceneRepository
import app.model.NamedCounter
import app.recording.binding.ConvertScenePickerBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneSecond
import com.zalnevan.recording.usual.picker.KiiSectionPicker
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener

/**
 * 音频转换的场景选择
 */
class RecordConvertSceneDialog : KiiBaseDialog<ConvertScenePickerBinding>() {

    interface SelectListener {
        fun onSceneSelected(scene: RecordYunSceneData)
    }

    /**
     * Only the first group's items are used. With no groups this is an empty list, so both pickers
     * are empty and getCurrentSelectScene returns null.
     */
    private val mSelectData = SceneRepository.getConvertScenes().firstOrNull()?.items ?: ArrayList()
    /**
     * This is read once, at construction. It seeds the picker positions and is compared on confirm
     * so that an unchanged choice is not saved again.
     */
    private val mCurrentScene = SceneRepository.getConvertSelectedScene()

    /**
     * Index into mSelectData (category). It relies on each NamedCounter's count holding its list
     * index, so a picker value maps straight back to a position.
     */
    private var mSelectSecond: Int = 0
    /**
     * Index into the items of the category at mSelectSecond, not into one flat list.
     */
    private var mSelectThird: Int = 0
    /**
     * This is a local copy toggled by the checkbox. It is written back only on confirm, so
     * cancelling discards the toggle.
     */
    private var mNoMoreTips = SceneRepository.isConvertNoMoreTips()

    private var mSelectListener: SelectListener? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must
     * therefore stay below mSelectData and mCurrentScene, which findSelectPositions reads.
     */
    init {
        val selectPosition = findSelectPositions()
        mSelectSecond = selectPosition.first
        mSelectThird = selectPosition.second
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): ConvertScenePickerBinding {
        return ConvertScenePickerBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {

        binding.ctSceneCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        binding.ctSceneConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The dialog is dismissed first. The selection is still read afterwards from the
                // index fields, which dismissal does not reset.
                dismissAllowingStateLoss()
                val selectScene = this@RecordConvertSceneDialog.getCurrentSelectScene()
                // The scene is saved only when its id differs from the stored one. The tips flag
                // is saved on every confirm, and the listener is called even when the scene did
                // not change.
                if (selectScene != null && selectScene.id != mCurrentScene.id) {
                    SceneRepository.saveConvertSelectedScene(selectScene)
                }
                SceneRepository.saveConvertNoMoreTips(mNoMoreTips)
                if (selectScene != null) {
                    mSelectListener?.onSceneSelected(selectScene)
                }
            }
        })

        val secondScenes = this@RecordConvertSceneDialog.convertSecondSelectValues()
        binding.ctSceneSelectSecond.setDisplayedValues(secondScenes)
        binding.ctSceneSelectSecond.setValue(mSelectSecond)
        binding.ctSceneSelectSecond.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangedListener<NamedCounter> {
            override fun onValueChanged(picker: KiiSectionPicker<NamedCounter>, oldVal: NamedCounter, newVal: NamedCounter) {
                // Changing the category resets the scene index to 0. The old index may not exist
                // in the new category's list, and 0 is then shown as its first scene.
                mSelectSecond = newVal.count
                mSelectThird = 0
                this@RecordConvertSceneDialog.refreshThirdSelectViews()
            }
        })
        // Fills the scene picker for the initial category, using the positions chosen in init.
        refreshThirdSelectViews()
        binding.ctSceneSelectThird.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangedListener<NamedCounter> {
            override fun onValueChanged(picker: KiiSectionPicker<NamedCounter>, oldVal: NamedCounter, newVal: NamedCounter) {
                mSelectThird = newVal.count
            }
        })

        binding.ctSceneNoMoreTipsView.isSelected = mNoMoreTips
        binding.ctSceneNoMoreTipsView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNoMoreTips = !mNoMoreTips
                binding.ctSceneNoMoreTipsView.isSelected = mNoMoreTips
            }
        })
    }

    fun setOnSelectListener(listener: SelectListener?) {
        this.mSelectListener = listener
    }

    private fun convertSecondSelectValues(): List<NamedCounter> {
        val result = ArrayList<NamedCounter>()
        // Each title is paired with its index, and a missing title shows the fixed placeholder
        // label.
        mSelectData.forEachIndexed { index, data ->
            result.add(NamedCounter(data.title ?: "未知类别", index))
        }
        return result
    }

    private fun convertThirdSelectValues(secondDataPosition: Int): List<NamedCounter> {
        val result = ArrayList<NamedCounter>()
        val firstData = findSecondData(secondDataPosition)
        if (firstData != null) {
            val scenes = firstData.items
            scenes?.forEachIndexed { index, scene ->
                result.add(NamedCounter(scene.title ?: "未知类别", index))
            }
        }
        return result
    }

    private fun findSecondData(secondDataPosition: Int): RecordYunSceneSecond? {
        return mSelectData.getOrNull(secondDataPosition)
    }

    /**
     * For example, if the stored scene is the third item of the second category, this returns (1,
     * 2). If it is not found, it returns (0, 0), the first scene of the first category. Categories
     * whose items are null or empty are skipped.
     */
    private fun findSelectPositions(): Pair<Int, Int> {
        mSelectData.forEachIndexed { secondPosition, second ->
            if (!second.items.isNullOrEmpty()) {
                val thirdIndex = second.items?.indexOfFirst { it.id == mCurrentScene.id }
                // indexOfFirst yields -1 when no id matches. The null check only satisfies the
                // nullable items type, since empty or null lists were already skipped.
                if (thirdIndex != null && thirdIndex >= 0) {
                    return Pair(secondPosition, thirdIndex)
                }
            }
        }
        return Pair(0, 0)
    }

    private fun refreshThirdSelectViews() {
        // This reads the current index fields, so callers must update mSelectSecond and
        // mSelectThird before calling it.
        val secondDataPosition = mSelectSecond
        val scenes = this@RecordConvertSceneDialog.convertThirdSelectValues(secondDataPosition)
        binding.ctSceneSelectThird.setDisplayedValues(scenes)
        binding.ctSceneSelectThird.setValue(mSelectThird)
    }

    fun getCurrentSelectScene(): RecordYunSceneData? {
        // getOrNull at both levels turns an out-of-range index, or null items, into a null result
        // instead of an exception.
        return mSelectData.getOrNull(mSelectSecond)?.items?.getOrNull(mSelectThird)
    }

}
