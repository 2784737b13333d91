/*
 * Runs the bcp import for one data source. It opens a connection from the DataSourceMeta, hands it
 * to Bcp.bcpIntoSchema for the schema tag, and returns the database name so the caller can log
 * which instance finished.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.action.AbstractMultiJob;
import com.huawei.nce.common.database.init.common.ConnectionBuilder;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.staticdata.bcp.Bcp;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BcpMultiJob extends AbstractMultiJob {

    private static final Logger LOGGER = LoggerFactory.getLogger(BcpMultiJob.class);

    private final DataSourceMeta dsMeta;
    private final SchemaTag schemaTag;

    @Override
    public String call() {
        // The name is returned even when the import failed, because doBcpInsert reports failures
        // only through the log and the error counter.
        doBcpInsert(dsMeta, schemaTag);
        return dsMeta.getDbName();
    }

    private void doBcpInsert(DataSourceMeta dataSourceMeta, SchemaTag inSchemaTag) {
        Connection connection = null;
        try {
            connection = new ConnectionBuilder(dataSourceMeta).build();
            Bcp.bcpIntoSchema(dataSourceMeta, inSchemaTag, connection);
        } catch (ClassNotFoundException | CipherException | SQLException e) {
            LOGGER.error("Schema {} insert bcp failed.Cause: {}", inSchemaTag.getSchemaName(), e.toString());
            ErrorCountHandler.addBcpErrorNum();
        } finally {
            // Closing in finally releases the connection on success and on each caught failure;
            // connection stays null if build throws.
            EasyUtil.close(connection);
        }
    }

    public BcpMultiJob(DataSourceMeta dsMeta, SchemaTag schemaTag) {
        this.dsMeta = dsMeta;
        this.schemaTag = schemaTag;
    }
}
