/*
 * Walks an SNMP OID for interface names and joins each row, by ifIndex, to the status entries an
 * earlier script left in slot 0 of the persistent result list under
 * PacketLossIfStatusFilterScript's canonical name. Rows with no status entry, or rejected by the
 * interface-type filter, are dropped. Each kept row becomes a PacketLoss record. The
 * ifIndex-to-PacketLoss map is written back into slot 0 under PacketLoss's canonical name, which
 * is where PacketLossParamScript looks records up to fill their counters. This script therefore
 * needs slot 0 filled before it runs, and has to run before the counter scripts.
 */
package com.huawei.unic.ip.script;

import com.alibaba.fastjson.JSON;
import com.google.common.reflect.TypeToken;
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
import com.huawei.unic.ip.model.PacketLoss;
import com.huawei.unic.ip.util.IfIndexTool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：端口统计ifName脚本
 */
public class PacketLossIfNameFilterScript extends CycleParseScript {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PacketLossIfNameFilterScript.class);

    /**
     * Map对象TypeToken
     */
    private static class InnerMapToken extends TypeToken<Map<String, Object>> {
        private static final long serialVersionUID = -8000657590971562540L;
    }

    private static class InnerLinkedMapToken extends TypeToken<Map<String, Object>> {
        private static final long serialVersionUID = -8000657590971562540L;
    }

    /**
     * Returns early with a warning, writing nothing, in three cases: the walk yields no rows, the
     * persistent result list is empty, or slot 0 converts to an empty map.
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError {
        // 获取参数
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        SnmpCommandSender cmdSender = (SnmpCommandSender) commandSender.get(EnumProtocol.SNMP);
        // 下发查询命令
        String resp = cmdSender.walkOid(oid.getValue()).getCliResult();
        // The walk result is a JSON object keyed by full row OID with string values, parsed here
        // into a String map.
        Map<String, String> resultMap = JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        if (null == resultMap || resultMap.isEmpty()) {
            LOGGER.warn("Device ID:{}, OID:{} value is null.", deviceId, oid);
            return;
        }

        // Slot 0 must already have been filled by an earlier script in the same cycle; without it
        // there is nothing to join the names to.
        if (null == getCiPersistentData().getResult() || getCiPersistentData().getResult().isEmpty()) {
            LOGGER.warn("Device ID:{}, IFName is NULL, OID:{} value is null.", deviceId, oid);
            return;
        }
        // Slot 0 is round-tripped through JSON so it can be read as a String-keyed map, whatever
        // type the earlier script stored there.
        Map<String, Object> statusUtil = JSON.parseObject(String.valueOf(JSON
                        .toJSON(getCiPersistentData().getResult().get(0))),
                new InnerMapToken().getType()); // 获取上个脚本的对象,用于关联数据
        if (null == statusUtil || statusUtil.isEmpty()) {
            LOGGER.warn("Device ID:{}, IFName is NULL, OID:{} value is null.", deviceId, oid);
            return;
        }
        // Keys and values are cast to String, so a non-String entry throws ClassCastException. If
        // the key is absent or not a Map, this map stays empty and process keeps no interface.
        LinkedHashMap<String, String> ifStatusMap = new LinkedHashMap<>();
        Object obj = statusUtil.get(PacketLossIfStatusFilterScript.class.getCanonicalName());
        if (obj instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) obj;
            for (Map.Entry<?, ?> data : map.entrySet()) {
                ifStatusMap.put((String) data.getKey(), (String) data.getValue());
            }
        }

        // 处理数据
        process(pipelinePluginContext, deviceId, resultMap, statusUtil, ifStatusMap);
    }

    /**
     * 对ifName处理
     *
     * @param pipelinePluginContext 插件上下文
     * @param deviceId devid
     * @param resultMap ifName查询结果
     * @param statusUtil statusUtil
     * @param ifStatusMap if状态MAP
     */
    private void process(PipelinePluginContext pipelinePluginContext,
                         String deviceId, Map<String, String> resultMap, Map<String, Object> statusUtil, Map<String, String> ifStatusMap) {
        // LinkedHashMap keeps the walk order of the interfaces, which later scripts iterate in.
        Map<String, PacketLoss> ifResult = new LinkedHashMap<>();
        InterfaceNameConvert ifNameConvert = new InterfaceNameConvert();

        String vendor = pipelinePluginContext.getNeVendor();
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);

        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            String ifNameOID = entry.getKey();
            String ifName = entry.getValue();
            // The ifIndex string taken from the row OID is the join key shared with ifStatusMap
            // and with the counter scripts.
            String ifIndex = IfIndexTool.getIfIndex(ifNameOID);
            // 判断OID索引是否与ifStatus关联上
            if (null == ifStatusMap || null == ifStatusMap.get(ifIndex)) {
                continue;
            }
            String ifFullName = ifNameConvert.getIntfFullName(vendor, pipelinePluginContext.getNeType(), ifName, true);

            // Interfaces for which the type filter returns false for this task and device get no
            // record at all, so later counter rows for them are skipped too.
            if (!FiltrateInterface.filterByIfType(taskId, deviceId, ifFullName)) {
                continue;
            }

            PacketLoss pl = new PacketLoss();
            pl.setNeID(deviceId);
            pl.setIfStatus(ifStatusMap.get(ifIndex));
            pl.setIfName(ifFullName);
            // The period time is copied unchanged, as a string, from the runtime parameter
            // roundTimestamp.
            pl.setCurrentPeriodTime(pipelinePluginContext.getRuntimeParams().get("roundTimestamp"));
            // If two rows yield the same ifIndex, the later row overwrites the earlier record.
            ifResult.put(ifIndex, pl);
        }
        if (null != ifStatusMap) {
            // ifStatusMap is a copy built in run, so clearing it leaves the map stored in slot 0
            // untouched.
            ifStatusMap.clear();
        }
        statusUtil.remove(IfStatusFilterScript.class.getCanonicalName());

        Map<String, Object> packetLossUtil = new HashMap<>();
        statusUtil.put(PacketLoss.class.getCanonicalName(), ifResult);
        // statusUtil is a new map produced by the JSON round-trip in run, not the stored object,
        // so it must be set back into slot 0 for later scripts to see ifResult.
        getCiPersistentData().getResult().set(0, statusUtil);
        getCiPersistentData().getResult().add(packetLossUtil);
    }
}
