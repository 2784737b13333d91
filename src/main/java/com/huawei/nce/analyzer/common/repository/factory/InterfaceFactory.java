/*
 * Builds Interface entities from property maps and links them to their parents. Each row's
 * ifcTypeName and ifcSubTypeName pick an InterfaceType through typeFactory, and that type creates
 * the object. The overload without parents makes standalone interfaces and refuses sub-interface
 * types. The overload with a parent map either creates a sub-interface under its parent interface
 * or adds a plain interface as a member of a parent AggregateInterface. buildRelations links
 * SubInterfaces to AggregateInterfaces by id after both are built, and value objects are handed to
 * addressIpFactory.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.interfaces.AggregateInterface;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.interfaces.SubInterface;
import com.huawei.nce.analyzer.common.model.base.type.InterfaceType;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.ApplicationAssert;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Interface工厂类
 */
@Component
public class InterfaceFactory extends AbstractEntityFactory<Interface, Measurable> {
    /**
     * Builds the value objects attached to interfaces; only createValueObject uses it.
     */
    @Autowired
    private AddressIpFactory addressIpFactory;

    /**
     * Creates an interface that has no parent, so sub-interface types are rejected here because
     * they need a parent interface, which only the overload below supplies.
     */
    @Override
    protected Interface createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo)
        throws AnlyServiceException {
        // The raw values go through String.valueOf, so a missing key is looked up as the text
        // "null" rather than as a null reference; a null lookup result is caught by the check
        // below.
        Object ifcTypeName = propertyKeyValue.get("ifcTypeName");
        Object ifcSubTypeName = propertyKeyValue.get("ifcSubTypeName");
        InterfaceType interfaceType = typeFactory.findInterfaceType(String.valueOf(ifcTypeName),
            String.valueOf(ifcSubTypeName));
        ApplicationAssert.notNull(interfaceType, null,
            "find interfaceType null. ifcTypeName={}, ifcSubTypeName={}.", ifcTypeName, ifcSubTypeName);
        ApplicationAssert.isTrue(!interfaceType.isSubInterfaceType(), null,
            "should not be SubInterface. ifcTypeName={}, ifcSubTypeName={}", ifcTypeName, ifcSubTypeName);
        // 构造Interface
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdName()));
        // Id and name are read under the key names the entity metadata declares, not under fixed
        // keys, and both must be present.
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));
        Assert.notNull(id, "id is null. name={}", name);
        Assert.notNull(name, "name is null. id={}", id);
        // No check is made on nodeId before it is passed to create.
        String nodeId = AnlyStringUtils.valueOf(propertyKeyValue.get("nodeId"));
        return interfaceType.create(name, id, nodeId);
    }

    /**
     * Creates an interface under a parent already built and stored in id2ParentEntitys under the
     * row's parent id. Example: a row whose parent id is "p1" needs an Interface stored under
     * "p1", or the asserts fail before id and name are even read.
     */
    @Override
    protected Interface createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo,
        Map<String, Measurable> id2ParentEntitys)
        throws AnlyServiceException {
        Object ifcTypeName = propertyKeyValue.get("ifcTypeName");
        Object ifcSubTypeName = propertyKeyValue.get("ifcSubTypeName");
        InterfaceType interfaceType = typeFactory.findInterfaceType(String.valueOf(ifcTypeName),
            String.valueOf(ifcSubTypeName));
        ApplicationAssert.notNull(interfaceType, null,
            "find interfaceType null. ifcTypeName={}, ifcSubTypeName={}", ifcTypeName, ifcSubTypeName);
        // 获取ParentObject
        String parentId = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getParentIdName()));
        Measurable inf = id2ParentEntitys.get(parentId);
        Assert.notNull(inf, "can not find parent Interface. parentId={}", parentId);
        // The parent must be an Interface so that the cast in the sub-interface branch holds.
        Assert.isTrue(inf instanceof Interface, "parent type invalid. realParentClassName={}",
            inf.getClass().getName());
        // 构造Interface
        String id = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getIdName()));
        String name = AnlyStringUtils.valueOf(propertyKeyValue.get(entityMetaInfo.getNamePropertyName()));
        Assert.notNull(id, "id is null. name={}", name);
        Assert.notNull(name, "name is null. id={}", id);
        // Sub-interface types get their parent interface passed to create, and no nodeId is read
        // for them.
        if (interfaceType.isSubInterfaceType()) {
            return interfaceType.create(name, id, (Interface) inf);
        } else {
            // 非SubInterface时，Parent必须为AggregateInterface，作为其成员接口
            ApplicationAssert.isTrue(inf instanceof AggregateInterface, null,
                "interfaceType invalid. interfaceType should be SubInterface or parentType should be AggregateInteface. "
                    + "ifcTypeName={}, ifcSubTypeName={}, interfaceType={}, parentType={}",
                ifcTypeName, ifcSubTypeName, interfaceType.getClz().getName(),
                inf.getClass().getName());
            // The member is created the same way as a top-level interface and then added to the
            // aggregate, so both the aggregate and the caller hold it.
            String nodeId = AnlyStringUtils.valueOf(propertyKeyValue.get("nodeId"));
            Interface memberInterface = interfaceType.create(name, id, nodeId);
            ((AggregateInterface) inf).addMember(memberInterface);
            return memberInterface;
        }
    }

    /**
     * Value objects of interfaces are passed to addressIpFactory with the same map and metadata.
     */
    @Override
    protected Object createValueObject(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo) {
        return addressIpFactory.create(propertyKeyValue, valueObjectMetaInfo);
    }

    /**
     * Links SubInterfaces in preEntities to AggregateInterfaces in nextEntities. It does nothing
     * when either collection is empty, when the element class cannot be found, or when the types
     * don't fit. The element class of preEntities must be SubInterface or a supertype of it. The
     * object type in the next metadata must be AggregateInterface or a supertype.
     */
    @Override
    public void buildRelations(Collection<? extends Measurable> nextEntities,
        Collection<? extends Measurable> preEntities, EntityMetaInfo nextMetaInfo) {
        // preEntities top entities list of next model.
        if (AnlyCollectionUtils.isEmpty(nextEntities) || AnlyCollectionUtils.isEmpty(preEntities)) {
            return;
        }
        Class<?> preEntityClass = AnlyCollectionUtils.getElementClass(preEntities);
        if (Objects.isNull(preEntityClass)) {
            return;
        }
        if (preEntityClass.isAssignableFrom(SubInterface.class)
            && nextMetaInfo.getObjectType().isAssignableFrom(AggregateInterface.class)) {
            // Aggregates are indexed by id; when ids repeat, the last aggregate wins.
            Map<String, AggregateInterface> id2AggregateInterface = new HashMap<>();
            for (Measurable nextEntity : nextEntities) {
                if (!(nextEntity instanceof AggregateInterface)) {
                    continue;
                }
                AggregateInterface tmpAggregateInterface = (AggregateInterface) nextEntity;
                id2AggregateInterface.put(tmpAggregateInterface.getId(), tmpAggregateInterface);
            }
            // Example: a SubInterface whose aggregateInterfaceId is "a1" becomes a member of the
            // aggregate with id "a1". If no such aggregate was given, a warning is logged and that
            // sub-interface stays unlinked.
            for (Measurable preEntity : preEntities) {
                if (!(preEntity instanceof SubInterface)) {
                    continue;
                }
                SubInterface tmpSubInterface = (SubInterface) preEntity;
                String aggregateInterfaceId = tmpSubInterface.getAggregateInterfaceId();
                AggregateInterface tmpAggregateInterface = id2AggregateInterface.get(aggregateInterfaceId);
                if (null == tmpAggregateInterface) {
                    logger.warn("can't find AggregateInterface. SubInterfaceId={}, AggregateInterfaceId={}",
                        tmpSubInterface.getId(), aggregateInterfaceId);
                    continue;
                }
                tmpAggregateInterface.addMember(tmpSubInterface);
            }
        }
    }

    /**
     * ObjectFactoryRegister stores this factory under the returned class.
     */
    @Override
    public Class<?> supportObjectType() {
        return Interface.class;
    }
}
