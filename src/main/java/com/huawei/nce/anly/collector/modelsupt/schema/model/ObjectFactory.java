package com.huawei.nce.anly.collector.modelsupt.schema.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.huawei.nce.anly.collector.modelsupt.schema.model package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Protocol_QNAME = new QName("", "protocol");
    private final static QName _AuthType_QNAME = new QName("", "auth-type");
    private final static QName _SouthboundModel_QNAME = new QName("", "southbound-model");
    private final static QName _Mapper_QNAME = new QName("", "mapper");
    private final static QName _Coltype_QNAME = new QName("", "coltype");
    private final static QName _Type_QNAME = new QName("", "type");
    private final static QName _MsgAdapter_QNAME = new QName("", "msg-adapter");
    private final static QName _AuthUrl_QNAME = new QName("", "auth-url");

    /**
     * Create a new ObjectFactory that can be used to create
     * new instances of schema derived classes for package:
     * com.huawei.nce.anly.collector.modelsupt.schema.model
     */
    public ObjectFactory() { }

    /**
     * Create an instance of {@link Schemas }
     */
    public Schemas createSchemas() {
        // Returns a new empty instance. Its list getter gives an empty list until entries are
        // added.
        return new Schemas();
    }

    /**
     * Create an instance of {@link Schema }
     */
    public Schema createSchema() {
        return new Schema();
    }

    /**
     * Create an instance of {@link Scope }
     */
    public Scope createScope() {
        return new Scope();
    }

    /**
     * Create an instance of {@link Target }
     */
    public Target createTarget() {
        return new Target();
    }

    /**
     * Create an instance of {@link Auth }
     */
    public Auth createAuth() {
        // Auth has no list fields, so all five members are null until they are set or
        // unmarshalled.
        return new Auth();
    }

    /**
     * Create an instance of {@link AuthHeaders }
     */
    public AuthHeaders createAuthHeaders() {
        return new AuthHeaders();
    }

    /**
     * Create an instance of {@link AuthHeader }
     */
    public AuthHeader createAuthHeader() {
        return new AuthHeader();
    }

    /**
     * Create an instance of {@link AuthBody }
     */
    public AuthBody createAuthBody() {
        return new AuthBody();
    }

    /**
     * Create an instance of {@link Properties }
     */
    public Properties createProperties() {
        return new Properties();
    }

    /**
     * Create an instance of {@link Property }
     */
    public Property createProperty() {
        return new Property();
    }

    /**
     * Create an instance of {@link AuthRsp }
     */
    public AuthRsp createAuthRsp() {
        return new AuthRsp();
    }

    /**
     * Create an instance of {@link Mappingschema }
     */
    public Mappingschema createMappingschema() {
        return new Mappingschema();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "protocol")
    public JAXBElement<String> createProtocol(String value) {
        // The JAXBElement carries the element name along with the value, so marshalling it writes
        // <protocol>value</protocol>. A plain String would carry no element name. The null scope
        // makes this a global declaration rather than one tied to a single class.
        return new JAXBElement<String>(_Protocol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "auth-type")
    public JAXBElement<String> createAuthType(String value) {
        // This uses the same local name as the authType field in Auth. The declaration covers the
        // element when it is read or written on its own rather than inside auth.
        return new JAXBElement<String>(_AuthType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "southbound-model")
    public JAXBElement<String> createSouthboundModel(String value) {
        return new JAXBElement<String>(_SouthboundModel_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "mapper")
    public JAXBElement<String> createMapper(String value) {
        return new JAXBElement<String>(_Mapper_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "coltype")
    public JAXBElement<String> createColtype(String value) {
        // Uses the same local name as the coltype field in Mappingschema. The text is kept as a
        // String, with no conversion.
        return new JAXBElement<String>(_Coltype_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "type")
    public JAXBElement<String> createType(String value) {
        return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "msg-adapter")
    public JAXBElement<String> createMsgAdapter(String value) {
        return new JAXBElement<String>(_MsgAdapter_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "auth-url")
    public JAXBElement<String> createAuthUrl(String value) {
        // Uses the same local name as the authUrl field in Auth. The value is stored as plain
        // text, so it is not parsed or checked as a URL here.
        return new JAXBElement<String>(_AuthUrl_QNAME, String.class, null, value);
    }
}
