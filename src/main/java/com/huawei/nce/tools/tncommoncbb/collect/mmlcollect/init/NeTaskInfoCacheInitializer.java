/*
 * Makes sure the network element level task info cache holds the ECOS collect log state for the
 * current task, sending two MML commands when it does not. init reads the cache item and queues
 * the commands when the item or its EcosSupportedOrNot entry is missing. It then always calls
 * NeTaskInfoCache.init, flagging whether the item was absent. getSendCmd releases the queue once
 * and records how many commands went out. handleCmdResult stores each batch in the cache and
 * finishes once the number of received results reaches the number sent.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CollectCacheService;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.NeTaskInfoCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.NeTaskInfoCacheItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 网元任务信息缓存初始化类，缓存中缺少信息时发送指令补齐
 *
 */
public class NeTaskInfoCacheInitializer implements IAsyncCmdInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeTaskInfoCacheInitializer.class);
    /**
     * Filled by init with zero or two commands and handed to the caller directly.
     */
    private final List<String> sendCmdList = new ArrayList<>(1);
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    /**
     * Number of commands released by getSendCmd. It stays 0 if getSendCmd was never called in the
     * INITIALIZED state.
     */
    private int sendCmdSize;
    /**
     * Running total across batches that is never reset, so results may arrive over several
     * handleCmdResult calls.
     */
    private int receivedCmdSize;

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // True only when no cache item exists, and passed to NeTaskInfoCache.init to report that.
        boolean isInitNeCache = false;
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        NeTaskInfoCacheItem neTaskInfoCacheItem =
                NeTaskInfoCache.getInstance().getNeTaskInfoCacheItem(taskId, neId, neCache);
        if (neTaskInfoCacheItem == null) {
            LOGGER.info("neId:{} collectItem:{} get ne level neTaskInfoCacheItem is null!", neId, collectItemId);
            sendCmdList.add(":ecos-get-collectlog-state");
            sendCmdList.add(":sftm-query-pkgver");
            isInitNeCache = true;
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            LOGGER.info("neId:{} collectItem:{} get ne level neTaskInfoCacheItem is:{}", neId, collectItemId,
                    JSON.toJSONString(neTaskInfoCacheItem));
            // A stored value that is not a String throws ClassCastException here.
            String ecosPropertyResult = neTaskInfoCacheItem.getCacheData().get("EcosSupportedOrNot");
            // Only a missing entry triggers the commands. Any value that is present, even an empty
            // one, leads straight to FINISHED.
            if (ecosPropertyResult == null) {
                sendCmdList.add(":ecos-get-collectlog-state");
                sendCmdList.add(":sftm-query-pkgver");
                initializerState = EnumInitializerState.INITIALIZED;
            } else {
                initializerState = EnumInitializerState.FINISHED;
            }
        }
        // Runs on every path, including FINISHED, after any commands have been queued.
        NeTaskInfoCache.getInstance().init(taskId, neId, neCache, isInitNeCache);
    }

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // Any state other than INITIALIZED gives an empty map, so commands go out at most once per
        // instance.
        if (initializerState != EnumInitializerState.INITIALIZED) {
            return Collections.emptyMap();
        }
        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = new HashMap<>();
        cmdType2CmdListMap.put(CmdTypeEnum.MML, sendCmdList);
        this.initializerState = EnumInitializerState.WAIT_CMD_RESULT;
        // Records the count at send time. With two commands, results arriving one per batch finish
        // the initializer on the second batch.
        sendCmdSize = sendCmdList.size();
        return cmdType2CmdListMap;
    }

    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // Keys results by command text, and if a command appears twice the later result wins. A
        // null list throws NullPointerException.
        Map<String, CmdResult> cmd2ResultMap =
                cmdResults.stream().collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        NeTaskInfoCache.getInstance().cacheNeTaskInfoFromCmd(cmd2ResultMap, taskId, phyNeId, neCache);
        receivedCmdSize += cmdResults.size();
        // The greater-or-equal test also finishes when more results come back than were sent.
        if (receivedCmdSize >= sendCmdSize) {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
