package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * collect item config initialization
 *
 */
public class CollectItemConfigInitializer implements IAsyncCmdInitializer {
    /**
     * Config loading needs no commands, so this initializer is finished right after init.
     */
    private EnumInitializerState initializerState = EnumInitializerState.NEW;

    /**
     * init
     *
     */
    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // Loads the collect item config into ConfigMangerCache. Other initializers read it from
        // there, so this must run before them.
        ConfigMangerCache.getInstance().init(taskId, collectItemId);
        initializerState = EnumInitializerState.FINISHED;
    }

    /**
     * get send cmd
     *
     * @return empty cmd collection
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // Always empty, because this initializer never sends commands.
        return Collections.emptyMap();
    }

    /**
     * no cmd is sent, so there are no results to handle
     *
     * @param cmdResults result list
     */
    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // do nothing
    }

    /**
     * get init state
     *
     * @return state
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
