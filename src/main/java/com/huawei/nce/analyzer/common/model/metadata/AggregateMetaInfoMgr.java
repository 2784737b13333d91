/*
 * Indexes aggregate metadata from the scanner bean so callers can look up an aggregate, an
 * entity's metadata or its parent type, by class or by resource type name in any letter case. At
 * startup, init first enriches each EntityMetaInfo with type-identifying property names and
 * per-solution property templates taken from the TypeFactory's object types. It then builds the
 * two lookup maps and passes the entity metadata of table-creating aggregates to the change
 * publisher. The maps are filled only in init and are only read by the lookup methods afterwards.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.template.ContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyTmpl;
import com.huawei.nce.analyzer.common.model.type.TypeFactory;
import com.huawei.nce.analyzer.common.model.type.parser.TmplParserFactory;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * Forces the scanner and template parser factory beans to be created first, because init reads the
 * scanner's aggregates as soon as injection finishes.
 */
@DependsOn({"aggregateMetaInfoScanner", "tmplParserFactory"})
@Component("aggregateMetaInfoMgr")
public class AggregateMetaInfoMgr {

    private static final Logger LOGGER = LoggerFactory.getLogger(AggregateMetaInfoMgr.class);

    // Maps each entity class listed by any aggregate (root, member or subtype) to the aggregate
    // that owns it.
    private final Map<Class<?>, AggregateMetaInfo> objectType2AggregateMetaInfos = new HashMap<>();
    private final TypeFactory typeFactory = TypeFactory.instance();
    // Keys are resource type names after upperCaseDefault, and name lookups apply the same
    // conversion, so "port" and "Port" reach the same key.
    private final Map<String, Class<?>> upperObjectName2ObjectTypes = new HashMap<>();

    protected TmplParserFactory tmplParserFactory;

    private EntityMetaInfoChangePublisher entityMetaInfoChangePublisher;
    private AggregateMetaInfoScanner entityScanner;

    // Delegates to the scanner; the map is the scanner's own result and is not built here.
    public Map<Class<?>, ValueObjectMetaInfo> getTotalClazz2ValueObjectMetaInfos() {
        return entityScanner.getTotalClazz2ValueObjectMetaInfos();
    }

    public AggregateMetaInfo getAggregateMetaInfo(Class<?> objectType) {
        return objectType2AggregateMetaInfos.get(objectType);
    }

    // Null or empty names return null; an unknown name yields a null class, and HashMap.get(null)
    // then returns null instead of throwing.
    public AggregateMetaInfo getAggregateMetaInfo(String objectSimpleName) {
        if (AnlyStringUtils.isEmpty(objectSimpleName)) {
            return null;
        }

        Class<?> objectType = upperObjectName2ObjectTypes.get(AnlyStringUtils.upperCaseDefault(objectSimpleName));
        return getAggregateMetaInfo(objectType);
    }

    // Resolves the owning aggregate first, then asks it for this class's entry; null when no
    // indexed aggregate lists the class.
    public EntityMetaInfo getEntityMetaInfo(Class<?> objectType) {
        AggregateMetaInfo aggregateMetaInfo = getAggregateMetaInfo(objectType);

        if (null == aggregateMetaInfo) {
            return null;
        }

        return aggregateMetaInfo.getEntityMetaInfo(objectType);
    }

    // An unknown class maps to itself; for a known class the answer is whatever its EntityMetaInfo
    // records as parent type.
    public Class<?> getParentType(Class<?> objectType) {
        EntityMetaInfo entityMetaInfo = getEntityMetaInfo(objectType);
        if (null == entityMetaInfo) {
            return objectType;
        }

        return entityMetaInfo.getParentType();
    }

    // String form of the lookup: an unknown name comes back unchanged, otherwise the parent class
    // is turned back into a resource type name through EntityHelper.
    public String getParentType(String resType) {
        EntityMetaInfo entityMetaInfo = getEntityMetaInfo(resType);
        if (null == entityMetaInfo) {
            return resType;
        }

        Class<?> parentType = entityMetaInfo.getParentType();
        return EntityHelper.getResourceType(parentType);
    }

    public EntityMetaInfo getEntityMetaInfo(String objectSimpleName) {
        if (AnlyStringUtils.isEmpty(objectSimpleName)) {
            return null;
        }

        Class<?> objectType = upperObjectName2ObjectTypes.get(AnlyStringUtils.upperCaseDefault(objectSimpleName));
        return getEntityMetaInfo(objectType);
    }

    // Runs once after setter injection. Property enrichment comes first and publishing comes last,
    // so the published metadata already carries type-ID names and extended properties and both
    // maps are complete.
    @PostConstruct
    public void init() throws IOException, ClassNotFoundException {
        List<AggregateMetaInfo> aggregateMetaInfos = entityScanner.getAggregateMetaInfos();
        initPropertyByType(aggregateMetaInfos);
        for (AggregateMetaInfo aggregateMetaInfo : aggregateMetaInfos) {
            LOGGER.warn("init aggregateMetaInfo.getAggregateRootMetaInfo().getObjectType() {}", aggregateMetaInfo.getAggregateRootMetaInfo().getObjectType());
            Collection<Class<?>> entityObjectTypes = aggregateMetaInfo.getAllEntityObjectTypes();

            for (Class<?> entityObjectType : entityObjectTypes) {

                // A class already indexed by an earlier aggregate is remapped to the current one.
                // The last aggregate that lists it wins.
                AggregateMetaInfo oldAggregateMetaInfo = objectType2AggregateMetaInfos.get(entityObjectType);
                if (oldAggregateMetaInfo != null) {
                    objectType2AggregateMetaInfos.put(entityObjectType, aggregateMetaInfo);
                    String resourceType = EntityHelper.getResourceType(entityObjectType);
                    upperObjectName2ObjectTypes.put(AnlyStringUtils.upperCaseDefault(resourceType), entityObjectType);
                } else {
                    LOGGER.warn("init entityObjectType.name {}", entityObjectType.getName());
                    // A class seen for the first time is indexed under this aggregate, whether it
                    // is the root, a subtype of it or a member entity (and its subtypes).
                    objectType2AggregateMetaInfos.put(entityObjectType, aggregateMetaInfo);
                    // The name key is derived from the class's resource type, so if two classes
                    // share a resource type only the one processed last stays in the name map.
                    String resourceType = EntityHelper.getResourceType(entityObjectType);
                    upperObjectName2ObjectTypes.put(AnlyStringUtils.upperCaseDefault(resourceType), entityObjectType);
                }
            }
        }

        entityMetaInfoChangePublisher.publishEntityMetaInfos(getChangedEntityMetaInfos(aggregateMetaInfos));
    }

    @Autowired
    public void setEntityMetaInfoChangePublisher(EntityMetaInfoChangePublisher entityMetaInfoChangePublisher) {
        this.entityMetaInfoChangePublisher = entityMetaInfoChangePublisher;
    }

    @Autowired
    public void setEntityScanner(AggregateMetaInfoScanner entityScanner) {
        this.entityScanner = entityScanner;
    }

    @Autowired
    public void setTmplParserFactory(TmplParserFactory tmplParserFactory) {
        this.tmplParserFactory = tmplParserFactory;
    }

    // Aggregates whose root entity annotation has createTable off are skipped entirely. For the
    // rest, all entity metadata is added, and a root whose class name contains "AggregateLink" is
    // also added on its own, ahead of the others.
    private List<EntityMetaInfo> getChangedEntityMetaInfos(List<AggregateMetaInfo> aggregateMetaInfos) {
        LOGGER.warn("getChangedEntityMetaInfos aggregateMetaInfos.size: {}", aggregateMetaInfos.size());
        List<EntityMetaInfo> changeEntityMetaInfos = new ArrayList<>();
        for (AggregateMetaInfo aggregateMetaInfo : aggregateMetaInfos) {
            if (!aggregateMetaInfo.getAggregateRootMetaInfo().getEntityAnnotation().isCreateTable()) {
                continue;
            }
            LOGGER.warn("aggregateMetaInfo.getAggregateRootMetaInfo().getObjectType() {}", aggregateMetaInfo.getAggregateRootMetaInfo().getObjectType());
            if (aggregateMetaInfo.getAggregateRootMetaInfo().getObjectType().getName().contains("AggregateLink")) {
                changeEntityMetaInfos.add(aggregateMetaInfo.getAggregateRootMetaInfo());
            }
            changeEntityMetaInfos.addAll(aggregateMetaInfo.getAllEntityMetaInfos());
        }
        LOGGER.warn("changeEntityMetaInfos.size: {}", changeEntityMetaInfos.size());
        return changeEntityMetaInfos;
    }

    // Builds a map of class to solution to property templates. Only PropertyContainerTmpl
    // containers with at least one template contribute, and a null clz or a null solution fails
    // the Assert. Types sharing a clz, or containers sharing a solution, merge into one set: two
    // containers for Port under solution "s1" holding templates {a, b} and {c} give Port -> s1 ->
    // {a, b, c}.
    private <T extends ObjectType> Map<Class<?>, Map<String /*solution*/, Set<PropertyTmpl>>> groupPropertyTmplByObjectType(
            Collection<T> types) {
        if (CollectionUtils.isEmpty(types)) {
            // Returns the immutable empty map; the caller only reads from it.
            return Collections.emptyMap();
        }

        Map<Class<?>, Map<String /*solution*/, Set<PropertyTmpl>>> objectType2PropertyInfos = new HashMap<>();

        for (T type : types) {
            Class<? extends Measurable> objectType = type.getClz();
            Assert.notNull(objectType, "ObjectType clz is null. type={}", type.getClass().getName());

            Map<String, ContainerTmpl> containerTmpls = type.getContainerTmpls();
            if (AnlyMapUtils.isEmpty(containerTmpls)) {
                continue;
            }

            for (Map.Entry<String, ContainerTmpl> containerTmplEntry : containerTmpls.entrySet()) {
                ContainerTmpl tmpContainerTmpl = containerTmplEntry.getValue();
                if (!(tmpContainerTmpl instanceof PropertyContainerTmpl)) {
                    continue;
                }

                PropertyContainerTmpl tmpPropertyContainerTmpl = (PropertyContainerTmpl) tmpContainerTmpl;
                String solution = tmpPropertyContainerTmpl.getSolution();
                Assert.notNull(solution, "solution is null. type={}, clz={}", type.getClass(), objectType);

                Map<String, PropertyTmpl> name2PropertyTmpls = tmpPropertyContainerTmpl.getPropertyTmpls();
                if (AnlyMapUtils.isEmpty(name2PropertyTmpls)) {
                    continue;
                }

                // The inner map and set are created lazily, so a class becomes a key only once it
                // has a non-empty template map.
                Map<String /*solution*/, Set<PropertyTmpl>> solution2PropertyTmpls =
                        AnlyMapUtils.getValueMapAndCreateIfAbsent(objectType2PropertyInfos, objectType);
                Set<PropertyTmpl> propertyTmpls = AnlyMapUtils.getValueSetAndCreateIfAbsent(
                        solution2PropertyTmpls, solution);
                propertyTmpls.addAll(name2PropertyTmpls.values());
            }
        }

        return objectType2PropertyInfos;
    }

    // Attaches each entity's per-solution templates. The match is by exact class, so a subtype
    // does not pick up its supertype's templates here, and classes without templates are logged
    // and left unchanged.
    private void initExProperties(Collection<ObjectType> allTypes,
                                  Map<Class<?>, EntityMetaInfo> objectType2EntityMetaInfos) {
        Map<Class<?>, Map<String /*solution*/, Set<PropertyTmpl>>> objectType2PropertyInfos =
                groupPropertyTmplByObjectType(allTypes);
        for (Map.Entry<Class<?>, EntityMetaInfo> objectType2EntityMetaInfoEntry : objectType2EntityMetaInfos.entrySet()) {
            Class<?> objectType = objectType2EntityMetaInfoEntry.getKey();
            EntityMetaInfo entityMetaInfo = objectType2EntityMetaInfoEntry.getValue();

            Map<String /*solution*/, Set<PropertyTmpl>> solution2PropertyTmpls = objectType2PropertyInfos.get(objectType);
            if (AnlyMapUtils.isEmpty(solution2PropertyTmpls)) {
                LOGGER.warn("PropertyTmpl is empty. objectType={}", objectType);
                continue;
            }
            entityMetaInfo.addExProperties(solution2PropertyTmpls);
        }
    }

    // Gives each entity the property names that identify its type, with names from all object
    // types sharing a clz combined into one set. An entity with no names of its own takes them
    // from the first child type, in getChildrenTypes order, that has some. If none has any, an
    // error is logged and the entity gets nothing.
    private void initPropertyByKeyPropertyNames4TypeID(
            Collection<ObjectType> allTypes,
            Map<Class<?>, EntityMetaInfo> objectType2EntityMetaInfos) {

        Map<Class<?>, Set<String>> objectType2TypePropertyNames = new HashMap<>();
        for (ObjectType type : allTypes) {
            Class<? extends Measurable> objectType = type.getClz();
            List<String> typePropertyNames = type.getTypePropertyNames();
            if (!CollectionUtils.isEmpty(typePropertyNames)) {
                Set<String> oldTypePropertyNames = AnlyMapUtils.getValueSetAndCreateIfAbsent(
                        objectType2TypePropertyNames, objectType);
                oldTypePropertyNames.addAll(typePropertyNames);
            }
        }

        for (Map.Entry<Class<?>, EntityMetaInfo> objectType2EntityMetaInfoEntry : objectType2EntityMetaInfos.entrySet()) {
            Class<?> objectType = objectType2EntityMetaInfoEntry.getKey();
            EntityMetaInfo entityMetaInfo = objectType2EntityMetaInfoEntry.getValue();

            Set<String> typePropertyNames = objectType2TypePropertyNames.get(objectType);
            if (null != typePropertyNames) {
                entityMetaInfo.addTypePropertyMetaInfos(typePropertyNames);
                continue;
            }

            boolean find = false;
            Collection<Class<?>> childrenTypes = entityMetaInfo.getChildrenTypes();
            for (Class<?> childType : childrenTypes) {
                Set<String> tmpKeyPropertyNames4TypeID = objectType2TypePropertyNames.get(childType);
                if (null != tmpKeyPropertyNames4TypeID) {
                    entityMetaInfo.addTypePropertyMetaInfos(tmpKeyPropertyNames4TypeID);
                    find = true;
                    break;
                }
            }

            if (!find) {
                LOGGER.error("can't find objectType's keyPropertyNames4TypeID. objectType={}", objectType);
            }
        }
    }

    // Keys every entity's metadata by class across all aggregates; a class listed by several
    // aggregates keeps the metadata of the last one. Type-ID names are assigned before extended
    // properties.
    private void initPropertyByType(List<AggregateMetaInfo> aggregateMetaInfos) {
        Map<Class<?>, EntityMetaInfo> objectType2EntityMetaInfos = new HashMap<>();

        for (AggregateMetaInfo aggregateMetaInfo : aggregateMetaInfos) {
            Collection<EntityMetaInfo> allEntityMetaInfos = aggregateMetaInfo.getAllEntityMetaInfos();
            for (EntityMetaInfo entityMetaInfo : allEntityMetaInfos) {
                objectType2EntityMetaInfos.put(entityMetaInfo.getObjectType(), entityMetaInfo);
            }
        }

        Collection<ObjectType> allTypes = typeFactory.getAllObjectTypes();
        initPropertyByKeyPropertyNames4TypeID(allTypes, objectType2EntityMetaInfos);
        initExProperties(allTypes, objectType2EntityMetaInfos);
    }
}
