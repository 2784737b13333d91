/*
 * Supplies default behaviour for scripts. cacheResult only logs, the device-agent run does
 * nothing, and saveResult only logs when no persistence helper is passed. Each instance starts
 * with its own CIPersistentData, which subclasses reach through the protected field or through the
 * getter and setter.
 */
package com.huawei.nce.script;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.CIPersistentData;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

/**
 * 脚本运行类
 *
 */
public abstract class AbstractScript implements IScript
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractScript.class);

    // 命令项持久化数据对象
    protected CIPersistentData ciPersistentData = new CIPersistentData();

    /**
     * 默认不缓存脚本的结果，有需要请自行实现
     */
    @Override
    public void cacheResult(ScriptParameter parameter, PipelinePluginContext context, MsgDataMgr msgDataMgr)
    {
        // Only logs; scripts that need their results cached must override this.
        LOGGER.info("this do not need cache result.");
    }

    /**
     * Access-network collection (device agent): the AN scripts override this; an IP script run
     * this way does nothing.
     */
    @Override
    public void run(DeviceAgent devAgent, NeDataPersistentUtil persistentUtil, ScriptParameter scriptParameter,
            ITaskEnviroment env)
    {
    }

    /**
     * Access-network collection: scripts that persist results override this.
     */
    @Override
    public void saveResult(ScriptParameter scriptParameter, NeDataPersistentUtil persistentUtil, ITaskEnviroment env)
    {
        // Only a null helper is logged. With a non-null helper nothing is saved here, so any
        // script that persists data has to override this.
        if (persistentUtil == null)
        {
            LOGGER.info("NeDataPersistentUtil is null.");
        }
    }

    public CIPersistentData getCiPersistentData()
    {
        return ciPersistentData;
    }

    public void setCiPersistentData(CIPersistentData ciPersistentData)
    {
        // Replaces the object created with the instance, and subclasses reading the protected
        // field see the replacement from then on.
        this.ciPersistentData = ciPersistentData;
    }
}
