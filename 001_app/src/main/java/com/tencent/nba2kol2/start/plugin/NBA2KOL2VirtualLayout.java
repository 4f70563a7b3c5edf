/*
 * Hosts the game's virtual on-screen controls on top of StartVirtualLayout and reacts to game data
 * arriving through ControlsDataContainer. onInitLayoutIdMap measures the screen, attaches the
 * container to the default data dispatcher and maps scene 0 to an empty layout. onInit loads
 * render resources, registers this view with the container under keys 1 and 2, and builds one
 * ControlVirtualLayerViewModel per configured layer under a single root view model. Extra JSON
 * from the host goes through onUpdateExtra to the dispatcher, and data delivered to
 * notifyGameDataChange shows or hides layers or runs instant actions.
 */
package com.tencent.nba2kol2.start.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.tencent.nba2kol2.start.plugin.base.gamedata.DataDispatcher;
import com.tencent.nba2kol2.start.plugin.base.gamedata.DataDispatcherProvider;
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ActionMappingData;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataContainer;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataListener;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.UIData;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.UIOperationData;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ActionExecutor;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScreenUtil;
import com.tencent.nba2kol2.start.plugin.log.NLog;
import com.tencent.nba2kol2.start.plugin.table.ResourceTable;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;
import com.tencent.nba2kol2.start.plugin.table.query.TableQueryProvider;
import com.tencent.nba2kol2.start.plugin.table.query.VirtualControlTableQuery;
import com.tencent.start.uicomponent.StartVirtualLayout;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Virtual control layout of the plugin
 */
public class NBA2KOL2VirtualLayout extends StartVirtualLayout implements ControlsDataListener {

    /**
     * Holds the root view models built in initVirtualControls. Each onInit call appends one more
     * entry, and nothing in this class removes entries.
     */
    List<VirtualLayerViewModel> layers = new ArrayList<>();

    /**
     * Maps each layer ID from the virtual control table to its view model. A duplicate ID would
     * overwrite the earlier entry, leaving only the last one reachable for visibility changes.
     */
    private HashMap<Integer, ControlVirtualLayerViewModel> CVirtualLayers = new HashMap<>();

    /**
     * The layout whose controls were set up last (onInit).
     */
    public static NBA2KOL2VirtualLayout self;

    public NBA2KOL2VirtualLayout(Context context) {
        super(context);
    }

    public NBA2KOL2VirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBA2KOL2VirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the scene-to-layout map used by the base class. Only scene 0 is mapped, to an empty
     * layout, while the controls themselves are added in code by initVirtualControls.
     */
    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, final int startName) {
        setNeedMouseMove(false);
        NLog.init(context);
        AppLogger.tag("AAR Version").log("2.0.0.48");
        // A nonzero start scene id is only logged. Setup continues, and the returned map still
        // contains scene 0 alone.
        if (startName != 0) {
            AppLogger.logFormat("Invalid start scene id %d", startName);
        }

        SparseIntArray array = new SparseIntArray();
        array.put(0, R.layout.empty_layout);

        // 初始化分辨率
        ScreenUtil.getInstance().calculateScreenSize(context);

        // 初始化数据分发监听
        DataDispatcher dataDispatcher = DataDispatcherProvider.getInstance().getDefaultDataDispatcher();
        // Attaches the shared container to the default dispatcher, which is the same dispatcher
        // that onUpdateExtra feeds.
        dataDispatcher.addListener(ControlsDataContainer.getInstance());

        return array;
    }


    @Override
    public void onInit(Context context) {
        // self is overwritten on every onInit, so with more than one layout instance it refers to
        // the most recently initialised one.
        self = this;
        // step1. 渲染资源初始化
        ResourceTable.initialize(context);

        // step2. 初始化虚拟控件数据
        ControlsDataContainer dataContainer =  ControlsDataContainer.getInstance();
        // The container's listeners are cleared before this view registers under keys 2 and 1. A
        // repeated onInit therefore starts from the cleared set instead of adding to it.
        dataContainer.clearListener();
        dataContainer.addListener(2,this);
        dataContainer.addListener(1,this);


        // step3. 初始化虚拟按键布局
        initVirtualControls(context);
    }

    private void initVirtualControls(Context context) {

        // Default
        VirtualLayerViewModel defaultVirtualLayerVM = new VirtualLayerViewModel(context);

        // ControlVirtualLayer
        List<VirtualController.VirtualLayer> virtualLayers = TableQueryProvider.get(VirtualControlTableQuery.class).getVirtualLayers();
        for (VirtualController.VirtualLayer layer : virtualLayers) {
            // Each configured layer becomes a ControlVirtualLayerViewModel that starts on the
            // layer's default group and is given this layout as its owner. It is then nested under
            // the root view model and indexed in CVirtualLayers by its ID.
            VirtualLayerViewModel controlVirtualLayerVM = new ControlVirtualLayerViewModel(context, layer.getID(), layer.getDefaultGroup(), this);
            CVirtualLayers.put(layer.getID(), (ControlVirtualLayerViewModel) controlVirtualLayerVM);
            defaultVirtualLayerVM.addViewModel(controlVirtualLayerVM);
            // The layer ID also serves as the z value, so layers are stacked in ID order.
            controlVirtualLayerVM.setZ(layer.getID());
        }

        // 设置布局，Default添加到布局中
        defaultVirtualLayerVM.init((ViewGroup) root);
        defaultVirtualLayerVM.show();
        // Only the root view model is stored in layers. Individual layers are reached through
        // CVirtualLayers.
        layers.add(defaultVirtualLayerVM);
    }

    /**
     * 隐藏/展示第一个可隐藏的虚拟按键层
     * @param visibility 0 展示 / 4 隐藏
     */
    public void changeGamePadVisibility(int visibility) {
        // Table order decides which layer is affected. The loop stops at the first layer whose
        // CanHide is YES, so later hideable layers keep their visibility, and a table with no
        // hideable layer changes nothing.
        List<VirtualController.VirtualLayer> virtualLayers = TableQueryProvider.get(VirtualControlTableQuery.class).getVirtualLayers();
        for (VirtualController.VirtualLayer layer : virtualLayers) {
            if (Objects.equals(layer.getCanHide(), Keywords.CanHide.YES)) {
                changeVirtualLayerVisibility(layer.getID(), visibility);
                break;
            }
        }
    }

    public void changeVirtualLayerVisibility(int layerId, int visibility) {
        // An unknown layer ID is ignored silently, because get returns null for it.
        ControlVirtualLayerViewModel defaultVirtualLayerVM = CVirtualLayers.get(layerId);
        if (defaultVirtualLayerVM != null) {
            // The values match Android View.VISIBLE (0) and View.INVISIBLE (4). View.GONE (8) or
            // any other value is only logged and leaves the layer unchanged.
            switch (visibility) {
                case 4:
                    // The can-show flag is set before hide or show, so it already holds the new
                    // state when the view model changes visibility.
                    defaultVirtualLayerVM.setCanShowFlag(false);
                    defaultVirtualLayerVM.hide();
                    break;
                case 0:
                    defaultVirtualLayerVM.setCanShowFlag(true);
                    defaultVirtualLayerVM.show();
                    break;
                default:
                    AppLogger.tag("NBA2KOL2VirtualLayout").logf("unsupported visibility type: %s ", visibility);
            }
        }
    }

    public void invokeShowTip(int key) {
        // Exposes the base class's showTip publicly and passes the key on unchanged.
        showTip(key);
    }

    public void invokeVirtualCustomKey(int key, int info, boolean isDown) {
        // Forwards a custom key press or release to onVirtualCustomKey, with its info value and
        // down flag unchanged.
        onVirtualCustomKey(key, info, isDown);
    }

    @Override
    public boolean loadScene(String gameName, int sceneMode, int startSceneId, boolean editing, boolean caching) {
        // The base class does the loading. This override only logs the game name, scene id and
        // result, then returns that result unchanged.
        boolean ret = super.loadScene(gameName, sceneMode, startSceneId, editing, caching);
        AppLogger.tag("GameData").log("loadScene gameId:" + gameName + "loadScene sceneId:" + startSceneId + ", ret :" + ret);
        return ret;
    }

    /**
     * 虚拟界面切换
     *
     * @param old 当前界面
     * @param nw  需要设置的界面
     */
    @Override
    public void onChangeLayout(int old, int nw) {
        // This override only logs the switch and changes no layer visibility or view model.
        AppLogger.tag("GameData").log("onChangeLayout old:" + old + ", new : " + nw);

    }


    /**
     * 虚拟扩展数据Json
     *
     * @param ext 扩展信息（Json）
     */
    @Override
    public void onUpdateExtra(String ext) {
        // 不打印空字符log
        if ("".equals(ext)) {
            // The early return also stops an empty string from reaching the dispatcher. A null ext
            // is not equal to "" and goes on.
            return;
        }
        AppLogger.logMessage(ext);
        DataDispatcher dataDispatcher = DataDispatcherProvider.getInstance().getDefaultDataDispatcher();
        AppLogger.tag("GameData").log("onUpdateExtra :" + ext);
        // Hands the raw JSON to the default dispatcher, the same one ControlsDataContainer was
        // attached to in onInitLayoutIdMap.
        dataDispatcher.onUpdateExtra(ext);
    }


    @Override
    public void notifyGameDataChange(GameData gameData) {
        if (gameData instanceof UIOperationData) {
            UIOperationData uiOperationData = (UIOperationData) gameData;
            // Only operation type 0 is handled here; other UIOperationData types are ignored.
            if (uiOperationData.getUIOperationType() == 0) {
                SparseArray<UIData> uiTypeData = uiOperationData.getUiTypeData();
                // 第一个启用的UI数据隐藏其对应的层，否则展示全部层
                for(int i = 0; i < uiTypeData.size(); ++i) {
                    // For example, if the second entry is enabled with data [3, 5], layers 3 and 5
                    // are hidden and the method returns. Later entries are then not checked and no
                    // layer is shown.
                    if(uiTypeData.valueAt(i).getValue()) {
                        for (int j = 0; j < uiTypeData.valueAt(i).getData().size(); ++j) {
                            changeVirtualLayerVisibility(uiTypeData.valueAt(i).getData().get(j), 4);
                        }
                        return;
                    }
                }
                // This is reached only when no entry is enabled, including when the array is
                // empty. Every known layer is then shown and its can-show flag set.
                for(int virtualLayerId : CVirtualLayers.keySet()) {
                    changeVirtualLayerVisibility(virtualLayerId, 0);
                }
            }
        } else if (gameData instanceof ActionMappingData) {
            ActionMappingData actionMappingData = (ActionMappingData)gameData;
            // Keys 0 and 25 are excluded, so they never reach ActionExecutor. Any other key is
            // executed at once.
            if(actionMappingData.getInstantActionKeyboard() != 0 && actionMappingData.getInstantActionKeyboard() != 25) {
                ActionExecutor.executeInstantAction(actionMappingData.getInstantActionKeyboard());
            }

        }
    }
}
