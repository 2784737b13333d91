/*
 * Builds the shelf list for the current task and network element in two rounds of MML commands,
 * skipping both when a cached list already exists. init queues the round 1 commands and one round
 * 2 template in the inherited needSendCmdMap. Round 1 results are parsed into initShelfMap, and
 * its keys fill the template once per shelf to form round 2. Round 2 results update the work mode
 * in the same map. After every round 2 result arrives, the shelves are cached by task and network
 * element through CommonDataCacheUtil.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonShelfCmdResultUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 公共机框采集初始化类
 *
 **/
public class CommonShelfInitializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonShelfInitializer.class);

    /**
     * 轮询时的机框数据
     */
    private Map<String, ShelfInfo> initShelfMap = new HashMap<>();

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        List<ShelfInfo> cachedShelfList = CommonDataCacheUtil.getCachedShelfItem(taskId, neId);
        // A non-empty cached list means no command is sent, so init goes straight to FINISHED.
        if (CollectionUtils.isNotEmpty(cachedShelfList)) {
            LOGGER.info("ne:{} common shelf list already cached, no cmd need send", neId);
            initializerState = EnumInitializerState.FINISHED;
        } else {
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Round keys equal the sendTimes values seen later. The round 2 entry holds a %s template
     * until updateNextSendCmdList replaces it.
     */
    private void prepareSendCmdList() {
        // 第一次指令
        List<String> firstSendCmdList = new ArrayList<>();
        firstSendCmdList.add(":cfg-get-shelf");
        firstSendCmdList.add(":cfg-get-physhelf");
        needSendCmdMap.put(1, firstSendCmdList);

        // 第二次指令
        List<String> secondSendCmdList = new ArrayList<>();
        secondSendCmdList.add(":cfg-get-shelfworkmode:%s");
        needSendCmdMap.put(2, secondSendCmdList);
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                        Map<Integer, List<String>> needSendCmdMap) {
        // Round 1 replaces the map and expands round 2. Any other sendTimes is treated as a round
        // 2 batch merged into the existing map.
        if (sendTimes == 1) {
            initShelfMap = CommonShelfCmdResultUtil.parseShelfInfoFromResult(cmdResultList);
            updateNextSendCmdList(sendTimes);
        } else {
            CommonShelfCmdResultUtil.updateShelfWorkMode(initShelfMap, cmdResultList);
            // 全部结果上来了，就可以返回完成
            if (isCurSendingCmdAllReceived()) {
                this.initializerState = EnumInitializerState.FINISHED;
                ContextCache contextCache = ContextCache.getInstance();
                CommonDataCacheUtil.cacheShelfList(contextCache.getTaskId(), contextCache.getNeId(), new ArrayList<>(initShelfMap.values()));
            }
        }
    }

    /**
     * Overwrites entry sendTimes+1 of the field needSendCmdMap with concrete commands. A missing
     * entry results in an empty list stored under that key.
     */
    private void updateNextSendCmdList(int sendTimes) {
        // 将需要下一轮发送的指令格式化，替换其中的机框ID。
        int nextCmdIndex = sendTimes + 1;
        List<String> nextSendFormatCmdList = needSendCmdMap.getOrDefault(nextCmdIndex, Collections.emptyList());
        List<String> nextSendFullCmdList = new ArrayList<>();
        for (String nextFormatCmd : nextSendFormatCmdList) {
            nextSendFullCmdList.addAll(getNextFormatCmdList(nextFormatCmd));
        }
        needSendCmdMap.put(nextCmdIndex, nextSendFullCmdList);
    }

    /**
     * Produces one command per map key using String.format with an English locale, so the result
     * size equals the shelf count and the order follows HashMap key order. For example, keys 1 and
     * 3 with ':cfg-get-shelfworkmode:%s' give ':cfg-get-shelfworkmode:1' and
     * ':cfg-get-shelfworkmode:3' in unspecified order. An empty map gives no commands.
     */
    private List<String> getNextFormatCmdList(String nextFormatCmd) {
        List<String> nextSendCmdList = new ArrayList<>();
        for (String shelfId : initShelfMap.keySet()) {
            String formatCmd = String.format(Locale.ENGLISH, nextFormatCmd, shelfId);
            nextSendCmdList.add(formatCmd);
        }
        return nextSendCmdList;
    }
}
