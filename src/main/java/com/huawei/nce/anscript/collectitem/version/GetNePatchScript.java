/*
 * Fills in the patch version of an already collected network element by reading OIDs through the
 * device agent. It takes the result list stored under this script's ORM key, reads the configured
 * OID, and falls back to one fixed OID when that reply is empty. Any non-empty result is written
 * onto the first list element only.
 */
package com.huawei.nce.anscript.collectitem.version;

import com.huawei.nce.anscript.model.entity.NetworkElement;
import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.List;

import org.springframework.util.StringUtils;

public class GetNePatchScript extends ConfigCollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetNePatchScript.class);

    @Override
    public void run(DeviceAgent agent, NeDataPersistentUtil persistentUtil, ScriptParameter parameter, ITaskEnviroment enviroment) {
        try {
            String objectName = getOrm();
            List neList = persistentUtil.getResultByKey(objectName);
            // With no collected element there is nothing to update, so neither OID is queried.
            if (neList == null || neList.isEmpty()) {
                return;
            }
            String patchVersion = agent.fetchOidInfoByGet(this.getOid().getValue());
            // StringUtils.isEmpty treats null and "" alike, so a null reply also triggers the
            // fallback read.
            if (StringUtils.isEmpty(patchVersion)) {
                patchVersion = agent.fetchOidInfoByGet("1.3.6.1.4.1.2011.6.3.1.15.0");
            }
            if (!StringUtils.isEmpty(patchVersion)) {
                // The first element must be a NetworkElement, or the cast throws a
                // ClassCastException that is not caught here.
                NetworkElement ne = (NetworkElement) neList.get(0);
                ne.setPatchVersion(patchVersion);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("ne patch version collect error.");
        }
    }
}
