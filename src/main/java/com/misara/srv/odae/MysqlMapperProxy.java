/*
 * Gives out a JDBC connection taken from the MyBatis-Spring session of an injected MapperManager,
 * after selecting the "trafficinvcollectordb" data source. setMapperMgr must be called before
 * getConnection, or the first call on mapperMgr throws NullPointerException. getConnection throws
 * SQLException when no connection is obtained.
 */
package com.misara.srv.odae;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.mybatis.session.MapperManager;

import java.sql.Connection;
import java.sql.SQLException;

import org.mybatis.spring.SqlSessionUtils;

/**代理层代理适配
 */
public class MysqlMapperProxy {
    /**代理的管理mapper
     */
    private MapperManager mapperMgr;
    public static final Logger LOGGER = OssLogFactory.getLogger(MysqlMapperProxy.class);

    /**通过Spring管理的会话获取数据库连接。
     * @return 获取连接
     * @throws SQLException 异常
     */
    public Connection getConnection() throws SQLException {
        //方法：通过上下文获取connection
        mapperMgr.setDatasource("trafficinvcollectordb");//设置数据源名，以访问数据库。
        // setDatasource runs first so the SqlSession taken from mapperMgr points at the chosen
        // data source. SqlSessionUtils.getSqlSession reuses a session bound to the current Spring
        // transaction when one exists.
        Connection conn = SqlSessionUtils.getSqlSession(
                mapperMgr.getSqlSession().getSqlSessionFactory(),
                mapperMgr.getSqlSession().getExecutorType(),
                mapperMgr.getSqlSession().getPersistenceExceptionTranslator()).getConnection();
        // A null connection is turned into a SQLException so callers deal with a single failure
        // type.
        if (null == conn) {
            LOGGER.error("failed to get connection");
            throw new SQLException("failed to get mysql connection");

        }
        return conn;
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
