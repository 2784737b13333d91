/*
 * Keeps, for each upgrade step index, a map of named upgrade actions and a list of the same
 * actions in run order, both held in static lists that share one index space. A caller first calls
 * addObjectsToListRelatedToUpgradeActions once per step so that slot exists, then
 * initUpgradeActions(step) fills the map under six fixed tags. Then getCompositUpgradeActions(idx)
 * adds an optional "tableAttached" action and builds the ordered list.
 * clearListOfObjectsRelatedToUpgradeActions resets both lists for a new run.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.action.impl.PostUpgradeAction;
import com.huawei.nce.common.database.init.action.impl.PreStaticDataAction;
import com.huawei.nce.common.database.init.action.impl.PreUpgradeAction;
import com.huawei.nce.common.database.init.action.impl.ProgrammabilityAction;
import com.huawei.nce.common.database.init.action.impl.StaticDataAction;
import com.huawei.nce.common.database.init.action.impl.TableAction;
import com.huawei.nce.common.database.init.action.impl.TableAttachedAction;
import com.huawei.nce.common.database.init.upgrade.UpgradeStep;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Upgrade action manager.
 *
 */
public final class UpgradeActionMgr {
    /**
     * Both lists stay the same length, because slots are only added or cleared in pairs, so index
     * i in each refers to the step whose getStepIndex() is i.
     */
    private static List<Map<String, AbstractAction>> upgradeActionsList = new ArrayList<>();
    private static List<List<AbstractAction>> compositedUpgradeActionsList = new ArrayList<>();

    private UpgradeActionMgr() {
    }

    /**
     * The new slot's index is the old list size, so the third call creates slot 2. The
     * LinkedHashMap keeps the tags in insertion order.
     */
    public static void addObjectsToListRelatedToUpgradeActions() {
        upgradeActionsList.add(new LinkedHashMap<String, AbstractAction>());
        compositedUpgradeActionsList.add(new ArrayList<AbstractAction>());
    }

    /**
     * After clearing, any index lookup throws IndexOutOfBoundsException until slots are added
     * again.
     */
    public static void clearListOfObjectsRelatedToUpgradeActions() {
        upgradeActionsList.clear();
        compositedUpgradeActionsList.clear();
    }

    /**
     * Returns the live static list, so changes made by callers are visible here.
     */
    public static List<List<AbstractAction>> getCompositedUpgradeActionsList() {
        return compositedUpgradeActionsList;
    }

    /**
     * Throws IndexOutOfBoundsException if no slot was added for idx.
     */
    public static Map<String, AbstractAction> getUpgradeActions(int idx) {
        return upgradeActionsList.get(idx);
    }

    /**
     * A second put under the same tag replaces the earlier action.
     */
    private static void addUpgradeAction(int idx, String tagName, AbstractAction action) {
        upgradeActionsList.get(idx).put(tagName, action);
    }

    /**
     * Init upgrade actions.
     * 
     * @param step upgrade step
     */
    public static void initUpgradeActions(UpgradeStep step) {
        // Calc index
        int idx = step.getStepIndex();
        // Upgrade before
        addUpgradeAction(idx, "preupgrade", new PreUpgradeAction());

        // Create table action.
        addUpgradeAction(idx, "table", new TableAction());

        // Pre staticdata.
        addUpgradeAction(idx, "prestaticdata", new PreStaticDataAction());

        // Insert data in the staticdata bcp.
        addUpgradeAction(idx, "staticdata", new StaticDataAction());

        // Create programmability action.
        addUpgradeAction(idx, "programmability", new ProgrammabilityAction(step));

        // Post upgrade.
        addUpgradeAction(idx, "postupgrade", new PostUpgradeAction());
    }

    /**
     * Get composite upgrade actions.
     * 
     * @param idx upgrade step index
     * @return upgrade actions
     */
    public static List<AbstractAction> getCompositUpgradeActions(int idx) {
        // The extra action is only needed when the "table" action has collected items, and it is
        // wired to that same TableAction instance.
        boolean needToAddTableAttachedAction = false;

        TableAttachedAction tableAttachedAction = new TableAttachedAction();
        Map<String, AbstractAction> upgradeActions = upgradeActionsList.get(idx);
        for (Map.Entry<String, AbstractAction> upgradeActionEntry : upgradeActions.entrySet()) {
            String upgradeActionName = upgradeActionEntry.getKey();
            AbstractAction upgradeAction = upgradeActionEntry.getValue();
            // Only one "table" upgrade action.
            if ("table".equals(upgradeActionName) && !upgradeAction.getItems().isEmpty()) {
                tableAttachedAction.setAttachedTableAction((TableAction) upgradeAction);
                needToAddTableAttachedAction = true;
            }
        }
        if (needToAddTableAttachedAction) {
            upgradeActions.put("tableAttached", tableAttachedAction);
        }

        // Appends to the list already stored for this step instead of building a new one.
        List<AbstractAction> compositedUpgradeActions = compositedUpgradeActionsList.get(idx);

        // Build upgrade actions in execution order.
        compositedUpgradeActions.add(upgradeActions.get("preupgrade"));
        compositedUpgradeActions.add(upgradeActions.get("table"));
        compositedUpgradeActions.add(upgradeActions.get("prestaticdata"));
        compositedUpgradeActions.add(upgradeActions.get("staticdata"));
        // "tableAttached" runs after static data and before programmability, so the list has seven
        // actions when tables have items and six otherwise.
        if (needToAddTableAttachedAction) {
            compositedUpgradeActions.add(upgradeActions.get("tableAttached"));
        }
        compositedUpgradeActions.add(upgradeActions.get("programmability"));
        compositedUpgradeActions.add(upgradeActions.get("postupgrade"));

        return compositedUpgradeActions;
    }

}
