/*
 * Defines the handlers that turn interactive input signals into virtual gamepad output. Each
 * handler first classifies a signal as immediate, delay or no. Instant handlers are stepped
 * through one at a time by a script. Their handle result asks the script to add or remove a
 * long-lived static handler. DynamicSignalHandler walks an output chain built from table rows. It
 * enqueues press and release actions, and it can start or stop an AxisSignalHandler that forwards
 * joystick moves until it is removed.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import com.tencent.nba2kol2.start.plugin.base.util.TreeNode;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;
import com.tencent.nba2kol2.start.plugin.table.query.TableQueryProvider;
import com.tencent.nba2kol2.start.plugin.table.query.VirtualControlTableQuery;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;

import java.util.HashSet;
import java.util.Set;

public interface InteractiveSignalHandlers {
    /**
     * Answer from canHandle. Immediate means run the handler now, delay means run it after the
     * required milliseconds, and no means reject the signal.
     */
    enum HandlerCanHandleState {
        immediate,
        delay,
        no,
    }

    enum InstantHandlerState {
        complete,
        add_static,
        remove_static,
    }

    interface BaseSignalHandler {
        HandlerCanHandleState canHandle(InteractiveSignalData signal);
    }

    /**
     * Long-lived handler kept by a script while it is active. It gets each later signal it
     * accepts, and onDestroy runs when it is removed.
     */
    abstract class StaticSignalHandler implements BaseSignalHandler {
        public abstract void handle(InteractiveSignalData signal);

        public abstract void onDestroy();
    }

    class AxisSignalHandler extends StaticSignalHandler {
        public Boolean isLeft;

        public AxisSignalHandler(Boolean isLeft) {
            this.isLeft = isLeft;
        }

        /**
         * Accepts only joystick move signals, so other joystick signals and all button or toggle
         * signals pass it by.
         */
        @Override
        public HandlerCanHandleState canHandle(InteractiveSignalData signal) {
            if (signal.interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK &&
                    signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                return HandlerCanHandleState.immediate;
            } else {
                return HandlerCanHandleState.no;
            }
        }

        /**
         * Forwards the standardized x and y of every accepted move unchanged, on the axis code
         * chosen by isLeft.
         */
        @Override
        public void handle(InteractiveSignalData signal) {
            StartSdkProxy.sendStartGamepadAxis("START_VIRTUAL_GAME_PAD", isLeft ? 0x10 : 0x11, signal.standardX, signal.standardY);
        }

        /**
         * Sends zero x and y on the same axis code when the handler is removed.
         */
        @Override
        public void onDestroy() {
            StartSdkProxy.sendStartGamepadAxis("START_VIRTUAL_GAME_PAD", isLeft ? 0x10 : 0x11, 0, 0);
        }
    }

    /**
     * One step of an output chain, copied from a table row. The signal field decides whether
     * controlAction and duration become an Action or choose an axis.
     */
    class OutputNode {
        int id = 0;

        Keywords.OutputType type = Keywords.OutputType.OUTPUT_TYPE_NONE;
        int controlAction = 0;
        Keywords.OutputSignal signal = Keywords.OutputSignal.OUTPUT_SIGNAL_NONE;
        int duration = 0;
    }

    /**
     * Match criteria for an instant handler. A millisecond of zero means immediate and above zero
     * means delayed. An empty area set accepts any area.
     */
    class RequiredInteractiveSignalData {
        public Keywords.InteractiveType interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_NONE;
        public Keywords.InteractiveSignal signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_NONE;
        public Set<Keywords.JoystickArea> area = new HashSet<>();

        public int x = 0;
        public int y = 0;

        public int millisecond = 0;
    }

    abstract class InstantSignalHandler implements BaseSignalHandler {
        public RequiredInteractiveSignalData requiredSignal = new RequiredInteractiveSignalData();

        public abstract StaticHandlerParameter handle(InteractiveSignalData signal);

        public void setupOutput(VirtualController.OutputChain root) {}
    }


    /**
     * Result an instant handler returns to the script. Operation says add, remove or do nothing,
     * clazz is the map key, and handler is set only for add.
     */
    class StaticHandlerParameter {
        public enum Operation {
            none,
            add,
            remove
        }
        Operation operation = Operation.none;
        Class<? extends StaticSignalHandler> clazz = null;
        StaticSignalHandler  handler = null;
    }

    class DynamicSignalHandler extends InstantSignalHandler {
        /**
         * Head of the output chain. It is null when no output root was found, and then handle
         * returns an empty parameter.
         */
        protected TreeNode<OutputNode> output;

        private Keywords.InteractiveType interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_NONE;
        private int interactiveId = 0;

        public void setInteractiveId(int id) {
            this.interactiveId = id;
        }

        public void setInteractiveType(Keywords.InteractiveType type) {
            this.interactiveType = type;
        }

        /**
         * Builds a chain, not a branching tree: each row's destination is looked up and attached
         * as the only child. Recursion ends when a lookup returns null, so A to B to C gives A,
         * with child B, with child C.
         */
        private TreeNode<OutputNode> createOutputRecursively(VirtualController.OutputChain chain) {
            if (chain != null) {
                OutputNode nodeData = new OutputNode();

                nodeData.id = chain.getID();
                nodeData.type = chain.getOutputType();
                nodeData.signal = chain.getOutputSignal();
                nodeData.controlAction = chain.getControllerAction();
                nodeData.duration = chain.getDuration();

                TreeNode<OutputNode> node = new TreeNode<>(nodeData);

                TreeNode<OutputNode> childNode = createOutputRecursively(
                        TableQueryProvider.get(VirtualControlTableQuery.class).getOutputById(chain.getDestination()));
                if (childNode != null) {
                    node.getChildren().add(childNode);
                }

                return node;
            } else {
                return null;
            }
        }

        @Override
        public void setupOutput(VirtualController.OutputChain root) {
            this.output = createOutputRecursively(root);
        }

        @Override
        public HandlerCanHandleState canHandle(InteractiveSignalData signal) {
            HandlerCanHandleState canHandle = HandlerCanHandleState.no;

            // Type and signal must match exactly. The area test passes when no area is required,
            // when the set holds ALL, or when the signal's area is in the set.
            if (signal.interactiveType == requiredSignal.interactiveType &&
                    signal.signal == requiredSignal.signal &&
                    (requiredSignal.area.isEmpty() ||
                            requiredSignal.area.contains(Keywords.JoystickArea.JOYSTICK_AREA_ALL) ||
                            requiredSignal.area.contains(signal.area))) {
                // Negative values leave the answer at no; for example 0 gives immediate and 300
                // gives delay.
                if (requiredSignal.millisecond == 0) {
                    canHandle = HandlerCanHandleState.immediate;
                } else if (requiredSignal.millisecond > 0) {
                    canHandle = HandlerCanHandleState.delay;
                }
            }

            return canHandle;
        }

        /**
         * Follows the first child from head to tail and enqueues button actions in chain order. A
         * later axis node overwrites an earlier node's request, so at most one request is
         * returned.
         */
        @Override
        public StaticHandlerParameter handle(InteractiveSignalData signal) {
            StaticHandlerParameter parameter = new StaticHandlerParameter();

            TreeNode<OutputNode> node = output;

            while (node != null) {
                switch (node.getData().signal) {
                    case OUTPUT_SIGNAL_DOWN:
                        // Both press and release carry the row duration plus 32, so 100 becomes
                        // 132, along with the id and type given through the setters.
                        ActionExecutor.enqueueAction(
                                new Action(interactiveId, interactiveType.getNumber(), node.getData().controlAction, true, node.getData().duration + 32));
                        break;
                    case OUTPUT_SIGNAL_UP:
                        ActionExecutor.enqueueAction(
                                new Action(interactiveId, interactiveType.getNumber(), node.getData().controlAction, false, node.getData().duration + 32));
                        break;
                    case OUTPUT_SIGNAL_AXIS_START:
                        // Only controlAction 100 or 101 starts an axis: 100 builds a handler with
                        // isLeft true, and 101 builds one with isLeft false. Any other value
                        // leaves the parameter unchanged.
                        if (node.getData().controlAction == 100 || node.getData().controlAction == 101) {
                            parameter.operation = StaticHandlerParameter.Operation.add;
                            parameter.clazz = AxisSignalHandler.class;
                            parameter.handler = new AxisSignalHandler(node.getData().controlAction == 100);
                        }
                        break;
                    // Remove needs only the class key; the script finds the live handler and calls
                    // its onDestroy.
                    case OUTPUT_SIGNAL_AXIS_STOP:
                        parameter.operation = StaticHandlerParameter.Operation.remove;
                        parameter.clazz = AxisSignalHandler.class;
                        break;
                    default:
                        break;
                }

                if (node.getChildren().isEmpty()) {
                    node = null;
                } else {
                    node = node.getChildren().get(0);
                }
            }

            return parameter;
        }
    }

    /**
     * 空的流，没有任何功能。
     */
    class EmptyInstantSignalHandler extends InstantSignalHandler {
        /**
         * Always immediate, and handle returns operation none. It serves as the tree root, which
         * the script never puts among candidates.
         */
        @Override
        public HandlerCanHandleState canHandle(InteractiveSignalData signal) {
            return HandlerCanHandleState.immediate;
        }

        @Override
        public StaticHandlerParameter handle(InteractiveSignalData signal) {
            return new StaticHandlerParameter();
        }
    }
}
