/*
 * JAXB reads the vendor attribute of one AnonymousRule element and gathers each Command child, in
 * document order, into the list as an AnonymousCmd.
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
 * 网元通用匿名配置文件中某厂商的规则: &lt;AnonymousRule vendor="..."&gt; with its Command children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AnonymousRule")
public class AnonymousRule {
    @XmlAttribute(name = "vendor")
    private String vendor;

    /**
     * Starts empty, so a rule without Command children gives an empty list, not null.
     */
    @XmlElement(name = "Command")
    private List<AnonymousCmd> commandList = new ArrayList<>();

    public String getVendor() {
        return vendor;
    }

    /**
     * Returns the field itself, so changes made by callers change this rule.
     */
    public List<AnonymousCmd> getCommandList() {
        return commandList;
    }
}
