/*
 * Builds and holds metadata for model classes at startup. After construction Spring calls init,
 * which scans every .class resource under two fixed packages on the classpath and loads each
 * class. A class is parsed as an entity if it is concrete and annotated @Entity, otherwise as a
 * value object if annotated @ValueObject, and its fields are walked through the matching callback
 * and reader register. Type property names from TypeFactory are attached to entities only after
 * both packages are scanned. Lookups return null for classes that were not scanned.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.ValueObject;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.TypeFactory;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 实体元数据管理器
 *
 */
@Component
public class ObjectMetaInfoMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectMetaInfoMgr.class);

    private static final String ENTITY_BASE_PACKAGE = "com.huawei.nce.anlymodelcbb.model.core.domain.model.base";

    private static final String CFG_BASE_PACKAGE = "com.huawei.nce.anlymodelcbb.model.core.domain.model.config";

    private static final String RESOURCE_PATTERN = "**/*.class";

    /**
     * A classpath*: pattern resolves across all classpath roots, including jars, not just the
     * first match.
     */
    private final ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();

    /**
     * Reads class metadata from bytecode and caches the readers, so the class name is known before
     * the class is loaded.
     */
    private final MetadataReaderFactory metadataReaderFactory =
            new CachingMetadataReaderFactory(this.resourcePatternResolver);

    private EntityFieldReaderRegister entityFieldReaderRegister;

    private ValueObjectFieldReaderRegister valueObjectFieldReaderRegister;

    private TypeFactory typeFactory;

    /**
     * Filled only during init and only read afterwards.
     */
    private Map<Class<?>, EntityMetaInfo> type2EntityMetaInfos = new HashMap<Class<?>, EntityMetaInfo>();

    private Map<Class<?>, ValueObjectMetaInfo> type2ValueObjectMetaInfos = new HashMap<Class<?>, ValueObjectMetaInfo>();

    @Autowired
    public ObjectMetaInfoMgr(EntityFieldReaderRegister entityFieldReaderRegister,
                             ValueObjectFieldReaderRegister valueObjectFieldReaderRegister,
                             TypeFactory typeFactory) {
        this.entityFieldReaderRegister = entityFieldReaderRegister;
        this.valueObjectFieldReaderRegister = valueObjectFieldReaderRegister;
        this.typeFactory = typeFactory;
    }

    /**
     * 初始化实体元数据
     *
     * @throws IOException            IO异常
     * @throws ClassNotFoundException 类不存在异常
     */
    @PostConstruct
    public void init() throws IOException, ClassNotFoundException {
        // The order matters: initPropertyByTypes only visits entities already in the map, so both
        // packages must be scanned first.
        scanEntityMetaInfos(ENTITY_BASE_PACKAGE);
        scanEntityMetaInfos(CFG_BASE_PACKAGE);
        initPropertyByTypes();
    }

    public EntityMetaInfo getEntityMetaInfo(Class<?> entityClazz) {
        return this.type2EntityMetaInfos.get(entityClazz);
    }

    public ValueObjectMetaInfo getValueObjectMetaInfo(Class<?> valueObjectClazz) {
        return this.type2ValueObjectMetaInfos.get(valueObjectClazz);
    }

    private void scanEntityMetaInfos(String basePackage) throws IOException, ClassNotFoundException {
        String packageScanPath = "classpath*:" + ClassUtils.convertClassNameToResourcePath(basePackage) + "/" +
                RESOURCE_PATTERN;
        Resource[] resources = this.resourcePatternResolver.getResources(packageScanPath);
        ClassLoader clazzLoader = getClass().getClassLoader();
        EntityMetaInfo entityMetaInfo;
        ValueObjectMetaInfo valueObjectMetaInfo;
        for (Resource resource : resources) {
            // An unreadable resource is logged and skipped instead of failing the whole scan.
            if (!resource.isReadable()) {
                LOGGER.warn("resource is not readable, resource={}", resource.getFilename());
                continue;
            }
            MetadataReader metadataReader = this.metadataReaderFactory.getMetadataReader(resource);
            String className = metadataReader.getClassMetadata().getClassName();
            // A class that cannot be loaded throws ClassNotFoundException, which propagates out of
            // init.
            Class<?> clazz = clazzLoader.loadClass(className);
            // Each class is recorded as one kind at most: once it parses as an entity, the
            // value-object check is skipped even if both annotations are present.
            entityMetaInfo = parseEntity(clazz);
            if (null != entityMetaInfo) {
                this.type2EntityMetaInfos.put(clazz, entityMetaInfo);
                continue;
            }
            valueObjectMetaInfo = parseObjectValue(clazz);
            if (null != valueObjectMetaInfo) {
                this.type2ValueObjectMetaInfos.put(clazz, valueObjectMetaInfo);
            }
        }
    }

    private EntityMetaInfo parseEntity(Class<?> clazz) {
        // Abstract classes are skipped even when annotated, so only concrete entities get
        // metadata.
        if (Modifier.isAbstract(clazz.getModifiers())) {
            return null;
        }
        Entity entityAnnotation = clazz.getAnnotation(Entity.class);
        if (null == entityAnnotation) {
            return null;
        }
        EntityMetaInfo entityMetaInfo = new EntityMetaInfo(clazz);
        EntityFieldCallback entityFieldReader = new EntityFieldCallback(entityMetaInfo, this.entityFieldReaderRegister);
        // doWithFields also visits fields declared in superclasses, so inherited annotated fields
        // are read too.
        ReflectionUtils.doWithFields(clazz, entityFieldReader);
        return entityMetaInfo;
    }

    private ValueObjectMetaInfo parseObjectValue(Class<?> clazz) {
        // Unlike parseEntity, this does not exclude abstract classes.
        ValueObject annotation = clazz.getAnnotation(ValueObject.class);
        if (null == annotation) {
            return null;
        }
        ValueObjectMetaInfo valueObjectMetaInfo = new ValueObjectMetaInfo(clazz);
        ValueObjectFieldCallback valueObjectFieldCallback =
                new ValueObjectFieldCallback(valueObjectMetaInfo, this.valueObjectFieldReaderRegister);
        ReflectionUtils.doWithFields(clazz, valueObjectFieldCallback);
        return valueObjectMetaInfo;
    }

    private void initPropertyByTypes() {
        Set<Map.Entry<Class<?>, EntityMetaInfo>> type2EntityMetaEntites = this.type2EntityMetaInfos.entrySet();
        for (Map.Entry<Class<?>, EntityMetaInfo> type2EntityMetaEntity : type2EntityMetaEntites) {
            // Entities for which TypeFactory returns no type property names are left unchanged.
            Set<String> typePropertyNames = this.typeFactory.getObjectTypePropertyNames(type2EntityMetaEntity.getKey());
            if (CollectionUtils.isEmpty(typePropertyNames)) {
                continue;
            }
            EntityMetaInfo entityMetaInfo = this.type2EntityMetaInfos.get(type2EntityMetaEntity.getKey());
            entityMetaInfo.addTypePropertyMetaInfos(typePropertyNames);
        }

    }
}
