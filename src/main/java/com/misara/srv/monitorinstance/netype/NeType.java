/*
 * Holds one neType element of the extension XML; because field access is configured, JAXB fills
 * the four fields directly from the attributes of the same names, and NeTypeExts groups these
 * records by tdtName into maps from name to typeId.
 */
package com.misara.srv.monitorinstance.netype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 公共设备扩展类型与typeId的对应关系配置项
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class NeType
{
    
    /**
     * This is a primitive int, so an element without a typeId attribute leaves it at 0.
     */
    @XmlAttribute(name="typeId")
    private int typeId;
    
    @XmlAttribute(name="name")
    private String name;

    @XmlAttribute(name="tdtName")
    private String tdtName;    
    
    @XmlAttribute(name="license")
    private String license;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTdtName(String tdtName) {
        this.tdtName = tdtName;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getTdtName() {
        return tdtName;
    }

    public String getLicense() {
        return license;
    }

}
