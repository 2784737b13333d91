/*
 * Parses the packaged operation_customization.xml resource into a map from path strings to
 * unsupported-operation text. Each path-custom element adds pairs made from its path and
 * unsupportOps children, matched by position. A later duplicate path overwrites the earlier value.
 */
package com.huawei.nce.cx600x2m8a;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the xPath customization file
 */
public class ReaderXPath {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReaderXPath.class);

    /**
     * customize xPath For modifying the default operation
     *
     * @return pathUnsupportOperations
     */
    public Map<String, String> reader() {

        final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        try {
            // Turns off DOCTYPE declarations and external entities before the builder is created,
            // so the parser resolves no entities that the file names.
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            builder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {

            LOGGER.info("{}{} DocumentBuilder builder get is failed", e.getMessage(), this.getClass().getName());
            // A setup failure here gives an empty map, while a parse failure below gives null.
            return Collections.emptyMap();
        }

        Document doc = null;
        final InputStream resourceAsStream = this.getClass().getResourceAsStream("/operation_customization.xml");

        try {
            // When the resource is absent, getResourceAsStream gives null and parse throws
            // IllegalArgumentException, which the catch turns into a null result.
            doc = builder.parse(resourceAsStream);
        } catch (final SAXException | IOException | IllegalArgumentException e) {

            LOGGER.info("{}{} Document doc Analysis is failed", e.getMessage(), this.getClass().getName());
            return null;
        }
        final Element root = doc.getDocumentElement();

        // getElementsByTagName searches all descendants, not only direct children, and so do the
        // path and unsupportOps lookups in the loop.
        final NodeList list = root.getElementsByTagName("path-custom");

        final Map<String, String> pathUnsupportOperations = new HashMap<String, String>();

        for (int i = 0; i < list.getLength(); i++) {

            if (list.item(i) instanceof Element) {

                final Element people = (Element) list.item(i);

                final NodeList pathNames = people.getElementsByTagName("path");
                final NodeList unSupportOpsNames = people.getElementsByTagName("unsupportOps");

                // Uses the same index j for both lists. For example, paths A and B with operations
                // x and y give A→x and B→y.
                for (int j = 0; j < pathNames.getLength(); j++) {

                    final Node pathName = pathNames.item(j);
                    final Node unSupportOpsName = unSupportOpsNames.item(j);
                    pathUnsupportOperations.put(pathName.getTextContent(), unSupportOpsName.getTextContent());
                }

            }
        }

        LOGGER.info("{} {}", this.getClass().getName(), String.valueOf(pathUnsupportOperations.size()));
        return pathUnsupportOperations;
    }
}
