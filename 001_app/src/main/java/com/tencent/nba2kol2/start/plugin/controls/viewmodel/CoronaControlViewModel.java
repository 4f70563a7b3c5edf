/*
 * Drives a joystick's corona: a ring of part views shown while the stick is held, with the sector
 * under the finger highlighted and each release turned into an UP or CANCEL signal. onViewCreate
 * builds one view per available part and loads the lock-position map from resources. calculateArea
 * turns a touch point into a sector, then into an area from availableParts.
 * onConstructInteractiveSignal and onConstructViewState turn touches into signals and view states.
 * While shown, the model listens for scene data, and each change of the player's lock position
 * disables the part mapped to it.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataContainer;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataListener;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.GameSceneData;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.databinding.ControlCoronaBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 摇杆的花冠控件
 */
public class CoronaControlViewModel extends ScalableJoyStickControlViewModel implements ControlsDataListener {

    /**
     * Entry 0 is the default part and entries 1 to n are the parts around the ring, so n = size -
     * 1 is the sector count used by calculateArea and createCoronaViews.
     */
    List<AreaAndPartMapping> availableParts;
    /**
     * Filled by createCoronaViews in the same order as availableParts, so index i of both lists
     * names the same part.
     */
    private List<ControlElement> coronaParts = new ArrayList<>();

    /**
     * Starts at 0, so a first scene update with lock position 0 changes nothing.
     */
    private int lastLockPosition;

    /**
     * Maps a player lock position to the index in coronaParts that must be disabled; it is loaded
     * from resources in createCoronaViews and stays null until the views exist.
     */
    private LinkedHashMap<Integer, Integer> positionMap;

    /**
     * A set of half-open angle intervals in degrees, with start inclusive and end exclusive; a
     * sector becomes two intervals when rotation carries it past 360.
     */
    public class ThetaRange {
        public class Range {
            public float start;
            public float end;

            public Range(float start, float end) {
                this.start = start;
                this.end = end;
            }
        }

        public List<Range> ranges = new ArrayList<>();

        public void addRange(float start, float end) {
            this.ranges.add(new Range(start, end));
        }

        /**
         * True when theta lies in any interval, so a sector split at 360 still matches on both
         * sides of 0.
         */
        public boolean isInRange(float theta) {
            for (Range range : this.ranges) {
                if (range.start <= theta && range.end > theta) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Shifts every interval by degree and wraps the result into 0 to 360, handling only one
         * wrap. Example: [72, 144) rotated by 234 becomes [306, 378), which straddles 360 and is
         * split into [0, 18) and [306, 360); an interval wholly past 360 is moved down by 360.
         */
        public void rotate(float degree) {
            List<Range> newRanges = new ArrayList<>();
            for (Range range: this.ranges) {
                range.start = range.start + degree;
                range.end = range.end + degree;
                if (range.start > 360 && range.end > 360) {
                    range.start = range.start - 360;
                    range.end = range.end - 360;
                    Range tempRange = new Range(range.start, range.end);
                    newRanges.add(tempRange);
                } else if (range.end > 360 && range.start <= 360) {
                    Range tempRange1 = new Range(0, range.end - 360);
                    Range tempRange2 = new Range(range.start, 360);
                    newRanges.add(tempRange1);
                    newRanges.add(tempRange2);
                } else {
                    Range tempRange = new Range(range.start, range.end);
                    newRanges.add(tempRange);
                }
            }

            // The old list is replaced only after the loop, because adding the split pieces to
            // ranges while iterating it would change it mid-loop.
            this.ranges.clear();
            this.ranges.addAll(newRanges);
        }
    }

    public CoronaControlViewModel(Context context, VirtualController.ControllerInstance controllerInstance, List<AreaAndPartMapping> availableParts) {
        super(context, controllerInstance);
        this.availableParts = availableParts;
    }

    /**
     * Handles a scene update and returns early when the lock position is unchanged. Otherwise it
     * keeps part 0 enabled, disables the ring part that positionMap gives for the new lock
     * position and enables every other ring part. A lock position outside 0 to size - 2 leaves
     * ring parts 1 to n as they were. Needs positionMap, so createCoronaViews must have run first.
     */
    private void changeCoronaState(GameData gameData) {
        GameSceneData gameSceneData = (GameSceneData) gameData;
        int currentLockPosition = gameSceneData.getPlayerLockPosition();
        if (lastLockPosition == currentLockPosition) {
            lastLockPosition = currentLockPosition;
            return;
        }
        // 对于默认位置，总是可用
        if (coronaParts.size() > 0) {
            ControlElement controlElement = coronaParts.get(0);
            if (controlElement.isDisabled()) {
                controlElement.setDisabled(false);
            }
        }

        for (int i = 1; i < coronaParts.size(); i ++) {
            ControlElement controlElement = coronaParts.get(i);
            // 当前位置
            if (currentLockPosition > -1 && currentLockPosition < availableParts.size() - 1) {
                // The lock position must be a key in positionMap, because the looked-up Integer is
                // unboxed to int here. Example: with an entry 2 to 4, lock position 2 disables
                // coronaParts[4] and enables parts 1, 2, 3 and 5.
                int lockPosition = positionMap.get(currentLockPosition);
                if (lockPosition == i && !controlElement.isDisabled()) {
                    // 禁用该部位
                    controlElement.setDisabled(true);
                }

                if (lockPosition != i) {
                    // 激活该部位
                    controlElement.setDisabled(false);
                }
            }
        }
        lastLockPosition = currentLockPosition;
    }

    /**
     * Finds the part mapped to the given area and reports whether its view is disabled; an area
     * with no mapping or no matching view counts as enabled.
     */
    private boolean isOnDisablePart(Keywords.JoystickArea joystickArea) {
        AreaAndPartMapping areaAndPartMapping = null;
        for (AreaAndPartMapping part : this.availableParts) {
            if (part.area == joystickArea) {
                areaAndPartMapping = part;
                break;
            }
        }

        if (areaAndPartMapping != null) {
            ControlElement controlElement = null;
            for (ControlElement viewElement : this.coronaParts) {
                if (viewElement.getControlPart() == areaAndPartMapping.part) {
                    controlElement = viewElement;
                    break;
                }
            }
            if (controlElement != null) {
                return controlElement.isDisabled();
            }
        }
        return false;
    }

    /**
     * Outside the inner circle, splits the ring into count = size - 1 equal sectors and returns
     * the area of the sector holding the touch angle; with fewer than two parts it returns NONE.
     */
    @Override
    public Keywords.JoystickArea calculateArea(float x, float y) {
        Keywords.JoystickArea joystickArea = super.calculateArea(x, y);
        if (joystickArea == Keywords.JoystickArea.JOYSTICK_AREA_INNER) {
            return joystickArea;
        }

        // 根据半径和中心点，判断出方向 楚河汉界
        int count = availableParts.size() - 1;
        if (count > 0) {
            float standardX = StandardXYUtil.getStandardXOfLeftTop(x, y, getRadius());
            float standardY = StandardXYUtil.getStandardYOfLeftTop(x, y, getRadius());
            // Distance from the centre, used to normalise standardX before acos.
            double radius = Math.sqrt(Math.pow(standardX, 2) + Math.pow(standardY, 2));
            // 360 / count is integer division done before the cast, so 5 sectors give 72 degrees
            // and 3 give 120.
            double baseAngle = 360 / count;

            ArrayList<ThetaRange> ranges = new ArrayList<>();
            float start = 0;
            float end;
            for (int i = 0; i < count; i ++) {
                ThetaRange newThetaRange = new ThetaRange();
                end = start + (float) baseAngle;
                newThetaRange.addRange(start, end);
                start = end;
                ranges.add(newThetaRange);
            }

            // Rotating by 270 minus half a sector centres sector 0 on 270 degrees. Example with 5
            // sectors: sector 0 becomes [234, 306), sector 1 becomes [0, 18) plus [306, 360),
            // sector 2 [18, 90), sector 3 [90, 162) and sector 4 [162, 234).
            float halfAngle = (float) baseAngle / 2;
            float rotation = 270 - halfAngle;
            for (ThetaRange range: ranges) {
                range.rotate(rotation);
            }

            // 确定是楚还是汉界 上半部分是楚界
            double angular = Math.acos((standardX / radius));
            angular = Math.toDegrees(angular);
            if (standardY > 0) {
                angular = 360 - angular;
            }

            AppLogger.log("Move angular " +  angular);
            // 确认角度是落在哪个象限
            int matches = 0;
            // Searches from the last sector down and keeps the first match; when nothing matches,
            // matches stays 0 and the touch is treated as sector 0.
            for (int i = count - 1; i >= 0; i--) {
                ThetaRange range = ranges.get(i);
                if (range.isInRange((float) angular)) {
                    matches = i;
                    break;
                }
            }
            AppLogger.log("In range " +  matches);
            // Sector 0 always maps to part 1.
            if (matches == 0) {
                return availableParts.get(1).area;
            }
            // 花冠的存放顺序为 0 1 2 3 4 5 6 对应的 1-6 应该是 availableParts.get(max - n + 1)
            if (matches < availableParts.size()) {
                // Higher sectors map to the parts in reverse order: with 6 parts, sector 1 gives
                // availableParts[5] and sector 3 gives availableParts[3]. Since matches is at most
                // count - 1, this index always lies between 2 and size - 1.
                return availableParts.get(availableParts.size() - matches).area;
            }
        }

        return Keywords.JoystickArea.JOYSTICK_AREA_NONE;
    }

    /**
     * Only UP ends the corona gesture here; CANCEL does not count.
     */
    public boolean isQuitCoronaSignal(InteractiveSignalData interactiveSignalData) {
        return interactiveSignalData.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
    }

    /**
     * Builds positionMap and one hidden view per available part. The key and value arrays are
     * picked by comparing the ring size with two resource counts; for any other size the default
     * five-element arrays of zeros are used.
     */
    public void createCoronaViews(ViewDataBinding binding) {
        Resources resources = binding.getRoot().getResources();
        int[] keys = new int[5];
        int[] values = new int[5];
        if ((availableParts.size() - 1) == resources.getInteger(R.integer.gamelib_5_position)) {
            keys = resources.getIntArray(R.array.gamelib_5_position_key);
            values = resources.getIntArray(R.array.gamelib_5_position_value);
        } else if ((availableParts.size() - 1) == resources.getInteger(R.integer.gamelib_3_position)) {
            keys = resources.getIntArray(R.array.gamelib_3_position_key);
            values = resources.getIntArray(R.array.gamelib_3_position_value);
        }

        positionMap = new LinkedHashMap<>();
        // Pairs are taken up to the shorter array's length, and a repeated key keeps its last
        // value.
        for (int i = 0; i < Math.min(keys.length, values.length); i ++) {
            positionMap.put(keys[i], values[i]);
        }

        ConstraintLayout rootLayout = (ConstraintLayout) binding.getRoot();

        // Views are added in availableParts order, which keeps coronaParts indexes aligned with
        // availableParts.
        for (AreaAndPartMapping areaAndPart : availableParts) {
            ControlElement controlElement = new ControlElement(context);

            controlElement.setId(View.generateViewId());
            controlElement.setControlId(getControlId());
            controlElement.setControllerType(getControlType());
            controlElement.setControlPart(areaAndPart.part.getNumber());

            rootLayout.addView(controlElement);

            // Each view is 400 by 400 and is offset by half that size, so it is centred on the
            // screen.
            controlElement.setViewElementPosition(ScreenUtil.getInstance().getScreenWidth() / 2 - 200, ScreenUtil.getInstance().getScreenHeight() / 2 - 200);
            controlElement.setViewElementSize(400, 400);
            // Stays hidden until a DOWN signal in onConstructViewState shows the ring.
            controlElement.setVisibility(View.INVISIBLE);

            coronaParts.add(controlElement);
        }
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup parentView) {
        // Inflated straight into parentView (attach is true) before the ring views are added to
        // its root.
        ControlCoronaBinding controlCoronaBinding = ControlCoronaBinding.inflate(getLayoutInflater(), parentView, true);
        createCoronaViews(controlCoronaBinding);
        return controlCoronaBinding;
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent event) {
        // Only release and cancel are handled here, and down and move events go to the base class.
        // The returned list always holds one signal, with its area computed from the release
        // point.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            InteractiveSignalData upSignal = new InteractiveSignalData();
            upSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;

            Keywords.JoystickArea joystickArea = calculateArea(event.getX(), event.getY());
            upSignal.area = joystickArea;
            // Releasing over the centre or over a disabled part, or a cancelled touch, is sent as
            // CANCEL instead of UP, so no part is chosen.
            if (joystickArea == Keywords.JoystickArea.JOYSTICK_AREA_INNER || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                upSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_CANCEL;
            } else {
                // 不能滑动到不可用的区域
                if (isOnDisablePart(joystickArea)) {
                    upSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_CANCEL;
                } else {
                    upSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
                }
            }
            return new ArrayList<InteractiveSignalData>() {
                {
                    add(upSignal);
                }
            };
        }
        return super.onConstructInteractiveSignal(event);
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData interactiveSignalDataFlow) {
        // On DOWN the whole ring is shown, the part whose area matches the signal is set to HOVER
        // and the other enabled parts go to NORMAL. Disabled parts keep whatever state they had.
        if (interactiveSignalDataFlow.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
            // 显示
            AreaAndPartMapping areaAndPartMapping = null;
            for (AreaAndPartMapping partMapping : this.availableParts) {
                if (partMapping.area == interactiveSignalDataFlow.area) {
                    areaAndPartMapping = partMapping;
                    break;
                }
            }

            for (ControlElement viewElement : this.coronaParts) {
                viewElement.setVisibility(View.VISIBLE);
                if (viewElement.isDisabled()) {
                    continue;
                }
                if (areaAndPartMapping != null && areaAndPartMapping.part == viewElement.getControlPart()) {
                    viewElement.setViewState(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_HOVER));
                } else {
                    viewElement.setViewState(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
            }
        } else if (isQuitCoronaSignal(interactiveSignalDataFlow)) {
            // 隐藏
            for (ControlElement viewElement : this.coronaParts) {
                viewElement.setVisibility(View.INVISIBLE);
            }
        } else if (interactiveSignalDataFlow.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
            // 显示
            AreaAndPartMapping areaAndPartMapping = null;
            // MOVE updates HOVER and NORMAL the same way as DOWN but leaves visibility as it is.
            for (AreaAndPartMapping partMapping : this.availableParts) {
                if (partMapping.area == interactiveSignalDataFlow.area) {
                    areaAndPartMapping = partMapping;
                    break;
                }
            }

            for (ControlElement viewElement : this.coronaParts) {
                if (viewElement.isDisabled()) {
                    continue;
                }

                if (areaAndPartMapping != null && areaAndPartMapping.part == viewElement.getControlPart()) {
                    viewElement.setViewState(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_HOVER));
                } else {
                    viewElement.setViewState(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
            }
        }

        // Apart from the part views, the control's own state advances as a small state machine,
        // and the list is the ordered sequence of states to pass through. Example: from NORMAL, a
        // DOWN outside the inner circle yields DOWN then OUTSIDE; from INSIDE or OUTSIDE, an UP
        // yields UP then NORMAL. Any other pairing yields an empty list.
        List<ViewState> viewStateFlow = new ArrayList<>();

        switch (getViewState().getViewElementState()) {
            case VIEW_ELEMENT_STATE_INSIDE: {
                if (interactiveSignalDataFlow.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                    if (interactiveSignalDataFlow.area != Keywords.JoystickArea.JOYSTICK_AREA_INNER) {
                        viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE));
                    }
                } else if (this.isQuitCoronaSignal(interactiveSignalDataFlow)) {
                    viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_UP));
                    viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
            } break;
            case VIEW_ELEMENT_STATE_OUTSIDE: {
                if (interactiveSignalDataFlow.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                    if (interactiveSignalDataFlow.area == Keywords.JoystickArea.JOYSTICK_AREA_INNER) {
                        viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                    }
                } else if (this.isQuitCoronaSignal(interactiveSignalDataFlow)) {
                    viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_UP));
                    viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
            } break;
            case VIEW_ELEMENT_STATE_NORMAL: {
                if (interactiveSignalDataFlow.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
                    viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DOWN));

                    if (interactiveSignalDataFlow.area == Keywords.JoystickArea.JOYSTICK_AREA_INNER) {
                        viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                    } else {
                        viewStateFlow.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE));
                    }
                }
            } break;
            default:
                break;
        }
        return viewStateFlow;
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onShow before the base teardown runs.
        ControlsDataContainer.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onHide() {
        // If the joystick is still held down or moving when the control hides, the current signal
        // is replaced by a synthetic UP at the last coordinates, so the base hide sees a finished
        // gesture.
        if (getCurrentSignal().interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK
                && (getCurrentSignal().signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN
                || getCurrentSignal().signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE)) {
            InteractiveSignalData upSignal = new InteractiveSignalData();
            upSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
            upSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
            upSignal.x = getCurrentSignal().x;
            upSignal.y = getCurrentSignal().y;
            upSignal.standardX = getCurrentSignal().standardX;
            upSignal.standardY = getCurrentSignal().standardY;
            // The area is forced to INNER, so the synthetic release names no corona part.
            upSignal.area = Keywords.JoystickArea.JOYSTICK_AREA_INNER;
            setCurrentSignal(upSignal);
        }
        super.onHide();
    }

    @Override
    public void notifyGameDataChange(GameData gameData) {
        // Other game data types are ignored.
        if (gameData instanceof GameSceneData) {
            changeCoronaState(gameData);
        }
    }

    @Override
    public void onShow() {
        // Registers for scene updates each time the control is shown; onDestroy removes the
        // registration.
        ControlsDataContainer.getInstance().addListener(0, this);
        ControlsDataContainer.getInstance().getGameSceneData();
        super.onShow();
    }
}
