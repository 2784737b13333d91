/*
 * Lists the XML files of one kind under the service app root's conf/ne_metric directory, sorted by
 * name. Each file is read with XmlUtil, and any that reads as null or has no group id is dropped.
 * details joins the groups from model files with the NE models from adapt files by group id, while
 * neModels and modelTypes read only adapt files. Nothing is cached, so every public call rereads
 * the directory.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.nce.collector.common.model.nemetric.MetricAdapt;
import com.huawei.nce.collector.common.model.nemetric.MetricAdaptVendor;
import com.huawei.nce.collector.common.model.nemetric.MetricAdaptVersion;
import com.huawei.nce.collector.common.model.nemetric.MetricMappingGroup;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.XmlUtil;
import com.huawei.nce.collector.manager.service.model.MatchedNeModel;
import com.huawei.nce.collector.manager.service.model.MetricResDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

/**
 * The metric groups the collector knows, from its NE metric definitions
 * (APP_ROOT/conf/ne_metric: model/*.xml, one metric group each, and adapt/*.xml, the vendors,
 * "product/version" entries and model types each group is adapted to). Read on every call, so
 * new definitions count at once.
 */
@Component
public class MetricCatalog {
    /**
     * Version given to a product entry that has no "/version" part.
     */
    private static final String COMMON = "Common";

    /**
     * Every metric group with its dataset, operation type and the NE models it is adapted to
     */
    public List<MetricResDetail> details() {
        Map<String, List<MatchedNeModel>> adapted = adaptedModels();
        List<MetricResDetail> details = new ArrayList<>();
        for (NeMetricGroup group : groups()) {
            MetricResDetail detail = new MetricResDetail();
            detail.setMetricGroupId(group.getId());
            detail.setDatasetName(group.getDatasetName());
            detail.setOperType(group.getOperType());
            // A group with no adapt file gets an empty list. Adapt files for groups with no model
            // file do not appear in details.
            detail.setNeModels(adapted.getOrDefault(group.getId(), new ArrayList<>()));
            details.add(detail);
        }
        return details;
    }

    /**
     * The NE models a metric group is adapted to
     */
    public List<MatchedNeModel> neModels(String metricGroupId) {
        // An unknown group id gives a new empty list.
        return adaptedModels().getOrDefault(metricGroupId, new ArrayList<>());
    }

    /**
     * The model types (MIB, YANG, CLI, ...) a metric group is adapted with
     */
    public Set<String> modelTypes(String metricGroupId) {
        Set<String> types = new LinkedHashSet<>();
        for (MetricAdapt adapt : adapts()) {
            // Every adapt file with this group id contributes, so the types are merged across
            // files.
            if (!metricGroupId.equals(adapt.getGroupId()) || adapt.getVendors() == null) {
                continue;
            }
            for (MetricAdaptVendor vendor : adapt.getVendors()) {
                for (MetricAdaptVersion version : vendor.getVersions() == null ? new ArrayList<MetricAdaptVersion>()
                    : vendor.getVersions()) {
                    for (MetricMappingGroup group : version.getMappingGroups() == null
                        ? new ArrayList<MetricMappingGroup>() : version.getMappingGroups()) {
                        if (group.getModelType() != null) {
                            // Enum constant names, without duplicates, in first-seen order.
                            types.add(group.getModelType().name());
                        }
                    }
                }
            }
        }
        return types;
    }

    private Map<String, List<MatchedNeModel>> adaptedModels() {
        Map<String, List<MatchedNeModel>> models = new LinkedHashMap<>();
        for (MetricAdapt adapt : adapts()) {
            // Adapt files that share a group id append to the same list.
            List<MatchedNeModel> list = models.computeIfAbsent(adapt.getGroupId(), key -> new ArrayList<>());
            for (MetricAdaptVendor vendor : adapt.getVendors() == null ? new ArrayList<MetricAdaptVendor>()
                : adapt.getVendors()) {
                for (MetricAdaptVersion version : vendor.getVersions() == null ? new ArrayList<MetricAdaptVersion>()
                    : vendor.getVersions()) {
                    // names is a comma-separated list of "product/version" entries. For example,
                    // "T1/V1, T2" gives type T1 version V1 and type T2 version "Common"; trim
                    // removes the space after the comma.
                    for (String entry : version.getNames() == null ? new String[0] : version.getNames().split(",")) {
                        // The limit of 2 keeps later slashes in the version, so "T/1/2" gives type
                        // T and version "1/2".
                        String[] productAndVersion = entry.trim().split("/", 2);
                        MatchedNeModel model = new MatchedNeModel();
                        // The vendor name is an enum, so its constant name is used, or null when
                        // it is absent.
                        model.setNeVendor(vendor.getName() == null ? null : vendor.getName().name());
                        model.setNeType(productAndVersion[0]);
                        model.setNeVersion(productAndVersion.length > 1 ? productAndVersion[1] : COMMON);
                        list.add(model);
                    }
                }
            }
        }
        return models;
    }

    private List<NeMetricGroup> groups() {
        List<NeMetricGroup> groups = new ArrayList<>();
        for (File file : files("model")) {
            NeMetricGroup group = XmlUtil.readXml(NeMetricGroup.class, file.getPath());
            if (group != null && group.getId() != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    private List<MetricAdapt> adapts() {
        List<MetricAdapt> adapts = new ArrayList<>();
        for (File file : files("adapt")) {
            MetricAdapt adapt = XmlUtil.readXml(MetricAdapt.class, file.getPath());
            if (adapt != null && adapt.getGroupId() != null) {
                adapts.add(adapt);
            }
        }
        return adapts;
    }

    private static List<File> files(String kind) {
        File dir = new File(EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf" + File.separator
            + "ne_metric" + File.separator + kind);
        // listFiles returns null when the directory is missing or cannot be read, which here gives
        // an empty list.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".xml"));
        List<File> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                list.add(file);
            }
            // Sorting by name makes the order the same on any file system.
            list.sort((a, b) -> a.getName().compareTo(b.getName()));
        }
        return list;
    }
}
