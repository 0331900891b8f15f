// Stand-in for ScratchView (com.anupkumarpanwar.scratchview): a solid cover that touch drags scratch away.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cover {@link #p} is drawn with {@link #i} on {@link #f}, a canvas over a bitmap the size of
 * the view; drags erase it there, and when a drag ends {@link #n} becomes the erased share.
 */
public class ScratchView extends View {

    /** Told once when the scratched-away share reaches half the view. */
    public interface b {
        /** The cover is scratched away enough to count as revealed. */
        void a(ScratchView view);
    }

    private static final float REVEALED = 0.5f;

    public Bitmap p;
    public final Paint i = new Paint();
    public Canvas f;
    /** The revealed share, 0..1. */
    public float n;
    private Bitmap layer;
    private final Path path = new Path();
    private final Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);
    private b listener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erase.setStyle(Paint.Style.STROKE);
        erase.setStrokeCap(Paint.Cap.ROUND);
        erase.setStrokeJoin(Paint.Join.ROUND);
        erase.setStrokeWidth(32 * getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(b listener) {
        this.listener = listener;
    }

    /** Left, top, right and bottom of the view in its own (and {@link #f}'s) coordinates. */
    public int[] getViewBounds() {
        return new int[] {0, 0, getWidth(), getHeight()};
    }

    /** Clears the erase path. */
    public void a() {
        path.reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) {
            return;
        }
        p = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        p.eraseColor(0xFFC0C0C0);
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        f = new Canvas(layer);
        f.drawBitmap(p, 0, 0, i);
        n = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (f == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                f.drawPath(path, erase);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateRevealed();
                break;
        }
        return true;
    }

    private void updateRevealed() {
        int[] pixels = new int[layer.getWidth() * layer.getHeight()];
        layer.getPixels(pixels, 0, layer.getWidth(), 0, 0, layer.getWidth(), layer.getHeight());
        int clear = 0;
        for (int pixel : pixels) {
            if (pixel >>> 24 == 0) {
                clear++;
            }
        }
        float before = n;
        n = (float) clear / pixels.length;
        if (listener != null && before < REVEALED && n >= REVEALED) {
            listener.a(this);
        }
    }
}
