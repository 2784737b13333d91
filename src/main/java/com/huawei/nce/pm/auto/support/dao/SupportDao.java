package com.huawei.nce.pm.auto.support.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.support.dao.mapper.SupportMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * SupportDao.
 *
 */
@Component
public class SupportDao {
    /**
     * Data source name handed to MapperManager. setDataSource replaces it for every later query.
     */
    private String dataSource = "performancemonitordb";

    @Autowired
    private MapperManager mapperManager;

    /**
     * get indicator ID list by group ID.
     *
     * @param groupId group ID
     * @return indicator ID list
     */
    public List<String> queryIndicatorsByGroup(String groupId) {
        // The mapper is looked up on each call, so a changed data source or mapper manager takes
        // effect on the next query.
        SupportMapper mapper = mapperManager.getMapper(SupportMapper.class, dataSource);
        return mapper.queryIndicatorsByGroup(groupId);
    }

    /**
     * get indicator ID list by resource type ID
     *
     * @param groupId group ID
     * @return indicator ID list
     */
    public List<String> queryIndicatorsByResType(String groupId) {
        SupportMapper mapper = mapperManager.getMapper(SupportMapper.class, dataSource);
        return mapper.queryIndicatorsByResType(groupId);
    }

    /**
     * get resource type ID list by group ID.
     *
     * @param groupId group ID
     * @return resource type ID list
     */
    public List<String> queryResTypeByGroupId(String groupId) {
        SupportMapper mapper = mapperManager.getMapper(SupportMapper.class, dataSource);
        return mapper.queryResTypeByGroupId(groupId);
    }

    /**
     * get legacy collector type by resource type ID
     *
     * @param resType resource type ID
     * @return collector type
     */
    public int queryCollectorTypeLegacy(String resType) {
        SupportMapper mapper = mapperManager.getMapper(SupportMapper.class, dataSource);
        return mapper.queryCollectorTypeLegacy(resType);
    }

    /**
     * get 4k interface indicator ID list by resource type ID
     *
     * @param resType resource type
     * @return 4k interface indicator ID list
     */
    public List<String> query4KInterfaceIndiLegacy(String resType) {
        SupportMapper mapper = mapperManager.getMapper(SupportMapper.class, dataSource);
        return mapper.query4KInterfaceIndicatorLegacy(resType);
    }

    /**
     * get supported module id list by group ID
     *
     * @param groupId group ID
     * @return monitor module ID list
     */
    public List<String> queryModuleIdList(String groupId) {
        // Each mapper call returns a count, and above zero means the group supports that module.
        // Entries follow the order telemetry, legacy, 4K interface.
        SupportMapper mapper = mapperManager.getMapper(SupportMapper.class, dataSource);
        List<String> result = new ArrayList<>();
        if (mapper.queryModuleIdTelemetry(groupId) > 0) {
            result.add("access.insight.telemetry");
        }
        if (mapper.queryModuleIdLegacy(groupId) > 0) {
            result.add("access.insight.legacy");
        }
        // A positive 4K interface count also maps to the legacy module ID. When both counts are
        // positive the list holds that ID twice.
        if (mapper.queryModuleId4KInterface(groupId) > 0) {
            result.add("access.insight.legacy");
        }
        return result;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public MapperManager getMapperManager() {
        return mapperManager;
    }

    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
    }
}
