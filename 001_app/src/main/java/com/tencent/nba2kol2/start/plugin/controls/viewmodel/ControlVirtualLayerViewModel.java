/*
 * Keeps the on-screen controls in step with the game's scene and state. It listens to
 * ControlsDataContainer on keys 0 and 2. On each GameSceneData update it rebuilds the whole set of
 * control view models when the scene id changes; when only the state id changes, it re-labels the
 * controls and shows or hides them. currentSceneControls holds every control built for the scene,
 * keyed by controller instance id. currentStateControls is the subset the current state shows, and
 * onShow re-displays it.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout;
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataContainer;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataListener;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.GameSceneData;
import com.tencent.nba2kol2.start.plugin.databinding.LayoutControlLayerBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;
import com.tencent.nba2kol2.start.plugin.table.query.TableQueryProvider;
import com.tencent.nba2kol2.start.plugin.table.query.VirtualControlTableQuery;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ControlVirtualLayerViewModel extends VirtualLayerViewModel implements ControlsDataListener {
    Map<Integer, ControlViewModel> currentSceneControls = new HashMap<>();
    Set<ControlViewModel> currentStateControls = new HashSet<>();
    protected int virtualLayerId;
    private int groupId;
    /**
     * Both ids start at 0, so a first update carrying scene 0 and state 0 matches them and builds
     * nothing.
     */
    private int sceneId = 0;
    private int stateId = 0;
    /**
     * Gates only the show() call in stateChanged; hiding still happens, and onShow ignores this
     * flag.
     */
    private boolean canShowFlag = true;
    private NBA2KOL2VirtualLayout layout;

    public ControlVirtualLayerViewModel(Context context) {
        // Defaults to layer 1, group 1 and a null layout, which is then handed to every
        // ControlViewModelProvider.create call.
        this(context, 1, 1, null);
    }

    public ControlVirtualLayerViewModel(Context context, int virtualLayerId, int groupId, NBA2KOL2VirtualLayout layout) {
        super(context);
        this.virtualLayerId = virtualLayerId;
        this.groupId = groupId;
        this.layout = layout;
    }

    /**
     * Builds one view model per distinct controller instance in the group's mappings for the new
     * scene, then applies the given state. Because stateChanged records stateId, the state check
     * that follows in notifyGameDataChange sees no change.
     */
    private void sceneChanged(int groupId, int sceneId, int stateId) {
        List<VirtualController.InstanceMapping> mappings = TableQueryProvider
                .get(VirtualControlTableQuery.class)
                .getControlInstanceMappings(groupId, sceneId);
        this.sceneId = sceneId;

        // Removal walks the old map before it is cleared, since clearing first would lose the
        // references needed to remove the views.
        for (ControlViewModel viewModel: currentSceneControls.values()) {
            removeViewModel(viewModel);
        }
        currentSceneControls.clear();
        currentStateControls.clear();

        for (VirtualController.InstanceMapping mapping : mappings) {
            int instanceId = mapping.getControllerInstanceID();
            // The mapping list can name an instance more than once, and only its first occurrence
            // builds a view model. If the provider returns null, the id stays unmapped, so a later
            // duplicate tries again and stateChanged skips it.
            if (!currentSceneControls.containsKey(instanceId)) {
                VirtualController.ControllerInstance instance = TableQueryProvider
                        .get(VirtualControlTableQuery.class)
                        .getControllerInstance(instanceId);
                ControlViewModel viewModel = ControlViewModelProvider.create(context, instance, layout);
                if (viewModel != null) {
                    addViewModel(viewModel);
                    currentSceneControls.put(instanceId, viewModel);
                }
            }
        }
        invalidateView();
        stateChanged(groupId, sceneId, stateId);
    }

    /**
     * Sets the state's image and name on each scene control it maps, and shows the control unless
     * canShowFlag is off. Instances mapped in the state but never built for the scene are ignored.
     */
    private void stateChanged(int groupId, int sceneId, int stateId) {
        this.stateId = stateId;
        List<VirtualController.InstanceMapping> mappings = TableQueryProvider
                .get(VirtualControlTableQuery.class)
                .getControlInstanceMappings(groupId, sceneId, stateId);

        Set<Integer> instanceIds = new HashSet<>();

        for (VirtualController.InstanceMapping mapping : mappings) {
            int instanceId = mapping.getControllerInstanceID();
            instanceIds.add(instanceId);

            if (currentSceneControls.containsKey(instanceId)) {
                ControlViewModel viewModel = currentSceneControls.get(instanceId);

                viewModel.setMainImage(mapping.getImage());
                viewModel.setMainText(mapping.getName());

                if (canShowFlag) {
                    viewModel.show();
                }
                currentStateControls.add(viewModel);
            }
        }

        // Scene controls absent from this state's mappings are hidden and dropped from the
        // state set.
        for (Map.Entry<Integer, ControlViewModel> entry : currentSceneControls.entrySet()) {
            int instanceId = entry.getKey();
            if (!instanceIds.contains(instanceId)) {
                // Remove current state controls
                entry.getValue().hide();
                currentStateControls.remove(entry.getValue());
            }
        }
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup layoutRoot) {
        return LayoutControlLayerBinding.inflate(getLayoutInflater(), layoutRoot, true);
    }

    @Override
    public void onInit() {
        ControlsDataContainer container = ControlsDataContainer.getInstance();
        // Registers before the base init runs; onDestroy removes the same listener.
        container.addListener(0, this);
        container.addListener(2, this);

        super.onInit();
    }

    @Override
    public void onDestroy() {
        ControlsDataContainer.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void notifyGameDataChange(GameData data) {
        if (data instanceof GameSceneData) {
            GameSceneData gameSceneData = (GameSceneData) data;

            int newScene = gameSceneData.getGameScene();
            int newState = gameSceneData.getGameState();

            // Example: at scene 3/state 1, an update to scene 4/state 2 rebuilds and sets stateId
            // to 2, so the state branch is skipped. An update to scene 3/state 5 runs only
            // stateChanged.
            if (newScene != sceneId) {
                // Scene id changed
                sceneChanged(groupId, newScene, newState);
            }

            if (stateId != newState) {
                // State id changed
                stateChanged(groupId, newScene, newState);
            }
        }
    }

    public void setCanShowFlag(boolean flag) {
        this.canShowFlag = flag;
    }

    @Override
    public void onShow() {
        for (ControlViewModel vm : currentStateControls) {
            vm.show();
        }
    }
}
