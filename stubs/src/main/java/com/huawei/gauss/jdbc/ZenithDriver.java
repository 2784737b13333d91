/*
 * Stand-in for the GaussDB (Zenith) JDBC driver (outside code): accepts the driver's URLs
 * "jdbc:zenith:@<host>:<port>" (optionally "/<database>" or more "@host:port" parts, of which the
 * first is used) and hands every connection to the MariaDB driver on that same host and port
 * ("jdbc:mariadb://<host>:<port>/<database>"), with the caller's user and password. The address
 * is only what the caller passes in.
 */
package com.huawei.gauss.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class ZenithDriver implements Driver {
    private static final String PREFIX = "jdbc:zenith:@";

    static {
        try {
            DriverManager.registerDriver(new ZenithDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        return new org.mariadb.jdbc.Driver().connect(toMariaDbUrl(url), info);
    }

    /**
     * "jdbc:zenith:@h:p[/db][,@h2:p2...]" to "jdbc:mariadb://h:p/[db]".
     */
    static String toMariaDbUrl(String url) throws SQLException {
        String address = url.substring(PREFIX.length());
        int more = address.indexOf(',');
        if (more >= 0) {
            address = address.substring(0, more);
        }
        String database = "";
        int slash = address.indexOf('/');
        if (slash >= 0) {
            database = address.substring(slash + 1);
            address = address.substring(0, slash);
        }
        if (address.isEmpty()) {
            throw new SQLException("no host in " + url);
        }
        return "jdbc:mariadb://" + address + "/" + database;
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
