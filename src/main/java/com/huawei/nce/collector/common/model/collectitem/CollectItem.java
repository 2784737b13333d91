/*
 * Binds a collectItem XML element through JAXB: its id attribute and every agent child element,
 * each mapped to CollectItemAgent. Binding uses the fields directly, so the accessors are plain
 * Java access only.
 */
package com.huawei.nce.collector.common.model.collectitem;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "collectItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class CollectItem implements Serializable {
    private static final long serialVersionUID = 781933733507752943L;


    @XmlAttribute(name = "id")
    private String id;

    /**
     * Holds one entry per repeated agent child, in document order. Callers should allow for null
     * when the XML had no agent element.
     */
    @XmlElement(name = "agent")
    private List<CollectItemAgent> agents;

    public String getId() {
        return id;
    }

    public List<CollectItemAgent> getAgents() {
        return agents;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAgents(List<CollectItemAgent> agents) {
        this.agents = agents;
    }
}
