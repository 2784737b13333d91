/*
 * Gathers, in memory, the metrics, commands and configs created or updated for one solution,
 * grouped by object id. It then turns them into a PmChangeRecord of create, update and delete
 * rows. Callers record events through the create and update methods. For metrics and commands, an
 * update to an item already recorded as created is dropped. Repeated updates to one property
 * collapse to the first old value and the latest new value. toPmChangeRecord walks the six maps
 * and expands each item into per-app rows; config diffs come from reflection over getters of
 * annotated fields, and clear empties every map.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.analyzer.common.constant.EnumCommandType;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.config.ConfigMembers;
import com.huawei.nce.analyzer.common.model.base.delta.ConfigPropertyChangeItem;
import com.huawei.nce.analyzer.common.model.base.delta.IObjectChangeRecord;
import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmChangeRecord;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.common.repository.pm.ConfigPm;
import com.huawei.nce.analyzer.common.repository.pm.MetricPm;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.util.ReflectionUtils;

/**
 * All state sits in plain HashMaps with no synchronization, and the maps grow until clear is
 * called.
 */
public class ObjectChangeRecord implements IObjectChangeRecord {

    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectChangeRecord.class);

    /**
     * Owner id to a metric mapped to itself, used as a set. Recording an equal metric again keeps
     * the first key and replaces only the value. Export reads keys, so the first instance recorded
     * is the one written.
     */
    private final Map<String, Map<Metric, Metric>> createMetrics = new HashMap<>();

    /**
     * Owner id to created commands, used as a set keyed by Command equality. As with metrics,
     * export reads the first key that was stored.
     */
    private final Map<String, Map<Command, Command>> createCommands = new HashMap<>();

    /**
     * Created configs, grouped by the config's own object id rather than by an owner entity.
     */
    private final Map<String, Map<Config, Config>> createConfigs = new HashMap<>();

    /**
     * Source of ConfigMetaInfo for the member classes named by OneToMany fields when member diffs
     * are built.
     */
    private final EntityMetaInfo entityMetaInfo;

    /**
     * Copied onto every CommandPm and MetricPm row; config rows do not carry it.
     */
    private final String solution;

    /**
     * Owner id, then metric, then property change item, mapping to a pair of the first and latest
     * change. The inner key is the change item itself, so PropertyChangeItem equality decides
     * which updates merge. The second slot stays null while only one update has been seen.
     */
    private final Map<String, Map<Metric, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>>>
            updateMetrics = new HashMap<>();

    /**
     * Same layout as updateMetrics, for commands.
     */
    private final Map<String, Map<Command, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>>>
            updateCommands = new HashMap<>();

    /**
     * Object id, then config, mapping to a pair of the old value from the first update and the new
     * value from the latest update.
     */
    private final Map<String, Map<Config, Pair<Config, Config>>> updateConfigs = new HashMap<>();

    ObjectChangeRecord(String solution, EntityMetaInfo entityMetaInfo) {
        this.solution = solution;
        this.entityMetaInfo = entityMetaInfo;
    }

    @Override
    public void createCommand(Command command) {
        // A null command is ignored. A command without an owner fails on getOwner before the id
        // check runs.
        if (null == command) {
            return;
        }
        String id = command.getOwner().getId();
        Assert.notNull(id, "command's Entity id is null.");

        Map<Command, Command> tmpCommands = AnlyMapUtils.getValueMapAndCreateIfAbsent(createCommands, id);
        tmpCommands.put(command, command);
    }

    @Override
    public void createConfig(Config config) {
        if (null == config) {
            return;
        }
        // Configs are grouped by getObjectId, so no owner lookup happens here.
        String id = config.getObjectId();
        Assert.notNull(id, "command's Entity id is null.");

        Map<Config, Config> tmpCommands = AnlyMapUtils.getValueMapAndCreateIfAbsent(createConfigs, id);
        tmpCommands.put(config, config);
    }

    @Override
    public void createMetric(Metric metric) {
        if (null == metric) {
            return;
        }
        String id = metric.getOwner().getId();
        Assert.notNull(id, "metric's Entity id is null.");

        Map<Metric, Metric> tmpMetrics = AnlyMapUtils.getValueMapAndCreateIfAbsent(createMetrics, id);
        tmpMetrics.put(metric, metric);
    }

    @Override
    public void updateCommand(Command command, PropertyChangeItem propertyChangeItem) {
        if (null == command || null == propertyChangeItem) {
            return;
        }

        String id = command.getOwner().getId();
        Assert.notNull(id, "command's Entity id is null.");
        // Updates to a command created in this batch are dropped. Its create rows read the
        // command's app set and param only at export time, so they already show the latest state.
        if (isCreated(id, command)) {
            return;
        }

        Map<Command, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>> tmpCommands =
                AnlyMapUtils.getValueMapAndCreateIfAbsent(updateCommands, id);
        Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>> propertyChangeItems =
                AnlyMapUtils.getValueMapAndCreateIfAbsent(tmpCommands, command);
        // The first update of a property stores (item, null), and later updates only replace the
        // second slot. Example: count 1→2, then 2→5, stores first=1→2 and second=2→5. Export sees
        // 1→5.
        Pair<PropertyChangeItem, PropertyChangeItem> oldLatestChangeItemPair =
                propertyChangeItems.get(propertyChangeItem);
        if (null == oldLatestChangeItemPair) {
            oldLatestChangeItemPair = new Pair<PropertyChangeItem, PropertyChangeItem>(propertyChangeItem, null);
            propertyChangeItems.put(propertyChangeItem, oldLatestChangeItemPair);
            return;
        }
        oldLatestChangeItemPair.second(propertyChangeItem);

    }

    @Override
    public void updateConfig(Config config, Config oldValue, Config newValue) {
        if (null == config) {
            return;
        }
        String id = config.getObjectId();
        Assert.notNull(id, "config's Entity id is null.");

        Map<Config, Pair<Config, Config>> tmpConfigs =
                AnlyMapUtils.getValueMapAndCreateIfAbsent(updateConfigs, id);

        // The first call fixes the old value, and each call overwrites the new value. Example:
        // A→B, then B→C, leaves the pair (A, C). A null old value is later exported as a create,
        // and a null new value as a delete.
        Pair<Config, Config> pairConfigs =tmpConfigs.get(config);
        if(null == pairConfigs){
            pairConfigs=new Pair<Config,Config>(oldValue,null);
        }
        pairConfigs.second(newValue);
        // The put is needed because the pair may have just been built and not yet stored.
        tmpConfigs.put(config, pairConfigs);

    }

    @Override
    public void updateMetric(Metric metric, PropertyChangeItem propertyChangeItem) {

        if (null == metric || null == propertyChangeItem) {
            return;
        }

        String id = metric.getOwner().getId();
        Assert.notNull(id, "metric's Entity id is null.");
        // As with commands, a metric created in this batch needs no update rows, because its
        // create rows read the count and apps at export.
        if (isCreated(id, metric)) {
            return;
        }

        Map<Metric, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>> tmpMetrics =
                AnlyMapUtils.getValueMapAndCreateIfAbsent(updateMetrics, id);
        Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>> propertyChangeItems =
                AnlyMapUtils.getValueMapAndCreateIfAbsent(tmpMetrics, metric);
        Pair<PropertyChangeItem, PropertyChangeItem> oldLatestChangeItemPair =
                propertyChangeItems.get(propertyChangeItem);
        if (null == oldLatestChangeItemPair) {
            oldLatestChangeItemPair = new Pair<PropertyChangeItem, PropertyChangeItem>(propertyChangeItem, null);
            propertyChangeItems.put(propertyChangeItem, oldLatestChangeItemPair);
            return;
        }
        oldLatestChangeItemPair.second(propertyChangeItem);

    }

    /**
     * Empties all six maps; the solution and metadata stay, so the instance can collect another
     * batch.
     */
    void clear() {
        createMetrics.clear();
        updateMetrics.clear();
        createCommands.clear();
        updateCommands.clear();
        createConfigs.clear();
        updateConfigs.clear();
    }

    EntityMetaInfo getEntityMetaInfo() {
        return entityMetaInfo;
    }

    /**
     * Builds rows in this fixed order: metric creates, metric updates, command creates, command
     * updates, config creates, config updates. Within each map the order follows HashMap iteration
     * and is unspecified.
     */
    PmChangeRecord toPmChangeRecord() {
        PmChangeRecord pmChangeRecord = new PmChangeRecord();
        initCreateMetrics(pmChangeRecord);
        initUpdateMetrics(pmChangeRecord);
        initCreateCommands(pmChangeRecord);
        initUpdateCommands(pmChangeRecord);
        initCreateConfigs(pmChangeRecord);
        initUpdateConfigs(pmChangeRecord);
        return pmChangeRecord;
    }

    /**
     * Each created config goes through initUpdateConfig with a null old value. That produces one
     * create row, with every property diffed against null.
     */
    private void initCreateConfigs(PmChangeRecord pmChangeRecord) {
        for (Entry<String, Map<Config, Config>> createConfigEntry : createConfigs.entrySet()) {
            String objectId = createConfigEntry.getKey();
            for (Config config : createConfigEntry.getValue().keySet()) {
                initUpdateConfig(null, config, objectId, pmChangeRecord);
            }
        }
    }

    /**
     * One create row per app. A command whose app set is empty gets no row at all.
     */
    private void initCreateCommands(PmChangeRecord pmChangeRecord) {
        for (Entry<String, Map<Command, Command>> createCommandEntry : createCommands.entrySet()) {
            String objectId = createCommandEntry.getKey();
            Map<Command, Command> commands = createCommandEntry.getValue();
            for (Entry<Command, Command> commandEntry : commands.entrySet()) {
                Command command = commandEntry.getKey();
                Set<String> apps = command.getAppSet();
                if (AnlyCollectionUtils.isEmpty(apps)) {
                    continue;
                }
                for (String app : apps) {
                    pmChangeRecord.addCreate(toCommandPm(objectId, command, app));
                }
            }
        }
    }

    /**
     * A metric with no apps and a count of zero or less is skipped. With no apps but a positive
     * count, it gets one row with a null app. Otherwise it gets one row per app. Example: apps
     * {a,b} with count 3 gives two rows, each with count 3.
     */
    private void initCreateMetrics(PmChangeRecord pmChangeRecord) {
        for (Entry<String, Map<Metric, Metric>> createMetricEntry : createMetrics.entrySet()) {
            String objectId = createMetricEntry.getKey();
            Map<Metric, Metric> metrics = createMetricEntry.getValue();
            for (Entry<Metric, Metric> metricEntry : metrics.entrySet()) {
                Metric metric = metricEntry.getKey();
                Set<String> apps = metric.getAppSet();
                if (AnlyCollectionUtils.isEmpty(apps) && metric.getCount() <= 0) {
                    continue;
                }
                if (AnlyCollectionUtils.isEmpty(apps)) {
                    pmChangeRecord.addCreate(toMetricPm(objectId, metric, null));
                    continue;
                }
                for (String app : apps) {
                    pmChangeRecord.addCreate(toMetricPm(objectId, metric, app));
                }
            }
        }
    }

    private void initUpdateCommand(String propertyName, Object oldValue, Object newValue, String objectId,
                                   Command command, PmChangeRecord pmChangeRecord) {

        // ACTION and INSTANCE commands branch off before the equality check, so their handlers see
        // unchanged values too. Only other command types skip equal old and new values.
        EnumCommandType commandType = command.getCommandType();
        if (EnumCommandType.ACTION.equals(commandType)) {
            initUpdateActionCommand(propertyName, oldValue, newValue, objectId, command, pmChangeRecord);
            return;
        }
        if (EnumCommandType.INSTANCE.equals(commandType)) {
            initUpdateInstanceCommand(propertyName, oldValue, newValue, objectId, command, pmChangeRecord);
            return;
        }

        if (AnlyObjectUtils.equals(newValue, oldValue)) {
            return;
        }
        switch (propertyName) {
            // For other command types a param change produces no row, because the row is written
            // from the command's current param elsewhere.
            case "param":
                break;
            case "appSet":
                // If the command now has no apps, isDelete has already added an app-less delete
                // row, and the per-app diff is skipped.
                if (isDelete(objectId, command, pmChangeRecord)) {
                    return;
                }
                Assert.isTrue(oldValue instanceof Set, "appSet type invalidate.class={}", oldValue.getClass()
                        .getName());
                Assert.isTrue(newValue instanceof Set, "appSet type invalidate.class={}", oldValue.getClass()
                        .getName());
                // Diffs work on copies, so the recorded sets are not modified. Example: old {a,b}
                // and new {b,c} delete a and create c, leaving b untouched.
                Set<String> oldApps = (Set<String>) oldValue;
                Set<String> tmpOldApps = new HashSet<String>(oldApps);
                Set<String> newApps = new HashSet<String>((Set<String>) newValue);
                tmpOldApps.removeAll(newApps);
                for (String tmpOldApp : tmpOldApps) {
                    pmChangeRecord.addDelete(toCommandPm(objectId, command, tmpOldApp));
                }
                newApps.removeAll(oldApps);
                for (String newApp : newApps) {
                    pmChangeRecord.addCreate(toCommandPm(objectId, command, newApp));
                }
                break;
            default:
                LOGGER.error("command propertyName invalid. propertyName={}, {}", propertyName, command);
                break;
        }
    }

    /**
     * Chooses the row kind from which side is null: create, delete or update. Both null adds
     * nothing. The update row takes its name from the old config.
     */
    private void initUpdateConfig(Config oldValue, Config newValue, String objectId, PmChangeRecord pmChangeRecord) {

        if (oldValue == null && newValue != null) {
            pmChangeRecord.addCreate(toConfigPm(objectId, newValue, createConfigPropertyChangeItems(pmChangeRecord,
                    objectId, null, newValue)));
        }

        if (oldValue != null && newValue == null) {
            pmChangeRecord.addDelete(toConfigPm(objectId, oldValue, createConfigPropertyChangeItems(pmChangeRecord,
                    objectId, oldValue, null)));
        }

        if (oldValue != null && newValue != null) {
            pmChangeRecord.addUpdate(toConfigPm(objectId, oldValue, createConfigPropertyChangeItems(pmChangeRecord,
                    objectId, oldValue, newValue)));
        }

    }

    /**
     * At least one of the two configs must be non-null, because the class is taken from whichever
     * exists. Fields are gathered from the class, then its superclass, then each further ancestor
     * below Object, with subclass fields first. OneToMany members are written straight into
     * pmChangeRecord as their own rows and are not part of the returned list.
     */
    private List<ConfigPropertyChangeItem> createConfigPropertyChangeItems(PmChangeRecord pmChangeRecord,
                                                                           String objectId, Config oldValue,
                                                                           Config newValue) {

        List<ConfigPropertyChangeItem> configPropertyChangeItems = new ArrayList<ConfigPropertyChangeItem>(10);
        Class configClazz = oldValue != null ? oldValue.getClass() : newValue.getClass();
        Class superClazz = oldValue != null ? oldValue.getClass().getSuperclass() : newValue.getClass()
                .getSuperclass();
        Field[] tableFields = configClazz.getDeclaredFields();
        Field[] tableSuperFields = superClazz.getDeclaredFields();
        Field[] superFields = new Field[tableFields.length + tableSuperFields.length];
        System.arraycopy(tableFields, 0, superFields, 0, tableFields.length);
        System.arraycopy(tableSuperFields, 0, superFields, tableFields.length, tableSuperFields.length);

        // The recursion starts from the direct superclass, because that class's fields were
        // already appended above.
        Field[] allFields = getSuperClassFields(superFields, superClazz);

        for (Field field : allFields) {
            // Each ConfigProperty field yields one item with both getter values, null for the
            // missing side. Items are added even when the two values are equal.
            if (null != field.getAnnotation(ConfigProperty.class)) {
                try {
                    // This PropertyDescriptor constructor needs a standard getter and setter on
                    // the config class. If either is missing, the IntrospectionException is logged
                    // and that field is skipped.
                    PropertyDescriptor pd = new PropertyDescriptor(field.getName(), configClazz);
                    Method getMethod = pd.getReadMethod();
                    Object oldValueObj = oldValue != null ? ReflectionUtils.invokeMethod(getMethod, oldValue) : null;
                    Object newValueObj = newValue != null ? ReflectionUtils.invokeMethod(getMethod, newValue) : null;
                    ConfigPropertyChangeItem item = new ConfigPropertyChangeItem(field.getName(), oldValueObj,
                            newValueObj);
                    configPropertyChangeItems.add(item);
                } catch (IntrospectionException e) {
                    LOGGER.error("IntrospectionException.", e);
                }
            }
            if (null != field.getAnnotation(OneToMany.class)) {
                // The annotation's type names the member class, whose property list comes from
                // entityMetaInfo.
                Class<?> configMemberClazz = field.getAnnotation(OneToMany.class).type();
                try {
                    Method getMethod = new PropertyDescriptor(field.getName(), configClazz).getReadMethod();
                    List oldValueObj = oldValue != null ? (List) ReflectionUtils.invokeMethod(getMethod, oldValue)
                            : Collections.emptyList();
                    List newValueObj = newValue != null ? (List) ReflectionUtils.invokeMethod(getMethod, newValue)
                            : Collections.emptyList();

                    // No members on either side means no member rows for this field.
                    if(AnlyCollectionUtils.isEmpty(oldValueObj) && AnlyCollectionUtils.isEmpty(newValueObj)){
                        continue;
                    }
                    
                    // 新增编码
                    if (AnlyCollectionUtils.isEmpty(oldValueObj)) {
                        // The whole new list becomes creates; continue skips the delete and modify
                        // branch.
                        createConfigWhenAdd(pmChangeRecord, objectId, configMemberClazz,newValueObj);
                        continue;
                    }

                    // 删除编码
                    if (AnlyCollectionUtils.isEmpty(newValueObj)) {
                        // The whole old list becomes deletes.
                        createConfigWhenDelete(pmChangeRecord, objectId, configMemberClazz,oldValueObj);

                    } else {
                        // Both lists have members, so they are matched one by one.
                        createConfigWhenModify(pmChangeRecord, objectId, configMemberClazz,oldValueObj,newValueObj);
                    }

                } catch (IntrospectionException e) {
                    LOGGER.error("IntrospectionException.", e);
                }
            }
        }
        return configPropertyChangeItems;
    }

    /**
     * Every new member becomes a create row, with its properties diffed against null. A null list
     * adds nothing.
     */
    private void createConfigWhenAdd(PmChangeRecord pmChangeRecord, String objectId,
                                     Class<?> configMemberClazz,List newValueObj) {

        if (newValueObj == null) {
            return;
        }
        for (Object newItem : newValueObj) {
            pmChangeRecord.addCreate(toConfigMemberPm(objectId, (ConfigMembers) newItem,
                    createConfigMemberPropertyChangeItems(configMemberClazz, null,
                            (ConfigMembers) newItem)));
        }
    }

    /**
     * Every old member becomes a delete row, with its properties diffed against null.
     */
    private void createConfigWhenDelete(PmChangeRecord pmChangeRecord, String objectId,
                                        Class<?> configMemberClazz,List oldValueObj) {

        for (Object oldItem : oldValueObj) {
            pmChangeRecord.addDelete(toConfigMemberPm(objectId, (ConfigMembers) oldItem,
                    createConfigMemberPropertyChangeItems(configMemberClazz, (ConfigMembers) oldItem,
                            null)));
        }
    }

    /**
     * Matching uses List.contains, so ConfigMembers equality decides identity. A member that
     * equals its counterpart yields no row even if other fields differ. Example: old [m1,m2] and
     * new [m2,m3] create m3, then delete m1.
     */
    private void createConfigWhenModify(PmChangeRecord pmChangeRecord, String objectId,
                                        Class<?> configMemberClazz,List oldValueObj,List newValueObj) {

        for (Object newItem : newValueObj) {
            if (!oldValueObj.contains(newItem)) {
                pmChangeRecord.addCreate(toConfigMemberPm(objectId, (ConfigMembers) newItem,
                        createConfigMemberPropertyChangeItems(configMemberClazz, null,
                                (ConfigMembers) newItem)));
            }
        }

        for (Object oldItem : oldValueObj) {
            if (!newValueObj.contains(oldItem)) {
                pmChangeRecord.addDelete(toConfigMemberPm(objectId, (ConfigMembers) oldItem,
                        createConfigMemberPropertyChangeItems(configMemberClazz, (ConfigMembers) oldItem,
                                null)));
            }
        }
    }

    /**
     * Only properties listed in the member class's ConfigMetaInfo are read. Each yields an item,
     * even when old and new are equal.
     */
    private List<ConfigPropertyChangeItem> createConfigMemberPropertyChangeItems(Class<?> configMemberClazz,
                                                                                 ConfigMembers oldValue,
                                                                                 ConfigMembers newValue) {

        ConfigMetaInfo configMemberMetaInfo = entityMetaInfo.getConfigMetaInfos().get(configMemberClazz);
        List<ConfigPropertyChangeItem> configPropertyChangeItems = new ArrayList<ConfigPropertyChangeItem>(10);
        for (String configFieldName : configMemberMetaInfo.getConfigPropertyInfos().keySet()) {
            try {
                PropertyDescriptor pd = new PropertyDescriptor(configFieldName, configMemberClazz);
                Method getMethod = pd.getReadMethod();
                Object oldValueObj = oldValue != null ? ReflectionUtils.invokeMethod(getMethod, oldValue) : null;
                Object newValueObj = newValue != null ? ReflectionUtils.invokeMethod(getMethod, newValue) : null;
                ConfigPropertyChangeItem item = new ConfigPropertyChangeItem(configFieldName, oldValueObj,
                        newValueObj);
                configPropertyChangeItems.add(item);
            } catch (IntrospectionException e) {
                LOGGER.error("IntrospectionException.", e);
            }
        }
        return configPropertyChangeItems;
    }

    /**
     * Appends the declared fields of clazz's superclass and recurses until that superclass is
     * Object. Example: for C extends B extends A, a call with C+B fields and B adds A's fields,
     * then stops. The clazz passed in must itself have a superclass.
     */
    private Field[] getSuperClassFields(Field[] tableFields, Class<?> clazz) {
        Class<?> superClazz = clazz.getSuperclass();
        if (superClazz.equals(Object.class)) {
            return tableFields;
        }

        Field[] tableSuperFields = superClazz.getDeclaredFields();
        Field[] c = new Field[tableFields.length + tableSuperFields.length];
        System.arraycopy(tableFields, 0, c, 0, tableFields.length);
        System.arraycopy(tableSuperFields, 0, c, tableFields.length, tableSuperFields.length);

        return getSuperClassFields(c, superClazz);
    }

    /**
     * INSTANCE commands handle only appSet and skip a non-Set new value. There is no app-less
     * delete here, so emptying the set deletes each old app's row one by one. Example: old {a} and
     * new {} delete row a only.
     */
    private void initUpdateInstanceCommand(String propertyName, Object oldValue, Object newValue, String objectId,
                                           Command command, PmChangeRecord pmChangeRecord) {
        switch (propertyName) {
            case "appSet":
                if (!(newValue instanceof Set)) {
                    return;
                }
                Set<String> oldApps = (Set<String>) oldValue;
                Set<String> tmpOldApps = new HashSet<String>(oldApps);
                Set<String> newApps = new HashSet<String>((Set<String>) newValue);
                tmpOldApps.removeAll(newApps);
                int i = 0;
                for (String tmpOldApp : tmpOldApps) {
                    pmChangeRecord.addDelete(toCommandPm(objectId, command, tmpOldApp));
                }
                newApps.removeAll(oldApps);
                for (String newApp : newApps) {
                    pmChangeRecord.addCreate(toCommandPm(objectId, command, newApp));
                }
                break;
            default:
                LOGGER.error("command propertyName invalid. propertyName={}, {}", propertyName, command);
                break;
        }
    }

    /**
     * ACTION commands keep one row keyed by an app of the current set, and that row carries the
     * param.
     */
    private void initUpdateActionCommand(String propertyName, Object oldValue, Object newValue, String objectId,
                                         Command command, PmChangeRecord pmChangeRecord) {
        switch (propertyName) {

            case "appSet":
                if (!(newValue instanceof Set)) {
                    return;
                }
                Set<String> newApps = new HashSet<String>((Set<String>) newValue);
                // An emptied app set deletes the rows of the apps it held.
                if (newApps.isEmpty()) {
                    for (String oldApp : (Set<String>) oldValue) {
                        pmChangeRecord.addDelete(toCommandPm(objectId, command, oldApp));
                    }
                    return;
                }
                // The row key is an arbitrary element of the new set, since HashSet order is
                // unspecified.
                String paramKey = newApps.iterator().next();
                // With an unchanged app set, an update is written that carries the command's
                // current param as the new param value, with a null old value.
                if (AnlyObjectUtils.equals(newValue, oldValue)) {
                    PropertyChangeItem tmpPropertyChangeItem =
                            new PropertyChangeItem(objectId, "param", null, command.getParam());
                    pmChangeRecord.addUpdate(toCommandPm(objectId, command, paramKey), tmpPropertyChangeItem);
                    return;
                }
                // When the set changed and is not empty, a single create row is added for
                // paramKey. Other added apps and removed apps get no row here.
                pmChangeRecord.addCreate(toCommandPm(objectId, command, paramKey));
                break;
            default:
                LOGGER.error("command propertyName invalid. propertyName={}, {}", propertyName, command);
        }
    }

    /**
     * Equal old and new values are skipped. isDelete looks at the metric's current count and apps,
     * not at the recorded new value.
     */
    private void initUpdateMetric(String propertyName, Object oldValue, Object newValue, String objectId, Metric metric,
                                  PmChangeRecord pmChangeRecord) {
        if (AnlyObjectUtils.equals(newValue, oldValue)) {
            return;
        }
        switch (propertyName) {
            case "count":
                if (isDelete(objectId, metric, pmChangeRecord)) {
                    return;
                }
                // A count change is written as an update of the app-less row. The row also carries
                // the metric's current count.
                PropertyChangeItem tmpPropertyChangeItem =
                        new PropertyChangeItem(objectId, "count", oldValue, newValue);
                pmChangeRecord.addUpdate(toMetricPm(objectId, metric, null), tmpPropertyChangeItem);
                break;
            case "appSet":
                if (isDelete(objectId, metric, pmChangeRecord)) {
                    return;
                }
                Assert.isTrue(oldValue instanceof Set, "appSet type invalidate.class={}", oldValue.getClass()
                        .getName());
                Assert.isTrue(newValue instanceof Set, "appSet type invalidate.class={}", oldValue.getClass()
                        .getName());
                Set<String> oldApps = (Set<String>) oldValue;
                Set<String> tmpOldApps = new HashSet<String>(oldApps);
                Set<String> newApps = new HashSet<String>((Set<String>) newValue);
                // If every app was removed, the last removed app in iteration order becomes an
                // update of "app" to null on the app-less row, so one row survives carrying the
                // count. The rest are deleted. Example: old {a,b} and new {} delete one app and
                // turn the other into the null-app row. i only advances when the new set is empty.
                tmpOldApps.removeAll(newApps);
                int i = 0;
                for (String tmpOldApp : tmpOldApps) {
                    if (AnlyCollectionUtils.isEmpty(newApps) && (tmpOldApps.size() - 1) == i++) {
                        tmpPropertyChangeItem =
                                new PropertyChangeItem(objectId, "app", tmpOldApp, null);
                        pmChangeRecord.addUpdate(toMetricPm(objectId, metric, null), tmpPropertyChangeItem);
                    } else {
                        pmChangeRecord.addDelete(toMetricPm(objectId, metric, tmpOldApp));
                    }
                }
                newApps.removeAll(oldApps);
                // If the old set was empty and the count is positive, an app-less row already
                // exists. The first new app then becomes an update of "app" from null on that row,
                // and the others become creates. Example: old {}, new {x,y}, count 2 updates one
                // app and creates the other.
                boolean first = true;
                boolean oldAppsEmpty = oldApps.isEmpty();
                for (String newApp : newApps) {
                    if (oldAppsEmpty && first && metric.getCount() > 0) {
                        tmpPropertyChangeItem =
                                new PropertyChangeItem(objectId, "app", null, newApp);
                        pmChangeRecord.addUpdate(toMetricPm(objectId, metric, newApp), tmpPropertyChangeItem);
                        first = false;
                    } else {
                        first = false;
                        pmChangeRecord.addCreate(toMetricPm(objectId, metric, newApp));
                    }
                }
                break;
            default:
                LOGGER.error("metric propertyName invalid. propertyName={}, {}", propertyName, metric);
                break;
        }

    }

    /**
     * Not a pure check: when the command has no apps, it adds an app-less delete row before
     * returning true.
     */
    private boolean isDelete(String objectId, Command command, PmChangeRecord pmChangeRecord) {
        if (AnlyCollectionUtils.isEmpty(command.getAppSet())) {
            pmChangeRecord.addDelete(toCommandPm(objectId, command, null));
            return true;
        }
        return false;
    }

    /**
     * Also writes: a metric with a count of zero or less and no apps gets an app-less delete row,
     * and the method returns true.
     */
    private boolean isDelete(String objectId, Metric metric, PmChangeRecord pmChangeRecord) {
        if (metric.getCount() <= 0 && AnlyCollectionUtils.isEmpty(metric.getAppSet())) {
            pmChangeRecord.addDelete(toMetricPm(objectId, metric, null));
            return true;
        }
        return false;

    }

    /**
     * Each property's old value comes from the first recorded change. Its new value comes from the
     * latest change, or from the first change when only one was recorded. Example: appSet
     * {a}→{a,b}, then {a,b}→{b}, is exported as {a}→{b}.
     */
    private void initUpdateCommands(PmChangeRecord pmChangeRecord) {
        for (Entry<String, Map<Command, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>>>
                updateCommandEntry : updateCommands.entrySet()) {
            String objectId = updateCommandEntry.getKey();
            Map<Command, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>> commands =
                    updateCommandEntry.getValue();
            for (Entry<Command, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>> commandEntry :
                    commands.entrySet()) {
                Command command = commandEntry.getKey();
                Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>> propertyChangeItems =
                        commandEntry.getValue();
                for (Entry<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>> propertyChangeItemEntry :
                        propertyChangeItems.entrySet()) {
                    Pair<PropertyChangeItem, PropertyChangeItem> oldLatestPropertyChangeItemPair =
                            propertyChangeItemEntry.getValue();
                    PropertyChangeItem oldPropertyChangeItem = oldLatestPropertyChangeItemPair.first();
                    String propertyName = oldPropertyChangeItem.getPropertyName();
                    PropertyChangeItem latestPropertyChangeItem = oldLatestPropertyChangeItemPair.second();
                    Object oldValue = oldPropertyChangeItem.getOldValue();
                    Object newValue = oldPropertyChangeItem.getNewValue();
                    if (null != latestPropertyChangeItem) {
                        newValue = latestPropertyChangeItem.getNewValue();
                    }
                    initUpdateCommand(propertyName, oldValue, newValue, objectId, command, pmChangeRecord);
                }
            }
        }
    }

    /**
     * Each stored pair is exported through the same create, update and delete logic as created
     * configs.
     */
    private void initUpdateConfigs(PmChangeRecord pmChangeRecord) {
        for (Entry<String, Map<Config, Pair<Config, Config>>> updateConfigEntry : updateConfigs.entrySet()) {
            String objectId = updateConfigEntry.getKey();
            Map<Config, Pair<Config, Config>> configs = updateConfigEntry.getValue();
            for (Entry<Config, Pair<Config, Config>> configEntry : configs.entrySet()) {
                Pair<Config, Config> configPair = configEntry.getValue();
                Config oldValue = configPair.first();
                Config newValue = configPair.second();

                initUpdateConfig(oldValue, newValue, objectId, pmChangeRecord);
            }
        }

    }

    /**
     * Merges first and latest changes like initUpdateCommands, then applies the metric rules per
     * property.
     */
    private void initUpdateMetrics(PmChangeRecord pmChangeRecord) {
        for (Entry<String, Map<Metric, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>>>
                updateMetricEntry : updateMetrics.entrySet()) {
            String objectId = updateMetricEntry.getKey();
            Map<Metric, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>> metrics =
                    updateMetricEntry.getValue();
            for (Entry<Metric, Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>>> metricEntry :
                    metrics.entrySet()) {
                Metric metric = metricEntry.getKey();
                Map<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>> propertyChangeItems =
                        metricEntry.getValue();
                for (Entry<PropertyChangeItem, Pair<PropertyChangeItem, PropertyChangeItem>> propertyChangeItem :
                        propertyChangeItems.entrySet()) {
                    Pair<PropertyChangeItem, PropertyChangeItem> oldLatestPropertyChangeItemPair =
                            propertyChangeItem.getValue();
                    PropertyChangeItem oldPropertyChangeItem = oldLatestPropertyChangeItemPair.first();
                    String propertyName = oldPropertyChangeItem.getPropertyName();
                    PropertyChangeItem latestPropertyChangeItem = oldLatestPropertyChangeItemPair.second();
                    Object oldValue = oldPropertyChangeItem.getOldValue();
                    Object newValue = oldPropertyChangeItem.getNewValue();
                    if (null != latestPropertyChangeItem) {
                        newValue = latestPropertyChangeItem.getNewValue();
                    }
                    initUpdateMetric(propertyName, oldValue, newValue, objectId, metric, pmChangeRecord);
                }
            }
        }
    }

    /**
     * Matching uses Metric equality within the same owner id only.
     */
    private boolean isCreated(String objectId, Metric metric) {

        Map<Metric, Metric> metrics = createMetrics.get(objectId);
        if (null == metrics) {
            return false;
        }

        return metrics.containsKey(metric);
    }

    /**
     * Matching uses Command equality within the same owner id only.
     */
    private boolean isCreated(String objectId, Command command) {
        Map<Command, Command> commands = createCommands.get(objectId);
        if (null == commands) {
            return false;
        }

        return commands.containsKey(command);
    }

    /**
     * Param is read when the row is built. A null app marks the command's app-less row.
     */
    private CommandPm toCommandPm(String objectId, Command command, String app) {
        CommandPm commandPm = new CommandPm();
        commandPm.setObjectId(objectId);
        commandPm.setSolution(solution);
        commandPm.setCommandId(command.getCommandId());
        commandPm.setApp(app);
        commandPm.setParam(command.getParam());
        return commandPm;
    }

    private ConfigPm toConfigPm(String objectId, Config config, List<ConfigPropertyChangeItem>
        configPropertyChangeItem) {

        // Config rows carry the object id, name and change items, but not the solution.
        ConfigPm configPm = new ConfigPm(config.getName(), configPropertyChangeItem);
        configPm.setObjectId(objectId);
        return configPm;
    }

    private ConfigPm toConfigMemberPm(String objectId, ConfigMembers configMember, List<ConfigPropertyChangeItem>
            configPropertyChangeItem) {

        ConfigPm configMemberPm = new ConfigPm(configMember.getName(), configPropertyChangeItem);
        configMemberPm.setObjectId(objectId);
        return configMemberPm;
    }

    /**
     * Period and count are read when the row is built, so every row reflects the metric's state at
     * export time.
     */
    private MetricPm toMetricPm(String objectId, Metric metric, String app) {
        MetricPm metricPm = new MetricPm();
        metricPm.setObjectId(objectId);
        metricPm.setSolution(solution);
        metricPm.setMetricId(metric.getMetricId());
        metricPm.setPeriod(metric.getPeriod());
        metricPm.setCount(metric.getCount());
        metricPm.setApp(app);
        return metricPm;
    }

}
