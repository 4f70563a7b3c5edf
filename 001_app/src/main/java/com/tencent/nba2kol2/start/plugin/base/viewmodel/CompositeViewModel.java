/*
 * Groups child view models and drives them from its own lifecycle. Each child is kept with a
 * state. addViewModel marks a child adding. updateChildrenView, run from onInit or invalidateView,
 * initialises adding children into this model's root view and marks them active; it also detaches
 * the views of children marked removing and drops those entries. Show, hide, destroy and the
 * touchable list reach only active children, so a newly added child stays out of them until the
 * next update.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** 多个viewModel的组合.
 *
 */
public abstract class CompositeViewModel extends CustomizedLifeCycleViewModel implements ViewModelManager{
    /**
     * Keys are the child models; values are their states.
     */
    Map<CustomizedLifeCycleViewModel, ViewModelState> viewModels = new HashMap<>();

    public CompositeViewModel(Context context) {
        super(context);
    }

    private void removeViewFromRoot(BaseViewModel model) {
        View view = model.getView();
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }
    }

    @Override
    public void addViewModel(CustomizedLifeCycleViewModel viewModel) {
        // Adding the same instance again is logged and ignored, and the child keeps its current
        // state.
        if (viewModels.containsKey(viewModel)) {
            AppLogger.tag("addViewModel").log("Already has the view model instance");
        } else {
            viewModels.put(viewModel, ViewModelState.adding);
        }
    }

    @Override
    public List<View> getTouchable() {
        // Starts from this model's own touchables and appends each active child's list.
        List<View> touchable = new ArrayList<>(touchableViews);
        for (CustomizedLifeCycleViewModel viewModel : getViewModels()){
            touchable.addAll(viewModel.getTouchable());
        }
        return touchable;
    }

    @Override
    public Set<CustomizedLifeCycleViewModel> getViewModels() {
        Set<CustomizedLifeCycleViewModel> viewModelSet = new HashSet<>();
        for (CustomizedLifeCycleViewModel viewModel : viewModels.keySet()) {
            if (viewModels.get(viewModel) == ViewModelState.active) {
                viewModelSet.add(viewModel);
            }
        }
        return viewModelSet;
    }

    public void invalidateView() {
        updateChildrenView();
    }

    @Override
    public void onDestroy() {
        for (CustomizedLifeCycleViewModel viewModel : getViewModels()) {
            viewModel.destroy();
        }
    }

    @Override
    public void onHide() {
        for (CustomizedLifeCycleViewModel viewModel : getViewModels()) {
            viewModel.hide();
        }
    }

    @Override
    public void onInit() {
        updateChildrenView();
    }

    @Override
    public void onShow() {
        for (CustomizedLifeCycleViewModel viewModel : getViewModels()) {
            viewModel.show();
        }
    }

    @Override
    public void removeViewModel(CustomizedLifeCycleViewModel viewModel) {
        // A child still marked adding was never initialised, so it is just dropped. An active one
        // is destroyed now, and its view is detached on the next updateChildrenView.
        if (viewModels.get(viewModel) == ViewModelState.adding) {
            viewModels.remove(viewModel);
        } else if (viewModels.containsKey(viewModel)) {
            viewModel.destroy();
            viewModels.put(viewModel, ViewModelState.removing);
        } else {
            AppLogger.tag("removeViewModel").log("Cannot find the view model to remove");
        }
    }

    public void updateChildrenView() {
        // Requires createView to have run, since the root comes from the binding.
        View rootView = viewBinding.getRoot();
        if (rootView instanceof ViewGroup) {
            for (Map.Entry<CustomizedLifeCycleViewModel, ViewModelState> entry : viewModels.entrySet()) {
                switch (entry.getValue()) {
                    case adding:
                        entry.getKey().init((ViewGroup) rootView);
                        // Replacing the value of an existing key is not a structural change, so
                        // the loop can continue.
                        viewModels.put(entry.getKey(), ViewModelState.active);
                        break;
                    case removing:
                        removeViewFromRoot((BaseViewModel) entry.getKey());
                        break;
                }
            }
            // Entries are removed through the iterator, after the first loop has detached their
            // views.
            Iterator<Map.Entry<CustomizedLifeCycleViewModel, ViewModelState>> iterator = viewModels.entrySet().iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().getValue(), ViewModelState.removing)) {
                    iterator.remove();
                }
            }
        } else {
            AppLogger.tag("ControlElementViewModel").log("Root view is not ViewGroup!");
        }
    }

    public enum ViewModelState {
        inactive,
        adding,
        active,
        removing
    }
}
