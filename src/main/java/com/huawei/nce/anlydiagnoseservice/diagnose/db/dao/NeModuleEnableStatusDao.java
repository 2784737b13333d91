/*
 * Thin Spring repository that reads and updates module enable-status rows through
 * NeModuleEnableStatusMapper. It fetches the mapper on each call from the inherited
 * getMapper(Class) and adds no caching, validation or null checks of its own.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.NeModuleEnableStatusEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.NeModuleEnableStatusMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 模块启用状态数据库操作
 */
@Repository
public class NeModuleEnableStatusDao extends ServiceCommonDao {
    /**
     * 根据模块名称获取数据库中记录的模块启用状态数据
     *
     * @param moduleName 模块名称
     * @return 数据库中记录的模块启用状态数据
     */
    public List<NeModuleEnableStatusEntity> queryModuleStatus(String moduleName) {
        // Returns the mapper's list unchanged, so a module name with no matching rows yields
        // whatever the mapper returns for no match.
        return getMapper(NeModuleEnableStatusMapper.class).queryModuleStatus(moduleName);
    }

    /**
     * 更新模块启动状态
     *
     * @param moduleName 模块名称
     * @param enable 是否启用
     */
    public void updateModuleStatus(String moduleName, boolean enable) {
        getMapper(NeModuleEnableStatusMapper.class).updateModuleStatus(moduleName, enable);
    }
}
