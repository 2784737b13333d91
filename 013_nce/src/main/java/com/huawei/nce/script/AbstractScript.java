/*
 * Base for script implementations that gives each instance its own CIPersistentData holder,
 * created empty at construction and exposed for callers to read or replace. It also supplies a
 * default cacheResult that only logs, so subclasses with nothing to cache need not override it.
 */
package com.huawei.nce.script;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.CIPersistentData;
import com.huawei.nce.script.param.ScriptParameter;

/**
 *<p>
 * Class: com.huawei.nce.script.AbstractScript. <br>
 * Description: 脚本类的抽象类 <br>
 *</p>
 */
public abstract class AbstractScript implements IScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractScript.class);
    protected CIPersistentData ciPersistentData = new CIPersistentData();

    public void cacheResult(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr) {
        LOGGER.info("this do not need cache result.");
    }

    public CIPersistentData getCiPersistentData() {
        return ciPersistentData;
    }

    public void setCiPersistentData(CIPersistentData ciPersistentData) {
        this.ciPersistentData = ciPersistentData;
    }
}
