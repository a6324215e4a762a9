/*
 * Draws one vertical bar per amplitude sample in mList, starting at moveOffset, then draws a
 * labelled marker line for each entry in tagList. Bar height is the sample value times volumeScale
 * (1dp in pixels), centred vertically within mPerViewHeight, which onLayout derives from the view
 * height. Drawing reads only mList, moveOffset and tagList, so callers change those fields and
 * then invalidate.
 */
package com.zalnevan.recording.module.record.recording.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dordenia.common.utils.ScreenUtils
import java.security.SecureRandom

/**
 * 录音音波
 */
class RecordVoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var mChanged = true

    private val tagInfoKey = "tag_info"

    private val tagPositionKey = "tag_position"

    var tagList: List<HashMap<String, String>>? = ArrayList()

    var mMinVolume = 0

    var mMaxVolume = 75

    var mDefaultMaxVolume = 75f

    var mVoiceDbRange = 75

    /**
     * Returns every sample except the last mViewCount, or null when there are no more than that.
     * For example, 10 samples with mViewCount 3 give the first 7. The result is a subList view
     * backed by mList.
     */
    val voiceVolum: List<Short>?
        get() {
            if (mList!!.size <= mViewCount) {
                return null
            }
            val list = mList!!
            return list.subList(0, list.size - mViewCount)
        }

    var mList: MutableList<Short>? = null

    var mRandom: SecureRandom? = null

    var moveOffset = 0

    // 显示几个音柱
    var mViewCount = 0

    // 刷新间隔
    var mTimeDelay = 20

    var mStarting = false

    var mPerViewWidth = 0

    var mPerViewDistance = 5

    private var maxBarCount = 15

    var mPerViewHeight = 0

    // 计算振幅大小用的大小比例
    private var volumeScale = 1f

    private val colorHex = "#1675FE"

    private var strokeWidth = 3f

    var mPerViewPaint: Paint? = null

    private var tagPaint: Paint? = null

    // 文字画笔
    private var textPaint: Paint? = null

    // 底部填充距离
    private var paddingBottom = 7f

    var mVoiceType: EnVoiceType? = EnVoiceType.DEFAULT


    init {
        mMinVolume = 0
        mVoiceDbRange = 75
        mTimeDelay = 20
        mVoiceType = EnVoiceType.DEFAULT
        mPerViewPaint = Paint()
        // 标签画笔
        tagPaint = Paint()
        tagPaint?.color = Color.parseColor("#73ACFE")
        tagPaint?.isAntiAlias = true
        tagPaint?.style = Paint.Style.FILL
        tagPaint?.strokeWidth = ScreenUtils.dpToPx(1.5f)
        // 文字画笔
        textPaint = Paint()
        textPaint?.textSize = 7f
        textPaint?.color = Color.parseColor(colorHex)
        textPaint?.isAntiAlias = true
        textPaint?.style = Paint.Style.FILL
        mPerViewWidth = ScreenUtils.dpToPx(0.5f).toInt()
        mPerViewDistance = ScreenUtils.dpToPx(0f).toInt()
        mPerViewPaint!!.color = Color.parseColor("#6292FF")
        mPerViewPaint!!.isAntiAlias = true
        mPerViewPaint!!.strokeWidth = mPerViewWidth.toFloat()
        mPerViewPaint!!.style = Paint.Style.FILL
        mVoiceDbRange = mMaxVolume - mMinVolume
        volumeScale = ScreenUtils.dpToPx(1.0f)
        setVoiceType(EnVoiceType.DEFAULT)
        mRandom = SecureRandom()
        // mViewCount is still 0 here, so the loop below adds no placeholder samples and mList
        // starts empty.
        mList = ArrayList(mViewCount)
        paddingBottom = ScreenUtils.dpToPx(0.0f)
        strokeWidth = ScreenUtils.dpToPx(strokeWidth)
        maxBarCount = ScreenUtils.dpToPx(maxBarCount.toFloat()).toInt()
        for (i in 0 until mViewCount) {
            mList?.add(1)
        }
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val moveLargeOffset = 0
        val voiceListSize = mList!!.size

        // Bar i draws sample i + moveOffset at x = i·distance + (i−1)·width. With width 1 and
        // distance 0, bar 0 lands at x = −1 and bar 5 at x = 4.
        for (i in 0 until (voiceListSize - moveOffset)) {
            val index: Int = i + moveOffset
            if (index < moveLargeOffset) {
                continue
            }

            var showPosition = index
            val lineHeight = mList!![index] * volumeScale
            // 需要转换坐标系, 坐标系原点是左上角
            val stopY = (mPerViewHeight - lineHeight) / 2f
            val startY = mPerViewHeight - stopY
            // Samples before the last mViewCount are all drawn; within the last mViewCount, only
            // even i is drawn.
            if (showPosition < mList!!.size - mViewCount || i % 2 == 0) {
                val startX = (mPerViewDistance * (i - moveLargeOffset) + mPerViewWidth * (i - moveLargeOffset - 1)).toFloat()
                canvas.drawLine(startX, stopY, startX, startY, mPerViewPaint!!)
            }
        }

        // 画tag
        var i1 = tagList!!.size - 1
        // An empty tagList skips this block. Otherwise each tag from index 0 to the last is drawn.
        // A missing key throws at `!!`, and a non-numeric position throws at toLong.
        if (i1 >= 0) {
            var i2 = 0
            while (true) {
                val posInt = tagList!![i2][tagPositionKey]!!
                // Example: 200 samples, moveOffset 50 and position 120 give tagOffset 30, so the
                // marker sits at bar 30's x.
                val tagOffset = (voiceListSize - moveOffset).toLong() - posInt.toLong() - moveLargeOffset
                val startX = (mPerViewDistance * tagOffset + (tagOffset - 1) * mPerViewWidth).toFloat()
                // The colour is reset for every tag because the same paint is switched to white
                // text below. measureText uses the current textSize, which is the default for the
                // first tag and 8dp after that.
                tagPaint!!.color = Color.parseColor("#FF73ACFE")
                canvas.drawLine(startX, 0f, startX, mPerViewHeight.toFloat(), tagPaint!!)

                // 画tag
                val info = tagList!![i2][tagInfoKey]
                // 标签背景
                val tagSurf = ScreenUtils.dpToPx(3f) * 2
                val rect = RectF(startX, 0f, startX + tagSurf + tagPaint!!.measureText(info), ScreenUtils.dpToPx(10f))
                canvas.drawRoundRect(rect, 1f, 1f, tagPaint!!)
                // 标签文字
                tagPaint!!.textSize = ScreenUtils.dpToPx(8f)
                tagPaint!!.color = Color.WHITE
                canvas.drawText(info!!, startX + ScreenUtils.dpToPx(3f), ScreenUtils.dpToPx(8f), tagPaint!!)

                if (i2 == i1) {
                    break
                }
                i2++
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // paddingBottom is 0 after init, so the bars use the full view height. The width, distance
        // and paint settings repeat the values set in init.
        mPerViewHeight = (height - paddingBottom).toInt()
        mPerViewWidth = ScreenUtils.dpToPx(0.5f).toInt()
        mPerViewDistance = ScreenUtils.dpToPx(0f).toInt()
        mPerViewPaint?.color = Color.parseColor("#6292FF")
        mPerViewPaint?.isAntiAlias = true
        mPerViewPaint?.strokeWidth = mPerViewWidth.toFloat()
        mPerViewPaint?.style = Paint.Style.FILL
        mMaxVolume = 75
        mVoiceDbRange = 75 - mMinVolume
    }

    fun setVoiceType(voiceType: EnVoiceType?) {
        mVoiceType = voiceType
    }

    fun setAudioAllTime(allPlayTime: Long) {

    }

    fun setShowTag(isShowTag: Boolean) {

    }

    enum class EnVoiceType {
        DEFAULT,
        RECORD_AND_TRANSLATE,
        RECODER;
    }

}
