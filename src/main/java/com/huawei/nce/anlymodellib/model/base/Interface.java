package com.huawei.nce.anlymodellib.model.base;

import com.huawei.nce.anlymodellib.model.factory.ObjectFactoryMgr;

/**
 * 抽象接口
 */
public class Interface extends Entity {
    /**
     * 端口实体的构造
     *
     * @param timestamp        时间
     * @param id               id
     * @param name             名称
     * @param type             对象类型
     * @param objectFactoryMgr the object factory mgr
     */
    public Interface(Long timestamp, String id, String name, ObjectType type, ObjectFactoryMgr objectFactoryMgr) {
        // Adds no state of its own; identity, name, type and timestamp are held by Entity.
        super(timestamp, id, name, type, objectFactoryMgr);
    }
}
