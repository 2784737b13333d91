/*
 * JAXB-mapped element named CollectItem. Its name and ResultFileName come from XML attributes, and
 * its nested Script element maps to script. Field access means JAXB reads and writes the fields
 * directly, so the getters and setters take no part in the mapping. The XML names come from the
 * annotations, so renaming a field does not change them.
 */
package com.huawei.nce.model.http;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CollectItem")
public class CollectItem {

    @XmlElement(name = "Script", type = Script.class)
    private Script script;

    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "ResultFileName")
    private String resultFileName;

    public String getName() {
        return name;
    }

    public String getResultFileName() {
        return resultFileName;
    }

    public Script getScript() {
        return script;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setResultFileName(final String resultFileName) {
        this.resultFileName = resultFileName;
    }

    public void setScript(final Script script) {
        this.script = script;
    }
}
