/*
 * Builds android.graphics.Path objects from drawn points and computes text positions from a
 * Paint's font metrics. pathFromPoints only copies PointF values into float pairs and hands them
 * to smoothPath, which draws a curve through every point using midpoint-derived control points.
 * quadPath draws a single segment with the same control-point rule. The text helpers are plain
 * arithmetic on ascent (negative, above the baseline) and descent (positive, below it), and
 * textCenterY and verticalCenterBaseline undo each other.
 */
package app.recording.utils

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import annotations.ApiAnnotation
import kotlin.math.abs

object DrawHelper {

    /**
     * 通过给出的路径点，获取原始路径
     * @param pathPointList 画笔画出的路径点
     * @return 路径
     */
    @JvmStatic
    @ApiAnnotation
    fun pathFromPoints(pathPointList: List<PointF>?): Path? {
        pathPointList ?: return null
        if (pathPointList.isEmpty()) {
            return null
        }

        // Each point becomes a pair of x then y, the layout smoothPath reads as [i][0] and [i][1].
        val pointArray = Array(pathPointList.size) { i ->
            floatArrayOf(pathPointList[i].x, pathPointList[i].y)
        }
        return smoothPath(pointArray)
    }

    /**
     * 绘制平滑路径，使画出的曲线更加柔和顺滑
     * @param points float二维数组
     *      [0][0] [0][1] 第一个点(x, y)
     *      [1][0] [1][1] 第二个点(x, y)
     *      ...
     * @return path
     */
    @JvmStatic
    @ApiAnnotation
    fun smoothPath(points: Array<FloatArray>?): Path? {
        if (points.isNullOrEmpty()) {
            return null
        }

        val length = points.size
        // No control point can be derived here, so one point gives a path holding only a move and
        // two points give a straight line.
        if (length <= 2) {
            val path = Path().apply {
                reset()
                moveTo(points[0][0], points[0][1])
            }
            if (length == 1) {
                return path
            }

            path.lineTo(points[1][0], points[1][1])
            return path
        }

        // mid points 中间点
        val mp = Array(length) { FloatArray(2) }
        // 控制点
        val vp = Array(length * 2) { FloatArray(2) }

        // points to mid points 信息点转换成中点
        var index = 0
        // mp[i] is the midpoint of points i and i+1, so (0,0),(10,0),(20,10) give mp[0]=(5,0) and
        // mp[1]=(15,5).
        while (index < (length - 1)) {
            mp[index][0] = (points[index][0] + points[index + 1][0]) / 2f
            mp[index][1] = (points[index][1] + points[index + 1][1]) / 2f
            index++
        }

        // 计算每个中间节点两侧的控制点
        val mpMax = length - 2
        index = 0
        // Interior point i+1 gets an incoming control vp[2i] and an outgoing control vp[2i+1],
        // offset by half the midpoint difference, which is a quarter of points[i+2]-points[i]; in
        // the example, (10,0) gets (5,-2.5) and (15,2.5).
        while (index < mpMax) {
            val nc1 = index * 2
            vp[nc1][0] = points[index + 1][0] - (mp[index + 1][0] - mp[index][0]) * 0.5f
            vp[nc1][1] = points[index + 1][1] - (mp[index + 1][1] - mp[index][1]) * 0.5f

            val nc2 = index * 2 + 1
            vp[nc2][0] = points[index + 1][0] + (mp[index + 1][0] - mp[index][0]) * (1 - 0.5f)
            vp[nc2][1] = points[index + 1][1] + (mp[index + 1][1] - mp[index][1]) * (1 - 0.5f)
            index++
        }

        val path = Path().apply {
            reset()
            moveTo(points[0][0], points[0][1])
        }

        // Segment i ends at points[i+1], so the path passes through every input point; the example
        // yields quadTo((5,-2.5),(10,0)) then quadTo((15,2.5),(20,10)).
        for (i in 0 until length - 1) {
            if (i == 0) {
                // 第一段使用二次曲线
                path.quadTo(vp[i][0], vp[i][1], points[i + 1][0], points[i + 1][1])
            } else if (i < mpMax) {
                // 至少有三个节点 使用复合贝塞尔曲线, 复合效果, 从第二个点画到倒数第二个点
                path.cubicTo(vp[i * 2 - 1][0], vp[i * 2 - 1][1], vp[i * 2][0], vp[i * 2][1], points[i + 1][0], points[i + 1][1])
            } else if (i == mpMax) {
                // 结束使用二次曲线画
                path.quadTo(vp[i * 2 - 1][0], vp[i * 2 - 1][1], points[i + 1][0], points[i + 1][1])
            }
        }

        return path
    }

    /**
     * 二次贝塞尔曲线
     * 起点 >----- 终点
     * 中点用于控制曲线使用
     */
    fun quadPath(start: PointF?, end: PointF?, wayPoint: PointF? = null): Path? {
        if (start == null || end == null) {
            return null
        }

        val path = Path().apply {
            reset()
        }
        if (wayPoint == null) {
            path.apply {
                moveTo(start.x, start.y)
                lineTo(end.x, end.y)
            }
            return path
        }

        val pointMid1 = PointF((start.x + end.x) / 2, (start.y + end.y) / 2)
        val pointMid2 = PointF((end.x + wayPoint.x) / 2, (end.y + wayPoint.y) / 2)
        // The control point works out to end minus a quarter of (wayPoint - start), so start
        // (0,0), end (10,0) and wayPoint (20,10) give (5,-2.5); the curve stops at end, and
        // wayPoint only bends its approach.
        val pointMid3 = PointF(end.x - (pointMid2.x - pointMid1.x) / 2, end.y - (pointMid2.y - pointMid1.y) / 2)
        path.apply {
            moveTo(start.x, start.y)
            quadTo(pointMid3.x, pointMid3.y, end.x, end.y)
        }
        return path
    }

    /**
     * @param fontPaint 字体paint
     * @return 文字中心y坐标
     */
    fun textCenterY(baseline: Float, fontPaint: Paint): Float {
        // This equals baseline + (ascent + descent)/2, so ascent -30, descent 10 and baseline 100
        // give 90.
        return baseline +
                (abs(fontPaint.ascent() - fontPaint.descent()) / 2f) -
                abs(fontPaint.ascent())
    }

    /**
     * @param fontPaint 字体paint
     * @return 文字高度
     */
    fun textHeight(fontPaint: Paint): Float {
        return abs(fontPaint.ascent() - fontPaint.descent())
    }

    /**
     * @param text 文字内容
     * @param paint 字体paint
     * @return 文字宽度
     */
    fun textWidth(text: String?, paint: Paint?): Float {
        paint ?: return 0f

        if (text.isNullOrEmpty()) {
            return 0f
        }

        return paint.measureText(text)
    }

    /**
     * @param baseline 原baseline
     * @return 文字底部对齐
     */
    fun bottomAlignedY(baseline: Float, fontPaint: Paint): Float {
        // Text drawn at the result has its descenders end at the given y, so descent 10 turns 100
        // into 90.
        return baseline - abs(fontPaint.descent())
    }

    /**
     * @param baseline 原baseline
     * @return 文字垂直居中
     */
    fun verticalCenterBaseline(baseline: Float, fontPaint: Paint): Float {
        // With ascent -30 and descent 10, center 90 gives 90 - 20 + 30 = 100.
        return baseline - abs(fontPaint.ascent() - fontPaint.descent()) / 2f + abs(fontPaint.ascent())
    }

    /**
     * @param baseline 原baseline
     * @return 文字顶部对齐
     */
    fun topAlignedBaseline(baseline: Float, fontPaint: Paint): Float {
        // Text drawn at the returned baseline has its ascent line at the given y, so 50 with
        // ascent -30 gives 80.
        return baseline + abs(fontPaint.ascent())
    }

}
