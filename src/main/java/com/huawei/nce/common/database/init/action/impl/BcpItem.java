/*
 * Imports bcp data into every data source configured for the item's schema. The schema name from
 * EasyUtil.getSchemaName selects a list of DataSourceMeta, and each entry gets its own
 * BcpMultiJob. With several entries the jobs run in a fixed pool; with one, the job runs inline on
 * the caller's thread. Failures inside a job are counted by the job itself; here only interruption
 * or a job's unchecked exception is counted.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BcpItem extends AbstractItem {
    private static final Logger LOGGER = LoggerFactory.getLogger(BcpItem.class);

    public BcpItem(String exectype, SchemaTag schemaTag, String ancestorTag) {
        super(exectype, schemaTag, ancestorTag);
    }

    @Override
    public void process() {
        LOGGER.info("Start to import bcp data into {}", schemaTag.getSchemaName());
        List<DataSourceMeta> dsMetas = DataSourceConfig.getConfigMulti(EasyUtil.getSchemaName(schemaTag));
        // A null or empty list imports nothing but still logs the finished message.
        if (dsMetas != null && !dsMetas.isEmpty()) {
            try {
                if (dsMetas.size() > 1) {
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Const.MUL_THREAD_NUM);
                    try {
                        List<BcpMultiJob> callables = new ArrayList<>();
                        for (DataSourceMeta dsMeta : dsMetas) {
                            BcpMultiJob myCallable = new BcpMultiJob(dsMeta, schemaTag);
                            callables.add(myCallable);
                        }
                        // invokeAll blocks until every job is done, and each future's value is the
                        // job's database name. get rethrows a job's unchecked exception as
                        // ExecutionException, which ends the logging loop and counts one bcp
                        // error.
                        List<Future<String>> bcpFutures = executor.invokeAll(callables);
                        for (Future<String> f : bcpFutures) {
                            LOGGER.info("The instance {} execute finished", f.get());
                        }
                    } finally {
                        // Shutting down in finally releases the pool's threads whether the jobs
                        // succeed or fail.
                        executor.shutdown();
                    }
                } else {
                    for (DataSourceMeta dsMeta : dsMetas) {
                        new BcpMultiJob(dsMeta, schemaTag).call();
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
                LOGGER.error("Failed to import bcp data into {}", schemaTag.getSchemaName(), e);
                ErrorCountHandler.addBcpErrorNum();
            }
        }
        LOGGER.info("Import bcp data into {} finished", schemaTag.getSchemaName());
    }
}
