/*
 * Stand-in for the scan platform's XmlFileUtils (outside code): reads an XML document with dom4j
 * (external entities and DTDs refused) and selects nodes and their texts by XPath (dom4j's XPath
 * needs jaxen on the class path).
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public final class XmlFileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmlFileUtils.class);

    private XmlFileUtils() {
    }

    /**
     * The document, or null when it cannot be parsed.
     */
    public static Document readXmlFile(InputStream in) {
        SAXReader reader = new SAXReader();
        try {
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return reader.read(in);
        } catch (SAXException | DocumentException e) {
            LOGGER.error("reading xml failed: {}", e.getMessage());
            return null;
        }
    }

    public static List<Node> getNodeList(Node node, String xpath) {
        if (node == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(node.selectNodes(xpath));
    }

    public static List<String> getNodeValueList(Node node, String xpath) {
        List<String> values = new ArrayList<>();
        for (Node n : getNodeList(node, xpath)) {
            values.add(n.getText());
        }
        return values;
    }
}
