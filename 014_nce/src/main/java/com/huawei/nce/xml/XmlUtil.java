/*
 * Unmarshals XML read as UTF-8 from a caller's stream into an instance of a given JAXB-bound
 * class. Parse or binding failures are logged, and the method then returns null instead of
 * throwing. The reader wrapping the stream is closed in every case.
 */
package com.huawei.nce.xml;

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
 * Read methods of the XML file.
 *
 */
public final class XmlUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlUtil.class);

    private XmlUtil() {
    }


    /**
     * Returns null when parsing fails or the unmarshalled root is not an instance of clazz.
     */
    public static <T> T loadXml(Class<T> clazz, InputStream in) {
        BufferedReader br = null;
        Object object = null;
        try {
            br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

            JAXBContext context = JAXBContext.newInstance(clazz);
            Unmarshaller um = context.createUnmarshaller();
            // parse through a reader that does not resolve external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(br);
            object = um.unmarshal(xsr);
        } catch (JAXBException | XMLStreamException e) {
            LOGGER.error("read xml failed.path:" , e);
        } finally {
            // Closing the reader also closes the wrapped InputStream, so callers cannot reuse it
            // afterwards.
            closeStream(br);
        }
        T tObj = null;
        // A root of another type, such as a JAXBElement wrapper, yields null rather than a
        // ClassCastException.
        if (object != null && clazz.isInstance(object)) {
            tObj = clazz.cast(object);
        }
        return tObj;
    }

    /**
     * Accepts null so the finally block can call it even if the reader was never created; close
     * failures are only logged.
     */
    private static void closeStream(Closeable closeable) {
        if(closeable == null){
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LOGGER.error("close failed.");
        }
    }

}
