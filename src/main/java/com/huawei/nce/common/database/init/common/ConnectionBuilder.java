/*
 * Builds a JDBC connection for one DataSourceMeta. It picks a driver class and URL pattern by
 * database type, fills in the pattern, stores both on the meta and asks DataSourceMgr for a
 * connection. If the result is null or closed, it retries with growing pauses for about 180
 * seconds; if still null, it logs, counts an error and calls the exit handler. The two static maps
 * are shared by all instances and can be changed through registerDriver and unRegisterDriver.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.bsp.encrypt.cbb.CipherException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionBuilder {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionBuilder.class);

    /**
     * Keys are lower-case type names; build lowercases the meta's type before the lookup.
     */
    private static final Map<String, String> DRIVER_CLASS = new HashMap<String, String>();
    static {
        DRIVER_CLASS.put("mysql", "com.mysql.jdbc.Driver");
        DRIVER_CLASS.put("sybase", "com.sybase.jdbc3.jdbc.SybDriver");
        DRIVER_CLASS.put("oracle", "oracle.jdbc.driver.OracleDriver");
        DRIVER_CLASS.put("sqlserver", "com.microsoft.sqlserver.jdbc.SQLServerDriver");
        DRIVER_CLASS.put("db2", "com.ibm.db2.jcc.DB2Driver");
        DRIVER_CLASS.put("zenith", "com.huawei.gauss.jdbc.ZenithDriver");
    }

    // Placeholders in the connection URL patterns
    private static final String IP_VARNAME = "{ip}";
    private static final String PORT_VARNAME = "{port}";
    private static final String DBNAME_VARNAME = "{dbname}";

    /**
     * Upper bound on attempts; in practice the 180-second time limit ends the loop first.
     */
    private static final int CONNECT_RETRY_TIME = 400;
    private static final Long SLEEP_TIME = 500L;

    private static final String APP_CONNECT_DB_TYPE_DR = "dr";
    private static final Map<String, String> CONN_URL_PATTERN = new HashMap<String, String>();
    static {
        CONN_URL_PATTERN.put("mysql", "jdbc:mysql://{ip}:{port}/{dbname}?useUnicode=true&"
                + "characterEncoding=utf-8&useServerPrepStmts=false&rewriteBatchedStatements=true"
                + "&noAccessToProcedureBodies=true&useSSL=false&allowMultiQueries=true"
                + "&tinyInt1isBit=false");
        CONN_URL_PATTERN.put("sybase", "jdbc:sybase:Tds:{ip}:{port}/{dbname}");
        CONN_URL_PATTERN.put("oracle", "jdbc:oracle:thin:@{ip}:{port}:{dbname}");
        CONN_URL_PATTERN.put("sqlserver", "jdbc:sqlserver://{ip}:{port};databaseName={dbname}");
        CONN_URL_PATTERN.put("db2", "jdbc:db2://{ip}:{port}/{dbname}");
        CONN_URL_PATTERN.put("zenith", "jdbc:zenith:@{ip}:{port}?loginTimeout=30");
    }

    /**
     * Total sleep budget for retries: pauses last one second until 60 seconds have passed and ten
     * seconds after that, so about 60 short and 12 long pauses fit, roughly 72 attempts.
     */
    private static final long MAX_RETRY_LASTING_TIME = 180 * 1000;

    private static final long MAX_FIRST_STEP_RETRY_LASTING_TIME_60S = 60 * 1000;
    private static final long SLEEP_1000_MS = 1 * 1000;
    private static final long SLEEP_10000_MS = 10 * 1000;

    private final DataSourceMeta dataSourceMeta;

    public ConnectionBuilder(DataSourceMeta dsMeta) {
        this.dataSourceMeta = dsMeta;
    }

    /**
     * Adds or replaces both the driver class and the URL pattern for a type; build only finds it
     * under a lower-case key.
     */
    public static void registerDriver(String type, String clazz, String url) {
        DRIVER_CLASS.put(type, clazz);
        CONN_URL_PATTERN.put(type, url);
    }

    public static void unRegisterDriver(String type) {
        DRIVER_CLASS.remove(type);
        CONN_URL_PATTERN.remove(type);
    }

    public Connection build() throws ClassNotFoundException, CipherException, SQLException {
        // The same lower-cased type selects both the driver and the URL pattern.
        String driver = DRIVER_CLASS.get(dataSourceMeta.getType().toLowerCase(new Locale("UTF-8")));

        dataSourceMeta.setDriver(driver);
        String urlPattern = CONN_URL_PATTERN.get(dataSourceMeta.getType().toLowerCase(new Locale("UTF-8")));

        String url = null;
        if (APP_CONNECT_DB_TYPE_DR.equals(AppEnv.APP_CONNECT_DB_TYPE)) {
            url = urlPattern.replace(IP_VARNAME, dataSourceMeta.getServerName())
                    .replace(PORT_VARNAME, String.valueOf(dataSourceMeta.getPort()))
                    .replace(DBNAME_VARNAME, dataSourceMeta.getDbName());
        } else {
            url = urlPattern.replace(IP_VARNAME, dataSourceMeta.getAccessHost())
                    .replace(PORT_VARNAME, String.valueOf(dataSourceMeta.getAccessPort()))
                    .replace(DBNAME_VARNAME, dataSourceMeta.getDbName());
        }

        // Driver and URL are written to the meta before the lookup, since DataSourceMgr receives
        // only the meta.
        dataSourceMeta.setJdbcUrl(url);

        Connection conn = null;
        conn = DataSourceMgr.getConnection(dataSourceMeta);

        // Retry to get the connection
        if (conn == null || conn.isClosed()) {
            // A closed connection is treated like a missing one and replaced by the retry result.
            conn = retryToGetConnection();
        }

        if (conn == null) {
            String message = "Get an null connection after retry n times "
                    + "within 180 sec for database meta: {}, Please check database configuration in {}";
            LOGGER.error(message, dataSourceMeta.getDbName(),
                    AppEnv.APP_CONF_FILE.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addPubErrorNum();
            // The error is counted before the exit handler is called; if that handler returns,
            // null goes back to the caller.
            ErrorCountHandler.exitDBupsWithError();
        }

        return conn;
    }

    private Connection retryToGetConnection() {
        long startTime;
        long endTime;
        long totalSleepTime = 0;
        Connection conn = null;
        for (int i = 0; i < CONNECT_RETRY_TIME && conn == null; i++) {
            LOGGER.warn("Get an null connection for database meta: {}, retry time {}",
                    dataSourceMeta.getDbName(),
                    i);
            // The limit is checked before sleeping, so the last pause can push the total past 180
            // seconds by up to ten seconds.
            if (totalSleepTime >= MAX_RETRY_LASTING_TIME) {
                break;
            }
            // record the fail begin time
            startTime = System.currentTimeMillis();
            if (totalSleepTime < MAX_FIRST_STEP_RETRY_LASTING_TIME_60S) {
                try {
                    Thread.sleep(SLEEP_1000_MS);
                } catch (InterruptedException e) {
                    LOGGER.warn("Failed to sleep 1s");
                }

            } else {
                try {
                    Thread.sleep(SLEEP_10000_MS);
                } catch (InterruptedException e) {
                    LOGGER.warn("Failed to sleep 10s");
                }
            }
            // record the final end time
            endTime = System.currentTimeMillis();
            // Elapsed time is read from the clock rather than added as the nominal pause, so
            // interrupted or overlong pauses count as they actually ran.
            totalSleepTime += endTime - startTime;
            conn = DataSourceMgr.getConnection(dataSourceMeta);
        }
        return conn;
    }
}
