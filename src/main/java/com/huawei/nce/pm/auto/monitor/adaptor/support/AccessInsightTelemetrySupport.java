/*
 * Decides whether a resource can be monitored by telemetry. It checks the resource's vendor,
 * product name and version against match records that TelemetryMonitorService returns for the
 * resource type id. isSupport fetches the rules through getMonitorSupports, which caches them per
 * type id, then hands them to match. On a cache miss, getMonitorSupportDos turns each
 * NeMatchRecord into a MonitorSupportDo with the default start-with match type. The cache is
 * shared by all callers of this bean, and no shown code removes entries from it.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.support;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.proxy.NeMatchRecord;
import com.huawei.nce.proxy.TelemetryMonitorService;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 判断telemetry 监控是否支持，获取支持的厂家、设备版本
 */
@Component
public class AccessInsightTelemetrySupport implements MonitorSupport {
    private static final Logger LOGGER = LoggerFactory.getLogger(AccessInsightTelemetrySupport.class);
    /**
     * Keys read from MonitorResource props: the preferred version, the vendor, and the product
     * name that must equal the rule's NE type.
     */
    private static final String TRUE_VERSION = "trueProductVersion";
    private static final String MANUFACTURER = "manufacturer";
    private static final String PRODUCT_NAME = "productName";
    /**
     * Match rules cached per resource type id. An empty rule list is cached too, so a type with no
     * records is not queried again.
     */
    private final Map<String, List<MonitorSupportDo>> neTypeToSupports = new ConcurrentHashMap<>();
    @Autowired
    private TelemetryMonitorService telemetryMonitorService;
    /**
     * Lock used only when the cache is filled, so two threads missing the same type id do not both
     * query the service.
     */
    private final Object object = new Object();

    @Override
    public boolean isSupport(MonitorResource resource) {
        LOGGER.info("Telemetry Res {}", resource);
        List<MonitorSupportDo> supportDos = getMonitorSupports(resource.getTypeId());
        return match(resource, supportDos);
    }

    /**
     * Returns true at the first rule that matches and false when the list is empty or no rule
     * matches.
     */
    private boolean match(MonitorResource resource, List<MonitorSupportDo> supportDos) {
        for (MonitorSupportDo supportDo : supportDos) {
            // The version is taken from the trueProductVersion prop when it is present and
            // non-empty, otherwise from neVersion, otherwise "". It is the same on every pass of
            // the loop.
            String productVersion;
            if (resource.getProps().get(TRUE_VERSION) != null && !"".equals(resource.getProps().get(TRUE_VERSION))) {
                productVersion = resource.getProps().get(TRUE_VERSION);
            } else if(resource.getNeVersion() != null) {
                productVersion = resource.getNeVersion();
            } else {
                productVersion = "";
            }
            // Vendor is compared without regard to case, product name exactly, and version as a
            // case-insensitive prefix. For example, rule version "V100R019" matches a resource
            // version "v100r019c10", because "V100R019C10" starts with "V100R019". A rule with an
            // empty version matches any version.
            if (supportDo.getMatchType().equals(MonitorSupportConst.MATCH_TYPE_START_WITH)
                    && supportDo.getNeVendor().toUpperCase(Locale.ENGLISH).equals(resource.getProps().get(MANUFACTURER)
                    .toUpperCase(Locale.ENGLISH))
                    && supportDo.getNeType().equals(resource.getProps().get(PRODUCT_NAME))
                    && productVersion.toUpperCase(Locale.ENGLISH)
                    .startsWith(supportDo.getNeVersion().toUpperCase(Locale.ENGLISH))) {
                LOGGER.info(
                        "[AccessTelemetrySupport]match success IP:{},productName:{},ResTypeId:{},productVersion:{}",
                        resource.getAddress(), resource.getProps().get(PRODUCT_NAME),
                        resource.getTypeId(), productVersion);
                return true;
            }
        }
        return false;
    }

    private List<MonitorSupportDo> getMonitorSupports(String resTypeId) {
        // Double-checked lookup: the unlocked containsKey skips the lock once a type is cached,
        // and the second check under the lock stops a thread that waited from replacing an entry
        // another thread just stored.
        if (!neTypeToSupports.containsKey(resTypeId)) {
            synchronized (object) {
                if (!neTypeToSupports.containsKey(resTypeId)) {
                    neTypeToSupports.put(resTypeId, getMonitorSupportDos(resTypeId));
                }
            }
        }
        return neTypeToSupports.get(resTypeId);
    }

    private List<MonitorSupportDo> getMonitorSupportDos(String resTypeId) {
        List<NeMatchRecord> neMatchRecords = telemetryMonitorService.getMatchedNeInfo(resTypeId);
        // A null or empty reply becomes an immutable empty list, which match treats as no support.
        if (neMatchRecords == null || neMatchRecords.isEmpty()) {
            return Collections.emptyList();
        }
        List<MonitorSupportDo> supportDos = new LinkedList<>();
        for (NeMatchRecord matchRecord : neMatchRecords) {
            LOGGER.warn("{},{},{},{}", matchRecord.getNeVendor(), matchRecord.getNeType(), matchRecord.getNeVersion(),
                    resTypeId);
            // The three-argument constructor leaves matchType at MATCH_TYPE_START_WITH, which
            // match requires.
            supportDos.add(new MonitorSupportDo(matchRecord.getNeVendor(), matchRecord.getNeType(),
                    matchRecord.getNeVersion()));
        }
        return supportDos;
    }
}
