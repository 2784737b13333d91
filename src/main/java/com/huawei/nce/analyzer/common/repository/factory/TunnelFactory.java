/*
 * Builds Tunnel entities that have no parent. Id and name come from the fixed keys "id" and "name"
 * rather than from the key names in the metadata. The parent-aware overload and createValueObject
 * return null, while TunnelPathFactory and TunnelHopFactory build the paths and hops.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.tunnel.Tunnel;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Tunnel 工厂类
 */
@Component
public class TunnelFactory extends AbstractEntityFactory<Tunnel, Measurable> {

    @Override
    public Class<?> supportObjectType() {
        return Tunnel.class;
    }

    @Override
    protected Tunnel createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo)
        throws AnlyServiceException {
        // Both lookups default to null, so a missing key fails the checks below, and the whole map
        // goes into the message.
        String id = AnlyMapUtils.getStr("id", propertyKeyValue, null);
        String name = AnlyMapUtils.getStr("name", propertyKeyValue, null);
        Assert.notNull(id, "tunnel id is null.{}", propertyKeyValue);
        Assert.notNull(name, "tunnel name is null.{}", propertyKeyValue);
        return new Tunnel(name, id);
    }

    /**
     * No tunnel is built from a parent map, and callers receive null.
     */
    @Override
    protected Tunnel createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo,
        Map<String, Measurable> id2ParentEntitys) throws AnlyServiceException {
        return null;
    }

    @Override
    protected Object createValueObject(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo) {
        return null;
    }
}
