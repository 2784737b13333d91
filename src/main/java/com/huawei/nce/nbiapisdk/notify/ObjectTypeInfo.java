/*
 * Pairs an object type with a version in a small JSON-mapped bean, and both values are plain
 * strings that start as null.
 */
package com.huawei.nce.nbiapisdk.notify;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 对象类型<br>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
getterVisibility = Visibility.NONE,
setterVisibility = Visibility.NONE)

public class ObjectTypeInfo
{
    /**
     * Mapped to the hyphenated JSON key object-type, and the explicitly annotated getter and
     * setter bind to the same key although accessor auto-detection is off.
     */
    @Valid
    @JsonProperty("object-type")
    private String objectType = null;

    /**
     * Stored as given, and no version format is parsed or compared.
     */
    @Valid
    @JsonProperty("version")
    private String version = null;

    /**
     * objectType
     * @return 返回 objectType
     */
    @JsonProperty("object-type")
    public String getObjectType()
    {
        return objectType;
    }
    

    /**
     * version
     * @return 返回 version
     */
    @JsonProperty("version")
    public String getVersion()
    {
        return version;
    }
    

    /**
     *  objectType
     * @param objectType 对objectType进行赋值
     */
    @JsonProperty("object-type")
    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }

    /**
     *  version
     * @param version 对version进行赋值
     */
    @JsonProperty("version")
    public void setVersion(String version)
    {
        this.version = version;
    }

}
