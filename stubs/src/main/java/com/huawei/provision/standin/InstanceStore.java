/*
 * Stand-in for the provisioning server's instance store (outside code: provisioning sets up the
 * monitor instances on the collectors and devices; here nothing is set up on a device). It keeps,
 * in memory, what the callers told it: the monitor instances deployed through the legacy
 * provisioning interface (one per resource type, resource and period, with the device of its NE,
 * whose SNMP parameters a later synchronisation replaces), and the monitored flags of telemetry
 * resources. LegacyProvisionService and ProvisionService answer from it.
 */
package com.huawei.provision.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.springframework.stereotype.Component;

@Component
public class InstanceStore {
    private final Map<String, Map<String, Object>> instances = new LinkedHashMap<>();

    private final Map<String, Object> telemetryMonitored = new LinkedHashMap<>();

    static String key(Object resTypeId, Object resId, Object period) {
        return resTypeId + "/" + resId + "/" + period;
    }

    /**
     * Keeps an instance; false when one of the same key is kept already.
     */
    public synchronized boolean add(String key, Map<String, Object> instance) {
        return instances.putIfAbsent(key, instance) == null;
    }

    /**
     * Removes an instance; false when none of the key is kept.
     */
    public synchronized boolean remove(String key) {
        return instances.remove(key) != null;
    }

    public synchronized List<Map<String, Object>> instances(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> instance : instances.values()) {
            if (filter.test(instance)) {
                found.add(new LinkedHashMap<>(instance));
            }
        }
        return found;
    }

    /**
     * Hands the SNMP parameters of a device address to the kept instances on that device; answers
     * how many took them.
     */
    @SuppressWarnings("unchecked")
    public synchronized int putSnmp(String address, Map<String, Object> snmpPara) {
        int count = 0;
        for (Map<String, Object> instance : instances.values()) {
            Object device = instance.get("ne");
            if (device instanceof Map && address.equals(((Map<String, Object>) device).get("address"))) {
                ((Map<String, Object>) device).put("snmpPara", snmpPara);
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps the monitored flag of a telemetry resource; answers how many resources of its type are
     * monitored (flag 1) now.
     */
    public synchronized int putTelemetryMonitored(String resTypeId, Object id, Object flag) {
        telemetryMonitored.put(resTypeId + "/" + id, flag);
        int monitored = 0;
        for (Map.Entry<String, Object> entry : telemetryMonitored.entrySet()) {
            if (entry.getKey().startsWith(resTypeId + "/") && "1".equals(String.valueOf(entry.getValue()))) {
                monitored++;
            }
        }
        return monitored;
    }
}
