/*
 * Checks SshJsonTableConvertor, which on the first row of a tb_N table reads that table's JSON
 * document and writes its ssh client switches as key rows into t_bp_sshclient_config. Before all
 * tests the working directory is switched to one whose pub folder holds
 * sshDynamicMigrate.properties, so SshSQLExecutor reports a zenith source. The old user.dir is put
 * back after all tests. Each test recreates the database with two yang_schema mappings, their JSON
 * tables and one config key that is already set. It then sends one first row through firstRow and
 * reads the config table back in key order.
 */
package com.huawei.nce.common.sshclientstarter.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
 * The ETL row hook that moves the ssh client switches out of their JSON tables into
 * t_bp_sshclient_config, with the source type from pub/sshDynamicMigrate.properties (zenith).
 */
class SshJsonTableConvertorTest {
    private static final String DB = "nce_migrate_082";

    /**
     * user.dir as it was before the pub working directory was set; restore puts it back so later
     * classes see the original directory.
     */
    private static String previousUserDir;

    private BaseStep step;

    @BeforeAll
    static void workingDir() throws Exception {
        previousUserDir = MariaDbTestSupport.workingDirWithPub("sshDynamicMigrate.properties");
        // Every expected key depends on a zenith source, so the class stops here if the properties
        // file was not picked up.
        assertTrue(SshSQLExecutor.isSourceDbZenith());
    }

    @AfterAll
    static void restore() {
        System.setProperty("user.dir", previousUserDir);
    }

    @BeforeEach
    void setUp() throws Exception {
        // tb_5 holds the fingerprint switch and tb_6 the two weak algorithm switches;
        // weak_algorithm_kex is preset to kept so the tests can see that an existing key is not
        // overwritten.
        MariaDbTestSupport.freshDatabase(DB,
            "CREATE TABLE yang_schema (yang_path VARCHAR(256), table_name VARCHAR(64))",
            "INSERT INTO yang_schema VALUES "
                + "('com_huawei_controller_southbound_huawei_ac_ssh_client_first_add_fingerprint_check', 'tb_5'),"
                + "('com_huawei_controller_southbound_huawei_ac_ssh_client_weak_algorithm', 'tb_6')",
            "CREATE TABLE tb_5 (id BIGINT PRIMARY KEY, jsdoc LONGTEXT)",
            "INSERT INTO tb_5 VALUES (1, '{\"switch\": \"true\"}')",
            "CREATE TABLE tb_6 (id BIGINT PRIMARY KEY, jsdoc LONGTEXT)",
            "INSERT INTO tb_6 VALUES (1, '{\"weak-hmac\": \"enable\", \"weak-key-exchange\": \"disable\"}')",
            "CREATE TABLE t_bp_sshclient_config (key_name VARCHAR(64) PRIMARY KEY, key_value VARCHAR(64))",
            "INSERT INTO t_bp_sshclient_config VALUES ('weak_algorithm_kex', 'kept')");
        // Unlike the gauss case, both source and target metadata are zenith-cdb.
        step = MariaDbTestSupport.step(MariaDbTestSupport.meta("zenith-cdb", DB), MariaDbTestSupport.meta("zenith-cdb", DB));
    }

    @AfterEach
    void tearDown() {
        MariaDbTestSupport.closeOutput(step);
    }

    private Object[] firstRow(String table) {
        // The row's own jsdoc is an empty object: the switch values in the results come from the
        // table named by table, not from this row.
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, new String[] {"id", "jsdoc"}, 1L, "{}");
        // true marks the first row, and only the first row makes the convertor copy the table's
        // switches.
        return new SshJsonTableConvertor().processRow(true, helper, helper.getRow(), table, "zenith-cdb");
    }

    @Test
    void fingerprintSwitchIsCopiedIntoTheConfigTable() throws Exception {
        // The row is dropped and the tb_5 switch lands under fingerprint_check as true; the preset
        // kex key stays as it was.
        assertArrayEquals(new Object[0], firstRow("tb_5"));
        assertEquals(List.of(List.of("fingerprint_check", "true"), List.of("weak_algorithm_kex", "kept")),
            MariaDbTestSupport.query(DB, "SELECT key_name, key_value FROM t_bp_sshclient_config ORDER BY 1"));
    }

    @Test
    void weakAlgorithmTableGivesTwoKeysAndExistingKeysAreKept() throws Exception {
        assertArrayEquals(new Object[0], firstRow("tb_6"));
        // weak-hmac gives weak_algorithm_hmac=enable, while weak_algorithm_kex keeps its preset
        // value kept rather than taking disable from weak-key-exchange.
        assertEquals(List.of(List.of("weak_algorithm_hmac", "enable"), List.of("weak_algorithm_kex", "kept")),
            MariaDbTestSupport.query(DB, "SELECT key_name, key_value FROM t_bp_sshclient_config ORDER BY 1"));
    }
}
