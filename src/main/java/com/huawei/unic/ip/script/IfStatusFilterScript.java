/*
 * Collects the operational status of each interface by SNMP walk, but only when the device cache
 * holds no interface data yet. Each walked value is turned into an EnumIfOperStatus and checked
 * against the task's status filter. The entries that pass are stored by interface index, both in
 * the persistent cache result map and as a copy added to the result list, under the class name
 * passed to parseIFStatus.
 */
package com.huawei.unic.ip.script;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.EnumShareObject;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.PipelinePluginContextUtil;
import com.huawei.nce.util.TypeCastTool;
import com.huawei.unic.ip.iffilter.FiltrateInterface;
import com.huawei.unic.ip.model.EnumIfOperStatus;
import com.huawei.unic.ip.util.IfIndexTool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 端口状态采集
 */
public class IfStatusFilterScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IfStatusFilterScript.class);

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws IncompatibleClassChangeError {
        // A non-empty interface map in the device cache means the status is already available, so
        // no walk is made.
        if (ifStatusCollected(pipelinePluginContext, msgDataMgr)) {
            return;
        }
        parseIFStatus(pipelinePluginContext, commandSender, IfStatusFilterScript.class.getCanonicalName());
    }

    /**
     * The className argument sets the key under which both the cache entry and the result-list
     * entry are stored.
     */
    protected void parseIFStatus(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                                 String className) {
        CommandSender sender = commandSender.get(EnumProtocol.SNMP);
        String oidValue = oid.getValue();
        if (!(sender instanceof SnmpCommandSender)) {
            LOGGER.error("get SshCommandSender failed!OID: {}", oidValue);
            return;
        }
        SnmpCommandSender cmdSender = (SnmpCommandSender) sender;

        String deviceIP = pipelinePluginContext.getRuntimeParams()
            .get("neIp");

        String resp = cmdSender.walkOid(oidValue).getCliResult();
        Map<String, String> resultMap =
            JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        // A null or empty reply stores nothing, so no cache entry or result entry is created for
        // this class.
        if (null == resultMap || resultMap.isEmpty()) {
            LOGGER.warn("DeviceIP:{} ,OID: {} value is null.", deviceIP, oidValue);
            return;
        }
        // LinkedHashMap keeps the interfaces in the order the walk returned them.
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        String deviceId = pipelinePluginContext.getRuntimeParams()
            .get("neUuid");
        for (Entry<String, String> entry : resultMap.entrySet()) {
            String ifIndex = entry.getKey();
            String ifStatus = entry.getValue();

            // 通过ifstatus获取状态
            EnumIfOperStatus eIfStatus = getIfStatus(ifStatus);

            // 状态过滤
            boolean bResult = FiltrateInterface.filterByStatus(taskId, deviceId, eIfStatus.toString());
            // Statuses rejected by FiltrateInterface.filterByStatus for this task and device are
            // left out of both outputs.
            if (!bResult) {
                continue;
            }

            // The key is the interface index taken from the walked OID by IfIndexTool, so it lines
            // up with other interface-keyed data.
            String index = IfIndexTool.getIfIndex(ifIndex);
            result.put(index, eIfStatus.toString());
        }
        // The cache keeps the live map, while the result list gets its own HashMap copy of it.
        getCiPersistentData().getCacheResultMap().put(className, result);

        Map<String, Object> statusUtil = new HashMap<>();
        statusUtil.put(className, new HashMap<>(result));
        getCiPersistentData().getResult().add(statusUtil);
    }

    /**
     * True only for a non-null, non-empty map under the interface-data key of the current device
     * cache.
     */
    private boolean ifStatusCollected(PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr) {
        Map<?, ?> ifResult = TypeCastTool.castToMap(
            msgDataMgr.getCurNeCache(pipelinePluginContext).get(EnumShareObject.INTERFACEDATA.getKey()));
        return (null != ifResult) && !ifResult.isEmpty();
    }

    /**
     * Whole integers such as "1" or "-2" go to EnumIfOperStatus.getValue. Other text is matched
     * case-insensitively, so "ifUp" gives UP, "Down" gives DOWN and "testing" gives UNKNOW.
     */
    private EnumIfOperStatus getIfStatus(String ifStatus) {
        String regex = "^-?\\d+$";
        EnumIfOperStatus eIfStatus;
        Pattern pattern = Pattern.compile(regex);
        Matcher statusMatchRes = pattern.matcher(ifStatus);

        // 字符串格式
        if (!statusMatchRes.matches()) {
            // "UP" is checked before "DOWN", so text containing both words maps to UP.
            if (ifStatus.toUpperCase(Locale.ENGLISH).contains("UP")) {
                eIfStatus = EnumIfOperStatus.UP;
            } else if (ifStatus.toUpperCase(Locale.ENGLISH).contains("DOWN")) {
                eIfStatus = EnumIfOperStatus.DOWN;
            } else {
                eIfStatus = EnumIfOperStatus.UNKNOW;
            }
        } else {
            eIfStatus = EnumIfOperStatus.getValue(Integer.parseInt(ifStatus));
        }
        return eIfStatus;
    }
}
