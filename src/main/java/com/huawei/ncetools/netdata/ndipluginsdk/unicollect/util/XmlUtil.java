/*
 * Reads UTF-8 XML from a stream into an instance of a given JAXB-bound class, using a StAX reader
 * with DTD and external-entity support turned off. Binding or parsing failures are logged rather
 * than thrown, and the caller then gets null.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * xml file tool class
 */
public final class XmlUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlUtil.class);

    private XmlUtil() {
    }

    /**
     * load xml file
     *
     * @param clazz xml object
     * @param in  inputStream
     * @return xml object
     */
    public static <T> T loadXml(Class<T> clazz, InputStream in) {
        BufferedReader br = null;
        Object object = null;
        try {
            br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            JAXBContext context = JAXBContext.newInstance(clazz);
            Unmarshaller um = context.createUnmarshaller();
            // parse without DTDs or external entities
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The parser reads characters already decoded by br, so the input is always decoded as
            // UTF-8 rather than by any encoding named in the XML prolog.
            XMLStreamReader xsr = factory.createXMLStreamReader(br);
            object = um.unmarshal(xsr);
        } catch (JAXBException | XMLStreamException e) {
            LOGGER.error("read xml failed.path:", e.getMessage());
        } finally {
            // Closing br also closes the caller's stream, so the stream cannot be reused
            // afterwards.
            closeStream(br);
        }
        T tObj = null;
        if (object != null && clazz.isInstance(object)) {
            tObj = clazz.cast(object);
        }
        return tObj;
    }

    /**
     * Tolerates null and logs an IOException from close instead of throwing it.
     */
    private static void closeStream(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LOGGER.error("close failed.", e.getMessage());
        }
    }
}
