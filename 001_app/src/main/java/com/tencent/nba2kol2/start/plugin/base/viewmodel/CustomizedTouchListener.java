/*
 * Touch listener that also keeps the views registered as touchable.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.view.View;

import java.util.List;

public interface CustomizedTouchListener extends View.OnTouchListener {
    void addTouchable(View view);

    List<View> getTouchable();
}
