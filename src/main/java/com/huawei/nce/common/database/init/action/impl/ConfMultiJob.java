/*
 * Adapts one data source to a Callable. call runs the shared UpgradeCfgAction for the owning
 * ConfItem, the database name and the schema tag, then returns the database name for the caller's
 * log.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractMultiJob;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.staticdata.conf.confmgr.action.UpgradeCfgAction;

public class ConfMultiJob extends AbstractMultiJob {
    private final ConfItem confItem;
    private final DataSourceMeta dsMeta;
    private final SchemaTag schemaTag;
    private final UpgradeCfgAction upgradeCfgAction;

    @Override
    public String call() {
        // Any unchecked exception from execute escapes call; in the pool path it reaches ConfItem
        // as an ExecutionException.
        upgradeCfgAction.execute(confItem, dsMeta.getDbName(), schemaTag);
        return dsMeta.getDbName();
    }

    public ConfMultiJob(ConfItem confItem, DataSourceMeta dsMeta, SchemaTag schemaTag,
                        UpgradeCfgAction upgradeCfgAction) {
        this.confItem = confItem;
        this.dsMeta = dsMeta;
        this.schemaTag = schemaTag;
        this.upgradeCfgAction = upgradeCfgAction;
    }
}
