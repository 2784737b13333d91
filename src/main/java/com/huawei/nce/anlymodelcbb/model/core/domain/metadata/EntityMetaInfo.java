/*
 * Metadata for one entity class. It extends ObjectMetaInfo with an id property, a name property
 * and a separate, insertion-ordered set of type properties. Field readers set the id and name
 * while the fields are visited. ObjectMetaInfoMgr adds the type properties from TypeFactory after
 * all scanning is done.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 基线模型元数据维护类
 */
public class EntityMetaInfo extends ObjectMetaInfo {
    private static final Logger LOGGER = LoggerFactory.getLogger(EntityMetaInfo.class);

    /**
     * id属性元数据
     */
    private PropertyMetaInfo idProperty;

    /**
     * name属性元数据
     */
    private PropertyMetaInfo nameProperty;

    /**
     * Kept apart from the inherited property map, so type properties do not appear in
     * getPropertyNames. LinkedHashMap keeps their names in insertion order.
     */
    private final Map<String, PropertyMetaInfo> name2TypePropertyMetaInfos = new LinkedHashMap<>();

    public EntityMetaInfo(Class<?> objectClazz) {
        super(objectClazz);
    }

    public String getIdPropertyName() {
        // Null when no field was marked as id.
        return Objects.isNull(this.idProperty) ? null : this.idProperty.getName();
    }

    public String getNamePropertyName() {
        return Objects.isNull(this.nameProperty) ? null : this.nameProperty.getName();
    }

    public Collection<String> getTypePropertyNames() {
        return this.name2TypePropertyMetaInfos.keySet();
    }

    public void setIdProperty(PropertyMetaInfo idProperty) {
        // A second id field only logs a warning, and the later field replaces the earlier one as
        // idProperty.
        if (Objects.nonNull(this.idProperty)) {
            LOGGER.warn("repeat idProperty, objectType = {} idProperty = {}",
                    getObjectClazz(),
                    this.idProperty);
        }
        this.idProperty = idProperty;
        // The check comes after the assignment: the id type must be String or a subtype, otherwise
        // Assert rejects it.
        Assert.isTrue(String.class.isAssignableFrom(idProperty.getType()), "id type should be String. realType={}",
                idProperty.getType());
        // addPropertyMetaInfo uses putIfAbsent, so the id joins the property map only if no
        // property of that name is there yet.
        addPropertyMetaInfo(this.idProperty);
    }

    public void addTypePropertyMetaInfos(Set<String> typePropertyNames) {
        if (CollectionUtils.isEmpty(typePropertyNames)) {
            return;
        }
        for (String propertyName : typePropertyNames) {
            // Each type property is a String with length 255 and precision -1 (DEFAULT_LENGTH). A
            // repeated name overwrites the earlier entry.
            this.name2TypePropertyMetaInfos.put(propertyName,
                    new PropertyMetaInfo(propertyName, String.class,
                            MetadataConstants.STRING_DEFAULT_LENGTH, MetadataConstants.DEFAULT_LENGTH, false));
        }
    }

    public PropertyMetaInfo getIdProperty() {
        return this.idProperty;
    }

    public PropertyMetaInfo getNameProperty() {
        return nameProperty;
    }

    public void setNameProperty(PropertyMetaInfo nameProperty) {
        this.nameProperty = nameProperty;
    }
}
