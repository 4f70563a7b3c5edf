/*
 * Wraps one ViewState as an event for a painter. It reads the rotation angle and the element state
 * from that ViewState, and returns null when no state is set. Two events are equal when their
 * wrapped states are equal.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.Objects;

public class DrawableEvent {

    private ViewState viewState;

    public DrawableEvent(ViewState viewState) {
        this.viewState = viewState;
    }

    /**
     * Returns null when the state is missing or when the state has no angle.
     */
    public Double getRotateAngle() {
        if (viewState != null) {
            Double angle = viewState.getRotationAngle();
            if (angle != null) {
                return angle;
            }
        }
        return null;
    }

    public Keywords.ViewElementState getViewElementState() {
        if (viewState != null) {
            return viewState.getViewElementState();
        }
        return null;
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrawableEvent)) {
            return false;
        }
        DrawableEvent oViewState = (DrawableEvent) o;
        // Equality and hashCode both use only the wrapped state, so they agree.
        return Objects.equals(getViewState(), oViewState.getViewState());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getViewState());
    }
}
