/*
 * Read-only queries over the virtual controller tables. Each one fetches a cached record list
 * through getData and scans it in order, so results follow table order. Scene mappings select
 * instance mappings, and controller instances point to PAG mappings. Button, joystick and toggle
 * interactives form chains: start records are flagged IsStart, and each record's Destination holds
 * child IDs as comma-separated text, where a lone 0 ends the chain. Single-record lookups return
 * null on a miss, and list lookups return an empty list.
 */
package com.tencent.nba2kol2.start.plugin.table.query;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.ControllerType;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.ButtonInteractive;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.ComplexInteractive;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.ControllerInstance;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.InstanceMapping;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.JoystickInteractive;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.OutputChain;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.PAG;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.PAGMapping;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.SceneMapping;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.ToggleInteractive;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController.VirtualLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class VirtualControlTableQuery extends AbstractTableQuery {

    // Finds the first SceneMapping for group, scene and state and collects the InstanceMappings it references.
    public List<InstanceMapping> getControlInstanceMappings(int group, int scene, int state) {
        SceneMapping v = SceneMapping.getDefaultInstance();
        List<SceneMapping> sceneMappingList = getData(v);

        SceneMapping sceneMapping = null;

        // Only the first row in table order with this group, scene and state is used.
        for (SceneMapping sm : sceneMappingList) {
            if (sm.getScene() == scene
            && sm.getState() == state
                    && sm.getGroup() == group) {
                sceneMapping = sm;
                break;
            }
        }
        if (sceneMapping == null) return Collections.emptyList();

        // The ID string is parsed with spitToIntList, and pieces that do not parse are skipped.
        List<Integer> instanceMappingIDs = spitToIntList(sceneMapping.getInstanceMappingID());
        List<InstanceMapping> ans = new ArrayList<>();
        List<InstanceMapping> instanceMappingList = getData(InstanceMapping.getDefaultInstance());

        // Output is grouped by ID in listed order, with every row that shares an ID included. For
        // "5,2" and rows 2a, 5a, 5b the result is [5a, 5b, 2a]. An ID listed twice adds its rows
        // twice.
        for (Integer instanceMappingID : instanceMappingIDs) {
            List<InstanceMapping> ims = new ArrayList<>();
            for (InstanceMapping im : instanceMappingList) {
                // The Integer is unboxed here, so IDs are compared by value.
                if (im.getInstanceMappingID() == instanceMappingID) {
                    ims.add(im);
                }
            }
            ans.addAll(ims);
        }

        return ans;
    }

    /**
     * Collects the InstanceMappings referenced by all SceneMappings of the given group and scene.
     *
     * @param group the scene mapping group
     * @param scene the scene
     * @return the matching instance mappings
     */
    public List<InstanceMapping> getControlInstanceMappings(int group, int scene) {
        SceneMapping v = SceneMapping.getDefaultInstance();
        List<SceneMapping> sceneMappingList = getData(v);

        List<SceneMapping> ans1 = new ArrayList<>();
        // Every state of the scene is taken, unlike the three-argument overload, which stops at
        // the first row.
        for (SceneMapping sm : sceneMappingList) {
            if (sm.getScene() == scene
                    && sm.getGroup() == group) {
                ans1.add(sm);
            }
        }

        // union for instance id set
        List<Integer> ans2 = new ArrayList<>();
        // Merges IDs in first-seen order without duplicates. For mappings "1,2" and "2,3" the list
        // becomes [1, 2, 3]. contains is a linear scan, so the merge grows quadratically with the
        // ID count.
        for (SceneMapping sceneMapping : ans1) {
            List<Integer> instanceMappingIDs = spitToIntList(sceneMapping.getInstanceMappingID());
            for (Integer instanceMappingID : instanceMappingIDs) {
                if (ans2.contains(instanceMappingID)) continue;
                ans2.add(instanceMappingID);
            }
        }

        List<InstanceMapping> ans3 = new ArrayList<>();
        List<InstanceMapping> instanceMappingList = getData(InstanceMapping.getDefaultInstance());

        // Because the IDs are unique, each InstanceMapping row appears at most once unless the
        // table itself repeats it.
        for (Integer instanceMappingID : ans2) {
            List<InstanceMapping> ims = new ArrayList<>();
            for (InstanceMapping im : instanceMappingList) {
                if (im.getInstanceMappingID() == instanceMappingID) {
                    ims.add(im);
                }
            }
            ans3.addAll(ims);
        }

        return ans3;
    }

    /**
     * Returns the first row with this record ID, or null.
     */
    public ButtonInteractive getButtonInteractiveById(int id) {
        ButtonInteractive target = null;

        List<ButtonInteractive> buttonInteractiveList = getData(ButtonInteractive.getDefaultInstance());
        for (ButtonInteractive b : buttonInteractiveList) {
            if (b.getID() == id) {
                target = b;
                break;
            }
        }
        return target;
    }

    /**
     * Several rows can start chains for one interactive ID. All of them are returned in table
     * order.
     */
    public List<ButtonInteractive> getButtonInteractiveChainRootByInteractiveId(int interactiveId) {
        List<ButtonInteractive> buttonInteractives = getData(ButtonInteractive.getDefaultInstance());
        List<ButtonInteractive> ans = new ArrayList<>();

        for (ButtonInteractive buttonInteractive : buttonInteractives) {
            if (buttonInteractive.getInteractiveID() == interactiveId
                    && buttonInteractive.getIsStart()) {
                ans.add(buttonInteractive);
            }
        }

        return ans;
    }

    public List<Integer> getButtonInteractiveChildrenOfId(int targetID) {
        ButtonInteractive resource = getButtonInteractiveById(targetID);

        if (resource == null) return Collections.emptyList();
        else {
            // Only a lone 0 is treated as the end of a chain. "0" gives an empty list, "4,7" gives
            // [4, 7], and "3,0" comes back as [3, 0] with the 0 kept.
            List<Integer> ids = spitToIntList(resource.getDestination());

            // A single destination of 0 marks the end of the chain
            if (ids.size() == 1 && ids.contains(0)) {
                return Collections.emptyList();
            } else {
                return ids;
            }
        }
    }

    /**
     * Matches on InteractiveID, not on the record ID, and returns the first hit or null.
     */
    public ComplexInteractive getComplexInteractiveByInteractiveId(int InteractiveId) {
        List<ComplexInteractive> complexInteractives = getData(ComplexInteractive.getDefaultInstance());

        for (ComplexInteractive complexInteractive : complexInteractives) {
            if (complexInteractive.getInteractiveID() == InteractiveId)
                return complexInteractive;
        }

        return null;
    }

    /**
     * Lookup by record ID, returning null when no row matches.
     */
    public ControllerInstance getControllerInstance(int id) {
        List<ControllerInstance> controllerInstances = getData(ControllerInstance.getDefaultInstance());
        for (ControllerInstance controllerInstance : controllerInstances) {
            if (controllerInstance.getID() == id)
                return controllerInstance;
        }
        return null;
    }

    /**
     * First joystick row with this record ID, or null.
     */
    public JoystickInteractive getJoystickInteractiveById(int id) {
        List<JoystickInteractive> joystickInteractives = getData(JoystickInteractive.getDefaultInstance());
        for (JoystickInteractive joystickInteractive : joystickInteractives) {
            if (joystickInteractive.getID() == id)
                return joystickInteractive;
        }
        return null;
    }

    /**
     * Same root search as the button version, over the joystick table.
     */
    public List<JoystickInteractive> getJoystickInteractiveChainRootByInteractiveId(int interactiveId) {
        List<JoystickInteractive> joystickInteractives = getData(JoystickInteractive.getDefaultInstance());
        List<JoystickInteractive> ans = new ArrayList<>();

        for (JoystickInteractive joystickInteractive : joystickInteractives) {
            if (joystickInteractive.getInteractiveID() == interactiveId
                    && joystickInteractive.getIsStart()) {
                ans.add(joystickInteractive);
            }
        }

        return ans;
    }

    /**
     * Same end-of-chain rule as the button version: only a lone 0 becomes an empty list.
     */
    public List<Integer> getJoystickInteractiveChildrenOfId(int targetID) {
        JoystickInteractive resource = getJoystickInteractiveById(targetID);

        if (resource == null) return Collections.emptyList();
        else {
            List<Integer> ids = spitToIntList(resource.getDestination());

            // A single destination of 0 marks the end of the chain
            if (ids.size() == 1 && ids.contains(0)) {
                return Collections.emptyList();
            } else {
                return ids;
            }
        }
    }

    /**
     * Lookup by record ID. getOutputRootByOutputId instead groups rows by OutputID.
     */
    public OutputChain getOutputById(int id) {
        List<OutputChain> outputChains = getData(OutputChain.getDefaultInstance());
        for (OutputChain outputChain : outputChains) {
            if (outputChain.getID() == id) {
                return outputChain;
            }
        }
        return null;
    }

    /**
     * Among the rows that share an OutputID, the root is the one with the smallest record ID. For
     * IDs 12, 9 and 15 in table order, 12 seeds the answer, 9 replaces it, and 15 does not, so 9
     * is returned.
     */
    public OutputChain getOutputRootByOutputId(int outputId) {
        List<OutputChain> outputChains = getData(OutputChain.getDefaultInstance());

        // Orders output chains by id
        Comparator<OutputChain> sorter = new Comparator<OutputChain>() {
            @Override
            public int compare(OutputChain o1, OutputChain o2) {
                if (o1.getID() == o2.getID()) return 0;

                return o1.getID() - o2.getID();
            }
        };

        // The flag records whether any row has matched yet. The first match seeds ans without a
        // comparison.
        boolean flag = false;
        OutputChain ans = null;
        for (OutputChain tmp : outputChains) {
            if (tmp.getOutputID() == outputId) {
                if (!flag) {
                    flag = true;
                    ans = tmp;
                } else {
                    // comp between new and old
                    if (sorter.compare(tmp, ans) < 0) {
                        ans = tmp;
                    }
                }
            }
        }

        // Returns null when no row carries this OutputID.
        if (!flag) return null;
        else return ans;
    }

    /**
     * Matches on PAGID rather than on a record ID.
     */
    public PAG getPAGByPAGId(int id) {
        List<PAG> pags = getData(PAG.getDefaultInstance());
        for (PAG pag : pags) {
            if (pag.getPAGID() == id) {
                return pag;
            }
        }
        return null;
    }

    public List<PAGMapping> getPAGMappingByControlInstancePart(int instanceId, ControllerType controllerType,
                                                               Keywords.ControlPart part) {
        // Works in two steps: the instance supplies a PAGMappingID, and the rows with that ID are
        // then filtered by controller type and part.
        ControllerInstance controllerInstance = getControllerInstance(instanceId);

        // An unknown instance ID yields an empty list rather than null.
        if (controllerInstance == null) return Collections.emptyList();

        List<PAGMapping> pagMappingsAll = getPAGMappingByMappingId(controllerInstance.getPAGMappingID());
        List<PAGMapping> ans = new ArrayList<>();

        for (PAGMapping pagMapping : pagMappingsAll) {
            // Both enum fields must match, and order follows the PAGMapping table.
            if (Objects.equals(pagMapping.getControllerType(), controllerType)
                    && Objects.equals(pagMapping.getControllerPart(), part)) {
                ans.add(pagMapping);
            }
        }

        return ans;
    }

    /**
     * A mapping ID groups several rows, and all of them are returned.
     */
    public List<PAGMapping> getPAGMappingByMappingId(int mappingID) {
        List<PAGMapping> pagMappings = getData(PAGMapping.getDefaultInstance());
        List<PAGMapping> ans = new ArrayList<>();

        for (PAGMapping pagMapping : pagMappings) {
            if (pagMapping.getPAGMappingID() == mappingID) {
                ans.add(pagMapping);
            }
        }

        return ans;
    }

    /**
     * Lookup by record ID, returning null on a miss.
     */
    public ToggleInteractive getToggleInteractiveById(int id) {
        List<ToggleInteractive> buttonInteractiveList = getData(ToggleInteractive.getDefaultInstance());
        for (ToggleInteractive b : buttonInteractiveList) {
            if (b.getID() == id) {
                return b;
            }
        }
        return null;
    }

    /**
     * Gets the toggle interactives that start a chain for the given interactive id.
     *
     * @return List<ToggleInteractive> interactive controller data
     */
    public List<ToggleInteractive> getToggleInteractiveChainRootByInteractiveId(int interactiveId) {
        List<ToggleInteractive> toggleInteractives = getData(ToggleInteractive.getDefaultInstance());
        List<ToggleInteractive> ans = new ArrayList<>();

        // Only chain-start rows for this interactive ID are kept.
        for (ToggleInteractive toggleInteractive : toggleInteractives) {
            if (toggleInteractive.getInteractiveID() == interactiveId
                    && toggleInteractive.getIsStart()) {
                ans.add(toggleInteractive);
            }
        }

        return ans;
    }

    /**
     * Same end-of-chain rule as the button and joystick versions.
     */
    public List<Integer> getToggleInteractiveChildrenOfId(int targetID) {
        ToggleInteractive resource = getToggleInteractiveById(targetID);

        if (resource == null) return Collections.emptyList();
        else {
            List<Integer> ids = spitToIntList(resource.getDestination());

            // A single destination of 0 marks the end of the chain
            if (ids.size() == 1 && ids.contains(0)) {
                return Collections.emptyList();
            } else {
                return ids;
            }
        }
    }

    /**
     * Returns ResourceTable's cached list itself, not a copy, so changing it changes what every
     * later caller sees.
     */
    public List<VirtualLayer> getVirtualLayers() {
        return getData(VirtualLayer.getDefaultInstance());
    }
}
