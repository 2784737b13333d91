/*
 * Runs one schema-upgrade task for a single database as an AbstractMultiJob and returns that
 * database's name from call. A normal job builds an upgrader from the origin and target schemas.
 * SchemaDDLHandler then applies table, unique-key and foreign-key changes in that order, and a
 * MoCreate script may follow. An attachment job applies only index changes. All inputs are fixed
 * at construction and read once per call.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractMultiJob;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.common.mocreate.MoCreate;
import com.huawei.nce.common.database.init.dict.AbstractSchemaUpgrader;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.SchemaDDLHandler;
import com.huawei.nce.common.database.init.dict.SchemaHandlerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableMultiJob extends AbstractMultiJob {

    private static final Logger LOGGER = LoggerFactory.getLogger(TableMultiJob.class);

    Schema originSchema;

    Schema targetSchema;

    DataSourceMeta dsMeta;

    SchemaTag schemaTag;

    boolean isAttachment;

    /**
     * Creates the tables, or only the indexes when this is an attachment job.
     * @return the name of the database handled
     */
    @Override
    public String call() {
        // The flag picks one of two separate paths, so an attachment job never touches tables or
        // keys and never runs MoCreate.
        if (isAttachment == false) {
            doCreateTable(originSchema, targetSchema, dsMeta, schemaTag);
        } else {
            doCreateTableAttachment(originSchema, targetSchema, dsMeta);
        }
        return dsMeta.getDbName();
    }

    private void doCreateTable(Schema oSchema, Schema tSchema, DataSourceMeta dsm, SchemaTag schTag) {
        AbstractSchemaUpgrader updater = SchemaHandlerFactory.getSchemaUpdater(tSchema, oSchema);

        SchemaDDLHandler schemaDDLHandler = new SchemaDDLHandler(updater, dsm);
        // Tables are updated before keys, since unique and foreign keys refer to the tables just
        // created or changed.
        schemaDDLHandler.updateTables();
        schemaDDLHandler.updateUniqueKeys();
        schemaDDLHandler.updateForeignKeys();

        // MoCreate runs only when the tag asks for it; without sharding the script runs on its
        // own, and a false result is passed over silently with no error counted.
        if (schTag.isMocreate() && !schTag.isSharding()) {
            LOGGER.info("Start do mocreate operation...");
            if (MoCreate.run(schTag.getMocreateScript())) {
                LOGGER.info("Successfully to do mocreate operation");
            }
        } else if (schTag.isMocreate() && schTag.isSharding()) {
            LOGGER.info("Start do mocreate operation...");
            // The text after the last underscore is passed as the second MoCreate argument: for a
            // name such as orders_db_3, split gives orders, db and 3, and "3" is passed. A name
            // with no underscore is counted as a table error instead.
            if (dsm.getDbName().contains("_")) {
                String[] strings = dsm.getDbName().split("_");
                if (MoCreate.run(schTag.getMocreateScript(), strings[strings.length - 1])) {
                    LOGGER.info("Successfully to do mocreate operation");
                }
            } else {
                LOGGER.error("This db is not sharding");
                ErrorCountHandler.addTableErrorNum();
            }
        }
    }

    private void doCreateTableAttachment(Schema oSchema, Schema tSchema, DataSourceMeta dsm) {
        AbstractSchemaUpgrader updater = SchemaHandlerFactory.getSchemaUpdater(tSchema, oSchema);

        SchemaDDLHandler schemaDDLHandler = new SchemaDDLHandler(updater, dsm);
        // Only indexes are updated here; tables and keys are handled by the non-attachment job.
        schemaDDLHandler.updateIndexes();
    }

    public TableMultiJob(Schema originSchema, Schema targetSchema, DataSourceMeta dsMeta, SchemaTag schemaTag, boolean isAttachment) {
        this.originSchema = originSchema;
        this.targetSchema = targetSchema;
        this.dsMeta = dsMeta;
        this.schemaTag = schemaTag;
        this.isAttachment = isAttachment;
    }
}
