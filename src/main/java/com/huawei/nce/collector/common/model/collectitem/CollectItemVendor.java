/*
 * Binds a vendor element. The name attribute becomes an EnumVendor, and each repeated version
 * child element becomes one string, so a vendor entry lists its versions.
 */
package com.huawei.nce.collector.common.model.collectitem;

import com.huawei.nce.collector.common.model.EnumVendor;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "vendor")
@XmlAccessorType(XmlAccessType.FIELD)
public class CollectItemVendor implements Serializable {
    private static final long serialVersionUID = 2644768864770783975L;


    @XmlAttribute(name = "name")
    private EnumVendor name;

    /**
     * Each version child's text is kept as a raw string in document order. Nothing here parses,
     * sorts or removes duplicates from it.
     */
    @XmlElement(name = "version")
    private List<String> versions;

    public EnumVendor getName() {
        return name;
    }

    public List<String> getVersions() {
        return versions;
    }

    public void setName(EnumVendor name) {
        this.name = name;
    }

    public void setVersions(List<String> versions) {
        this.versions = versions;
    }
}
