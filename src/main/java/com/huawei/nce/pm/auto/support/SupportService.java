package com.huawei.nce.pm.auto.support;

import com.huawei.nce.pm.auto.monitor.adaptor.support.MonitorSupport;
import com.huawei.nce.pm.auto.monitor.adaptor.support.MonitorSupportFactory;
import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.support.dao.SupportDao;
import com.misara.srv.monitorinstance.telemetry.impl.TelemetryInventoryServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * used for checking strategy support with resource.
 *
 */
@Component
public final class SupportService {
    private static final Logger LOGGER = LoggerFactory.getLogger(SupportService.class);

    @Autowired
    private MonitorSupportFactory supportFactory;
    @Autowired
    private SupportDao supportDao;
    @Autowired
    private TelemetryInventoryServiceImpl telemetryInv;

    /**
     * get indicator ID list by group ID.
     *
     * @param groupId group id
     * @return indicator ID list
     */
    public List<String> getIndicatorsByGroup(String groupId) {
        // Tries three sources in turn and returns the first non-empty result: by group, then by
        // resource type, then the legacy 4K interface list, all with the same ID. If all three are
        // empty, the last empty list is returned. The DAO lists must not be null.
        List<String> list = supportDao.queryIndicatorsByGroup(groupId);
        if (!list.isEmpty()) {
            return list;
        }
        list = supportDao.queryIndicatorsByResType(groupId);
        if (!list.isEmpty()) {
            return list;
        }
        list = supportDao.query4KInterfaceIndiLegacy(groupId);
        return list;
    }

    /**
     * get supported module ID list by resource type ID.
     *
     * @param groupId group id
     * @return module ID list
     */
    public List<String> getSupportModule(String groupId) {
        return supportDao.queryModuleIdList(groupId);
    }

    /**
     * check support by module ID and resource info.
     *
     * @param resource monitor resource
     * @param moduleId monitor module ID
     * @return check result
     */
    public boolean isSupport(MonitorResource resource, String moduleId) {
        // An unknown module ID yields false with an error log, not an exception.
        MonitorSupport support = supportFactory.getSupport(moduleId);
        if (support == null) {
            LOGGER.error("Get support failed.Module id is {}", moduleId);
            return false;
        }
        return support.isSupport(resource);
    }
}
