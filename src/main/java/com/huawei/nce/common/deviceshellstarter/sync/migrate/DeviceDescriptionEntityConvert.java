/*
 * Replaces a row's pkgId field with a package name during an ETL step. For each non-null row, it
 * finds the transformation's connection whose name matches databaseName (ignoring case), connects,
 * and looks up pkgId in TAB_BP_PKGAGENT_BASEINFO. When a record is found, its name is written into
 * the helper's current row. Exceptions are logged and swallowed, so a failed lookup leaves pkgId
 * as it was.
 */
package com.huawei.nce.common.deviceshellstarter.sync.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.pentaho.di.core.database.Database;
import org.pentaho.di.core.database.DatabaseMeta;
import org.pentaho.di.core.logging.LoggingObject;
import org.pentaho.di.core.logging.LoggingObjectInterface;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 升级设备描述实体：将 pkgId 替换为 TAB_BP_PKGAGENT_BASEINFO 中对应的 name
 */
public class DeviceDescriptionEntityConvert implements IETLUtilService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceDescriptionEntityConvert.class);

    /**
     * Every Database built in getDatabase shares this logging parent.
     */
    private static final LoggingObjectInterface LOGGING_OBJECT = new LoggingObject("CreateHistoryDataTables");

    /**
     * Only the first returned record is read, so duplicate ids resolve to whichever row the
     * database yields first.
     */
    private static final String QUERYSQLSTR = "SELECT id , name FROM TAB_BP_PKGAGENT_BASEINFO WHERE id = ?";

    @Override
    public Object[] processRow(boolean first, ETLUtilFieldHelper etlUtilField, Object[] rowData, String columnName,
                               String databaseName) {
        LOGGER.info("DeviceDescriptionEntityConvert processRow begin first : {} , row : {}, database : {}", first,
                rowData, databaseName);
        // A null row is handed straight back without touching any database.
        if (Objects.isNull(rowData)) {
            return rowData;
        }
        org.pentaho.di.core.database.Database zenithBasedb = getDatabase(etlUtilField, databaseName);

        // With no matching connection, the original rowData is returned, not the helper's row.
        if (Objects.isNull(zenithBasedb)) {
            return rowData;
        }
        try {
            LOGGER.info("DeviceDescriptionEntityConvert connect");
            zenithBasedb.connect();
            updateRow(etlUtilField, zenithBasedb);
        } catch (Exception ex) {
            LOGGER.error("processRow catch Exception");
        } finally {
            // Runs after any outcome, including a failure inside connect().
            zenithBasedb.disconnect();
        }

        // Returns the helper's row rather than rowData, because the substituted pkgId is written
        // through etlUtilField.setValue.
        return etlUtilField.getRow();
    }

    /**
     * Reads pkgId from the helper's current row, queries its name and writes it back into the same
     * row; the try-with-resources closes the statement and connection obtained from zenithBasedb.
     */
    private void updateRow(ETLUtilFieldHelper etlUtilField, org.pentaho.di.core.database.Database zenithBasedb) {
        try (Connection conn = zenithBasedb.getConnection();
                PreparedStatement statement = conn.prepareStatement(QUERYSQLSTR);) {
            String originPkgId = etlUtilField.getString("pkgId");
            LOGGER.info("DeviceDescriptionEntityConvert updateRow pkgId:{}", originPkgId);
            // A null or empty pkgId skips the query entirely.
            if (StringUtils.isEmpty(originPkgId)) {
                LOGGER.error("updateRow originPkgId is null");
                return;
            }
            statement.setString(1, originPkgId);
            try (ResultSet result = statement.executeQuery()) {
                // When no record matches, the row keeps its original pkgId.
                if (Objects.isNull(result) || !result.next()) {
                    LOGGER.error("updateRow get result failed");
                    return;
                }
                LOGGER.info("DeviceDescriptionEntityConvert updateRow result");
                String newPkgId = result.getString("name");
                LOGGER.info("DeviceDescriptionEntityConvert updateRow newPkgId:{}", newPkgId);
                // A null name column also keeps the original value rather than blanking it.
                if (!Objects.isNull(newPkgId)) {
                    // 执行更新操作
                    etlUtilField.setValue("pkgId", newPkgId);
                }
            }
        } catch (SQLException e) {
            LOGGER.error("exec sql failed");
        } catch (Exception ex) {
            LOGGER.error("updateRow catch Exception");
        }
    }

    private org.pentaho.di.core.database.Database getDatabase(ETLUtilFieldHelper etlUtilField, String databaseName) {
        List<DatabaseMeta> databaseMetaList = etlUtilField.getBase().getTransMeta().getDatabases();
        if (Objects.isNull(databaseMetaList) || databaseMetaList.isEmpty()) {
            LOGGER.error("DatabaseMeta list is null");
            return null;
        }
        for (DatabaseMeta databaseMeta : databaseMetaList) {
            // databaseName must be non-null here; the first meta with a matching name wins.
            if (databaseName.equalsIgnoreCase(databaseMeta.getName())) {
                return new org.pentaho.di.core.database.Database(LOGGING_OBJECT, databaseMeta);
            }
        }
        return null;
    }
}
