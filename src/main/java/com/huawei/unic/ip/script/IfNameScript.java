/*
 * Sets the full interface name and a default interface type on the DeviceIfDetail objects already
 * in the persistent result, using an SNMP OID fetch for the short names. Each object's index is
 * appended to the OID value to look up its name. The name is expanded by InterfaceNameConvert,
 * falling back to the raw name. Both attributes are written reflectively through the class named
 * by ormClass.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.unic.ip.config.model.DeviceIfDetail;
import com.huawei.unic.ip.iffilter.InterfaceNameConvert;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 接口全名称获取插件
 */
public class IfNameScript extends CycleParseScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IfNameScript.class);

    @Override
    public void run(ScriptParameter param, PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandUtil,
        MsgDataMgr msgDataMgr) {
        Map<String, String> resultMap = fetchOidInfo(commandUtil);
        String deviceIP = context.getRuntimeParams().get("neIp");
        if (resultMap == null || resultMap.isEmpty()) {
            LOGGER.warn("DeviceIP: {} ,OID: {} value is null.", deviceIP, oid.getValue());
            return;
        }
        // An empty result list means no interface indexes were collected, so there is nothing to
        // name and the run ends.
        List<Object> objs = getCiPersistentData().getResult();
        if (objs.isEmpty()) {
            LOGGER.error("DeviceIP: {} ,OID: {}, collect ifName failed because of ifIndex is null",
                deviceIP, oid.getValue());
            return;
        }
        String vendor = context.getNeVendor();
        String deviceType = context.getNeType();
        InterfaceNameConvert ifNameConvert = new InterfaceNameConvert();
        for (Object obj : objs) {
            if (!(obj instanceof DeviceIfDetail)) {
                continue;
            }
            DeviceIfDetail devIf = (DeviceIfDetail) obj;
            String ifIndex = devIf.getIndex();
            String ifNameOID = getIfNameIndex(ifIndex);
            String srcIfName = resultMap.get(ifNameOID);
            // Interfaces with no name in the fetched result are left unchanged.
            if (StringUtils.isEmpty(srcIfName)) {
                continue;
            }
            try {
                String ifName = ifNameConvert.getIntfFullName(vendor, deviceType, srcIfName, true);
                // A null or empty conversion keeps the raw name, so ifName is always set when
                // srcIfName is present; the default type is then derived from that final name.
                if (null == ifName || ifName.isEmpty()) {
                    ifName = srcIfName;
                }
                setAttribute(Class.forName(ormClass), obj, "ifName", ifName);
                // 设置接口默认的type
                String ifType = InterfaceNameConvert.getDefaultType(ifName);
                setAttribute(Class.forName(ormClass), obj, "ifType", ifType);
            } catch (ClassNotFoundException e) {
                // A ClassNotFoundException is logged with the raw name, and the loop moves on to
                // the next interface. If it is raised at the first setAttribute, neither attribute
                // is written.
                LOGGER.error("set field value failed: {}", srcIfName, e);
            }
        }
    }

    /**
     * Builds the lookup key as the OID value, a dot, then the index; for example, OID 1.2.3 and
     * index 7 give 1.2.3.7. This must match the keys fetchOidInfo returns.
     */
    private String getIfNameIndex(String ifIndex) {
        String ifNameOID = oid.getValue();
        return ifNameOID + "." + ifIndex;
    }
}
