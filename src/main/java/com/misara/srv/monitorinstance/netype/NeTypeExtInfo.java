/*
 * Root binding for the extension XML read by NeTypeExts: each repeated neType child element
 * becomes one NeType in the list, and the point attribute is bound as a string.
 */
package com.misara.srv.monitorinstance.netype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 公共设备扩展类型与typeId的对应关系配置信息实体类.
 */
@XmlRootElement(name = "extension")
@XmlAccessorType(XmlAccessType.FIELD)
public class NeTypeExtInfo
{
    /**
     * Starts as an empty list, so an extension with no neType elements gives an empty list rather
     * than null.
     */
    @XmlElement(name = "neType")
    private List<NeType> neTypeList = new ArrayList<NeType>();
    
    @XmlAttribute(name="point")
    private String point;

    public List<NeType> getNeTypeList() {
        return neTypeList;
    }

    public String getPoint() {
        return point;
    }

    public void setNeTypeList(List<NeType> neTypeList) {
        this.neTypeList = neTypeList;
    }

    public void setPoint(String point) {
        this.point = point;
    }
    
}
