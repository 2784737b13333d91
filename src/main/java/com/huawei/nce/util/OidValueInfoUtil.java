/*
 * Builds SNMP OIDs for a port by adding an interface index, and optionally a suffix, to a base
 * OID, then queries them through the SNMP sender in the protocol map. For a port given by fsp,
 * getPortOid asks PortIndexEngine for the port's own index. ADSL and VDSL ports also get two
 * channel indexes. The Device overload tries these candidates in order and stops at the first
 * reply that is neither empty nor "noSuchInstance". sendMibByCommandSender returns "" when the map
 * holds no SnmpCommandSender, and that empty reply also makes the loop try the next candidate.
 */
package com.huawei.nce.util;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.unic.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OidValueInfoUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OidValueInfoUtil.class);

    private static final String FORMAT = "%s.%s";

    private OidValueInfoUtil() {
    }

    /**
     * 发送snmp查询诶OID节点信息
     *
     * @param oid oid
     * @param ifIndex 端口索引
     * @param portSuffix 端口后缀
     * @param commandSender  连接
     * @return snmp响应
     */
    public static String getOIDInfoByCommandSender(String oid, String ifIndex, String portSuffix , Map<EnumProtocol, CommandSender> commandSender) {
        // With a null or empty suffix the OID is oid.ifIndex; otherwise it is
        // oid.ifIndex.portSuffix.
        if (null == portSuffix || portSuffix.isEmpty()){
            String portOID = String.format(Locale.ROOT, FORMAT, oid, ifIndex);
            return sendMibByCommandSender(commandSender, portOID);
        }

        String portOID = String.format(Locale.ROOT, "%s.%s.%s", oid, ifIndex ,portSuffix);
        return sendMibByCommandSender(commandSender, portOID);
    }

    /**
     * 发送snmp查询诶OID节点信息
     *
     * @param oid oid
     * @param fsp dsl端口fsp
     * @param portType 端口类型
     * @param device 设备连接
     * @param commandSender  连接
     * @return snmp响应
     */
    public static String getOIDInfoByCommandSender(String oid, String fsp, PortType portType, Device device, Map<EnumProtocol, CommandSender> commandSender) {
        String returnMessge = "";
        // The port's own index is tried first, then the channel indexes. If every reply is empty
        // or "noSuchInstance", the last reply is returned.
        for (String portOid : getPortOid(oid, fsp, portType, device.getDeviceType(), device.getDeviceVersion())) {
            returnMessge = sendMibByCommandSender(commandSender, portOid);
            if(!(returnMessge.isEmpty() || "noSuchInstance".equalsIgnoreCase(returnMessge))) {
                break;
            }
        }
        return returnMessge;
    }


    public static String sendMibByCommandSender(Map<EnumProtocol, CommandSender> commandSender, String oidValue) {

        CommandSender sender = commandSender.get(EnumProtocol.SNMP);
        // A missing SNMP entry is null and fails this instanceof test as well, so it also yields
        // "".
        if (!(sender instanceof SnmpCommandSender)){
            LOGGER.info("walkOidInfo get SnmpCommandSender error,OID: {}",oidValue);
            return "";
        }
        SnmpCommandSender cmdSender = (SnmpCommandSender) sender;
        return cmdSender.walkOid(oidValue).getCliResult();
    }

    public static List<String> getPortOid(String oid, String fsp, PortType portType, String deviceType, String version) {
        List<String> portOids = new ArrayList<>();
        // The first candidate always uses this index, whatever value the engine returns, so the
        // list never comes back empty.
        String ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, portType, deviceType, version);
        portOids.add(String.format(Locale.ROOT, FORMAT, oid, ifIndex));
        // ADSL adds the interleaved index, then the fast index. VDSL adds channel 1, then channel
        // 2. Other port types keep only the first entry.
        if (PortType.ADSL == portType) {
            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.ADSL_INTERLEAVED, deviceType, version);
            // A channel index of "0" adds no candidate.
            if (!"0".equals(ifIndex)) {
                portOids.add(String.format(Locale.ROOT, FORMAT, oid, ifIndex));
            }
            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.ADSL_FAST, deviceType, version);
            if (!"0".equals(ifIndex)) {
                portOids.add(String.format(Locale.ROOT, FORMAT, oid, ifIndex));
            }
        } else if (PortType.VDSL == portType) {
            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.XDSL_CHANNEL_1, deviceType, version);
            if (!"0".equals(ifIndex)) {
                portOids.add(String.format(Locale.ROOT, FORMAT, oid, ifIndex));
            }
            ifIndex = PortIndexEngine.getInstance().getIfIndex(fsp, PortType.XDSL_CHANNEL_2, deviceType, version);
            if (!"0".equals(ifIndex)) {
                portOids.add(String.format(Locale.ROOT, FORMAT, oid, ifIndex));
            }
        }
        return portOids;
    }
}
