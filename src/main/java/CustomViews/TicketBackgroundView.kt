/*
 * Draws a ticket shape: a rectangle inset about 10 px from the edges, with rounded corners and
 * half-oval notches cut into the middle third of the top and bottom edges. Every constructor calls
 * init, which creates the two paints once. onDraw rebuilds the path from the canvas size on every
 * pass, strokes it and then fills it. setColors updates the color fields and invalidates, so the
 * next onDraw uses the new colors.
 */
package CustomViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class TicketBackgroundView : View
{

    var fillColor = Color.parseColor("#80FFFFFF")
    var borderColor = Color.parseColor("#c6c9cc")

    lateinit var fillPaint: Paint

    lateinit var borderPaint: Paint

    lateinit var path: Path

    constructor(context: Context?) : super(context)
    {

        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    {

        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {

        init()
    }

    private fun init()
    {

        borderPaint = Paint()
        borderPaint.style = Paint.Style.STROKE
        fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {

    }

    override fun onDraw(canvas: Canvas)
    {
        // The path is rebuilt on each draw, so a change in canvas size is picked up without any
        // cached geometry.
        path = Path()
        borderPaint.strokeWidth = 5f

        val radius = 30
        val startX = canvas.clipBounds.left.toFloat()
        val startY = canvas.clipBounds.top.toFloat()
        // The left and top edges come from the clip bounds, while the right and bottom edges come
        // from the full canvas size.
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // Control points of the four rounded corners lie on a circle of the given radius
        val topRightAngle = Math.toRadians(Math.atan2(20.0, 20.0) * (180 / Math.PI) - 90)
        // atan2(20, 20) is 45°, and subtracting 90 gives -45°, so the control point sits at about
        // (width - 8.8, startY + 8.8). That is 30 px from the corner centre (width - 30, startY +
        // 30) toward the outer corner.
        val topRightX = (width - 30f + Math.cos(topRightAngle) * radius).toFloat()
        val topRightY = (Math.sin(topRightAngle) * radius + (startY + 30f)).toFloat()

        path.moveTo(startX + 50f, startY + 10f)
        // The notch oval spans width/3 to 2·width/3 and is centred at startY + 10 with a vertical
        // radius of 140. Sweeping -180° from its left end passes through its lowest point, so the
        // notch dips 140 px, down to startY + 150.
        path.lineTo(width / 3, startY + 10f)
        // Top notch
        path.arcTo(RectF(width / 3, startY - 130f, 2 * width / 3, startY + 150f), 180f, -180f,
                true)
        path.lineTo(width - 50f, startY + 10f)
        path.cubicTo(
                width - 50f,
                startY + 10f,
                topRightX, topRightY,
                width - 10f,
                startY + 50f)

        path.lineTo(width - 10f, height - 50f)
        // atan2(20, -20) is 135°, so the angle is 45° and the control point lands near (width -
        // 8.8, height - 8.8).
        val bottomRightAngle = Math.toRadians(Math.atan2(20.0, -20.0) * (180 / Math.PI) - 90)

        path.cubicTo(width - 10f,
                height - 50f,
                (width - 30f + Math.cos(bottomRightAngle) * radius).toFloat(), (height - 30f + Math.sin(bottomRightAngle) * radius).toFloat(),
        width - 50f, height - 10f)
        // When startY is 0, the bottom oval is centred at height - 10 with radius 140. Sweeping
        // -180° from its right end passes its top, so the notch rises to height - 150.
        path.lineTo(2 * width / 3, height - 10f)

        // Bottom notch
        path.arcTo(RectF(width / 3, height - 150f + startY, 2 * width / 3,
                height + 130f), 0f, -180f, false)

        path.lineTo(startX + 50f, height - 10f)
        // atan2(-20, -20) is -135°, so the angle is -225°, where cos is -0.707 and sin is +0.707.
        // This places the control point near (startX + 8.8, height - 8.8).
        val bottomLeftAngle = Math.toRadians(Math.atan2(-20.0, -20.0) * (180 / Math.PI) - 90)
        path.cubicTo(startX + 50f,
                height - 10f,
                (startX + 30f + Math.cos(bottomLeftAngle) * radius).toFloat(), (height - 30f + Math.sin(bottomLeftAngle) * radius).toFloat(),
        startX + 10f, height - 50f)
        path.lineTo(startX + 10f, startY + 50f)
        // atan2(-20, 20) is -45°, so the angle is -135°, and the control point lands near (startX
        // + 8.8, startY + 8.8).
        val topLeftAngle = Math.toRadians(Math.atan2(-20.0, 20.0) * (180 / Math.PI) - 90)
        path.cubicTo(startX + 10f, startY + 50f,
                (startX + 30f + Math.cos(topLeftAngle) * radius).toFloat(), (startY + 30f + Math.sin(topLeftAngle) * radius).toFloat(),
               startX + 50f, startY + 10f)
        path.close()

        fillPaint.color = fillColor
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true

        borderPaint.color = borderColor
        borderPaint.isAntiAlias = true
        borderPaint.isDither = true

        // The border is drawn before the fill, so the fill covers the inner half of the 5 px
        // stroke; with a translucent fill that half still shows through, tinted.
        canvas.drawPath(path, borderPaint)
        canvas.drawPath(path, fillPaint)
    }

    fun setColors(fillColor: String, strokeColor: String)
    {
        // Color.parseColor throws IllegalArgumentException on an unknown string; if the second
        // call throws, fillColor has already changed and no redraw is requested.
        this.fillColor = Color.parseColor(fillColor)
        this.borderColor = Color.parseColor(strokeColor)
        invalidate()
    }
}
