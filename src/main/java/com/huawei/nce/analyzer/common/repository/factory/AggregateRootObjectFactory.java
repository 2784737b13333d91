/*
 * Base factory for aggregate-root entities that are built from a property map alone, without
 * parent objects. The entity class comes from supportObjectType, which is either set explicitly or
 * resolved once from the subclass's generic type argument. createObject then reflectively calls
 * that class's public (String, String) constructor with the row's name and id. The parent-aware
 * createObject overload is rejected, and no value objects are produced here.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.Objects;

/**
 * 普通实体对象的工厂类，用于构建没有子成员对象的实体对象(实体对象可以拥有子成员对象实体对象)
 *
 * @param <EntityTypeT> entity 类型
 */
public abstract class AggregateRootObjectFactory<EntityTypeT extends Measurable>
        extends AbstractEntityFactory<EntityTypeT, Measurable>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AggregateRootObjectFactory.class);

    private Class<?> supportObjectTypeClass;

    @Override
    public Class<?> supportObjectType()
    {
        // Resolves the class lazily from the direct generic superclass, so class X extends
        // AggregateRootObjectFactory<Flow> yields Flow. A subclass whose superclass is not
        // parameterized fails the ParameterizedType cast, and a value already set through
        // setSupportObjectType is kept instead.
        if (supportObjectTypeClass == null)
        {
            supportObjectTypeClass = (Class<?>) ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return supportObjectTypeClass;
    }

    public void setSupportObjectType(Class<?> supportObjectType)
    {
        this.supportObjectTypeClass = supportObjectType;
    }

    /**
     * 不需要实现该接口
     *
     * @throws UnsupportedOperationException 总是抛出
     */
    @Override
    protected EntityTypeT createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo,
                                       Map<String, Measurable> id2ParentEntitys)
    {
        // Aggregate roots are built without parent entities, so this parent-aware overload always
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * 根据泛型类型创建对象，该方法约定name,id为对象的所有属性的构造函数参数，否则重载该方法
     *
     * @param propertyKeyValue 属性名:属性值，注意属性值可能是空的
     * @param entityMetaInfo 普通实体在聚合根缓存中的元数据信息
     * @return 泛型对象
     * @throws AnlyServiceException 自定义业务异常类
     */
    @Override
    protected EntityTypeT createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo)
            throws AnlyServiceException
    {
        String name = AnlyMapUtils.getStr("name", propertyKeyValue, null);
        Assert.notNull(name, "name is null. {}", propertyKeyValue);
        Constructor<EntityTypeT> constructor = null;
        try
        {
            // Only a public constructor taking exactly (String, String) is found; without one the
            // error is logged and createObject returns null.
            constructor = (Constructor<EntityTypeT>) supportObjectType().getConstructor(String.class, String.class);
        }
        catch (NoSuchMethodException e)
        {
            LOGGER.error("NoSuchMethodException.", e);
        }
        if (Objects.isNull(constructor))
        {
            return null;
        }

        Constructor<EntityTypeT> finalConstructor = constructor;
        try
        {
            String id = AnlyMapUtils.getStr("id", propertyKeyValue, null);
            // Arguments go in (name, id) order; id may be null when the map has no id entry, while
            // name was required above.
            return finalConstructor.newInstance(name, id);
        }
        catch (InstantiationException e)
        {
            LOGGER.error("InstantiationException.", e);
        }
        catch (IllegalAccessException e)
        {
            LOGGER.error("IllegalAccessException.", e);
        }
        catch (InvocationTargetException e)
        {
            LOGGER.error("InvocationTargetException.", e);
        }
        // Reflection failures are logged and reach this null result, including an exception thrown
        // by the constructor itself, which arrives wrapped in InvocationTargetException.
        return null;
    }

    @Override
    protected Object createValueObject(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo)
    {
        return null;
    }
}
