/*
 * Collects port online/offline status for one device family in two passes. walkPortInfo first
 * walks the status table found through the inherited OID lookup and applies each value to the
 * matching port entity. Only if that walk returns entries does getLanPorts list LAN ports from two
 * board tables. structPortInfo then fetches each LAN port's status one at a time with a GET. Both
 * passes end in setFieldValue, so a port seen in both keeps the status from the later GET.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Get the lan port status for MA5100V1
 */
public class GetMA5100V1LanPortStatus extends PortTrafficInfoCollectScript {
    /**
     * Both tables are walked only by getLanPorts, which reads the last two arcs of each returned
     * OID as frame and slot.
     */
    private static final String LANBOARD = "1.3.6.1.4.1.2011.2.6.5.5.3.3.1.1";
    private static final String BOARD = "1.3.6.1.4.1.2011.2.6.5.1.6.3.2.1.6";

    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil,
        List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        // An empty status walk skips the LAN pass, so no per-port GETs are sent.
        boolean isOk = walkPortInfo(neUtil, ports, deviceAgent, enviroment);
        if (isOk) {
            List<String> lanPorts = getLanPorts(deviceAgent);
            structPortInfo(neUtil, ports, deviceAgent, enviroment, lanPorts);
        }
    }

    private List<String> getLanPorts(DeviceAgent deviceAgent) {
        List<String> lanPorts = new ArrayList<String>();
        Map<String, String> walkResult = deviceAgent.walkOidInfo(LANBOARD);
        Iterator<Map.Entry<String, String>> iter = walkResult.entrySet().iterator();
        String frameID;
        String slotID;
        String fsp = "";
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String resultOID = entry.getKey();
            String[] temp = resultOID.split("\\.");
            // Example: a key ending in .0.3 produces "0/3/0" through "0/3/7".
            frameID = temp[temp.length - 2];
            slotID = temp[temp.length - 1];
            //固定8个lan口
            for (int portID = 0; portID < 8; portID++) {
                fsp = frameID + "/" + slotID + "/" + portID;
                lanPorts.add(fsp);
            }
        }
        walkResult = deviceAgent.walkOidInfo(BOARD);
        iter = walkResult.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String oid = entry.getKey();
            // Only rows whose last arc, the slot, is exactly 7 or 8 count here, and each adds four
            // ports. A slot also returned by the first walk is listed twice and fetched twice.
            if (oid.endsWith(".7") || oid.endsWith(".8")) {
                String[] temp = oid.split("\\.");
                frameID = temp[temp.length - 2];
                slotID = temp[temp.length - 1];
                //固定4个lan口
                for (int portID = 0; portID < 4; portID++) {
                    fsp = frameID + "/" + slotID + "/" + portID;
                    lanPorts.add(fsp);
                }
            }
        }
        
        return lanPorts;
    }

    private boolean walkPortInfo(NeDataPersistentUtil neUtil,
        List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();
        Map<String, String> result = walkOidInfo(deviceAgent, device,
            PortStatus.class.getName());

        Iterator<Map.Entry<String, String>> iter = result.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // getIndex is overridden below, so keys become port ids through PortUtil.getPortID on
            // the dot-split OID.
            String key = this.getIndex(entry.getKey(), deviceType, deviceVersion);
            String value = this.getValue(entry.getValue(), deviceType, deviceVersion);
            Object entity = getEntity(key, ports, neUtil, enviroment);
            if (entity != null) {
                this.setFieldValue(entity, key, value);
            }
        }
        // Returns false for an empty result, which stops buildAllCollectData before the LAN pass.
        return MapUtils.isNotEmpty(result);
    }

    private void structPortInfo(NeDataPersistentUtil neUtil,
        List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment, List<String> lanPorts) {

        for (String fsp : lanPorts) {
            // Example: with base OID value B and fsp "0/3/2", the GET targets B.0.3.2. Locale.ROOT
            // keeps the formatting independent of the default locale.
            String ifIndex = String.format(Locale.ROOT, "%s.%s",
                getOid().getValue(), fsp.replace("/", "."));
            String portStatus = deviceAgent.fetchOidInfoByGet(ifIndex);
            
            // Ports without a matching entity are skipped, even though their status GET has
            // already been sent.
            PortTrafficInfo portInfo = getEntity(fsp, ports, neUtil, enviroment);
            if (portInfo != null) {
                this.setFieldValue(portInfo, fsp, portStatus);
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String portStatus) {
        PortTrafficInfo portInfo = (PortTrafficInfo) entry;
        // Only the exact string "0" means online; any other reply, including null, marks the port
        // offline. The key argument is not used.
        if ("0".equals(portStatus)) {
            portInfo.setPortStatus(PortStatus.ONLINE);
        } else {
             portInfo.setPortStatus(PortStatus.OFFLINE);
        }
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        String[] temp = key.split("\\.");
        return PortUtil.getPortID(temp);
    }
}
