/*
 * Shows a floating panel for editing one selected element on screen and writes each change
 * straight back to that element. show() selects the target, inflates one of two layouts, and runs
 * a set of handlers; each handler shows or hides its own group of widgets by the target's type and
 * wires those widgets to the target. A shared key-code picker, supplied through
 * setKeyCodeSelectView, serves both single-key and multi-key editing. Its event listener is
 * replaced each time it opens, and the panel is shifted vertically while the picker is up. Touches
 * on the title bar drag the panel, and on release the new position is stored as constraint biases.
 * show() must run before drags or the bias helpers, because it creates bkg and titleBar.
 */
package com.tencent.start.uicomponent.edit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.AdjustableElement;
import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.view.StartEditSeekBar;

public class StartElementEditView extends FrameLayout {

    /**
     * Main panel inside the inflated layout; it is positioned through ConstraintLayout params, so
     * its parent must be a ConstraintLayout. It is set again on every inflation.
     */
    private View bkg;
    /**
     * Secondary panel used for multi-key entry; showSubView and hideSubView keep exactly one of it
     * and bkg visible.
     */
    private View subBkg;
    /**
     * Area that starts a drag when an ACTION_DOWN lands inside it.
     */
    private View titleBar;
    /**
     * Kept as a field so clearEditAliasFocus can drop focus and the soft keyboard; it is assigned
     * only when the current target supports alias editing.
     */
    private EditText editAlias;
    // 当前编辑对象
    private EditableElement target = null;
    // 按键码选择视图
    private StartKeyCodeSelectView keyCodeSelectView = null;

    /**
     * Offset from the touch's raw point to bkg's top-left, captured on ACTION_DOWN so the panel
     * keeps its grip point instead of jumping to the finger. Example: bkg x 100 and raw x 150 give
     * dx -50, so a finger at 200 puts the panel at x 150.
     */
    private float dx;
    private float dy;
    /**
     * True only from an ACTION_DOWN inside titleBar until the next ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging = false;


    /**
     * Each constructor passes to init; the content is not inflated here but in inflateView on each
     * show.
     */
    public StartElementEditView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartElementEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartElementEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    }

    /**
     * Moves the main panel vertically inside its ConstraintLayout parent. The key-code picker flow
     * uses 0.12 while the picker is open and 0.5 when it closes. Reassigning the params asks for a
     * new layout pass, so the bias takes effect.
     */
    private void adjustBackgroundPos(float bias) {
        if (bkg != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bkg.getLayoutParams();
            params.verticalBias = bias;
            bkg.setLayoutParams(params);
        }
    }

    /**
     * Same as adjustBackgroundPos but for the multi-key sub panel, which uses 0.25 while the
     * picker is open and 0.5 after.
     */
    private void adjustSubBackgroundPos(float bias) {
        if (subBkg != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) subBkg.getLayoutParams();
            params.verticalBias = bias;
            subBkg.setLayoutParams(params);
        }
    }

    /**
     * Acts only while the alias field holds focus: it drops the focus and asks the input method
     * manager to hide the soft keyboard tied to that field's window.
     */
    private void clearEditAliasFocus() {
        if (editAlias != null && editAlias.hasFocus()) {
            editAlias.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editAlias.getWindowToken(), 0);
        }
    }

    /**
     * Clamps value into the range from min to max, checking min first. Example: min 0 and max 600
     * turn -20 into 0 and 650 into 600. If max is below min, inputs under min return min and all
     * others return max.
     */
    private float constraint(float value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    /**
     * Maps the target's float factor onto an integer seek bar in hundredths, offset so progress 0
     * means the minimum. Example: min 0.5, max 2.0 and current 1.25 give minV 50, maxV 200 and
     * curV 125, so the bar has max 150 and progress 75. The int casts drop anything past two
     * decimals.
     */
    private void handleEditAdjustableElement(View view) {
        View groupView = view.findViewById(R.InputViewIds.group_factor);
        if (groupView != null) {
            groupView.setVisibility(target instanceof AdjustableElement ? VISIBLE : GONE);
        }

        if (target instanceof AdjustableElement) {
            TextView textView = view.findViewById(R.InputViewIds.text_factor);
            SeekBar seekBar = view.findViewById(R.InputViewIds.seek_factor);

            if (textView != null && seekBar != null) {
                AdjustableElement adjustableElement = (AdjustableElement) target;
                textView.setText(adjustableElement.factorDescription());

                float min = adjustableElement.getMinFactor();
                float max = adjustableElement.getMaxFactor();
                float cur = adjustableElement.getFactor();
                int minV = (int) (min * 100.0f);
                int maxV = (int) (max * 100.0f);
                int curV = (int) (cur * 100.0f);

                seekBar.setMax(maxV - minV);
                seekBar.setProgress(curV - minV);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The target is read again at event time instead of being captured, so
                        // once the panel is closed (target null) the instanceof test fails and
                        // nothing is written. Only user drags count; programmatic progress changes
                        // are ignored. Progress 75 with min 0.5 gives (50 + 75) / 100 = 1.25.
                        if (fromUser && getTargetElement(StartElementEditView.this) instanceof AdjustableElement) {
                            AdjustableElement element = (AdjustableElement) getTargetElement(StartElementEditView.this);
                            int fixed = (int) (element.getMinFactor() * 100.0f);
                            element.setFactor((fixed + progress) * 1.0f / 100.0f);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        }
    }

    /**
     * Shows the alias field only for alias-editable targets, fills it from the target, and copies
     * every edit back to the target as it is typed.
     */
    private void handleEditAliasEditableElement(View view) {
        View groupView = view.findViewById(R.InputViewIds.group_alias);
        if (groupView != null) {
            groupView.setVisibility(target instanceof AliasEditableElement ? VISIBLE : GONE);
        }

        if (target instanceof AliasEditableElement) {
            editAlias = view.findViewById(R.InputViewIds.edit_alias);
            if (editAlias != null) {
                AliasEditableElement aliasEditableElement = (AliasEditableElement) target;
                // The length filter caps typed input at the target's limit; TextView also applies
                // filters to setText, so a stored alias longer than the limit is shown cut short.
                editAlias.setFilters(new InputFilter[]{new InputFilter.LengthFilter(aliasEditableElement.getEditAliasLimit())});
                editAlias.setText(aliasEditableElement.getEditAlias());
                // The watcher is attached after setText, so filling the initial text does not
                // write back; every later change reaches setEditAlias through afterTextChanged.
                editAlias.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        aliasEditableElement.setEditAlias(s.toString());
                    }
                });
            }
        }
    }

    /**
     * Shows the current key code as text. Tapping it opens the shared picker, whose selections are
     * written to the target and shown at once.
     */
    private void handleEditKeyCodeEditableElement(View view) {
        View groupView = view.findViewById(R.InputViewIds.group_key);
        if (groupView != null) {
            groupView.setVisibility(target instanceof KeyCodeEditableElement ? VISIBLE : GONE);
        }

        if (target instanceof KeyCodeEditableElement) {
            TextView keyDesc = view.findViewById(R.InputViewIds.text_key_desc);
            TextView keyView = view.findViewById(R.InputViewIds.text_key);
            if (keyDesc != null && keyView != null) {
                KeyCodeEditableElement keyCodeEditableElement = (KeyCodeEditableElement) target;
                keyDesc.setText(keyCodeEditableElement.keyCodeDescription());
                keyView.setText(KeyCodeEditableElement.translateKeyCode(keyCodeEditableElement.getEditKeyCode()));
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getKeyCodeSelectView(StartElementEditView.this) != null) {
                            // The picker's listener is replaced on each tap, so its callbacks act
                            // for the element being edited now rather than for whichever element
                            // opened the picker before.
                            getKeyCodeSelectView(StartElementEditView.this).setEventListener(new StartKeyCodeSelectView.KeyCodeSelectViewEventListener() {
                                @Override
                                public void onClose() {
                                    setBackgroundBias(StartElementEditView.this, 0.5f);
                                }

                                @Override
                                public void onSelectKeyCode(int keyCode) {
                                    keyCodeEditableElement.setEditKeyCode(keyCode);
                                    keyView.setText(KeyCodeEditableElement.translateKeyCode(keyCode));
                                }
                            });

                            // Builds a bit mask of the picker tabs to show from the target's
                            // support flags. Example: mouse and keyboard support give
                            // SHOW_TAB_MOUSE | SHOW_TAB_KEYBOARD.
                            int tabs = 0;
                            if (keyCodeEditableElement.mouseKeySupport()) {
                                tabs |= StartKeyCodeSelectView.SHOW_TAB_MOUSE;
                            }
                            if (keyCodeEditableElement.keyboardKeySupport()) {
                                tabs |= StartKeyCodeSelectView.SHOW_TAB_KEYBOARD;
                            }
                            if (keyCodeEditableElement.gameControllerKeySupport()) {
                                tabs |= StartKeyCodeSelectView.SHOW_TAB_GAME_CONTROLLER;
                            }

                            getKeyCodeSelectView(StartElementEditView.this).show(tabs);
                            // Raises the main panel while the picker is open; onClose puts it back
                            // at 0.5. Alias focus is cleared so the soft keyboard does not stay up
                            // over the picker.
                            setBackgroundBias(StartElementEditView.this, 0.12f);
                            clearAliasFocus(StartElementEditView.this);
                        }
                    }
                });
            }
        }
    }

    private void handleEditKeyTypeEditableElement(View view) {
        View groupView = view.findViewById(R.InputViewIds.group_type);
        if (groupView != null) {
            groupView.setVisibility(target instanceof KeyTypeEditableElement ? VISIBLE : GONE);
        }

        if (target instanceof KeyTypeEditableElement) {
            Button clickType = view.findViewById(R.InputViewIds.button_click);
            Button toggleType = view.findViewById(R.InputViewIds.button_toggle);
            if (clickType != null && toggleType != null) {
                KeyTypeEditableElement keyTypeEditableElement = (KeyTypeEditableElement) target;
                // key type 1 = click, 2 = toggle
                int type = keyTypeEditableElement.getEditKeyType();
                // A stored type other than 1 or 2 leaves both buttons unselected until the user
                // picks one.
                clickType.setSelected(type == 1);
                toggleType.setSelected(type == 2);

                // Each button updates both selection states itself, so the pair acts as a two-way
                // exclusive choice, and the target is written at once.
                clickType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickType.setSelected(true);
                        toggleType.setSelected(false);
                        keyTypeEditableElement.setEditKeyType(1);
                    }
                });

                toggleType.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickType.setSelected(false);
                        toggleType.setSelected(true);
                        keyTypeEditableElement.setEditKeyType(2);
                    }
                });
            }
        }
    }

    /**
     * Multi-key editing works in two levels. Tapping the key text on the main panel swaps to the
     * sub panel, where codes are added one at a time through the picker. OK keeps the result,
     * Cancel restores the codes saved when the sub panel opened, and Reset empties them. The whole
     * group needs subBkg, so it does nothing on a layout without a sub panel.
     */
    private void handleEditMultiKeyCodeEditableElement(View root) {
        View groupView = root.findViewById(R.InputViewIds.group_multi_key);
        if (groupView != null) {
            groupView.setVisibility(target instanceof MultiKeyCodeEditableElement ? VISIBLE : GONE);
        }

        if (target instanceof MultiKeyCodeEditableElement) {
            TextView keyDesc = root.findViewById(R.InputViewIds.text_multi_key_desc);
            TextView keyView = root.findViewById(R.InputViewIds.text_multi_key);
            Button clickDelayButton = root.findViewById(R.InputViewIds.button_multi_key_click_delay);
            Button clickNoDelayButton = root.findViewById(R.InputViewIds.button_multi_key_click_no_delay);
            if (subBkg != null && keyDesc != null && keyView != null && clickDelayButton != null && clickNoDelayButton != null) {
                MultiKeyCodeEditableElement multiKeyCodeEditableElement = (MultiKeyCodeEditableElement) target;
                keyDesc.setText(multiKeyCodeEditableElement.keyCodeDescription());
                keyView.setText(MultiKeyCodeEditableElement.translateKeyCodes(multiKeyCodeEditableElement.getEditMultiKeyCode()));
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snapshot taken each time the sub panel opens; Cancel writes it back.
                        String originMultikeyCodes = multiKeyCodeEditableElement.getEditMultiKeyCode();

                        TextView keyDescView = root.findViewById(R.InputViewIds.text_multi_key_desc_holder);
                        TextView keyHolderView = root.findViewById(R.InputViewIds.text_multi_key_holder);
                        Button resetButton = root.findViewById(R.InputViewIds.btn_multi_key_reset);
                        Button okButton = root.findViewById(R.InputViewIds.btn_multi_key_ok);
                        Button cancelButton = root.findViewById(R.InputViewIds.btn_multi_key_cancel);
                        if (keyDescView != null && keyHolderView != null && resetButton != null && okButton != null && cancelButton != null) {
                            // Swaps to the sub panel and makes this view clickable while it is
                            // open.
                            showSubViewOf(StartElementEditView.this);

                            keyDescView.setText(multiKeyCodeEditableElement.keyCodeDescription());
                            keyHolderView.setText(MultiKeyCodeEditableElement.translateKeyCodes(multiKeyCodeEditableElement.getEditMultiKeyCode()));
                            keyHolderView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getKeyCodeSelectView(StartElementEditView.this) != null) {
                                        // The listener is replaced each time the holder is tapped;
                                        // every selection is appended to the target's codes, not
                                        // substituted for them, and the holder text is refreshed.
                                        getKeyCodeSelectView(StartElementEditView.this).setEventListener(new StartKeyCodeSelectView.KeyCodeSelectViewEventListener() {
                                            @Override
                                            public void onClose() {
                                                setSubBackgroundBias(StartElementEditView.this, 0.5f);
                                            }

                                            @Override
                                            public void onSelectKeyCode(int keyCode) {
                                                multiKeyCodeEditableElement.appendEditMultiKeyCode(keyCode);
                                                keyHolderView.setText(MultiKeyCodeEditableElement.translateKeyCodes(multiKeyCodeEditableElement.getEditMultiKeyCode()));
                                            }
                                        });

                                        getKeyCodeSelectView(StartElementEditView.this).show(false);
                                        // Raises the sub panel while the picker is open; onClose
                                        // restores 0.5.
                                        setSubBackgroundBias(StartElementEditView.this, 0.25f);
                                        clearAliasFocus(StartElementEditView.this);
                                    }
                                }
                            });

                            // Opens the picker straight away so the user can start adding keys
                            // without a second tap. The Reset, OK and Cancel listeners are set
                            // again on each opening, replacing those from the previous one.
                            keyHolderView.performClick();
                            resetButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    multiKeyCodeEditableElement.clearEditMultiKey();
                                    // The holder label is emptied directly instead of being
                                    // rebuilt from the cleared codes.
                                    keyHolderView.setText("");
                                }
                            });

                            okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // OK closes the picker and sub panel and copies the edited
                                    // codes to the main panel's label.
                                    getKeyCodeSelectView(StartElementEditView.this).close();
                                    hideSubViewOf(StartElementEditView.this);
                                    keyView.setText(MultiKeyCodeEditableElement.translateKeyCodes(multiKeyCodeEditableElement.getEditMultiKeyCode()));
                                }
                            });

                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel writes back the snapshot from the moment the sub
                                    // panel opened, dropping any keys appended or reset since
                                    // then.
                                    getKeyCodeSelectView(StartElementEditView.this).close();
                                    hideSubViewOf(StartElementEditView.this);
                                    multiKeyCodeEditableElement.setEditMultiKeyCode(originMultikeyCodes);
                                    keyView.setText(MultiKeyCodeEditableElement.translateKeyCodes(multiKeyCodeEditableElement.getEditMultiKeyCode()));
                                }
                            });
                        }
                    }
                });

                // The delay flag is shown as a pair of exclusive buttons; each click updates both
                // buttons and writes the target at once.
                boolean delay = multiKeyCodeEditableElement.getEditMultiKeyDelay();
                clickDelayButton.setSelected(delay);
                clickNoDelayButton.setSelected(!delay);

                clickDelayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDelayButton.setSelected(true);
                        clickNoDelayButton.setSelected(false);
                        multiKeyCodeEditableElement.setEditMultiKeyDelay(true);
                    }
                });

                clickNoDelayButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDelayButton.setSelected(false);
                        clickNoDelayButton.setSelected(true);
                        multiKeyCodeEditableElement.setEditMultiKeyDelay(false);
                    }
                });
            }
        }
    }

    /**
     * Binds the custom float seek bar to the target's size range and calls resize as the user
     * drags.
     */
    private void handleEditSizeEditableElement(View view) {
        if (target instanceof SizeEditableElement) {
            StartEditSeekBar seekBar = view.findViewById(R.InputViewIds.seek_sizing);
            if (seekBar != null) {
                SizeEditableElement sizeEditableElement = (SizeEditableElement) target;
                float minValue = sizeEditableElement.getMinSize();
                float maxValue = sizeEditableElement.getMaxSize();
                float initValue = sizeEditableElement.getSize();

                StartLog.d("StartElementEditView",
                        "SizeEditableElement[" + target + "] minValue=" + minValue + " maxValue=" + maxValue + " initValue=" + initValue);

                seekBar.setRangeValue(10);
                seekBar.setMinValue(minValue);
                seekBar.setMaxValue(maxValue);
                seekBar.setValue(initValue);
                seekBar.setListener(new StartEditSeekBar.SideMenuSeekBarListener() {
                    @Override
                    public void onProgressChanged(StartEditSeekBar seekBar, float progress, boolean isFromUser) {
                        if (isFromUser) {
                            // As with the factor bar, the target is read again at event time, so
                            // events after close or after a switch to a non-size target do
                            // nothing.
                            if (getTargetElement(StartElementEditView.this) instanceof SizeEditableElement) {
                                SizeEditableElement editableElement = (SizeEditableElement) getTargetElement(StartElementEditView.this);
                                editableElement.resize(progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(StartEditSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(StartEditSeekBar seekBar) {

                    }
                });
            }
        }
    }

    /**
     * Returns to the main panel and makes this view non-clickable again.
     */
    private void hideSubView() {
        subBkg.setVisibility(GONE);
        bkg.setVisibility(VISIBLE);
        setClickable(false);
    }

    /**
     * While the sub panel is shown, this view is clickable, so touches that reach it and that no
     * child handles are consumed here.
     */
    private void showSubView() {
        subBkg.setVisibility(VISIBLE);
        bkg.setVisibility(GONE);
        setClickable(true);
    }

    /**
     * Rebuilds the panel for the current target, which show has already set to a non-null value.
     * Old children are removed first so repeated calls do not stack layouts. Each handler then
     * hides the groups that do not apply to the target.
     */
    private void inflateView() {
        removeAllViews();

        View view;
        // Layout 1 is used only when the id is "#no_id" and the target has at least one of the
        // listed edit abilities; every other case uses layout 0.
        if (target.getEditId().equals("#no_id")
                && (target instanceof AliasEditableElement
                || target instanceof KeyCodeEditableElement
                || target instanceof KeyTypeEditableElement
                || target instanceof AdjustableElement
                || target instanceof MultiKeyCodeEditableElement)) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_element_edit_view_1, this);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_element_edit_view_0, this);
        }

        bkg = view.findViewById(R.InputViewIds.layout_bkg);
        subBkg = view.findViewById(R.InputViewIds.layout_bkg_sub);
        titleBar = view.findViewById(R.InputViewIds.view_sizing_bar);
        // Each new inflation starts on the main panel, even if the sub panel was open for the
        // previous target.
        if (subBkg != null) {
            hideSubView();
        }

        Button deleteButton = view.findViewById(R.InputViewIds.btn_delete);
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        deleteButton.setVisibility(target.getEditId().equals("#no_id") ? VISIBLE : INVISIBLE);
        deleteButton.setOnClickListener(clicked -> {
            if (target != null) {
                target.select(false);
                // The element is deselected before it is removed. target is then nulled so that
                // setTarget(null) inside close does not deselect it a second time.
                target.remove();
                target = null;
            }

            close();
        });

        final Button closeButton = view.findViewById(R.InputViewIds.btn_close);
        closeButton.setOnClickListener(clicked -> {
            // Closing keeps the element but ends its selection; as with delete, target is nulled
            // first so close does not deselect again.
            if (target != null) {
                target.select(false);
                target = null;
            }

            close();
        });

        handleEditAliasEditableElement(view);
        handleEditKeyCodeEditableElement(view);
        handleEditMultiKeyCodeEditableElement(view);
        handleEditKeyTypeEditableElement(view);
        handleEditSizeEditableElement(view);
        handleEditAdjustableElement(view);
    }

    /**
     * These static accessors are how the anonymous listeners above reach this view's state. Each
     * returns or acts on the state at the time of the call, so a listener firing after close sees
     * a null target.
     */
    public static void setBackgroundBias(StartElementEditView view, float bias) {
        view.adjustBackgroundPos(bias);
    }

    public static void setSubBackgroundBias(StartElementEditView view, float bias) {
        view.adjustSubBackgroundPos(bias);
    }

    public static void clearAliasFocus(StartElementEditView view) {
        view.clearEditAliasFocus();
    }

    public static EditableElement getTargetElement(StartElementEditView view) {
        return view.target;
    }

    public static StartKeyCodeSelectView getKeyCodeSelectView(StartElementEditView view) {
        return view.keyCodeSelectView;
    }

    public static void hideSubViewOf(StartElementEditView view) {
        view.hideSubView();
    }

    public static void showSubViewOf(StartElementEditView view) {
        view.showSubView();
    }

    /**
     * Clears alias focus, hides the panel and deselects the target. The next show then sees no
     * previous target and plays the slide-in animation.
     */
    public void close() {
        clearEditAliasFocus();
        setVisibility(INVISIBLE);
        setTarget(null);
    }

    public EditableElement getTarget() {
        return target;
    }

    /**
     * Unlike close, keeps the target and its selection.
     */
    public void hide() {
        clearEditAliasFocus();
        setVisibility(INVISIBLE);
    }

    // Lets the panel be dragged by its title bar, keeping it inside the parent.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Drag handling only watches the events; it always returns the superclass result, so child
        // views still get their touches.
        final int actionMasked = e.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            int rawX = (int) e.getRawX();
            int rawY = (int) e.getRawY();

            if (ViewUtil.isTouchIn(titleBar, rawX, rawY)) {
                dragging = true;
                dx = bkg.getX() - e.getRawX();
                dy = bkg.getY() - e.getRawY();
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                View parent = (View) bkg.getParent();
                final int parentWidth = parent.getWidth();
                final int parentHeight = parent.getHeight();
                // Keeps the panel fully inside its parent. Example: parent width 1000 and panel
                // width 400 give an allowed x range of 0 to 600, so raw x 700 with dx -50 puts the
                // panel at 600.
                final float targetX = constraint(e.getRawX() + dx, 0, parentWidth - bkg.getWidth());
                final float targetY = constraint(e.getRawY() + dy, 0, parentHeight - bkg.getHeight());

                // A zero-duration animation moves the panel to the new position at once on each
                // move event.
                bkg.animate()
                        .x(targetX)
                        .y(targetY)
                        .setDuration(0)
                        .start();
            }
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;

                // On release, the final position is turned into constraint biases and the
                // translation is reset to zero. This keeps the spot through later layout passes,
                // such as when adjustBackgroundPos changes the vertical bias.
                bkg.animate().cancel();
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bkg.getLayoutParams();
                params.horizontalBias = ViewUtil.getHorizontalBias(bkg, bkg.getX(), bkg.getWidth());
                params.verticalBias = ViewUtil.getVerticalBias(bkg, bkg.getY(), bkg.getHeight());
                bkg.setTranslationX(0);
                bkg.setTranslationY(0);
                bkg.setLayoutParams(params);
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public void setKeyCodeSelectView(StartKeyCodeSelectView view) {
        keyCodeSelectView = view;
    }

    /**
     * Deselects the old target before selecting the new one. Passing the current target again runs
     * select(false) and then select(true) on it; null just clears the selection.
     */
    public void setTarget(EditableElement target) {
        if (this.target != null) {
            this.target.select(false);
        }

        this.target = target;

        if (this.target != null) {
            this.target.select(true);
        }
    }

    /**
     * A null target is ignored and leaves the panel as it was. previous is captured before
     * setTarget to choose the entrance: a slide from the chosen side when no target was open, a
     * fade when switching to a different element, and no animation when the same element is shown
     * again.
     */
    public void show(EditableElement target, boolean isRight) {
        if (target == null) {
            return;
        }

        EditableElement previous = this.target;
        setTarget(target);
        inflateView();
        setVisibility(VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bkg.getLayoutParams();
        float animateX = 0;
        if (isRight) {
            // isRight places the panel near the right edge (bias 0.9) and slides it in from one
            // view width to the right; otherwise it sits near the left edge (bias 0.1) and slides
            // in from the left. If this view has not been laid out yet, getWidth is 0 and the
            // slide has no distance.
            params.horizontalBias = 0.9f;
            params.verticalBias = 0.5f;
            animateX = getWidth() * 1.0f;
        } else {
            params.horizontalBias = 0.1f;
            params.verticalBias = 0.5f;
            animateX = getWidth() * -1.0f;
        }

        bkg.setLayoutParams(params);

        if (previous == null) {
            ObjectAnimator.ofFloat(bkg, "translationX", animateX, 0)
                    .setDuration(200)
                    .start();
        } else if (previous != target) {
            ObjectAnimator.ofFloat(bkg, "alpha", 0, 1)
                    .setDuration(300)
                    .start();
        }
    }
}
