/*
 * Turns the changes collected by the shared ChangeRecorder singleton into ConfigChangeRecords
 * DTOs, grouped by config name, for a list of changed entities. For each entity, buildEntityCfg
 * runs three steps in a fixed order: member add/delete of the entity's configs, property
 * modifications of each capability config, and container (sub-config) changes inside each
 * capability config. The first two steps write into one map and the third into another. Groups
 * that end up empty are dropped, and the main groups are returned ahead of the sub-config groups.
 * Create entries hold objectId plus every metadata property, delete entries hold objectId and id,
 * and modify entries hold old/new pairs plus objectId and id.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.impl;

import com.google.common.base.MoreObjects;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.SubConfig;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.InstanceCfgIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.MemberChangeRecord;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.PropertyChangeRecord;
import com.huawei.nce.anlymodelcbb.model.core.domain.proxy.CglibUtil;
import com.huawei.nce.anlymodelcbb.model.core.domain.proxy.ChangeRecorder;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigChangeRecords;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigItems;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigProperties;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigPropertyItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * builder for config change records
 *
 */
final class ConfigReqBuilder {
    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigReqBuilder.class);

    /**
     * Static-only helper; no instances are created.
     */
    private ConfigReqBuilder() {
    }

    /**
     * 根据ChangeRecorder中收集的变化信息，生成配置变化记录的列表
     *
     * @param objectMetaInfoMgr 配置元数据管理器
     * @param entities 被改变的实体的数组
     * @return 配置变化记录的列表
     */
    public static List<ConfigChangeRecords> buildEntityCfg(final ObjectMetaInfoMgr objectMetaInfoMgr, final List<? extends Measurable> entities) {
        // Keyed by config class simple name and shared by the member and property steps, so adds,
        // deletes and modifies of one config class land in the same ConfigChangeRecords.
        Map<String, ConfigChangeRecords> configChangeRecordsMap = new HashMap<>();
        // Keyed by the container name reported by the recorder, plus the fixed key "instances"
        // used for NodeCfgIfit instance changes.
        Map<String, ConfigChangeRecords> subCfgResult = new HashMap<>(16);

        // An empty entity list yields an empty result; each entity's three steps run before the
        // next entity starts.
        for (Measurable entity : entities) {
            buildEntityMemberChange(entity, configChangeRecordsMap, objectMetaInfoMgr);
            buildEntityMemberPropertyChange(entity, configChangeRecordsMap);
            buildEntityCfgSubMemberChange(entity, subCfgResult, objectMetaInfoMgr);
        }

        // 去掉空的变化记录
        List<ConfigChangeRecords> cfgRecords = configChangeRecordsMap.values().stream()
                .filter(records -> !records.allEmpty()).collect(Collectors.toList());

        // Sub-config groups are filtered the same way as the main groups.
        List<ConfigChangeRecords> subCfgRecords = subCfgResult.values().stream().filter(records -> !records.allEmpty())
                .collect(Collectors.toList());

        // Main groups come before sub-config groups; order inside each part follows HashMap
        // iteration, so it is not stable.
        List<ConfigChangeRecords> result = new LinkedList<>();
        result.addAll(cfgRecords);
        result.addAll(subCfgRecords);

        return result;
    }

    /**
     * Walks the entity's member change records and files each one under the real class name of the
     * changed value: ADD becomes a create entry, DEL a delete entry. A group is registered before
     * the type check, so any other type leaves only an empty group, which the final filter
     * removes. Values are cast to Config.
     */
    private static void buildEntityMemberChange(final Measurable entity, final Map<String, ConfigChangeRecords> configChangeRecordsMap, final ObjectMetaInfoMgr objectMetaInfoMgr) {
        final ChangeRecorder changeRecorder = ChangeRecorder.getINSTANCE();

        // 能力成员的变化信息集
        Map<String, List<MemberChangeRecord>> ctnChangedMap = changeRecorder.getMemberChangedItemsAndClear(entity);
        for (Map.Entry<String, List<MemberChangeRecord>> entry : ctnChangedMap.entrySet()) {
            for (final MemberChangeRecord record : entry.getValue()) {
                // The real class name is used so that a proxied and a plain instance of the same
                // config class share one key.
                String cfgClzName = CglibUtil.getRealClassSimpleName(record.getValue().getClass());
                ConfigChangeRecords configChangeRecords = createRecordsIfAbsent(configChangeRecordsMap, cfgClzName);
                // 新增的元素
                if (AnlyObjectUtils.equals(record.getType(), MemberChangeRecord.MemberOpType.ADD)) {
                    final Config cfg = (Config) record.getValue();
                    buildAddRecord(cfg, objectMetaInfoMgr, configChangeRecords);
                }
                // 删除的元素
                if (AnlyObjectUtils.equals(record.getType(), MemberChangeRecord.MemberOpType.DEL)) {
                    final Config cfg = (Config) record.getValue();
                    buildDelRecordRecord(cfg, configChangeRecords);
                }
            }
        }
    }

    /**
     * For every capability id of the entity's type, fetches the member changes recorded on that
     * capability's config and passes them to addCtnCfg. A null entity or map is logged and the
     * whole entity is skipped.
     */
    private static void buildEntityCfgSubMemberChange(final Measurable entity, final Map<String, ConfigChangeRecords> subCfgResult, final ObjectMetaInfoMgr objectMetaInfoMgr) {
        if (entity == null || subCfgResult == null) {
            LOGGER.error("entity or subCfgResult is null!");
            return;
        }
        final ChangeRecorder changeRecorder = ChangeRecorder.getINSTANCE();

        // 每种capId的配置
        for (CapId capId : entity.getType().getCapIds()) {
            // A null real object skips only the current capability id, not the rest.
            Measurable realObj = (Measurable) entity.getRealObj();
            if (realObj == null) {
                LOGGER.error("entity.getRealObj() is null!");
                continue;
            }
            // A missing config is replaced by a placeholder Config(null), and the recorder is
            // queried with it.
            Config cfg = MoreObjects.firstNonNull(realObj.getConfig(capId), new Config(null));
            if (cfg == null) {
                continue;
            }

            Map<String, List<MemberChangeRecord>> subcfgChangedMap = changeRecorder.getMemberChangedItemsAndClear(cfg);
            // With no container changes, addCtnCfg and its NodeCfgIfit instance step are not run
            // for this config.
            if (subcfgChangedMap.isEmpty()) {
                continue;
            }
            // 处理容器变化
            addCtnCfg(cfg, subcfgChangedMap, objectMetaInfoMgr, subCfgResult);
        }
    }

    /**
     * For every capability id, records property modifications of the config's real object into the
     * main map, under the simple class name of that real object.
     */
    private static void buildEntityMemberPropertyChange(final Measurable entity, final Map<String, ConfigChangeRecords> configChangeRecordsMap) {
        if (entity == null || configChangeRecordsMap == null) {
            LOGGER.error("entity or configChangeRecordsMap is null!");
            return;
        }
        // 每种capId的配置
        for (CapId capId : entity.getType().getCapIds()) {
            Measurable realObj = (Measurable) entity.getRealObj();
            if (realObj == null) {
                LOGGER.error("entity.getRealObj() is null!");
                continue;
            }
            Config cfg = MoreObjects.firstNonNull(realObj.getConfig(capId), new Config(null));
            // Configs without a real object are logged and skipped.
            if (cfg == null || cfg.getRealObj() == null) {
                LOGGER.error("cfg or cfg.getRealObj() is null!");
                continue;
            }
            Config realCfg = (Config) cfg.getRealObj();
            // The group is shared with buildEntityMemberChange when the class names match.
            ConfigChangeRecords configChangeRecords = MoreObjects
                    .firstNonNull(createRecordsIfAbsent(configChangeRecordsMap, realCfg.getClass().getSimpleName()), new ConfigChangeRecords());
            addOneEntity(realCfg, configChangeRecords);
        }
    }

    /**
     * Returns the stored group for the name, or stores and returns a new one. A new default
     * instance is built on every call but is kept only when the key is absent. For example, a
     * first call for a given name stores a group, and a second call returns that same instance.
     */
    private static ConfigChangeRecords createRecordsIfAbsent(final Map<String, ConfigChangeRecords> configChangeRecordsMap, final String cfgClzName) {
        ConfigChangeRecords configChangeRecords = configChangeRecordsMap.getOrDefault(cfgClzName, new ConfigChangeRecords());

        configChangeRecords.setConfigName(cfgClzName);
        configChangeRecordsMap.putIfAbsent(cfgClzName, configChangeRecords);

        return configChangeRecords;
    }

    /**
     * Each container entry updates or creates the group for that container name. An ADD member
     * becomes a create entry with objectId and all properties; any other type becomes a delete
     * entry with objectId and id. When all containers are done, the NodeCfgIfit instance
     * modifications are added.
     */
    private static void addCtnCfg(final Config parentCfg, final Map<String, List<MemberChangeRecord>> ctnChangedMap, final ObjectMetaInfoMgr objectMetaInfoMgr,
        final Map<String, ConfigChangeRecords> subCfgResult) {
        for (Map.Entry<String, List<MemberChangeRecord>> entry : ctnChangedMap.entrySet()) {
            String subCfgName = entry.getKey();
            // 先找出这个容器的配置对象SubCfgRecords，没有就新增
            ConfigChangeRecords subCfgRecords = subCfgResult.getOrDefault(subCfgName, new ConfigChangeRecords());

            List<MemberChangeRecord> memberChangeRecords = entry.getValue();
            // The config name is read from the first record, so an empty list must be rejected
            // first.
            Assert.isTrue(!memberChangeRecords.isEmpty(), "container change records should not be empty");
            // Only the first member's class names the group, even if later members have other
            // classes.
            String cfgName = CglibUtil.getRealClassSimpleName(memberChangeRecords.get(0).getValue().getClass());
            subCfgRecords.setConfigName(cfgName);

            for (final MemberChangeRecord memberChangeRecord : memberChangeRecords) {
                // 找到操作对象 => subCfgOpRecords
                List<ConfigProperties> subCfgOpRecords = getCtnRecordsByOp(memberChangeRecord, subCfgRecords.getConfigItems());
                final ConfigProperties configProperties = new ConfigProperties();
                SubConfig subCfg = (SubConfig) memberChangeRecord.getValue();
                // 如果是往容器内添加元素
                if (memberChangeRecord.getType() == MemberChangeRecord.MemberOpType.ADD) {
                    addObjIdItemToRecord(subCfg, configProperties);
                    // If any property read fails, the partly filled properties are discarded and
                    // no create entry is added.
                    if (addNewPropertyItemsToRecord(subCfg, objectMetaInfoMgr, configProperties)) {
                        subCfgOpRecords.add(configProperties);
                    }
                } else {
                    // 不关心属性，直接把删掉的id取出
                    addObjIdItemToRecord(subCfg, configProperties);
                    addIdItemToRecord(subCfg, configProperties);
                    subCfgOpRecords.add(configProperties);
                }
            }
            // When the group already existed, this re-puts the same instance.
            subCfgResult.put(subCfgName, subCfgRecords);
        }
        addSubConfigPropertyChange(parentCfg, subCfgResult);
    }

    /**
     * Only for NodeCfgIfit parents: the property modifications of each readable instance go into
     * the modify list of the "instances" group. The config name is set only while that key is
     * absent; otherwise the name chosen by addCtnCfg is kept. An empty group stored here is
     * removed later by the empty filter.
     */
    private static void addSubConfigPropertyChange(final Config parentCfg, final Map<String, ConfigChangeRecords> subCfgResult) {
        if (parentCfg instanceof NodeCfgIfit) {
            NodeCfgIfit nodeCfgIfit = (NodeCfgIfit) parentCfg;
            ConfigChangeRecords subCfgRecords = subCfgResult.getOrDefault("instances", new ConfigChangeRecords());
            if (nodeCfgIfit.getReadableInstances() != null) {
                for (InstanceCfgIfit instanceCfgIfit : nodeCfgIfit.getReadableInstances()) {
                    if (!subCfgResult.containsKey("instances")) {
                        subCfgRecords.setConfigName(CglibUtil.getRealClassSimpleName(instanceCfgIfit.getClass()));
                    }
                    addOneEntity(instanceCfgIfit, subCfgRecords);
                }
            }
            subCfgResult.putIfAbsent("instances", subCfgRecords);
        }
    }

    /**
     * Adds one item per metadata property name, with a null old value and the current value read
     * from the config. Returns false when the config or its real object is null, or when a read
     * throws, and the caller then drops the entry. A null name list counts as empty, so the result
     * is true and only the objectId item is present.
     */
    private static boolean addNewPropertyItemsToRecord(final Config config, final ObjectMetaInfoMgr objectMetaInfoMgr, final ConfigProperties configProperties) {
        if (config == null || config.getRealObj() == null) {
            LOGGER.error("config or config.getRealObj() is null");
            return false;
        }
        // Metadata is looked up by the real object's class; when none is found, an EntityMetaInfo
        // for Object is used instead.
        EntityMetaInfo entityMetaInfo = MoreObjects.firstNonNull(objectMetaInfoMgr.getEntityMetaInfo(config.getRealObj().getClass()), new EntityMetaInfo(Object.class));
        if (entityMetaInfo == null) {
            LOGGER.error("null entityMetaInfo for class {}", MoreObjects.firstNonNull(config.getRealObj().getClass().getName(), ""));
            return false;
        }
        Collection<String> propertyNames = (Collection<String>) MoreObjects.firstNonNull(entityMetaInfo.getPropertyNames(), Collections.emptyList());
        for (String name : propertyNames) {
            try {
                Object value = AnlyObjectUtils.getPropertyValue(config, name);
                ConfigPropertyItem item = new ConfigPropertyItem(name, null, value);
                configProperties.add(item);
            } catch (AnlyServiceException e) {
                LOGGER.error("failed to get property {} for {}", name, config);
                return false;
            }
        }
        return true;
    }

    /**
     * ADD selects the create list; every other operation type selects the delete list.
     */
    private static List<ConfigProperties> getCtnRecordsByOp(final MemberChangeRecord memberChangeRecord, final ConfigItems confiItems) {
        if (AnlyObjectUtils.equals(memberChangeRecord.getType(), MemberChangeRecord.MemberOpType.ADD)) {
            return confiItems.getCreate();
        }

        return confiItems.getDelete();
    }

    /**
     * Reads the property changes recorded for this config; if there are none, addAllProperties
     * adds nothing.
     */
    private static void addOneEntity(final Config cfg, final ConfigChangeRecords configChangeRecords) {
        final ChangeRecorder changeRecorder = ChangeRecorder.getINSTANCE();

        // 属性的变化信息集
        Map<String, PropertyChangeRecord> propertyChangeItemMap = changeRecorder.getPropertyChangedItemsAndClear(cfg);

        addAllProperties(cfg, propertyChangeItemMap, configChangeRecords.getConfigItems());
    }

    private static void buildAddRecord(final Config cfg, final ObjectMetaInfoMgr objectMetaInfoMgr, final ConfigChangeRecords configChangeRecords) {
        List<ConfigProperties> createProperties = configChangeRecords.getConfigItems().getCreate();
        final ConfigProperties configProperties = new ConfigProperties();

        addObjIdItemToRecord(cfg, configProperties);

        // The create entry is added only when every property was read.
        if (addNewPropertyItemsToRecord(cfg, objectMetaInfoMgr, configProperties)) {
            createProperties.add(configProperties);
        }
    }

    /**
     * Delete entries carry only identifiers, not property values.
     */
    private static void buildDelRecordRecord(final Config cfg, final ConfigChangeRecords configChangeRecords) {
        final ConfigProperties configProperties = new ConfigProperties();

        addObjIdItemToRecord(cfg, configProperties);
        addIdItemToRecord(cfg, configProperties);

        List<ConfigProperties> delProperties = configChangeRecords.getConfigItems().getDelete();
        delProperties.add(configProperties);
    }

    /**
     * Builds one modify entry per config holding every changed property. For example, two changed
     * properties give one ConfigProperties with four items: two old/new pairs, then objectId and
     * id.
     */
    private static void addAllProperties(final Config cfg, final Map<String, PropertyChangeRecord> propertyChangeRecordMap, final ConfigItems cfgItems) {
        if (propertyChangeRecordMap.isEmpty()) {
            return;
        }
        final ConfigProperties configProperties = new ConfigProperties();

        for (Map.Entry<String, PropertyChangeRecord> entry : propertyChangeRecordMap.entrySet()) {
            PropertyChangeRecord record = entry.getValue();
            final ConfigPropertyItem configPropertyItem = new ConfigPropertyItem(entry.getKey(), record.getOldValue(), record.getNewValue());
            configProperties.add(configPropertyItem);
        }

        addObjIdItemToRecord(cfg, configProperties);
        addIdItemToRecord(cfg, configProperties);

        List<ConfigProperties> modifyPropertiesList = cfgItems.getModify();
        modifyPropertiesList.add(configProperties);
    }

    /**
     * The owning measurable's id is used as both old and new value, so it marks the object rather
     * than a change.
     */
    private static void addObjIdItemToRecord(final Config cfg, final ConfigProperties configProperties) {
        String objId = cfg.getMeasurable().getId();
        ConfigPropertyItem objIdInfo = new ConfigPropertyItem("objectId", objId, objId);
        configProperties.add(objIdInfo);
    }

    /**
     * The config's own id, again with the same old and new value.
     */
    private static void addIdItemToRecord(final Config cfg, final ConfigProperties configProperties) {
        String id = cfg.getId();
        ConfigPropertyItem idInfo = new ConfigPropertyItem("id", id, id);
        configProperties.add(idInfo);
    }
}
