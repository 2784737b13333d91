/*
 * Edits a model XML file in memory and writes it back to the same path. init parses a file, but
 * only one listed among the registered model files, into the shared doc and remembers its path in
 * filename; every other method works on that doc, so init must succeed first. Property edits find
 * a ResourceSpecification element by the text of its ID descendant, then its first
 * PropertySpecification descendant, then the direct child whose ID text matches the property's ID,
 * and add, rewrite or remove that child. Each public edit except addPropertyToXML ends by calling
 * store, which serializes the whole doc over the file.
 */
package com.huawei.nce.analyzer.inv.modelmgr.modelloader;

import com.huawei.nce.analyzer.inv.modelmgr.util.LocalServiceContext;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.common.log.MisaRaLogger;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.sysconfig.model.sdk.Property;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class XMLModelUpdater {

    private static final MisaRaLogger LOGGER =
        MisaRaLoggerFactory.getLogger(XMLModelUpdater.class);

    /**
     * Tag name of the container element that holds the Property children of a
     * ResourceSpecification.
     */
    private static final String PROPERTY_KEY = "PropertySpecification";

    /**
     * Document shared by all methods; it stays unset until init parses a file, and later calls to
     * init replace it.
     */
    Document doc;
    /**
     * Path of the parsed file, reused by store as the output target.
     */
    String filename = null;

    /**
     * Every progress message goes out at warn level with a fixed prefix, including the per-lookup
     * messages from getTextContentOf.
     */
    private void out(String message) {
        LOGGER.warn("[Commoninfo]: " + "XMLModelUpdater" + " {}", message);
    }

    /**
     * Parses the given path only if it is one of the registered model files; otherwise nothing is
     * parsed and doc and filename keep their previous values without any error.
     */
    public void init(String file)
        throws MisaRaException {
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder;
        try {
            final boolean fileIsValid = isvalidFile(file);
            if (fileIsValid) {
                // External entities, external DTD loading, XInclude and validation are all
                // switched off, so parsing reads only the named file itself.
                docFactory.setExpandEntityReferences(false);
                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                docFactory.setFeature("http://xml.org/sax/features/namespaces", false);
                docFactory.setFeature("http://xml.org/sax/features/validation", false);
                // With doctype declarations disallowed, a model file that contains one fails to
                // parse and surfaces as a MisaRaException.
                docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                docFactory.setXIncludeAware(false);
                
                docFactory.setValidating(false);
                docFactory.setNamespaceAware(true);
                docFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                docBuilder = docFactory.newDocumentBuilder();
                // filename is assigned before parsing, so it already names the new file even when
                // parse then throws.
                filename = file;
                doc = docBuilder.parse(file);
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Configuration, parse and I/O failures are all reported as one MisaRaException naming
            // the file; the original exception is not attached.
            LOGGER.error("[ServiceException]: " + "Parsing Model xml file {} failed.", file);
            throw new MisaRaException(String.format(Locale.ENGLISH,"Parsing Model xml file %s failed", file));
        }
    }

    /**
     * Scans every ResourceSpecification element anywhere in the document and compares the text of
     * its first ID descendant with resSpecId; for resSpecId "12" the first element whose ID reads
     * exactly "12" is returned, or null when none matches.
     */
    private Node getResourseSpecNode(String resSpecId) {
        NodeList resourcespeclist = doc.getElementsByTagName("ResourceSpecification");
        Node node = null;
        if (null == resourcespeclist || !(resourcespeclist.getLength() > 0)) {
            return node;
        }
        for (int i = 0; i < resourcespeclist.getLength(); i++) {
            final Node item = resourcespeclist.item(i);
            if (item.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) item;
                String id = getTextContentOf(element, "ID");
                if (id.equals(resSpecId)) {
                    node = item;
                    break;
                }
            }
        }
        return node;
    }

    /**
     * Follows Model, Solution and CustomizedVersion as direct children in turn, throwing at the
     * first missing step, then replaces the version text and rewrites the file.
     */
    public void modifyCustomVersion(String customVersion) throws MisaRaException { //NOSONAR
        Node node = getChildNode(doc, "Model");
        throwExceptionIfNull(node, "Model");

        Node solNode = getChildNode(node, "Solution");
        throwExceptionIfNull(solNode, "Solution");

        Node cversion = getChildNode(solNode, "CustomizedVersion");
        throwExceptionIfNull(cversion, "CustomizedVersion");

        cversion.setTextContent(customVersion);
        store();
    }

    /**
     * Looks only at direct element children and matches on node name, returning the first match or
     * null; with namespace awareness on, the name includes any prefix.
     */
    private Node getChildNode(Node parentNode, String childName) {
        NodeList propertylist = parentNode.getChildNodes();
        Node node = null;
        for (int i = 0; i < propertylist.getLength(); i++) {
            final Node item = propertylist.item(i);
            if (item.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) item;
                String id = element.getNodeName();
                if (id.equals(childName)) {
                    node = item;
                    break;
                }
            }
        }
        return node;
    }

    /**
     * Matches direct element children of the given node by the text of their first ID descendant,
     * so each element child checked before the match needs an ID element for getTextContentOf to
     * find.
     */
    private Node getPropertyNode(Node resSpecNode, String propertyId) {
        NodeList propertylist = resSpecNode.getChildNodes();
        Node node = null;
        for (int i = 0; i < propertylist.getLength(); i++) {
            final Node item = propertylist.item(i);
            if (item.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) item;
                String id = getTextContentOf(element, "ID");
                if (id.equals(propertyId)) {
                    node = item;
                    break;
                }
            }
        }
        return node;
    }

    /**
     * Creates an element holding one text node with the given value, appends it as the last child
     * of parentNode and returns the appended element.
     */
    private Node addNodeTo(Node parentNode, String nodeName,
                      String nodeValue) {
        Node childNode = doc.createElement(nodeName);
        if (childNode == null) {
            return parentNode;
        }

        Text textNode = doc.createTextNode(nodeValue);
        childNode.appendChild(textNode);
        return parentNode.appendChild(childNode);
    }

    /**
     * Booleans are stored as digits: true becomes "1" and false becomes "0".
     */
    private String forBool(boolean value) {
        if (value != false) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Differs from throwExceptionIfNodeIsNull only in the message wording, "by name" versus "by
     * ID".
     */
    private void throwExceptionIfNull(Object xmlNode, String nodeName)
        throws MisaRaException { //NOSONAR
        if (xmlNode == null) {
            throw new MisaRaException("Node by name " + nodeName + " does not exists");
        }
    }

    private void throwExceptionIfNodeIsNull(Object node, String nodeID)
        throws MisaRaException { //NOSONAR
        if (node == null) {
            throw new MisaRaException("Node by ID " + nodeID + " does not exists");
        }
    }

    /**
     * Removes the Property element whose ID matches the property's ID from the first
     * PropertySpecification of its resource specification, then rewrites the file; each missing
     * level raises a MisaRaException.
     */
    public void removeProperty(Property property)
        throws MisaRaException { //NOSONAR

        final String function = "removeProperty";
        out(function + " starts");

        // Numeric IDs are compared as text, so an ID of 7 is looked up as "7".
        String resSpecId = String.valueOf(property.getResourceSpecificationID());
        String propertyId = String.valueOf(property.getID());

        Node node = getResourseSpecNode(resSpecId);
        throwExceptionIfNull(node, resSpecId);
        Element ele = (Element) node;

        NodeList nList = ele.getElementsByTagName(PROPERTY_KEY);
        throwExceptionIfNull(nList, PROPERTY_KEY);
        // Only the first PropertySpecification found under the resource specification is searched.
        Node propertySpecNode = nList.item(0);
        throwExceptionIfNull(propertySpecNode, PROPERTY_KEY);

        Node propsNode = getPropertyNode(propertySpecNode, propertyId);
        throwExceptionIfNull(propsNode, propertyId);
        propertySpecNode.removeChild(propsNode);

        store();
    }

    /**
     * Appends a new Property element built from the given property and rewrites the file; the
     * resource specification is chosen by the resSpecId argument, not by the property's own
     * specification ID.
     */
    public void addProperty(String resSpecId, Property property) throws MisaRaException { //NOSONAR

        final String function = "addProperty";

        Node node = getResourseSpecNode(resSpecId);

        if (node == null) {
            out(function + " Resource Specification id doesn't exists.");
            // Passing null here always throws, so the code below runs only when the specification
            // was found.
            throwExceptionIfNodeIsNull(null, resSpecId);
        }

        out("addProperty, Resource Specification with id " + resSpecId + " exists");

        Element ele = (Element) node;
        NodeList nList = ele.getElementsByTagName(PROPERTY_KEY);
        // The specification is expected to contain a PropertySpecification element to append into.
        Node propertySpecNode = nList.item(0);
        // No existing Property with the same ID is looked up, so repeating the call appends a
        // second entry.
        Node propertyNode = addNodeTo(propertySpecNode, "Property", "");
        addNodesToProperty(propertyNode, property);
        out("addProperty, Added all Property Nodes. Now will rewrite the file");
        store();
    }

    /**
     * Same steps as addProperty but without store, so the new Property exists only in memory until
     * store is called.
     */
    public void addPropertyToXML(String resSpecId, Property property) throws MisaRaException { //NOSONAR

        final String function = "addPropertyToXML";

        Node node = getResourseSpecNode(resSpecId);

        if (node == null) {
            out(function + " Resource Specification id doesn't exists.");
            throwExceptionIfNodeIsNull(null, resSpecId);
        }

        out("addProperty, Resource Specification with id " + resSpecId + " exists");

        Element ele = (Element) node;
        NodeList nList = ele.getElementsByTagName(PROPERTY_KEY);
        Node propertySpecNode = nList.item(0);
        Node propertyNode = addNodeTo(propertySpecNode, "Property", "");
        addNodesToProperty(propertyNode, property);
        out("addProperty, Added all Property Nodes. Now will rewrite the file");
    }

    /**
     * Writes fifteen child elements in a fixed order starting with ID; modifyProperty updates the
     * same fields except ID.
     */
    private void addNodesToProperty(Node propertyNode, Property property) {
        addNodeTo(propertyNode, "ID", String.valueOf(property.getID()));
        addNodeTo(propertyNode, "Name", property.getName());
        addNodeTo(propertyNode, "Description", property.getDescription());
        addNodeTo(propertyNode, "Owner", String.valueOf(property.getOwner()));
        addNodeTo(propertyNode, "IsVisible", String.valueOf(property.getIsVisible()));
        addNodeTo(propertyNode, "RelatedResourceSpecificationID",
                     String.valueOf(property.getRelatedResourceSpecificationID()));
        addNodeTo(propertyNode, "DataType", String.valueOf(property.getType()));
        addNodeTo(propertyNode, "Length", String.valueOf(property.getLength()));
        addNodeTo(propertyNode, "DefaultValue", property.getDefaultValue());
        addNodeTo(propertyNode, "Mandatory", forBool(property.isMandatory()));
        addNodeTo(propertyNode, "Multivalued", forBool(property.isMultivalued()));
        addNodeTo(propertyNode, "Kind", String.valueOf(property.getKind()));
        addNodeTo(propertyNode, "ThresholdParamType", String.valueOf(property.getThresholdParamType()));
        addNodeTo(propertyNode, "RangeType", String.valueOf(property.getRangeType()));
        addNodeTo(propertyNode, "RelationEnumTypeID", String.valueOf(property.getRelationEnumTypeID()));
    }

    /**
     * Returns the text of the first descendant with that tag, which includes the text of all its
     * own descendants, and logs it.
     */
    private String getTextContentOf(Element element, String byName) {
        String content = element.getElementsByTagName(byName).item(0).getTextContent();
        out("getTextContentOf " + content);
        return content;
    }

    /**
     * Serializes the whole in-memory document with indentation and overwrites the file named by
     * filename.
     */
    public void store()
        throws MisaRaException { //NOSONAR

        final String function = "store";
        out(function + " file location " + filename);

        TransformerFactory transformerFactory = null;
        Transformer transformer = null;
        DOMSource source = null;
        StreamResult result = null;
        OutputStream fos = null;
        try {
            // The path is checked again against the registered model files; when it is not listed,
            // nothing is written and no error is raised.
            boolean fileIsValid = isvalidFile(filename);
            if (fileIsValid) {
                transformerFactory = TransformerFactory.newInstance();
                transformerFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
                try {
                    // A factory that rejects this attribute throws IllegalArgumentException, which
                    // is only logged so that saving still goes ahead.
                    transformerFactory.setAttribute("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (IllegalArgumentException e) {
                    out(function + " disallow-doctype-decl attribute not supported by transformer factory");
                }
                transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                source = new DOMSource(doc);
                // Files.newOutputStream with no options creates the file or truncates an existing
                // one before writing.
                fos = Files.newOutputStream(Paths.get(filename));
                result = new StreamResult(fos);
                transformer.transform(source, result);
                out(function + " Transformer transform completed");
            }
        } catch (TransformerException | IOException ex) {
            LOGGER.error("[ServiceException]: " + "Error while saving model xml file, TransformerConfigurationException.");
            throw new MisaRaException("Error while saving model xml file, TransformerConfigurationException");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LOGGER.error("[ServiceException]: " + "Failed to close FileOutputStream for file {}.", filename);
                }
            }
        }
    }

    /**
     * Validity means an exact string match against the model file list held by
     * LocalServiceContext, so another spelling of the same path does not match.
     */
    private boolean isvalidFile(String filename) {
        List<String> files = LocalServiceContext.getLocalServiceContext().getModelFiles();
        return files.contains(filename);
    }

    /**
     * Updates the text of a direct child by name, or appends a new child at the end when none
     * exists, so fields missing from an older Property end up after its existing ones.
     */
    private void setTextContent(Node parentNode, String childNodeName, String content) {
        Node cnode = getChildNode(parentNode, childNodeName);
        if (null == cnode) {
            addNodeTo(parentNode, childNodeName, content);
        } else {
            cnode.setTextContent(content);
        }
    }

    /**
     * Finds the property by its resource specification ID and its own ID, overwrites or adds
     * fourteen field elements, leaving ID untouched as the lookup key, then rewrites the file.
     */
    public void modifyProperty(Property property) throws MisaRaException { //NOSONAR

        final String function = "modifyProperty";

        Node node = getResourseSpecNode(String.valueOf(property.getResourceSpecificationID()));

        if (node == null) {
            out(function + " Resource Specification for the property doesn't exists.");
            // Always throws here, so a missing specification stops the method before the
            // PropertySpecification lookup.
            throwExceptionIfNodeIsNull(null, String.valueOf(property.getResourceSpecificationID()));
        }

        Element ele = (Element) node;
        NodeList nList = ele.getElementsByTagName(PROPERTY_KEY);
        Node propertySpecNode = nList.item(0);

        Node propNode = getPropertyNode(propertySpecNode, String.valueOf(property.getID()));
        if (propNode == null) {
            out(function + " Resource Specification for the propertyNode doesn't exists.");
            // Same for a missing Property element: the exception is raised before any field is
            // changed.
            throwExceptionIfNodeIsNull(null, String.valueOf(property.getID()));
        }

        setTextContent(propNode, "Name", property.getName());
        setTextContent(propNode, "Description", property.getDescription());
        setTextContent(propNode, "Owner", String.valueOf(property.getOwner()));
        setTextContent(propNode, "IsVisible", String.valueOf(property.getIsVisible()));
        setTextContent(propNode, "RelatedResourceSpecificationID",
                     String.valueOf(property.getRelatedResourceSpecificationID()));
        setTextContent(propNode, "DataType", String.valueOf(property.getType()));
        setTextContent(propNode, "Length", String.valueOf(property.getLength()));
        setTextContent(propNode, "DefaultValue", property.getDefaultValue());
        setTextContent(propNode, "Mandatory", forBool(property.isMandatory()));
        setTextContent(propNode, "Multivalued", forBool(property.isMultivalued()));
        setTextContent(propNode, "Kind", String.valueOf(property.getKind()));
        setTextContent(propNode, "ThresholdParamType", String.valueOf(property.getThresholdParamType()));
        setTextContent(propNode, "RangeType", String.valueOf(property.getRangeType()));
        setTextContent(propNode, "RelationEnumTypeID", String.valueOf(property.getRelationEnumTypeID()));

        store();
    }

    /**
     * Logs a start message and then does exactly what removeProperty does, including rewriting the
     * file.
     */
    public void deleteProperty(Property property) throws MisaRaException { //NOSONAR
        final String function = "deleteProperty";
        out(function + "starts");
        removeProperty(property);
    }

}
