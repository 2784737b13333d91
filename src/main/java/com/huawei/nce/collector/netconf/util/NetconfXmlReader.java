/*
 * Loads an XML resource from the classpath through this class's class loader and parses it with a
 * dom4j SAXReader. The reader is set to refuse DOCTYPE declarations and external entities before
 * parsing. Every failure path logs and returns null instead of throwing.
 */
package com.huawei.nce.collector.netconf.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public final class NetconfXmlReader {
    /**
     * Logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfXmlReader.class);

    /**
     * Reads an xml resource from the classpath.
     * @param xmlFileName xmlFileName
     * @return parsed document, or null on failure
     */
    public Document readXmlByFileName(String xmlFileName) {
        Document document = null;
        LOGGER.info("Load interceptor file {}", xmlFileName);
        InputStream inputStream4Netconf = null;
        try {
            ClassLoader classLoader = this.getClass().getClassLoader();
            // getClassLoader can return null for classes loaded by the bootstrap loader, so there
            // is nothing to look the resource up with.
            if (classLoader == null) {
                LOGGER.error("NetconfXml classloader is null");
                return null;
            }
            // A null result means no resource with this name was found from the classpath root.
            inputStream4Netconf = classLoader.getResourceAsStream(xmlFileName);
            if (inputStream4Netconf == null) {
                LOGGER.warn("netconf xml input stream is null, please check file");
                return null;
            }
            SAXReader saxReader = new SAXReader();
            // With DOCTYPE disallowed, any document that declares one fails in read, ending in the
            // DocumentException branch and a null result.
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            document = saxReader.read(inputStream4Netconf);
            LOGGER.info("netconf xml success {}", xmlFileName);
        } catch (DocumentException e) {
            LOGGER.error("Fail to load netconf xml : {}", e);
        } catch (SAXException e) {
            // setFeature throws SAXException when the underlying parser does not support a
            // feature; document then stays null.
            LOGGER.error("sax reader set prevent xxe error.");
        } finally {
            // The stream is only closed here, covering both the success and the parse-failure
            // paths. The earlier returns happen before any stream is open.
            if (inputStream4Netconf != null) {
                try {
                    inputStream4Netconf.close();
                } catch (IOException e) {
                    LOGGER.error("Rules input stream close error.");
                }
            }
        }
        return document;
    }
}
