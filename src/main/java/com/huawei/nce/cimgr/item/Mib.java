/*
 * Describes one MIB entry of a script, bound from an XML MIB element: the value to collect, a
 * parse rule, the Java type of the result, an unsupported marker and the SNMP collect mode.
 * Equality and hashing use the inherited name plus fieldType, parseRule and value, and leave
 * unsupported and snmpCollectMode out.
 */
package com.huawei.nce.cimgr.item;

import com.huawei.nce.model.SNMPCollectMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MIB")
public class Mib extends AbstractCmdItem
{

    @XmlAttribute(name = "value")
    private String value;

    @XmlAttribute(name = "ParseRule")
    private String parseRule;

    /**
     * Without a type attribute this holds "java.lang.String", the fully qualified name
     * String.class.getName() returns.
     */
    @XmlAttribute(name = "type")
    private String fieldType = String.class.getName();

    @XmlAttribute(name = "unsupport")
    private String unsupported;

    /**
     * Without the attribute this holds the text of SNMPCollectMode.WALK.
     */
    @XmlAttribute(name = "SnmpCollectMode")
    private String snmpCollectMode = SNMPCollectMode.WALK.toString();

    /**
     * Mixes the same four fields that equals checks, with null counted as 0, so two entries that
     * differ only in unsupported or snmpCollectMode hash alike.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
        result = prime * result + ((fieldType == null) ? 0 : fieldType.hashCode());
        result = prime * result + ((parseRule == null) ? 0 : parseRule.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object objMib)
    {
        if (this == objMib)
            return true;
        if (objMib == null)
        {
            return false;
        }
        // Exact class comparison makes the cast on the next lines safe and keeps subclasses
        // unequal to Mib.
        if (getClass() != objMib.getClass())
        {
            return false;
        }
        boolean nameOther = true;
        Mib other = (Mib) objMib;
        nameOther = isgetNameOther(other);
        if (!nameOther)
            return false;
        if (fieldType == null)
        {
            if (other.fieldType != null)
            {
                return false;
            }
        }
        else if (!fieldType.equals(other.fieldType))
        {
            return false;
        }
        return equalsJudge(other);
    }

    /**
     * Null-aware comparison of parseRule and then value; two nulls count as equal.
     */
    private boolean equalsJudge(Mib other)
    {
        if (parseRule == null)
        {
            if (other.parseRule != null)
            {
                return false;
            }
        }
        else if (!parseRule.equals(other.parseRule))
        {
            return false;
        }
        if (value == null)
        {
            return other.value == null;
        }
        else
        {
            return value.equals(other.value);
        }
    }

    /**
     * Compares the names from AbstractCmdItem, with two nulls counting as equal.
     */
    private boolean isgetNameOther(Mib other)
    {
        if (getName() == null)
        {
            return other.getName() == null;
        }
        else
        {
            return getName().equals(other.getName());
        }
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getParseRule()
    {
        return parseRule;
    }

    public void setParseRule(String parseRule)
    {
        this.parseRule = parseRule;
    }

    public String getFieldType()
    {
        return fieldType;
    }

    public void setFieldType(String fieldType)
    {
        this.fieldType = fieldType;
    }

    public String getUnsupported()
    {
        return unsupported;
    }

    public void setUnsupported(String unsupported)
    {
        this.unsupported = unsupported;
    }

    public String getSnmpCollectMode()
    {
        return snmpCollectMode;
    }

    public void setSnmpCollectMode(String snmpCollectMode)
    {
        this.snmpCollectMode = snmpCollectMode;
    }
}
