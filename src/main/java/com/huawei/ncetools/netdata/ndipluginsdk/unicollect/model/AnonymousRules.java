/*
 * JAXB root model for an AnonymousRules element. Each AnonymousRule child element is bound into
 * one list entry through field access.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 网元通用匿名配置文件,array格式
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AnonymousRules")
public class AnonymousRules {
    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null.
     */
    @XmlElement(name = "AnonymousRule")
    private List<AnonymousRule> anonymousRulesList = new ArrayList<>();

    public List<AnonymousRule> getAnonymousRulesList() {
        return anonymousRulesList;
    }

    /**
     * Stores the given reference and does not copy it.
     */
    public void setAnonymousRulesList(List<AnonymousRule> anonymousRulesList) {
        this.anonymousRulesList = anonymousRulesList;
    }
}
