/*
 * Keeps per-interface octet counters and average bit rates in the interface map shared through the
 * device cache. run rebuilds that map from the cache, chooses one of two SNMP walk paths, and
 * writes the map back so the next cycle can compare against this one. Both paths pass the walked
 * counters to setOctectDataInfo. For the direction picked by the inherited oid name ("rxData",
 * anything else counts as tx), it stores a first sample as a baseline and turns later samples into
 * bits per second. Only interfaces already present in the map are updated.
 */
package com.huawei.unic.ip.script;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import com.huawei.unic.ip.model.RouterIfOctectData;
import com.huawei.unic.ip.util.IfIndexTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

public class IfOctetsScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IfOctetsScript.class);

    /**
     * LONG_1000 and EIGHT turn a byte difference over milliseconds into bits per second in
     * caculaterTraffic.
     */
    private static final long LONG_1000 = 1000L;

    private static final long EIGHT = 8L;

    /**
     * Compared against the task's "interval" runtime parameter in run; an interval at or above
     * this value always takes the walkIfTraffic path.
     */
    private static final long FIVEMINUTE_FLAG = 18000L;

    /**
     * Interface key to counter record. run replaces it with the map read from the cache, and the
     * helpers then change records in place, so they depend on run having loaded it first.
     */
    private Map<String, RouterIfOctectData> ifResult = new HashMap<>();

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws IncompatibleClassChangeError {
        CommandSender sender = commandSender.get(EnumProtocol.SNMP);
        if (sender instanceof SnmpCommandSender) {
            SnmpCommandSender cmdSender = (SnmpCommandSender) sender;
            // The cached value is serialized and parsed back as HashMap<String,
            // RouterIfOctectData> to get typed records; the result is null when no interface data
            // is cached, and the run then ends without writing anything back.
            ifResult =
                JSON.parseObject(
                    JSON.toJSONString(msgDataMgr.getCurNeCache(pipelinePluginContext)
                        .get(EnumShareObject.INTERFACEDATA.getKey())), new TypeReferenceMap().getType());

            if (ifResult == null) {
                LOGGER.info("ifResult is empty");
                return;
            }
            String deviceId = pipelinePluginContext.getRuntimeParams().get("neUuid");
            String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
            // 获取任务配置的信息
            if (!FiltrateInterface.filterByIfType(taskId, deviceId, "")
                && (Integer.parseInt(pipelinePluginContext.getRuntimeParams().get("interval"))
                < FIVEMINUTE_FLAG)) {
                // Taken only when the interface-type filter returns false and the interval is
                // below FIVEMINUTE_FLAG. Because && short-circuits, the interval is parsed only
                // when the filter is false, and a missing or non-numeric value then throws
                // NumberFormatException.
                trafficByName(pipelinePluginContext, cmdSender);
            } else {
                walkIfTraffic(pipelinePluginContext, cmdSender);
            }
            // Writing the updated map back under the same key is what lets the next cycle find
            // this cycle's counters and sample times.
            msgDataMgr.getCurNeCache(pipelinePluginContext).put(EnumShareObject.INTERFACEDATA.getKey(), ifResult);
        } else {
            LOGGER.error("get SshCommandSender failed!");
        }
    }

    private void walkIfTraffic(PipelinePluginContext pipelinePluginContext, SnmpCommandSender cmdSender) {
        String deviceIP = pipelinePluginContext.getRuntimeParams().get("neIp");
        String oidValue = oid.getValue();
        String resp = cmdSender.walkOid(oidValue).getCliResult();
        // The walk reply is parsed into an OID-to-value string map; a null or empty map ends the
        // method before any record changes.
        Map<String, String> ifOctMap =
            JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        if (null == ifOctMap || ifOctMap.isEmpty()) {
            LOGGER.error("DeviceIP:{}, OID:{} ifOctMap is null.", deviceIP, oidValue);
            return;
        }

        // 获取端口流量
        Date startCollectTime = new Date();
        // One timestamp is shared by every interface in this walk and becomes the new baseline
        // time for each updated record.
        setOctectDataInfo(deviceIP, ifOctMap, startCollectTime, pipelinePluginContext);
        // After the update, a record whose field for the current direction is still null has never
        // received a value, so it is removed and will be missing from the map stored back in run.
        Iterator<Entry<String, RouterIfOctectData>> iter = ifResult.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, RouterIfOctectData> data = iter.next();
            RouterIfOctectData ifOctectData = data.getValue();
            if (ifOctectData != null && ((oid.getName().equals("txData") && ifOctectData.getTxData() == null)
                || (oid.getName().equals("rxData") && ifOctectData.getRxData() == null))) {
                iter.remove();
            }
        }
    }

    private void trafficByName(PipelinePluginContext pipelinePluginContext, SnmpCommandSender cmdSender) {
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        String oidValue = oid.getValue();
        // The records are tagged with the task id here. The per-interface OIDs gathered in oids
        // appear only in the error log, while the walk itself uses the base OID.
        Map<String, RouterIfOctectData> resultMap = ifResult;
        List<String> oids = new ArrayList<>();
        for (Entry<String, RouterIfOctectData> entry : resultMap.entrySet()) {
            RouterIfOctectData routerIfOctectData = entry.getValue();
            if (routerIfOctectData == null) {
                continue;
            }
            routerIfOctectData.setTaskId(taskId);

            String ifOidValue = oidValue + "." + entry.getKey();
            oids.add(ifOidValue);
        }
        String resp = cmdSender.walkOid(oidValue).getCliResult();
        Map<String, String> trafficResultMap =
            JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType());
        String deviceIP = pipelinePluginContext.getRuntimeParams().get("neIp");
        if (null == trafficResultMap || trafficResultMap.isEmpty()) {
            LOGGER.error("DeviceIP:{}, OID:{} value is null.", deviceIP, oids);
            return;
        }
        Date startCollectTime = new Date();
        setOctectDataInfo(deviceIP, trafficResultMap, startCollectTime, pipelinePluginContext);
    }

    /**
     * Fills the records with the task start time and the current period time. It then either sets
     * a baseline counter or derives an average rate, depending on whether the record already holds
     * a counter for this direction.
     */
    private void setOctectDataInfo(String deviceIP, Map<String, String> resultMap, Date startCollectTime,
                                   PipelinePluginContext pipelinePluginContext) {
        // requireNonNull throws NullPointerException when the context has no start time; both
        // values are parsed as epoch milliseconds.
        Date taskStartTime =
            new Date(Long.parseLong(Objects.requireNonNull(PipelinePluginContextUtil.parseStartTimeFromContext(pipelinePluginContext))));
        Date periodTSTime =
            new Date(Long.parseLong(pipelinePluginContext.getRuntimeParams().get("roundTimestamp")));
        for (Entry<String, String> entry : resultMap.entrySet()) {
            // The walked OID is reduced by IfIndexTool.getIfIndex to the key used in ifResult;
            // OIDs that resolve to no known interface are skipped.
            String ifOID = IfIndexTool.getIfIndex(entry.getKey());
            RouterIfOctectData ifOctectData = ifResult.get(ifOID);
            if (ifOctectData == null) {
                continue;
            }
            ifOctectData.setStartTaskTime(taskStartTime);
            ifOctectData.setCurrentPeriodTime(periodTSTime);

            // A non-numeric counter string makes Long.parseLong throw, which ends the whole loop.
            long ifTrafficValue = Long.parseLong(entry.getValue());
            if (oid.getName().equals("rxData")) {
                Long beforeRxData = ifOctectData.getRxData();
                if (beforeRxData == null) {
                    beforeRxDataIsNull(ifOctectData, startCollectTime, ifTrafficValue);
                } else {
                    setAvgRxData(beforeRxData, ifTrafficValue, ifOctectData, startCollectTime, deviceIP);
                }
            } else {
                Long beforeTxData = ifOctectData.getTxData();
                if (beforeTxData == null) {
                    beforeTxDataIsNull(deviceIP, ifOctectData, startCollectTime, ifTrafficValue);
                } else {
                    // The rate uses the previous tx counter and time, and only afterwards is the
                    // baseline moved to this sample.
                    long avgTxData =
                        caculaterTraffic(beforeTxData, ifTrafficValue, ifOctectData.getTxStartCollectTime(),
                            startCollectTime);
                    ifOctectData.setTxStartCollectTime(startCollectTime);
                    ifOctectData.setAvgTxData(avgTxData);
                    ifOctectData.setTxData(ifTrafficValue);
                    // A negative rate comes from a counter below the stored one, or is the -1
                    // returned when a previous time is missing. It is still stored and only
                    // logged.
                    if (avgTxData < 0) {
                        LOGGER.info("IfOctetsScript  DeviceIP:{}， ifName：{},trafficValue: {},avgTxData:{}",
                            deviceIP, ifOctectData.getIfName(), ifTrafficValue, avgTxData);
                    }
                }
            }
        }
    }

    /**
     * First rx sample: only a baseline is recorded, and no average is set until the next cycle.
     */
    private void beforeRxDataIsNull(RouterIfOctectData ifOctectData, Date startCollectTime, long ifTrafficValue) {
        ifOctectData.setRxStartCollectTime(startCollectTime);
        ifOctectData.setRxData(ifTrafficValue);
    }

    /**
     * First tx sample: the same baseline handling as the rx path, but it also logs an error.
     */
    private void beforeTxDataIsNull(String deviceIP, RouterIfOctectData ifOctectData, Date startCollectTime,
                                    long ifTrafficValue) {
        LOGGER.error("This time NEIP is:{}. This time TxData is null", deviceIP);
        ifOctectData.setTxStartCollectTime(startCollectTime);
        ifOctectData.setTxData(ifTrafficValue);
    }

    private void setAvgRxData(Long beforeRxData, long ifTrafficValue, RouterIfOctectData ifOctectData,
                              Date startCollectTime, String deviceIP) {
        long avgRxData =
            caculaterTraffic(beforeRxData, ifTrafficValue, ifOctectData.getRxStartCollectTime(), startCollectTime);
        ifOctectData.setRxStartCollectTime(startCollectTime);
        ifOctectData.setAvgRxData(avgRxData);
        ifOctectData.setRxData(ifTrafficValue);
        if (avgRxData < 0) {
            LOGGER.info("IfOctetsScript  DeviceIP:{}， ifName：{},trafficValue: {},avgRxData:{}", deviceIP,
                ifOctectData.getIfName(), ifTrafficValue, avgRxData);
        }
    }

    /**
     * Returns -1 when either counter or the previous time is null. Otherwise it returns (now -
     * last) * 8 * 1000 / elapsed milliseconds: last 1000, now 2250 and 5000 ms apart give 1250 *
     * 8000 / 5000 = 2000 bps.
     */
    private long caculaterTraffic(Long lastOctectData, Long nowOctectData, Date lastTime, Date nowTime) {
        // 流量平均值，单位bps
        long inBytes = 0;
        if (lastOctectData == null || nowOctectData == null || lastTime == null) {
            inBytes = -1;
        } else {
            // 计算间隔时间
            long intervalTime = nowTime.getTime() - lastTime.getTime();
            inBytes = (nowOctectData - lastOctectData) * EIGHT * LONG_1000 / intervalTime;
        }
        return inBytes;
    }

    /**
     * Subclassing TypeReference keeps the generic map type available at runtime so fastjson can
     * build typed RouterIfOctectData values.
     */
    static class TypeReferenceMap extends TypeReference<HashMap<String, RouterIfOctectData>> {
    }
}
