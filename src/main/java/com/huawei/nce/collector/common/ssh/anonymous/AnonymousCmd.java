/*
 * JAXB form of one Command element: its name and anonymousMode attributes and the text of each
 * RegexItem child, bound straight through the fields.
 */
package com.huawei.nce.collector.common.ssh.anonymous;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 匿名化命令
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Command")
public class AnonymousCmd {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "anonymousMode")
    private String anonymousMode;

    /**
     * Each RegexItem child adds one string; the list starts empty, so without RegexItem elements
     * the getter still returns a list, and it returns the live list.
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

    public void setRegexItemList(List<String> regexItemList) {
        this.regexItemList = regexItemList;
    }

}
