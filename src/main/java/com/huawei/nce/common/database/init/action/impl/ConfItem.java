/*
 * Loads static configuration data for one subsystem into every data source of the item's schema.
 * It builds one ConfigInfo and one UpgradeCfgAction for the subsystem, then wraps each
 * DataSourceMeta in a ConfMultiJob. Each job calls that action with this item, the database name
 * and the schema tag. Several data sources run in a fixed pool; a single one runs on the calling
 * thread.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.staticdata.conf.common.ConfigInfo;
import com.huawei.nce.common.database.init.staticdata.conf.confmgr.action.UpgradeCfgAction;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfItem extends AbstractItem {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfItem.class);

    private final String subsystem;

    public ConfItem(String exectype, SchemaTag schemaTag, String ancestorTag, String subsystem) {
        super(exectype, schemaTag, ancestorTag);
        this.subsystem = subsystem;
    }

    @Override
    public void process() {
        LOGGER.info("staticdata conf load begin");
        // A missing or empty subsystem counts one conf error and stops before any data source is
        // looked up.
        if (subsystem == null || "".equals(subsystem)) {
            LOGGER.error("subsystem is not exists");
            ErrorCountHandler.addConfErrorNum();
            return;
        }
        ConfigInfo configInfo = new ConfigInfo();
        configInfo.setSubsystem(subsystem);
        // The same action instance goes to every job, so with several data sources it is used from
        // pool threads at the same time.
        UpgradeCfgAction upgradeCfgAction = new UpgradeCfgAction(configInfo);
        List<DataSourceMeta> dsMetaList = DataSourceConfig.getConfigMulti(EasyUtil.getSchemaName(schemaTag));
        // With no configured data source there is nothing to load, and this returns without the
        // success log.
        if (dsMetaList == null || dsMetaList.isEmpty()) {
            return;
        }
        try {
            if (dsMetaList.size() > 1) {
                ThreadPoolExecutor executor =
                        (ThreadPoolExecutor) Executors.newFixedThreadPool(Const.MUL_THREAD_NUM);
                List<ConfMultiJob> callables = new ArrayList<>();
                for (DataSourceMeta dsMeta : dsMetaList) {
                    ConfMultiJob myCallable = new ConfMultiJob(this, dsMeta, schemaTag, upgradeCfgAction);
                    callables.add(myCallable);
                }
                try {
                    // Waits for all jobs, and each future yields its database name. A job's
                    // exception surfaces from get as ExecutionException and is counted once as a
                    // conf error.
                    List<Future<String>> confFutures = executor.invokeAll(callables);
                    for (Future<String> f : confFutures) {
                        LOGGER.info("The instance {} execute finished", f.get());
                    }
                } finally {
                    executor.shutdown();
                }
            } else {
                for (DataSourceMeta dsMeta : dsMetaList) {
                    new ConfMultiJob(this, dsMeta, schemaTag, upgradeCfgAction).call();
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Failed to import conf data into {}", schemaTag.getSchemaName(), e);
            ErrorCountHandler.addConfErrorNum();
        }
        // This message is also logged after caught failures, so it only marks that processing
        // ended.
        LOGGER.info("staticdata conf load success");
    }
}
