package com.huawei.nce.analyzer.anlycommon.csngen.db;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ModuleLatestCsnMapper
 **/
public interface ModuleLatestCsnMapper {
    /**
     * 根据模块名称查询最新缓存的CSN
     *
     * @param moduleName 模块名称
     * @return 返回当前最新的记录
     */
    List<ModuleLatestCsnEntity> queryLatestCsnEntityByModuleName(String moduleName);

    /**
     * 更新最新CSN
     * @param moduleLatestCsnEntity 最大值记录
     */
    void updateLatestCsn(@Param("moduleLatestCsnEntity") ModuleLatestCsnEntity moduleLatestCsnEntity);

    /**
     * insertLatest
     * @param newModuleLatestCsnEntities newModuleLatestCsnEntities
     */
    void insertLatestCsn(@Param("moduleLatestCsnEntities") List<ModuleLatestCsnEntity> newModuleLatestCsnEntities);
}
