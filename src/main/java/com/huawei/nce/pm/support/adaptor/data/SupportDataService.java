package com.huawei.nce.pm.support.adaptor.data;

import java.util.Set;

/**
 * <匹配关系数据提供者>
 */
public interface SupportDataService {

    /**
     * get match groups form input parameters
     *
     * @param resTypeId resource type id
     * @param period    period
     * @return set of group ids.
     */
    Set<String> getMatchGroups(String resTypeId, int period);

    /**
     * get match device versions form input parameters
     *
     * @param resTypeId   resource type id
     * @param deviceTypeId device type
     * @return set of device versions.
     */
    Set<String> getMatchDeviceVersion(String resTypeId, String deviceTypeId);
}
