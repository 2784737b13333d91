/*
 * Brings the tables of one schema tag on each configured data source in line with the schema's
 * dictionary XML. process merges the XML into the global "target" schema, loads the current table
 * structure from the database into an origin schema, and runs one TableMultiJob per data source
 * with both schemas. processAttachment repeats the job run with true as the last argument and does
 * not read the XML. In the dilatation scene each data source gets its own origin schema. Otherwise
 * the first data source's structure stands for all of them and is merged into the global "old"
 * schema.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.dict.AbstractSchemaLoader;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.SchemaHandlerFactory;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.util.DatabaseParser;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * table type item
 *
 */
public final class TableItem extends AbstractItem {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TableItem.class);


    /**
     * constructor
     *
     * @param exectype type
     * @param schemaTag schema tag
     * @param ancestorTag ancestor tag
     */
    public TableItem(final String exectype, final SchemaTag schemaTag, final String ancestorTag) {
        super(exectype, schemaTag, ancestorTag);
    }

    /**
     * override <code>Item</code> abstract method process
     */
    @Override
    public void process() {
        String xmlPath = schemaTag.getDictXmlPath();
        // A customized dictionary file name, when set, replaces the schema tag's default
        // dictionary XML path.
        if (getCustomFileName() != null) {
            xmlPath = schemaTag.getCustomizedDictXmlPath(getCustomFileName());
        }
        Schema targetSchema = EasyUtil.getSchema(schemaTag, "target");
        Schema tmpTargetSchema = new Schema(schemaTag.getSchemaName(), AppEnv.DB_TYPE);
        // The XML is parsed and merged into the global target schema before the data-source check,
        // so the global schema is filled even when this schema has no data source.
        if (null != targetSchema) {
            DatabaseParser.loadSchemaFromXml(xmlPath, tmpTargetSchema);
            fillGlobalSchema(targetSchema, tmpTargetSchema);
        }
        List<DataSourceMeta> databaseMetaDataList = DataSourceConfig
            .getConfigMulti(EasyUtil.getSchemaName(schemaTag));
        if (databaseMetaDataList == null || databaseMetaDataList.isEmpty()) {
            return;
        }
        // Without a global target schema no job runs.
        if (null == targetSchema) {
            return;
        }
        try {
            // Only InterruptedException and ExecutionException from the scenes are caught and
            // counted as table errors; other exceptions propagate to the caller.
            if (schemaTag.isDilatation()) {
                expansionScene(databaseMetaDataList, tmpTargetSchema);
            } else {
                standardScene(databaseMetaDataList, tmpTargetSchema);
            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Failed to create table.", e);
            ErrorCountHandler.addTableErrorNum();
        }
    }

    private void expansionScene(List<DataSourceMeta> databaseMetaDataList, Schema tmpTargetSchema)
        throws InterruptedException, ExecutionException {
        // Unlike standardScene, this scene uses a pool even for a single data source.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newFixedThreadPool(Const.MUL_THREAD_NUM);
        List<TableMultiJob> callables = new ArrayList<>();
        for (DataSourceMeta dsMeta : databaseMetaDataList) {
            // Each data source gets a fresh origin schema that loads only the tables named in the
            // target's table sequence, so each job gets that database's own structure.
            Schema tmpOriginSchema = new Schema(schemaTag.getSchemaName(), AppEnv.DB_TYPE);
            loadSchemaFromDB(dsMeta, tmpOriginSchema, tmpTargetSchema.getTableSequence());
            TableMultiJob myCallable =
                new TableMultiJob(tmpOriginSchema, tmpTargetSchema, dsMeta, schemaTag, false);
            callables.add(myCallable);
        }
        List<Future<String>> tblFutures;
        try {
            // invokeAll waits for all jobs, and shutdown in finally releases the threads even on
            // interruption. get then rethrows the first failed job's exception as an
            // ExecutionException.
            tblFutures = executor.invokeAll(callables);
        } finally {
            executor.shutdown();
        }
        for (Future<String> f : tblFutures) {
            LOGGER.info("The instance {} execute finished", f.get());
        }
    }

    private void standardScene(List<DataSourceMeta> databaseMetaDataList,
        Schema tmpTargetSchema) throws InterruptedException, ExecutionException {
        // The standard scene needs the global "old" schema. If it is absent, the error is logged
        // but not counted and no job runs.
        Schema originSchema = EasyUtil.getSchema(schemaTag, "old");
        if (originSchema == null) {
            LOGGER.error("{} schema is null", schemaTag.getSchemaName());
            return;
        }
        Schema tmpOriginSchema = new Schema(schemaTag.getSchemaName(), AppEnv.DB_TYPE);
        // Only the first data source is read, and the same origin schema object goes to every job.
        // It is also merged into the global old schema, which standardSceneAttachment later reads.
        loadSchemaFromDB(databaseMetaDataList.get(0), tmpOriginSchema,
            tmpTargetSchema.getTableSequence());
        fillGlobalSchema(originSchema, tmpOriginSchema);
        if (databaseMetaDataList.size() > 1) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
                .newFixedThreadPool(Const.MUL_THREAD_NUM);
            List<TableMultiJob> callables = new ArrayList<>();
            for (DataSourceMeta dsMeta : databaseMetaDataList) {
                TableMultiJob myCallable =
                    new TableMultiJob(tmpOriginSchema, tmpTargetSchema, dsMeta, schemaTag, false);
                callables.add(myCallable);
            }
            List<Future<String>> tblFutures;
            try {
                tblFutures = executor.invokeAll(callables);
            } finally {
                executor.shutdown();
            }
            for (Future<String> f : tblFutures) {
                LOGGER.info("The instance {} execute finished", f.get());
            }
        } else {
            for (DataSourceMeta dsMeta : databaseMetaDataList) {
                // With one data source the job runs on the calling thread instead of a pool.
                new TableMultiJob(tmpOriginSchema, tmpTargetSchema, dsMeta, schemaTag, false).call();
            }
        }
    }

    private void loadSchemaFromDB(DataSourceMeta dsMeta, Schema inSchema, List<String> tableSequence) {
        // If the factory returns no loader, nothing is loaded and the passed schema is left
        // unchanged.
        AbstractSchemaLoader abstractSchemaLoader =
            SchemaHandlerFactory.getSchemaLoader(dsMeta, inSchema, tableSequence);
        if (null != abstractSchemaLoader) {
            abstractSchemaLoader.load();
        }
    }

    /**
     * fill global schema information
     */
    public static void fillGlobalSchema(Schema globalSchema, Schema tmpSchema) {
        // Each table of the temporary schema is added to the global one. The temporary schema's
        // empty-as-null setting then overwrites the global flag.
        EasyUtil.setInstanceSensitive(globalSchema.getSchemaName());
        for (Table tbl : tmpSchema.getSchemaTables()) {
            globalSchema.addTable(tbl);
        }
        globalSchema.setEmptyAsNull(tmpSchema.isEmptyAsNull());
    }

    public void processAttachment() {
        // This method relies on the global schemas that process filled and reads no XML itself. It
        // returns without work when the schema has no data source.
        List<DataSourceMeta> databaseMetaDataList = DataSourceConfig.getConfigMulti(EasyUtil.getSchemaName(schemaTag));
        if (databaseMetaDataList == null || databaseMetaDataList.isEmpty()) {
            return;
        }
        try {
            if (schemaTag.isDilatation()) {
                expansionSceneAttachment(databaseMetaDataList);
            } else {
                standardSceneAttachment(databaseMetaDataList);
            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Failed to create table.", e);
            ErrorCountHandler.addTableErrorNum();
        }
    }

    private void expansionSceneAttachment(List<DataSourceMeta> databaseMetaDataList)
        throws InterruptedException, ExecutionException {
        // The target schema is the global one from process, but the origin is loaded again per
        // data source instead of being taken from a global schema.
        Schema targetSchema = EasyUtil.getSchema(schemaTag, "target");
        if (targetSchema == null) {
            LOGGER.error("{} schema is null", schemaTag.getSchemaName());
            return;
        }
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newFixedThreadPool(Const.MUL_THREAD_NUM);
        List<TableMultiJob> callables = new ArrayList<>();
        for (DataSourceMeta dsMeta : databaseMetaDataList) {
            Schema originSchema = new Schema(schemaTag.getSchemaName(), AppEnv.DB_TYPE);
            loadSchemaFromDB(dsMeta, originSchema, targetSchema.getTableSequence());
            TableMultiJob myCallable =
                new TableMultiJob(originSchema, targetSchema, dsMeta, schemaTag, true);
            callables.add(myCallable);
        }
        List<Future<String>> attachFutures;
        try {
            attachFutures = executor.invokeAll(callables);
        } finally {
            executor.shutdown();
        }
        for (Future<String> f : attachFutures) {
            LOGGER.info("The instance {} has execute finished", f.get());
        }
    }

    private void standardSceneAttachment(List<DataSourceMeta> databaseMetaDataList)
        throws InterruptedException, ExecutionException {
        Schema targetSchema = EasyUtil.getSchema(schemaTag, "target");
        Schema originSchema = EasyUtil.getSchema(schemaTag, "old");
        // The split matches standardScene: a parallel pool for several data sources and inline
        // calls for one, using the global target and old schemas as process left them.
        if (databaseMetaDataList.size() > 1) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
                .newFixedThreadPool(Const.MUL_THREAD_NUM);
            List<TableMultiJob> callables = new ArrayList<>();
            for (DataSourceMeta dsMeta : databaseMetaDataList) {
                TableMultiJob myCallable =
                    new TableMultiJob(originSchema, targetSchema, dsMeta, schemaTag, true);
                callables.add(myCallable);
            }
            List<Future<String>> attachFutures;
            try {
                attachFutures = executor.invokeAll(callables);
            } finally {
                executor.shutdown();
            }
            for (Future<String> f : attachFutures) {
                LOGGER.info("The instance {} has execute finished", f.get());
            }
        } else {
            for (DataSourceMeta dsMeta : databaseMetaDataList) {
                new TableMultiJob(originSchema, targetSchema, dsMeta, schemaTag, true).call();
            }
        }
    }
}
