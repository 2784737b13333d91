/*
 * Holds the metadata for one relationship field: its name and type, a relation type, a resType,
 * and optional settings for an id property, an add method, and parent and self-save flags. Both
 * constructors and all setters are package-private, so only code in this package can create or
 * fill instances. The copy constructor reuses a filled instance for another resType. Equality and
 * hashing use only fieldName and resType, which are final, so the hash stays fixed while the
 * setters change the other settings. A static table pairs each relation annotation with its
 * inverse.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToOne;

import java.util.HashMap;
import java.util.Map;

/**
 * Class description: 实体关系metainfo类 
 *  
 */
public class RelationMetaInfo
{
       
    private final String fieldName;
    
    private final Class<?> fieldType;
    
    private final Class<?> resType;
    
    private String idPropertyName;
    
    private String addMethodName;
    
    private final Class<?> relationType;
       
    private boolean isParent;
    
    private boolean selfSave;
    
    private static final Map<Class<?>, Class<?>> RELATION_TYPE_MAPPING;
    
    RelationMetaInfo(Class<?> relationType, String fieldName, Class<?> fieldType, Class<?> resType)
    {
        this.relationType = relationType;
        this.fieldName = fieldName;
        this.fieldType = fieldType;
        this.resType = resType;
    }
    
    /**
     * Copies every setting from the given instance but replaces resType. Because equality compares
     * fieldName and resType, the copy is unequal to its source whenever the two resTypes differ.
     */
    RelationMetaInfo(RelationMetaInfo cloneRelationMetaInfo, Class<?> resType)
    {
        this.addMethodName = cloneRelationMetaInfo.addMethodName;
        this.fieldName = cloneRelationMetaInfo.fieldName;
        this.fieldType = cloneRelationMetaInfo.fieldType;
        this.isParent = cloneRelationMetaInfo.isParent;
        this.selfSave = cloneRelationMetaInfo.selfSave;
        this.relationType = cloneRelationMetaInfo.relationType;
        this.idPropertyName = cloneRelationMetaInfo.idPropertyName;
        this.resType = resType;
    }
    
    /**
     * Returns the inverse relation annotation: OneToMany.class gives ManyToOne.class,
     * ManyToOne.class gives OneToMany.class, and OneToOne.class gives itself. Any class not in the
     * table, including null, gives null.
     */
    public static Class<?> getMappingRelationType(Class<?> relationType)
    {
        return RELATION_TYPE_MAPPING.get(relationType);
    }
    
    public boolean isParent()
    {
        return isParent;
    }
    
    /**
     * Lists every setting except isParent.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("RelationMetaInfo [")
               .append(fieldName)
               .append(',')
               .append(fieldType)
               .append(',')
               .append(resType)
               .append(',')
               .append(addMethodName)
               .append(',')
               .append(selfSave)
               .append(',')
               .append(relationType)
               .append(',')
               .append(idPropertyName)
               .append(']');
       return builder.toString();
    }

    
    void setAddMethodName(String addMethodName)
    {
        this.addMethodName = addMethodName;
    }

    void setIdPropertyName(String idPropertyName)
    {
        this.idPropertyName = idPropertyName;
    }
    
    void setParent(boolean isParentPara)
    {
        this.isParent = isParentPara;
    }
    
    void setSelfSave(boolean selfSave)
    {
        this.selfSave = selfSave;
    }
    
    /**
     * Filled once when the class is initialized and only read afterwards, through
     * getMappingRelationType.
     */
    static
    {
        RELATION_TYPE_MAPPING = new HashMap<Class<?>, Class<?>>();
        RELATION_TYPE_MAPPING.put(OneToMany.class, ManyToOne.class);
        RELATION_TYPE_MAPPING.put(ManyToOne.class, OneToMany.class);
        RELATION_TYPE_MAPPING.put(OneToOne.class, OneToOne.class);
    }
    
    
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof RelationMetaInfo))
        {
            return false;
        }
        RelationMetaInfo other = (RelationMetaInfo) o;
        // Asking the other object lets a subclass that overrides canEqual refuse equality with a
        // plain RelationMetaInfo, which keeps equals symmetric in both directions.
        if (!other.canEqual(this))
        {
            return false;
        }
        Object this$fieldName = this.getFieldName();
        Object other$fieldName = other.getFieldName();
        if ((this$fieldName == null) ? (other$fieldName != null) : !this$fieldName.equals(other$fieldName))
        {
            return false;
        }
        
        Object this$resType = this.getResType();
        Object other$resType = other.getResType();
        if ((this$resType == null) ? (other$resType != null) : !this$resType.equals(other$resType))
        {
            return false;
        }
        return true;
    }
    
    protected boolean canEqual(Object other)
    {
        return other instanceof RelationMetaInfo;
    }
    
    @Override
    public int hashCode()
    {
        // Combines fieldName and resType with multiplier 59 and uses 43 for a null part. With both
        // null, 1*59+43 = 102, then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        Object $fieldName = this.getFieldName();
        result = (result * PRIME) + (($fieldName == null) ? 43 : $fieldName.hashCode());
        Object $resType = this.getResType();
        result = (result * PRIME) + (($resType == null) ? 43 : $resType.hashCode());
        return result;
    }
    
    public String getAddMethodName()
    {
        return addMethodName;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public Class<?> getFieldType()
    {
        return fieldType;
    }

    public String getIdPropertyName()
    {
        return idPropertyName;
    }

    public Class<?> getRelationType()
    {
        return relationType;
    }

    public Class<?> getResType()
    {
        return resType;
    }

    public boolean isSelfSave()
    {
        return selfSave;
    }
}
