/*
 * Builds skill-skin image URLs for a game character and parses an activity button description from
 * JSON. getCharacterSkillSkanList maps a numeric character id to a folder name through a static
 * table. It then returns a normal and a pressed PNG URL for the requested skill level. parseInfo
 * turns a JSON string into a DNFGameActivityInfo, or returns null when input is missing or
 * invalid.
 */
package com.tencent.start.uicomponent.tools;

import android.text.TextUtils;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.uicomponent.model.DNFGameActivityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DNFGameTools {
    private static final String SKAN_CDN_PATH =
            "https://cdn.example/client/gamelayout/dnf/skill/";
    /**
     * Ids 0–16 each map to one folder name; it is filled once in the static block and only read
     * afterwards.
     */
    private static final Map<Integer, String> characterMap = new HashMap<>();

    static {
        characterMap.put(0, "SwordmanSkill");
        characterMap.put(15, "GunBladerSkill");
        characterMap.put(11, "ATSwordmanSkill");
        characterMap.put(7, "ATFighterSkill");
        characterMap.put(1, "FighterSkill");
        characterMap.put(2, "GunnerSkill");
        characterMap.put(5, "ATGunnerSkill");
        characterMap.put(8, "ATMageSkill");
        characterMap.put(3, "MageSkill");
        characterMap.put(4, "PriestSkill");
        characterMap.put(14, "ATPriestSkill");
        characterMap.put(6, "ThiefSkill");
        characterMap.put(12, "Knight");
        characterMap.put(13, "DemonicLancerSkill");
        characterMap.put(9, "DSSwordmanSkill");
        characterMap.put(10, "CreatorMageSkill");
        characterMap.put(16, "ArcherSkill");
    }

    private static String getCharacterName(int id) {
        // Unknown ids give an empty name, which makes the caller return null.
        return characterMap.containsKey(id) ? characterMap.get(id) : "";
    }

    public static List<String> getCharacterSkillSkanList(int id, int skillLevel) {
        // Levels of zero or below give null, not an empty list.
        if (skillLevel <= 0) {
            return null;
        }
        String characterName = getCharacterName(id);
        if (TextUtils.isEmpty(characterName)) {
            return null;
        }
        // For id 2 and level 3 this yields the base path followed by
        // GunnerSkill/normal/GunnerSkill_3_normal.png.
        String normalWULPath = SKAN_CDN_PATH
                + characterName
                + "/normal/"
                + characterName
                + "_"
                + skillLevel
                + "_normal.png";
        String pressedWULPath = SKAN_CDN_PATH
                + characterName
                + "/pressed/"
                + characterName
                + "_"
                + skillLevel
                + "_pressed.png";
        // Callers receive the normal image at index 0 and the pressed image at index 1.
        List<String> skanList = new ArrayList<>();
        skanList.add(normalWULPath);
        skanList.add(pressedWULPath);
        return skanList;
    }

    public static DNFGameActivityInfo parseInfo(String quickFinishActInfoStr) {
        if (!TextUtils.isEmpty(quickFinishActInfoStr)) {
            try {
                JSONObject jsonObj = new JSONObject(quickFinishActInfoStr);
                // The JSON carries no id here, so every parsed info has an empty id.
                String id = "";
                String bg = jsonObj.optString("bg");
                String activeBg = jsonObj.optString("activeBg");
                String value = jsonObj.optString("value");
                // A missing or non-numeric zoomSize gives NaN, which the constructor keeps
                // unclamped.
                double zoomSize = jsonObj.optDouble("zoomSize");
                // All three strings must be present and non-empty; otherwise the method falls
                // through to null.
                if (!TextUtils.isEmpty(bg)
                        && !TextUtils.isEmpty(activeBg)
                        && !TextUtils.isEmpty(value)) {
                    return new DNFGameActivityInfo(id, bg, activeBg, value, zoomSize);
                }
            } catch (Exception e) {
                // Malformed JSON is logged and ends in the same null result.
                StartLog.e(
                        "DNFGameTools",
                        "Error when parseDNFGameActivityInfo: " + e.getMessage(),
                        e);
            }
        }

        return null;
    }
}
