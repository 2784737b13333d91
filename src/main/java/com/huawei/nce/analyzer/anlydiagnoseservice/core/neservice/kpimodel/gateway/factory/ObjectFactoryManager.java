/*
 * Keeps a registry from entity class to the factory that builds it. The registry is filled when
 * Spring injects every AbstractEntityFactory bean, and lookups match the exact class. The manager
 * also carries the ObjectMetaInfoManager for callers that need metadata alongside a factory.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.ObjectMetaInfoManager;
import com.huawei.nce.analyzer.util.Assert;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ObjectFactoryManager {

    /**
     * Keyed by each factory's supportObjectClazz; a ConcurrentHashMap rejects null keys, which the
     * assert during registration also guards.
     */
    private final Map<Class<?>, AbstractEntityFactory<?>> clazz2EntityFactories = new ConcurrentHashMap<>();

    private ObjectMetaInfoManager objectMetaInfoManager;

    @Autowired
    public void setObjectMetaInfoManager(ObjectMetaInfoManager objectMetaInfoManager) {
        this.objectMetaInfoManager = objectMetaInfoManager;
    }

    @SuppressWarnings("unchecked")
    public <T extends Measurable> EntityFactory<T> getEntityFactory(Class<?> entityClazz) {
        // Lookup is by exact class, so a subclass of a registered entity class gets null; the
        // unchecked cast does not verify that T matches the factory.
        return (EntityFactory<T>) clazz2EntityFactories.get(entityClazz);
    }

    @Autowired
    public void setEntityBuilders(List<AbstractEntityFactory<?>> entityFactories) {
        for (AbstractEntityFactory<?> entityFactory : entityFactories) {
            Class<?> entityClazz = entityFactory.supportObjectClazz();
            Assert.notNull(entityClazz, "EntityFactory supportObjectClazz should not be null.{}",
                entityFactory.getClass());
            // putIfAbsent keeps the first factory for a class and returns it, so a second factory
            // for the same class is caught by the assert below instead of silently replacing the
            // first.
            AbstractEntityFactory<?> old = clazz2EntityFactories.putIfAbsent(entityClazz, entityFactory);
            Assert.isNull(old, "repeated EntityFactory for same supportObjectClazz. one={}, another={}", old,
                entityFactory);
        }
    }

    public ObjectMetaInfoManager getObjectMetaInfoManager() {
        return objectMetaInfoManager;
    }
}
