package com.huawei.nce.common.database.init.common;

/**
 * One data source entry of the app configuration file: under "databases", each database name maps
 * to an array whose first object is read into this class (accessHost, accessPort, user, passwd, ...).
 * The driver and the JDBC URL are filled in by ConnectionBuilder from the type.
 */
public class DataSourceMeta {
    private String dbName;

    private String type;

    private String serverName;

    private int port;

    private String accessHost;

    private int accessPort;

    private String user;

    /**
     * Cipher text, decrypted by DataSourceMgr when the pool is built.
     */
    private String passwd;

    private String driver;

    private String jdbcUrl;

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getAccessHost() {
        return accessHost;
    }

    public void setAccessHost(String accessHost) {
        this.accessHost = accessHost;
    }

    public int getAccessPort() {
        return accessPort;
    }

    public void setAccessPort(int accessPort) {
        this.accessPort = accessPort;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public void setJdbcUrl(String jdbcUrl) {
        this.jdbcUrl = jdbcUrl;
    }
}
