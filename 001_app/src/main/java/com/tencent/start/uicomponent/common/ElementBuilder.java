/*
 * Base for fluent builders that create a single View lazily through the subclass's obtain and then
 * give it ConstraintLayout parameters. Each layout method creates the view on first use and reuses
 * its existing ConstraintLayout params or creates new 0x0 ones. It then sets one aspect, writes
 * the params back and returns this for chaining. Because the params are reused, the settings add
 * up in any call order. build() finishes by tagging the view, and property lets a subclass apply
 * named string settings.
 */
package com.tencent.start.uicomponent.common;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.layout.R;

public abstract class ElementBuilder {

    public final Context context;
    /**
     * Null until the first call. After that every call acts on the same view, so one builder
     * yields one view.
     */
    public View element = null;

    public ElementBuilder(Context context) {
        this.context = context;
    }

    public abstract View obtain(Context context);

    public abstract ElementBuilder property(String name, String value);

    /**
     * 最终构建View
     */
    public View build() {
        if (element == null) {
            element = obtain(context);
        }
        // Calling build again returns the same view and tags it again.
        element.setTag(R.id.tag_view_build, true);
        return element;
    }

    public ElementBuilder horizontalBias(float bias) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            // A size of 0 is ConstraintLayout's match-constraint, so the real size comes from
            // constraints, heightPercent or dimensionRatio.
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        // Anchoring both sides to the parent is what lets the bias place the view: 0 puts it at
        // the start, 1 at the end and 0.5 in the centre.
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.horizontalBias = bias;
        element.setLayoutParams(lp);

        return this;
    }

    public ElementBuilder verticalBias(float bias) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        // As with the horizontal bias: 0 is the top, 1 the bottom and 0.5 the centre.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.verticalBias = bias;
        element.setLayoutParams(lp);

        return this;
    }

    public ElementBuilder heightPercent(float percent) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        // A fraction of the parent's height, so 0.2 makes the view 20% as tall as the parent.
        lp.matchConstraintPercentHeight = percent;
        element.setLayoutParams(lp);

        return this;
    }

    public ElementBuilder dimensionRatio(String ratio) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        // The ratio derives one side from the other. Example: heightPercent 0.2 with "1:1" in a
        // 1000px-tall parent gives a 200x200 view.
        lp.dimensionRatio = ratio;
        element.setLayoutParams(lp);

        return this;
    }
}
