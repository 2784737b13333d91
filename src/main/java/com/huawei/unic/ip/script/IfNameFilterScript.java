/*
 * Builds the per-device map of interfaces to collect traffic for, and on later cycles updates the
 * flags of entries already built. run first checks the device cache; if interface data is there,
 * ifNameCollected updates each entry's flags and the SNMP walk is skipped. Otherwise the OID is
 * walked over SNMP, and dealIfData keeps only interfaces that have a status from
 * IfStatusFilterScript and pass the interface-type filter. Kept interfaces are stored as
 * RouterIfOctectData keyed by index. IfStatusFilterScript's result must already be in the
 * persistent cache, or no interface is kept.
 */
package com.huawei.unic.ip.script;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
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
import com.huawei.unic.ip.iffilter.FiltrateInterface;
import com.huawei.unic.ip.iffilter.InterfaceNameConvert;
import com.huawei.unic.ip.model.RouterIfOctectData;
import com.huawei.unic.ip.util.IfIndexTool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口规则过滤插件
 */
public class IfNameFilterScript extends CycleParseScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IfNameFilterScript.class);

    @Override
    public void run(ScriptParameter param, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSenderMap, MsgDataMgr msgDataMgr)
        throws IncompatibleClassChangeError {
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        String deviceIP = pipelinePluginContext.getRuntimeParams().get("neIp");
        // Returning early here means the SNMP walk does not run again for this device while a
        // non-empty interface map stays cached.
        if (ifNameCollected(pipelinePluginContext, msgDataMgr)) {
            LOGGER.info("taskId :{},deviceId:{},deviceIP:{} ifName has been collected", taskId, deviceId, deviceIP);
            return;
        } else {
            LOGGER.info("taskId :{},deviceId:{},deviceIP:{} ifName will to be collected", taskId, deviceId, deviceIP);
        }
        CommandSender commandSender = commandSenderMap.get(EnumProtocol.SNMP);
        if (commandSender instanceof SnmpCommandSender) {
            SnmpCommandSender snmpCommandSender = (SnmpCommandSender) commandSender;
            // walk oid接口数据
            String resp = snmpCommandSender.walkOid(oid.getValue()).getCliResult();
            // The walk returns JSON text, which is parsed into a map from full OID to interface
            // name.
            Map<String, String> ifNameMap = (Map) JSON
                    .parseObject(resp, new SnmpScript.InnerTypeToken().getType(), new Feature[0]);
            // 取得的接口数据为null，搜集的数据不进行保存，退出
            if (ifNameMap == null || ifNameMap.isEmpty()) {
                LOGGER.error("DeviceIP:{}, OID:{}, value is null.", deviceIP, oid.getValue());
                return;
            }
            // 处理接口数据
            dealIfData(pipelinePluginContext, ifNameMap, msgDataMgr);
        } else {
            LOGGER.error("get SshCommandSender failed!");
        }
    }

    private void dealIfData(PipelinePluginContext pipelinePluginContext, Map<String, String> ifNameMap,
                            MsgDataMgr msgDataMgr) {
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        Map<String, RouterIfOctectData> ifResult = new LinkedHashMap<>();
        // The empty result map goes into the device cache before it is filled, so the cached entry
        // is the same map the loop below populates. If no interface passes, an empty map is
        // cached, and ifNameCollected treats it as not collected on the next cycle.
        msgDataMgr.getCurNeCache(pipelinePluginContext)
                .put(EnumShareObject.INTERFACEDATA.getKey(), ifResult);
        // The raw OID-to-name map is cached as well, under the INTERFACE key.
        msgDataMgr.getCurNeCache(pipelinePluginContext)
                .put(EnumShareObject.INTERFACE.getKey(), ifNameMap);
        InterfaceNameConvert ifNameConvert = new InterfaceNameConvert();
        String vendor = pipelinePluginContext.getNeVendor();
        String deviceType = pipelinePluginContext.getNeType();
        Map<?, ?> ifStatusMap = (Map) getCiPersistentData().getCacheResultMap()
                .get(IfStatusFilterScript.class.getCanonicalName());
        for (Map.Entry<String, String> entry : ifNameMap.entrySet()) {
            String ifNameOID = entry.getKey();
            String ifName = entry.getValue();
            // IfIndexTool derives the index from the OID key, and that same index keys both the
            // status map and the result map.
            String ifIndex = IfIndexTool.getIfIndex(ifNameOID);
            // Drops interfaces without a status entry, or every interface when the status cache is
            // missing.
            if (null == ifStatusMap || null == ifStatusMap.get(ifIndex)) {
                continue;
            }
            String ifStatus = String.valueOf(ifStatusMap.get(ifIndex));
            // 获取全名接口
            String ifFullName = ifNameConvert.getIntfFullName(vendor, deviceType, ifName, true);
            // The order matches the five-argument RouterIfOctectData constructor: index, short
            // name, full name, device id, status.
            String[] params = {ifIndex, ifName, ifFullName, deviceId, ifStatus};
            if (!FiltrateInterface.filterByIfType(taskId, String.valueOf(deviceId), ifFullName)) {
                LOGGER.debug("filterByIfType ifName: {}, ifFullName:{}", ifName, ifFullName);
                continue;
            }
            // Traffic collection is switched on for every kept interface.
            ifResult.put(ifIndex, new RouterIfOctectData(params, true));
        }
    }

    private boolean ifNameCollected(PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr) {
        // Round-trips the cached value through JSON to get typed RouterIfOctectData objects; when
        // nothing or an empty map is cached, false is returned.
        String ifOctetStr = JSON.toJSONString(msgDataMgr
                .getCurNeCache(pipelinePluginContext)
                .get(EnumShareObject.INTERFACEDATA.getKey()));
        Map<String, RouterIfOctectData> ifResult = (Map) JSON
                .parseObject(ifOctetStr, new IfOctetsScript.TypeReferenceMap().getType(), new Feature[0]);
        if (null == ifResult || ifResult.isEmpty()) {
            return false;
        }
        // Flags change in two steps. An entry first seen here gets saveMibData true and keeps
        // first. On the next pass saveMibData is already true, so first becomes false.
        for (Map.Entry<String, RouterIfOctectData> entry : ifResult.entrySet()) {
            RouterIfOctectData thisRouterData = entry.getValue();
            if (null == thisRouterData) {
                continue;
            }
            // 已保存过的数据不再是第一次采集
            if (thisRouterData.isSaveMibData()) {
                thisRouterData.setFirst(false);
            }
            thisRouterData.setSaveMibData(true);
        }
        // The rebuilt map replaces the cached one so the flag changes persist; the stored objects
        // are those produced by the JSON parse, not the previously cached instances.
        msgDataMgr.getCurNeCache(pipelinePluginContext)
                .put(EnumShareObject.INTERFACEDATA.getKey(), ifResult);
        return true;
    }

    /**
     * Captures HashMap<String, RouterIfOctectData> as a fastjson TypeReference so a generic map
     * can be parsed.
     */
    static class TypeReferenceMap extends TypeReference<HashMap<String, RouterIfOctectData>> {
    }
}
