package com.huawei.nce.analyzer.anlycommon;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ServiceCommonDao, DAO 模块获取mapper工具
 */
@Component
public class ServiceCommonDao {
    @Autowired
    private MapperManager mapperMgr;

    /**
     * 从默认数据库获取mapper
     * @param mapper mapper
     * @param <T> 参数
     * @return T
     */
    public <T> T getMapper(Class<? extends T> mapper) {
        // The one-argument form always uses DB_NAME, so ModuleLatestCsnDao and
        // AnlyIssueServiceConfigDao both query that database; use the two-argument form for any
        // other.
        return mapperMgr.getMapper(mapper, DbConstants.DB_NAME);
    }

    /**
     * 从指定数据库获取mapper
     *
     * @param mapper mapper
     * @param dbName dbName
     * @param <T> 参数
     * @return T
     */
    public <T> T getMapper(Class<T> mapper, String dbName) {
        return mapperMgr.getMapper(mapper, dbName);
    }


}
