/*
 * JAXB maps one AnonymousRule element onto this class through its fields: the vendor attribute and
 * each Command child. AnonymousRuleMgr then files the commands under the lower-cased vendor name.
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
 * The masking rules of one vendor: the vendor name and its commands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AnonymousRule")
public class AnonymousRule {
    @XmlAttribute(name = "vendor")
    private String vendor;

    /**
     * A rule with no vendor or an empty command list is skipped when AnonymousRuleMgr builds its
     * lookup map.
     */
    @XmlElement(name = "Command")
    private List<AnonymousCmd> commandList = new ArrayList<>();

    public String getVendor() {
        return vendor;
    }

    public List<AnonymousCmd> getCommandList() {
        return commandList;
    }
}
