/*
 * JAXB-mapped CollectItem element. With FIELD access the private fields themselves are bound, so
 * name and ResultFileName come from XML attributes, and the nested Script element is unmarshalled
 * into a Script object; the accessors play no part in binding.
 */
package com.huawei.nce.tncollect.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description:hfs软件包配置参数
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CollectItem")
public class CollectItem {
    /**
     * XML attribute names are case-sensitive, so the lower-case "name" and the capitalised
     * "ResultFileName" must match the document exactly.
     */
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "ResultFileName")
    private String resultFileName;

    @XmlElement(name = "Script", type = Script.class)
    private Script script;

    public String getName() {
        return name;
    }

    public String getResultFileName() {
        return resultFileName;
    }

    public Script getScript() {
        return script;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResultFileName(String resultFileName) {
        this.resultFileName = resultFileName;
    }

    public void setScript(Script script) {
        this.script = script;
    }
}
