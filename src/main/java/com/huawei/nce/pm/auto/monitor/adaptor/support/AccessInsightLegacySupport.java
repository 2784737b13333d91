/*
 * Decides whether a resource can be monitored the legacy way, by mapping its type id to a
 * ResourceEnum constant. Unknown types are refused and logged as errors, and the K4 type is always
 * accepted. Every other known type is accepted only when SupportDao reports at least one legacy
 * collector type for the constant's resource name.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.support;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.resource.ResourceEnum;
import com.huawei.nce.pm.auto.support.dao.SupportDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 判断遗留方式监控是否支持
 */
@Component
public class AccessInsightLegacySupport implements MonitorSupport {
    private static final Logger LOGGER = LoggerFactory.getLogger(AccessInsightLegacySupport.class);

    @Autowired
    private SupportDao supportDao;

    @Override
    public boolean isSupport(MonitorResource resource) {
        LOGGER.debug("Legacy Res {}", resource.getTypeId());
        ResourceEnum rEnum = ResourceEnum.getEnumByResTypeId(resource.getTypeId());
        // getEnumByResTypeId never returns null, because unmapped ids come back as NUL, so every
        // path through this switch ends in one of its three returns.
        switch (rEnum) {
            case NUL:
                LOGGER.error("Legacy No support this resType {}", resource.getTypeId());
                return false;
            case K4:
                return true;
            default:
                // The count query runs on every call with no caching here. For example,
                // ETHERNETPORT sends "EthernetPort" to the DAO and is supported when the count is
                // 1 or more.
                return supportDao.queryCollectorTypeLegacy(rEnum.getResTypeName()) > 0;
        }
    }
}
