/*
 * JAXB-bound Script element. With FIELD access, four XML attributes (CollectMode, type,
 * PersistenceType, PersistenceScript) map to String fields, and each repeated HttpRequest child
 * element is collected into httpRequestList. CollectItem embeds one Script, so unmarshalling a
 * CollectItem fills this object, after which callers read it through the getters.
 */
package com.huawei.nce.tncollect.model;

import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Script")
public class Script {

    /**
     * These attribute names mix capitalised and lower-case forms and must match the XML exactly,
     * or the field stays null.
     */
    @XmlAttribute(name = "CollectMode")
    private String collectMode;

    @XmlAttribute(name = "type")
    private String type;

    @XmlAttribute(name = "PersistenceType")
    private String persistenceType;

    @XmlAttribute(name = "PersistenceScript")
    private String persistenceScript;

    /**
     * Each HttpRequest child element becomes one list entry, kept in document order.
     */
    @XmlElement(name = "HttpRequest", type = HttpRequest.class)
    private List<HttpRequest> httpRequestList;


    public void setCollectMode(String collectMode) {
        this.collectMode = collectMode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPersistenceType(String persistenceType) {
        this.persistenceType = persistenceType;
    }

    public void setPersistenceScript(String persistenceScript) {
        this.persistenceScript = persistenceScript;
    }

    public void setHttpRequestList(List<HttpRequest> httpRequestList) {
        this.httpRequestList = httpRequestList;
    }

    public String getCollectMode() {
        return collectMode;
    }

    public String getType() {
        return type;
    }

    public String getPersistenceType() {
        return persistenceType;
    }

    public String getPersistenceScript() {
        return persistenceScript;
    }

    public List<HttpRequest> getHttpRequestList() {
        return httpRequestList;
    }
}
