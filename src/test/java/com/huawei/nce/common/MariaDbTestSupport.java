package com.huawei.nce.common;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.pentaho.di.core.database.Database;
import org.pentaho.di.core.database.DatabaseMeta;
import org.pentaho.di.core.logging.LoggingObject;
import org.pentaho.di.trans.Trans;
import org.pentaho.di.trans.TransMeta;
import org.pentaho.di.trans.step.BaseStep;
import org.pentaho.di.trans.step.StepMetaDataCombi;
import org.pentaho.di.trans.steps.tableoutput.TableOutputData;

/**
 * Test support for the database tools: the MariaDB on this machine (host and port from the
 * settings nce.db.host / nce.db.port, user nce) and an ETL transformation whose connections point
 * at it, the way the ETL engine hands one to a row hook.
 */
public final class MariaDbTestSupport {
    public static final String HOST = System.getProperty("nce.db.host", "127.0.0.1");

    public static final String PORT = System.getProperty("nce.db.port", "3306");

    public static final String USER = System.getProperty("nce.db.user", "nce");

    public static final String PASSWORD = System.getProperty("nce.db.password", "nce");

    private MariaDbTestSupport() {
    }

    public static String url(String database) {
        return "jdbc:mariadb://" + HOST + ":" + PORT + "/" + database + "?useServerPrepStmts=true";
    }

    /**
     * Drops and creates the database, then runs the statements in it.
     */
    public static void freshDatabase(String database, String... statements) throws SQLException {
        try (Connection conn = DriverManager.getConnection(url(""), USER, PASSWORD);
            Statement st = conn.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS " + database);
            st.execute("CREATE DATABASE " + database);
        }
        exec(database, statements);
    }

    public static void exec(String database, String... statements) throws SQLException {
        try (Connection conn = DriverManager.getConnection(url(database), USER, PASSWORD);
            Statement st = conn.createStatement()) {
            for (String sql : statements) {
                st.execute(sql);
            }
        }
    }

    public static List<List<String>> query(String database, String sql) throws SQLException {
        List<List<String>> rows = new ArrayList<>();
        try (Connection conn = DriverManager.getConnection(url(database), USER, PASSWORD);
            Statement st = conn.createStatement(); java.sql.ResultSet rs = st.executeQuery(sql)) {
            int cols = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= cols; i++) {
                    row.add(rs.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public static DatabaseMeta meta(String connectionName, String database) {
        return new DatabaseMeta(connectionName, url(database), USER, PASSWORD);
    }

    /**
     * A transformation listing the given connections, with a table output step writing through
     * outputConnection (none when null).
     */
    public static BaseStep step(DatabaseMeta outputConnection, DatabaseMeta... connections) {
        TransMeta transMeta = new TransMeta();
        for (DatabaseMeta meta : connections) {
            transMeta.addDatabase(meta);
        }
        Trans trans = new Trans(transMeta);
        if (outputConnection != null) {
            TableOutputData output = new TableOutputData();
            output.db = new Database(new LoggingObject("TableOutput"), outputConnection);
            trans.addStep(new StepMetaDataCombi("Table output", output));
        }
        return new BaseStep(transMeta, trans);
    }

    public static ETLUtilFieldHelper row(BaseStep step, String[] fields, Object... values) {
        return new ETLUtilFieldHelper(fields, values, step);
    }

    /**
     * Disconnects the table output step's database, which the row hooks leave open.
     */
    public static void closeOutput(BaseStep step) {
        for (StepMetaDataCombi combi : step.getTrans().getSteps()) {
            if (combi.data instanceof TableOutputData && ((TableOutputData) combi.data).db != null) {
                ((TableOutputData) combi.data).db.disconnect();
            }
        }
    }

    /**
     * Points user.dir at a fresh working directory whose pub/ holds the given shipped settings
     * file, as the ETL run's working directory has it; returns the previous user.dir.
     */
    public static String workingDirWithPub(String settingsFile) throws IOException {
        Path dir = Files.createTempDirectory("etl-run");
        Path pub = Files.createDirectories(dir.resolve("pub"));
        Files.copy(Path.of("src", "main", "resources", "pub", settingsFile), pub.resolve(settingsFile));
        String previous = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        return previous;
    }
}
