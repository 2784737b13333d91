/*
 * Works out which network element base commands the current task still needs and sends them in one
 * MML round. init checks the cached base info (software version) and the cached system time. It
 * queues the version and package commands, the date and time commands, both groups, or neither.
 * getSendCmd hands out the queue once and moves to waiting, or to finished when nothing is queued.
 * handleCmdResult stores whatever came back through CommonNeBaseCache and finishes, so calls must
 * follow the order init, getSendCmd, handleCmdResult.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.SysCurTimeMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * NE模型采集初始化类
 *
 **/
public class CommonNeModelInitializer implements IAsyncCmdInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonNeModelInitializer.class);
    /**
     * Starts as NEW so that SyncInitializerExecutor calls init before anything else.
     */
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    /**
     * Filled only by init and never cleared. Its size is logged against the number of results
     * received.
     */
    private final List<String> needSendCmdList = new ArrayList<>();

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();

        // 获取网元基础信息,没取到则发送如下命令
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId);
        // Missing info and an empty software version both count as absent, and either one queues
        // three commands.
        if (neBaseInfoMode == null || StringUtils.isEmpty(neBaseInfoMode.getNeSoftVer())) {
            needSendCmdList.add(":ver");
            needSendCmdList.add(":sftm-query-pkgver");
            needSendCmdList.add(":patchpkg-get-pkginfo:all");
        }

        // 获取系统时间信息，没取到则发送如下命令
        SysCurTimeMode sysCurTimeMode = CommonNeBaseCache.getInstance().getSysCurTimeMode(taskId);
        // An empty year marks the time info as absent and queues two commands. With both groups
        // absent the queue holds five commands.
        if (sysCurTimeMode == null || StringUtils.isEmpty(sysCurTimeMode.getYear())) {
            needSendCmdList.add(":date");
            needSendCmdList.add(":time");
        }
        initializerState = EnumInitializerState.INITIALIZED;
    }

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // The queue is copied only while the state is INITIALIZED. On any later call the copy is
        // empty, so the state becomes FINISHED and an empty map is returned. For example, after
        // init queues five commands, the first call returns them under MML and sets
        // WAIT_CMD_RESULT, and a second call returns an empty map and sets FINISHED.
        List<String> curNeedSendCmdList = new ArrayList<>();
        if (initializerState == EnumInitializerState.INITIALIZED) {
            curNeedSendCmdList.addAll(needSendCmdList);
        }

        LOGGER.info("common ne model initializer, ne:{} next to be executed cmd list:{}",
                ContextCache.getInstance().getNeId(), JSON.toJSONString(curNeedSendCmdList));
        Map<CmdTypeEnum, List<String>> sendCmdListMap = new HashMap<>();
        if (CollectionUtils.isEmpty(curNeedSendCmdList)) {
            this.initializerState = EnumInitializerState.FINISHED;
        } else {
            this.initializerState = EnumInitializerState.WAIT_CMD_RESULT;
            sendCmdListMap.put(CmdTypeEnum.MML, curNeedSendCmdList);
        }
        return sendCmdListMap;
    }

    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("common ne model initializer, ne:{} receive cmd result list size {}",
                    ContextCache.getInstance().getNeId(), cmdResults.size() + "/" + needSendCmdList.size());
        }
        // All results are cached as one batch, and the state becomes FINISHED no matter how many
        // of the queued commands answered.
        CommonNeBaseCache.getInstance().cacheCommonNeInfo(taskId, neId, cmdResults);
        initializerState = EnumInitializerState.FINISHED;
    }

    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
