/*
 * Wraps ModuleLatestCsnMapper on the default database to read, update and insert per-module latest
 * sequence rows; each call fetches the mapper anew through the inherited getMapper.
 */
package com.huawei.nce.analyzer.anlycommon.csngen.db;

import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * ModuleLatestCsnDao
 *
 */
@Repository
public class ModuleLatestCsnDao extends ServiceCommonDao {
    /**
     * 根据模块名称查询最新csn记录
     * @param moduleName moduleName
     * @return List<ModuleLatestCsnEntity>
     */
    public List<ModuleLatestCsnEntity> queryLatestCsnEntityByModuleName(String moduleName) {
        // The result is a list; ModuleCsnGenerator treats an empty list as a module with no row
        // yet, and otherwise reads only its first element.
        return this.getMapper(ModuleLatestCsnMapper.class)
                .queryLatestCsnEntityByModuleName(moduleName);
    }

    /**
     * 更新模块csn
     * @param moduleLatestCsnEntity 更新最大值
     */
    public void updateModuleCsn(ModuleLatestCsnEntity moduleLatestCsnEntity) {
        this.getMapper(ModuleLatestCsnMapper.class)
                .updateLatestCsn(moduleLatestCsnEntity);
    }

    /**
     * 插入模块最新csn记录
     * @param newModuleLatestCsnEntities newModuleLatestCsnEntities
     */
    public void insertLatestCsn(List<ModuleLatestCsnEntity> newModuleLatestCsnEntities) {
        this.getMapper(ModuleLatestCsnMapper.class)
                .insertLatestCsn(newModuleLatestCsnEntities);
    }
}
