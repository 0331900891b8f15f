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
 * The cover {@link #coverBitmap} is drawn with {@link #coverPaint} on {@link #canvas}, a canvas over a bitmap
 * the size of the view; drags erase it there, and when a drag ends {@link #revealedShare} becomes the erased share.
 */
public class ScratchView extends View {

    /** Told once when the scratched-away share reaches half the view. */
    public interface IRevealListener {
        /** The cover is scratched away enough to count as revealed. */
        void onRevealed(ScratchView view);
    }

    private static final float REVEALED = 0.5f;

    public Bitmap coverBitmap;
    public final Paint coverPaint = new Paint();
    public Canvas canvas;
    /** The revealed share, 0..1. */
    public float revealedShare;
    private Bitmap layer;
    private final Path path = new Path();
    private final Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IRevealListener listener;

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

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    /** Left, top, right and bottom of the view in its own (and {@link #canvas}'s) coordinates. */
    public int[] getViewBounds() {
        return new int[] {0, 0, getWidth(), getHeight()};
    }

    /** Clears the erase path. */
    public void clearErasePath() {
        path.reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) {
            return;
        }
        coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverBitmap.eraseColor(0xFFC0C0C0);
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(layer);
        canvas.drawBitmap(coverBitmap, 0, 0, coverPaint);
        revealedShare = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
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
                canvas.drawPath(path, erase);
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
        float before = revealedShare;
        revealedShare = (float) clear / pixels.length;
        if (listener != null && before < REVEALED && revealedShare >= REVEALED) {
            listener.onRevealed(this);
        }
    }
}
