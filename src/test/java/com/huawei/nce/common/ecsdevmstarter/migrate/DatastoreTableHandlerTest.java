/*
 * Seeds one MariaDB database with 501 eligible devices plus two that must be skipped, a
 * yang_schema pair that maps the ne list to tb_devm_ne, and a tb_devm_ne table holding one stale
 * row. Each test builds a step whose output connection is zenith-devm and whose second connection
 * is gauss-devm, both on that database, and runs DatastoreTableHandler.processRow as the first
 * row. The tests check that the device table is emptied and refilled with one JSON document per
 * eligible device, that quotes in names survive as valid JSON, and that a missing output
 * connection stops the run. user.dir points at a pub folder with devmDynamicMigrate.properties for
 * the whole class.
 */
package com.huawei.nce.common.ecsdevmstarter.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.nce.common.MariaDbTestSupport;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pentaho.di.trans.step.BaseStep;

/**
 * The ETL row hook that refills the device table of the data store from DeviceDescriptionEntity of
 * the source connection named in pub/devmDynamicMigrate.properties (gauss-devm), writing through the
 * table output step's connection.
 */
class DatastoreTableHandlerTest {
    private static final String DB = "nce_migrate_080";

    /**
     * Device table the yang_schema entry names for the ne list node; the tests read its jsdoc
     * column.
     */
    private static final String NE_TABLE = "tb_devm_ne";

    /**
     * user.dir from before the switch, restored after all tests.
     */
    private static String previousUserDir;

    @BeforeAll
    static void setUp() throws Exception {
        previousUserDir = MariaDbTestSupport.workingDirWithPub("devmDynamicMigrate.properties");
        List<String> sql = new ArrayList<>();
        // Columns the hook reads from each device; producer, isThirdPartyDevice and layer decide
        // which rows are taken.
        sql.add("CREATE TABLE DeviceDescriptionEntity (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), "
            + "operateName VARCHAR(64), manageIp VARCHAR(64), hwVer VARCHAR(64), swVer VARCHAR(64), "
            + "manufact VARCHAR(64), esn VARCHAR(64), deviceType VARCHAR(64), producer INT, "
            + "isThirdPartyDevice BOOLEAN, layer INT)");
        StringBuilder devices = new StringBuilder("INSERT INTO DeviceDescriptionEntity VALUES ");
        // 501 rows, one more than a full page of 500, so a second page with one row is needed.
        for (int i = 1; i <= 501; i++) {
            devices.append(i > 1 ? "," : "").append(String.format(
                "('ne-%03d','name-%d','op-%d','10.0.0.%d','hw1','sw1','vendor','', 'router', 5, false, 1)",
                i, i, i, i % 250));
        }
        sql.add(devices.toString());
        // ne-3rd is a third-party device and ne-other has producer 4; neither may appear in the
        // device table.
        sql.add("INSERT INTO DeviceDescriptionEntity VALUES ('ne-3rd','x','x','','','','','','', 5, true, 1),"
            + "('ne-other','x','x','','','','','','', 4, false, 1)");
        sql.add("CREATE TABLE yang_schema (yang_path VARCHAR(256) PRIMARY KEY, table_name VARCHAR(64), "
            + "parent_table VARCHAR(256), pkey VARCHAR(64), status VARCHAR(8), domain_id VARCHAR(32))");
        // The ne entry's parent_table points at the nes entry, which links the two yang paths.
        sql.add("INSERT INTO yang_schema VALUES ('urn_huawei_yang_huawei_ac_nes_device_nes', 'tb_devm_nes', NULL, "
            + "NULL, '1', 'global'), ('urn_huawei_yang_huawei_ac_nes_device_nes_ne', '" + NE_TABLE
            + "', 'urn_huawei_yang_huawei_ac_nes_device_nes', NULL, '1', 'global')");
        // id is AUTO_INCREMENT, so inserted rows need only a jsdoc.
        sql.add("CREATE TABLE " + NE_TABLE + " (id BIGINT AUTO_INCREMENT PRIMARY KEY, jsdoc LONGTEXT)");
        // The stale row must be gone after a refill, so a count of 501 also proves the table was
        // emptied first.
        sql.add("INSERT INTO " + NE_TABLE + " (jsdoc) VALUES ('{\"stale\": true}')");
        MariaDbTestSupport.freshDatabase(DB, sql.toArray(new String[0]));
    }

    @AfterAll
    static void restore() {
        System.setProperty("user.dir", previousUserDir);
    }

    @Test
    void firstRowRefillsTheDeviceTableFromTheSourceInPages() throws Exception {
        // The same database serves as source and target here; only the connection names differ.
        BaseStep step = MariaDbTestSupport.step(MariaDbTestSupport.meta("zenith-devm", DB),
            MariaDbTestSupport.meta("gauss-devm", DB));
        // The row's content does not matter; first set to true is what starts the refill.
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id"}, "x");
        // closeOutput runs in finally whether processRow returns or throws.
        try {
            assertArrayEquals(new Object[0],
                new DatastoreTableHandler().processRow(true, helper, helper.getRow(), "DeviceDescriptionEntity", "devm"));
        } finally {
            MariaDbTestSupport.closeOutput(step);
        }
        // 501 devices of producer 5, layer 1, not third party: one full page of 500, then one row.
        assertEquals(List.of(List.of("501")), MariaDbTestSupport.query(DB, "SELECT COUNT(*) FROM " + NE_TABLE));
        assertEquals(List.of(List.of("{\"parentPath\": \"/nes:2018-11-19/ne:2018-11-19\",\"id\": \"ne-007\","
                + "\"operate-name\": \"op-7\",\"name\": \"name-7\",\"manage-ip\": \"10.0.0.7\",\"type\": \"router\","
                + "\"hardware-version\": \"hw1\",\"software-version\": \"sw1\",\"vendor\": \"vendor\"}")),
            MariaDbTestSupport.query(DB, "SELECT jsdoc FROM " + NE_TABLE + " WHERE jsdoc LIKE '%\"ne-007\"%'"));
    }

    @Test
    void quoteInDeviceNameGivesValidJson() throws Exception {
        // The name holds double quotes, which must be escaped in the jsdoc for JSON_VALUE to read
        // it.
        MariaDbTestSupport.exec(DB, "INSERT INTO DeviceDescriptionEntity VALUES "
            + "('ne-q','core \"A\" 1','op','','','','','','', 5, false, 1)");
        BaseStep step = MariaDbTestSupport.step(MariaDbTestSupport.meta("zenith-devm", DB),
            MariaDbTestSupport.meta("gauss-devm", DB));
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id"}, "x");
        try {
            // This refill takes 502 devices, ne-q included.
            new DatastoreTableHandler().processRow(true, helper, helper.getRow(), "DeviceDescriptionEntity", "devm");
        } finally {
            MariaDbTestSupport.closeOutput(step);
            // The extra device is deleted in finally, so the other test still counts 501 whatever
            // order the tests run in.
            MariaDbTestSupport.exec(DB, "DELETE FROM DeviceDescriptionEntity WHERE id='ne-q'");
        }
        // JSON_VALUE returns the unescaped name, so a match shows the quotes were escaped in the
        // stored JSON.
        assertEquals(List.of(List.of("core \"A\" 1")), MariaDbTestSupport.query(DB,
            "SELECT JSON_VALUE(jsdoc, '$.name') FROM " + NE_TABLE + " WHERE jsdoc LIKE '%\"ne-q\"%'"));
    }

    @Test
    void withoutTableOutputStepTheRunStops() {
        // A null first meta leaves the step without the table output connection.
        BaseStep step = MariaDbTestSupport.step(null, MariaDbTestSupport.meta("gauss-devm", DB));
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id"}, "x");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new DatastoreTableHandler()
            .processRow(true, helper, helper.getRow(), "DeviceDescriptionEntity", "devm"));
        // The run stops with this exact message instead of returning.
        assertEquals("get database connection failed.", e.getMessage());
    }
}
