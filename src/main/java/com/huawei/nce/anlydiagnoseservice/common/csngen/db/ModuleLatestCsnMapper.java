package com.huawei.nce.anlydiagnoseservice.common.csngen.db;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * module csn
 *
 */
public interface ModuleLatestCsnMapper {
    /**
     * query latest csn entity
     *
     * @param moduleName module name
     * @return latest csn entity
     */
    List<ModuleLatestCsnEntity> queryLatestCsnEntityByModuleName(@Param("moduleName") String moduleName);

    /**
     * update module latest csn
     *
     * @param moduleLatestCsnEntity new module csn
     */
    void updateLatestCsn(@Param("moduleLatestCsnEntity")ModuleLatestCsnEntity moduleLatestCsnEntity);

    /**
     * insert new latest csn to db
     *
     * @param moduleLatestCsnEntities new csn info
     */
    void insertLatestCsn(@Param("moduleLatestCsnEntities") List<ModuleLatestCsnEntity> moduleLatestCsnEntities);
}
