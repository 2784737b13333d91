/*
 * Creates Node entities from one row of property values, for use by the shared build loop. The
 * node type is made from five device attributes in the row plus app, solution and resource type.
 * The node itself is created by name and id read through the metadata's column names, and the
 * remaining properties are filled afterwards by the shared build.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.NodeType;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 节点工厂类.
 */
@Component
public class NodeFactory extends AbstractEntityFactory<Node> {

    @Override
    protected Node createObject(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
            Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        NodeType nodeType = getObjectType(app, solution, resourceType, propertyKeyValue);

        // The id and name column keys come from the entity metadata rather than fixed strings.
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdPropertyName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));
        // Both id and name are checked before creation; each message carries the other value to
        // help identify the row.
        Assert.notNull(id, "node id is null name = {}", name);
        Assert.notNull(name, "node name is null id = {}", id);

        return nodeType.create(name, id);
    }

    private NodeType getObjectType(String app, String solution, String resourceType,
            Map<String, Object> propertyKeyValue) throws AnlyServiceException {
        // The five keys are always put, even when the row lacks them, so NodeType receives
        // whatever AnlyStringUtils.valueOf returns for a missing entry.
        Map<String, String> nodeParam = new HashMap<>();
        nodeParam.put("vendor", AnlyStringUtils.valueOf(propertyKeyValue.get("vendor")));
        nodeParam.put("deviceType", AnlyStringUtils.valueOf(propertyKeyValue.get("deviceType")));
        nodeParam.put("deviceSubType", AnlyStringUtils.valueOf(propertyKeyValue.get("deviceSubType")));
        nodeParam.put("platformVersion", AnlyStringUtils.valueOf(propertyKeyValue.get("platformVersion")));
        nodeParam.put("productVersion", AnlyStringUtils.valueOf(propertyKeyValue.get("productVersion")));

        return new NodeType(nodeParam, app, solution, resourceType, Node.class);
    }

    /**
     * Tells callers that this factory builds Node objects.
     */
    @Override
    public Class<Node> supportObjectClazz() {
        return Node.class;
    }
}
