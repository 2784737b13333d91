package com.huawei.nce.anlydiagnoseservice.common.csngen.db;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * module last csn dao
 *
 */
@Repository
public class ModuleLatestCsnDao extends ServiceCommonDao {
    /**
     * query latest csn by module name
     *
     * @param moduleName module name
     * @return latest csn entity
     */
    public List<ModuleLatestCsnEntity> queryLatestCsnEntityByModuleName(String moduleName) {
        // An empty list means the module has no row yet. The generator relies on that and reads
        // only the first element.
        return getMapper(ModuleLatestCsnMapper.class).queryLatestCsnEntityByModuleName(moduleName);
    }

    /**
     * update module latest csn entity
     *
     * @param moduleLatestCsnEntity latest csn entity
     */
    public void updateModuleCsn(ModuleLatestCsnEntity moduleLatestCsnEntity) {
        getMapper(ModuleLatestCsnMapper.class).updateLatestCsn(moduleLatestCsnEntity);
    }

    /**
     * insert new module csn
     *
     * @param newModuleLatestCsnEntities new module csn entities
     */
    public void insertLatestCsn(List<ModuleLatestCsnEntity> newModuleLatestCsnEntities) {
        // Takes a list even though the generator always passes a single entity.
        getMapper(ModuleLatestCsnMapper.class).insertLatestCsn(newModuleLatestCsnEntities);
    }
}
