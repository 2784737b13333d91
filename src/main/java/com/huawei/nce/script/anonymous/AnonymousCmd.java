/*
 * Holds one command's masking rule as bound from a Command element of the masking configuration;
 * field access means JAXB binds the fields directly.
 */
package com.huawei.nce.script.anonymous;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *<p>
 * Class: com.huawei.nce.script.anonymous.AnonymousCmd. <br>
 * Description: 这个类，用于配置锁定的字段和匿名的方式。 <br>
 *</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Command")
public class AnonymousCmd {
    /**
     * AnonymousRuleMgr lower-cases this and selects the rule when it occurs anywhere in the issued
     * command; the name "common" marks the vendor's fallback rule.
     */
    @XmlAttribute(name = "name")
    private String name;

    /**
     * AnonymousRuleMgr requires it to be non-empty but masks with the same fixed text for every
     * value.
     */
    @XmlAttribute(name = "anonymousMode")
    private String anonymousMode;// 可以有多种脱敏信息， 如AES， Common, Hash;

    @XmlElement(name = "RegexItem") // 待脱敏的规则, 每个表达式匹配到的内容中，最后一个分组会被混淆
    private List<String> regexItemList = new ArrayList<String>();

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
