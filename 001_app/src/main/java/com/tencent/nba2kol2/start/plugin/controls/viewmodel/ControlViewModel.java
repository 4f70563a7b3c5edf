/*
 * Turns one on-screen controller, described by a ControllerInstance record, into a bindable view
 * model. The constructor copies the record's id, controller type and interactive settings and
 * picks a signal script; onInit then registers this object and that script with a private
 * InteractiveSignalSender and sizes and places the view. A touch passes from onTouch through
 * onPreHandleMotionEvent and onConstructInteractiveSignal into setCurrentSignal, which broadcasts
 * each signal, publishes it as a bound property and steps the view state via onConstructViewState.
 * Subclasses can override those three hooks to reshape input, signals or state transitions. The
 * static binding adapters push control id, type and part from layout attributes onto
 * ControlElement views.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.CompositeViewModel;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class ControlViewModel extends CompositeViewModel implements InteractiveSignalSender.InteractiveSignalListener {

    /**
     * These defaults (NONE types, zero ids) stay in place when the constructor receives a null
     * initData.
     */
    protected Keywords.ControllerType controlType = Keywords.ControllerType.CONTROLLER_TYPE_NONE;
    protected Keywords.InteractiveType interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_NONE;
    protected int interactiveId = 0;
    protected int controlId = 0;

    /**
     * Receives this object and the script as listeners in onInit; every signal passed to
     * setCurrentSignal is sent through it.
     */
    private InteractiveSignalSender signalSender = new InteractiveSignalSender();
    /**
     * Holds an empty InteractiveSignalData until the first DOWN or UP touch produces a real
     * signal.
     */
    private InteractiveSignalData currentSignal = new InteractiveSignalData();

    private String mainImage = "";
    private String mainText = "";

    /**
     * Kept so onInit can size and place the view; it stays null if the constructor was given null.
     */
    protected VirtualController.ControllerInstance initData;

    protected AbstractSignalScript script;

    /**
     * Calls notifyPropertyChanged so views bound to controlId refresh, unlike a plain field write.
     */
    public void setControlId(int controlId) {
        this.controlId = controlId;
        notifyPropertyChanged(BR.controlId);
    }

    public void setControlType(Keywords.ControllerType controlType) {
        this.controlType = controlType;
        notifyPropertyChanged(BR.controlType);
    }

    /**
     * The control_id, control_type and control_part adapters only accept ControlElement views; any
     * other view gets an error log and the value is dropped.
     */
    @BindingAdapter("control_id")
    public static void setControlId(View view, int controlId) {
        if (view instanceof ControlElement) {
            ((ControlElement) view).setControlId(controlId);
        } else {
            AppLogger.error("setControlId failed for view is not ViewElement");
        }
    }

    /**
     * Takes an int because getControlType exposes the enum's protobuf number rather than the enum
     * itself.
     */
    @BindingAdapter("control_type")
    public static void setControlType(View view, int controlType) {
        if (view instanceof ControlElement) {
            ((ControlElement) view).setControllerType(controlType);
        } else {
            AppLogger.error("setControlType failed for view is not ViewElement");
        }
    }

    @BindingAdapter("control_part")
    public static void setControlPart(View view, int controlPart) {
        if (view instanceof ControlElement) {
            ((ControlElement) view).setControlPart(controlPart);
        } else {
            AppLogger.error("setControlPart failed for view is not ViewElement");
        }
    }

    public ControlViewModel(Context context, VirtualController.ControllerInstance initData) {
        this(context, initData, null);
    }

    /**
     * With a null initData nothing is copied and script stays null. A null script is replaced by
     * an InteractiveSignalScript built from the record's interactive type and id. init() runs
     * here, before onInit registers the script as a listener.
     */
    public ControlViewModel(Context context, VirtualController.ControllerInstance initData, AbstractSignalScript script) {
        super(context);
        if (initData != null) {
            // Goes through the setters rather than the fields so data binding is notified for id
            // and type.
            setControlId(initData.getID());
            setControlType(initData.getControllerType());
            this.interactiveType = initData.getInteractiveType();
            this.interactiveId = initData.getInteractiveID();
            this.initData = initData;

            if (script == null) {
                this.script = new InteractiveSignalScript(interactiveType, interactiveId);
            } else {
                this.script = script;
            }
            this.script.init();
        }
    }

    /**
     * Scales the record's design-unit size and position to pixels. If the screen aspect ratio is
     * at least the standard ratio from resources, the factor is screen height over
     * standard_height; otherwise it is screen width over standard_width. For example, if that
     * factor came out as 1.5, a default width of 100 gives WIDTH 150, and a LEFT baseline with
     * default X 200 gives x = 300 - 75 = 225. The default position is therefore the control's
     * centre.
     */
    private void setPositionBelongToParent(VirtualController.ControllerInstance initData) {
        final float SCREEN_WIDTH = ScreenUtil.getInstance().getScreenWidth();
        final float SCREEN_HEIGHT = ScreenUtil.getInstance().getScreenHeight();

        View view = getView();

        Resources res = view.getResources();
        float standardWidth = 0;
        float standardHeight = 0;
        float screenLongBiaoStandardraio = (float) res.getInteger(R.integer.standard_numerator) / res.getInteger(R.integer.standard_denominator);
        float currentraio = SCREEN_WIDTH/SCREEN_HEIGHT;
        float wRatio = 1;
        if (currentraio >= screenLongBiaoStandardraio){
            standardHeight = res.getInteger(R.integer.standard_height);
            wRatio = SCREEN_HEIGHT/standardHeight;

        }else {
            standardWidth = res.getInteger(R.integer.standard_width);
            wRatio = SCREEN_WIDTH/standardWidth;
        }

        // The casts truncate toward zero, so fractional pixels are dropped.
        int WIDTH = (int) (wRatio * initData.getDefaultWidth());  // widthpx宽
        int HEIGHT = (int) (wRatio * initData.getDefaultHeight());  // heightpx高

        int x = 0, y = 0;
        // LEFT measures the centre from the left edge and RIGHT from the right edge. CENTERX
        // ignores the stored X and centres horizontally, and any other baseline leaves x at 0.
        if (initData.getBaseLineX() == Keywords.BaseLineX.LEFT) {
            // WIDTH / 2 is integer division, so an odd width shifts the control half a pixel.
            x = (int) (wRatio * initData.getDefaultPositionX() - WIDTH / 2);
        } else if (initData.getBaseLineX() == Keywords.BaseLineX.RIGHT) {
            x = (int) (SCREEN_WIDTH - wRatio * initData.getDefaultPositionX() - WIDTH / 2);
        } else if (initData.getBaseLineX() == Keywords.BaseLineX.CENTERX) {
            x = (int) SCREEN_WIDTH / 2 - WIDTH / 2;
        }

        // Vertical placement mirrors the horizontal rule: TOP measures from the top, BOTTOM from
        // the bottom, and CENTERY centres; any other value leaves y at 0.
        if (initData.getBaseLineY() == Keywords.BaseLineY.TOP) {
            y = (int) (wRatio * initData.getDefaultPositionY()) - HEIGHT / 2;
        } else if (initData.getBaseLineY() == Keywords.BaseLineY.BOTTOM) {
            y = (int) (SCREEN_HEIGHT - wRatio * initData.getDefaultPositionY() - HEIGHT / 2);
        } else if (initData.getBaseLineY() == Keywords.BaseLineY.CENTERY) {
            y = (int) SCREEN_HEIGHT / 2 - HEIGHT / 2;
        }

        setHeight(HEIGHT);
        setWidth(WIDTH);
        setPosition(new Position(x, y));
    }

    @Bindable
    public int getControlId() {
        return this.controlId;
    }

    @Bindable
    public int getControlType() {
        return this.controlType.getNumber();
    }
    @Bindable
    public InteractiveSignalData getCurrentSignal() {
        return currentSignal;
    }

    @Bindable
    public String getMainImage() {
        return mainImage;
    }

    @Bindable
    public String getMainText() {
        return mainText;
    }


    /**
     * Only ACTION_DOWN and ACTION_UP yield a signal, each tagged with this control's interactive
     * type. Moves, cancels and other actions return an empty list, so onTouch sends nothing for
     * them.
     */
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent motionEvent) {
        List<InteractiveSignalData> list = new ArrayList<>();
        InteractiveSignalData signalData = new InteractiveSignalData();
        signalData.interactiveType = this.interactiveType;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                signalData.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;

                list.add(signalData);
                break;
            case MotionEvent.ACTION_UP:
                signalData.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
                list.add(signalData);
                break;
            default:
        }
        return list;
    }

    /**
     * Derives transitions from the current view state. NORMAL plus DOWN yields DOWN. DOWN or PRESS
     * plus UP yields UP followed by NORMAL, which setCurrentSignal applies in that order. Every
     * other combination yields an empty list and leaves the state unchanged.
     */
    public List<ViewState> onConstructViewState(InteractiveSignalData signal) {
        List<ViewState> viewStates = new ArrayList<>();
        Keywords.ViewElementState viewElementState = getViewState().getViewElementState();
        switch (viewElementState) {
            case VIEW_ELEMENT_STATE_NORMAL:
                if (Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN.equals(signal.signal)) {
                    viewStates.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DOWN));
                }
                break;
            case VIEW_ELEMENT_STATE_DOWN:
            case VIEW_ELEMENT_STATE_PRESS:

            {
                if (Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP.equals(signal.signal)) {
                    viewStates.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_UP));
                    viewStates.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
            }
            break;
            default:

        }

        return viewStates;
    }

    /**
     * Listener registration and placement come after super.onInit(); placement reads getView() and
     * initData.
     */
    @Override
    public void onInit() {
        super.onInit();
        signalSender.addListener(this);
        signalSender.addListener(script);

        ConstraintLayout view = (ConstraintLayout) getView();
        setPositionBelongToParent(initData);
    }

    /**
     * Default hook returns the event unchanged; subclasses can override it to alter the event
     * before it is turned into signals.
     */
    public MotionEvent onPreHandleMotionEvent(View view, MotionEvent motionEvent) {
        return motionEvent;
    }

    /**
     * The base class ignores signals it receives from its own sender and returns false.
     */
    @Override
    public Boolean onReceiveSignal(InteractiveSignalData signalData) {

        return false;
    }

    /**
     * Each signal built from the event goes through setCurrentSignal. The event is then still
     * handed to super.onTouch, whose result is returned.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (signalSender != null) {
            for (InteractiveSignalData signalData : onConstructInteractiveSignal(onPreHandleMotionEvent(view, event))) {
                setCurrentSignal(signalData);
            }
        }

        return super.onTouch(view, event);
    }

    /**
     * Order matters: listeners get the signal before currentSignal is stored and bound views are
     * notified. View state changes are applied last, one per entry in list order.
     */
    public void setCurrentSignal(InteractiveSignalData currentSignal) {

        signalSender.sendSignal(currentSignal);
        this.currentSignal = currentSignal;
        notifyPropertyChanged(BR.currentSignal);
        List<ViewState> viewStates = onConstructViewState(currentSignal);
        for (ViewState viewState : viewStates) {
            setViewState(viewState);
        }
    }

    /**
     * Notifies data binding so views showing mainImage or mainText refresh.
     */
    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
        notifyPropertyChanged(BR.mainImage);
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
        notifyPropertyChanged(BR.mainText);
    }
}
