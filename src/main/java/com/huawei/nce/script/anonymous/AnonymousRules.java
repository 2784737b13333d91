/*
 * Root of the masking configuration, binding each AnonymousRule child of the AnonymousRules
 * element into one list that AnonymousRuleMgr walks vendor by vendor.
 */
package com.huawei.nce.script.anonymous;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *<p>
 * Class: com.huawei.nce.script.anonymous.AnonymousRules. <br>
 * Description: 日志脱敏规则。 <br>
 *</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AnonymousRules")
public class AnonymousRules {
    @XmlElement(name = "AnonymousRule")
    private List<AnonymousRule> anonymousRulesList;

    public List<AnonymousRule> getAnonymousRulesList() {
        return anonymousRulesList;
    }

    public void setAnonymousRulesList(List<AnonymousRule> rulesList) {
        this.anonymousRulesList = rulesList;
    }

    /**
     * The no-argument constructor lets JAXB create the object, and the list starts empty rather
     * than null.
     */
    public AnonymousRules() {
        anonymousRulesList = new ArrayList<AnonymousRule>();
    }
}
