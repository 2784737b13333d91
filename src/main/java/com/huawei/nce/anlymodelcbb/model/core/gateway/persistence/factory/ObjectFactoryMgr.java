/*
 * Indexes entity factories by the class each one supports, so callers can fetch the factory for a
 * given entity class, and exposes the injected CfgFactory and ObjectMetaInfoMgr. Spring passes
 * every AbstractEntityFactory bean to setEntityBuilders, which keys each by its supportObjectClazz
 * and fails an assertion on a null class or a second factory for the same class. Value-object
 * factories are looked up separately, under a string key made from the value-object and parent
 * class names.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ObjectFactoryMgr {

    /**
     * Entity
     */
    private Map<Class<?>, AbstractEntityFactory<?>> clazz2EntityFactories = new ConcurrentHashMap<>();

    /**
     * Value Object
     */
    private Map<String, AbstractValueObjectFactory<?, ?>> clazz2ValueObjectFactories = new ConcurrentHashMap<>();


    CfgFactory cfgFactory;

    ObjectMetaInfoMgr objectMetaInfoMgr;

    @Autowired
    public void setCfgFactory(CfgFactory cfgFactory) {
        this.cfgFactory = cfgFactory;
    }

    @Autowired
    public void setObjectMetaInfoMgr(ObjectMetaInfoMgr objectMetaInfoMgr) {
        this.objectMetaInfoMgr = objectMetaInfoMgr;
    }

    /**
     * The cast is unchecked: T is whatever the caller asks for. A plain map get matches only the
     * exact registered class, not a superclass or subclass, and gives null when nothing is
     * registered for it.
     */
    public <T extends Measurable> EntityFactory<T> getEntityFactory(Class<?> entityClazz) {
        return (EntityFactory<T>) clazz2EntityFactories.get(entityClazz);
    }

    public <T, ParentType> ValueObjectFactory<T, ParentType> getValueObjectFactory(Class<T> valueObjectClazz,
                                                                                   Class<ParentType> parentClazz) {
        return (ValueObjectFactory<T, ParentType>) clazz2ValueObjectFactories.get(
                getValueObjectFactoryKey(valueObjectClazz, parentClazz));
    }

    /**
     * Joins the two fully qualified class names with one space, so a value class com.a.Port under
     * parent com.a.Node gives the key "com.a.Port com.a.Node".
     */
    private <T, ParentType> String getValueObjectFactoryKey(Class<T> valueObjectClazz, Class<ParentType> parentClazz) {
        return valueObjectClazz.getName() + " " + parentClazz.getName();
    }

    @Autowired
    public void setEntityBuilders(List<AbstractEntityFactory<?>> entityFactories) {
        for (AbstractEntityFactory<?> entityFactory : entityFactories) {
            Class<?> entityClazz = entityFactory.supportObjectClazz();
            Assert.notNull(entityClazz, "EntityFactory supportObjectClazz should not be null.{}",
                    entityFactory.getClass());
            // putIfAbsent keeps the first factory for a class and returns it, so the assertion
            // below fails on the second one and names both.
            AbstractEntityFactory<?> old = clazz2EntityFactories.putIfAbsent(entityClazz, entityFactory);
            Assert.isNull(old, "repeated EntityFactory for same supportObjectClazz. one={}, another={}", old,
                    entityFactory);
        }
    }

    public ObjectMetaInfoMgr getObjectMetaInfoMgr() {
        return objectMetaInfoMgr;
    }

    public CfgFactory getCfgFactory() {
        return cfgFactory;
    }
}
