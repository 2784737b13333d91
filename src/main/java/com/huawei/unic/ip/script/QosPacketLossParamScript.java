/*
 * Walks one QoS queue counter OID and stores each value into the QosPacketLoss record found by
 * ifIndex in the map kept in slot 0 under QosPacketLoss's canonical name. Each value goes into a
 * per-queue map chosen by oid.getName(). run checks slot 0 before sending the walk, so no SNMP
 * request goes out when there is nothing to join to. getIfIndex takes the ifIndex as the first
 * component after the base OID. setParamValue takes the queue number as the last component and
 * keeps only queues 0 to 8. Nothing is saved here; records are filled in place.
 */
package com.huawei.unic.ip.script;

import com.alibaba.fastjson.JSON;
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
import com.huawei.unic.ip.model.QosPacketLoss;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述: Qos端口统计数据脚本
 */
public class QosPacketLossParamScript extends CycleParseScript {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QosPacketLossParamScript.class);

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError {
        // 获取参数
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        if (null == getCiPersistentData().getResult() || getCiPersistentData().getResult().isEmpty()) {
            LOGGER.warn("Device ID:{}, IFName is NULL, OID:{} value is null.", deviceId, oid);
            return;
        }
        // Slot 0 must be a HashMap instance, or this cast throws ClassCastException.
        Map<?, ?> statusUtil = (HashMap<?, ?>) getCiPersistentData().getResult().get(0); // 获取上一个脚本对象，用于关联数据
        if (null == statusUtil || statusUtil.isEmpty()) {
            LOGGER.warn("Device ID:{}, IFName is NULL, OID:{} value is null.", deviceId, oid);
            return;
        }
        SnmpCommandSender cmdSender = (SnmpCommandSender) commandSender.get(EnumProtocol.SNMP);
        String resp = cmdSender.walkOid(oid.getValue()).getCliResult();
        Map<String, String> qosLossResultMap = JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        if (null == qosLossResultMap || qosLossResultMap.isEmpty()) {
            LOGGER.warn("Device ID:{}, OID:{} value is null.", deviceId, oid);
            return;
        }
        Object objPLMap = statusUtil.get(QosPacketLoss.class.getCanonicalName());
        Map<?, ?> plMap = null;
        // A LinkedHashMap is also accepted, since it extends HashMap; any other type, or no entry,
        // leaves plMap null, and run warns and returns.
        if (objPLMap instanceof HashMap<?, ?>) {
            plMap = (HashMap<?, ?>) objPLMap;
        }
        if (plMap == null) {
            LOGGER.warn("Device ID:{}, OID:{} objPLMap is null.", deviceId, oid);
            return;
        }
        setQosPacketLoss(qosLossResultMap, plMap);
    }

    /**
     * 处理QosLoss OID数据放入QosPacketLoss对象中
     *
     * @param qosLossResultMap qosLossResultMap
     * @param plMap            plMap
     */
    private void setQosPacketLoss(Map<String, String> qosLossResultMap, Map<?, ?> plMap) {
        for (Map.Entry<String, String> entry :qosLossResultMap.entrySet()) {
            String qosParamOID = entry.getKey();
            String qosParamValue = entry.getValue();
            // Example with base "1.2.3" and row "1.2.3.7.1.4": the remainder is ".7.1.4", so the
            // ifIndex is "7". An empty ifIndex normally finds no record, and the row is skipped.
            String ifIndex = getIfIndex(qosParamOID, oid.getValue());
            QosPacketLoss pl = (QosPacketLoss) plMap.get(ifIndex);
            if (null == pl) {
                continue;
            }
            String oidName = oid.getName();
            // An OID name matching none of the four branches leaves the record unchanged.
            if ("qoSIfQueuePassedPackets".equals(oidName)) {
                // qoSIfQueuePassedPackets计数器处理
                Map<String, String> ifQueuePassedPacketsMap = pl.getIfQueuePassedPacketsMap();
                setParamValue(ifQueuePassedPacketsMap, qosParamOID, qosParamValue);
            } else if ("qoSIfQueuePassedBytes".equals(oidName)) {
                // qoSIfQueuePassedBytes计数器处理
                Map<String, String> ifQueuePassededBytesMap = pl.getIfQueuePassededBytesMap();
                setParamValue(ifQueuePassededBytesMap, qosParamOID, qosParamValue);
            } else if ("qoSIfQueueDiscardedPackets".equals(oidName)) {
                // qoSIfQueueDiscardedPackets计数器处理
                Map<String, String> ifQueueDiscardedPacketsMap = pl.getIfQueueDiscardedPacketsMap();
                setParamValue(ifQueueDiscardedPacketsMap, qosParamOID, qosParamValue);
            } else if ("qoSIfQueueDiscardedBytes".equals(oidName)) {
                // qoSIfQueueDiscardedBytes计数器处理
                Map<String, String> ifQueueDiscardedBytesMap = pl.getIfQueueDiscardedBytesMap();
                setParamValue(ifQueueDiscardedBytesMap, qosParamOID, qosParamValue);
            }
        }
    }

    /**
     * 设置参数值
     *
     * @param ifQueueMap     指定的计数器Map
     * @param qosParamOID    指定计数器的OID
     * @param qosParamValue  指定计数器OID的值
     */
    private void setParamValue(Map<String, String> ifQueueMap, String qosParamOID, String qosParamValue) {
        if (null == qosParamOID || null == qosParamValue || null == ifQueueMap) {
            return;
        }
        // Example: "1.2.3.7.1.4" gives queue "4", stored as key "4". A last component of "12", or
        // one that is not all digits, is dropped.
        int index = qosParamOID.lastIndexOf('.');
        if (-1 != index) {
            String queueNum = qosParamOID.substring(index + 1);
            // 队列号小于9的计数放入Map
            if (StringUtils.isNumeric(queueNum) && Integer.parseInt(queueNum) < 9) {
                // A repeated queue number for the same record overwrites the earlier value.
                ifQueueMap.put(queueNum, qosParamValue);
            }
        }
    }

    /**
     * 根据OID 及上级OID值 来获取ifIndex
     *
     * @param qosParamOID qosParamOID
     * @param oidValue    上级OID 不带.
     * @return ifIndex
     */
    private String getIfIndex(String qosParamOID, String oidValue) {
        // An empty string is returned when either argument is null, the row OID does not contain
        // the base, or no second dot follows.
        String ifIndex = "";
        if (null == qosParamOID || null == oidValue) {
            return ifIndex;
        }
        if (qosParamOID.contains(oidValue)) {
            // replace removes every occurrence of the base string, not only the leading one.
            String qosOID = qosParamOID.replace(oidValue, "");
            int ifPointIndex = qosOID.indexOf('.', 1);
            // At least one character must sit between the first and second dots; "..5" gives index
            // 1 and yields the empty string.
            if (ifPointIndex > 1) {
                ifIndex = qosOID.substring(1, ifPointIndex);
            }
        }
        return ifIndex;
    }
}
