package com.huawei.nce.analyzer.anlycommon.nbi.dao.mapper;

import com.huawei.nce.analyzer.anlycommon.model.NeModuleEnableStatusEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * NeModuleEnableStatusMapper：网元每个分析模块的开关状态表的操作接口服务层
 *
 */
public interface NeModuleEnableStatusMapper {

    /**
     * 查询网元模块开关状态
     *
     * @param moduleName 模块名称
     * @return List<NeModuleEnableStatusEntity>
     */
    List<NeModuleEnableStatusEntity> queryModuleStatus(@Param("moduleName") String moduleName);

    /**
     * 更新网元模块开关状态
     *
     * @param moduleName 模块名称
     * @param status 模块开关状态
     */
    void updateModuleStatus(@Param("moduleName") String moduleName, @Param("enableStatus") boolean status);
}
