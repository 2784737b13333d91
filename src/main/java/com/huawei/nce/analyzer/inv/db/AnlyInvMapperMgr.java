/*
 * Points a shared MapperManager at the trafficinvcollectordb data source. It then hands out plain
 * and batch mappers, a streaming select and a JDBC connection for that database. init must run
 * once after injection and before any other method, because it selects the data source and adjusts
 * the session configuration that the later calls rely on.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.bsp.mybatis.session.MapperManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.annotation.PostConstruct;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.support.PersistenceExceptionTranslator;
import org.springframework.stereotype.Component;

/**
 * 违规数据,模型库通用接口
 */
@Component
public class AnlyInvMapperMgr
{
    // 违规数据库名
    private static final String DB_NAME = "trafficinvcollectordb";

    // 数据库访问
    @Autowired
    @Qualifier("mapperManager")
    protected MapperManager mapperMgr;

    /**
     * Runs after Spring injects mapperMgr, so the manager is available and the setup happens once
     * per bean.
     */
    @PostConstruct
    public void init()
    {
        // The data source is chosen before the session is read on the next line, so the
        // configuration changed there is this database's.
        mapperMgr.setDatasource(DB_NAME);
        // With callSettersOnNulls on, MyBatis puts a key into a Map result even when the column
        // value is null. Callers of queryInvData therefore see every selected column, not only
        // those with values.
        mapperMgr.getSqlSession().getSqlSessionFactory().getConfiguration().setCallSettersOnNulls(true);
    }

    /**
     * 获取分析引擎库Mapper
     * @param clazz mapper类
     * @return 返回分析引擎库Mapper
     */
    public <T> T getMapper(Class<T> clazz)
    {
        // The unchecked cast returns the manager's mapper as the requested interface type.
        return (T) mapperMgr.getMapper(clazz, DB_NAME);
    }

    /**
     * 获取分析引擎库Mapper,批处理模式
     * @param clazz mapper类
     * @return 返回分析引擎库Mapper
     */
    public <T> T getBatchMapper(Class<T> clazz)
    {
        // Same as getMapper, but the mapper comes from the manager's batch variant.
        return (T) mapperMgr.getMapperBatch(clazz, DB_NAME);
    }

    /**
     * 执行指定语句的查询，结果交由handler处理
     */
    public <T> void select(String statement, Object parameter, ResultHandler<T> handler)
    {
        // Rows go to the handler one at a time instead of being collected into a list. The data
        // source is not re-selected here, so the call uses whatever session the manager returns at
        // that moment.
        mapperMgr.getSqlSession().select(statement, parameter, handler);
    }

    /**
     * 获取连接
     * @return 返回数据库连接
     */
    public Connection getConnection() throws SQLException
    {
        // The data source is selected again so that the factory, executor type and translator read
        // below belong to this database, even if the shared manager was switched after init.
        mapperMgr.setDatasource(DB_NAME);
        SqlSessionFactory factory = mapperMgr.getSqlSession().getSqlSessionFactory();
        ExecutorType type = mapperMgr.getSqlSession().getExecutorType();
        PersistenceExceptionTranslator pet = mapperMgr.getSqlSession().getPersistenceExceptionTranslator();
        // SqlSessionUtils returns the session bound to the current Spring transaction when there
        // is one, so the connection joins that transaction instead of opening a separate one.
        SqlSession curSession = SqlSessionUtils.getSqlSession(factory, type, pet);
        Connection connection = curSession.getConnection();
        // A missing connection is turned into an SQLException, so callers deal with a single
        // failure type.
        if (null == connection)
        {
            throw new SQLException("failed to get database connection");
        }
        return connection;
    }

    /**
     * 获取分析引擎库mapperMgr
     * @return 返回mapperMgr对象
     */
    public MapperManager getMapperMgr()
    {
        // Callers get the shared manager itself, so switching its data source affects every other
        // user of this bean.
        return mapperMgr;
    }
}
