/*
 * Canvas that draws a background bitmap and, over it, every stroke fed in through
 * onDrawingDataChange. Points build Paths in mPaths: ACTION_DOWN, or any point that arrives with
 * no stroke open, starts a new Path, later points extend it, and ACTION_UP ends it. onDraw paints
 * the bitmap scaled to fit, then every path in the order added. getDrawingCache renders the same
 * content into a fresh bitmap, and clearDraw resets both strokes and background.
 */
package com.tellelin.eduplus.freedrawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写板画布：在背景图上画出手写板传来的笔迹，ImageUtils.view2Bitmap可以截取画出的内容
 */
public class FreeDrawView extends View {

    private Paint mPaint;
    /**
     * Every stroke so far, oldest first; it grows until clearDraw.
     */
    private List<Path> mPaths = new ArrayList<>();
    /**
     * 当前正在写的一笔，笔抬起时为null
     */
    private Path mCurrentPath;
    private Bitmap mBitmap;
    /**
     * Reused on each draw to avoid allocating a matrix per frame.
     */
    private Matrix mMatrix = new Matrix();

    public FreeDrawView(Context context) {
        this(context, null);
    }

    public FreeDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // 3dp, e.g. 9px on a density-3 screen.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 手写板的一个点，action同MotionEvent：ACTION_DOWN落笔开始一笔，ACTION_MOVE接着画，ACTION_UP抬笔
     */
    public void onDrawingDataChange(int action, int x, int y, long timestamp) {
        // The lift point is added to the open stroke; an ACTION_UP with no stroke open just leaves
        // none open.
        if (action == MotionEvent.ACTION_UP) {
            if (mCurrentPath != null) {
                mCurrentPath.lineTo(x, y);
            }
            mCurrentPath = null;
        } else if (action == MotionEvent.ACTION_DOWN || mCurrentPath == null) {
            // Also reached for a move with no stroke open, so a lost ACTION_DOWN still starts a
            // stroke.
            mCurrentPath = new Path();
            mCurrentPath.moveTo(x, y);
            // 单独一个点也要画出来
            mCurrentPath.lineTo(x, y);
            // Added at once, so the stroke shows while it is being written.
            mPaths.add(mCurrentPath);
        } else {
            // Coordinates are used as given, in view pixels, with no scaling.
            mCurrentPath.lineTo(x, y);
        }
        // postInvalidate may be called from any thread, so points need not come from the UI
        // thread.
        postInvalidate();
    }

    /**
     * 设置背景图，在其上继续书写；图比画布大时按比例缩小
     */
    public void drawBitmap(Bitmap bitmap) {
        // Strokes already drawn are kept and stay on top of the new background.
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * 清除笔迹和背景图
     */
    public void clearDraw() {
        mPaths.clear();
        mCurrentPath = null;
        mBitmap = null;
        invalidate();
    }

    /**
     * The drawing as a new bitmap: ImageUtils.view2Bitmap copies the drawing cache and then destroys it, and a host whose
     * copy of a whole bitmap is that same bitmap (Robolectric's) would hand back a recycled one.
     */
    @Override
    public Bitmap getDrawingCache(boolean autoScale) {
        // With no size yet there is nothing to draw into, since createBitmap rejects zero sizes.
        if (getWidth() == 0 || getHeight() == 0) {
            return super.getDrawingCache(autoScale);
        }
        // A new bitmap the size of the view on each call; the caller owns it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // Fit scale capped at 1: a 2160x1920 bitmap in a 1080x1920 view gives min(0.5, 1.0) =
            // 0.5, while a 540x960 one gives min(2, 2) = 2, capped to 1, so it is never enlarged.
            float scale = Math.min(1f, Math.min((float) getWidth() / mBitmap.getWidth(),
                    (float) getHeight() / mBitmap.getHeight()));
            mMatrix.setScale(scale, scale);
            // Drawn from the top-left corner; the strokes that follow are not scaled with it.
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        // Strokes come after the bitmap so they stay on top.
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }
}
