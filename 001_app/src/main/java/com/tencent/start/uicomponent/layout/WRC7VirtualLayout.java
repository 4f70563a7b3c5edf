/*
 * Sets up a virtual layout with two layout resources under keys 0 and 1 and clears
 * secondPointEnabled in onInit. Its remaining hooks are empty.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

public class WRC7VirtualLayout extends StartVirtualLayout {

    public WRC7VirtualLayout(Context context) {
        super(context);
    }

    public WRC7VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WRC7VirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        this.secondPointEnabled = false;// 关闭默认保底操作
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneId) {
        // Keys other than 0 and 1 have no entry. The scene argument is ignored, so the same
        // two-entry map comes back every time.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, R.layout.layout_start_game_200082_scene_0);
        sparseIntArray.put(1, R.layout.layout_start_game_200082_scene_1);
        return sparseIntArray;
    }

    @Override
    public void onChangeLayout(int sceneId, int lastSceneId) {
    }

    @Override
    public void onUpdateExtra(String extras) {

    }

}
