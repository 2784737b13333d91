/*
 * Scans every class file under the base model package across all classpath roots at startup and
 * loads each class. It keeps metadata only for concrete classes carrying Entity. For each such
 * class it records the annotation's table name, then walks the fields with an EntityFieldCallback
 * that uses the injected register to fill an EntityMetaInfo. Both lookup maps are filled only
 * during init and afterwards served by the getters, which return null for classes that were not
 * recorded.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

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
import org.springframework.util.ReflectionUtils;

/**
 * 对象元数据信息管理器
 * 
 */
@Component
public class ObjectMetaInfoManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectMetaInfoManager.class);

    /**
     * Root of the scan. Only classes in this package or its subpackages are considered.
     */
    private static final String ENTITY_BASE_PACKAGE = "com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base";

    private static final String RESOURCE_PATTERN = "**/*.class";

    private final ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();

    /**
     * The caching reader factory reads class names from the bytecode of each matched resource,
     * before the class itself is loaded.
     */
    private final MetadataReaderFactory metadataReaderFactory = new CachingMetadataReaderFactory(
            resourcePatternResolver);

    private final EntityFieldRegister entityFieldRegister;

    /**
     * Both maps are written only inside init and keyed by the loaded Class object.
     */
    private final Map<Class<?>, EntityMetaInfo> type2EntityMetaInfos = new HashMap<Class<?>, EntityMetaInfo>();

    private final Map<Class<?>, String> type2EntityTableName = new HashMap<Class<?>, String>();

    @Autowired
    public ObjectMetaInfoManager(EntityFieldRegister entityFieldRegister) {
        this.entityFieldRegister = entityFieldRegister;
    }

    @PostConstruct
    public void init() throws IOException, ClassNotFoundException {
        // 扫描基础实体包下的所有实体类型
        scanEntityMetaInfos(ENTITY_BASE_PACKAGE);
    }

    private void scanEntityMetaInfos(String basePackage) throws IOException, ClassNotFoundException {
        String packageScanPath = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX
                + ClassUtils.convertClassNameToResourcePath(basePackage) + "/" + RESOURCE_PATTERN;
        Resource[] resources = this.resourcePatternResolver.getResources(packageScanPath);
        ClassLoader clazzLoader = this.getClass().getClassLoader();
        for (Resource resource : resources) {
            // An unreadable resource is logged and skipped rather than aborting the whole scan.
            if (!resource.isReadable()) {
                LOGGER.warn("resource is not readable, resource={}", resource.getFilename());
                continue;
            }
            MetadataReader metadataReader = metadataReaderFactory.getMetadataReader(resource);
            String className = metadataReader.getClassMetadata().getClassName();
            // Loads the class by name through the same class loader that loaded this manager.
            Class<?> clazz = clazzLoader.loadClass(className);
            EntityMetaInfo entityMetaInfo = parseEntity(clazz);
            // Abstract classes and non-entity classes yield null and are not stored.
            if (null != entityMetaInfo) {
                type2EntityMetaInfos.put(clazz, entityMetaInfo);
            }
        }
    }

    /**
     * 获取实体字段元数据信息
     * 
     * @param entityClazz 实体类型
     * @return 实体元数据信息，未找到时为null
     */
    public EntityMetaInfo getEntityMetaInfo(Class<?> entityClazz) {
        return this.type2EntityMetaInfos.get(entityClazz);
    }

    public String getEntityTableName(Class<?> entityClazz) {
        return this.type2EntityTableName.get(entityClazz);
    }

    private EntityMetaInfo parseEntity(Class<?> clazz) {
        // Interfaces also report as abstract, so they are skipped here too.
        if (Modifier.isAbstract(clazz.getModifiers())) {
            // 不处理抽象类型
            return null;
        }

        // Entity is @Inherited, so a concrete subclass of an annotated class also counts as an
        // entity. It gets the parent's table name unless it declares its own.
        Entity entityAnnotation = clazz.getAnnotation(Entity.class);
        if (null == entityAnnotation) {
            // 只处理实体类型
            return null;
        }
        type2EntityTableName.put(clazz, entityAnnotation.tableName());
        // 处理字段级别注解
        EntityMetaInfo entityMetaInfo = new EntityMetaInfo(clazz);
        EntityFieldCallback entityFieldReader = new EntityFieldCallback(entityMetaInfo, entityFieldRegister);
        // Walks the declared fields of the class and of each superclass, so annotated fields
        // inherited from a parent are recorded too.
        ReflectionUtils.doWithFields(clazz, entityFieldReader);
        return entityMetaInfo;
    }

}
