/*
 * Builds TAB_BP_PKGAGENT_BASEINFO with one package, pkg-1 named agent-pack-v2, once for the class,
 * and runs DeviceDescriptionEntityConvert.processRow on rows of id and pkgId. The package is
 * looked up through the step's connection whose name equals the last argument regardless of case.
 * When the package is found the pkgId slot gets its name; otherwise the row comes back as given.
 */
package com.huawei.nce.common.deviceshellstarter.sync.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.nce.common.MariaDbTestSupport;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pentaho.di.trans.step.BaseStep;

/**
 * The ETL row hook that replaces a device's package id by the package name from
 * TAB_BP_PKGAGENT_BASEINFO of the named connection.
 */
class DeviceDescriptionEntityConvertTest {
    private static final String DB = "nce_migrate_079";

    private static final String[] FIELDS = {"id", "pkgId"};

    /**
     * Shared by every test and built once, as the database is, since no test changes the table.
     */
    private static BaseStep step;

    @BeforeAll
    static void database() throws Exception {
        MariaDbTestSupport.freshDatabase(DB, "CREATE TABLE TAB_BP_PKGAGENT_BASEINFO (id VARCHAR(64) PRIMARY KEY, "
            + "name VARCHAR(128))", "INSERT INTO TAB_BP_PKGAGENT_BASEINFO VALUES ('pkg-1', 'agent-pack-v2')");
        // Only the second meta carries a connection, zenith-devdb on DB.
        step = MariaDbTestSupport.step(null, MariaDbTestSupport.meta("zenith-devdb", DB));
    }

    @Test
    void packageIdIsReplacedByThePackageName() {
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step, FIELDS, "dev-1", "pkg-1");
        // The last argument is upper case while the connection is named in lower case, and the
        // lookup still succeeds.
        Object[] out = new DeviceDescriptionEntityConvert().processRow(true, helper, helper.getRow(),
            "DeviceDescriptionEntity", "ZENITH-DEVDB");
        // id stays; pkgId, at index 1, now holds the package name.
        assertArrayEquals(new Object[] {"dev-1", "agent-pack-v2"}, out);
    }

    @Test
    void unknownPackageOrUnknownConnectionLeavesTheRow() {
        ETLUtilFieldHelper unknownPkg = MariaDbTestSupport.row(step, FIELDS, "dev-2", "pkg-9");
        // pkg-9 has no row in the table, so index 1 keeps the id.
        assertEquals("pkg-9", new DeviceDescriptionEntityConvert().processRow(false, unknownPkg,
            unknownPkg.getRow(), "DeviceDescriptionEntity", "zenith-devdb")[1]);

        ETLUtilFieldHelper otherDb = MariaDbTestSupport.row(step, FIELDS, "dev-3", "pkg-1");
        Object[] row = otherDb.getRow();
        // No connection is named zenith-other: the same array comes back, not a copy.
        assertSame(row, new DeviceDescriptionEntityConvert().processRow(false, otherDb, row,
            "DeviceDescriptionEntity", "zenith-other"));
        // pkg-1 has a name in the table, yet it stays unchanged here.
        assertEquals("pkg-1", row[1]);
    }
}
