/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child would pass
 * the content width, and can reorder or space out those rows. Measuring and layout share one
 * spacing rule: a child with MarginLayoutParams takes its measured size plus its left or top
 * margin plus a fixed 22 px. onLayout stores the row width in usableWidth and the children per row
 * in lineCounts, and reflowChildren, justifyChildren and collapseToLines read these values, so
 * they run through post. addTags fills the layout with clickable labels whose text goes to a
 * weakly held listener.
 */
package com.tencent.start.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.start.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    public List<String> items;
    /**
     * Extra vertical gap in pixels added between rows, read from the line_spacing attribute or
     * given to the three-argument constructor.
     */
    public int lineSpacing = 0;
    /**
     * Width in pixels available for children inside the padding; onLayout overwrites it on each
     * pass, and the reflow, packing and justify steps size their rows against it.
     */
    public int usableWidth;
    /**
     * Scratch output of computeWrap: views are appended row after row in their packed order, then
     * reflowChildren re-adds and clears them.
     */
    public List<View> overflowViews = new ArrayList<>();
    /**
     * Children placed on each row by the last onLayout, in row order; collapseToLines sums the
     * first entries to know how many children to keep.
     */
    public List<Integer> lineCounts = new ArrayList<>();
    /**
     * Held weakly, so the listener must be kept alive elsewhere or clicks are dropped.
     */
    public WeakReference<ItemClickListener> clickListener;
    public Context context;

    /**
     * Marker type for the blank spacers that justifyChildren inserts; both passes skip these when
     * collecting children, so a rerun drops old spacers instead of treating them as items.
     */
    public class SpaceView extends View {
        public SpaceView(Context context) {
            super(context);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String item);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Sets spacing and width directly for layouts built in code; usableWidth is replaced by the
     * next onLayout.
     */
    public FlowLayout(Context context, int lineSpacing, int usableWidth) {
        this(context, null);

        this.lineSpacing = lineSpacing;
        this.usableWidth = usableWidth;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; text color defaults to opaque white and line spacing to 0 when
     * the attributes are absent.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_line_spacing, 0);
        textColor = a.getColor(R.styleable.FlowLayout_text_color, 0xFFFFFFFF);

        a.recycle();
    }

    public static void runJustify(final FlowLayout layout) {
        layout.justifyChildren();
    }

    public static void runReflow(final FlowLayout layout) {
        layout.reflowChildren();
    }

    /**
     * Rebuilds the children so each full row is stretched to usableWidth by equal SpaceView gaps
     * between its items, and leaves the last row as it is. Widths come from the last measure pass,
     * so a layout must already have run. Example: usableWidth 300 and widths 100, 100, 80, 120
     * give a first row of three with 20 px spare over 2 gaps, so two 10 px spacers, and 120 alone
     * on the last row.
     */
    public final void justifyChildren() {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }

        int n = 0;
        for (int i = 0; i < count; i += 1) {
            final View child = getChildAt(i);
            if (child instanceof SpaceView) {
                continue;
            }
            n += 1;
        }

        final View[] views = new View[n];
        final int[] widths = new int[n];

        n = 0;
        for (int i = 0; i < count; i += 1) {
            final View child = getChildAt(i);
            if (child instanceof SpaceView) {
                continue;
            }

            views[n] = child;
            ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (childLayoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childLayoutParams;
                // A margin child spans its width, its left margin and the fixed 22 px gap, which
                // matches how far onLayout advances x.
                widths[n] = childWidth + marginLayoutParams.leftMargin + 22;
            } else {
                widths[n] = childWidth;
            }

            n += 1;
        }

        // All views, old spacers included, are detached here, and only the collected items are
        // added back below.
        removeAllViews();

        int used = 0;
        int start = 0;

        for (int i = 0; i < n; i += 1) {
            // Item i would overflow, so the row runs from start to i - 1 and is written out before
            // item i is looked at again.
            if (used + widths[i] > usableWidth) {
                final int extra = usableWidth - used;
                // Gap count of the row, one less than its item count; it is -1 only when the row
                // is empty and item i alone is wider than usableWidth.
                final int m = i - 1 - start;
                if (m >= 0) {
                    if (m > 0) {
                        // Integer division, so up to m - 1 px of the spare width stays at the row
                        // end. One params object is shared by every spacer on this row.
                        final int delta = extra / m;
                        final ViewGroup.MarginLayoutParams lp = new MarginLayoutParams(delta, 0);
                        // Offsets the fixed 22 px gap so each spacer takes exactly delta.
                        lp.leftMargin = -22;
                        for (int j = start; j < i - 1; j += 1) {
                            addView(views[j]);
                            addView(new SpaceView(context), lp);
                        }
                    }
                    addView(views[i - 1]);
                    // Stepping back makes the loop increment revisit item i as the first item of
                    // the next row, with start set to it below.
                    i -= 1;
                } else {
                    // An item wider than the whole row is placed alone on its own row.
                    addView(views[i]);
                }
                used = 0;
                start = i + 1;
            } else {
                used += widths[i];
            }
        }

        // Items left after the last overflow form the final row and get no spacers.
        for (int i = start; i < n; i += 1) {
            addView(views[i]);
        }
    }

    /**
     * Reorders the children so each row is packed as close to usableWidth as possible, then
     * re-adds them in that order; it changes order only, not sizes, and it reads widths from the
     * last measure pass.
     */
    public final void reflowChildren() {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }

        int n = 0;
        for (int i = 0; i < count; i += 1) {
            final View child = getChildAt(i);
            if (child instanceof SpaceView) {
                continue;
            }
            n += 1;
        }

        final View[] views = new View[n];
        final int[] widths = new int[n];

        n = 0;
        for (int i = 0; i < count; i += 1) {
            final View child = getChildAt(i);
            if (child instanceof SpaceView) {
                continue;
            }

            views[n] = child;
            ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (childLayoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childLayoutParams;
                widths[n] = childWidth + marginLayoutParams.leftMargin + 22;
            } else {
                widths[n] = childWidth;
            }

            n += 1;
        }

        final int[] trueWidths = new int[n];
        for (int i = 0; i < n; i += 1) {
            // Clamping to the row width means every item fits a row by itself.
            trueWidths[i] = (widths[i] > usableWidth) ? usableWidth : widths[i];
        }

        computeWrap(views, trueWidths);

        removeAllViews();
        // overflowViews now holds every item, row after row.
        for (View view : overflowViews) {
            addView(view);
        }
        overflowViews.clear();
    }

    // Knapsack-style packing: fills one line as fully as possible, then recurses on the remaining views.
    public final void computeWrap(final View[] children, final int[] widths) {
        // Picks one row as a 0/1 knapsack in which each item's width is both its weight and its
        // value, appends that row to overflowViews in the original order, and recurses on the
        // rest. table[i][j] is the largest width sum of the first i items found within j. Example
        // with usableWidth 300 and widths 200, 150, 100: the best row is 200 + 100 = 300, so the
        // order becomes 200, 100, then 150 on the next row.
        final int n = children.length;

        // Allocates (n + 1) by (usableWidth + 1) ints for each recursion level, so usableWidth
        // must already be set by a layout pass.
        final int table[][] = new int[n + 1][usableWidth + 1];
        final boolean wrap[] = new boolean[n];

        for (int i = 0; i <= n; i += 1) {
            for (int j = 0; j < usableWidth; j += 1) {
                table[i][j] = 0;
            }
        }
        for (int j = 0; j < n; j += 1) {
            wrap[j] = false;
        }

        for (int i = 1; i <= n; i += 1) {
            for (int j = widths[i - 1]; j <= usableWidth; j += 1) {
                table[i][j] = table[i - 1][j];
                // On ties the <= keeps the choice that includes item i - 1.
                if (table[i][j] <= table[i - 1][j - widths[i - 1]] + widths[i - 1]) {
                    table[i][j] = table[i - 1][j - widths[i - 1]] + widths[i - 1];
                }
            }
        }

        int currentWidth = usableWidth;
        // Walks back from full width and takes an item when the stored best at this width equals
        // the sum reached with it; each taken width is subtracted before the earlier items are
        // tested.
        for (int i = n; i > 0; i -= 1) {
            if (currentWidth < widths[i - 1]) {
                continue;
            }
            if (table[i][currentWidth] == (table[i - 1][currentWidth - widths[i - 1]] + widths[i - 1])) {
                wrap[i - 1] = true;
                currentWidth -= widths[i - 1];
            }
        }

        int m = n;
        for (int i = 0; i < n; i += 1) {
            if (wrap[i]) {
                overflowViews.add(children[i]);
                m -= 1;
            }
        }

        // Every item was placed, so packing is finished.
        if (m == 0) {
            return;
        }

        final View[] splitViews = new View[m];
        final int[] splitWidths = new int[m];

        int k = 0;
        for (int i = 0; i < n; i += 1) {
            if (!wrap[i]) {
                splitViews[k] = children[i];
                splitWidths[k] = widths[i];
                k += 1;
            }
        }
        computeWrap(splitViews, splitWidths);
    }

    /**
     * Keeps only the children of the first lines rows recorded by the last onLayout and drops the
     * rest; a request above the recorded row count is clamped. It runs later on the UI thread
     * through post, and if no rows have been recorded, n is 0 and every child is removed.
     */
    public void collapseToLines(final int lines) {
        post(new Runnable() {
            @Override
            public void run() {
                int count = lines;
                if (count > lineCounts.size()) {
                    count = lineCounts.size();
                }
                int n = 0;
                for (int i = 0; i < count; i += 1) {
                    n += lineCounts.get(i);
                }
                List<View> children = new ArrayList<>();
                // Children are taken by index, so these are the first n in the current order.
                for (int i = 0; i < n; i += 1) {
                    children.add(getChildAt(i));
                }

                removeAllViews();
                for (View child : children) {
                    addView(child);
                }
            }
        });
    }

    /**
     * Places children row by row and records how many land on each row. A child sits at x plus its
     * left margin, then x advances by width, left margin and 22, and the row height is the tallest
     * child's height plus top margin and 22. Example: client width 400, padding 10 per side and
     * 100 px children with zero margins take 122 each, so rows hold three, since 20 + 4 × 122 =
     * 508 passes 400.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int clientWidth = (r - l);
        // Stored for the reflow, packing and justify code, which run after this pass.
        usableWidth = clientWidth - paddingLeft - paddingRight;

        ViewGroup.LayoutParams layoutParams;
        int lineHeight = 0;
        int lineWidth = paddingLeft + paddingRight;
        int lineCount = 0;
        int x = paddingLeft;
        int y = paddingTop;

        // Rebuilt on every pass so it describes the current arrangement.
        lineCounts.clear();
        for (int i = 0; i < getChildCount(); i += 1) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int left, top, right, bottom;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            int mx = 0;
            int my = 0;
            layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                mx = marginLayoutParams.leftMargin + 22;
                my = marginLayoutParams.topMargin + 22;

                left = x + marginLayoutParams.leftMargin;
                top = y + marginLayoutParams.topMargin;
                right = x + marginLayoutParams.leftMargin + width;
                bottom = y + marginLayoutParams.topMargin + height;
            } else {
                left = x;
                top = y;
                right = x + width;
                bottom = y + height;
            }

            int computedWidth = width + mx;
            int computedHeight = height + my;
            // Comparing against the full client width works because lineWidth starts at the
            // padding sum. If even the first child overflows, a count of 0 is recorded and that
            // child starts a new row.
            if (lineWidth + computedWidth > clientWidth) {
                lineCounts.add(lineCount);
                lineCount = 0;

                lineWidth = paddingLeft + paddingRight;
                x = paddingLeft;
                // The next row starts below the tallest item so far, plus lineSpacing.
                y += lineHeight + lineSpacing;
                lineHeight = 0;

                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;

                    left = x + marginLayoutParams.leftMargin;
                    top = y + marginLayoutParams.topMargin;
                    right = x + marginLayoutParams.leftMargin + width;
                    bottom = y + marginLayoutParams.topMargin + height;
                } else {
                    left = x;
                    top = y;
                    right = x + width;
                    bottom = y + height;
                }
            }

            child.layout(left, top, right, bottom);

            lineCount += 1;
            if (computedHeight > lineHeight) {
                lineHeight = computedHeight;
            }

            x += computedWidth;
            lineWidth += computedWidth;
        }

        // Closes the last row, so after a layout pass the list has at least one entry.
        lineCounts.add(lineCount);
    }

    /**
     * Measures each visible child and applies the same wrapping rule as onLayout to total the row
     * heights. The width is the size from the spec, and an EXACTLY height spec replaces the
     * computed height. For margin children, the height of the rows above is passed as the height
     * already used.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int height = paddingTop;
        int lineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;

        ViewGroup.LayoutParams layoutParams;
        for (int i = 0; i < getChildCount(); i += 1) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int mx = 0;
            int my = 0;
            layoutParams = child.getLayoutParams();

            if (layoutParams instanceof MarginLayoutParams) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                mx = marginLayoutParams.leftMargin + 22;
                my = marginLayoutParams.topMargin + 22;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            int measuredWidth = childW + mx;
            int measuredHeight = childH + my;

            if (lineWidth + measuredWidth > sizeWidth) {
                lineWidth = paddingLeft + paddingRight;
                height += lineHeight + lineSpacing;
                lineHeight = 0;
            }

            if (measuredHeight > lineHeight) {
                lineHeight = measuredHeight;
            }

            lineWidth += measuredWidth;
        }

        height += lineHeight;
        height += paddingBottom;

        if (heightMode == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }

        setMeasuredDimension(sizeWidth, height);
    }

    /**
     * Children added without params, such as the labels inflated in addTags, get
     * MarginLayoutParams here, so they follow the margin path and its 22 px gap.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    public final void reflow() {
        reflowChildren();
    }

    /**
     * Color for the labels made by addTags; assigned once in the attribute constructor.
     */
    public final int textColor;

    /**
     * Replaces all children with one label per key. It walks the map from its last entry to its
     * first, so labels appear in reverse insertion order. Each label ends with an ellipsis when
     * truncated and reports its text on click.
     */
    public void addTags(LinkedHashMap<String, Integer> tags) {
        // clear all first
        removeAllViews();
        // add items
        List<Map.Entry<String, Integer>> list = new ArrayList<>(tags.entrySet());
        for (ListIterator<Map.Entry<String, Integer>> iter = list.listIterator(tags.size());
             iter.hasPrevious(); ) {
            Map.Entry<String, Integer> entry = iter.previous();
            TextView label = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.tag_item, null);
            label.setText(entry.getKey().toString());
            label.setTextColor(textColor);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setOnClickListener(v -> {
                notifyItemClicked(v);
            });
            addView(label);
        }
    }

    /**
     * Deferred through post to a later turn of the UI thread.
     */
    public void postJustify() {
        post(new Runnable() {
            @Override
            public void run() {
                runJustify(FlowLayout.this);
            }
        });
    }

    public void postReflow() {
        post(() -> {
            reflow();
        });
    }

    /**
     * Reflow runs before justify so that spacers are added to the reordered rows; both read sizes
     * from the last measure pass.
     */
    public void postReflowAndJustify() {
        post(() -> {
            runReflow(FlowLayout.this);
            runJustify(FlowLayout.this);
        });
    }

    /**
     * The view is cast to TextView, so only the labels from addTags should route here. Nothing
     * happens when no listener was set or it has been collected.
     */
    public final void notifyItemClicked(View view) {
        if (clickListener == null) {
            return;
        }
        ItemClickListener listener = clickListener.get();
        if (listener != null) {
            listener.onItemClick(((TextView) view).getText().toString());
        }
    }

    public void setSearchItemClickCallBack(ItemClickListener callBack) {
        clickListener = new WeakReference<>(callBack);
    }
}
