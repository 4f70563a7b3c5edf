/*
 * Shows an on-screen keyboard panel that switches between two lazily inflated layouts held in
 * ViewStubs under keys 0 and 1. show makes the panel visible, hides every stub and reveals the
 * chosen one; on first inflation that layout gets its caps state, and its switch buttons are wired
 * to call show again. setLedStatus stores the LED bits and reapplies the caps flag to inflated
 * layouts. The panel starts hidden and its close button hides it.
 */
package keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.sdk.R;
import com.tencent.start.sdk.text.StartPhoneKeyboardKey;

import java.util.HashMap;
import java.util.Map;

public class KeyboardPanel extends ConstraintLayout implements NotchAware {

    /**
     * Static and shared by every panel; it starts at 0, which selects the first stub.
     */
    public static int previousMode;

    // 默认键盘模式
    public static int defaultMode = 1;

    public static final int FLAG_ONE = 0b0000000000000001;
    public static final int FLAG_TWO = 0b0000000000000010; // Caps Lock
    public static final int FLAG_FOUR = 0b0000000000000100;
    public static final int FLAG_EIGHT = 0b0000000000001000;
    public static final int FLAG_SIXTEEN = 0b0000000000010000;

    public final Map<Integer, ViewStub> stubs = new HashMap<>();

    /**
     * Last LED bits passed to setLedStatus; read when a layout inflates so that new keys start in
     * the right case.
     */
    public int ledStatus = 0;

    public KeyboardPanel(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public KeyboardPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public KeyboardPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.keyboard_panel, this);

        ViewStub keyboardEn = findViewById(R.id.stub_keyboard_en);
        stubs.put(0, keyboardEn);

        ViewStub keyboardZh = findViewById(R.id.stub_keyboard_zh);
        stubs.put(1, keyboardZh);

        setVisibility(GONE);

        findViewById(R.id.keyboard_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Walks the view tree depth-first and sets each StartPhoneKeyboardKey to upper case when bit
     * FLAG_TWO is set: ledStatus 6 (0b110) gives upper, 5 (0b101) gives lower.
     */
    public final void applyUpperRecursive(ViewGroup view, int ledStatus) {
        for (int index = 0; index < view.getChildCount(); index++) {
            View childView = view.getChildAt(index);
            if (childView instanceof StartPhoneKeyboardKey) {
                ((StartPhoneKeyboardKey) childView).setUpper(((ledStatus & FLAG_TWO) != 0));
            } else if (childView instanceof ViewGroup) {
                applyUpperRecursive((ViewGroup) childView, ledStatus);
            }
        }
    }

    @Override
    public void onNotchChange(int orientation, int padding) {
        // orientation is not used; the padding goes on the left and right only.
        setPadding(padding, 0, padding, 0);
    }

    public void setLedStatus(int ledStatus) {
        this.ledStatus = ledStatus;

        for (ViewStub stub : stubs.values()) {
            // A stub that was never made visible has not inflated, so there is no layout to update
            // and it is skipped.
            if (stub.getVisibility() != View.VISIBLE) {
                continue;
            }

            applyUpperRecursive((ViewGroup) findViewById(stub.getInflatedId()), ledStatus);
        }
    }

    public void show(int type) {
        setVisibility(View.VISIBLE);

        for (ViewStub stub : stubs.values()) {
            stub.setVisibility(View.GONE);
        }

        // Negative types fall back to 0; a type with no stub, such as 2, leaves the panel visible
        // with every layout hidden.
        ViewStub viewStub = stubs.get(type < 0 ? 0 : type);
        if (viewStub != null) {
            // A ViewStub inflates only on its first VISIBLE call, so this listener runs once per
            // layout; later calls just show the existing layout and the new listener never fires.
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    applyUpperRecursive((ViewGroup) inflated, ledStatus);

                    // Both switch buttons are optional in each layout; fcitx switches to
                    // defaultMode and prev switches to previousMode, each through a full show
                    // call.
                    Button keyboardFcitx = inflated.findViewById(R.id.keyboard_fcitx);
                    if (null != keyboardFcitx) {
                        keyboardFcitx.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show(defaultMode);
                            }
                        });
                    }

                    Button keyboardPrev = inflated.findViewById(R.id.keyboard_prev);
                    if (null != keyboardPrev) {
                        keyboardPrev.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show(previousMode);
                            }
                        });
                    }
                }
            });
            viewStub.setVisibility(View.VISIBLE);
        }
    }
}
