/*
 * Holds a plugin's device descriptions and answers capability queries from a flattened index of
 * them. The nested static classes are filled through setters, as their Javadoc says, for Jackson.
 * fillSupportMap walks devices and their version mappings into supportMap, keyed by objectType,
 * then metricGroupName, then neType, with a list of versions at the end. The query methods read
 * only supportMap, so fillSupportMap must run after setDevices. Until then every query returns an
 * empty set. The protocol is always SNMP.
 */
package com.huawei.nce.collector.plugin.model;

import com.huawei.nce.collector.plugin.api.CollectionAbilitySupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * to describe the device correspond to the plugin.
 *
 */
public class PluginAdaptInfo implements CollectionAbilitySupport {
    private String pluginId;

    // 所有成功配置了的device类型
    private List<SupportedDevice> devices;

    // 所有成功配置了的device类型展开 方便查询
    private Map<String, Map<String, Map<String, List<String>>>> supportMap = new HashMap<>();

    /**
     * 将devices整理到可以提供方便查询的格式.
     */
    public void fillSupportMap() {
        // Precondition: devices, each device's versionMappings and each mapping's
        // versionCommandModel must be non-null, or this throws NullPointerException. Each call
        // appends again, so calling twice repeats every version in the lists. getSupportedVersions
        // hides those repeats by copying into a HashSet.
        for (SupportedDevice device : devices) {
            final String neType = device.getNeType();
            for (SupportedDevice.VersionMapping versionMapping : device.getVersionMappings()) {
                final String version = versionMapping.getVersion();
                final SupportedDevice.VersionCommandModel versionCommandModel = versionMapping
                    .getVersionCommandModel();
                final String resType = versionCommandModel.getObjectType();
                final String modelName = versionCommandModel.getMetricGroupName();
                // computeIfAbsent creates each level on first use, so later devices merge into
                // existing branches. Example: device "A" maps version "V1" and version "V2" both
                // to objectType "port" and metricGroupName "traffic". That gives
                // {port={traffic={A=[V1, V2]}}]. A second device "B" with the same pair adds
                // B=[...] beside A.
                supportMap.computeIfAbsent(resType, k -> new HashMap<>())
                    .computeIfAbsent(modelName, m -> new HashMap<>())
                    .computeIfAbsent(neType, n -> new ArrayList<>())
                    .add(version);
            }
        }
    }

    @Override
    public Set<String> getSupportedResourceTypes() {
        return supportMap.keySet();
    }

    @Override
    public Set<String> getSupportedModelNames(String resourceType) {
        // As in JsonCollectionAbilitySupport, an unknown key gives an empty set, so PluginMgr can
        // ask a plugin about any type before it knows the plugin supports it. Results are live
        // key-set views of supportMap.
        final Map<String, Map<String, List<String>>> modelMap = supportMap.get(resourceType);
        return modelMap == null ? Collections.emptySet() : modelMap.keySet();
    }

    @Override
    public Set<String> getSupportedNeTypes(String resourceType, String modelName) {
        // The empty-map default saves a null check at the resource level. An unknown resource type
        // or model both give an empty set.
        final Map<String, List<String>> neTypeMap =
            supportMap.getOrDefault(resourceType, Collections.emptyMap()).get(modelName);
        return neTypeMap == null ? Collections.emptySet() : neTypeMap.keySet();
    }

    @Override
    public Set<String> getSupportedVersions(String resourceType, String modelName,
        String neType) {
        // Each call returns a new mutable HashSet, so callers may change it without touching
        // supportMap. Unlike JsonCollectionAbilitySupport, a missing neType has no "Common"
        // fallback and just gives an empty set.
        final List<String> versions = supportMap.getOrDefault(resourceType, Collections.emptyMap())
            .getOrDefault(modelName, Collections.emptyMap()).get(neType);
        return versions == null ? new HashSet<>() : new HashSet<>(versions);
    }

    @Override
    public Protocol getSupportedCollectProtocol() {
        // Fixed no matter what devices contain.
        return Protocol.SNMP;
    }

    public String getPluginId() {
        return pluginId;
    }

    /**
     * Returns the field itself. Changes to the list show up in supportMap only after
     * fillSupportMap runs again.
     */
    public List<SupportedDevice> getDevices() {
        return devices;
    }

    public Map<String, Map<String, Map<String, List<String>>>> getSupportMap() {
        return supportMap;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setDevices(List<SupportedDevice> devices) {
        this.devices = devices;
    }

    /**
     * Replaces the index wholesale; a later fillSupportMap adds into the replacement. A null here
     * makes every query and fillSupportMap throw NullPointerException.
     */
    public void setSupportMap(Map<String, Map<String, Map<String, List<String>>>> supportMap) {
        this.supportMap = supportMap;
    }

    /**
     * for Jackson deserialize.
     */
    public static class SupportedDevice {
        /**
         * The NE type key under which all of this device's versions are filed in supportMap.
         */
        private String neType;

        private List<VersionMapping> versionMappings;

        public String getNeType() {
            return neType;
        }

        public List<VersionMapping> getVersionMappings() {
            return versionMappings;
        }

        public void setNeType(String neType) {
            this.neType = neType;
        }

        public void setVersionMappings(List<VersionMapping> versionMappings) {
            this.versionMappings = versionMappings;
        }

        /**
         * for Jackson deserialize.
         */
        public static class VersionMapping {
            private String version;

            /**
             * Supplies the objectType and metricGroupName that place this version in supportMap.
             */
            private VersionCommandModel versionCommandModel;

            public String getVersion() {
                return version;
            }

            public VersionCommandModel getVersionCommandModel() {
                return versionCommandModel;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setVersionCommandModel(
                VersionCommandModel versionCommandModel) {
                this.versionCommandModel = versionCommandModel;
            }
        }

        /**
         * for Jackson deserialize.
         */
        public static class VersionCommandModel {
            private String objectType;
            private String metricGroupName;
            /**
             * Per-metric details. fillSupportMap reads only objectType and metricGroupName from
             * this model, not this list.
             */
            private List<MetricCommandMapping> metricCommandMappings;

            public String getObjectType() {
                return objectType;
            }

            public String getMetricGroupName() {
                return metricGroupName;
            }

            public List<MetricCommandMapping> getMetricCommandMappings() {
                return metricCommandMappings;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }

            public void setMetricGroupName(String metricGroupName) {
                this.metricGroupName = metricGroupName;
            }

            public void setMetricCommandMappings(
                List<MetricCommandMapping> metricCommandMappings) {
                this.metricCommandMappings = metricCommandMappings;
            }

            /**
             * for Jackson deserialize.
             */
            public static class MetricCommandMapping {
                private String metricId;
                private String metricName;
                private String dataType;
                private String unit;
                private String oid;
                private String operation;

                public String getMetricId() {
                    return metricId;
                }

                public String getMetricName() {
                    return metricName;
                }

                public String getDataType() {
                    return dataType;
                }

                public String getUnit() {
                    return unit;
                }

                public String getOid() {
                    return oid;
                }

                public String getOperation() {
                    return operation;
                }

                public void setMetricId(String metricId) {
                    this.metricId = metricId;
                }

                public void setMetricName(String metricName) {
                    this.metricName = metricName;
                }

                public void setDataType(String dataType) {
                    this.dataType = dataType;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setOid(String oid) {
                    this.oid = oid;
                }

                public void setOperation(String operation) {
                    this.operation = operation;
                }
            }
        }
    }
}
