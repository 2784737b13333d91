package com.huawei.nce.common.database.init.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.common.MariaDbTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Runs the DBups main as a user does, in its own JVM, over the shipped app root
 * (src/main/resources/dbups) against a fresh nce_dbups database on the local MariaDB.
 */
class UpgradeTest {
    private static final Path APP_ROOT = Path.of("src", "main", "resources", "dbups").toAbsolutePath();

    private static final String DB = "nce_dbups";

    /**
     * @param oldVersion the version upgraded from; "" for a fresh install, null to leave it unset
     *     (then DBups takes the version of the configuration file name, 1.0.0)
     */
    private static int runUpgrade(String dbType, String oldVersion, Path logDir) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        if (oldVersion != null) {
            cmd.add("-Dservice.old.version=" + oldVersion);
        }
        cmd.add("-Dinit.approot=" + APP_ROOT);
        cmd.add("-Dinit.appconfig=" + APP_ROOT.resolve("conf").resolve("ncedbups-1.0.0.json"));
        cmd.add("-Dinit.dbtype=" + dbType);
        cmd.add("-Dinit.dblang=en_US");
        cmd.add("-Dlog.dir=" + logDir);
        cmd.add("-Dlog.check=error");
        cmd.add("-Dnce.cipher.key=dbups-local-key");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(Upgrade.class.getName());
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.environment().put("MYSQL_PWD", MariaDbTestSupport.PASSWORD);
        pb.environment().put("DBUPS_MO_HOST", MariaDbTestSupport.HOST);
        pb.environment().put("DBUPS_MO_PORT", MariaDbTestSupport.PORT);
        pb.redirectErrorStream(true);
        File out = logDir.resolve("console.txt").toFile();
        pb.redirectOutput(out);
        Process process = pb.start();
        assertTrue(process.waitFor(5, TimeUnit.MINUTES), "DBups did not finish");
        System.out.println(Files.readString(out.toPath(), StandardCharsets.UTF_8));
        return process.exitValue();
    }

    @Test
    void installsFreshDatabaseThenUpgradesItAgainWithoutErrors() throws Exception {
        MariaDbTestSupport.freshDatabase(DB);
        Path logDir = Files.createTempDirectory("dbups-log");

        assertEquals(0, runUpgrade("mysql", "", logDir));
        assertEquals(List.of(List.of("1", "first", "10"), List.of("2", "second", "20"), List.of("3", "third", "0")),
            MariaDbTestSupport.query(DB, "select id, name, amount from t_dbups_demo order by id"));
        assertEquals(List.of(List.of("keep.days", "30"), List.of("page.size", "20")), MariaDbTestSupport.query(DB,
            "select strItemName, strItemValue from tbl_usercfg_param where strSubSystemName='DBUPS' order by 1"));
        assertEquals(List.of(List.of("1"), List.of("2")),
            MariaDbTestSupport.query(DB, "select id from v_dbups_demo order by id"));
        assertEquals(List.of(List.of("idx_dbups_demo_name")), MariaDbTestSupport.query(DB,
            "select index_name from information_schema.statistics where table_schema='nce_dbups' "
                + "and table_name='t_dbups_demo' and index_name <> 'PRIMARY'"));
        assertEquals(List.of(List.of("t_dbups_mo")), MariaDbTestSupport.query(DB,
            "select table_name from information_schema.tables where table_schema='nce_dbups' and table_name='t_dbups_mo'"));
        assertEquals(List.of(List.of("postupgrade", "1.0.0.sql"), List.of("preupgrade", "1.0.0.sql")),
            MariaDbTestSupport.query(DB, "select type, file_name from tbl_dbchangelog_dbups order by type"));

        // The upgrade run reads every table back from the database and compares it with the
        // dictionary: an unchanged dictionary must give no illegal change and no error.
        MariaDbTestSupport.exec(DB, "update tbl_usercfg_param set strItemValue='50' where strItemName='page.size'",
            "update t_dbups_demo set name='renamed' where id=2");
        assertEquals(0, runUpgrade("mysql", null, logDir));
        // page.size has upgrade policy 1: the value the user set is kept.
        assertEquals(List.of(List.of("50")), MariaDbTestSupport.query(DB,
            "select strItemValue from tbl_usercfg_param where strItemName='page.size'"));
        // The static rows are loaded again over the changed ones.
        assertEquals(List.of(List.of("1", "first"), List.of("2", "second"), List.of("3", "third")),
            MariaDbTestSupport.query(DB, "select id, name from t_dbups_demo order by id"));
    }

    @Test
    void refusesUnsupportedDatabaseType() throws Exception {
        Path logDir = Files.createTempDirectory("dbups-log");
        assertEquals(255, runUpgrade("oracle", "", logDir));
        assertTrue(Files.readString(logDir.resolve("console.txt")).contains("does not support upgrading of DBTYPE:oracle"));
    }
}
