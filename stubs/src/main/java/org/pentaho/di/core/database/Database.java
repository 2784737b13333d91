/*
 * Stand-in for the ETL engine's database handle (Pentaho Kettle, not served by Maven Central): opens a
 * JDBC connection from its DatabaseMeta through DriverManager, with auto-commit off as the engine's
 * connections have it, so callers commit their own work.
 */
package org.pentaho.di.core.database;

import org.pentaho.di.core.exception.KettleDatabaseException;
import org.pentaho.di.core.logging.LoggingObjectInterface;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Database {
    private static final Logger LOG = LoggerFactory.getLogger(Database.class);

    private final LoggingObjectInterface parent;

    private final DatabaseMeta databaseMeta;

    private Connection connection;

    public Database(LoggingObjectInterface parent, DatabaseMeta databaseMeta) {
        this.parent = parent;
        this.databaseMeta = databaseMeta;
    }

    /**
     * Opens the connection; a handle already connected is connected again.
     *
     * @throws KettleDatabaseException when the driver refuses the URL or the login
     */
    public void connect() throws KettleDatabaseException {
        if (databaseMeta == null) {
            throw new KettleDatabaseException("no database connection defined");
        }
        disconnect();
        try {
            Connection opened = DriverManager.getConnection(databaseMeta.getURL(), databaseMeta.getUsername(),
                databaseMeta.getPassword());
            opened.setAutoCommit(false);
            connection = opened;
        } catch (SQLException e) {
            throw new KettleDatabaseException("Error connecting to database " + databaseMeta.getName()
                + " for " + (parent == null ? "?" : parent.getObjectName()), e);
        }
    }

    /**
     * Closes the connection, if any; one the caller has closed already is just dropped.
     */
    public void disconnect() {
        if (connection == null) {
            return;
        }
        try {
            if (!connection.isClosed()) {
                connection.close();
            }
        } catch (SQLException e) {
            LOG.warn("Error disconnecting from database {}", databaseMeta.getName(), e);
        }
        connection = null;
    }

    /**
     * @return the open connection, or null before connect and after disconnect
     */
    public Connection getConnection() {
        return connection;
    }

    public DatabaseMeta getDatabaseMeta() {
        return databaseMeta;
    }
}
