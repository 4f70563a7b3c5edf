/*
 * Presents a time setting in minutes as a seek bar, with minus and plus buttons and a text label.
 * The secondary progress and a marker view show how far the value reaches within a limit. bind
 * restores the last value from a KeyValueStore and sets the listener. Every progress change, from
 * dragging, buttons or long-press repeat, goes through onProgressChanged, which saves the value
 * and updates the label, the marker and the secondary progress. The child views are looked up in
 * onFinishInflate, so the bar must be inflated before setLimit, bind or refresh, and bind must
 * come before any progress change.
 */
package com.tencent.start.pc.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.start.AppResources;

import app.util2.Logger2;

import app.alerts.ToastUtils;

import app.storage.KeyValueStore;

import app.common.StringUtil;

public class SideMenuHangBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener
{
    public SeekBar seekBar;
    public TextView valueText;
    public Button decreaseButton;
    public Button increaseButton;
    public String tipText;
    /**
     * Threshold in minutes; progress above it is shown in the label together with the amount over
     * the limit.
     */
    public int limit = 0;
    /**
     * Progress captured when a drag begins, so onStopTrackingTouch can report the old and new
     * values.
     */
    public int startProgress = 1;
    public boolean disabled = false;

    public static final String LAST_HANG_SETTING_KEY = "last_hang_setting";
    /**
     * Must be set by bind before the progress first changes, because onProgressChanged writes to
     * it unconditionally.
     */
    public KeyValueStore storage = null;

    public interface HangLimitListener
    {
        void onStepChanged(int oldValue, int newValue);

        void onTrackingCommitted(int oldValue, int newValue);
    }

    public HangLimitListener listener = null;

    public SideMenuHangBar(Context context)
    {
        super(context);
        initAttributes(context, null, 0);
    }

    public SideMenuHangBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public SideMenuHangBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void alignHintToProgress(int progress)
    {
        View view = findViewById(AppResources.ViewIds.LIMIT_MARKER);
        alignViewToProgress(progress, view);
    }

    /**
     * Moves the view so its horizontal centre sits over the point on the track for this progress,
     * using the track inside the seek bar's padding. Example: seek bar left 20, padding 10 on both
     * sides and width 200 give a track from 30 to 210; with max 720 and progress 360 the target x
     * is 30 + 180 * 0.5 = 120, and the view's left edge and half its width are subtracted from
     * that.
     */
    public final void alignViewToProgress(int progress, View view)
    {
        float left = (seekBar.getLeft() + seekBar.getPaddingStart());
        float right = (seekBar.getLeft() + seekBar.getWidth() - seekBar.getPaddingEnd());
        view.setTranslationX((left - (view.getLeft()) - (view.getWidth() / 2f)) + ((right - left) * progress / seekBar.getMax()));
    }

    public void setLimit(int l)
    {
        Logger2.logWithTag("SideMenuHangBar", "changeLimit value is " + l);
        limit = l;
        // Redraws at the current progress so the label text and the secondary progress follow the
        // new threshold.
        updateProgress(seekBar.getProgress());
    }

    public float getValue()
    {
        return seekBar.getProgress();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.SIDE_MENU_ATTRS, defStyle, 0);

        tipText = typedArray.getString(AppResources.Styleables.SIDE_MENU_TIP_TEXT_ATTR);
        typedArray.recycle();
    }

    public void bind(KeyValueStore store, HangLimitListener l)
    {
        storage = store;
        listener = l;

        // Falls back to 1 minute when nothing has been stored. Setting progress here also fires
        // onProgressChanged, which writes the value back.
        int savedValue = storage.getInt2(LAST_HANG_SETTING_KEY, 1);
        seekBar.setProgress(savedValue);
        updateProgress(savedValue);
    }

    public void refresh()
    {
        updateProgress(seekBar.getProgress());
    }

    /**
     * Alignment is posted to the view's queue, so it runs after a pending layout, when the seek
     * bar and marker widths are known.
     */
    public final void updateProgress(int progress)
    {
        updateValueText(progress);
        post(() -> alignHintToProgress(progress));
        // Fills the secondary track up to the limit or the current progress, whichever is lower.
        seekBar.setSecondaryProgress(Math.min(limit, progress));
    }

    /**
     * The value is in minutes and is multiplied by 60 for the seconds formatter. Above the limit,
     * an HTML format string gets the total and the overflow; for value 90 and limit 60 these are
     * 5400 and 1800 seconds.
     */
    public void updateValueText(int value)
    {
        if (value > limit) {
            CharSequence text = Html.fromHtml(getContext().getString(AppResources.ColorIds.HANG_HINT_FORMAT, StringUtil.instance.formatMinutesSeconds(getContext(), value * 60L), StringUtil.instance.formatMinutesSeconds(getContext(), (value - limit) * 60L)));
            valueText.setText(text);
        } else {
            valueText.setText(StringUtil.instance.formatMinutesSeconds(getContext(), value * 60L));
        }
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        seekBar = (SeekBar) findViewById(AppResources.ViewIds.SEEK_BAR);
        valueText = (TextView) findViewById(AppResources.ViewIds.VALUE_TEXT);
        decreaseButton = (Button) findViewById(AppResources.ViewIds.DECREASE_BUTTON);
        increaseButton = (Button) findViewById(AppResources.ViewIds.INCREASE_BUTTON);
        seekBar.setOnSeekBarChangeListener(this);

        decreaseButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int oldValue = seekBar.getProgress();
                // Steps never go below 1 minute; the plus button caps at 12 * 60 = 720 minutes.
                int newValue = Math.max(oldValue - 1, 1);
                seekBar.setProgress(newValue);
                // The listener is called without a null check, so bind must have run before the
                // buttons are used.
                listener.onStepChanged(oldValue, newValue);
            }
        });
        increaseButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int oldValue = seekBar.getProgress();
                int newValue = Math.min(oldValue + 1, 12 * 60);
                seekBar.setProgress(newValue);
                listener.onStepChanged(oldValue, newValue);
            }
        });
        decreaseButton.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Repeats a one-minute step every 50 ms while the button is held, up to 2000 steps
                // over 100 seconds. Each step fires onProgressChanged, but only single clicks call
                // onStepChanged.
                CountDownTimer timer = new CountDownTimer(100_000, 50)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        seekBar.setProgress(Math.max(seekBar.getProgress() - 1, 1));
                    }

                    @Override
                    public void onFinish()
                    {
                        decreaseButton.setOnTouchListener(null);
                    }
                };
                timer.start();
                decreaseButton.setOnTouchListener(new OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // Releasing or cancelling the press stops the repeat; returning false
                        // leaves the event to the button's normal handling.
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            timer.cancel();
                        }
                        return false;
                    }
                });
                // Returning false means the long press is not consumed, so the framework can still
                // deliver a click when the finger lifts.
                return false;
            }
        });
        increaseButton.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                CountDownTimer timer = new CountDownTimer(100_000, 50)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        seekBar.setProgress(Math.min(seekBar.getProgress() + 1, 12 * 60));
                    }

                    @Override
                    public void onFinish()
                    {
                        increaseButton.setOnTouchListener(null);
                    }
                };
                timer.start();
                increaseButton.setOnTouchListener(new OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            timer.cancel();
                        }
                        return false;
                    }
                });
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While disabled, every touch on the bar or its children is taken here and never reaches
        // them, and a toast with the tip text is shown if one was set.
        if (disabled) {
            if (!TextUtils.isEmpty(tipText)) {
                ToastUtils.startToast(getContext(), tipText, 10);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        storage.putInt2(LAST_HANG_SETTING_KEY, progress);
        updateProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        startProgress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        listener.onTrackingCommitted(startProgress, seekBar.getProgress());
    }

    /**
     * seekBar is null until onFinishInflate runs, and then only the flag is stored; the drawables
     * are swapped only once the views exist.
     */
    public void setDisabled(boolean value)
    {
        disabled = value;
        if (null != seekBar) {
            seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), disabled ?
                AppResources.DrawableRes.PROGRESS_DISABLED : AppResources.DrawableRes.PROGRESS_NORMAL));
            seekBar.setThumb(ContextCompat.getDrawable(getContext(), disabled ?
                AppResources.DrawableRes.THUMB_DISABLED : AppResources.DrawableRes.THUMB_NORMAL));
        }
    }
}
