package com.huawei.nce.common.database.init.common;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.jdbc.SqlRunner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Executes sql statements and sql script files.
 * 
 *
 */
public final class ScriptExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ScriptExecutor.class);

    private static final String ERROR = "Error executing:";
    /**
     * Log names get a suffix from 0 to 999, so runs of the same script on the same database in the
     * same millisecond are less likely to share a log file.
     */
    private static final int RANDOM_ROUND = 1000;
    /**
     * Constructor.
     * 
     */
    private ScriptExecutor() {
    }

    /**
     * Execute a sql script file statement by statement.
     * 
     * @param dsMeta - data source meta information
     * @param scriptPath - script's path
     * @param separator - separator for sql statement.
     * @throws ClassNotFoundException - if class not found
     * @throws CipherException - if cipher error
     * @throws SQLException - if sql error
     * @throws IOException - if io error
     */
    public static void execScript(DataSourceMeta dsMeta, String scriptPath, String separator)
            throws ClassNotFoundException, CipherException, SQLException, IOException {
        // Ownership of the stream passes to runScript, which closes the reader, and so the stream,
        // in its finally block.
        FileInputStream fin = FileUtils.openInputStream(new File(scriptPath));
        InputStreamReader reader = new InputStreamReader(fin, "UTF-8");
        runScript(dsMeta, reader, scriptPath, separator, false);
    }

    /**
     * Execute a sql script file, sending the full script at once.
     * 
     * @param dsMeta - data source meta information
     * @param scriptPath - script's path
     * @param separator - separator for sql statement.
     * @throws ClassNotFoundException - if class not found
     * @throws CipherException - if cipher error
     * @throws SQLException - if sql error
     * @throws IOException - if io error
     */
    public static void execScriptWithFull(DataSourceMeta dsMeta, String scriptPath, String separator)
            throws ClassNotFoundException, CipherException, SQLException, IOException {
        FileInputStream fin = FileUtils.openInputStream(new File(scriptPath));
        InputStreamReader reader = new InputStreamReader(fin, "UTF-8");
        runScript(dsMeta, reader, scriptPath, separator, true);
    }

    /**
     * Execute an update statement.
     * 
     * @param dsMeta - data source meta information
     * @param sql - sql statement
     * @param args - update args
     * @throws ClassNotFoundException - class not found
     * @throws CipherException - cipher exception
     * @throws SQLException - sql exception
     */
    public static void execUpdate(DataSourceMeta dsMeta, String sql, Object... args)
            throws ClassNotFoundException, CipherException, SQLException {
        Connection conn = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            SqlRunner runner = new SqlRunner(conn);
            runner.update(sql, args);
        } finally {
            EasyUtil.close(conn);
        }
    }

    /**
     * Manually execute SQL sentences.
     * 
     * @param conn - jdbc connection
     * @param sqls - sql statements
     * @throws SQLException - sql exception.
     */
    public static void execUpdateSQLs(Connection conn, List<String> sqls) throws SQLException {
        // All statements run in one transaction. If one throws, nothing is committed here and the
        // connection stays in manual-commit mode. The caller owns conn and must close it.
        conn.setAutoCommit(false);
        SqlRunner runner = new SqlRunner(conn);
        for (String sql : sqls) {
            int fetchedRows = runner.update(sql);
            LOGGER.debug("Successfully execute sql: {}. {} rows fetched.", sql, fetchedRows);
        }
        conn.commit();
        // Restores auto-commit for later use of the caller's connection.
        conn.setAutoCommit(true);
    }

    /**
     * Insert record with generated key.
     * 
     * @param dsMeta - data source meta information
     * @param sql - sql statement
     * @param args - insert args
     * @throws ClassNotFoundException - class not found
     * @throws CipherException - cipher exception
     * @throws SQLException - sql exception
     * @return generated key
     */
    public static int execInsert(DataSourceMeta dsMeta, String sql, Object... args)
            throws ClassNotFoundException, CipherException, SQLException {
        Connection conn = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            SqlRunner runner = new SqlRunner(conn);
            runner.setUseGeneratedKeySupport(true);
            return runner.insert(sql, args);
        } finally {
            EasyUtil.close(conn);
        }
    }

    /**
     * Execute one single sql statement.
     * 
     * @param dsMeta - data source meta information
     * @param sql - sql statement
     * @throws ClassNotFoundException - class not found
     * @throws CipherException - cipher exception
     * @throws SQLException - sql exception
     */
    public static void execSQL(DataSourceMeta dsMeta, String sql)
            throws ClassNotFoundException, CipherException, SQLException {
        Connection conn = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            SqlRunner runner = new SqlRunner(conn);
            runner.run(sql);
        } finally {
            EasyUtil.close(conn);
        }
    }

    /**
     * Execute one single sql statement.
     * 
     * @param conn - JDBC database connection
     * @param sql - SQL String to execute.
     * @throws ClassNotFoundException - if class not found
     * @throws CipherException - if cipher exist exception
     * @throws SQLException - if handle SQL exception
     */
    public static void execSQL(Connection conn, String sql)
            throws ClassNotFoundException, CipherException, SQLException {
        // The connection is not closed here; the caller owns it.
        SqlRunner runner = new SqlRunner(conn);
        runner.run(sql);
    }

    /**
     * Exec sql direct with JDBC.
     * 
     * @param dsMeta - datasource meta
     * @param sql - sql
     * @throws ClassNotFoundException - if class not found
     * @throws CipherException - if cipher exist exception
     * @throws SQLException - if handle SQL exception
     */
    public static void execSQLJDBC(DataSourceMeta dsMeta, String sql)
            throws ClassNotFoundException, CipherException, SQLException {
        Connection conn = null;
        PreparedStatement pStat = null;
        try {
            conn = new ConnectionBuilder(dsMeta).build();
            pStat = conn.prepareStatement(sql);
            pStat.executeUpdate();
        } finally {
            // The statement is closed before its connection.
            EasyUtil.close(pStat);
            EasyUtil.close(conn);
        }
    }

    /**
     * Use ibatis ScriptRunner to run sql script one by one.
     * 
     * @param dsMeta - datasource meta
     * @param reader - sql script reader
     * @param scriptPath - sql script file path
     * @param separator - separator for sql statement.
     * @param sendFullScript - Whether to receive the entire SQL script
     * @throws SQLException sql exception
     * @throws CipherException cipher exception
     * @throws ClassNotFoundException class not found
     */
    private static void runScript(DataSourceMeta dsMeta, Reader reader, String scriptPath, String separator,
                                  boolean sendFullScript)
            throws SQLException, CipherException, ClassNotFoundException {
        PrintWriter pw = null;
        Connection conn = null;
        try {
            // The check is repeated inside the lock so that concurrent runs create the directory
            // once. A mkdirs failure is only logged; opening the log file then fails and lands in
            // the IOException handler.
            File sqlScriptLogDir = FileUtils.getFile(Const.SQL_EXCUTE_LOG_PATH);
            if (!sqlScriptLogDir.exists()) {
                synchronized (ScriptExecutor.class) {
                    if (!sqlScriptLogDir.exists()) {
                        boolean result = sqlScriptLogDir.mkdirs();
                        if (!result) {
                            LOGGER.error("make the sql script log directory failed ");
                        }
                    }
                }
            }
            conn = new ConnectionBuilder(dsMeta).build();
            ScriptRunner runner = new ScriptRunner(conn);
            runner.setStopOnError(true);
            // full line delimiter is prohibited
            runner.setFullLineDelimiter(false);
            runner.setDelimiter(separator);
            // This later setting wins: a failing statement does not stop the script. Errors go to
            // the log file and are counted afterwards by countSQLError.
            runner.setStopOnError(false);
            // Each statement commits on its own, so statements before a failed one stay applied.
            runner.setAutoCommit(true);
            runner.setSendFullScript(sendFullScript);
            // Script "a.sql" on database "db1" logs to "a_<yyyyMMdd_HHmmssSSS>_db1_<0-999>.log". A
            // name without ".sql" gets no suffix, and the log then has the script's own name.
            File sqlExcuteLog =
                    FileUtils.getFile(sqlScriptLogDir.getCanonicalPath()
                            + File.separator
                            + FileUtils.getFile(scriptPath).getName()
                            .replace(".sql", new SimpleDateFormat("_yyyyMMdd_HHmmssSSS",
                                    Locale.getDefault()).format(new Date())
                                    + "_"
                                    + dsMeta.getDbName()
                                    + "_"
                                    + new SecureRandom().nextInt(RANDOM_ROUND) + ".log"));
            pw = new PrintWriter(sqlExcuteLog, "UTF-8");
            runner.setLogWriter(pw);
            runner.setErrorLogWriter(pw);
            runner.runScript(reader);
            countSQLError(sqlExcuteLog, scriptPath);

        } catch (IOException e) {
            // Only I/O failures reach here and count as one public error; SQL errors are counted
            // from the log.
            LOGGER.error("Failed to run script file:{}",
                    scriptPath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addPubErrorNum();
        } finally {
            // The reader is closed here for both public callers, which never close it themselves.
            EasyUtil.close(reader);
            EasyUtil.close(conn);
            EasyUtil.close(pw);
        }
    }

    /**
     * Each log line starting with ERROR counts as one failed statement. A script adds at most one
     * public error however many lines match. A log that cannot be read is only logged, not
     * counted.
     */
    private static void countSQLError(File sqlExcuteLog, String scriptPath) {
        try (BufferedReader lineReader = Files.newBufferedReader(Paths.get(sqlExcuteLog.getCanonicalPath()))) {
            String line;
            int count = 0;
            while ((line = lineReader.readLine()) != null) {
                if (line.startsWith(ERROR)) {
                    count++;
                }
            }
            if (count == 0) {
                LOGGER.info("execute sqlscript file successfully: {}", scriptPath
                        .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            } else {
                // The message gives the log's name under "sqlscriptlog", not its full path.
                String scriptLogDir = "sqlscriptlog" + File.separator
                        + sqlExcuteLog.getName();
                LOGGER.error("Failed to run script file:{},{} sql statement execution error, "
                                + "See the detailed log {}",
                        scriptPath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT), count,
                        scriptLogDir);
                ErrorCountHandler.addPubErrorNum();
            }
        } catch (IOException e) {
            LOGGER.error("The log for {} script file execution could not be found",
                    scriptPath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        }
    }
}
