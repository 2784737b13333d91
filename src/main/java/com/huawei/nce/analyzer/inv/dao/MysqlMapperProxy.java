/*
 * Setter-configured bean that hands out the inventory mapper interfaces for a chosen data source
 * and opens JDBC connections. setMapperMgr and setDataSource must both be called before any mapper
 * getter, since getMapper passes both fields to the MapperManager. getConnection uses the fixed
 * name trafficinvcollectordb rather than the dataSource field.
 */
package com.huawei.nce.analyzer.inv.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.analyzer.inv.dao.mapper.DataQueryMapper;
import com.huawei.nce.analyzer.inv.dao.mapper.DsrcMappingMapper;
import com.huawei.nce.analyzer.inv.dao.mapper.InvQueryMapper;

import java.sql.Connection;
import java.sql.SQLException;

import org.mybatis.spring.SqlSessionUtils;

public class MysqlMapperProxy {
	
	private static final Logger LOGGER = OssLogFactory
			.getLogger(MysqlMapperProxy.class);
	
	private MapperManager mapperMgr;

	private String dataSource;		

	@SuppressWarnings("unchecked")
	private <T> T getMapper(Class<T> mapInf) {
		return (T) mapperMgr.getMapper(mapInf, dataSource);
	}
	
	public InvQueryMapper getInvQueryMapper(){
	    return getMapper(InvQueryMapper.class);
	}
	
	public DataQueryMapper getDataQueryMapper(){
	    return getMapper(DataQueryMapper.class);
	}
	
	public DsrcMappingMapper getDsrcMappingMapper(){
	    return getMapper(DsrcMappingMapper.class);
	}

	public Connection getConnection() throws SQLException {
	    mapperMgr.setDatasource("trafficinvcollectordb");
	    Connection conn = SqlSessionUtils.getSqlSession(mapperMgr.getSqlSession().getSqlSessionFactory(),
	                    mapperMgr.getSqlSession().getExecutorType(),
	                    mapperMgr.getSqlSession().getPersistenceExceptionTranslator()).getConnection();
	    // A null connection becomes an SQLException after logging, so callers never receive null.
	    if (conn == null) {
	        LOGGER.error("failed to get connection");
	        throw new SQLException("failed to get mysql connection");
	    }
	    conn.getMetaData().getURL();
	    // Logs the JDBC URL at info level each time a connection is handed out; reading the
	    // metadata can itself throw SQLException.
	    LOGGER.info("---> mysql conn:{}",conn.getMetaData().getURL());
	    return conn;
	}
	
	public void setMapperMgr(MapperManager mapperMgr) {
		this.mapperMgr = mapperMgr;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public MapperManager getMapperMgr() {
		return mapperMgr;
	}

}
