/*
 * Sets the network role on already-collected slots from an SNMP walk. run fetches the slot list
 * stored under the ORM class name, or creates and registers an empty one, then walks the
 * configured OID. If the walk returns a LinkedHashMap, buildSlotWorkRole matches each entry's last
 * OID part against each slot's getIndex. The value 1 becomes CASCADE, 2 becomes UPLINK, and any
 * other value becomes UNSUPPORT. No slots are created, so roles reach only slots already in the
 * list.
 */
package com.huawei.nce.anscript.collectitem.slot;

import com.huawei.nce.anscript.model.entity.Slot;
import com.huawei.nce.anscript.model.entity.SlotNetworkRole;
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
 * Get the slot network role from oid. eg cascade
 */
public class GetSlotNetworkRole extends SnmpScript {
    @Override
    public void run(final DeviceAgent deviceAgent, final NeDataPersistentUtil neUtil,
                    final ScriptParameter scriptParameter, final ITaskEnviroment iTaskEnviroment) {
        String className = getOrm();
        List<Object> slots = neUtil.getResult().get(className);
        // An empty list is registered so later scripts find one under this ORM name even when no
        // slots were collected.
        if (slots == null) {
            slots = new ArrayList<Object>();
            neUtil.putResult(className, slots);
        }
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(this.oid.getValue());
        // Only a LinkedHashMap result is used; any other map type, or null, leaves roles unset.
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            buildSlotWorkRole(neUtil, slots, result);
        }
    }

    /**
     * build the slot role
     *
     * @param neUtil db util
     * @param slots slots
     * @param result map slot index-role
     */
    public void buildSlotWorkRole(final NeDataPersistentUtil neUtil, List<Object> slots,
                                  Map<String, String> result) {
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            String[] temp = resultOID.split("\\.");

            // The last dot-separated OID part is the slot index; the value is the raw role code
            // compared as text.
            String slotID = temp[temp.length - 1];
            String networkRole = entry.getValue();

            for (Object obj : slots) {
                // Every list element must be a Slot, or the cast throws ClassCastException.
                Slot slot = (Slot) obj;
                if (slot.getIndex().equals(slotID)) {
                    // Each matching slot gets the role; continue skips the UNSUPPORT fallback for
                    // the two known codes.
                    if ("1".equals(networkRole)) {
                        slot.setSlotNetworkRole(SlotNetworkRole.CASCADE);
                        continue;
                    } else if ("2".equals(networkRole)) {
                        slot.setSlotNetworkRole(SlotNetworkRole.UPLINK);
                        continue;
                    }
                    // Any code other than 1 or 2, including an empty string, falls through to
                    // UNSUPPORT.
                    slot.setSlotNetworkRole(SlotNetworkRole.UNSUPPORT);
                }
            }
        }
    }
}
