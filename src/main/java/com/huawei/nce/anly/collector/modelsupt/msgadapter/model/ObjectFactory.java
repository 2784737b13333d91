package com.huawei.nce.anly.collector.modelsupt.msgadapter.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for model classes
 * and element declarations of this package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI makes each declared element unqualified, so it is written without
     * any namespace.
     */
    private static final QName _Protocol_QNAME = new QName("", "protocol");
    private static final QName _Beginning_QNAME = new QName("", "beginning");
    private static final QName _Request_QNAME = new QName("", "request");
    private static final QName _ExtendAttr_QNAME = new QName("", "extend-attr");
    private static final QName _Classmapping_QNAME = new QName("", "classmapping");
    private static final QName _Filemapping_QNAME = new QName("", "filemapping");
    private static final QName _Method_QNAME = new QName("", "method");
    private static final QName _Ending_QNAME = new QName("", "ending");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PythonParser }
     *
     */
    public PythonParser createPythonParser() {
        // Each create method registers its return type with a JAXBContext built from this factory.
        return new PythonParser();
    }

    /**
     * Create an instance of {@link Property }
     *
     */
    public Property createProperty() {
        return new Property();
    }

    /**
     * Create an instance of {@link MessageAdapter }
     *
     */
    public MessageAdapter createMessageAdapter() {
        return new MessageAdapter();
    }

    /**
     * Create an instance of {@link Message }
     *
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of {@link Response }
     *
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * Create an instance of {@link JavaParser }
     *
     */
    public JavaParser createJavaParser() {
        return new JavaParser();
    }

    /**
     * Create an instance of {@link TextInterception }
     *
     */
    public TextInterception createTextInterception() {
        return new TextInterception();
    }

    /**
     * Create an instance of {@link DevModel2Msg }
     *
     */
    public DevModel2Msg createDevmodel2Msg() {
        return new DevModel2Msg();
    }

    /**
     * Create an instance of {@link DevModel }
     *
     */
    public DevModel createDevmodel() {
        return new DevModel();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "protocol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createProtocol(String value) {
        // The collapsing adapter removes leading and trailing whitespace and folds inner runs into
        // one space, so "  a   b " reads as "a b".
        return new JAXBElement<>(_Protocol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "beginning")
    public JAXBElement<String> createBeginning(String value) {
        // beginning has no adapter, so its text is kept exactly, including spaces and line breaks.
        return new JAXBElement<>(_Beginning_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "request")
    public JAXBElement<String> createRequest(String value) {
        // A null scope declares the element as global, and the same holds for every declaration
        // here.
        return new JAXBElement<>(_Request_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "extend-attr")
    public JAXBElement<String> createExtendAttr(String value) {
        return new JAXBElement<>(_ExtendAttr_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "classmapping")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createClassmapping(String value) {
        // classmapping and method are collapsed like protocol, while filemapping, extend-attr and
        // ending keep their text untouched.
        return new JAXBElement<>(_Classmapping_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "filemapping")
    public JAXBElement<String> createFilemapping(String value) {
        return new JAXBElement<>(_Filemapping_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "method")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createMethod(String value) {
        return new JAXBElement<>(_Method_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "ending")
    public JAXBElement<String> createEnding(String value) {
        return new JAXBElement<>(_Ending_QNAME, String.class, null, value);
    }

}
