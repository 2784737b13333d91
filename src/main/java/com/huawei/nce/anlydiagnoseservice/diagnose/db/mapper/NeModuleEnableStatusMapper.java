package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.NeModuleEnableStatusEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Ne Module Enable Status Mapper
 *
 */
public interface NeModuleEnableStatusMapper {
    /**
     * query module status
     *
     * @param moduleName module name
     * @return NeModuleEnableStatusEntity list
     */
    List<NeModuleEnableStatusEntity> queryModuleStatus(@Param("moduleName") String moduleName);

    /**
     * update module enable status
     *
     * @param moduleName module name
     * @param enableStatus enable status
     */
    void updateModuleStatus(@Param("moduleName") String moduleName, @Param("enableStatus") boolean enableStatus);
}
