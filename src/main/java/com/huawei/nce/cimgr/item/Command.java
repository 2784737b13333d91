/*
 * JAXB model of a Command element: the command text is held as Context children, and its
 * attributes control filtering, parsing, oversized output and anonymizing of results. Identity
 * comes only from the inherited name, through equals and hashCode.
 */
package com.huawei.nce.cimgr.item;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 采集命令<br>
 * context 采集命令语句<br>
 * filter 返回信息过滤<br>
 * parseRule 结果解析器名称，对返回结果解析附加规则，如"ONEHG"、"REGULAR"<br>
 * southParser 对返回结果做北向解析<br>
 * isbig 是否是执行结果超过单次回显<br>
 * bigCmdSaveRule bigCmdSaveRule<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Command")
public class Command extends AbstractCmdItem {
    /**
     * Bound from repeated Context child elements and left null when the element has none.
     */
    @XmlElement(name = "Context")
    private List<Context> context;

    @XmlAttribute(name = "filter")
    private String filter;

    /**
     * 结果解析器名称，对返回结果解析附加规则，如"ONEHG"、"REGULAR"
     */
    @XmlAttribute(name = "ParseRule")
    private String parseRule;

    /**
     * 对返回结果做北向解析
     */
    @XmlAttribute(name = "southParser")
    private String southParser;

    /**
     * 是否是执行结果超过单次回显
     */
    @XmlAttribute(name = "isbig")
    private String isbig;

    /**
     * bigCmdSaveRule
     */
    @XmlAttribute(name = "bigCmdSaveRule")
    private String bigCmdSaveRule;

    /**
     * 执行结果需要脱敏的标识
     */
    @XmlAttribute(name = "isAnonymous")
    private boolean isAnonymous;

    /**
     * The hash uses only the inherited name, matching equals, so commands with the same name but
     * different context or attributes compare equal, and a set or map keeps just one of them.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( (getName() == null) ? 0 : getName().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object objCommand) {
        if (this == objCommand) {
            return true;
        }
        if (objCommand == null) {
            return false;
        }
        // The exact class check keeps a Command from ever equaling a Mib or another command item
        // type with the same name.
        if (getClass() != objCommand.getClass()) {
            return false;
        }
        final Command other = (Command)objCommand;
        // A null name equals only another null name.
        if (getName() == null) {
            if (other.getName() != null) {
                return false;
            }
        }
        else if (!getName().equals(other.getName())) {
            return false;
        }
        return true;
    }

    /**
     * @return 返回 context。
     */
    public List<Context> getContext() {
        return context;
    }

    /**
     * @param context 对context赋值。
     */
    public void setContext(List<Context> context) {
        this.context = context;
    }

    /**
     * @return 返回 filter。
     */
    public String getFilter() {
        return filter;
    }

    /**
     * @param filter 对filter赋值。
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * @return 返回 parseRule。
     */
    public String getParseRule() {
        return parseRule;
    }

    /**
     * @param parseRule 对parseRule赋值。
     */
    public void setParseRule(String parseRule) {
        this.parseRule = parseRule;
    }

    /**
     * @return 返回 southParser。
     */
    public String getSouthParser() {
        return southParser;
    }

    /**
     * @param southParser 对southParser赋值。
     */
    public void setSouthParser(String southParser) {
        this.southParser = southParser;
    }

    /**
     * @return 返回 isbig。
     */
    public String getIsbig() {
        // Kept as raw attribute text rather than a boolean, so callers decide how to read it.
        return isbig;
    }

    /**
     * @param isbig 对isbig赋值。
     */
    public void setIsbig(String isbig) {
        this.isbig = isbig;
    }

    /**
     * @return 返回 bigCmdSaveRule。
     */
    public String getBigCmdSaveRule() {
        return bigCmdSaveRule;
    }

    /**
     * @param bigCmdSaveRule 对bigCmdSaveRule赋值。
     */
    public void setBigCmdSaveRule(String bigCmdSaveRule) {
        this.bigCmdSaveRule = bigCmdSaveRule;
    }

    /**
     * @return 返回 isAnonymous。
     */
    public boolean isAnonymous() {
        // A primitive boolean, so an absent isAnonymous attribute reads as false.
        return isAnonymous;
    }

    /**
     * @param isAnonymous 对isAnonymous赋值。
     */
    public void setAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
