/*
 * Base for inventory DAOs: it holds a MapperManager injected by Spring and gives subclasses two
 * routes to the inventory datasource, typed MyBatis mappers through getMapper and raw SQL through
 * query. query borrows a JDBC connection from the MyBatis session for that datasource, runs the
 * statement and turns each row into a column-label-to-value map. SQL errors are logged and yield
 * an empty or partial list, not an exception.
 */
package com.huawei.nce.analyzer.inventory.query.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class InvAbstractDao{
    private static final Logger LOGGER = LoggerFactory.getLogger(InvAbstractDao.class);
    /**
     * Fetch size hint for the driver, so rows arrive in batches of about 1000 while iterating.
     */
    private static final int BATCH_READ_DB_BUFFER = 1000;
    /**
     * mybatis从cbb层获取mapperMgr，然后获取对应的mapper
     */
    protected MapperManager mapperMgr;

    /**
     * Fails with IllegalArgumentException until setMapperMgr has run; the cast to T is unchecked.
     */
    protected <T> T getMapper(Class<T> type) {
        if (this.mapperMgr == null) {
            throw new IllegalArgumentException("The MapperManager is null. Not be getMapper()");
        }
        return (T) mapperMgr.getMapper(type, DBConstant.DB_DOMAIN_INV);
    }

    public Connection getConnection() throws SQLException {
        // Switches mapperMgr to the inventory datasource before the session below is resolved.
        mapperMgr.setDatasource(DBConstant.DB_DOMAIN_INV);
        Connection conn = SqlSessionUtils
                .getSqlSession(mapperMgr.getSqlSession().getSqlSessionFactory(),
                        mapperMgr.getSqlSession().getExecutorType(),
                        mapperMgr.getSqlSession().getPersistenceExceptionTranslator())
                .getConnection();
        // Turning a missing connection into SQLException lets query(String) log it and return an
        // empty list.
        if (null == conn) {
            throw new SQLException("failed to get database connection");
        }
        return conn;
    }
    public List<Map<String, Object>> query(String sqlStr) {
        // try-with-resources closes the connection once the rows are read; failing to get or close
        // it yields an empty list.
        try (Connection connection = getConnection()) {
            return query(connection, sqlStr);
        } catch (SQLException e) {
            LOGGER.error("query sql:{}, exception {}", sqlStr, e);
            //sql执行异常后返回空List
            return new ArrayList<>();
        }
    }

    public List<Map<String, Object>> query(Connection connection, String sqlStr) {
        // Timed from before prepare until executeQuery returns, so the debug figure excludes row
        // iteration.
        long startTime = System.currentTimeMillis();
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        try (PreparedStatement prepareStatement = connection.prepareStatement(sqlStr)) {
            prepareStatement.setFetchSize(BATCH_READ_DB_BUFFER);
            try (ResultSet retSet = prepareStatement.executeQuery()) {
                long returnTime = System.currentTimeMillis();
                long timeCost = returnTime - startTime;
                LOGGER.debug("query time cost: {} ms, for sql:{} ", timeCost, sqlStr);
                ResultSetMetaData rmd = retSet.getMetaData();
                if (rmd.getColumnCount() > 0) {
                    while (retSet.next()) {
                        Map<String, Object> line = new HashMap<String, Object>();
                        // JDBC columns are 1-based, hence i + 1. Rows are keyed by column label (the
                        // alias the SQL gives), so columns sharing a label keep only the last value.
                        for (int i = 0; i < rmd.getColumnCount(); i++) {
                            line.put(rmd.getColumnLabel(i + 1), retSet.getObject(i + 1));
                        }
                        result.add(line);
                    }
                }
            }
        } catch (SQLException e) {
            // Logged, not rethrown: rows read before the failure are still returned.
            LOGGER.error("query sql:{}, exception {}", sqlStr, e);
        }
        return result;
    }
    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    /**
     * Spring injects the manager here; getMapper and getConnection both depend on it.
     */
    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
