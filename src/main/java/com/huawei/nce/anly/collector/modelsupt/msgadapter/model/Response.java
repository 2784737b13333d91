package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;sequence>
 *           &lt;element ref="{}java-parser"/>
 *           &lt;element ref="{}python-parser"/>
 *         &lt;/sequence>
 *         &lt;element ref="{}text-interception"/>
 *       &lt;/choice>
 *       &lt;attribute name="parse-pattern" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="data" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"javaParser", "pythonParser", "textInterception"})
@XmlRootElement(name = "response")
public class Response
{

    // The schema allows either java-parser plus python-parser, or text-interception alone. This
    // class does not enforce that choice, so any combination of the three fields, including all
    // null, can be set.
    @XmlElement(name = "java-parser")
    protected JavaParser javaParser;

    // Paired with javaParser in the schema sequence and written right after it because of
    // propOrder.
    @XmlElement(name = "python-parser")
    protected PythonParser pythonParser;

    // The alternative branch of the schema choice. When it is present, the two parser fields are
    // expected to be null.
    @XmlElement(name = "text-interception")
    protected TextInterception textInterception;

    // Required attribute, declared as an NCName in the schema. It stays null if the XML lacks it
    // and is not validated.
    @XmlAttribute(name = "parse-pattern", required = true)
    protected String parsePattern;

    // Optional attribute, so it is null when absent.
    @XmlAttribute(name = "data")
    protected String data;

    /**
     * Gets the value of the javaParser property.
     *
     * @return possible object is
     * {@link JavaParser }
     */
    public JavaParser getJavaParser()
    {
        return javaParser;
    }

    /**
     * Gets the value of the pythonParser property.
     *
     * @return possible object is
     * {@link PythonParser }
     */
    public PythonParser getPythonParser()
    {
        return pythonParser;
    }

    /**
     * Gets the value of the textInterception property.
     *
     * @return possible object is
     * {@link TextInterception }
     */
    public TextInterception getTextInterception()
    {
        return textInterception;
    }

    /**
     * Gets the value of the parsePattern property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParsePattern()
    {
        return parsePattern;
    }

    /**
     * Gets the value of the data property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getData()
    {
        return data;
    }

    /**
     * Sets the value of the javaParser property.
     *
     * @param value allowed object is
     * {@link JavaParser }
     */
    public void setJavaParser(JavaParser value)
    {
        this.javaParser = value;
    }

    /**
     * Sets the value of the pythonParser property.
     *
     * @param value allowed object is
     * {@link PythonParser }
     */
    public void setPythonParser(PythonParser value)
    {
        this.pythonParser = value;
    }

    /**
     * Sets the value of the textInterception property.
     *
     * @param value allowed object is
     * {@link TextInterception }
     */
    public void setTextInterception(TextInterception value)
    {
        this.textInterception = value;
    }

    /**
     * Sets the value of the parsePattern property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setParsePattern(String value)
    {
        this.parsePattern = value;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setData(String value)
    {
        this.data = value;
    }

}
