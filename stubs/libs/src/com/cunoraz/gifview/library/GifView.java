// Stand-in for the GifView library (no registry here serves it): only the members this app calls.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a GIF resource: decoded with {@link Movie} and played in a loop, or, when Movie cannot
 * decode it, its first frame decoded with {@link BitmapFactory}. The picture is scaled to fit the
 * view and centred.
 */
public class GifView extends View {

    private Movie movie;
    private Bitmap firstFrame;
    private long movieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set only goes to View here; the real library also reads its gif resource
        // and paused state from it.
        super(context, attrs, defStyleAttr);
        // Movie draws through the software canvas only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int movieResourceId) {
        movie = null;
        firstFrame = null;
        InputStream in = getResources().openRawResource(movieResourceId);
        try {
            movie = Movie.decodeStream(in);
        } catch (RuntimeException e) {
            movie = null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        // Falling back to a still first frame is this stub's own step; the real library keeps only
        // the Movie.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            firstFrame = BitmapFactory.decodeResource(getResources(), movieResourceId);
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    private int pictureWidth() {
        return movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : 0;
    }

    private int pictureHeight() {
        return movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pictureWidth() + getPaddingLeft() + getPaddingRight();
        int height = pictureHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = pictureWidth();
        int h = pictureHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableWidth / (float) w, availableHeight / (float) h);
        if (scale <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft() + (availableWidth - w * scale) / 2f,
                getPaddingTop() + (availableHeight - h * scale) / 2f);
        canvas.scale(scale, scale);
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration();
            movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
            movie.draw(canvas, 0, 0);
            if (duration > 0 && getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        } else {
            canvas.drawBitmap(firstFrame, 0, 0, null);
        }
        canvas.restore();
    }
}
