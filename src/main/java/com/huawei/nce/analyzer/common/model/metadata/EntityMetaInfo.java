/*
 * Holds the reflected metadata of one entity class on top of ObjectMetaInfo. This covers its
 * inventory table name and resource type, its id, name and parent-id properties, cross-aggregate
 * relations keyed by related type, member entities grouped by relation type, dynamic properties
 * either per type or per solution, and per-class config metadata. The package-private add and set
 * methods fill it while metadata is built, and the public getters read it afterwards. Linking a
 * member through addMember also points that member's parent back at this entity, so parent and
 * members stay consistent.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.base.template.PropertyTmpl;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ReflectionUtils;

public class EntityMetaInfo extends ObjectMetaInfo
{
    private static final Logger LOGGER = LoggerFactory.getLogger(EntityMetaInfo.class);

    /**
     * Keyed by the relation's resType, so a later relation to the same type replaces the earlier
     * one.
     */
    private final Map<Class<?>, RelationMetaInfo> crossAggregateType2Relations = new HashMap<>();

    private final boolean isAggregateRoot;

    private final Map<Class<?>, Map<RelationMetaInfo, EntityMetaInfo>> type2Members = new HashMap<>();

    /**
     * Type-level dynamic properties; lookups ignore case, so "Speed" and "speed" share an entry.
     */
    private final Map<String, PropertyMetaInfo> name2TypePropertyMetaInfos = new CaseInsensitiveMap();

    /**
     * 解决方案, property Name->property
     */
    private final Map<String, CaseInsensitiveMap<String, PropertyMetaInfo>> solution2ExProperties = new HashMap<>();

    private final String tableName;

    private final String resourceType;

    private PropertyMetaInfo idProperty;

    private PropertyMetaInfo nameProperty;

    private EntityMetaInfo parent;

    private PropertyMetaInfo parentIdProperty;

    private Map<Class<?>, ConfigMetaInfo> configMetaInfos = new HashMap<>();

    private Entity entityAnnotation;

    /**
     * 构造函数
     *
     * @param objectType 对应实体类型
     * @param entityAnnotation 实体的注解
     * @param version    对应的CoreModel版本
     */
    EntityMetaInfo(Class<?> objectType, Entity entityAnnotation, String version)
    {
        super(objectType, version);
        this.entityAnnotation = entityAnnotation;
        this.isAggregateRoot = entityAnnotation.isAggregateRoot();
        this.resourceType = objectType.getSimpleName();
        this.tableName = getInvTableName(entityAnnotation.tableName());
    }

    /**
     * Uses the same default as EntityHelper.getInvTableName: an empty annotation tableName on
     * class Port yields tbl_domain_inv_port.
     */
    private String getInvTableName(String entityTableName)
    {
        if (StringUtils.isEmpty(entityTableName))
        {
            return "tbl_domain_inv_" + resourceType.toLowerCase(Locale.ENGLISH);
        }
        else
        {
            return entityTableName;
        }
    }

    /**
     * 通过跨聚合的对象类型获取对应设置关系的方法
     *
     * @param relationObjectType 关联的对象类型
     * @return 关系设置方法
     */
    public Method getCrossAggregateEntityIdSetMethod(Class<?> relationObjectType)
    {
        // The related type must have been registered through addCrossAggregateRelation first;
        // otherwise relationMetaInfo is null and the next line fails.
        RelationMetaInfo relationMetaInfo = crossAggregateType2Relations.get(relationObjectType);

        String addMethodName = relationMetaInfo.getAddMethodName();
        Class<?> objectType = getObjectType();

        // A named add method taking one String is preferred; without it, the plain write method of
        // the relation's field is used.
        if (!StringUtils.isEmpty(addMethodName))
        {
            Method addMethod = ReflectionUtils.findMethod(objectType, addMethodName, String.class);
            Assert.notNull(addMethod, "addMethod is null. objectClazz={}, addMethodName={}", objectType, addMethodName);
            return addMethod;
        }
        else
        {
            return AnlyObjectUtils.getWriteMethod(objectType, relationMetaInfo.getFieldName());
        }
    }

    /**
     * 获取跨聚合的关系信息
     *
     * @return 跨聚与关系信息
     */
    public Map<Class<?>, RelationMetaInfo> getCrossAggregateType2Relations()
    {
        // Returns a copy of the map so callers cannot change the registered relations, though the
        // RelationMetaInfo values are shared.
        return new HashMap<>(crossAggregateType2Relations);
    }

    /**
     * 根据自定义扩展字段的字段名获取字段的信息定义
     *
     * @param solution 解决方案标识
     * @param propertyName 动态字段名
     * @return 动态字段信息
     */
    public PropertyMetaInfo getExPropertyMetaInfo(String solution, String propertyName)
    {
        // The solution key is matched exactly, while the inner property map ignores case; an
        // unknown or empty solution yields null.
        Map<String, PropertyMetaInfo> name2PropertMetaInfos = solution2ExProperties.get(solution);
        if (AnlyMapUtils.isEmpty(name2PropertMetaInfos))
        {
            return null;
        }

        return name2PropertMetaInfos.get(propertyName);
    }

    /**
     * 获取EntityMetaInfo的所有动态字段
     * @return 所有解决方案下的动态字段
     */
    public Map<String, Collection<PropertyMetaInfo>> getExPropertyMetaInfos()
    {
        Map<String, Collection<PropertyMetaInfo>> solution2ExPropertyMetaInfos = new LinkedHashMap<>();
        for (Map.Entry<String, CaseInsensitiveMap<String, PropertyMetaInfo>> solution2ExPropertyEntry : solution2ExProperties.entrySet())
        {
            // Each value is the live values() view of the solution's case-insensitive map, not a
            // copy.
            solution2ExPropertyMetaInfos.put(solution2ExPropertyEntry.getKey(), solution2ExPropertyEntry.getValue().values());
        }

        return solution2ExPropertyMetaInfos;
    }

    /**
     * 获取类型动态字段的集合
     *
     * @return 类型动态字段的集合
     */
    public Collection<PropertyMetaInfo> getTypePropertyNames()
    {
        // Returns a live view of the stored PropertyMetaInfo values.
        return name2TypePropertyMetaInfos.values();
    }

    /**
     * 根据类型动态字段名获取属性元数据
     *
     * @param propertyName 动态字段名称
     * @return 动态字段对应元数据
     */
    public PropertyMetaInfo getTypePropertyMetaInfo(String propertyName)
    {
        return name2TypePropertyMetaInfos.get(propertyName);
    }

    /**
     * 返回EntityMetaInfo某个解决方案下的动态字段名
     * @param solution 解决方案
     * @return 某个解决方案下的动态字段名
     */
    public Collection<String> getExPropertyNames(String solution)
    {
        Map<String, PropertyMetaInfo> name2PropertMetaInfos = solution2ExProperties.get(solution);
        if (AnlyMapUtils.isEmpty(name2PropertMetaInfos))
        {
            // Unknown solutions give an empty list rather than null, unlike getExPropertyMetaInfo.
            return Collections.emptyList();
        }

        // Keys come back as normalised by CaseInsensitiveMap, that is lower-cased, not in their
        // original spelling.
        return name2PropertMetaInfos.keySet();
    }

    public String getIdName()
    {
        // Without an id property this returns an empty string, whereas getParentIdName returns
        // null in the same situation.
        return idProperty == null ? StringUtils.EMPTY : idProperty.getColumnName();
    }

    /**
     * 获取所有的关联对象
     *
     * @return 关联对象
     */
    public Collection<Map<RelationMetaInfo, EntityMetaInfo>> getMembers()
    {
        return type2Members.values();
    }

    public String getNamePropertyName()
    {
        // Expects setNameProperty to have been called; nameProperty is otherwise null.
        return nameProperty.getColumnName();
    }

    public String getParentIdName()
    {
        return null == parentIdProperty ? null : parentIdProperty.getColumnName();
    }

    /**
     * 是否是聚集根
     *
     * @return 是否是聚集根
     */
    public boolean isAggregateRoot()
    {
        return isAggregateRoot;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("EntityMetaInfo [").append(getObjectType())
            .append(',').append(getVersion()).append(',')
            .append(isAggregateRoot).append(']');

        return builder.toString();
    }

    void addCrossAggregateRelation(RelationMetaInfo relationMetaInfo)
    {
        crossAggregateType2Relations.put(relationMetaInfo.getResType(), relationMetaInfo);
    }

    /**
     * 添加解决方案相关的动态字段信息
     *
     * @param solution2PropertTmpls 解决方案 -> 对应的字段信息集合
     */
    void addExProperties(Map<String, Set<PropertyTmpl>> solution2PropertTmpls)
    {
        if (AnlyMapUtils.isEmpty(solution2PropertTmpls))
        {
            return;
        }

        for (Map.Entry<String, Set<PropertyTmpl>> solution2PropertTmplEntry : solution2PropertTmpls.entrySet())
        {
            String solution = solution2PropertTmplEntry.getKey();
            Set<PropertyTmpl> propertyTmpls = solution2PropertTmplEntry.getValue();
            for (PropertyTmpl propertyTmpl : propertyTmpls)
            {
                // Null templates are tolerated and skipped.
                if (propertyTmpl == null)
                {
                    continue;
                }

                PropertyMetaInfo propertyMetaInfo = new PropertyMetaInfo(propertyTmpl.getName(),
                    propertyTmpl.getName(), propertyTmpl.getDataType().getClazz(), propertyTmpl.getLength());

                // The per-solution map is created lazily for the first property of that solution.
                CaseInsensitiveMap<String, PropertyMetaInfo> name2PropertyMetaInfo = solution2ExProperties.get(solution);
                if (name2PropertyMetaInfo == null)
                {
                    name2PropertyMetaInfo = new CaseInsensitiveMap<>();
                    solution2ExProperties.put(solution, name2PropertyMetaInfo);
                }

                PropertyMetaInfo oldPropertMetaInfo =
                    name2PropertyMetaInfo.put(propertyMetaInfo.getColumnName(), propertyMetaInfo);

                // Duplicates within a solution, including names differing only in case, replace
                // the earlier entry; only a debug line records it.
                if (oldPropertMetaInfo != null)
                {
                    LOGGER.debug("propertyMetaInfo is repeated. solution={}, name={}, class={}", solution,
                        propertyMetaInfo.getColumnName(), getObjectType());
                }
            }
        }
    }

    void addTypePropertyMetaInfos(Set<String> typePropertyNames)
    {
        if (CollectionUtils.isEmpty(typePropertyNames))
        {
            return;
        }

        for (String propertyName : typePropertyNames)
        {
            // Every type-level property is a String of length 255, and a repeated name silently
            // replaces the earlier one.
            name2TypePropertyMetaInfos.put(propertyName, new PropertyMetaInfo(propertyName, propertyName,
                String.class, 255));
        }
    }

    void addMember(RelationMetaInfo memberRelation, EntityMetaInfo member)
    {
        // A null relation or member is ignored rather than rejected.
        if (null == memberRelation || null == member)
        {
            return;
        }

        // Members are grouped by the relation's resType, then keyed by the relation itself.
        Class<?> resType = memberRelation.getResType();
        Map<RelationMetaInfo, EntityMetaInfo> members = type2Members.get(resType);
        if (null == members)
        {
            members = new HashMap<>();
            type2Members.put(resType, members);
        }

        // The first member registered for a relation is kept, and the member's parent is only
        // updated in that case.
        if (!members.containsKey(memberRelation))
        {
            members.put(memberRelation, member);
            member.setParent(this);
        }
    }

    void setIdProperty(PropertyMetaInfo idProperty)
    {
        // A second id property is only warned about and still replaces the first.
        if (null != this.idProperty)
        {
            LOGGER.warn("repeat idProperty. objectType={}, idProperty={}", getObjectType(), this.idProperty);
        }

        this.idProperty = idProperty;
        // Id properties must be String-typed before being added to the inherited property list.
        Assert.isTrue(String.class.isAssignableFrom(idProperty.getType()), "id type should be String. realType={}",
            idProperty.getType());
        this.addPropertyMetaInfo(idProperty);
    }

    void setNameProperty(PropertyMetaInfo nameProperty)
    {
        this.nameProperty = nameProperty;
    }

    void setParent(EntityMetaInfo parent)
    {
        // The parent is set when none exists, or replaced when the new parent's type is the same
        // as or a supertype of the current one. For example, if the current parent's type is
        // Router and Router extends Device, a new Device parent replaces it, while a parent whose
        // type is a subclass of Router leaves it unchanged.
        if (null == this.parent || parent.getObjectType().isAssignableFrom(this.parent.getObjectType()))
        {
            this.parent = parent;
        }
    }

    void setParentIdProperty(PropertyMetaInfo parentIdProperty)
    {
        // A repeated parent-id property is warned about and still replaces the earlier one.
        if (null != this.parentIdProperty)
        {
            LOGGER.warn("repeat parentIdProperty. objectType={}, parentIdProperty={}", getObjectType(),
                parentIdProperty);
        }
        this.parentIdProperty = parentIdProperty;
        // Parent ids must be String-typed too; the true flag is passed through to the inherited
        // addPropertyMetaInfo.
        Assert.isTrue(String.class.isAssignableFrom(parentIdProperty.getType()),
            "parentId type should be String. realType={}", parentIdProperty.getType());
        this.addPropertyMetaInfo(parentIdProperty, true);
    }

    public ConfigMetaInfo getConfigMetaInfosByConfigName(String configName)
    {
        ConfigMetaInfo result = null;
        // Linear scan comparing each config class's simple name exactly; the first match in
        // HashMap order wins, and null means no match.
        for (Map.Entry<Class<?>, ConfigMetaInfo> entry : this.configMetaInfos.entrySet())
        {
            Class<?> classBean = entry.getKey();
            ConfigMetaInfo config = entry.getValue();
            if (classBean.getSimpleName().equals(configName))
            {
                result = config;
                break;
            }
        }
        return result;
    }

    void addConfigMetaInfos(ConfigMetaInfo configInfo)
    {
        // The first ConfigMetaInfo per class is kept; later ones for the same class are ignored.
        this.configMetaInfos.computeIfAbsent(configInfo.getClazz(), k -> configInfo);
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getResourceType()
    {
        return resourceType;
    }

    public EntityMetaInfo getParent()
    {
        return parent;
    }

    public Map<Class<?>, ConfigMetaInfo> getConfigMetaInfos()
    {
        // Returns the live map, so callers can modify the stored config metadata.
        return configMetaInfos;
    }

    public void setConfigMetaInfos(Map<Class<?>, ConfigMetaInfo> configMetaInfos)
    {
        // Replaces the whole map, including entries added through addConfigMetaInfos.
        this.configMetaInfos = configMetaInfos;
    }

    public Entity getEntityAnnotation()
    {
        return entityAnnotation;
    }
}
