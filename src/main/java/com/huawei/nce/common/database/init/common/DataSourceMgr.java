/*
 * Keeps one pooled DBCP BasicDataSource per database name in a static map and hands out
 * connections from it. getConnection looks the pool up by the metadata's database name and, on a
 * miss, calls initDataSource, which builds and registers a pool under the class lock, and then
 * looks again. If the password cannot be decrypted, no pool is registered and the caller gets
 * null. closeAllDataSources closes every pool and empties the map, so a later getConnection builds
 * fresh pools.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据源 管理器
 *
 */
public final class DataSourceMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataSourceMgr.class);
    /**
     * Only these database types get "select 1" as the borrow-time validation query; the check is
     * an exact, case-sensitive match on the type string.
     */
    private static final List<String> VALIDATION_QUERY_DBTYPES = new ArrayList<String>(
            Arrays.asList("mysql", "zenith"));

    /**
     * Keyed by DataSourceMeta database name; an entry is only added once the pool is fully
     * configured.
     */
    private static Map<String, BasicDataSource> dataSourceMap = new HashMap<String, BasicDataSource>();
    /**
     * Each pool holds at most 3 connections; a borrower waits up to 300000 ms (five minutes) for a
     * free one.
     */
    private static final int MAX_TOTAL = 3;
    private static final Long MAX_WAIT = 300000L;
    /**
     * Used in seconds both as the abandoned-connection timeout and as the validation query
     * timeout.
     */
    private static final int TIMEOUT = 300;

    private DataSourceMgr() {

    }

    /**
     * 获取dsm对应数据库的连接，数据源不存在时先初始化
     * 
     * @param dsm
     *            数据源元数据
     * @return 获取到的数据库连接，失败时为null
     */
    public static Connection getConnection(DataSourceMeta dsm) {
        Connection conn = null;
        // The first lookup takes no lock; only the miss path goes through the synchronized
        // initializer.
        DataSource ds = dataSourceMap.get(dsm.getDbName());
        if (ds != null) {
            try {
                conn = ds.getConnection();
            } catch (SQLException e) {
                LOGGER.warn("Failed to get DB connection from Datasource {} ", dsm.getDbName(), e);
            }
        } else {
            // Two callers that both miss still end up sharing one pool, because initDataSource
            // rechecks the map under the class lock.
            initDataSource(dsm);
            // Read again because initDataSource returns nothing; this is still null when
            // decryption failed.
            ds = dataSourceMap.get(dsm.getDbName());
            if (ds != null) {
                try {
                    conn = ds.getConnection();
                } catch (SQLException e) {
                    LOGGER.warn("Failed to get DB connection from Datasource {} ", dsm.getDbName(), e);
                }
            }
        }

        return conn;
    }

    /**
     * 以dsm初始化datasource类
     * 
     * @param dsm
     *            数据源元数据
     */
    private static synchronized void initDataSource(DataSourceMeta dsm) {
        // Second check under the lock: a pool built by another thread while this one waited is
        // kept, not replaced.
        if (dataSourceMap.get(dsm.getDbName()) != null) {
            return;
        }
        try {
            LOGGER.info("Init a new Datasource:{}", dsm.getDbName());
            BasicDataSource dataSource = new BasicDataSource();
            dataSource.setDriverClassName(dsm.getDriver());
            dataSource.setUrl(dsm.getJdbcUrl());
            dataSource.setUsername(dsm.getUser());

            // A CipherException thrown here skips the put below, so the name stays unregistered
            // and the public error count goes up.
            String pValue = getValue(dsm);
            dataSource.setPassword(pValue);
            dataSource.setMaxTotal(MAX_TOTAL);
            // At most one idle connection is kept and none is required, so an unused pool can
            // shrink to zero connections.
            dataSource.setMaxIdle(1);
            dataSource.setMinIdle(0);
            dataSource.setMaxWaitMillis(MAX_WAIT);
            // Connections borrowed and not returned within 300 seconds are reclaimed both when
            // borrowing and during pool maintenance.
            dataSource.setRemoveAbandonedTimeout(TIMEOUT);
            dataSource.setRemoveAbandonedOnBorrow(true);
            dataSource.setRemoveAbandonedOnMaintenance(true);
            dataSource.setTestOnBorrow(true);
            dataSource.setTestOnReturn(false);
            if (VALIDATION_QUERY_DBTYPES.contains(dsm.getType())) {
                dataSource.setValidationQuery("select 1");
            }
            dataSource.setValidationQueryTimeout(TIMEOUT);

            dataSourceMap.put(dsm.getDbName(), dataSource);
            LOGGER.info("Successfully init a new DataSource {} ", dsm.getDbName());
        } catch (CipherException e) {
            LOGGER.error("Failed to init a new DataSource {} ", dsm.getDbName(), e);
            ErrorCountHandler.addPubErrorNum();
        }
    }

    /**
     * Read decrypted value
     * 
     * @throws CipherException
     *             cipher exception
     */
    private static String getValue(DataSourceMeta dsm) throws CipherException {
        // Decrypts the stored password with the local key type and the "common_local" domain; a
        // null result becomes an empty password rather than a null one.
        char[] val = CipherManager.getInstance().decryptV2(dsm.getPasswd().toCharArray(), KeyType.LOCAL, "common_local");
        return val == null ? "" : new String(val);
    }

    /**
     * 关闭所有数据源
     */
    public static void closeAllDataSources() {
        // A failing close is logged and counted, but the loop goes on, so the remaining pools are
        // still closed.
        for (Iterator<Map.Entry<String, BasicDataSource>> entries = dataSourceMap.entrySet().iterator(); entries.hasNext();) {
            Map.Entry<String, BasicDataSource> entry = entries.next();
            BasicDataSource ds = entry.getValue();
            try {
                ds.close();
            } catch (SQLException e) {
                LOGGER.error("Failed to close a DataSource {} ", ds.getDefaultCatalog(), e);
                ErrorCountHandler.addPubErrorNum();
            }
        }
        // Emptying the map afterwards lets getConnection build new pools instead of handing out
        // closed ones.
        dataSourceMap.clear();
    }
}
