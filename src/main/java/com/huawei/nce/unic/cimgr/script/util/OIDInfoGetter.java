/*
 * Builds SNMP OIDs for a port by appending an ifIndex to a base OID, and reads them through a
 * DeviceAgent. The PortType overload of getOIDInfo takes the device type and version from the task
 * environment's DEVICE resource. It asks getPortOid for candidate OIDs and tries them in order.
 * getPortOid asks PortIndexEngine for the port's ifIndex and, for ADSL and VDSL ports, for the
 * extra channel indexes as well. The other overload takes a ready ifIndex and an optional suffix.
 */
package com.huawei.nce.unic.cimgr.script.util;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OIDInfoGetter {
    private static final String FORMAT_STR = "%s.%s";

    public static String getOIDInfo(String oid, String fsp, PortType portType, DeviceAgent deviceAgent,
            ITaskEnviroment taskEnv) {

        String returnMessge = "";
        // The DEVICE resource must hold a Device; when it is absent, the next line throws
        // NullPointerException.
        Device device = (Device) taskEnv.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        List<String> oidList = getPortOid(oid, fsp, portType, deviceType, deviceVersion);
        // Stops at the first reply that is neither empty nor noSuchInstance (case ignored). If
        // every candidate fails, the reply to the last OID is returned as is.
        for (String portOid : oidList) {
            returnMessge = deviceAgent.fetchOidInfoByGet(portOid);
            if (!returnMessge.isEmpty() && !"noSuchInstance".equalsIgnoreCase(returnMessge)) {
               break;
            }
        }
        return returnMessge;
    }

    public static String getOIDInfo(String oid, String ifIndex, DeviceAgent deviceAgent, String portSuffix) {
        // A null or empty suffix gives oid.ifIndex; otherwise the result is oid.ifIndex.suffix, so
        // "1.3.6", "5" and "2" request "1.3.6.5.2".
        if (null == portSuffix || portSuffix.isEmpty()) {
            String portOID = String.format(Locale.ROOT, FORMAT_STR, oid, ifIndex);
            return deviceAgent.fetchOidInfoByGet(portOID);
        }

        String portOID = String.format(Locale.ROOT, FORMAT_STR + ".%s", oid, ifIndex, portSuffix);
        return deviceAgent.fetchOidInfoByGet(portOID);
    }

    /* 获取oid不能只通过一个type进行 需要增加判断 可能会连续 */
    public static List<String> getPortOid(String oid, String fsp, PortType portType, String deviceType,
            String deviceVersion) {
        List<String> oidList = new ArrayList<String>();
        String ifIndex = "";
        // The plain port index is always added first, even when it is "0", so it is tried before
        // any channel index.
        ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, portType, deviceType, deviceVersion);
        oidList.add(String.format(Locale.ROOT, FORMAT_STR, oid, ifIndex));
        // ADSL ports also get the interleaved and fast channel indexes. A channel index of "0" is
        // left out.
        if (PortType.ADSL == portType) {
            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.ADSL_INTERLEAVED, deviceType, deviceVersion);
            if (!"0".equals(ifIndex)) {
                oidList.add(String.format(Locale.ROOT, FORMAT_STR, oid, ifIndex));
            }

            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.ADSL_FAST, deviceType, deviceVersion);
            if (!"0".equals(ifIndex)) {
                oidList.add(String.format(Locale.ROOT, FORMAT_STR, oid, ifIndex));
            }
        } else if (PortType.VDSL == portType) {
            // VDSL ports get XDSL channels 1 and 2, with the same "0" rule. Every other port type
            // yields a single OID.
            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.XDSL_CHANNEL_1, deviceType, deviceVersion);
            if (!"0".equals(ifIndex)) {
                oidList.add(String.format(Locale.ROOT, FORMAT_STR, oid, ifIndex));
            }

            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.XDSL_CHANNEL_2, deviceType, deviceVersion);
            if (!"0".equals(ifIndex)) {
                oidList.add(String.format(Locale.ROOT, FORMAT_STR, oid, ifIndex));
            }
        }

        return oidList;
    }

    /* 重载获取OID的方法 传进去oid得到内容 */
    public String getOIDInfoByOid(String oid, DeviceAgent deviceAgent) {
        // The given oid is requested as is, so "1.3.6" is requested as "1.3.6".
        return deviceAgent.fetchOidInfoByGet(oid);
    }
}
