/*
 * JAXB-mapped rule for one vendor: the vendor attribute and the Command elements of the
 * anonymization config. AnonymousRuleMgr keys its table by the lower-cased vendor and skips a rule
 * whose vendor is empty or whose command list is null or empty.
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
 * 某厂商的匿名化规则：厂商名与其命令列表
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AnonymousRule")
public class AnonymousRule {
    @XmlAttribute(name = "vendor")
    private String vendor;

    /**
     * Starts as an empty list, so a rule built in code without setCommandList reports no commands
     * rather than null.
     */
    @XmlElement(name = "Command")
    private List<AnonymousCmd> commandList = new ArrayList<>();

    public String getVendor() {
        return vendor;
    }

    public List<AnonymousCmd> getCommandList() {
        return commandList;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setCommandList(List<AnonymousCmd> commandList) {
        this.commandList = commandList;
    }
}
