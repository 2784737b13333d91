package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes java-parser, python-parser and text-interception in that order, which is not
 * the field declaration order. Each of the three is optional and may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"javaParser", "pythonParser", "textInterception"})
@XmlRootElement(name = "preParse")
public class PreParse {

    @XmlElement(name = "java-parser")
    protected JavaParser javaParser;
    @XmlElement(name = "text-interception")
    protected TextInterception textInterception;
    @XmlElement(name = "python-parser")
    protected PythonParser pythonParser;
    // parse-pattern is marked required, yet unmarshalling without schema validation leaves it null
    // when the attribute is missing.
    @XmlAttribute(name = "parse-pattern", required = true)
    protected String parsePattern;
    // Optional, and null when the data attribute is absent.
    @XmlAttribute(name = "data")
    protected String data;

    /**
     * Gets the value of the javaParser property.
     *
     * @return possible object is
     * {@link JavaParser }
     */
    public JavaParser getJavaParser() {
        // Null when no java-parser element was read, and none of the three parser getters creates
        // a default.
        return javaParser;
    }

    /**
     * Gets the value of the textInterception property.
     *
     * @return possible object is
     * {@link TextInterception }
     */
    public TextInterception getTextInterception() {
        return textInterception;
    }

    /**
     * Gets the value of the pythonParser property.
     *
     * @return possible object is
     * {@link PythonParser }
     */
    public PythonParser getPythonParser() {
        return pythonParser;
    }

    /**
     * Gets the value of the parsePattern property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParsePattern() {
        return parsePattern;
    }

    /**
     * Gets the value of the data property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getData() {
        return data;
    }

    /**
     * Sets the value of the javaParser property.
     *
     * @param value allowed object is
     *              {@link JavaParser }
     */
    public void setJavaParser(JavaParser value) {
        this.javaParser = value;
    }

    /**
     * Sets the value of the textInterception property.
     *
     * @param value allowed object is
     *              {@link TextInterception }
     */
    public void setTextInterception(TextInterception value) {
        this.textInterception = value;
    }

    /**
     * Sets the value of the pythonParser property.
     *
     * @param value allowed object is
     *              {@link PythonParser }
     */
    public void setPythonParser(PythonParser value) {
        this.pythonParser = value;
    }

    /**
     * Sets the value of the parsePattern property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setParsePattern(String value) {
        this.parsePattern = value;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setData(String value) {
        this.data = value;
    }

}
