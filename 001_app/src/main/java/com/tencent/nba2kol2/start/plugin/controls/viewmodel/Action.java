/*
 * Immutable description of one controller input step. It records the source that issued it (id and
 * type), the controller action to press or release, and a duration in milliseconds. ActionExecutor
 * queues actions by id and type and uses the duration to hold back the next action from the same
 * source.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

public class Action {
    private int id;
    private int type;
    private int controllerAction;
    private boolean isDown;
    private int duration;

    public Action(int id, int type, int controllerAction, boolean isDown, int duration) {
        this.id = id;
        this.type = type;
        this.controllerAction = controllerAction;
        this.isDown = isDown;
        this.duration = duration;
    }

    public int getControllerAction() {
        return controllerAction;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isDown() {
        return isDown;
    }

    @Override
    public String toString() {
        return "Action{" +
                "id=" + id +
                ", type=" + type +
                ", controllerAction=" + controllerAction +
                ", isDown=" + isDown +
                ", duration=" + duration +
                '}';
    }
}
