/*
 * Sets the work mode on already-collected slots from an SNMP walk. run fetches the slot list
 * stored under the ORM class name, or creates and registers an empty one, then walks the
 * configured OID. If the walk returns a LinkedHashMap, buildSlotWorkMode matches each entry's last
 * OID part against each slot's getIndex. The raw value -1 becomes OTHER, and any other value goes
 * through SlotWorkMode.getSwitchStatus. The slots must already be in the list; no new slots are
 * created here.
 */
package com.huawei.nce.anscript.collectitem.slot;

import com.huawei.nce.anscript.model.entity.Slot;
import com.huawei.nce.anscript.model.entity.SlotWorkMode;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Get board work mode from oid
 */
public class GetMA5600SlotWorkMode extends SnmpScript {
    @Override
    public void run(final DeviceAgent deviceAgent, final NeDataPersistentUtil neUtil,
                    final ScriptParameter scriptParameter, final ITaskEnviroment iTaskEnviroment) {
        String className = getOrm();
        List<Object> slots = neUtil.getResult().get(className);
        if (slots == null) {
            slots = new ArrayList<Object>();
            neUtil.putResult(className, slots);
        }
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(this.oid.getValue());

        // Only a LinkedHashMap result is used; any other map type, or null, leaves the slots
        // unchanged.
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            buildSlotWorkMode(neUtil, slots, result);
        }
    }

    /**
     * build the slot work mode
     * @param neUtil neUtil
     * @param slots slots
     * @param result slotWorkMode map
     */
    public void buildSlotWorkMode(final NeDataPersistentUtil neUtil, List<Object> slots,
                                  Map<String, String> result) {
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            String[] temp = resultOID.split("\\.");

            // The last dot-separated OID part is the slot index compared against Slot.getIndex.
            String slotID = temp[temp.length - 1];
            String workMode = entry.getValue();

            // Each slot whose index matches gets the mode, not just the first one found.
            for (Object obj : slots) {
                // Every element of the list must be a Slot, or the cast throws ClassCastException.
                Slot slot = (Slot) obj;
                if (slot.getIndex().equals(slotID)) {
                    if ("-1".equals(workMode)) {
                        slot.setSlotWorkMode(SlotWorkMode.OTHER);
                        // continue moves to the next slot so that OTHER is not overwritten by the
                        // generic mapping below.
                        continue;
                    }
                    slot.setSlotWorkMode(SlotWorkMode.getSwitchStatus(workMode));
                }
            }
        }
    }
}
