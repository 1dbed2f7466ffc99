/*
 * A seek bar drawn upright by swapping the measured width and height and rotating the canvas.
 * Progress comes from the touch's vertical position, so the top is max and the bottom is zero.
 * Each touch or setProgressAndThumb call sets progress, reruns size handling, and reads the thumb
 * bounds to place a white circle, which onDraw paints beneath the standard bar.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.quarador.volumenew.utils.Toolbox;

public class VerticalSeekBar extends AppCompatSeekBar {
    private Paint mPaint = new Paint();
    private Canvas mCanvas;
    private float currentX, currentY;
    private boolean isFocus = false;
    /**
     * The ratio of screen width to 1080. The circle's radius of 45 and its x offset of 10 are
     * scaled by it, so on a 720-wide screen the radius becomes 30.
     */
    private float scalle =1;
    Drawable mThumb;

    public VerticalSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Point size = Toolbox.getScreenResolution(context);
        scalle = size.x/1080f;
    }

    // Width and height are swapped because the bar is drawn rotated by -90 degrees
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures with the specs swapped and then swaps the results back, so the parent sees a
        // tall view while the base class lays out a wide one.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        mCanvas = canvas;
        mCanvas.rotate(-90);
        // After the -90 degree rotation the drawing lies outside the view, and shifting by -height
        // along the rotated x axis brings it back.
        mCanvas.translate(-getHeight(), 0);

        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mCanvas.drawCircle(currentX,currentY, scalle*45, mPaint);



        super.onDraw(mCanvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled())
        {
            return false;
        }
        setFocus(true);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y grows downward, so it is inverted: with max 100 and height 500, a touch at
                // y=100 gives 100 - 20 = 80.
                setProgress(getMax() - (int) (event.getY() * getMax()/ getHeight()));
                // Reruns size handling at the current size so that the thumb bounds match the new
                // progress before drawCircle reads them.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        drawCircle();

        return true;
    }

    private void drawCircle(){
        currentX = getThumb().getBounds().centerX()+scalle*10;
        currentY = getThumb().getBounds().centerY() ;
        invalidate();
    }
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    public void setProgressAndThumb(int progress) {
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        drawCircle();
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    @Override
    public int getId() {
        return super.getId();
    }
}
