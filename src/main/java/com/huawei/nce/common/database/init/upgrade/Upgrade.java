/*
 * Entry point of the DBups upgrade run: main checks the run log, resets the error counter, accepts
 * only the mysql and zenith database types, loads data sources from the application configuration
 * and the optional schema map, then builds an Upgrade. init must succeed before start; it parses
 * the init database file and prepares schema version info only for script version 1.0. start
 * executes the action groups from UpgradeActionMgr in index order. An exception from any step is
 * logged and counted as a public error, and the finally block then compresses logs, updates the
 * change log, closes data sources and exits with the error counter's value.
 */
package com.huawei.nce.common.database.init.upgrade;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMgr;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.InitDatabaseBuilder;
import com.huawei.nce.common.database.init.common.InitDatabaseFile;
import com.huawei.nce.common.database.init.common.PgException;
import com.huawei.nce.common.database.init.common.SchemaMap;
import com.huawei.nce.common.database.init.common.UpgradeActionMgr;
import com.huawei.nce.common.database.init.logzip.LogFileMgr;
import com.huawei.nce.common.database.init.version.VersionCtrl;
import com.huawei.nce.common.database.init.version.VersionLogUpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The class of the entry point of the upgrading.
 *
 * */
public class Upgrade {

    static {
        // Static initializers run in textual order, so log.dir is set before the LOGGER field
        // below obtains its logger.
        System.setProperty("log.dir", AppEnv.LOG_DIR);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(Upgrade.class);

    private static final String FAILD_EXIT_MSSAGE = "Failed to init App database upgrading, DBups exit with -1";

    private static final String MYSQL = "mysql";

    private static final String ZENITH = "zenith";

    private List<UpgradeStep> stepList = new ArrayList<>();

    private byte type;

    private String source;

    private String target;

    private String pathname;

    /**
     * Returns false only when the init database file fails to parse; main turns that into a
     * PgException.
     */
    public boolean init() {

        InitDatabaseFile initDBFile = InitDatabaseBuilder.buildInitDatabase(
            new File(Const.INIT_DATABASE_FILE_PATH), "ms", null);

        // A parse failure logs the path with APP_ROOT hidden and counts one public error.
        if (!initDBFile.parse()) {
            LOGGER.error("Parse {} fail.", Const.INIT_DATABASE_FILE_PATH.replace(
                    AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addPubErrorNum();
            return false;
        }

        // Schema info is prepared for the incremental mode only when the script version equals
        // 1.0; other versions still return true and go on to start.
        if (initDBFile.isScriptVersionEqualTo("1.0")) {
            LOGGER.info("The incremental sql script upgrading mode is only supported on the version 1.0");
            VersionCtrl.initSchemaInfo();
        } else {
            LOGGER.info("The incremental sql script upgrading mode is not supported on other versions later after 1.0");
        }

        return true;
    }

    private static void initDatasources() {
        // A false result is turned into a PgException so main's catch handles it like the other
        // startup failures.
        if (!DataSourceConfig.initDatasource(FileUtils.getFile(AppEnv.APP_CONF_FILE))) {
            LOGGER.error("Init datasource config file {} fail.",
                AppEnv.APP_CONF_FILE.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            throw new PgException("Failed to init datasources for DBups");
        }

    }

    public void start() {
        LOGGER.info("App database upgrading processing...");
        // Groups run by index from 0 upward, and each group's actions run in list order; an
        // exception from any action propagates to main's catch and skips all remaining actions.
        int size = UpgradeActionMgr.getCompositedUpgradeActionsList().size();
        for (int i = 0; i < size; i++) {
            List<AbstractAction> upgradeActions =  UpgradeActionMgr.getCompositUpgradeActions(i);
            for (AbstractAction upgradeAction : upgradeActions) {
                upgradeAction.execute();
            }
        }
    }



   /** The DBups Main function
    * Checks the database type, loads the data sources and schema map, then runs the upgrade actions.
    * The process always exits with the value collected by the error counter.
    * */
   public static void main(String[] args) {
        //get start system time
        long timeBegin = System.currentTimeMillis();
        // Every PgException thrown by the checks below lands in the catch block, where it is
        // logged and counted.
        try {

            LogFileMgr.checkExistenceOfRunLog();
            ErrorCountHandler.initErrorCount();

            // The type check runs before the configuration file is read, so an unsupported type
            // stops the run first.
            checkSupportedDBTypes();

            initDatasources();

            LOGGER.info("Begin to upgade database of the current App: {} {} to version: {} DBTYPE: {}",
                    AppEnv.SERVICE_NAME, AppEnv.SERVICE_OLD_VERSION, AppEnv.SERVICE_VERSION,AppEnv.DB_TYPE);

            //load schema map
            loadSchemaMap();

            Upgrade upgrade = new Upgrade();
            LOGGER.info("App database upgrading initing...");
            // init runs before start so the init database file is parsed before any action
            // executes.
            if (!upgrade.init()) {
                throw new PgException("Failed to init upgrading for DBups");
            }
            LOGGER.info("App database upgrading initing complete");

            LOGGER.info("App database upgrading starting up...");
            upgrade.start();

        } catch (Exception e) {
            LOGGER.error(FAILD_EXIT_MSSAGE, e);
            ErrorCountHandler.addPubErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } finally {
            // Elapsed milliseconds since main began, logged whether the run succeeded or failed.
            long expendTime = (System.currentTimeMillis()) - timeBegin;
            LOGGER.info("DBups upgrade time cost {} ", expendTime);
            Upgrade.finalizeAndExit();
        }
    }

    private static void loadSchemaMap() {
        File schemaMapFile = FileUtils.getFile(Const.SCHEMA_MAP_FILE_PATH);
        // A missing schema map file is not an error; only a file that exists but fails to load
        // aborts the run.
        if (schemaMapFile.exists()) {
            if (!SchemaMap.load(schemaMapFile)) {
                LOGGER.error("Parse {} fail.",
                    Const.SCHEMA_MAP_FILE_PATH.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                throw new PgException("Failed to init upgrading for DBups");
            }
        }
    }



    /**
     * Cleanup happens before System.exit because no code runs after it; the exit status comes from
     * the error counter as it stands after all steps, including an error counted in main's catch.
     */
    private static void finalizeAndExit() {
        LogFileMgr.compressLogFiles();
        VersionLogUpdateUtils.updateDBChangeLog();
        DataSourceMgr.closeAllDataSources();
        System.exit(ErrorCountHandler.getExitValue());
    }

    private static void checkSupportedDBTypes() {
        // Exact, case-sensitive comparison: only the lowercase values mysql and zenith pass, while
        // anything else, such as MySQL or a null type, throws PgException.
        if (!MYSQL.equals(AppEnv.DB_TYPE) && !ZENITH.equals(AppEnv.DB_TYPE)) {
            LOGGER.error("DBups does not support upgrading of DBTYPE:{}", AppEnv.DB_TYPE);
            throw new PgException("Failed to check supported database types for DBups");
        }
    }




}
