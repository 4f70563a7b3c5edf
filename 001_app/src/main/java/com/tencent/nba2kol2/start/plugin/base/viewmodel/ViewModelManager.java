/*
 * Declares how lifecycle view models are added, removed and read back as a Set, so each model
 * appears at most once.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import java.util.Set;

public interface ViewModelManager {

    public void addViewModel(CustomizedLifeCycleViewModel viewModel);

    public void removeViewModel(CustomizedLifeCycleViewModel viewModel);

    public Set<CustomizedLifeCycleViewModel> getViewModels();
}
