/*
 * Meta info for a value-object class, built from its ValueObject annotation: the class and the
 * annotation's version go to ObjectMetaInfo, and the selfSave flag is kept here.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;

/**
 * Class description: 值对象 metainfo类 
 *  
 */
public class ValueObjectMetaInfo extends ObjectMetaInfo
{
    
    private final boolean selfSave;
    
    ValueObjectMetaInfo(Class<?> objectClazz, ValueObject valueObjectAnnotaion)
    {
        super(objectClazz, valueObjectAnnotaion.version());
        this.selfSave = valueObjectAnnotaion.selfSave();
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ValueObjectMetaInfo [")
               .append(this.getObjectType())
               .append(',')
               .append(this.getVersion())
               .append(']');
               
        return builder.toString();
    }

    /**
     * Equality and hashing both defer to ObjectMetaInfo, so two instances that differ only in
     * selfSave compare equal and hash alike.
     */
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }
    
    
    
    public boolean isSelfSave()
    {
        return selfSave;
    }    
}
