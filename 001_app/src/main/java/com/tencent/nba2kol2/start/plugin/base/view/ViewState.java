/*
 * Value object that says what an element should show: a view element state, NORMAL by default, and
 * an optional rotation angle that stays null unless given. Equality and hashing cover both fields,
 * and a null angle is equal only to another null angle. Both fields have setters, so an instance
 * should not be changed while it is a key in a hash-based collection.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.Objects;

public class ViewState {
    private Keywords.ViewElementState viewElementState = Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL;
    private Double rotationAngle;

    public ViewState() {

    }

    public ViewState(Keywords.ViewElementState viewElementState) {
        this();
        this.viewElementState = viewElementState;
    }

    public ViewState(Keywords.ViewElementState viewElementState, Double rotationAngle) {
        this(viewElementState);
        this.rotationAngle = rotationAngle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ViewState)) return false;
        ViewState viewState = (ViewState) object;
        // Enum constants compare by identity; Objects.equals accepts a null angle on either side.
        return viewElementState == viewState.viewElementState && Objects.equals(rotationAngle, viewState.rotationAngle);
    }

    public Double getRotationAngle() {
        return rotationAngle;
    }

    public Keywords.ViewElementState getViewElementState() {
        return viewElementState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewElementState, rotationAngle);
    }

    public void setRotationAngle(Double rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setViewElementState(Keywords.ViewElementState viewElementState) {
        this.viewElementState = viewElementState;
    }

    @Override
    public String toString() {
        return "ViewState{" +
                "viewElementState=" + viewElementState +
                ", rotationAngle=" + rotationAngle +
                '}';
    }
}
