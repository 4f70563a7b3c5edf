/*
 * Runs one interactive control as a tree of instant handlers built from the virtual-control
 * tables. init collects the chain roots for the control's type, or for the button, toggle and
 * joystick parts of a complex control. It recursively adds each row's children, then makes the
 * root's children the candidates. receive tries the candidates in list order and runs or schedules
 * the first that accepts, then moves the candidates to that node's children or back to the top.
 * Static handlers that instant handlers request are kept by class and also get each signal.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.os.CountDownTimer;

import com.tencent.nba2kol2.start.plugin.base.util.TreeNode;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;
import com.tencent.nba2kol2.start.plugin.table.query.TableQueryProvider;
import com.tencent.nba2kol2.start.plugin.table.query.VirtualControlTableQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用决策树模型，接收Signal，分析后决定call到哪个InstantSignalHandler上面。
 *
 * 如果决策树找到了一个活动的节点列表，就会尝试让其handle signal.
 */
public class InteractiveSignalScript extends AbstractSignalScript {
    /**
     * Type and id of the control this script serves. Every DynamicSignalHandler built here is
     * stamped with these, not with its own table row's id and type.
     */
    private final Keywords.InteractiveType interactiveType;
    private final int interactiveId;
    private TreeNode<InteractiveSignalHandlers.InstantSignalHandler> root;
    /**
     * Nodes that may accept the next signal. It is null until init runs, and after that it is
     * either the root's children or the children of the last node that fired.
     */
    private List<TreeNode<InteractiveSignalHandlers.InstantSignalHandler>> candidates;
    /**
     * Holds at most one static handler per class; a second add for a class already present is
     * ignored.
     */
    private final Map<Class<? extends InteractiveSignalHandlers.StaticSignalHandler>, InteractiveSignalHandlers.StaticSignalHandler>
        staticHandlers = new HashMap<>();
    /**
     * Timers for delayed matches still pending. Any handler that runs cancels all of them.
     */
    private final List<CountDownTimer> delayedHandler = new ArrayList<>();

    public InteractiveSignalScript(Keywords.InteractiveType interactiveType, int interactiveId) {
        this.interactiveType = interactiveType;
        this.interactiveId = interactiveId;
    }

    private void cancelAllDelayHandler() {
        for (CountDownTimer timer: delayedHandler) {
            timer.cancel();
        }
        delayedHandler.clear();
    }

    /**
     * Builds depth-first. For each id and type it makes a handler node, fetches child ids of the
     * same type, builds those, then appends the node. Children always keep the parent's type, and
     * a type without a case gets no children. Recursion ends at rows with no children.
     */
    private void createSignalHandlersRecursively(
            TreeNode<InteractiveSignalHandlers.InstantSignalHandler> node,
            Map<Integer, Keywords.InteractiveType> interactiveMap) {
        for (Map.Entry<Integer, Keywords.InteractiveType> entry : interactiveMap.entrySet()) {
            InteractiveSignalHandlers.DynamicSignalHandler signalHandler =
                    createSingleSignalHandler(entry.getValue(), entry.getKey());

            TreeNode<InteractiveSignalHandlers.InstantSignalHandler> childNode =
                    new TreeNode<>(signalHandler);

            Map<Integer, Keywords.InteractiveType> childrenInteractives = new HashMap<>();

            switch (entry.getValue()) {
                case INTERACTIVE_TYPE_BUTTON: {
                    VirtualControlTableQuery tableQuery = TableQueryProvider.get(VirtualControlTableQuery.class);
                    for (Integer interactiveId : tableQuery.getButtonInteractiveChildrenOfId(entry.getKey())) {
                        childrenInteractives.put(interactiveId, Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON);
                    }
                    break;
                }
                case INTERACTIVE_TYPE_TOGGLE: {
                    VirtualControlTableQuery tableQuery = TableQueryProvider.get(VirtualControlTableQuery.class);
                    for (Integer interactiveId : tableQuery.getToggleInteractiveChildrenOfId(entry.getKey())) {
                        childrenInteractives.put(interactiveId, Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE);
                    }
                    break;
                }
                case INTERACTIVE_TYPE_JOYSTICK: {
                    VirtualControlTableQuery tableQuery = TableQueryProvider.get(VirtualControlTableQuery.class);
                    for (Integer interactiveId : tableQuery.getJoystickInteractiveChildrenOfId(entry.getKey())) {
                        childrenInteractives.put(interactiveId, Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK);
                    }
                    break;
                }
                default: {
                    break;
                }
            }

            createSignalHandlersRecursively(childNode, childrenInteractives);
            node.getChildren().add(childNode);
        }
    }

    /**
     * Fills the required signal from the table row of the given type and id. If the row is missing
     * or the type has no case, the handler keeps its defaults and has no output chain.
     */
    private InteractiveSignalHandlers.DynamicSignalHandler createSingleSignalHandler(
            Keywords.InteractiveType interactiveType, int interactiveId) {
        InteractiveSignalHandlers.DynamicSignalHandler currSignalHandler = new InteractiveSignalHandlers.DynamicSignalHandler();
        currSignalHandler.setInteractiveId(this.interactiveId);
        currSignalHandler.setInteractiveType(this.interactiveType);

        switch (interactiveType) {
            case INTERACTIVE_TYPE_BUTTON: {
                VirtualController.ButtonInteractive interactive =
                        TableQueryProvider.get(VirtualControlTableQuery.class)
                                .getButtonInteractiveById(interactiveId);
                if (interactive != null) {
                    currSignalHandler.requiredSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON;
                    currSignalHandler.requiredSignal.signal = interactive.getSignal();
                    currSignalHandler.requiredSignal.millisecond = interactive.getDuration();

                    currSignalHandler.setupOutput(TableQueryProvider.get(VirtualControlTableQuery.class)
                            .getOutputRootByOutputId(interactive.getOutputID()));
                }
                break;
            }
            case INTERACTIVE_TYPE_TOGGLE: {
                VirtualController.ToggleInteractive interactive =
                        TableQueryProvider.get(VirtualControlTableQuery.class)
                                .getToggleInteractiveById(interactiveId);
                if (interactive != null) {
                    currSignalHandler.requiredSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE;
                    currSignalHandler.requiredSignal.signal = interactive.getSignal();
                    currSignalHandler.requiredSignal.millisecond = interactive.getDuration();

                    currSignalHandler.setupOutput(TableQueryProvider.get(VirtualControlTableQuery.class)
                            .getOutputRootByOutputId(interactive.getOutputID()));
                }
                break;
            }
            case INTERACTIVE_TYPE_JOYSTICK: {
                VirtualController.JoystickInteractive interactive =
                        TableQueryProvider.get(VirtualControlTableQuery.class)
                                .getJoystickInteractiveById(interactiveId);
                if (interactive != null) {
                    currSignalHandler.requiredSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
                    currSignalHandler.requiredSignal.signal = interactive.getSignal();
                    // Joysticks take an area set instead of a duration, so their millisecond stays
                    // 0 and they answer only immediate or no.
                    currSignalHandler.requiredSignal.area.addAll(interactive.getAreaList());

                    currSignalHandler.setupOutput(TableQueryProvider.get(VirtualControlTableQuery.class)
                            .getOutputRootByOutputId(interactive.getOutputID()));
                }
                break;
            }
            default: {
                break;
            }
        }

        return currSignalHandler;
    }

    /**
     * Cancels pending delayed handlers first, so a match that runs now, or a timer that finishes,
     * drops every other scheduled match.
     */
    private void performHandler(TreeNode<InteractiveSignalHandlers.InstantSignalHandler> node, InteractiveSignalData signal) {
        cancelAllDelayHandler();

        InteractiveSignalHandlers.StaticHandlerParameter parameter = node.getData().handle(signal);
        if (parameter != null) {
            if (parameter.operation == InteractiveSignalHandlers.StaticHandlerParameter.Operation.add) {
                // Keeps the existing handler when its class is already active, so a second axis
                // start, even for the other side, is ignored until a stop.
                if (!staticHandlers.containsKey(parameter.clazz)) {
                    staticHandlers.put(parameter.clazz, parameter.handler);
                }
            } else if (parameter.operation == InteractiveSignalHandlers.StaticHandlerParameter.Operation.remove) {
                InteractiveSignalHandlers.StaticSignalHandler handler =
                        staticHandlers.get(parameter.clazz);
                // A stop with no active handler of that class does nothing. Otherwise onDestroy
                // runs before the entry leaves the map.
                if (handler != null) {
                    handler.onDestroy();
                    staticHandlers.remove(parameter.clazz);
                }
            }
        }

        updateCandidates(node);
    }

    /**
     * After a node fires, only its children are tried next, and a leaf sends matching back to the
     * root's children. With root to A to B, firing A makes B the only candidate, and firing B
     * restores the root's children.
     */
    private void updateCandidates(TreeNode<InteractiveSignalHandlers.InstantSignalHandler> node) {
        if (!node.isLeaf()) {
            candidates = node.getChildren();
        } else {
            candidates = root.getChildren();
        }
    }

    /**
     * Must run before receive; until then candidates is null and receive returns false. Calling it
     * again builds a new tree but leaves existing static handlers and timers in place.
     */
    @Override
    public void init() {
        root = new TreeNode<>(new InteractiveSignalHandlers.EmptyInstantSignalHandler());

        Map<Integer, Keywords.InteractiveType> rootInteractives = new HashMap<>();

        switch (interactiveType) {
            case INTERACTIVE_TYPE_BUTTON: {
                for (VirtualController.ButtonInteractive interactive:
                        TableQueryProvider.get(VirtualControlTableQuery.class).getButtonInteractiveChainRootByInteractiveId(interactiveId)) {
                    rootInteractives.put(interactive.getID(), Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON);
                }

                break;
            }
            case INTERACTIVE_TYPE_TOGGLE: {
                for (VirtualController.ToggleInteractive interactive:
                        TableQueryProvider.get(VirtualControlTableQuery.class).getToggleInteractiveChainRootByInteractiveId(interactiveId)) {
                    rootInteractives.put(interactive.getID(), Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE);
                }
                break;
            }
            case INTERACTIVE_TYPE_JOYSTICK: {
                for (VirtualController.JoystickInteractive interactive:
                        TableQueryProvider.get(VirtualControlTableQuery.class).getJoystickInteractiveChainRootByInteractiveId(interactiveId)) {
                    rootInteractives.put(interactive.getID(), Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK);
                }
                break;
            }
            // A complex control merges the chain roots of its button, toggle and joystick parts,
            // and skips a part whose id is 0. All parts share one map keyed by id, so a later part
            // with the same id replaces the earlier type.
            case INTERACTIVE_TYPE_COMPLEX: {
                VirtualController.ComplexInteractive interactive = TableQueryProvider.get(VirtualControlTableQuery.class)
                        .getComplexInteractiveByInteractiveId(interactiveId);

                if (interactive.getButtonInteractiveID() != 0) {
                    for (VirtualController.ButtonInteractive b : TableQueryProvider.get(VirtualControlTableQuery.class)
                            .getButtonInteractiveChainRootByInteractiveId(interactive.getButtonInteractiveID())) {
                        rootInteractives.put(b.getID(), Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON);
                    }
                }

                if (interactive.getToggleInteractiveID() != 0) {
                    for (VirtualController.ToggleInteractive t : TableQueryProvider.get(VirtualControlTableQuery.class)
                            .getToggleInteractiveChainRootByInteractiveId(interactive.getToggleInteractiveID())) {
                        rootInteractives.put(t.getID(), Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE);
                    }
                }

                if (interactive.getJoystickInteractiveID() != 0) {
                    for (VirtualController.JoystickInteractive j : TableQueryProvider.get(VirtualControlTableQuery.class)
                            .getJoystickInteractiveChainRootByInteractiveId(interactive.getJoystickInteractiveID())) {
                        rootInteractives.put(j.getID(), Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK);
                    }
                }

                break;
            }
            default: {
                break;
            }
        }

        createSignalHandlersRecursively(
                root,
                rootInteractives);

        updateCandidates(root);
    }

    @Override
    public Boolean receive(InteractiveSignalData signal) {
        // No candidates means no tree was built or the root had no children. Static handlers are
        // then not consulted either.
        if (candidates == null || candidates.isEmpty()) return false;

        Boolean nodeFiredEvent = false;

        for (TreeNode<InteractiveSignalHandlers.InstantSignalHandler> x: candidates) {
            final TreeNode<InteractiveSignalHandlers.InstantSignalHandler> handler = x;

            // Candidates are tried in list order, and the loop stops at the first immediate or
            // delay answer, so later candidates never see this signal.
            switch (x.getData().canHandle(signal)) {
                case delay:
                    // The delay is the node's required milliseconds. Ticks are ignored, and
                    // onFinish runs the handler with the signal captured now.
                    CountDownTimer timer =
                            new CountDownTimer(handler.getData().requiredSignal.millisecond, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    performHandler(handler, signal);
                                }
                            };
                    timer.start();

                    delayedHandler.add(timer);

                    // Scheduling counts as firing, so receive returns true even though the handler
                    // has not run yet.
                    nodeFiredEvent = true;
                    break;
                case immediate:
                    performHandler(handler, signal);
                    nodeFiredEvent = true;
                    break;
                default:
                    break;
            }

            if (nodeFiredEvent) {
                break;
            }
        }

        // Static handlers see the signal whether or not a tree node fired. A handler added by this
        // same signal is already in the map and may take it here.
        for (Map.Entry<Class<? extends InteractiveSignalHandlers.StaticSignalHandler>,
                InteractiveSignalHandlers.StaticSignalHandler> entry: staticHandlers.entrySet()) {
            if (entry.getValue().canHandle(signal) == InteractiveSignalHandlers.HandlerCanHandleState.immediate) {
                entry.getValue().handle(signal);
                nodeFiredEvent = true;
            }
        }

        // True when a node ran or was scheduled, or when a static handler took the signal.
        return nodeFiredEvent;
    }
}
