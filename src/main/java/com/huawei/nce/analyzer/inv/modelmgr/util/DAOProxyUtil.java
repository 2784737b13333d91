/*
 * Gives static access to the mapper proxy bean held in the Spring context and opens a JDBC
 * connection through MyBatis. getConnection first names a data source on the proxy's mapper
 * manager, then borrows a SqlSession built from that manager's own session settings and returns
 * its connection. Every call depends on ResourceFactory having already received the application
 * context.
 */
package com.huawei.nce.analyzer.inv.modelmgr.util;

import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelMapperProxy;

import java.sql.Connection;
import java.sql.SQLException;

import org.mybatis.spring.SqlSessionUtils;
import org.springframework.stereotype.Component;

/**
 * 
 * DAOProxyutil
 *
 */
@Component
public class DAOProxyUtil {
    /**
     * Bean name used to look up the MisaRaModelMapperProxy in the Spring context.
     */
    public static final String BEAN_ID = "modelMapperMgrProxy";

    private static DAOProxyUtil instance;

    static {
        instance = new DAOProxyUtil();
    }

    /**
     * getInstance
     * 
     * @return DAOProxyUtil
     */
    public static DAOProxyUtil getInstance() {
        return instance;
    }

    /**
     * getProxy
     * 
     * @return MisaRaModelMapperProxy
     */
    public MisaRaModelMapperProxy getProxy() {
        // The bean is looked up on every call, so getConnection repeats the lookup several times.
        // Before Spring has handed ResourceFactory its context, getBeanFactory returns null and
        // this line throws a NullPointerException.
        return (MisaRaModelMapperProxy) (ResourceFactory.getBeanFactory().getBean(BEAN_ID));
    }

    /**
     * 
     * @return Connection
     * @throws SQLException
     */
    public Connection getConnection() throws SQLException {
        final String bpdbPointExpr = "trafficinvcollectordb";
        // The data source name is set on the mapper manager before any of the session lookups
        // below read from it.
        getProxy().getMapperMgr().setDatasource(bpdbPointExpr);
        // SqlSessionUtils returns the session bound to the current Spring transaction, or opens a
        // new one. Passing the manager's factory, executor type and exception translator keeps
        // that session consistent with the manager's own.
        Connection conn = SqlSessionUtils
                .getSqlSession(getProxy().getMapperMgr().getSqlSession().getSqlSessionFactory(),
                        getProxy().getMapperMgr().getSqlSession().getExecutorType(),
                        getProxy().getMapperMgr().getSqlSession().getPersistenceExceptionTranslator())
                .getConnection();
        // A null connection is turned into a checked SQLException so callers handle one failure
        // type.
        if (null == conn) {
            throw new SQLException("failed to get mysql connection");
        }
        conn.getMetaData().getURL();
        return conn;
    }
}
