/*
 * Routes touch events received by a root view to a list of candidate views by hand. When a pointer
 * goes down, its screen position is hit-tested against the candidates. Only views that are shown,
 * visible and under the point survive, and of those only the ones on the highest-translationZ
 * branch get a synthesized DOWN. Each press is kept in currentDownViews as a pair of view and
 * pointer id. Later MOVE, UP and CANCEL events for that pointer are rebuilt in each target's own
 * coordinates and sent to the same views.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.nba2kol2.start.plugin.base.view.ViewElement;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class CustomizedTouchManager {

    /**
     * Pairs a pressed view with the id of the pointer that pressed it. Equality uses both fields,
     * so currentDownViews.remove on an up removes the first record for that exact view and
     * pointer.
     */
    public class ViewMotion {

        public View viewReference;
        public int motionEventId;

        public ViewMotion(View viewReference, int motionEventId) {
            this.viewReference = viewReference;
            this.motionEventId = motionEventId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ViewMotion)) {
                return false;
            }
            ViewMotion viewMotion = (ViewMotion) o;
            return motionEventId == viewMotion.motionEventId && Objects.equals(viewReference,
                    viewMotion.viewReference);
        }

        @Override
        public int hashCode() {
            return Objects.hash(viewReference, motionEventId);
        }
    }

    /**
     * Press records in arrival order. An entry is removed on its pointer's up, during a move
     * once its view is no longer SHOW, or when the gesture is cancelled.
     */
    private LinkedList<ViewMotion> currentDownViews = new LinkedList<>();

    /**
     * 比较view的z值
     **/

    private int compareLevel(View view0, View view1) {
        // Collects each view and then its ancestors up to, but not including, the
        // topmost View. It then aligns both chains at equal depth from the top and walks upward
        // until they meet. The entries just below the meeting point are the two sibling branches,
        // and their translationZ decides the order, with higher Z sorting first. Example: with
        // chains of sizes 5 and 3, diff is 2, so the walk starts at indexes 2 and 0.
        ArrayList<View> view0Parents = new ArrayList<>();
        ArrayList<View> view1Parents = new ArrayList<>();
        View tempView0 = view0;
        View tempView1 = view1;
        while (tempView0 != null && tempView0.getParent() instanceof View) {
            view0Parents.add(tempView0);
            tempView0 = (View) tempView0.getParent();
        }
        while (tempView1 != null && tempView1.getParent() instanceof View) {
            view1Parents.add(tempView1);
            tempView1 = (View) tempView1.getParent();
        }
        int diff = view0Parents.size() - view1Parents.size();
        int i0 = diff > 0 ? diff : 0;
        int i1 = diff < 0 ? -diff : 0;
        while (!Objects.equals(view0Parents.get(i0), view1Parents.get(i1))) {
            ++i0;
            ++i1;
            // If the aligned walk runs off either chain without finding a shared entry, the views
            // are logged and treated as equal, so getReactiveViews keeps both as top views.
            if (i0 >= view0Parents.size() || i1 >= view1Parents.size()) {
                AppLogger.tag("CustomizedTouchManager").error("indexOutOfBoundsException occur!");
                return 0;
            }
        }
        --i0;
        --i1;
        // Only translationZ is read, so elevation and child drawing order do not affect the
        // result.
        return Float.compare(view1Parents.get(i1).getTranslationZ(),
                view0Parents.get(i0).getTranslationZ());
    }

    /**
     * Returns every hit view that ties with the topmost one, with x and y in screen coordinates.
     * Example: hits on three sibling branches with translationZ 4, 4 and 1 sort as 4, 4, 1, and
     * the two views at 4 are returned. No hits gives an empty list.
     */
    private List<View> getReactiveViews(List<View> touchableList, float x, float y) {
        LinkedList<View> list = new LinkedList<>();
        LinkedList<View> res = new LinkedList<>();
        // 第一步：过滤出可以消耗该touch事件的view
        for (View view : touchableList) {
            if (isInView(view, x, y)) {
                list.add(view);
            }
        }
        if (list.isEmpty()) {
            return res;
        }
        // 第二步，选出最上层的view，先对可以消耗事件的view做一次排序
        Collections.sort(list, new Comparator<View>() {
            @Override
            public int compare(View o1, View o2) {
                return compareLevel(o1, o2);
            }
        });
        // 第三部，选出所有Z值最高的view
        View onTopView = list.getFirst();
        for (View view : list) {
            if (onTopView == view || compareLevel(view, onTopView) == 0) {
                res.add(view);
            }
        }
        return res;
    }

    /**
     * A view is hit only if it is a ViewElement in SHOW and is VISIBLE. Example: a view at screen
     * (100, 200) measured 50 by 40 accepts x from 100 to 150 and y from 200 to 240, edges
     * included.
     */
    private boolean isInView(View view, float x, float y) {

        boolean res = false;
        if (view == null || !isShow(view)) {
            return res;
        }
        if (view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0], top = location[1];
            int right = left + view.getMeasuredWidth(), bottom = top + view.getMeasuredHeight();
            boolean contain = false;
            // Touch delegate regions widen the hit area and are tested with the same screen point
            // truncated to int. Rect.contains leaves out the right and bottom edges, unlike the
            // bounds test.
            if (view instanceof ViewElement) {
                for (Rect region : ((ViewElement) view).getSystemTouchDelegateRegions()) {
                    contain |= region.contains((int) x, (int) y);
                }
            }
            // && binds tighter than ||, so the point passes if it lies inside the measured bounds
            // or inside any delegate region.
            res = y >= top && y <= bottom && x >= left && x <= right || contain;
        }
        return res;
    }

    /**
     * Example: a view on screen at (300, 500) under a root at (0, 100) gives (300, 400).
     * Subtracting this from a root-relative point yields a view-relative point.
     */
    private int[] getOffsetInRoot(View view, View rootView) {
        int[] viewLocation = new int[2];
        int[] rootLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        rootView.getLocationOnScreen(rootLocation);
        return new int[]{viewLocation[0] - rootLocation[0], viewLocation[1] - rootLocation[1]};
    }

    /**
     * Null and any View that is not a ViewElement fail the instanceof test, so neither counts as
     * shown.
     */
    private boolean isShow(View view) {
        return view instanceof ViewElement && Objects.equals(((ViewElement) view).getViewLifeCycle(), ViewLifeCycle.SHOW);
    }

    /**
     * Returns true if any target view consumed its synthesized event. Each forwarded event carries
     * a single pointer and is relabelled as a plain DOWN, UP, MOVE or CANCEL.
     */
    public boolean dispatchTouchEvent(List<View> touchableList, MotionEvent motionEvent, View rootView) {
        // downTime, eventTime and metaState are copied unchanged into every synthesized event, so
        // targets see the timing of the original gesture.
        boolean res = false;
        int actionMasked = motionEvent.getActionMasked();
        int actionIndex = motionEvent.getActionIndex();
        long downTime = motionEvent.getDownTime();
        long eventTime = motionEvent.getEventTime();
        int metaState = motionEvent.getMetaState();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The pointer's position is treated as relative to rootView. Adding rootView's
                // screen position gives the screen point that isInView compares against.
                float x = motionEvent.getX(actionIndex);
                float y = motionEvent.getY(actionIndex);
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);
                List<View> views = getReactiveViews(touchableList, x + location[0], y + location[1]);
                for (View view : views) {
                    boolean flag = false;
                    // A target already held by any pointer ends the whole call with false. This
                    // skips the remaining targets and discards res, even if an earlier target in
                    // this loop consumed its DOWN.
                    for (ViewMotion viewMotion : currentDownViews) {
                        if (Objects.equals(viewMotion.viewReference, view)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        return false;
                    }
                    // The position is shifted by the view's on-screen offset from rootView.
                    int[] offset = getOffsetInRoot(view, rootView);
                    MotionEvent event = MotionEvent.obtain(downTime, eventTime,
                            MotionEvent.ACTION_DOWN, x - offset[0], y - offset[1],
                            metaState);
                    res |= view.dispatchTouchEvent(event);
                    event.recycle();
                    // The pointer id is stored rather than the index, because indexes shift as
                    // other pointers go up while ids stay fixed for the gesture. The record is
                    // added whether or not the view consumed the DOWN.
                    int motionEventId = motionEvent.getPointerId(actionIndex);
                    currentDownViews.add(new ViewMotion(view, motionEventId));
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                float x = motionEvent.getX(actionIndex);
                float y = motionEvent.getY(actionIndex);
                int motionEventId = motionEvent.getPointerId(actionIndex);
                // Matching records are copied out first, so removing them from currentDownViews
                // does not disturb the loop over it.
                List<ViewMotion> motions = new ArrayList<>();
                for (ViewMotion viewMotion : currentDownViews) {
                    if (viewMotion.motionEventId == motionEventId) {
                        motions.add(viewMotion);
                    }
                }
                for (ViewMotion viewMotion : motions) {
                    View view = viewMotion.viewReference;
                    // A view no longer in touchableList is skipped before the remove, so its
                    // record stays in currentDownViews.
                    if (!touchableList.contains(view)) {
                        continue;
                    }
                    // A view that has left SHOW gets no UP, but its record is still removed.
                    // Example: a pointer at (320, 450) in rootView over a view offset by (300,
                    // 400) arrives as (20, 50).
                    if (isShow(viewMotion.viewReference)) {
                        int[] offset = getOffsetInRoot(view, rootView);
                        MotionEvent event = MotionEvent.obtain(downTime, eventTime,
                                MotionEvent.ACTION_UP, x - offset[0],
                                y - offset[1], metaState);
                        res |= view.dispatchTouchEvent(event);
                        event.recycle();
                    }
                    currentDownViews.remove(viewMotion);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Iterator<ViewMotion> iterator = currentDownViews.iterator();
                while (iterator.hasNext()) {
                    ViewMotion viewMotion = iterator.next();
                    float x = 0, y = 0;
                    // Each record looks up its own pointer id. A result of -1 means that pointer
                    // is absent from this event, and the record is kept.
                    int index = motionEvent.findPointerIndex(viewMotion.motionEventId);
                    if (index == -1) {
                        continue;
                    }
                    x = motionEvent.getX(index);
                    y = motionEvent.getY(index);
                    View view = viewMotion.viewReference;
                    if (!touchableList.contains(view)) {
                        continue;
                    }
                    if (isShow(viewMotion.viewReference)) {
                        int[] offset = getOffsetInRoot(view, rootView);
                        MotionEvent event =
                                MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE,
                                        x - offset[0], y - offset[1], metaState);
                        res |= view.dispatchTouchEvent(event);
                        event.recycle();
                    } else {
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        // A view that left SHOW is dropped without a CANCEL, and a later UP for
                        // its pointer no longer reaches it.
                        iterator.remove();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Each held view that is still shown gets the cancel, so it can end its press.
                for (ViewMotion viewMotion : currentDownViews) {
                    View view = viewMotion.viewReference;
                    int index = motionEvent.findPointerIndex(viewMotion.motionEventId);
                    if (index != -1 && touchableList.contains(view) && isShow(view)) {
                        int[] offset = getOffsetInRoot(view, rootView);
                        MotionEvent event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_CANCEL,
                                motionEvent.getX(index) - offset[0], motionEvent.getY(index) - offset[1], metaState);
                        res |= view.dispatchTouchEvent(event);
                        event.recycle();
                    }
                }
                // Every record is dropped after the loop, including those whose view was skipped,
                // so the next DOWN starts with no held views.
                currentDownViews.clear();
                break;
            }
        }
        return res;
    }
}
