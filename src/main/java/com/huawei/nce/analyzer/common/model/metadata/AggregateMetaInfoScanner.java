/*
 * Builds the metadata model of the domain classes found on the classpath under one fixed package:
 * configuration classes come from its cap subpackage, and entities and value objects from its base
 * subpackage. Each class file is found with a classpath-wide pattern, loaded by name, checked for
 * its annotations and turned into a meta-info object whose fields are read through the injected
 * field-reader registers. Configs are linked to their member configs first. Entities are then
 * grouped into aggregates by a breadth-first walk from each aggregate root, value objects are
 * attached beneath them, and configs are attached to the roots whose fully qualified class name
 * they list. Results live in instance maps, in static maps shared by every instance and in
 * TypeCommonCache, and the registers must be injected before init runs, which Spring setter
 * injection does ahead of @PostConstruct.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigMember;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigPropertyReaderRegister;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.EntityFieldReaderRegister;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObjectFieldReaderRegister;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 聚合信息转化器
 **/
@Component("aggregateMetaInfoScanner")
public class AggregateMetaInfoScanner {
    /**
     * Ant-style pattern matching every .class file in the scanned package directory and in all of
     * its subdirectories.
     */
    private static final String DEFAULT_RESOURCE_PATTERN = "**/*.class";
    private static final String ENTITY_BASE_PACKAGE = "com.huawei.nce.analyzer.common.model";
    private static final Logger LOGGER = LoggerFactory.getLogger(AggregateMetaInfoScanner.class);

    /**
     * Groups entity classes by resource type. The map ignores key case, so "Port" and "port" share
     * one set. scanAggregateMetaInfos hands this same instance to TypeCommonCache, so later
     * changes are visible there too.
     */
    private final Map<String, Set<Class<?>>> resourceType2SonClasses = new CaseInsensitiveMap<>();

    /**
     * Static, so it is shared by every instance and every scan. Keys are resource types
     * lower-cased with Locale.ENGLISH, and values are each entity's parent type.
     */
    private static final Map<String, Class<?>> LOWER_RESOURCE_TYPE_2_ROOT_CLASS = new HashMap<>();

    private static final Map<String, Class<?>> TYPE_ID_2_CLASSES = new HashMap<>();

    /**
     * objectClass 与 ValueObjectMetaInfo 的映射关系
     */
    private final Map<Class<?>, ValueObjectMetaInfo> totalClazz2ValueObjectMetaInfos = new HashMap<>();

    /**
     * Resolves the "classpath*:" patterns built in scanResources. These match every classpath
     * root, including jars, not just the first one found.
     */
    private final ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();

    /**
     * Reads class names from class-file bytes without loading the class. The factory caches
     * readers per resource and shares the resolver's resource loading.
     */
    private final MetadataReaderFactory metadataReaderFactory = new CachingMetadataReaderFactory(resourcePatternResolver);

    private final String resourcePattern = DEFAULT_RESOURCE_PATTERN;

    private EntityFieldReaderRegister entityFieldReaderRegister;

    private ConfigPropertyReaderRegister configPropertyReaderRegister;

    private ValueObjectFieldReaderRegister valueObjectFieldReaderRegister;

    /**
     * Cached result of the startup scan, returned by getAggregateMetaInfos.
     */
    private List<AggregateMetaInfo> aggregateMetaInfos;

    /**
     * Returns the live map, not a copy, so callers see and can change the scanner's state.
     */
    public Map<String, Set<Class<?>>> getResourceType2SonClasses() {
        return resourceType2SonClasses;
    }

    /**
     * Static accessor for the live map, which callers can use without a scanner instance once a
     * scan has filled it.
     */
    public static Map<String, Class<?>> getTypeId2Classes(){
        return TYPE_ID_2_CLASSES;
    }

    public Map<Class<?>, ValueObjectMetaInfo> getTotalClazz2ValueObjectMetaInfos() {
        return totalClazz2ValueObjectMetaInfos;
    }

    public static Map<String, Class<?>> getLowerResourceType2RootClass() {
        return LOWER_RESOURCE_TYPE_2_ROOT_CLASS;
    }

    @PostConstruct
    public void init() {
        // Runs after Spring has called the autowired setters, so the registers used by the parse
        // methods are already set.
        this.aggregateMetaInfos = scanAggregateMetaInfos(ENTITY_BASE_PACKAGE);
    }

    List<AggregateMetaInfo> scanAggregateMetaInfos(String packagePath) {
        // 获取当前模型版本
        String modelVersion = getCurrentModelConfigVersion();

        // 获取所有配置资源
        Map<String, List<ConfigMetaInfo>> configMetaInfos = new HashMap<>(16);
        // Configs are scanned and linked among themselves before the entity pass. The two sets
        // only meet later, in initConfigs, through the objectTypes keys collected here.
        Map<Class<?>, ConfigMetaInfo> totalClazz2ConfigMetaInfos = getClassConfigMetaInfoMap(packagePath, modelVersion, configMetaInfos);
        // Links each config to the member configs its relations name, for every config collected
        // above.
        this.initConfigRelations(configMetaInfos, totalClazz2ConfigMetaInfos);
        // 遍历所有资源
        Resource[] resources = this.scanResources(packagePath + ".base");
        // 记录聚合的映射关系
        List<AggregateMetaInfo> totalAggregateMetaInfos = new ArrayList<>();

        // 记录所有实体对象的映射关系
        Map<Class<?>, EntityMetaInfo> totalClazz2EntityMetaInfos = new HashMap<>();

        // Every class is tried both as an entity and as a value object. A class carrying both
        // annotations therefore lands in both maps.
        for (Resource resource : resources) {
            Class<?> clazz = this.getResourceClass(resource);

            if (clazz == null) {
                continue;
            }

            // 如果是实体
            EntityMetaInfo entityMetaInfo = this.parseEntity(clazz, modelVersion);

            // Null means the class is abstract or lacks @Entity, so it adds nothing to the entity
            // maps.
            if (null != entityMetaInfo) {
                // 保存实体信息
                totalClazz2EntityMetaInfos.put(clazz, entityMetaInfo);

                addResourceType2SonClass(entityMetaInfo);

                // 如果是聚合的根实体，则记录聚合信息
                if (entityMetaInfo.isAggregateRoot()) {
                    // Only roots start an aggregate. Member entities are attached to it later, in
                    // initRelations.
                    totalAggregateMetaInfos.add(new AggregateMetaInfo(entityMetaInfo));
                }
                addTypeIds(clazz, entityMetaInfo);
            }
            // 获取值对象信息
            ValueObjectMetaInfo valueObjectMetaInfo = this.parseObjectValue(clazz);

            // Abstract value-object classes are kept as well, unlike abstract entities. This is
            // how initValueObjects can later expand an abstract member into its concrete subtypes.
            if (null != valueObjectMetaInfo) {
                this.totalClazz2ValueObjectMetaInfos.put(clazz, valueObjectMetaInfo);
            }
        }

        // 初始化关联关系
        this.initRelations(totalAggregateMetaInfos, totalClazz2EntityMetaInfos, this.totalClazz2ValueObjectMetaInfos);

        // 初始化配置信息
        this.initConfigs(totalAggregateMetaInfos, configMetaInfos);

        // Every entity, not only roots, adds its lower-cased resource type. When several entities
        // share a resource type, the one left in the map depends on the HashMap's iteration order.
        totalClazz2EntityMetaInfos.values()
                .forEach(entityMetaInfo -> LOWER_RESOURCE_TYPE_2_ROOT_CLASS.put(entityMetaInfo.getResourceType()
                        .toLowerCase(Locale.ENGLISH), entityMetaInfo.getParentType()));

        // Publishes the case-insensitive grouping to the shared cache as the same map instance the
        // getter returns.
        TypeCommonCache.instance().setResourceType2SonClasses(this.getResourceType2SonClasses());
        return totalAggregateMetaInfos;
    }

    private void addTypeIds(Class<?> clazz, EntityMetaInfo entityMetaInfo) {
        TypeIds typeIds = clazz.getAnnotation(TypeIds.class);
        if (typeIds == null) {
            return;
        }
        Class<?> objectType = entityMetaInfo.getObjectType();
        for (String typeId : typeIds.value()) {
            TYPE_ID_2_CLASSES.put(typeId, objectType);
        }
    }

    /**
     * Scans the cap subpackage and returns each config class with its meta-info. As a side effect,
     * it fills configMetaInfos with a list per object type. A config naming two object types is
     * added to both lists as the same instance.
     */
    private Map<Class<?>, ConfigMetaInfo> getClassConfigMetaInfoMap(String packagePath, String modelVersion,
                                                                    Map<String, List<ConfigMetaInfo>> configMetaInfos) {
        Map<Class<?>, ConfigMetaInfo> totalClazz2ConfigMetaInfos = new HashMap<>();
        Resource[] configResources = this.scanResources(packagePath + ".cap");
        for (Resource resource : configResources) {
            Class<?> clazz = this.getResourceClass(resource);
            if (clazz == null) {
                continue;
            }

            ConfigMetaInfo configMetaInfo = this.parseConfig(clazz, modelVersion);
            if (configMetaInfo != null) {
                totalClazz2ConfigMetaInfos.put(clazz, configMetaInfo);
                for (String objectType : configMetaInfo.getObjectTypes()) {
                    // Creates the list on the first config for an object type and appends on later
                    // ones, so the order within each list follows resource order.
                    if (configMetaInfos.containsKey(objectType)) {
                        configMetaInfos.get(objectType)
                                .add(configMetaInfo);
                    } else {
                        List<ConfigMetaInfo> list = new ArrayList<>(10);
                        list.add(configMetaInfo);
                        configMetaInfos.put(objectType, list);
                    }
                }
            }
        }
        return totalClazz2ConfigMetaInfos;
    }

    /**
     * Adds the entity's class to the set for its resource type, creating the set on first use. The
     * case-insensitive keys merge types that differ only in case.
     */
    private void addResourceType2SonClass(EntityMetaInfo entityMetaInfo) {
        String resourceType = entityMetaInfo.getResourceType();
        if (resourceType2SonClasses.containsKey(resourceType)) {
            resourceType2SonClasses.get(resourceType)
                    .add(entityMetaInfo.getObjectType());
        } else {
            HashSet<Class<?>> value = new HashSet<>();
            value.add(entityMetaInfo.getObjectType());
            resourceType2SonClasses.put(resourceType, value);
        }
    }

    /**
     * 根据路径获取类信息
     *
     * @param resource 资源信息
     * @return 类信息
     */
    private Class<?> getResourceClass(Resource resource) {
        // Unreadable resources are skipped, so one bad entry never stops the scan.
        if (!resource.isReadable()) {
            // skip non-readable resource
            LOGGER.warn("resource is not readable, resource={}", resource.getFilename());
            return null;
        }
        Class<?> clazz;
        try {
            // The class name is read from the class-file metadata first, then loaded through this
            // class's loader, so the loaded type comes from that loader.
            MetadataReader metadataReader = this.metadataReaderFactory.getMetadataReader(resource);
            String className = metadataReader.getClassMetadata()
                    .getClassName();
            clazz = this.getClass()
                    .getClassLoader()
                    .loadClass(className);
        } catch (IOException | LinkageError | ClassNotFoundException e) {
            // IOException, ClassNotFoundException and linkage errors such as a missing dependency
            // all skip only this class, which returns null to the callers' continue.
            LOGGER.error("getAggregateMetaInfos error");
            return null;
        }
        return clazz;
    }

    /**
     * 初始化所有配置信息
     *
     * @param totalAggregateMetaInfos AggregateMetaInfos
     * @param configMetaInfos         ConfigMetaInfos
     */
    private void initConfigs(List<AggregateMetaInfo> totalAggregateMetaInfos, Map<String,
            List<ConfigMetaInfo>> configMetaInfos) {
        // A config joins an aggregate only when one of its object types equals the root's fully
        // qualified class name. For example, a root class a.b.Port matches configs listing
        // "a.b.Port", not "Port". Roots without a matching entry get no configs.
        for (AggregateMetaInfo aggregateMetaInfo : totalAggregateMetaInfos) {
            if (configMetaInfos.containsKey(aggregateMetaInfo.getAggregateRootMetaInfo()
                    .getObjectType()
                    .getName())) {
                aggregateMetaInfo.addConfigMetaInfos(configMetaInfos.get(aggregateMetaInfo.getAggregateRootMetaInfo()
                        .getObjectType()
                        .getName()));
            }
        }
    }

    /**
     * Turns a dotted package into a resource array. It returns an empty array for an empty path or
     * when resolution throws IOException, so callers can loop without null checks.
     */
    private Resource[] scanResources(String resourcePath) {
        Resource[] resources = new Resource[0];
        if (StringUtils.isEmpty(resourcePath)) {
            return resources;
        }
        String packageScanPath = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX
                + ClassUtils.convertClassNameToResourcePath(resourcePath) + "/" + DEFAULT_RESOURCE_PATTERN;
        try {
            resources = resourcePatternResolver.getResources(packageScanPath);
        } catch (IOException e) {
            // The failure is logged and the empty array from above is returned, so that package
            // contributes no classes.
            LOGGER.info("Scan Resource failed!");
        }
        return resources;
    }

    /**
     * Setter injection. The register is handed to each ValueObjectFieldCallback built in
     * parseObjectValue.
     */
    @Autowired
    public void setValueObjectFieldReaderRegister(ValueObjectFieldReaderRegister valueObjectFieldReaderRegister) {
        this.valueObjectFieldReaderRegister = valueObjectFieldReaderRegister;
    }

    /**
     * Setter injection. The register is handed to each EntityFieldCallback built in parseEntity.
     */
    @Autowired
    public void setEntityFieldReaderRegister(EntityFieldReaderRegister entityFieldReaderRegister) {
        this.entityFieldReaderRegister = entityFieldReaderRegister;
    }

    /**
     * Setter injection. The register is handed to each ConfigPropertyCallback built in
     * parseConfig.
     */
    @Autowired
    public void setConfigPropertyReaderRegister(ConfigPropertyReaderRegister configPropertyReaderRegister) {
        this.configPropertyReaderRegister = configPropertyReaderRegister;
    }

    /**
     * 初始化跨聚合实体关系
     *
     * @param entityMetaInfo                entityMetaInfo
     * @param aggregateMetaInfo             聚合对象实体
     * @param totalClazz2EntityMetaInfos    初始化完成的实体对象
     */
    private void initCrossAggregateEntities(EntityMetaInfo entityMetaInfo,
        AggregateMetaInfo aggregateMetaInfo, Map<Class<?>, EntityMetaInfo> totalClazz2EntityMetaInfos) {
        // Each key is the class of an entity that this entity refers to across an aggregate
        // boundary. That entity's meta-info is added to the current aggregate as a cross-aggregate
        // root.
        Map<Class<?>, RelationMetaInfo> crossAggregateType2Relations = entityMetaInfo.getCrossAggregateType2Relations();

        for (Map.Entry<Class<?>, RelationMetaInfo> crossAggregateType2Relation :
                crossAggregateType2Relations.entrySet()) {
            Class<?> type = crossAggregateType2Relation.getKey();
            EntityMetaInfo crossAggregateEntityMetaInfo = totalClazz2EntityMetaInfos.get(type);
            // Every cross-aggregate target type must have been scanned as a concrete @Entity under
            // the base package, or this assertion rejects it.
            Assert.notNull(crossAggregateEntityMetaInfo, "crossAggregateEntityMetaInfo should not be null. type={}",
                type);
            // 获取实体信息完成注入
            aggregateMetaInfo.addCrossAggregateRootMetaInfo(crossAggregateEntityMetaInfo);
        }
    }

    /**
     * 只检查关联是否可以关联到，而不做初始化
     *
     * @param parentEntityMetaInfo       父实体配置注入完成
     * @param totalClazz2EntityMetaInfos 初始化完成的实体对象
     * @param totalClazz2ValueObjectMetaInfos 初始化完成的值对象
     */
    private void checkMemberRelations(EntityMetaInfo parentEntityMetaInfo,
        Map<Class<?>, EntityMetaInfo> totalClazz2EntityMetaInfos, Map<Class<?>, ValueObjectMetaInfo> totalClazz2ValueObjectMetaInfos) {
        // Only logs: a member type found neither as an entity nor as a value object is reported
        // with its parent, and processing goes on.
        List<RelationMetaInfo> memberRelations = parentEntityMetaInfo.getMemberRelations();
        for (RelationMetaInfo memberRelation : memberRelations) {
            Class<?> type = memberRelation.getResType();
            EntityMetaInfo memberEntityMetaInfo = totalClazz2EntityMetaInfos.get(type);
            ValueObjectMetaInfo valueObjectMetaInfo = totalClazz2ValueObjectMetaInfos.get(type);

            if ((memberEntityMetaInfo == null) && (valueObjectMetaInfo == null)) {
                LOGGER.error("can not find ObjectMetaInfo. parentEntityMetaInfo={},{}", parentEntityMetaInfo, memberRelation);
            }
        }
    }

    /**
     * 初始化实体对象的关联关系
     *
     * @param parentEntityMetaInfo                父实体配置注入完成
     * @param aggregateMetaInfo                   聚合对象实体
     * @param totalClazz2EntityMetaInfos          初始化完成的实体对象
     * @param toHandleParentEntityMetaInfos       存放需要初始化的实体父对象
     * @param initFinishedEntityTypes             初始化完成的实体对象
     */
    private void initMemberEntities(EntityMetaInfo parentEntityMetaInfo,
        AggregateMetaInfo aggregateMetaInfo, Map<Class<?>, EntityMetaInfo> totalClazz2EntityMetaInfos,
        Queue<EntityMetaInfo> toHandleParentEntityMetaInfos,
        Map<Class<?>, Class<?>> initFinishedEntityTypes) {
        // Attaches each member entity to its parent and to the aggregate. New members are queued
        // so that initRelations walks the aggregate breadth-first, one level of members per pass.
        List<RelationMetaInfo> memberRelations = parentEntityMetaInfo.getMemberRelations();
        for (RelationMetaInfo memberRelation : memberRelations) {
            Class<?> type = memberRelation.getResType();
            EntityMetaInfo memberEntityMetaInfo = totalClazz2EntityMetaInfos.get(type);
            // 如果没有对应的实体信息或者是根实体，跳过
            if (null == memberEntityMetaInfo || memberEntityMetaInfo.isAggregateRoot()) {
                continue;
            }

            // 将实体注入父实体中
            parentEntityMetaInfo.addMember(memberRelation, memberEntityMetaInfo);

            // 保存聚合对象信息
            aggregateMetaInfo.addMemberEntityMetaInfo(memberEntityMetaInfo);

            // 如果成员实体未进行关联关系的初始化，记录到待初始化缓存中
            if (!initFinishedEntityTypes.containsKey(memberEntityMetaInfo.getObjectType())) {
                toHandleParentEntityMetaInfos.add(memberEntityMetaInfo);
            }
        }
    }

    /**
     * 初始化配置对象的关联关系
     *
     * @param parentEntityMetaInfo                父实体配置注入完成
     * @param totalClazz2EntityMetaInfos          初始化完成的实体对象
     * @param toHandleParentEntityMetaInfos       存放需要初始化的实体父对象
     * @param initFinishedEntityTypes             初始化完成的实体对象
     */
    private void initMemberConfigs(ConfigMetaInfo parentEntityMetaInfo, Map<Class<?>,
            ConfigMetaInfo> totalClazz2EntityMetaInfos, Queue<ConfigMetaInfo> toHandleParentEntityMetaInfos,
            Map<Class<?>, Class<?>> initFinishedEntityTypes) {
        // Config counterpart of initMemberEntities. It has no root check, so any config class
        // whose type appears in a member relation is attached and queued for its own members.
        List<RelationMetaInfo> memberRelations = parentEntityMetaInfo.getMemberRelations();
        for (RelationMetaInfo memberRelation : memberRelations) {
            Class<?> type = memberRelation.getResType();
            ConfigMetaInfo memberEntityMetaInfo = totalClazz2EntityMetaInfos.get(type);
            // 如果没有对应的实体信息，跳过
            if (null == memberEntityMetaInfo) {
                continue;
            }

            // 将实体注入父实体中
            parentEntityMetaInfo.addMember(memberRelation, memberEntityMetaInfo);

            // 如果成员实体未进行关联关系的初始化，记录到待初始化缓存中
            if (!initFinishedEntityTypes.containsKey(memberEntityMetaInfo.getClazz())) {
                toHandleParentEntityMetaInfos.add(memberEntityMetaInfo);
            }
        }
    }

    /**
     * 初始化值对象
     *
     * @param parentEntityMetaInfo       父实体配置注入完成
     * @param totalClazz2ValueObjectMetaInfos 初始化完成的值对象
     */
    private void initValueObjects(EntityMetaInfo parentEntityMetaInfo,
        Map<Class<?>, ValueObjectMetaInfo> totalClazz2ValueObjectMetaInfos) {
        // Attaches the value objects named by an entity's member relations. Relations whose type
        // is not a value object are skipped, because entities are handled by initMemberEntities.
        List<RelationMetaInfo> memberRelations = parentEntityMetaInfo.getMemberRelations();

        for (RelationMetaInfo memberRelation : memberRelations) {
            Class<?> type = memberRelation.getResType();
            ValueObjectMetaInfo valueObjectMetaInfo = totalClazz2ValueObjectMetaInfos.get(type);
            // 如果没有对应的值对象信息，跳过
            if (null == valueObjectMetaInfo) {
                continue;
            }

            // 非抽象类型时，直接注入
            if (!Modifier.isAbstract(type.getModifiers())) {
                // 将值对象注入父对象中
                parentEntityMetaInfo.addValueObject(memberRelation, valueObjectMetaInfo);

                // 处理成员对象
                this.initMemberValueObjects(valueObjectMetaInfo, totalClazz2ValueObjectMetaInfos);
            } else {
                // 如果对象是抽象对象，则将所有子对象添加到父对象中
                Collection<Class<?>> childrenTypes = valueObjectMetaInfo.getChildrenTypes();
                // Abstract subtypes are skipped, because their own concrete descendants are
                // expected among the children already. Each concrete child must have been scanned
                // as a value object, or the assertion rejects it.
                for (Class<?> childType : childrenTypes) {
                    if (Modifier.isAbstract(childType.getModifiers())) {
                        continue;
                    }
                    ValueObjectMetaInfo subValueObjectMetaInfo = totalClazz2ValueObjectMetaInfos.get(childType);
                    Assert.notNull(subValueObjectMetaInfo, "can not find subValueObjectMetaInfo. subClazz={}, "
                        + "type={}", childType, type);

                    parentEntityMetaInfo.addValueObject(memberRelation, subValueObjectMetaInfo);

                    // 需要使用子对象的信息重新生成关联关系
                    parentEntityMetaInfo.addMemberRelation(new RelationMetaInfo(memberRelation, childType));

                    // 处理成员对象
                    this.initMemberValueObjects(subValueObjectMetaInfo, totalClazz2ValueObjectMetaInfos);
                }
            }
        }
    }

    /**
     * 初始化值对象与子对象之间的关系
     *
     * @param parentValueObjectMetaInfo       父对象要注入的信息
     * @param totalClazz2ValueObjectMetaInfos 所有的值对象信息
     */
    private void initMemberValueObjects(ValueObjectMetaInfo parentValueObjectMetaInfo,
        Map<Class<?>, ValueObjectMetaInfo> totalClazz2ValueObjectMetaInfos) {
        // Breadth-first walk down nested value objects, starting from one value object and going
        // through every value object reachable from it.
        Queue<ValueObjectMetaInfo> valueObjectMetaInfoQueue = new LinkedList<>();
        valueObjectMetaInfoQueue.add(parentValueObjectMetaInfo);
        // The visited set compares by reference, not equals, so each meta-info instance is
        // expanded once and cyclic value-object references end the walk.
        Set<ValueObjectMetaInfo> visitedValueObjectMetaInfos = Collections.newSetFromMap(new IdentityHashMap<>());
        visitedValueObjectMetaInfos.add(parentValueObjectMetaInfo);

        // 队列不空的时候，一直向下初始化
        while (null != valueObjectMetaInfoQueue.peek()) {
            ValueObjectMetaInfo tmpParentValueObjectMetaInfo = valueObjectMetaInfoQueue.poll();

            if (null == tmpParentValueObjectMetaInfo) {
                continue;
            }

            List<RelationMetaInfo> memberRelations = tmpParentValueObjectMetaInfo.getMemberRelations();

            if (AnlyCollectionUtils.isEmpty(memberRelations)) {
                continue;
            }

            for (RelationMetaInfo memberRelation : memberRelations) {
                // 获取成员关联关系的值对象信息
                Class<?> type = memberRelation.getResType();
                ValueObjectMetaInfo valueObjectMetaInfo = totalClazz2ValueObjectMetaInfos.get(type);
                // An unresolvable member type is logged and skipped, so the rest of that value
                // object's members are still attached.
                if (null == valueObjectMetaInfo) {
                    LOGGER.error("get valueObjectMetaInfo null. type={},parentValueObjectMetaInfo={}", type, tmpParentValueObjectMetaInfo);
                    continue;
                }
                // 注入到父对象中
                tmpParentValueObjectMetaInfo.addValueObject(memberRelation, valueObjectMetaInfo);

                // 将子对象加入队列中，用于后续深入注入
                if (visitedValueObjectMetaInfos.add(valueObjectMetaInfo)) {
                    valueObjectMetaInfoQueue.add(valueObjectMetaInfo);
                }
            }
        }
    }

    /**
     * 初始化对象关联关系
     *
     * @param totalAggregateRootMetaInfos 所有根信息
     * @param totalClazz2EntityMetaInfos 所有的实体信息
     * @param totalClazz2ValueObjectMetaInfos 所有的值对象信息
     */
    private void initRelations(List<AggregateMetaInfo> totalAggregateRootMetaInfos,
        Map<Class<?>, EntityMetaInfo> totalClazz2EntityMetaInfos, Map<Class<?>, ValueObjectMetaInfo> totalClazz2ValueObjectMetaInfos) {
        // 首先初始化对象之间的父子关系
        this.initChildren(totalClazz2EntityMetaInfos);
        // Value objects get their own pass, separate from entities, so candidates are only ever
        // offered within their own kind. The children recorded here are what initValueObjects
        // reads when it expands an abstract value-object member, so this must come before the walk
        // below.
        this.initChildren(totalClazz2ValueObjectMetaInfos);

        // Each aggregate gets its own queue and finished-type map, so a member entity shared by
        // two aggregates is walked once in each.
        for (AggregateMetaInfo aggregateMetaInfo : totalAggregateRootMetaInfos) {
            EntityMetaInfo aggregateRootMetaInfo = aggregateMetaInfo.getAggregateRootMetaInfo();

            // 待初始化关联关系缓存
            Queue<EntityMetaInfo> toHandleParentEntityMetaInfos = new LinkedList<>();
            // The walk is seeded with the root alone. Members, nested members and their value
            // objects are reached level by level through the queue.
            toHandleParentEntityMetaInfos.add(aggregateRootMetaInfo);

            // 已经初始化了关联关系的类型
            Map<Class<?>, Class<?>> initFinishedEntityTypes = new HashMap<>();
            // 当等待初始化的信息不为空的时候，继续初始化关联关系
            while (null != toHandleParentEntityMetaInfos.peek()) {
                EntityMetaInfo parentEntityMetaInfo = toHandleParentEntityMetaInfos.poll();
                if (null == parentEntityMetaInfo) {
                    continue;
                }

                // 记录已经初始化好的类
                Class<?> objectClazz = parentEntityMetaInfo.getObjectType();
                // A type is recorded when it is dequeued, and initMemberEntities checks this map
                // before queuing a member again.
                initFinishedEntityTypes.put(objectClazz, objectClazz);

                // 初始化跨聚合信息
                this.initCrossAggregateEntities(parentEntityMetaInfo, aggregateMetaInfo, totalClazz2EntityMetaInfos);

                // 校验关联关系是否可以关联到
                this.checkMemberRelations(parentEntityMetaInfo, totalClazz2EntityMetaInfos, totalClazz2ValueObjectMetaInfos);

                // 初始化成员对象
                this.initMemberEntities(parentEntityMetaInfo, aggregateMetaInfo, totalClazz2EntityMetaInfos, toHandleParentEntityMetaInfos, initFinishedEntityTypes);

                // 初始化值对象
                this.initValueObjects(parentEntityMetaInfo, totalClazz2ValueObjectMetaInfos);
            }
        }
    }

    /**
     * 生成配置之间的关系
     *
     * @param totalConfigMetaInfos        config数据
     * @param totalClazz2ConfigMetaInfos  所有config配置信息
     */
    private void initConfigRelations(Map<String, List<ConfigMetaInfo>> totalConfigMetaInfos, Map<Class<?>,
            ConfigMetaInfo> totalClazz2ConfigMetaInfos){
        // 首先初始化对象之间的父子关系
        this.initConfigChildren(totalClazz2ConfigMetaInfos);
        // Walks each object type's config list separately, with its own queue and finished-type
        // map, so a config shared by several object types is expanded once per list.
        for (List<ConfigMetaInfo> configMetaInfos : totalConfigMetaInfos.values()) {
            // 待初始化关联关系缓存
            Queue<ConfigMetaInfo> toHandleParentEntityMetaInfos = new LinkedList<>();
            // 已经初始化了关联关系的类型
            Map<Class<?>, Class<?>> initFinishedEntityTypes = new HashMap<>();
            // Each config in the list seeds the queue, and the inner loop drains it before the
            // next config is added. Members reached from an earlier config in the list are not
            // expanded again.
            for (ConfigMetaInfo configMetaInfo : configMetaInfos) {
                toHandleParentEntityMetaInfos.add(configMetaInfo);

                // 当等待初始化的信息不为空的时候，继续初始化关联关系
                while (null != toHandleParentEntityMetaInfos.peek()) {
                    ConfigMetaInfo parentEntityMetaInfo = toHandleParentEntityMetaInfos.poll();

                    if (null == parentEntityMetaInfo) {
                        continue;
                    }

                    // 记录已经初始化好的类
                    Class<?> objectClazz = parentEntityMetaInfo.getClazz();
                    initFinishedEntityTypes.put(objectClazz, objectClazz);
                    // 初始化成员对象
                    this.initMemberConfigs(parentEntityMetaInfo, totalClazz2ConfigMetaInfos,
                            toHandleParentEntityMetaInfos, initFinishedEntityTypes);
                }
            }
        }
    }

    /**
     * 用于描述对象之间父子关系的初始化
     *
     * @param objectType2MetaInfos 所有的对象信息
     */
    private void initChildren(Map<Class<?>, ? extends ObjectMetaInfo> objectType2MetaInfos){
        // 初始化父子间关联关系
        for (Map.Entry<Class<?>, ? extends ObjectMetaInfo> parentType2MetaInfoEntry : objectType2MetaInfos.entrySet()) {
            // Offers every meta-info, itself included, to every other as a candidate child, so n
            // objects cause n×n calls. For example, 3 entities cause 9 addChildMetaInfo calls.
            for (Map.Entry<Class<?>, ? extends ObjectMetaInfo> childType2MetaInfoEntry : objectType2MetaInfos.entrySet()) {
                parentType2MetaInfoEntry.getValue().addChildMetaInfo(childType2MetaInfoEntry.getValue());
            }
        }
    }

    /**
     * 用于描述配置对象之间父子关系的初始化
     *
     * @param objectType2ConfigInfos 所有的对象配置信息
     */
    private void initConfigChildren(Map<Class<?>, ? extends ConfigMetaInfo> objectType2ConfigInfos){
        // 初始化父子间关联关系
        for (Map.Entry<Class<?>, ? extends ConfigMetaInfo> parentType2ConfigInfoEntry : objectType2ConfigInfos.entrySet()) {
            // Same all-pairs offering as initChildren, for config meta-info. For example, 4
            // configs cause 16 addChildMetaInfo calls.
            for (Map.Entry<Class<?>, ? extends ConfigMetaInfo> childType2ConfigInfoEntry : objectType2ConfigInfos.entrySet()) {
                parentType2ConfigInfoEntry.getValue().addChildMetaInfo(childType2ConfigInfoEntry.getValue());
            }
        }
    }

    /**
     * 解析实体数据，如果是Entity则进行解析，否则返回null
     *
     * @param clazz   className
     * @param version 模型版本
     * @return 解析后的实体
     */
    private EntityMetaInfo parseEntity(Class<?> clazz, String version) {
        // 如果是抽象类，则直接忽略
        if (Modifier.isAbstract(clazz.getModifiers())) {
            // Abstract classes never become entities, even when annotated, so they can never be
            // aggregate roots or members.
            return null;
        }
        // 判断是否实体
        Entity entityAnnotation = clazz.getAnnotation(Entity.class);
        // Classes without @Entity return null, which is how scanAggregateMetaInfos tells entities
        // apart from other classes.
        if (null == entityAnnotation) {
            return null;
        }

        // 构造实体信息
        EntityMetaInfo entityMetaInfo = new EntityMetaInfo(clazz, entityAnnotation, version);

        // 处理字段
        EntityFieldCallback entityFieldReader = new EntityFieldCallback(entityMetaInfo, this.entityFieldReaderRegister);
        // ReflectionUtils.doWithFields visits the fields declared on the class and on each of its
        // superclasses, so inherited fields are also read into the entity meta-info.
        ReflectionUtils.doWithFields(clazz, entityFieldReader);

        return entityMetaInfo;
    }

    /**
     * 解析配置数据
     *
     * @param clazz   className
     * @param version 模型版本
     * @return 解析后的配置
     */
    private ConfigMetaInfo parseConfig(Class<?> clazz, String version) {
        // 如果是抽象类，则直接忽略
        if (Modifier.isAbstract(clazz.getModifiers())) {
            // Abstract config classes are ignored in the same way as abstract entities.
            return null;
        }
        // 判断是否配置
        Config entityAnnotation = clazz.getAnnotation(Config.class);
        ConfigMember memberAnnotation = clazz.getAnnotation(ConfigMember.class);
        // A class counts as a config if it has either @Config or @ConfigMember.
        if (null == entityAnnotation && null == memberAnnotation) {
            return null;
        }

        // 构造配置信息
        String objectTypes = clazz.getAnnotation(Config.class) != null
                ? clazz.getAnnotation(Config.class)
                .objectTypes()
                : clazz.getAnnotation(ConfigMember.class)
                .objectTypes();
        // When both annotations are present, the objectTypes of @Config win over those of
        // @ConfigMember.
        ConfigMetaInfo configMetaInfo = new ConfigMetaInfo(clazz, objectTypes, version);

        // 处理字段
        ConfigPropertyCallback configFieldReader = new ConfigPropertyCallback(configMetaInfo, this.configPropertyReaderRegister);
        // Inherited fields are read here too, through the property callback and its register.
        ReflectionUtils.doWithFields(clazz, configFieldReader);

        return configMetaInfo;
    }

    /**
     * 解析值对象
     *
     * @param clazz 值对象类
     * @return 解析后的值对象，非值对象时返回null
     */
    private ValueObjectMetaInfo parseObjectValue(Class<?> clazz) {
        // 判断是否值对象
        ValueObject valueObject = clazz.getAnnotation(ValueObject.class);
        // Unlike parseEntity, this has no abstract check, so abstract value objects are parsed and
        // kept for later subtype expansion.
        if (null == valueObject) {
            return null;
        }

        ValueObjectMetaInfo valueObjectMetaInfo = new ValueObjectMetaInfo(clazz, valueObject);
        // 获取字段信息
        ValueObjectFieldCallback valueObjectFieldCallback = new ValueObjectFieldCallback(valueObjectMetaInfo,
            this.valueObjectFieldReaderRegister);
        // Fields of the class and its superclasses are collected into the value-object meta-info
        // through the injected register.
        ReflectionUtils.doWithFields(clazz, valueObjectFieldCallback);
        return valueObjectMetaInfo;

    }

    /**
     * Reads model_version from model.properties. The value becomes the version given to every
     * entity and config meta-info built in the scan.
     */
    private String getCurrentModelConfigVersion() {
        PropertiesUtils config = new PropertiesUtils("model.properties");
        String version = config.getString("model_version");
        // A missing key falls back to "1.0.0" with a warning, so the scan still proceeds.
        if(version == null){
            LOGGER.warn("Get model_version info failed, use default.");
            return "1.0.0";
        }
        return version;
    }

    /**
     * Returns the cached aggregates, rescanning the base package when AnlyCollectionUtils.isEmpty
     * reports them empty, for instance when the startup scan found no roots. A rescan adds again
     * to the instance and static maps and replaces entries in them.
     */
    public List<AggregateMetaInfo> getAggregateMetaInfos() {
        if (AnlyCollectionUtils.isEmpty(this.aggregateMetaInfos)) {
            this.aggregateMetaInfos = scanAggregateMetaInfos(ENTITY_BASE_PACKAGE);
        }
        return this.aggregateMetaInfos;
    }

}
