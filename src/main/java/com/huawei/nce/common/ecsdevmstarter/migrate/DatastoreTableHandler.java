/*
 * Sets up and fills the device tables when called for the first row. It looks up the table
 * registered for each of two yang paths; when none is found, it derives a table name from the
 * path, creates the table, registers it in yang_schema and adds its indexes. The parent table also
 * gets a seed row. The ne table, whether found or newly made, is then emptied and refilled from
 * the source through BatchMigrator. Calls with `first` false do nothing.
 */
package com.huawei.nce.common.ecsdevmstarter.migrate;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatastoreTableHandler implements IETLUtilService {

    private static final Logger log = LoggerFactory.getLogger(DatastoreTableHandler.class);

    /**
     * A 128-bit murmur3 hash gives names that are the same for the same path on every run.
     */
    private static final HashFunction HASH_FUNCTION = Hashing.murmur3_128();

    @Override
    public Object[] processRow(boolean first, ETLUtilFieldHelper helper, Object[] row, String tableName,
                               String database) {
        log.info("ecsdevmstarter DatastoreTableHandler first={}, row={}, tableName={}, database={}",
            first, Arrays.toString(row), tableName, database);
        if (first) {
            // 创建并处理device表
            String table = SQLExecutor.queryTable(helper, "urn_huawei_yang_huawei_ac_nes_device_nes");
            if (checkIsEmpty(table)) {
                // The parent name is used only for creation; an existing parent table is left as
                // is.
                String parentTableName = generateTableName("urn_huawei_yang_huawei_ac_nes_device_nes");
                log.info("ecsdevmstarter DatastoreTableHandler parentTable={}", parentTableName);
                SQLExecutor.createTable(helper, parentTableName);
                SQLExecutor.updateParentYangSchema(helper, parentTableName);
                SQLExecutor.createParentUniqueIndex(helper, parentTableName);
                SQLExecutor.createInxPIndex(helper, parentTableName);
                SQLExecutor.insertData(helper, parentTableName);
            }
            // 创建并处理device_ne表
            table = SQLExecutor.queryTable(helper, "urn_huawei_yang_huawei_ac_nes_device_nes_ne");
            if (checkIsEmpty(table)) {
                table = generateTableName("urn_huawei_yang_huawei_ac_nes_device_nes_ne");
                log.info("ecsdevmstarter DatastoreTableHandler table={}", table);
                SQLExecutor.createTable(helper, table);
                SQLExecutor.updateYangSchema(helper, table);
                SQLExecutor.createUniqueIndex(helper, table);
                SQLExecutor.createInxPIndex(helper, table);
            }
            // Runs on both branches, so `table` is either the queried name or the generated one;
            // the table is cleared before migrating so rerunning it does not pile up old rows.
            SQLExecutor.clearTable(helper, table);
            BatchMigrator batchMigrator = new BatchMigrator(helper, table);
            batchMigrator.execute();
            batchMigrator.close();
        }
        // Returns an empty row for every call, whether or not setup ran.
        return new Object[0];
    }

    /**
     * A blank lookup result or either of two fixed marker strings counts as no table registered.
     */
    private static boolean checkIsEmpty(String param) {
        return StringUtils.isBlank(param) ||
            "-@#RTHD*$@".equals(param) || "@#$FG%*@".equals(param);
    }

    /**
     * Hashes the path with ":global" appended; the 128-bit hash's hex form is 32 characters, so
     * names look like "tb_" plus 32 hex digits.
     */
    public static String generateTableName(String path) {
        HashCode hashCode = HASH_FUNCTION.hashString(path + ":global", StandardCharsets.UTF_8);
        String hashBytes2Str = hashCode.toString();
        return "tb_" + hashBytes2Str;
    }
}
