/*
 * Parses the classpath resource /operation_customization.xml and maps each path element's text to
 * the unsupportOps text at the same position under the same path-custom element. A failure while
 * setting up the parser yields an empty map, and a failure while parsing yields null.
 * VNE9000.getCommonDriverInfo calls reader() on a fresh instance and copies only a non-null map
 * into its driver info.
 */
package com.huawei.nce.vne9000;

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
 * Plugin XML file reading
 */
public final class ReaderXPath {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReaderXPath.class);

    /**
     * read xpath file
     *
     * @return Returns unsupported operations per path, or null if the file cannot be parsed
     */
    public Map<String, String> reader() {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            // The parser rejects any DOCTYPE and does not resolve external entities; a factory
            // that does not recognise one of these features throws ParserConfigurationException
            // here.
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            LOGGER.info("{} {} DocumentBuilder builder get is failed", e.getMessage(), getClass().getName());
            return Collections.emptyMap();
        }

        Document doc;
        // A missing resource gives a null stream, which try-with-resources skips closing and which
        // parse rejects with IllegalArgumentException, hence that catch.
        try (InputStream resourceAsStream = getClass().getResourceAsStream("/operation_customization.xml")) {
            doc = builder.parse(resourceAsStream);
        } catch (IOException | SAXException | IllegalArgumentException e) {
            LOGGER.info("{} {} Document doc Analysis is failed", e.getMessage(), getClass().getName());
            return null;
        }

        Element root = doc.getDocumentElement();
        NodeList list = root.getElementsByTagName("path-custom");
        Map<String, String> pathUnsupportOperations = new HashMap<>();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i) instanceof Element) {
                Element people = (Element) list.item(i);
                NodeList pathNames = people.getElementsByTagName("path");
                NodeList unSupportOpsNames = people.getElementsByTagName("unsupportOps");
                // Paths and ops pair by index: paths /a, /b with ops delete, merge give /a=delete
                // and /b=merge; a repeated path text keeps the last value put.
                for (int j = 0; j < pathNames.getLength(); j++) {
                    Node pathName = pathNames.item(j);
                    Node unSupportOpsName = unSupportOpsNames.item(j);
                    pathUnsupportOperations.put(pathName.getTextContent(), unSupportOpsName.getTextContent());
                }
            }
        }
        LOGGER.info("{} Unsupported Operations size {}", getClass().getName(), pathUnsupportOperations.size());
        return pathUnsupportOperations;
    }
}
