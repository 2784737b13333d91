/*
 * Serves the per-module enable switch of network elements. Each method fetches
 * NeModuleEnableStatusMapper through getMapper inherited from ServiceCommonDao and forwards its
 * arguments unchanged.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.dao;

import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;
import com.huawei.nce.analyzer.anlycommon.model.NeModuleEnableStatusEntity;
import com.huawei.nce.analyzer.anlycommon.nbi.dao.mapper.NeModuleEnableStatusMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * NeModuleEnableStatusDao：网元每个分析模块的开关状态表数据服务层
 *
 */
@Repository
public class NeModuleEnableStatusDao extends ServiceCommonDao {
    /**
     * 查询网元模块开关状态
     *
     * @param moduleName 模块名
     * @return List<NeModuleEnableStatusEntity>
     */
    public List<NeModuleEnableStatusEntity> queryModuleStatus(String moduleName) {
        // The list comes straight from the mapper; moduleName is bound as the parameter named
        // moduleName.
        return getMapper(NeModuleEnableStatusMapper.class).queryModuleStatus(moduleName);
    }

    /**
     * 更新网元模块开关状态
     *
     * @param moduleName 模块名
     * @param status 模块开关状态
     */
    public void updateModuleStatus(String moduleName, boolean status) {
        // The boolean is bound as enableStatus, and nothing is returned to the caller.
        getMapper(NeModuleEnableStatusMapper.class).updateModuleStatus(moduleName, status);
    }
}
