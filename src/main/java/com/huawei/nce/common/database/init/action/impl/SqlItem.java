/*
 * Runs every SQL script file listed for one schema tag against each data source configured for
 * that schema. The separator chosen at construction and the full-script flag go into one
 * SqlMultiJob per data source. Several sources run in parallel on a fixed pool, while a single
 * source runs on the calling thread. Failures are handled per script file: they are logged and
 * counted, and the next file is still processed.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sql Type Item
 *
 */
public final class SqlItem extends AbstractItem {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SqlItem.class);
    /** sqlscript separator **/
    private String separator;
    /** send sqlscript for full installation **/
    private boolean sendFullScript;

    /**
     * constructor
     *
     * @param exectype type
     * @param schemaTag schemaTag
     * @param ancestorTag ancestor tag
     * @param separator sql separator
     */
    public SqlItem(final String exectype, final SchemaTag schemaTag, final String ancestorTag,
                   final String separator) {
        super(exectype, schemaTag, ancestorTag);
        // A null or empty separator falls back to a default for the database type. For a type
        // other than MySQL or Zenith, the field stays null and only an error is logged.
        if (separator == null || "".equals(separator)) {
            if("mysql".equals(AppEnv.DB_TYPE)){
                this.separator=";";
            }else if("zenith".equals(AppEnv.DB_TYPE)){
                this.separator=";/#$#/";
            } else {
                LOGGER.error("The database type is not supported");
            }
        } else {
            this.separator = separator;
        }
    }

    /**
     * constructor
     *
     * @param exectype type
     * @param schemaTag schemaTag
     * @param ancestorTag ancestor tag
     * @param separator sql separator
     * @param sendFullScript send sqlscript for full installation
     */
    public SqlItem(final String exectype, final SchemaTag schemaTag, final String ancestorTag,
                   final String separator,final boolean sendFullScript) {
        // This constructor uses the same separator fallback and also sets the full-script flag,
        // which otherwise stays false.
        super(exectype, schemaTag, ancestorTag);
        if (separator == null || "".equals(separator)) {
            if("mysql".equals(AppEnv.DB_TYPE)){
                this.separator=";";
            }else if("zenith".equals(AppEnv.DB_TYPE)){
                this.separator=";/#$#/";
            } else {
                LOGGER.error("The database type is not supported");
            }
        } else {
            this.separator = separator;
        }
        this.sendFullScript=sendFullScript;
    }

    /**
     * override <code>Item</code> abstract method process
     */
    @Override
    public void process() {
        List<String> sqlScriptPathList = schemaTag.getSqlScriptPaths(ancestorTag);
        for (String sqlScriptPath : sqlScriptPathList) {
            File sqlScriptFile = new File(sqlScriptPath);
            // A missing file is skipped with a warning rather than counted as an error, and its
            // path is logged with the application root masked.
            if (!sqlScriptFile.exists()) {
                LOGGER.warn("The schema {} sql file {} is not exist.",
                    schemaTag.getSchemaName(), sqlScriptPath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                continue;
            }
            try {
                List<DataSourceMeta> dsMetaList = DataSourceConfig.getConfigMulti(EasyUtil.getSchemaName(schemaTag));
                // A schema with no configured data source causes the file to be skipped without
                // any log entry.
                if (dsMetaList == null || dsMetaList.isEmpty()) {
                    continue;
                }
                if (dsMetaList.size() > 1) {
                    // A new pool of Const.MUL_THREAD_NUM threads is created for each script file.
                    // It is shut down in the finally block even if invokeAll is interrupted.
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
                        .newFixedThreadPool(Const.MUL_THREAD_NUM);
                    List<SqlMultiJob> callables = new ArrayList<>();
                    for (DataSourceMeta dsMeta : dsMetaList) {
                        SqlMultiJob myCallable = new SqlMultiJob(dsMeta, sqlScriptPath,separator);
                        myCallable.setSendFullScript(sendFullScript);
                        callables.add(myCallable);
                    }
                    List<Future<String>> sqlFutures;
                    try {
                        // invokeAll blocks until every job has finished, so the next script file
                        // never starts while any instance is still running this one.
                        sqlFutures = executor.invokeAll(callables);
                    } finally {
                        executor.shutdown();
                    }
                    // get returns the database name from SqlMultiJob.call. A job that threw
                    // surfaces as an ExecutionException, which ends this logging loop and is
                    // counted once for the file by the catch below.
                    for (Future<String> f : sqlFutures) {
                        LOGGER.info("The instance {} execute finished", f.get());
                    }
                } else {
                    for (DataSourceMeta dsMeta : dsMetaList) {
                        SqlMultiJob sqlMultiJob = new SqlMultiJob(dsMeta, sqlScriptPath,separator);
                        sqlMultiJob.setSendFullScript(sendFullScript);
                        // With one data source the job runs inline, and any exception it throws
                        // reaches the same catch.
                        sqlMultiJob.call();
                    }
                }
            } catch (Exception e) {
                LOGGER.error("execute sqlscript file failed: {}.Cause: ", sqlScriptPath.replace(AppEnv.APP_ROOT,
                    AppEnv.HIDE_APP_ROOT), e);
                ErrorCountHandler.addSqlErrorNum();
            }
        }
    }
}
