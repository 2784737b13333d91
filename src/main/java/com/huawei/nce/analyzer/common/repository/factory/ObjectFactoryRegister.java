/*
 * Keeps the entity factories and value object factories, each keyed by the class its factory
 * reports through supportObjectType. Spring fills both maps with every factory bean through the
 * setter methods. A lookup maps the metadata's object type to a parent type through
 * aggregateMetaInfoMgr and uses that class as the key. Entity lookups create and cache a
 * DefaultObjectFactory when none is registered, while value object lookups return null instead.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.MysqlTableInfoConverter;
import com.huawei.nce.analyzer.util.Assert;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 对象工厂注册器
 */
@Component
public class ObjectFactoryRegister {
    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    /**
     * Written both by the Spring setters and by getEntityFactory, which adds default factories
     * while the application runs.
     */
    private final Map<Class<?>, IEntityFactory<? extends Measurable, ?>> objectType2EntityFactorys = new ConcurrentHashMap<>();

    private final Map<Class<?>, IValueObjectFactory<?, ?>> objectType2ValueObjectFactorys = new ConcurrentHashMap<>();

    @Autowired
    private MysqlTableInfoConverter mysqlTableInfoConverter;

    @Autowired
    public void setAggregateMetaInfoMgr(AggregateMetaInfoMgr aggregateMetaInfoMgr) {
        this.aggregateMetaInfoMgr = aggregateMetaInfoMgr;
    }

    /**
     * 根据元数据获取对象工厂类，未注册时创建默认工厂
     * 
     * @param entityMetaInfo 元数据
     * @return 对象工厂类
     */
    public IEntityFactory<? extends Measurable, ?> getEntityFactory(EntityMetaInfo entityMetaInfo) {
        // Null is returned, not thrown, when the manager is not injected, when the metadata is
        // null, or when no parent type is known.
        if (Objects.isNull(aggregateMetaInfoMgr) || Objects.isNull(entityMetaInfo)) {
            return null;
        }
        Class<?> parentType = aggregateMetaInfoMgr.getParentType(entityMetaInfo.getObjectType());
        if (Objects.isNull(parentType)) {
            return null;
        }
        // Example: if the parent type is Node, the registered NodeFactory is returned. A parent
        // type without a registered factory gets a new DefaultObjectFactory, which is stored so
        // later calls reuse it.
        IEntityFactory<? extends Measurable, ?> iEntityFactory = objectType2EntityFactorys.get(parentType);
        if (iEntityFactory == null) {
            iEntityFactory = new DefaultObjectFactory(aggregateMetaInfoMgr,
                mysqlTableInfoConverter, parentType);
            objectType2EntityFactorys.put(parentType, iEntityFactory);
        }
        return objectType2EntityFactorys.get(parentType);
    }

    /**
     * Uses the same parent-type lookup as getEntityFactory but has no default, so an unregistered
     * parent type yields null.
     */
    public IValueObjectFactory<?, ?> getValueObjectFactory(ValueObjectMetaInfo valueObjectMetaInfo) {
        if (Objects.isNull(aggregateMetaInfoMgr) || Objects.isNull(valueObjectMetaInfo)) {
            return null;
        }
        Class<?> parentType = aggregateMetaInfoMgr.getParentType(valueObjectMetaInfo.getObjectType());
        if (Objects.isNull(parentType)) {
            return null;
        }
        return objectType2ValueObjectFactorys.get(parentType);
    }

    /**
     * If two factories report the same class, the one later in the list replaces the earlier one.
     */
    @Autowired
    public void setEntityFactorys(List<IEntityFactory<? extends Measurable, ?>> entityFactorys) {
        for (IEntityFactory<? extends Measurable, ?> entityFactory : entityFactorys) {
            Class<?> supportObjectType = entityFactory.supportObjectType();
            Assert.notNull(supportObjectType, "IEntityFactory supportObjectType should not be null. objectFactory={}",
                entityFactory.getClass().getName());
            objectType2EntityFactorys.put(supportObjectType, entityFactory);
        }
    }

    @Autowired
    public void setValueObjectFactorys(List<IValueObjectFactory<?, ?>> valueObjectFactorys) {
        for (IValueObjectFactory<?, ?> valueObjectFactory : valueObjectFactorys) {
            Class<?> supportObjectType = valueObjectFactory.supportObjectType();
            Assert.notNull(supportObjectType, "IValueObjectFactory supportObjectType should not be null. objectFactory={}",
                valueObjectFactory.getClass().getName());
            objectType2ValueObjectFactorys.put(supportObjectType, valueObjectFactory);
        }
    }
}
