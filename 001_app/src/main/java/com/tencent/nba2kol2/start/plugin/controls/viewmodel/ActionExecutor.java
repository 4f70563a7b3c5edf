/*
 * Turns controller actions into virtual gamepad button events sent through StartSdkProxy, and runs
 * actions from the same source one after another. Each action is keyed by its id and type. After
 * an action with a positive duration runs, its key is blocked, and later actions for that key wait
 * in a per-key queue. A Handler callback then unblocks the key and runs the next queued action. A
 * separate per-controller-action state map drops repeats of the same press or release. The Handler
 * is bound to the looper of the thread that first calls getInstance, and the delayed callbacks run
 * on that thread.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.os.Handler;

import com.tencent.nba2kol2.start.plugin.controls.gamedata.ActionMappingData;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataContainer;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.query.CKeyMappingTableQuery;
import com.tencent.nba2kol2.start.plugin.table.query.TableQueryProvider;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;

import logging.AppLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;

/**
 * 按键调度：
 * <p>
 * - 调度按键优先级：buttonId, type的key顺序，按顺序先来先执行
 * - 调度按键执行持续时间：连击按键存在按下、抬起延时，需要执行该延时时间才可以执行同按键的后续指令
 * 获取按键控制参数，以及控制持续时间，调用StartSDK发送方法
 * 动作序列
 * controller只能识别抬起、按下事件，而触控分击的按下是有时间间隔的
 */
public class ActionExecutor {
    /**
     * Created on first use in getInstance.
     */
    private static volatile ActionExecutor instance;

    /**
     * Per-key FIFO of actions waiting while their key is blocked.
     */
    private Map<ActionKey, Queue<Action>> actionKeyQueueMap;
    /**
     * Keys whose last executed action is still within its duration.
     */
    private Set<ActionKey> delayedActions; // 指令延时序列

    /**
     * Last requested press state per controller action; checkAction uses it to drop repeats.
     */
    private Map<Integer, Boolean> controllerActionState;

    private Handler handler;

    private ActionExecutor() {
        this.actionKeyQueueMap = new HashMap<>();
        this.delayedActions = new HashSet<>();
        this.controllerActionState = new HashMap<>();
        handler = new Handler();
    }

    /**
     * Goes through execute, so the repeat filter and the per-key queueing both apply.
     */
    public static void enqueueAction(Action action) {
        getInstance().execute(action);


    }

    /**
     * Sends a complete press followed by a release 38 ms later, bypassing the queues and the state
     * map. Nothing is sent when no type-0 mapping is loaded or the table returns 10000.
     */
    public static void executeInstantAction(int action) {
        AppLogger.debug("[executeInstantAction] action %d,", action);
        ActionMappingData mappingData = ControlsDataContainer.getInstance().getActionData(0);
        if (mappingData == null) {
            return;
        }
        // Lookup chain: action id to XInput code via mapping type 0, then to JOYSTICK_BUTTON, then
        // to a key code through the key mapping table.
        final Keywords.JOYSTICK_BUTTON button = Keywords.JOYSTICK_BUTTON.forNumber(mappingData.getXInputValue(action));
        final int startKey = TableQueryProvider.get(CKeyMappingTableQuery.class).getStartKey(Keywords.HardwareType.HARDWARE_TYPE_XINPUT, button);
        // 10000 表示没有对应的按键
        if (startKey != 10000) {
            // Keys 18 and 19 go out as analog triggers at 1.0 and then 0.0; all other keys go out
            // as digital down and up.
            final boolean trigger = startKey == 18 || startKey == 19;
            if (trigger) {
                StartSdkProxy.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", startKey, 1.0f);
            } else {
                StartSdkProxy.sendStartGamepadButton("START_VIRTUAL_GAME_PAD", startKey, true);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (trigger) {
                        StartSdkProxy.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", startKey, 0.0f);
                    } else {
                        StartSdkProxy.sendStartGamepadButton("START_VIRTUAL_GAME_PAD", startKey, false);
                    }
                }
            }, 38);
        }
    }

    /**
     * A blocked key queues the action unchanged. Otherwise the action is sent now, and the key is
     * blocked if its duration is positive. A callback after that many milliseconds unblocks the
     * key and runs the next queued action, which may block the key again. Example: two actions on
     * key (5,1) with duration 100 – the first sends at t=0, and the second is queued and sends at
     * about t=100.
     */
    private void executeInternal(final Action action) {
        final ActionKey key = getKey(action);
        if (delayedActions.contains(key)) {
            enqueue(action);
        } else {
            executeControllerAction(action.getControllerAction(), action.isDown());

            if (action.getDuration() > 0) {
                delayedActions.add(key);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayedActions.remove(key);
                    Action delayedAction = dequeue(key);
                    if (delayedAction != null) {
                        executeInternal(delayedAction);
                    }
                }
            }, action.getDuration());
        }
    }

    public static ActionExecutor getInstance() {
        synchronized (ActionExecutor.class) {
            if (instance == null) {
                instance = new ActionExecutor();
            }
        }
        return instance;
    }

    /**
     * Appends to the key's queue and creates a LinkedList on first use.
     */
    private void enqueue(Action action) {
        ActionKey key = getKey(action);
        if (actionKeyQueueMap.containsKey(key)) {
            Queue<Action> queue = actionKeyQueueMap.get(key);
            queue.add(action);
        } else {
            actionKeyQueueMap.put(key, new LinkedList<Action>() {{
                add(action);
            }});
        }
    }

    /**
     * Returns null when the key has no queue or its queue is empty, which ends the chain of
     * callbacks in executeInternal.
     */
    private Action dequeue(ActionKey key) {
        if (actionKeyQueueMap.containsKey(key) && !actionKeyQueueMap.get(key).isEmpty()) {
            Queue<Action> queue = actionKeyQueueMap.get(key);
            Action action = queue.remove();
            return action;
        } else {
            return null;
        }
    }

    private ActionKey getKey(Action action) {
        return action != null ? new ActionKey(action.getId(), action.getType()) : null;
    }

    /**
     * Passes when the controller action has no recorded state or the new press state differs.
     * Example: down, down, up sends down and up, and the second down is dropped.
     */
    private boolean checkAction(Action action) {
        int actionType = action.getControllerAction();
        return !controllerActionState.containsKey(actionType) || controllerActionState.get(actionType) != action.isDown();
    }

    private void updateControllerActionState(Action action) {
        controllerActionState.put(action.getControllerAction(), action.isDown());
    }

    /**
     * The state is recorded even when executeInternal only queues the action, so the next check
     * compares against the latest accepted request rather than the last event actually sent.
     */
    public void execute(Action action) {
        if (!checkAction(action)) {
            return;
        }

        executeInternal(action);
        updateControllerActionState(action);
    }

    /**
     * A single press or release with no queueing. It does nothing when mapping type 0 is missing
     * or the key is 10000.
     */
    public void executeControllerAction(int controllerAction, boolean isDown) {
        AppLogger.debug("[executeControllerAction] action %d, %b", controllerAction, isDown);
        ActionMappingData mappingData = ControlsDataContainer.getInstance().getActionData(0);
        if (mappingData != null) {
            final Keywords.JOYSTICK_BUTTON button = Keywords.JOYSTICK_BUTTON.forNumber(mappingData.getXInputValue(controllerAction));
            final int startKey = TableQueryProvider.get(CKeyMappingTableQuery.class).getStartKey(Keywords.HardwareType.HARDWARE_TYPE_XINPUT, button);
            if (startKey != 10000) {
                // 18、19 为扳机键，按模拟量发送
                if (startKey == 18 || startKey == 19) {
                    StartSdkProxy.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", startKey, isDown ? 1.0f : 0.0f);
                } else {
                    StartSdkProxy.sendStartGamepadButton("START_VIRTUAL_GAME_PAD", startKey, isDown);
                }
            }
        }
    }

    /**********static class***************/

    public static class ActionKey {
        /**
         * Key made of an action's id and type. equals and hashCode use both fields, so equal pairs
         * share one queue and one blocked entry.
         */
        private int id;
        private int type;

        public ActionKey(int id, int type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ActionKey)) return false;
            ActionKey actionKey = (ActionKey) o;
            return id == actionKey.id &&
                    type == actionKey.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, type);
        }

        @Override
        public String toString() {
            return "ActionKey{" +
                    "id=" + id +
                    ", type=" + type +
                    '}';
        }
    }
}
