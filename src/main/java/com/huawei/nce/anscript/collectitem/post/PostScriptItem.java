/*
 * Runs as a post-collection step that calls clearSpace on the network element's persistence
 * utility. It reads nothing from the device and produces no data, so saveResult has nothing to
 * store.
 */
package com.huawei.nce.anscript.collectitem.post;

import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.IScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

/**
 * running scripts 脚本后置，清除空间
 */
public class PostScriptItem implements IScript {
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
                    ITaskEnviroment itaskEnviroment) {

        neUtil.clearSpace();
    }

    /**
     * Left empty because run leaves no collected values to save.
     */
    @Override
    public void saveResult(ScriptParameter parameter, NeDataPersistentUtil neUtil, ITaskEnviroment itaskEnviroment) {
    }
}
