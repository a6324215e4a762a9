/*
 * Shows three linked pickers over SceneRepository's realtime scene tree, plus a no-more-tips
 * switch; the stored scene is looked up when the dialog object is built, so the pickers open on
 * it. Changing a level resets the levels below it to index 0 and refills them, with
 * refreshSecondSelectViews cascading into refreshThirdSelectViews. The three indices are the only
 * selection state, and confirm resolves them back into a scene, saves it and the tips flag to
 * SceneRepository, then tells the listener.
 */
package com.zalnevan.recording.module.recorder.realt.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basetool.SceneRepository
import app.model.NamedCounter
import app.recording.binding.DialogRealtimeScenePickerBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneSecond
import com.zalnevan.recording.usual.picker.KiiSectionPicker
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener

/**
 * 实时录音的场景选择: language group, then category, then scene (SceneRepository's realtime list).
 */
class RecordRealTimeSceneDialog : KiiBaseDialog<DialogRealtimeScenePickerBinding>() {

    interface SelectListener {
        /** selectAlways: the confirmed scene is the one already in use, so recognition goes on unchanged. */
        fun onSelect(scene: RecordYunSceneData, selectAlways: Boolean)
    }

    /**
     * Both are read once when the dialog is constructed, so a scene stored later is not seen by
     * this instance.
     */
    private val mSelectData = SceneRepository.getRealtimeScenes()
    private val mCurrentScene = SceneRepository.getRealtimeSelectedScene()

    /**
     * Indices into the group list, that group's category list and that category's scene list, in
     * that order.
     */
    private var mSelectFirst: Int = 0
    private var mSelectSecond: Int = 0
    private var mSelectThird: Int = 0
    /**
     * Local copy of the tips flag; it reaches SceneRepository only on confirm, so a toggle is
     * discarded on cancel.
     */
    private var mNoMoreTips = SceneRepository.isConvertNoMoreTips()

    private var mSelectListener: SelectListener? = null

    /**
     * Runs at construction, before any view exists, so the first setValue calls already use the
     * found positions.
     */
    init {
        findSelectPositions()
    }

    /** The stored scene's place in the three lists; (0, 0, 0) when it is not found. */
    private fun findSelectPositions() {
        // Stops at the first match; e.g. a stored scene at group 1, category 2, scene 0 sets the
        // indices to (1, 2, 0).
        mSelectData.forEachIndexed { first, group ->
            group.items?.forEachIndexed { second, category ->
                val third = category.items?.indexOfFirst { it.id == mCurrentScene.id } ?: -1
                if (third >= 0) {
                    mSelectFirst = first
                    mSelectSecond = second
                    mSelectThird = third
                    return
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogRealtimeScenePickerBinding {
        return DialogRealtimeScenePickerBinding.inflate(inflater, container, attachToRoot)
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
        binding.rtSceneCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        binding.rtSceneConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                // The scene is resolved from the index fields, so it does not depend on the views
                // that dismissing closes.
                val selectScene = getCurrentSelectScene()
                // The scene is saved only when its id differs from the stored one, but the tips
                // flag is saved on every confirm, even when no scene resolves.
                val unchanged = selectScene?.id == mCurrentScene.id
                if (selectScene != null && !unchanged) {
                    SceneRepository.saveRealtimeSelectedScene(selectScene)
                }
                SceneRepository.saveConvertNoMoreTips(mNoMoreTips)
                // With no resolvable scene the listener is not called.
                if (selectScene != null) {
                    mSelectListener?.onSelect(selectScene, unchanged)
                }
            }
        })

        // Each label carries its index as count, which the change listeners take as the new
        // position; a null title shows the placeholder text.
        binding.rtSceneSelectFirst.setDisplayedValues(mSelectData.mapIndexed { index, data -> NamedCounter(data.title ?: "未知类别", index) })
        binding.rtSceneSelectFirst.setValue(mSelectFirst)
        binding.rtSceneSelectFirst.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangedListener<NamedCounter> {
            override fun onValueChanged(picker: KiiSectionPicker<NamedCounter>, oldVal: NamedCounter, newVal: NamedCounter) {
                // Moving the top level resets the lower two to their first entries, e.g. picking
                // group 0 from (1, 2, 3) gives (0, 0, 0).
                mSelectFirst = newVal.count
                mSelectSecond = 0
                mSelectThird = 0
                refreshSecondSelectViews()
            }
        })
        binding.rtSceneSelectSecond.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangedListener<NamedCounter> {
            override fun onValueChanged(picker: KiiSectionPicker<NamedCounter>, oldVal: NamedCounter, newVal: NamedCounter) {
                mSelectSecond = newVal.count
                mSelectThird = 0
                refreshThirdSelectViews()
            }
        })
        binding.rtSceneSelectThird.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangedListener<NamedCounter> {
            override fun onValueChanged(picker: KiiSectionPicker<NamedCounter>, oldVal: NamedCounter, newVal: NamedCounter) {
                mSelectThird = newVal.count
            }
        })
        // Fills the second and third pickers from the positions found at construction, after their
        // listeners are set.
        refreshSecondSelectViews()

        binding.rtSceneNoMoreTipsView.isSelected = mNoMoreTips
        binding.rtSceneNoMoreTipsView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNoMoreTips = !mNoMoreTips
                binding.rtSceneNoMoreTipsView.isSelected = mNoMoreTips
            }
        })
    }

    fun setOnSelectListener(listener: SelectListener?) {
        this.mSelectListener = listener
    }

    private fun findSecondData(): RecordYunSceneSecond? {
        // getOrNull turns an index past the end, or an empty level, into null instead of an
        // exception.
        return mSelectData.getOrNull(mSelectFirst)?.items?.getOrNull(mSelectSecond)
    }

    private fun refreshSecondSelectViews() {
        // A missing group gives an empty picker rather than an error.
        val seconds = mSelectData.getOrNull(mSelectFirst)?.items ?: emptyList()
        binding.rtSceneSelectSecond.setDisplayedValues(seconds.mapIndexed { index, data -> NamedCounter(data.title ?: "未知类别", index) })
        binding.rtSceneSelectSecond.setValue(mSelectSecond)
        refreshThirdSelectViews()
    }

    private fun refreshThirdSelectViews() {
        val scenes = findSecondData()?.items ?: emptyList()
        binding.rtSceneSelectThird.setDisplayedValues(scenes.mapIndexed { index, scene -> NamedCounter(scene.title ?: "未知类别", index) })
        binding.rtSceneSelectThird.setValue(mSelectThird)
    }

    /** Null when an index is out of range or a list is empty. */
    private fun getCurrentSelectScene(): RecordYunSceneData? {
        return findSecondData()?.items?.getOrNull(mSelectThird)
    }
}
