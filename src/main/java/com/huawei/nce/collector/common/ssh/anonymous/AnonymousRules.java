/*
 * JAXB root for an AnonymousRules document; each AnonymousRule child element becomes one entry in
 * the list.
 */
package com.huawei.nce.collector.common.ssh.anonymous;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 匿名化规则
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AnonymousRules")
public class AnonymousRules {
    /**
     * Starts empty, so a document with no AnonymousRule elements still gives a non-null list from
     * the getter.
     */
    @XmlElement(name = "AnonymousRule")
    private List<AnonymousRule> anonymousRulesList = new ArrayList<>();

    public List<AnonymousRule> getAnonymousRulesList() {
        return anonymousRulesList;
    }

    public void setAnonymousRulesList(List<AnonymousRule> anonymousRulesList) {
        this.anonymousRulesList = anonymousRulesList;
    }

}
