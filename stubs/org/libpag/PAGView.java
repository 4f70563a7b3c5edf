// Stand-in for the PAG animation library's view (no animation is rendered): a placeholder circle that reports start, end or cancel as the library does.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PAG animation library's view (no animation is rendered): it shows a plain
 * placeholder for the file it plays, and plays as the library reports it, once (the end comes on
 * the next frame) or, with a repeat count of 0, until stopped.
 */
public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public interface PAGFlushListener {
        void onFlush();
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final List<PAGFlushListener> flushListeners = new ArrayList<>();
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    private final Runnable endOnce = new Runnable() {
        @Override
        public void run() {
            if (playing && repeatCount != 0) {
                playing = false;
                for (PAGViewListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(PAGView.this);
                }
            }
        }
    };

    public PAGView(Context context) {
        super(context);
        placeholderPaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
    }

    public boolean setPath(String path) {
        composition = PAGFile.loaded(path);
        invalidate();
        return composition != null;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setProgress(double progress) {
        invalidate();
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (composition == null) {
            return;
        }
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        removeCallbacks(endOnce);
        post(endOnce);
        invalidate();
    }

    public void stop() {
        removeCallbacks(endOnce);
        if (playing) {
            playing = false;
            for (PAGViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCancel(this);
            }
        }
    }

    public boolean flush() {
        invalidate();
        for (PAGFlushListener listener : new ArrayList<>(flushListeners)) {
            listener.onFlush();
        }
        return true;
    }

    public void freeCache() {
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void addPAGFlushListener(PAGFlushListener listener) {
        flushListeners.add(listener);
    }

    public void removePAGFlushListener(PAGFlushListener listener) {
        flushListeners.remove(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition != null) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, placeholderPaint);
        }
    }
}
