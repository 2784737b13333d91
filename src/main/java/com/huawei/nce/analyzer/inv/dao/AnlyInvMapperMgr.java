/*
 * Spring component that binds a MapperManager to the trafficinvcollectordb data source and hands
 * out MyBatis mappers, batch mappers, streamed selects and raw JDBC connections for it. init runs
 * after injection and configures the manager before the other methods are used. getConnection sets
 * the data source again on each call before building its session.
 */
package com.huawei.nce.analyzer.inv.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.mybatis.session.MapperManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.annotation.PostConstruct;

import org.apache.ibatis.session.ResultHandler;
import org.mybatis.spring.SqlSessionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class AnlyInvMapperMgr {

	private static final String DB_NAME = "trafficinvcollectordb";

	@Autowired
	@Qualifier("mapperManager")
	protected MapperManager mapperMgr;

	public static final Logger LOGGER = OssLogFactory.getLogger(AnlyInvMapperMgr.class);

	@PostConstruct
	public void init(){
		mapperMgr.setDatasource(DB_NAME);
		// With callSettersOnNulls on, MyBatis calls setters, or puts map keys, for columns whose
		// value is null, so map results keep null columns instead of dropping them.
		mapperMgr.getSqlSession().getSqlSessionFactory().getConfiguration().setCallSettersOnNulls(true);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getMapper(Class<T> type) {
	    return (T) mapperMgr.getMapper(type, DB_NAME);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBatchMapper(Class<T> type) {
        return (T) mapperMgr.getMapperBatch(type, DB_NAME);
    }

    /**
     * Passes rows of the mapped statement id to the handler one at a time instead of building a
     * list; it uses the manager's current session and does not name the data source.
     */
    public  <T> void select(String id, Object parameter, ResultHandler<T> handler) { //NOSONAR
        mapperMgr.getSqlSession().select(id, parameter, handler);
    }

	public Connection getConnection() throws SQLException {
		mapperMgr.setDatasource(DB_NAME);
		// Getting the session through SqlSessionUtils means that inside a Spring-managed
		// transaction the session bound to that transaction is reused, so the returned connection
		// belongs to it.
		Connection conn = SqlSessionUtils.getSqlSession(mapperMgr.getSqlSession().getSqlSessionFactory(),
						mapperMgr.getSqlSession().getExecutorType(),
						mapperMgr.getSqlSession().getPersistenceExceptionTranslator()).getConnection();

		// A null connection is turned into an SQLException, so callers handle a single failure
		// path.
		if (null == conn) {
			throw new SQLException("failed to get database connection");
		}
		return conn;
	}

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

}
