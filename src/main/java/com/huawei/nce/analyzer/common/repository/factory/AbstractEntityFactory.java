/*
 * Turns the persisted property rows of an EntityPmContext into entities in two phases. build asks
 * the subclass to create each entity, then fills its class properties, per-solution extension
 * properties and value objects. postInit then indexes the whole batch by id and attaches metrics,
 * commands, cross-aggregate relation ids and configs from the context's other collections. Configs
 * are built by reflection: each @Config class is instantiated through a String constructor, filled
 * from row maps, and given the member configs whose parentId matches its id. The meta info manager
 * must be injected before build, because property and relation setup look up meta info through it.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.config.ConfigMembers;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ConfigPropertyInfo;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.common.repository.pm.EntityPmContext;
import com.huawei.nce.analyzer.common.repository.pm.MetricPm;
import com.huawei.nce.analyzer.common.repository.pm.RelationPm;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.ApplicationAssert;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ReflectionUtils;

/**
 * Base factory that builds entities together with their properties, metrics, commands, relations and configs.
 */
public abstract class AbstractEntityFactory<EntityType extends Measurable, ParentType extends Measurable>
    extends AbstractObjectFactory<EntityType, Measurable, EntityPmContext>
    implements IEntityFactory<EntityType, Measurable> {
    /**
     * Class-level logger used only when meta info is missing; every other error path here logs
     * through the inherited per-instance logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractEntityFactory.class);

    /**
     * Injected through the setter below and queried by an entity's runtime class, so a subclass
     * instance gets the meta info registered for its own class rather than the context's.
     */
    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    @Autowired
    public void setAggregateMetaInfoMgr(AggregateMetaInfoMgr aggregateMetaInfoMgr) {
        this.aggregateMetaInfoMgr = aggregateMetaInfoMgr;
    }

    /**
     * Builds entities from the persisted property rows of the context.
     * 
     * @param entityPmContext
     * @return
     * @throws AnlyServiceException
     */

    @Override
    @SuppressWarnings("unchecked")
    public List<EntityType> build(EntityPmContext entityPmContext) throws AnlyServiceException {

        // This build needs no parent objects, unlike the inherited build, and drops rows for which
        // createObject returns null instead of adding them.
        Assert.notNull(entityPmContext, "entityPmContext is null.");
        List<Map<String, Object>> propertyKeyValues = entityPmContext.getPropertyKeyValues();
        // An empty or null row list returns an immutable empty list before solution and meta info
        // are checked, so an empty context passes even without them.
        if (CollectionUtils.isEmpty(propertyKeyValues)) {
            return Collections.emptyList();
        }

        String solution = entityPmContext.getSolution();
        EntityMetaInfo entityMetaInfo = entityPmContext.getObjectMetaInfo();
        Assert.notNull(solution, "solution is null.");
        Assert.notNull(entityMetaInfo, "entityMetaInfo is null.");

        List<EntityType> entities = new ArrayList<>();
        for (Map<String, Object> propertyKeyValue : propertyKeyValues) {
            EntityType entity = createObject(propertyKeyValue, entityMetaInfo);
            // A null entity is neither initialized nor added, so it can never be the target of a
            // metric, command, relation or config row.
            if (Objects.isNull(entity)) {
                continue;
            }
            initProperties(entity, propertyKeyValue, entityPmContext);
            entities.add(entity);
        }

        // Runs once after every row is built, because metrics, commands, relations and configs are
        // matched by object id against the whole batch.
        postInit(entities, entityPmContext);
        return entities;
    }

    /**
     * create Object without parent objects
     * 
     * @param propertyKeyValue
     * @param entityMetaInfo
     * @return
     * @throws AnlyServiceException
     */
    protected abstract EntityType createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo)
        throws AnlyServiceException;

    /**
     * create Object with the parent objects grouped by id
     * 
     * @param propertyKeyValue
     * @param entityMetaInfo
     * @param id2ParentObjects
     * @return
     * @throws AnlyServiceException
     */
    protected abstract EntityType createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo,
        Map<String, Measurable> id2ParentObjects) throws AnlyServiceException;

    /**
     * Bridges the generic signature to the entity overload by unwrapping the context's entity meta
     * info; this is the path the inherited parent-based build uses.
     */
    @Override
    protected EntityType createObject(Map<String, Object> propertyKeyValue, EntityPmContext objectPmContext,
        Map<String, Measurable> id2ParentObjects) throws AnlyServiceException {
        return createObject(propertyKeyValue, objectPmContext.getObjectMetaInfo(), id2ParentObjects);
    }

    protected abstract Object createValueObject(Map<String, Object> propertyKeyValue,
        ValueObjectMetaInfo valueObjectMetaInfo);

    @Override
    protected Map<String, Measurable> groupParentObjectById(List<Measurable> parentObjects)
        throws AnlyServiceException {
        // Null parents are skipped, and when two parents share an id the later one replaces the
        // earlier in the map.
        Map<String, Measurable> id2Entities = new HashMap<String, Measurable>();
        for (Measurable parentObject : parentObjects) {
            if (null == parentObject) {
                continue;
            }
            id2Entities.put(parentObject.getId(), parentObject);
        }
        return id2Entities;
    }

    /**
     * initProperties
     * 
     * @param entity
     * @param propertyKeyValue
     * @param entityPmContext
     *            entityPmContext
     */
    @Override
    protected void initProperties(EntityType entity, Map<String, Object> propertyKeyValue,
        EntityPmContext entityPmContext) throws AnlyServiceException {

        // Meta info comes from the entity's runtime class, not from the context; if none is
        // registered the entity keeps only what createObject set, and it is still added to the
        // result.
        EntityMetaInfo detailEntityMetaInfo = aggregateMetaInfoMgr.getEntityMetaInfo(entity.getClass());
        if (detailEntityMetaInfo == null) {
            LOGGER.error("detailEntityMetaInfo is null.{}", entity.getClass().getName());
            return;
        }
        // Class properties go first, then the extension properties for the context's solution,
        // then value objects, all read from the same row map.
        initClassProperties(propertyKeyValue, entity, detailEntityMetaInfo);

        initExProperties(entityPmContext.getSolution(), propertyKeyValue, entity, detailEntityMetaInfo);

        initValueObjects(propertyKeyValue, entity, detailEntityMetaInfo);

    }

    /**
     * post Init: sets metrics, commands, cross-aggregate relations and configs
     *
     * @param entities
     *            entities
     * @throws AnlyServiceException
     *             AnlyServiceException
     */

    @Override
    protected void postInit(List<EntityType> entities, EntityPmContext entityPmContext) throws AnlyServiceException {

        // Built entities indexed by id; a later entity with a duplicate id replaces the earlier
        // one, so all attached data goes to the last one.
        Map<String, EntityType> id2Entitys = mapById(entities);
        initMetrics(entityPmContext.getMetricPms(), id2Entitys);
        initCommands(entityPmContext.getCommandPms(), id2Entitys);
        initCrossAggregateRelations(entityPmContext.getCrossAggregateRelations(), id2Entitys);
        // Configs are attached last, and they also need the context to resolve config class names
        // to their meta info.
        initConfigs(entityPmContext.getConfigPms(), id2Entitys, entityPmContext);

    }

    private void initCrossAggregateRelations(List<RelationPm> crossAggregateRelations,
        Map<String, EntityType> id2Entitys) throws AnlyServiceException {
        // Null or empty relation lists attach nothing.
        if (CollectionUtils.isEmpty(crossAggregateRelations)) {
            return;
        }
        for (RelationPm crossAggregateRelationPm : crossAggregateRelations) {
            String objectId = crossAggregateRelationPm.getObjectId();
            EntityType entity = id2Entitys.get(objectId);
            // A relation whose objectId matches no entity in this batch is passed to
            // ApplicationAssert with that id in the message.
            ApplicationAssert.notNull(entity, null, "get entity by id null. objectId={}", objectId);
            EntityMetaInfo entityMetaInfo = aggregateMetaInfoMgr.getEntityMetaInfo(entity.getClass());
            if (entityMetaInfo == null) {
                LOGGER.error("entityMetaInfo is null.{}", entity.getClass().getName());
                // This returns rather than continues, so none of the remaining relations in the
                // list are applied once meta info for one entity's class is missing.
                return;
            }
            Class<?> relationObjectType = crossAggregateRelationPm.getRelationObjectType();
            try {
                Method relationObjectIdSetMethod =
                    entityMetaInfo.getCrossAggregateEntityIdSetMethod(relationObjectType);
                // With no id setter registered for the related type, the relation is skipped
                // silently.
                if (null == relationObjectIdSetMethod) {
                    continue;
                }
                // Only the related object's id is stored on the entity, through the setter the
                // meta info maps to that related type.
                relationObjectIdSetMethod.invoke(entity, crossAggregateRelationPm.getRelationObjectId());
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchMethodError e) {
                // Reflection failures are logged, and the loop goes on with the next relation.
                logger.error("addRelationObjectId ex. relationObjectType={}, entityObjectType={}.", relationObjectType,
                    entityMetaInfo.getObjectType(), e);
            }

        }

    }

    /**
     * initExProperties
     * 
     * @param solution
     *            solution
     * @param propertyKeyValue
     *            propertyKeyValue
     * @param entity
     *            entity
     * @param entityMetaInfo
     *            entityMetaInfo
     */
    protected void initExProperties(String solution, Map<String, Object> propertyKeyValue, EntityType entity,
        EntityMetaInfo entityMetaInfo) {
        // Extension property names depend on the solution. Each one is read from the row at the
        // converted column name after PropertyUtil.getLowerName, so it matches the row keys. A
        // missing column gives null, and null is still passed to createProperty.
        Collection<String> exPropertyNames = entityMetaInfo.getExPropertyNames(solution);
        for (String exPropertyName : exPropertyNames) {
            String columnName = PropertyUtil.getLowerName(tableInfoConverter.toColumnName(solution, exPropertyName));
            entity.createProperty(solution, exPropertyName, propertyKeyValue.get(columnName));
        }

    }

    private void initMetrics(List<MetricPm> metricPms, Map<String, EntityType> id2Entitys) throws AnlyServiceException {
        // Nothing is attached when either the batch or the metric list is empty.
        if (AnlyMapUtils.isEmpty(id2Entitys) || CollectionUtils.isEmpty(metricPms)) {
            return;
        }

        for (MetricPm metricPm : metricPms) {
            String objectId = metricPm.getObjectId();
            EntityType entity = id2Entitys.get(objectId);
            // Each metric row must name an id that exists in this batch.
            ApplicationAssert.notNull(entity, null, "entity is null. {}", metricPm);

            // A null metric means the entity does not support that metric id; it is logged and
            // skipped.
            Metric metric = entity.createMetric(metricPm.getSolution(), metricPm.getMetricId(), metricPm.getPeriod());
            if (null == metric) {
                logger.error("create metric null, may not support. entityClass={}, metricPm={}", entity.getClass(),
                    metricPm);
                continue;
            }
            metric.setCount(metricPm.getCount());
            String app = metricPm.getApp();
            // The app is added to the metric's app set only when the row carries one.
            if (null != app) {
                metric.getAppSet().add(app);
            }
        }
    }

    private void initCommands(List<CommandPm> commandPms, Map<String, EntityType> id2Entitys)
        throws AnlyServiceException {
        // Same matching as metrics: every command row must name an entity id in this batch, and a
        // null command means unsupported and is skipped.
        if (AnlyMapUtils.isEmpty(id2Entitys) || CollectionUtils.isEmpty(commandPms)) {
            return;
        }

        for (CommandPm commandPm : commandPms) {
            String objectId = commandPm.getObjectId();
            EntityType entity = id2Entitys.get(objectId);
            ApplicationAssert.notNull(entity, null, "entity is null. {}", commandPm);

            Command command = entity.createCommand(commandPm.getSolution(), commandPm.getCommandId(),
                commandPm.getParam());
            if (null == command) {
                logger.error("create command null, may not support. entityClass={}, commandPm={}", entity.getClass(),
                    commandPm);
                continue;
            }
            String app = commandPm.getApp();
            // A command row adds its app to the command's app set only when present; commands
            // carry no count.
            if (null != app) {
                command.getAppSet().add(app);
            }
        }
    }

    private Map<String, EntityType> mapById(List<EntityType> entities) {
        Map<String, EntityType> id2Entitys = new HashMap<>();
        for (EntityType entity : entities) {
            id2Entitys.put(entity.getId(), entity);
        }
        return id2Entitys;
    }

    private void initConfigs(Map<String, List<Map<String, Object>>> configPms, Map<String, EntityType> id2Entitys,
        EntityPmContext entityPmContext) {
        if (AnlyMapUtils.isEmpty(id2Entitys) || MapUtils.isEmpty(configPms)) {
            return;
        }
        for (Map.Entry<String, List<Map<String, Object>>> entrySet : configPms.entrySet()) {
            List<Map<String, Object>> configPm = entrySet.getValue();
            ConfigMetaInfo configMetaInfo = findConfigMetaInfo(entityPmContext, entrySet.getKey());
            if (null == configMetaInfo) {
                logger.error("create config error, configMetaInfo not found. ,{}", entrySet.getKey());
                continue;
            }
            // only config classes carrying the @Config annotation are built here
            if (configMetaInfo.getClazz().getAnnotation(Config.class) == null) {
                continue;
            }

            try {
                // Needs a public constructor taking the config name. If it is missing, the
                // NoSuchMethodException is caught below and that whole config class is skipped.
                Constructor<?> cons = configMetaInfo.getClazz().getConstructor(String.class);
                for (Map<String, Object> configProperties : configPm) {
                    // The row's "objectId" value picks the owning entity from this batch.
                    String objectId = (String) configProperties.get("objectId");
                    EntityType entity = id2Entitys.get(objectId);
                    com.huawei.nce.analyzer.common.model.base.config.Config config =
                        (com.huawei.nce.analyzer.common.model.base.config.Config) cons
                            .newInstance(configMetaInfo.getConfigName());
                    config.setObject(entity);
                    // Every key of the row, including objectId, is treated as a config property
                    // and must have a ConfigPropertyInfo.
                    buildConfigProperties(configProperties, configMetaInfo.getConfigPropertyInfos(), config);
                    for (RelationMetaInfo relationMetaInfo : configMetaInfo.getMemberRelations()) {
                        ConfigMetaInfo memberConfigInfo =
                            findConfigMetaInfo(entityPmContext, relationMetaInfo.getResType().getName());
                        if (memberConfigInfo != null) {
                            buildConfigMember(config, configPms.get(memberConfigInfo.getClazz().getName()),
                                memberConfigInfo, relationMetaInfo.getAddMethodName());
                        }
                    }
                    // Configs are added only after their members, so the entity receives a
                    // complete config.
                    entity.addConfig(config);
                }
            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                | InvocationTargetException e) {
                // Any reflection failure aborts the remaining rows of this config class only; the
                // outer loop continues with the next class.
                logger.error("create config error, may not support. ", e);
            }

        }
    }

    /**
     * Linear search that matches the fully qualified class name against the keys of the entity's
     * config meta info, returning null when none match; it runs once per group and once per member
     * relation per row.
     */
    private ConfigMetaInfo findConfigMetaInfo(EntityPmContext entityPmContext, String configClazzName) {
        for (Class<?> configMetaInfoClass : entityPmContext.getObjectMetaInfo().getConfigMetaInfos()
            .keySet()) {
            if (configMetaInfoClass.getName().equals(configClazzName)) {
                return entityPmContext.getObjectMetaInfo().getConfigMetaInfos()
                    .get(configMetaInfoClass);
            }
        }
        return null;
    }

    private void buildConfigMember(com.huawei.nce.analyzer.common.model.base.config.Config config,
        List<Map<String, Object>> memberConfigPms, ConfigMetaInfo memberConfigInfo, String addMethodName) {
        Constructor<?> cons = null;
        try {
            cons = memberConfigInfo.getClazz().getConstructor(String.class);
            for (Map<String, Object> memberConfigPm : memberConfigPms) {
                // Only member rows whose parentId equals the parent config's id are attached, so
                // that id must already be set from the parent's properties.
                if (!memberConfigPm.get("parentId").equals(config.getId())) {
                    continue;
                }
                ConfigMembers configMember = (ConfigMembers) cons.newInstance(memberConfigInfo.getConfigName());
                buildConfigProperties(memberConfigPm, memberConfigInfo.getConfigPropertyInfos(), configMember);

                Method addMethod =
                    ReflectionUtils.findMethod(config.getClass(), addMethodName, configMember.getClass());
                Assert.notNull(addMethod, "addMethod is null. objectClazz={}, addMethodName={}",
                    config.getClass().getName(), addMethodName);
                // Each matching member row creates a new member and adds it through that method,
                // so the config gets one member per matching row.
                addMethod.invoke(config, configMember);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // A failure stops the remaining member rows of this relation, but the parent config is
            // still added.
            logger.error("buildConfigMember error.", e);
        }

    }

    private void buildConfigProperties(Map<String, Object> configProperties,
        Map<String, ConfigPropertyInfo> configPropertyInfos, Object object) {
        for (Map.Entry<String, Object> entrySet : configProperties.entrySet()) {
            Object originalValue = entrySet.getValue();
            // Each value is converted to the declared type of its ConfigPropertyInfo, looked up by
            // the row key.
            Object value =
                tableInfoConverter.toPropertyValue(originalValue, configPropertyInfos.get(entrySet.getKey()).getType());
            // A null converted value leaves the property unset.
            if (null != value) {
                try {
                    AnlyObjectUtils.setPropertyValue(object, entrySet.getKey(), value);
                } catch (AnlyServiceException | IllegalArgumentException e) {
                    // A failed set is only logged as a warning, and the remaining properties are
                    // still applied.
                    logger.warn("set configPropertyValue failed ,{},value ={}", entrySet.getKey(), value);
                }
            }
        }
    }

    /**
     * Self-saved value objects are skipped. Each other one is created by the subclass from the
     * entity's row and set through the write method for the relation's field name on the meta
     * info's object type. Missing values, setters or set failures skip only that value object.
     */
    private void initValueObjects(Map<String, Object> propertyKeyValue, EntityType entity,
        EntityMetaInfo entityMetaInfo) {
        Collection<Map<RelationMetaInfo, ValueObjectMetaInfo>> relation2ValueObjectMetaInfosCollection =
            entityMetaInfo.getRelationValueObjects();
        Class<?> entityType = entityMetaInfo.getObjectType();
        for (Map<RelationMetaInfo, ValueObjectMetaInfo> relation2Values : relation2ValueObjectMetaInfosCollection) {
            for (Map.Entry<RelationMetaInfo, ValueObjectMetaInfo> relation2ValueObjectMetaInfoEntry : relation2Values
                .entrySet()) {
                ValueObjectMetaInfo valueObjectMetaInfo = relation2ValueObjectMetaInfoEntry.getValue();
                // Value objects marked self-save are not built from the entity's own row.
                if (valueObjectMetaInfo.isSelfSave()) {
                    continue;
                }

                Object createValueObject = createValueObject(propertyKeyValue, valueObjectMetaInfo);
                if (null == createValueObject) {
                    continue;
                }
                RelationMetaInfo relationMetaInfo = relation2ValueObjectMetaInfoEntry.getKey();
                Method valueObjectSetMethod = AnlyObjectUtils.getWriteMethod(entityType, relationMetaInfo.getFieldName());
                if (null == valueObjectSetMethod) {
                    continue;
                }
                try {
                    valueObjectSetMethod.invoke(entity, createValueObject);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // Set failures are logged with the meta info and relation, and the loop
                    // continues.
                    logger.error("setValueObject ex. {}, {}", entityMetaInfo, relationMetaInfo);
                }
            }
        }

    }
}
