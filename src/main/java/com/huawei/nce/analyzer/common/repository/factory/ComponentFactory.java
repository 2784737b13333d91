/*
 * Creates Component entities as members of already-built Node parents. The type and subtype names
 * select a ComponentType from typeFactory, and the parent id selects the Node from
 * id2ParentEntitys. The ComponentType then builds the component from its name, id and that node. A
 * missing type, parent, id or name, or a parent that is not a Node, is rejected through the
 * assertion helpers.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.component.Component;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.type.ComponentType;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.ApplicationAssert;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Component类型对象创建工厂
 *
 */
@Service
public class ComponentFactory extends MemberObjectFactory<Component, Measurable>
{
    /**
     * 创建Component对象
     *
     * @param propertyKeyValue 属性名:属性值
     * @param entityMetaInfo 普通实体在聚合根缓存中的元数据信息
     * @param id2ParentEntitys 父实体ID: 父实体对象映射
     * @return 创建后的Component对象
     * @throws AnlyServiceException 自定义业务异常类
     */
    @Override
    protected Component createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo,
            Map<String, Measurable> id2ParentEntitys) throws AnlyServiceException
    {
        // typeName and subTypeName are read from fixed keys, while the parent id, id and name keys
        // come from the entity metadata.
        String typeName = AnlyStringUtils.valueOf(propertyKeyValue.get("typeName"));
        String subTypeName = AnlyStringUtils.valueOf(propertyKeyValue.get("subTypeName"));
        ComponentType componentType = typeFactory.findComponentType(typeName, subTypeName);
        ApplicationAssert.notNull(componentType, null, "find ComponentType null."
                + " typeName={} subTypeName={}", typeName, subTypeName);

        String parentId = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getParentIdName()));
        Measurable node = id2ParentEntitys.get(parentId);
        // The null check must come before the type check, because the next message argument calls
        // node.getClass() and is evaluated before isTrue runs.
        Assert.notNull(node, "can not find parent node. parentId={}", parentId);
        Assert.isTrue(node instanceof Node, "parent type invalid. realParentClassName={}",
                node.getClass().getName());

        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));
        Assert.notNull(id, "id is null. name={}", name);
        Assert.notNull(name, "name is null. id={}", id);
        return componentType.create(name, id, (Node) node);
    }

    @Override
    protected Object createValueObject(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo)
    {
        return null;
    }

    @Override
    public Class<?> supportObjectType()
    {
        // A fixed class is returned here rather than one derived from generic type arguments.
        return Component.class;
    }
}
