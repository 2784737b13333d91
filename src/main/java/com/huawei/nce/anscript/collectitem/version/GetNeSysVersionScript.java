/*
 * Overwrites the version of the first collected network element with the value read from this
 * script's configured OID. The element is left unchanged when the list is null or empty, or when
 * the reply is null or empty.
 */
package com.huawei.nce.anscript.collectitem.version;

import com.huawei.nce.anscript.model.entity.NetworkElement;
import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.List;

import org.springframework.util.StringUtils;

public class GetNeSysVersionScript extends ConfigCollectScript {
    @Override
    public void run(DeviceAgent agent, NeDataPersistentUtil persistentUtil, ScriptParameter parameter, ITaskEnviroment enviroment) {
        String objectName = getOrm();
        List neList = persistentUtil.getResultByKey(objectName);
        if (neList == null || neList.isEmpty()) {
            return;
        }
        // Unlike the patch script, there is no fallback OID and no exception handling, so any
        // failure of this read propagates to the caller.
        String currentVersion = agent.fetchOidInfoByGet(this.getOid().getValue());
        if (!StringUtils.isEmpty(currentVersion)) {
            NetworkElement ne = (NetworkElement) neList.get(0);
            ne.setVersion(currentVersion);
        }
    }
}
