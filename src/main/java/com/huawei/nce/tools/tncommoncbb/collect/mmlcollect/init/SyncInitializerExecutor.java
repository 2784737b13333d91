/*
 * Drives an IAsyncCmdInitializer to completion on the calling thread. syncExecute calls init while
 * the state is NEW and returns once the state is FINISHED. Otherwise it sends the batch from
 * getSendCmd through UniCmdSendHandler and feeds the results to handleCmdResult. It then calls
 * itself again until the initializer reports FINISHED or yields no commands.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.UniCmdSendHandler;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 同步执行器，内部同步等待指令全部执行完毕
 *
 **/
public final class SyncInitializerExecutor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SyncInitializerExecutor.class);

    /**
     * Holds only static methods, so construction is blocked.
     */
    private SyncInitializerExecutor() {
        // empty
    }

    /**
     * 执行一系列指令后再进行
     *
     * @param asyncCmdInitializer 异步指令初始化器
     * @throws StopCollectExceptiopn 发送指令时停止采集
     */
    public static void syncExecute(IAsyncCmdInitializer asyncCmdInitializer)
            throws StopCollectExceptiopn {
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // init runs only from NEW. On recursive calls the state has already moved on, so init is
        // not repeated.
        if (asyncCmdInitializer.getState() == EnumInitializerState.NEW) {
            LOGGER.info("neId:{}, collectItem:{} initializer:{} init start", neId, collectItemId,
                    asyncCmdInitializer.getClass().getName());
            asyncCmdInitializer.init();
            LOGGER.info("neId:{}, collectItem:{} initializer:{} init finished", neId, collectItemId,
                    asyncCmdInitializer.getClass().getName());
        }
        if (asyncCmdInitializer.getState() == EnumInitializerState.FINISHED) {
            LOGGER.info("neId:{}, collectItem:{} initializer:{} execute finished", neId, collectItemId,
                    asyncCmdInitializer.getClass().getName());
            return;
        }
        Map<CmdTypeEnum, List<String>> cmdListMap = asyncCmdInitializer.getSendCmd();
        // An empty batch ends the call here even when the state is not FINISHED, so an initializer
        // offering no commands does not recurse.
        if (MapUtils.isEmpty(cmdListMap)) {
            LOGGER.error("neId:{}, collectItem:{} initializer:{} need execute cmd list is empty!", neId, collectItemId,
                    asyncCmdInitializer.getClass().getName());
            return;
        }
        LOGGER.info("neId:{}, collectItem:{} initializer:{} get cur send cmd list:{}", neId, collectItemId,
                asyncCmdInitializer.getClass().getName(), JSON.toJSONString(cmdListMap.values()));
        // Waits for the results of the batch. Any StopCollectExceptiopn propagates out through
        // every recursive level.
        List<CmdResult> cmdResultList = UniCmdSendHandler.syncSendCmdList(cmdListMap);
        asyncCmdInitializer.handleCmdResult(cmdResultList);
        // Each further round adds one stack frame. With NeTaskInfoCacheInitializer whose two
        // results arrive together, the state is FINISHED and no recursion follows. If fewer
        // results arrive, the next call receives an empty batch from getSendCmd and stops there.
        if (asyncCmdInitializer.getState() != EnumInitializerState.FINISHED) {
            syncExecute(asyncCmdInitializer);
        }
    }
}
