/*
 * Builds Node entities from property maps. A NodeType is resolved in up to three steps. The first
 * is an exact match on vendor, device type, sub-type and platform and product versions. The second
 * is the default device type of the row's domain. The last is a generic NodeType with no
 * attributes that creates plain Node objects, so every row gets a type. The type then creates the
 * node from id and name, and value objects go to addressIpFactory.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.collectoradapter.mapping.AnalyzerMetricMappingCache;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.type.NodeType;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Node 工厂
 */
@Component
public class NodeFactory extends AggregateRootObjectFactory<Node> {
    @Autowired
    private AddressIpFactory addressIpFactory;

    @Override
    protected Node createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo)
        throws AnlyServiceException {
        // find NodeType, falling back to the domain's default device type
        NodeType nodeType = getObjectType(propertyKeyValue);
        // Second step: the domain type selects a default device type in
        // AnalyzerMetricMappingCache, which is then looked up by that name alone.
        if (nodeType == null) {
            String domainType = AnlyStringUtils.valueOf(propertyKeyValue.get("mobilecarrier_domaintype"));
            String defaultDeviceType = AnalyzerMetricMappingCache.getDefaultDeviceType(domainType);
            nodeType = typeFactory.findNodeType(defaultDeviceType);
        }
        // Last resort, so create below is never called on a null type.
        if (nodeType == null) {
            nodeType = new NodeType(Collections.emptyMap(), Node.class);
        }

        // Id and name use the key names from the metadata, and both must be present.
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));
        Assert.notNull(id, "id is null. name={}", name);
        Assert.notNull(name, "name is null. id={}", id);
        return nodeType.create(name, id);
    }

    /**
     * Builds the exact-match lookup from five fixed keys of the row; a null result sends
     * createObject to the fallbacks.
     */
    private NodeType getObjectType(Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        String vendor = AnlyStringUtils.valueOf(propertyKeyValue.get("vendor"));
        String deviceType = AnlyStringUtils.valueOf(propertyKeyValue.get("deviceType"));
        String deviceSubType = AnlyStringUtils.valueOf(propertyKeyValue.get("deviceSubType"));
        String platformVersion = AnlyStringUtils.valueOf(propertyKeyValue.get("platformVersion"));
        String productVersion = AnlyStringUtils.valueOf(propertyKeyValue.get("productVersion"));
        return typeFactory.findNodeType(vendor, deviceType, deviceSubType, platformVersion,
            productVersion);
    }

    @Override
    protected Object createValueObject(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo) {
        return addressIpFactory.create(propertyKeyValue, valueObjectMetaInfo);
    }

    @Override
    public Class<?> supportObjectType() {
        return Node.class;
    }
}
