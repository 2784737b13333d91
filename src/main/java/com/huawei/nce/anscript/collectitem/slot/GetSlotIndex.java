/*
 * Creates the slot list entries from an SNMP walk. run takes the list returned by getResult and
 * walks the configured OID. If the result is a LinkedHashMap, it reads the device type from the
 * task environment and passes everything to buildSlotIndex. Each entry appends a new Slot with
 * frame and slot numbers from the last two OID parts and a slot type from the value, recoded for
 * devices that DeviceType.is5100 accepts. The work-mode and network-role scripts later look these
 * slots up in the list.
 */
package com.huawei.nce.anscript.collectitem.slot;

import com.huawei.nce.anscript.model.entity.Slot;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Get board slots from OID
 */
public class GetSlotIndex extends SnmpScript {
    /**
     * Mask keeping only the low 8 bits of the walked type value.
     */
    private static final int PARAM = 255;
    /**
     * Base added to the masked value to form the slot type on 5100 devices.
     */
    private static final int HEXNUMBER = 1305600;

    @Override
    public void run(final DeviceAgent deviceAgent, final NeDataPersistentUtil neUtil,
                    final ScriptParameter scriptParameter, final ITaskEnviroment iTaskEnviroment) {
        List<Object> slots = getResult(neUtil);

        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(this.oid.getValue());
        // Only a LinkedHashMap result is processed; anything else adds no slots.
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            // The device resource supplies the type that decides whether the value is recoded.
            Device device = (Device) iTaskEnviroment.getResource(ResourceKey.DEVICE);
            buildSlotIndex(neUtil, slots, result, device.getDeviceType());
        }
    }

    /**
     * build slot index
     * @param neUtil db util
     * @param slots slots
     * @param result map oid-slot index
     * @param deviceType device type
     */
    public void buildSlotIndex(final NeDataPersistentUtil neUtil, List<Object> slots,
                               Map<String, String> result, final String deviceType) {
        // Entries are not checked against slots already in the list, so each entry always appends
        // a new Slot.
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            String[] temp = resultOID.split("\\.");

            // The OID must end in frame.slot; both parts and the value are parsed as integers and
            // throw NumberFormatException if not numeric.
            String frameID = temp[temp.length - 2];
            String slotID = temp[temp.length - 1];
            Slot slot = new Slot();
            slot.setNeID(neUtil.getNeID());
            slot.setFrame(Integer.parseInt(frameID));
            slot.setSlotIndex(Integer.parseInt(slotID));
            int slotType = Integer.parseInt(entry.getValue());
            // Example: a raw value of 300 masks to 300 & 255 = 44, giving 1305600 + 44 = 1305644.
            if (DeviceType.is5100(deviceType)) {
                slotType = HEXNUMBER + (Integer.parseInt(entry.getValue()) & PARAM);
            }
            slot.setSlotType(slotType);
            slot.setTaskID(neUtil.getTaskID());
            slots.add(slot);
        }
    }
}
