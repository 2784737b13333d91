/*
 * Registry that maps each entity class, and each pair of value object class and parent class, to
 * the one factory that builds it. Spring passes every AbstractEntityFactory and
 * AbstractValueObjectFactory bean to the two setters. Each factory receives a back-reference to
 * this manager and is stored under its key. The getters then look factories up by class, and they
 * return null for a class no factory registered.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodellib.model.base.Entity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 对象构造器管理类<br/>
 *
 */
@Component("ObjectEntityFactoryMgr")
public class ObjectFactoryMgr {

    /**
     * Entity factories keyed by the class from supportObjectClazz.
     */
    private Map<Class<?>, AbstractEntityFactory<?>> clazz2EntityFactories = new ConcurrentHashMap<>();

    /**
     * Value object factories keyed by the string from getValueObjectFactoryKey, so one value
     * object class can have a different factory per parent class.
     */
    private Map<String, AbstractValueObjectFactory<?, ?>> clazz2ValueObjectFactories = new ConcurrentHashMap<>();

    public <T extends Entity> EntityFactory<T> getEntityFactory(Class<T> entityClazz) {
        // Unchecked cast: the map only ties the key to the factory's own supportObjectClazz, not
        // to T.
        return (EntityFactory<T>) clazz2EntityFactories.get(entityClazz);
    }

    public <T, ParentType> ValueObjectFactory<T, ParentType> getValueObjectFactory(Class<T> valueObjectClazz,
        Class<ParentType> parentClazz) {
        return (ValueObjectFactory<T, ParentType>) clazz2ValueObjectFactories
            .get(getValueObjectFactoryKey(valueObjectClazz, parentClazz));
    }

    private <T, ParentType> String getValueObjectFactoryKey(Class<T> valueObjectClazz, Class<ParentType> parentClazz) {
        // Joins the two fully qualified names with a space: value object a.B under parent a.C
        // gives "a.B a.C".
        return valueObjectClazz.getName() + " " + parentClazz.getName();
    }

    /**
     * 设置Entity构造器
     *
     * @param entityFactories entity构造器列表
     */
    @Autowired
    public void setEntityBuilders(List<AbstractEntityFactory<?>> entityFactories) {
        for (AbstractEntityFactory<?> entityFactory : entityFactories) {
            Class<?> entityClazz = entityFactory.supportObjectClazz();
            // A null class is checked before use; ConcurrentHashMap does not accept null keys.
            Assert.notNull(entityClazz, "EntityFactory supportObjectClazz should not be null.{}",
                entityFactory.getClass());
            // The back-reference is set before the duplicate check, so even a factory that loses
            // to an earlier one for the same class gets it.
            entityFactory.setObjectFactoryMgr(this);
            // putIfAbsent keeps the first factory for a class, and the next line passes the
            // displaced one, if any, to Assert.isNull.
            AbstractEntityFactory<?> old = clazz2EntityFactories.putIfAbsent(entityClazz, entityFactory);
            Assert.isNull(old, "repeated EntityFactory for same supportObjectClazz. one={}, another={}", old,
                entityFactory);
        }
    }

    /**
     * 设置值对象构造器
     *
     * @param valueObjectFactories 值对象构造器列表
     */
    @Autowired
    public void setValueObjectBuilders(List<AbstractValueObjectFactory<?, ?>> valueObjectFactories) {
        for (AbstractValueObjectFactory<?, ?> valueObjectFactory : valueObjectFactories) {
            Class<?> valueObjectClazz = valueObjectFactory.supportObjectClazz();
            Class<?> parentClazz = valueObjectFactory.supportParentClazz();
            Assert.notNull(valueObjectClazz, "ValueObjectFactory supportObjectClazz should not be null.{}",
                valueObjectFactory.getClass());
            Assert.notNull(parentClazz, "ValueObjectFactory parentClazz should not be null.{}",
                valueObjectFactory.getClass());
            // As with entity factories, the manager is set before the duplicate check.
            valueObjectFactory.setObjectFactoryMgr(this);
            AbstractValueObjectFactory<?, ?> old = clazz2ValueObjectFactories
                .putIfAbsent(getValueObjectFactoryKey(valueObjectClazz, parentClazz), valueObjectFactory);
            Assert.isNull(old, "repeated ValueObjectFactory for same supportObjectClazz. one={}, another={}", old,
                valueObjectFactory);
        }
    }
}
