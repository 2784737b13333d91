/*
 * Stand-in for the ETL engine's connection definition (Pentaho Kettle, not served by Maven Central):
 * a named JDBC connection (URL, user, password) that the transformation lists and a Database opens.
 */
package org.pentaho.di.core.database;

public class DatabaseMeta {
    private final String name;

    private final String url;

    private final String username;

    private final String password;

    /**
     * @param name the connection's name, as the transformation lists it (e.g. "gauss-cdb")
     * @param url the JDBC URL
     * @param username the database user
     * @param password the user's password
     */
    public DatabaseMeta(String name, String url, String username, String password) {
        this.name = name;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getURL() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
