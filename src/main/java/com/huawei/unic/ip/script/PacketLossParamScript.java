/*
 * Walks one counter OID and writes each value into the PacketLoss record that the name script
 * stored in slot 0, matched by ifIndex. The setter used depends on oid.getName(); an unknown name
 * sets nothing. Records are changed in place. Only a run for ifOutUcastPkts that matches at least
 * one record hands the map to saveToMsgData, so counters set by runs after that one are not in
 * that save.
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
import com.huawei.unic.ip.model.PacketLoss;
import com.huawei.unic.ip.util.IfIndexTool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：端口统计数据脚本
 */
public class PacketLossParamScript extends CycleParseScript {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IfOctetsScript.class);

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError {
        // 获取参数
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        SnmpCommandSender cmdSender = (SnmpCommandSender) commandSender.get(EnumProtocol.SNMP);
        boolean saveToMsgData = false;
        // 下发查询命令
        String resp = cmdSender.walkOid(oid.getValue()).getCliResult();
        Map<String, String> lossResultMap = JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        if (null == lossResultMap || lossResultMap.isEmpty()) {
            LOGGER.warn("Device ID:{},OID:{} value is null.", deviceId, oid);
            return;
        }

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

        // The name script stores a LinkedHashMap under this key. When the key is absent, plMap is
        // null, every row is skipped and nothing is saved.
        LinkedHashMap<?, ?> plMap =
                (LinkedHashMap<?, ?>) statusUtil.get(PacketLoss.class.getCanonicalName());
        for (Map.Entry<String, String> entry : lossResultMap.entrySet()) {
            String ifOID = entry.getKey();
            String ifValue = entry.getValue();
            String ifIndex = IfIndexTool.getIfIndex(ifOID);
            // Rows for interfaces the name script dropped have no record and are skipped.
            if (plMap == null || plMap.get(ifIndex) == null) {
                continue;
            }
            // The record is the shared object held in slot 0, so setting a counter on it needs no
            // write-back.
            PacketLoss pl = (PacketLoss) plMap.get(ifIndex);
            String oidName = oid.getName();
            if ("ifInDiscards".equals(oidName)) {
                pl.setIfInDiscards(ifValue);
            } else if ("ifInErrors".equals(oidName)) {
                pl.setIfInErrors(ifValue);
            } else if ("ifInUcastPkts".equals(oidName)) {
                pl.setIfInUcastPkts(ifValue);
            } else if ("ifOutDiscards".equals(oidName)) {
                pl.setIfOutDiscards(ifValue);
            } else if ("ifOutErrors".equals(oidName)) {
                pl.setIfOutErrors(ifValue);
            } else if ("ifOutUcastPkts".equals(oidName)) {
                pl.setIfOutUcastPkts(ifValue);
                // The flag is set only when at least one row matched a record, so an
                // ifOutUcastPkts walk with no matching interfaces saves nothing.
                saveToMsgData = true;
            }
        }
        save(msgDataMgr, saveToMsgData, plMap);
    }

    /**
     * Passes the whole record map to the inherited saveToMsgData, but only when the flag was
     * raised in run.
     */
    private void save(MsgDataMgr msgDataMgr, boolean saveToMsgData, Map<?, ?> plMap) {
        if (saveToMsgData) {
            saveToMsgData(msgDataMgr, plMap);
        }
    }
}
