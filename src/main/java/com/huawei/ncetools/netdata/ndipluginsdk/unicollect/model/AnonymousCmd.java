/*
 * JAXB model of a Command element. The name and anonymousMode attributes map to strings, and each
 * RegexItem child element becomes one string in a list. FIELD access means the field annotations
 * drive binding and the getters and setters play no part in it.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 网元通用匿名配置文件中的commnd,array格式.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Command")
public class AnonymousCmd {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "anonymousMode")
    private String anonymousMode;

    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null.
     */
    @XmlElement(name = "RegexItem")
    private List<String> regexItemList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getAnonymousMode() {
        return anonymousMode;
    }

    public List<String> getRegexItemList() {
        return regexItemList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnonymousMode(String anonymousMode) {
        this.anonymousMode = anonymousMode;
    }

    /**
     * Replaces the list reference as given. null is accepted.
     */
    public void setRegexItemList(List<String> regexItemList) {
        this.regexItemList = regexItemList;
    }
}
