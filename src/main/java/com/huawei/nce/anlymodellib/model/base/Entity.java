/*
 * Base of model entities: it adds an id and a data timestamp to the name and type that Typed
 * holds, and lets subclasses load value objects on demand. initValueObject asks the
 * ObjectFactoryMgr given at construction for the factory of a value-object class and a parent
 * class, then has that factory build into the parent. Each failure on that path (no manager, no
 * factory, AnlyServiceException) is logged and swallowed, so the value object simply stays
 * unloaded.
 */
package com.huawei.nce.anlymodellib.model.base;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.model.factory.ObjectFactoryMgr;
import com.huawei.nce.anlymodellib.model.factory.ValueObjectFactory;

import java.util.Collections;

/**
 * 实体：有id、名称、类型和所处时刻的对象
 * 实体引用的值对象延迟加载，由ObjectFactoryMgr中注册的值对象构造器构建
 */
public abstract class Entity extends Typed {
    private static final Logger LOGGER = LoggerFactory.getLogger(Entity.class);

    /**
     * 实体id
     */
    private final String id;

    /**
     * 实体数据所处的时刻
     */
    private final Long timestamp;

    /**
     * 构造值对象所用的构造器管理类
     */
    private final ObjectFactoryMgr objectFactoryMgr;

    /**
     * 实体构造
     *
     * @param timestamp        时间
     * @param id               id
     * @param name             名称
     * @param type             类型
     * @param objectFactoryMgr the object factory mgr
     */
    protected Entity(Long timestamp, String id, String name, ObjectType type, ObjectFactoryMgr objectFactoryMgr) {
        super(name, type);
        this.timestamp = timestamp;
        this.id = id;
        this.objectFactoryMgr = objectFactoryMgr;
    }

    public String getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * 加载父实体引用的值对象：由值对象类和父实体类对应的构造器构建并设置到父实体中
     *
     * @param valueObjectClazz 值对象类
     * @param parentClazz 父实体类
     * @param parent 父实体
     * @param <V> 值对象类型
     * @param <P> 父实体类型
     */
    protected <V, P extends Entity> void initValueObject(Class<V> valueObjectClazz, Class<P> parentClazz, P parent) {
        // A null manager is accepted by the constructor; loading then becomes a logged no-op
        // instead of a NullPointerException.
        if (objectFactoryMgr == null) {
            LOGGER.error("objectFactoryMgr is null, can't load {} of {}", valueObjectClazz.getSimpleName(), id);
            return;
        }
        // The lookup takes both the value-object class and the parent class; a null result means
        // no factory for that pair, and nothing is loaded.
        ValueObjectFactory<V, P> factory = objectFactoryMgr.getValueObjectFactory(valueObjectClazz, parentClazz);
        if (factory == null) {
            LOGGER.error("can't find ValueObjectFactory. valueObjectClazz={}, parentClazz={}", valueObjectClazz,
                parentClazz);
            return;
        }
        try {
            // The factory builds into a list of parents, so the single parent is wrapped in a
            // one-element list.
            factory.buildInParentEntities(Collections.singletonList(parent));
        } catch (AnlyServiceException e) {
            LOGGER.error("load {} of {} failed.", valueObjectClazz.getSimpleName(), id, e);
        }
    }
}
