/*
 * JAXB model of a ProductVersion element that names a product version and lists its Script
 * children as ScriptItem objects and its LinkedScript children as LinkedScriptItem objects.
 */
package com.huawei.nce.cimgr.item;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 设备产品以及版本<br>
 * name 设备产品以及版本<br>
 * scriptItems 支持的采集脚本列表<br>
 * linkedScriptItems 关联的采集脚本列表<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ProductVersion")
public class ProductVersion {
    @XmlAttribute(name = "name")
    private String name;

    /**
     * Neither list has an initializer, so each stays null when the element has no such children,
     * and callers have to handle null.
     */
    @XmlElement(name = "Script")
    private List<ScriptItem> scriptItems;

    @XmlElement(name = "LinkedScript")
    private List<LinkedScriptItem> linkedScriptItems;

    /**
     * @return 返回 name。
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 对name赋值。
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 返回 scriptItems。
     */
    public List<ScriptItem> getScriptItems() {
        return scriptItems;
    }

    /**
     * @param scriptItems 对scriptItems赋值。
     */
    public void setScriptItems(List<ScriptItem> scriptItems) {
        this.scriptItems = scriptItems;
    }

    /**
     * The same null rule as for scriptItems applies here.
     */
    public List<LinkedScriptItem> getLinkedScriptItems() {
        return linkedScriptItems;
    }

    public void setLinkedScriptItems(List<LinkedScriptItem> linkedScriptItems) {
        this.linkedScriptItems = linkedScriptItems;
    }
}
