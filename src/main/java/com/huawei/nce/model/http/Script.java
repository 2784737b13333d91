/*
 * JAXB-mapped Script element with the attributes CollectMode, type, PersistenceType and
 * PersistenceScript, plus repeated HttpRequest child elements. CollectItem's script field maps to
 * this element. Fields are bound directly, so the getters and setters take no part in the XML
 * mapping. The attributes are plain strings stored as given, with no defaults or checks.
 */
package com.huawei.nce.model.http;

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
     * Each HttpRequest child element becomes one entry of this list, in document order. The
     * element name comes from the annotation, not from the field name.
     */
    @XmlElement(name = "HttpRequest", type = HttpRequest.class)
    private List<HttpRequest> httpRequestList;

    @XmlAttribute(name = "CollectMode")
    private String collectMode;

    @XmlAttribute(name = "type")
    private String type;

    @XmlAttribute(name = "PersistenceType")
    private String persistenceType;

    @XmlAttribute(name = "PersistenceScript")
    private String persistenceScript;

    public void setCollectMode(final String collectMode) {
        this.collectMode = collectMode;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setPersistenceType(final String persistenceType) {
        this.persistenceType = persistenceType;
    }

    public void setPersistenceScript(final String persistenceScript) {
        this.persistenceScript = persistenceScript;
    }

    public void setHttpRequestList(final List<HttpRequest> httpRequestList) {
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
