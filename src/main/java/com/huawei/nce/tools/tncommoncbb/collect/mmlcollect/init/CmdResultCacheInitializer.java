package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.CmdResultCacheItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * async CmdResultCache initializer, support:
 *
 * 1.acquire Ne level CmdResultCacheItem from cache
 * 2.if neId is not in cache, send these cmds as initial list
 * 3.else if list is exist, send what's not in ne level cache
 * 4.if all cached, nothing needs to be sent.
 *
 */
public class CmdResultCacheInitializer implements IAsyncCmdInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultCacheInitializer.class);
    /**
     * These commands are fetched once per NE and shared through the NE-level cache across collect
     * items.
     */
    private static final List<String> COMMON_CMD_LIST = Arrays
        .asList(":dmm-get-phybd:0", ":cfg-get-vrcb", ":cfg-get-devicetype");

    /**
     * Capacity matches the most commands that can ever be added.
     */
    private final List<String> sendCmdList = new ArrayList<>(COMMON_CMD_LIST.size());
    /**
     * initializer, default state is new
     */
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    private int sendCmdSize;
    private int receivedCmdSize;

    /**
     * init
     *
     */
    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();

        // add common cmd list into send cmd list if ne level cache is empty
        boolean isInitNeCache = false;

        CmdResultCacheItem cmdResultCacheItem = CmdResultCache.getInstance()
            .getNeLevelCmdResultCacheItem(taskId, neId);
        // No NE-level entry yet means all common commands are sent, and the cache is told to
        // create the NE level.
        if (cmdResultCacheItem == null) {
            LOGGER.info("neId:{} collectItem:{} get ne level CmdResultCacheItem is null!", neId, collectItemId);
            sendCmdList.addAll(COMMON_CMD_LIST);
            isInitNeCache = true;
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            LOGGER.info("neId:{} collectItem:{} get ne level CmdResultCacheItem is:{}", neId, collectItemId,
                JSON.toJSONString(cmdResultCacheItem));
            boolean allCmdCached = true;
            for (String cmd : COMMON_CMD_LIST) {
                // A command cached with a null value counts as missing and is sent again.
                String cmdResult = cmdResultCacheItem.getCacheData().get(cmd);
                if (cmdResult == null) {
                    sendCmdList.add(cmd);
                    allCmdCached = false;
                    initializerState = EnumInitializerState.INITIALIZED;
                }
            }
            // When everything is already cached the initializer finishes, and getSendCmd returns
            // an empty map.
            if (allCmdCached) {
                initializerState = EnumInitializerState.FINISHED;
            }
        }
        // Runs on every path, including the all-cached one. isInitNeCache is true only when the
        // NE-level entry was absent.
        CmdResultCache.getInstance().init(taskId, neId, collectItemId, isInitNeCache);
    }

    /**
     * get cmd which needs to be send
     *
     * @return need send cmd list in map format
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // Commands go out only once. After WAIT_CMD_RESULT or FINISHED an empty map is returned.
        if (initializerState != EnumInitializerState.INITIALIZED) {
            return Collections.emptyMap();
        }
        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = new HashMap<>();
        cmdType2CmdListMap.put(CmdTypeEnum.MML, sendCmdList);
        initializerState = EnumInitializerState.WAIT_CMD_RESULT;
        sendCmdSize = sendCmdList.size();
        return cmdType2CmdListMap;
    }

    /**
     * handle cmd results
     *
     * @param cmdResults cmd result list
     */
    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // Each batch is saved to the NE-level cache as it arrives, before the completion check.
        Map<String, String> cmd2CmdResultStrMap = CmdResultProvider.formatCmdResultToMap(cmdResults);

        CmdResultCache.getInstance().saveNeLevelCmdResult(cmd2CmdResultStrMap);

        receivedCmdSize += cmdResults.size();
        // Uses >=, so a batch larger than expected also finishes.
        if (receivedCmdSize >= sendCmdSize) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * get initializer state
     *
     * @return initializer state
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
