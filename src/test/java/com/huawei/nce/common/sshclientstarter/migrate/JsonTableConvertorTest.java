/*
 * Checks the row hook of JsonTableConvertor against a database that holds one yang_schema mapping
 * and an empty t_bp_sshclient_config table. setUp rebuilds that schema and a BaseStep for each
 * test. Each test then makes a row through the support helper and calls processRow with the
 * first-row flag, the table name and the source type gauss-cdb. tearDown closes the step's output.
 * Three outcomes are covered: a mapped first row comes back empty and writes no key, a later row
 * comes back as the same array with its id cleared, and a table with no mapping throws.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.nce.common.MariaDbTestSupport;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.pentaho.di.trans.step.BaseStep;

/**
 * The ETL row hook of the ssh client tables (gauss source): the first row of a tb_N table looks its
 * yang path up in yang_schema of gauss-cdb; later rows lose their id.
 */
class JsonTableConvertorTest {
    /**
     * freshDatabase recreates this database before every test, so keys written by one test never
     * reach the next.
     */
    private static final String DB = "nce_migrate_081";

    /**
     * Set in setUp and used by every row helper of the test; its output is closed in tearDown.
     */
    private BaseStep step;

    @BeforeEach
    void setUp() throws Exception {
        // The only yang_schema row maps tb_8 to a yang path that is not an ssh client path, so a
        // first tb_8 row must leave the config table empty.
        MariaDbTestSupport.freshDatabase(DB,
            "CREATE TABLE yang_schema (yang_path VARCHAR(256), table_name VARCHAR(64))",
            "INSERT INTO yang_schema VALUES ('com_huawei_controller_other_settings', 'tb_8')",
            "CREATE TABLE t_bp_sshclient_config (key_name VARCHAR(64) PRIMARY KEY, key_value VARCHAR(64))");
        // Source metadata is typed zenith-cdb and target metadata gauss-cdb, both on the same
        // database.
        step = MariaDbTestSupport.step(MariaDbTestSupport.meta("zenith-cdb", DB), MariaDbTestSupport.meta("gauss-cdb", DB));
    }

    @AfterEach
    void tearDown() {
        MariaDbTestSupport.closeOutput(step);
    }

    @Test
    void firstRowOfTableWithOtherYangPathWritesNoConfigAndDropsTheRow() throws Exception {
        // Columns id and jsdoc hold 1 and an empty JSON object.
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id", "jsdoc"}, 1L, "{}");
        // true marks the first row of tb_8; an empty array back means the row is dropped rather
        // than passed on.
        assertArrayEquals(new Object[0], new JsonTableConvertor().processRow(true, helper, helper.getRow(), "tb_8", "gauss-cdb"));
        assertEquals(List.of(), MariaDbTestSupport.query(DB, "SELECT * FROM t_bp_sshclient_config"));
    }

    @Test
    void laterRowsLoseTheirIdAndOtherTablesPassUnchanged() {
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id", "jsdoc"}, 5L, "{}");
        Object[] row = helper.getRow();
        // false marks a later row: the very same array comes back, changed in place, even though
        // the table name is given in upper case.
        assertSame(row, new JsonTableConvertor().processRow(false, helper, row, "TB_8", "gauss-cdb"));
        // The id at index 0 is set to null, while the rest of the row is left as it was.
        assertNull(row[0]);

        ETLUtilFieldHelper other = MariaDbTestSupport.row(step, new String[] {"id"}, 6L);
        // A first row of a table not named tb_N passes through with its id kept: {6L} in, {6L}
        // out.
        assertArrayEquals(new Object[] {6L}, new JsonTableConvertor().processRow(true, other, other.getRow(),
            "t_bp_sshclient_config", "gauss-cdb"));
    }

    @Test
    void tableMissingFromYangSchemaStopsTheMigration() {
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id"}, 1L);
        // tb_9 has no yang_schema row, so processRow throws instead of returning a row.
        IllegalStateException e = assertThrows(IllegalStateException.class,
            () -> new JsonTableConvertor().processRow(true, helper, helper.getRow(), "tb_9", "gauss-cdb"));
        // The message is compared exactly, so changing its text breaks this check.
        assertEquals("get yangSchemaData failed for database abnormal.", e.getMessage());
    }
}
