/*
 * Base for collection scripts that supplies a default saveResult, which persists nothing and only
 * logs when no persistence helper is passed. A subclass must override saveResult to store
 * anything, and run from IScript stays abstract.
 */
package com.huawei.nce.script;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

/**
 * 采集脚本抽象类
 *
 */
public abstract class AbstractScript implements IScript
{
    /**
     * The constant LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractScript.class);

    @Override
    public void saveResult(ScriptParameter scriptParameter, NeDataPersistentUtil persistentUtil, ITaskEnviroment env)
    {
        // A null helper is only logged and nothing is thrown, so the caller carries on.
        if (persistentUtil == null)
        {
            LOGGER.info("NeDataPersistentUtil is null.");
        }
    }
}
