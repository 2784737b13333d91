/*
 * Runs RdbJsonTableCreator.processRow against a step whose two connections both point at the
 * nce_migrate_078 MariaDB database with an empty yang_schema table. The working directory is
 * switched to one holding a pub folder with DataStore.properties for the whole class and restored
 * afterwards. A TB_ table without a yang_schema entry must stop the run with an
 * IllegalStateException; link and plain table rows come back as the same array, link rows with the
 * id cleared.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.nce.common.MariaDbTestSupport;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.pentaho.di.trans.step.BaseStep;

/**
 * The ETL row hook of the data store tables: TB_N tables are migrated in bulk from their yang_schema
 * entry (gauss-cdb), link tables lose their ids, other tables pass.
 */
class RdbJsonTableCreatorTest {
    private static final String DB = "nce_migrate_078";

    /**
     * user.dir from before the switch, put back once all tests ran.
     */
    private static String previousUserDir;

    private BaseStep step;

    @BeforeAll
    static void workingDir() throws Exception {
        // workingDirWithPub returns the previous user.dir, which is saved here for restore.
        previousUserDir = MariaDbTestSupport.workingDirWithPub("DataStore.properties");
    }

    @AfterAll
    static void restore() {
        System.setProperty("user.dir", previousUserDir);
    }

    @BeforeEach
    void setUp() throws Exception {
        // yang_schema is left empty on purpose, so no TB_ table can be found in it.
        MariaDbTestSupport.freshDatabase(DB, "CREATE TABLE yang_schema (yang_path VARCHAR(256), "
            + "table_name VARCHAR(64), parent_table VARCHAR(256), pkey VARCHAR(64), status VARCHAR(8))");
        // The first meta, zenith-cdb, is the output connection closed after each test; the second,
        // gauss-cdb, is the connection the hook is given by name.
        step = MariaDbTestSupport.step(MariaDbTestSupport.meta("zenith-cdb", DB), MariaDbTestSupport.meta("gauss-cdb", DB));
    }

    @AfterEach
    void tearDown() {
        // closeOutput runs after every test, whether it passed or threw.
        MariaDbTestSupport.closeOutput(step);
    }

    @Test
    void oldJsonTableWithoutYangSchemaEntryStopsTheMigration() throws Exception {
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id"}, 1L);
        // TB_42 with first set to true is the case that needs a yang_schema entry.
        IllegalStateException e = assertThrows(IllegalStateException.class,
            () -> new RdbJsonTableCreator().processRow(true, helper, helper.getRow(), "TB_42", "gauss-cdb"));
        assertEquals("get yangSchemaData failed for database abnormal.", e.getMessage());
        // The failed lookup writes nothing to yang_schema, which stays empty.
        assertEquals(List.of(), MariaDbTestSupport.query(DB, "SELECT * FROM yang_schema"));
    }

    @Test
    void linkRowsLoseTheirIdAndUnmatchedTablesPassUntouched() {
        // The link row has id 9 and a source column.
        ETLUtilFieldHelper link = MariaDbTestSupport.row(step, new String[] {"id", "source"}, 9L, "{}");
        Object[] row = link.getRow();
        // assertSame: the hook returns the very array it was given, edited in place.
        assertSame(row, new RdbJsonTableCreator().processRow(false, link, row,
            "T_DB_DATASTORE_GLOBAL_ROUTE_LINK", "gauss-cdb"));
        // Only id, at index 0, is checked: it is now null.
        assertNull(row[0]);

        ETLUtilFieldHelper other = MariaDbTestSupport.row(step, new String[] {"id"}, 3L);
        Object[] otherRow = other.getRow();
        // A table matching neither rule passes untouched even as the first row.
        assertSame(otherRow, new RdbJsonTableCreator().processRow(true, other, otherRow, "t_plain", "gauss-cdb"));
        // 3L stays as given.
        assertEquals(3L, otherRow[0]);
    }
}
