/*
 * Entity subtype for a service that only passes its timestamp, id, name, type and factory manager
 * to Entity.
 */
package com.huawei.nce.anlymodellib.model.base;

import com.huawei.nce.anlymodellib.model.factory.ObjectFactoryMgr;

/**
 * 业务
 */
public class Service extends Entity {
    public Service(Long timestamp, String id, String name, ObjectType type, ObjectFactoryMgr objectFactoryMgr) {
        super(timestamp, id, name, type, objectFactoryMgr);
    }
}
