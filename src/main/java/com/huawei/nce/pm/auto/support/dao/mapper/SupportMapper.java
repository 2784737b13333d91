/*
 * Query interface that SupportDao obtains from MapperManager for its data source. SupportDao
 * treats any queryModuleId result above zero as the module being supported.
 */
package com.huawei.nce.pm.auto.support.dao.mapper;

import java.util.List;

/**
 * SupportMapper.
 *
 */
public interface SupportMapper {
    List<String> queryIndicatorsByGroup(String groupId);

    List<String> queryIndicatorsByResType(String groupId);

    List<String> queryResTypeByGroupId(String groupId);

    int queryCollectorTypeLegacy(String resType);

    int queryModuleIdTelemetry(String moduleId);

    int queryModuleIdLegacy(String moduleId);

    int queryModuleId4KInterface(String moduleId);

    List<String> query4KInterfaceIndicatorLegacy(String resId);
}
