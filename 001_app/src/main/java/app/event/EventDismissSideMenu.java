/*
 * Immutable value object carrying two flags, whether the side menu and the tips are shown.
 * Equality, hashing and text all come from both fields, so two instances with the same flags are
 * interchangeable as map keys or in comparisons. New variants are made with copy or copy$default
 * rather than by changing fields.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventDismissSideMenu {

    public final boolean sideMenuShow;

    public final boolean tipsShow;

    public EventDismissSideMenu(boolean sideMenuShow, boolean tipsShow) {
        this.sideMenuShow = sideMenuShow;
        this.tipsShow = tipsShow;
    }

    /**
     * Builds a copy where each bit set in mask keeps the source's value instead of the passed one:
     * bit 1 for sideMenuShow and bit 2 for tipsShow. For example, mask 2 with sideMenuShow true
     * gives (true, source.tipsShow).
     */
    public static EventDismissSideMenu copy$default(EventDismissSideMenu eventDismissSideMenu, boolean sideMenuShow, boolean tipsShow, int mask, Object obj) {
        if ((mask & 1) != 0) {
            sideMenuShow = eventDismissSideMenu.sideMenuShow;
        }
        if ((mask & 2) != 0) {
            tipsShow = eventDismissSideMenu.tipsShow;
        }
        return eventDismissSideMenu.copy(sideMenuShow, tipsShow);
    }

    public final boolean getSideMenuShow() {
        return this.sideMenuShow;
    }

    public final boolean getTipsShow() {
        return this.tipsShow;
    }

    @NotNull
    public final EventDismissSideMenu copy(boolean sideMenuShow, boolean tipsShow) {
        return new EventDismissSideMenu(sideMenuShow, tipsShow);
    }

    public final boolean isSideMenuShow() {
        return this.sideMenuShow;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventDismissSideMenu)) {
            return false;
        }
        EventDismissSideMenu eventDismissSideMenu = (EventDismissSideMenu) obj;
        return this.sideMenuShow == eventDismissSideMenu.sideMenuShow && this.tipsShow == eventDismissSideMenu.tipsShow;
    }

    public final boolean isTipsShow() {
        return this.tipsShow;
    }

    @Override
    public int hashCode() {
        // Combines the two flag hashes with the usual 31 multiplier, which matches equals, so
        // equal instances hash equally.
        return (Boolean.hashCode(this.sideMenuShow) * 31) + Boolean.hashCode(this.tipsShow);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventDismissSideMenu(sideMenuShow=" + this.sideMenuShow + ", tipsShow=" + this.tipsShow + ')';
    }
}
