/*
 * Second stage of the QoS packet-loss chain. It walks an ifName OID over SNMP and keeps only rows
 * whose ifIndex appears in the status map stored in result slot 0 under the
 * QosPacketLossIfStatusFilterScript class name. Interfaces that survive the type filter become
 * QosPacketLoss records with the status and full name, keyed by ifIndex. Slot 0 is then replaced
 * by a map that holds those records in place of the status entry. The run needs slot 0 filled by
 * the earlier stage, and it shapes slot 0 for QosPacketLossParamScript.
 */
package com.huawei.unic.ip.script;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.PipelinePluginContextUtil;
import com.huawei.unic.ip.iffilter.FiltrateInterface;
import com.huawei.unic.ip.iffilter.InterfaceNameConvert;
import com.huawei.unic.ip.model.QosPacketLoss;
import com.huawei.unic.ip.util.IfIndexTool;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述: Qos端口统计ifName脚本
 */
public class QosPacketLossIfNameFilterScript extends CycleParseScript {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QosPacketLossIfNameFilterScript.class);

    /**
     * QoS counterpart of PacketLossIfNameFilterScript. It reads the status map from slot 0 with
     * Jackson and writes QosPacketLoss objects keyed by ifIndex back into slot 0.
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError {
        // 获取参数
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        // The sender map must hold an SnmpCommandSender under EnumProtocol.SNMP, because the cast
        // assumes that type.
        SnmpCommandSender cmdSender = (SnmpCommandSender) commandSender.get(EnumProtocol.SNMP);
        String resp = cmdSender.walkOid(oid.getValue()).getCliResult();
        // The walk result maps each full OID to its value. An empty or unparsable walk is logged
        // as an error and ends the run before slot 0 is read.
        Map<String, String> resultMap = JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        if (null == resultMap || resultMap.isEmpty()) {
            LOGGER.error("Device ID:{},OID:{},value is null.", deviceId, oid);
            return;
        }
        // Without a persisted result list there is no status data to match against, so the run
        // stops and adds nothing.
        if (null == getCiPersistentData().getResult() || getCiPersistentData().getResult().isEmpty()) {
            LOGGER.warn("Device ID:{}, IFName is NULL, OID:{} value is null.", deviceId, oid);
            return;
        }
        Map<String, Object> statusUtil = null;
        Map<String, String> interfaceStatusMap = null;
        try {
            // The round trip turns slot 0 into a String-keyed map and the status entry into an
            // ordered String map. An IOException from either step ends the run with slot 0
            // unchanged.
            statusUtil = JsonUtil.unMarshal(JsonUtil.marshal(getCiPersistentData().getResult().get(0)),
                    new ObjectTypeReferenceMap());
            interfaceStatusMap = JsonUtil.unMarshal(JsonUtil.marshal(statusUtil.get(QosPacketLossIfStatusFilterScript.class.getCanonicalName())),
                    new StringTypeReferenceMap());
        } catch (IOException e) {
        	LOGGER.error("Error in  QosPacketLossIfNameFilterScript,the error message is{}",e.getMessage());
        	return;
        }

        // Insertion order follows the walk. If an ifIndex repeats, the later record overwrites the
        // earlier one.
        LinkedHashMap<String, QosPacketLoss> ifResult = new LinkedHashMap<>();

        String vendor = pipelinePluginContext.getNeVendor();
        InterfaceNameConvert ifNameConvert = new InterfaceNameConvert();
        // The round timestamp is read once, so every record built in this run carries the same
        // period time.
        String currentPeriodTime = pipelinePluginContext.getRuntimeParams().get("roundTimestamp");
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            String ifName = entry.getValue();
            String ifNameOID = entry.getKey();
            // The derived ifIndex is the key both into the status map and into ifResult.
            String ifIndex = IfIndexTool.getIfIndex(ifNameOID);
            // 判断OID索引是否与ifStatus关联上
            if (null == interfaceStatusMap || null == interfaceStatusMap.get(ifIndex)) {
                continue;
            }
            // The short name is expanded using vendor and NE type, so the type filter and the
            // stored record both see the full interface name.
            String ifFullName = ifNameConvert.getIntfFullName(vendor, pipelinePluginContext.getNeType(), ifName, true);

            // A false result from the filter drops the interface, even though it has a status.
            if (!FiltrateInterface.filterByIfType(taskId, deviceId, ifFullName)) {
                continue;
            }
            QosPacketLoss qosPacketLoss = new QosPacketLoss();
            qosPacketLoss.setNeID(deviceId);
            qosPacketLoss.setCurrentPeriodTime(currentPeriodTime);
            // The status string is copied directly from the earlier stage's entry for this
            // ifIndex.
            qosPacketLoss.setIfStatus(interfaceStatusMap.get(ifIndex));
            qosPacketLoss.setIfName(ifFullName);
            ifResult.put(ifIndex, qosPacketLoss);
        }
        // QosPacketLossParamScript finds the map under the QosPacketLoss class name and accepts it
        // only as a HashMap. LinkedHashMap satisfies that.
        statusUtil.remove(QosPacketLossIfStatusFilterScript.class.getCanonicalName());
        statusUtil.put(QosPacketLoss.class.getCanonicalName(), ifResult);
        // Removing and then inserting at index 0 replaces slot 0 while every other entry keeps its
        // position.
        getCiPersistentData().getResult().remove(0);
        getCiPersistentData().getResult().add(0, statusUtil);
    }

    /**
     * Jackson target type that reads slot 0 as a String-keyed map of arbitrary values.
     */
    static class ObjectTypeReferenceMap extends TypeReference<Map<String, Object>> {
    }

    /**
     * The LinkedHashMap target keeps the status entries in their serialized order when they are
     * read back.
     */
    static class StringTypeReferenceMap extends TypeReference<LinkedHashMap<String, String>> {
    }
}
