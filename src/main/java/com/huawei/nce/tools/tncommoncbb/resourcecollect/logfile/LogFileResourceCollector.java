/*
 * Collects a network element's black-box log file listing and posts it as JSON to that element's
 * message store. run clears the current collect item, calls getNeLogFileInfoList and wraps the
 * result in a MsgData tagged with the sftm-show-dir command template and routed to
 * "/neresourceinfo". The echo carries every message the element's MsgDataMgr holds.
 * getNeLogFileInfoList caches the context and resolves the product type. It looks up that type's
 * collect rule in the configuration and hands the board filters from the context to the collector
 * built for that type and rule. stop does nothing.
 */
package com.huawei.nce.tools.tncommoncbb.resourcecollect.logfile;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.blackbox.BlackBoxCollectorFactory;
import com.huawei.nce.tools.tncommoncbb.collect.blackbox.IBlackBoxCollector;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * logfile资源采集类
 *
 */
public class LogFileResourceCollector implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LogFileResourceCollector.class);
    /**
     * A single shared cache instance, written to by getNeLogFileInfoList for every call.
     */
    private static ContextCache contextCache = ContextCache.getInstance();

    @Override
    public ScriptResponse run(IContext context, INeAgent neAgent, IUtil util) {
        // "start" is logged here and again inside getNeLogFileInfoList, so each run produces two
        // start entries.
        LoggerUtil.logCommonInfo(context, "start");
        ScriptResponse scriptResponse = new ScriptResponse();
        TaskCache.getInstance().clearCurrentCollectItem(context.getTaskId(), context.getNeInfo().getPhyNeId(),
                context.getCollectItemName());
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(
                context.getNeInfo().getUuid());
        // Unlike the board collector, run does not cache the context itself; this call does it.
        List<NeLogFileInfo> neLogFileInfoList = getNeLogFileInfoList(context,neAgent);
        MsgData msgData = new MsgData(":sftm-show-dir:%s,\"%s\"", JSON.toJSONString(neLogFileInfoList), "",
                "/neresourceinfo");
        msgDataMgr.addMsgData(msgData);
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
        return scriptResponse;
    }

    @Override
    public ScriptResponse stop(IContext iContext) {
        // Stopping keeps no state and just returns an empty response.
        return new ScriptResponse();
    }

    /**
     * 查询网元logfile信息的Bean
     *
     * @param context context
     * @param neAgent neAgent
     * @return List<NeLogFileInfo>
     */
    public static List<NeLogFileInfo> getNeLogFileInfoList(IContext context, INeAgent neAgent) {
        LoggerUtil.logCommonInfo(context, "start");
        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();
        // With a null context or agent nothing is cached and no collector is built. "failed" is
        // logged with size 0 and an empty list is returned.
        if (context == null || neAgent == null) {
            LoggerUtil.logCommonInfoWithSize(context, "failed", neLogFileInfos.size());
            return neLogFileInfos;
        }
        // No IUtil is available on this path, so the cached data carries null for it.
        ContextCacheData contextCacheData = new ContextCacheData(context, neAgent, null);
        contextCacheData.setGenerateCollectItemFile(false);
        contextCache.addData(contextCacheData);

        // This must follow addData, since the product type is resolved with no arguments.
        String productType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        List<BlackBoxLogFile> filterParamList = ParamUtil.getBlackBoxLogFileFromContext(context);
        Map<String, Integer> collectRuleMap = ConfigManager.getInstance().getBlackBoxCollectRuleMap();
        // A product type absent from the rule map falls back to the RULE_UNKNOWN value rather than
        // failing.
        int ruleValue = collectRuleMap.getOrDefault(productType, BlackBoxCollectRuleEnum.RULE_UNKNOWN.getValue());
        IBlackBoxCollector blackBoxCollector = BlackBoxCollectorFactory.buildCollector(productType, ruleValue, neAgent);
        try {
            // The collector's result replaces the empty list, filtered by the board entries taken
            // from the context parameters.
            neLogFileInfos = blackBoxCollector.collectLog(filterParamList, true);
        } catch (StopCollectExceptiopn stopCollectExceptiopn) {
            // On a stop the task id is logged and the list keeps its previous value.
            LOGGER.error("Task {} has been stopped.", context.getTaskId());
        }
        // When nothing was found but filters exist, the first filter's board gets one entry with
        // no files. For example, two filter entries and an empty result give a single entry for
        // the first board.
        if (CollectionUtils.isEmpty(neLogFileInfos) && CollectionUtils.isNotEmpty(filterParamList)) {
            BlackBoxLogFile selectedBoard = filterParamList.get(0);
            NeLogFileInfo neLogFileInfo = new NeLogFileInfo(selectedBoard.getBid(), new ArrayList<>());
            neLogFileInfos.add(neLogFileInfo);
        }
        // The size is logged as "success" even after a stop.
        LoggerUtil.logCommonInfoWithSize(context, "success", neLogFileInfos.size());
        return neLogFileInfos;
    }
}
