/*
 * Per-row ETL hook that creates a JSON storage table for the current table when SQLExecutor finds
 * no yang path for it, registers the table in yang_schema and builds its index before passing the
 * row on. processRow skips tables whose path is listed in customYangPath and passes rows through
 * unchanged when a path already exists. Otherwise it looks the table up in yang_schema and lets
 * needMigrate decide. Skipped rows come back as an empty array instead of the row.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RdbJsonTableCreator implements IETLUtilService {
    private static final Logger LOG = LoggerFactory.getLogger(RdbJsonTableCreator.class);
    // 表中neid列的索引
    private static final int NEID_CLUMN_NUM = 3;

    @Override
    public Object[] processRow(boolean first,
                               ETLUtilFieldHelper inputRowSet,
                               Object[] row,
                               String tableName,
                               String sourceDatabase) {

        LOG.info("datastore migrate: {}", tableName);

        String yangPath = SQLExecutor.checkTargetTableName(inputRowSet, tableName);
        if (DataStorePropertiesUtil.getInstance().getCustomYangPathList().contains(yangPath)) {
            LOG.info("custom yang path contains yangPath = {}, not need to migrate.", yangPath);
            return new Object[0];
        }
        if (StringUtils.isNotEmpty(yangPath)) {
            return row;
        }
        List<Object> yangSchemaData = SQLExecutor.queryYangPathByTableName(inputRowSet, tableName);

        if (!needMigrate(row, yangSchemaData)) {
            return new Object[0];
        }

        LOG.info("datastore migrate: start");
        processMigrateForJson(inputRowSet, tableName, yangSchemaData);
        return row;
    }

    private boolean needMigrate(Object[] row, List<Object> yangSchemaData) {
        if (row == null || row.length == 0) {
            LOG.info("datastore migrate: row is empty");
            return false;
        }
        // The first element is read as the yang path, matching the yang_path column that
        // SQLBuilder's yang_schema query selects first.
        String yangPath = yangSchemaData.get(0).toString();
        LOG.info("datastore migrate: yangSchemaData is {}", yangPath);
        if (DataStorePropertiesUtil.getInstance().getCustomYangPathList().contains(yangPath)) {
            LOG.info("custom yang path contains yangPath = {}, not need to migrate.", yangPath);
            return false;
        }
        // Paths containing "application" always migrate; any other path migrates only when the
        // row's neid column is null, empty or one of two fixed marker values.
        if (yangPath.contains("application")) {
            return true;
        } else {
            LOG.info("datastore migrate: row[3] is {}", row[NEID_CLUMN_NUM]);
            return isNeIdEmpty(row[NEID_CLUMN_NUM]);
        }
    }

    private boolean isNeIdEmpty(Object neId) {
        return neId == null || neId.equals("") || neId.equals("@#$FG%*@")
                || neId.equals("-@#RTHD*$@");
    }

    private void processMigrateForJson(ETLUtilFieldHelper inputRowSet, String tableName, List<Object> yangSchemaData) {
        if (yangSchemaData.isEmpty()) {
            // 这种情况理论上不会走
            throw new IllegalStateException("datastore migrate: get yangSchemaData failed");
        }
        // The table must exist before its index is created; yang_schema is updated in between with
        // insert ignore, so a schema row that is already present is left unchanged.
        SQLExecutor.createTable(inputRowSet, tableName);
        SQLExecutor.updateYangSchema(inputRowSet, yangSchemaData);
        SQLExecutor.createIndex(inputRowSet, tableName);
    }
}
