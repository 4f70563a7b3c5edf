/*
 * Declares lifecycle calls: init into a parent ViewGroup, plus hide, show and destroy.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.view.ViewGroup;

public interface ViewLifeCycleManager {

    void init(ViewGroup parent);

    void hide();

    void show();

    void destroy();
}
