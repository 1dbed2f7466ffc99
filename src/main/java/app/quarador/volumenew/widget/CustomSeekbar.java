/*
 * Seek bar that paints a white filled circle behind its thumb and turns a touch's x position
 * straight into progress. currentX and currentY hold the circle's centre. Only drawCircle sets
 * them, which runs after each touch and in setProgressAndThumb, so a plain setProgress leaves the
 * circle where it was. onDraw paints the circle first and then the normal bar over it.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.quarador.volumenew.utils.Toolbox;

public class CustomSeekbar extends AppCompatSeekBar {
    Drawable mThumb;
    private Paint mPaint = new Paint();
    /**
     * Until drawCircle first runs, the circle is centred at 0,0.
     */
    private float currentX;
    private float currentY;
    private Canvas mCanvas;
    private boolean isFocus = false;
    /**
     * Screen x from Toolbox.getScreenResolution divided by 1080. At 1440 this is 1.333, so the
     * radius is 60 and the x offset is 13.3.
     */
    private float scalle = 1.0f;

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        scalle = Toolbox.getScreenResolution(context).x / 1080f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        //draw circle at the thumb position
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Drawn before super.onDraw, so the track and thumb cover the circle where they overlap.
        mCanvas.drawCircle(currentX, currentY, scalle * 45f, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the event is not consumed and the focus flag stays as it was.
        if (!isEnabled())
            return false;
        setFocus(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Uses the full width and ignores padding. For x 270 in a width of 540 with max
                // 100, progress is 50. A touch beyond the edges yields values that setProgress
                // clamps to the range.
                int progress = (int) (getMax() * event.getX() / getWidth());
                setProgress(progress);
                break;
        }
        // Runs for every action the view accepts, including ones the switch does not handle.
        drawCircle();
        return true;
    }

    private void drawCircle() {
        // The thumb bounds are read after setProgress has moved the thumb. The circle sits 10
        // scaled pixels right of the thumb's centre.
        currentX = getThumb().getBounds().centerX() + scalle * 10;
        currentY = getThumb().getBounds().centerY();
        invalidate();
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    public void setProgressAndThumb(int progress) {
        setProgress(progress);
        drawCircle();
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * In this class only onTouchEvent sets it, and only to true.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    @Override
    public int getId() {
        return super.getId();
    }
}
