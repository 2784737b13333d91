/*
 * Unmarshals an XML stream into an instance of a JAXB-bound class, parsing it through a
 * namespace-aware SAX reader configured so external general and parameter entities and external
 * DTDs are not loaded. Failures are logged rather than thrown, so callers get null instead of an
 * exception, and the reader wrapping the stream is closed on every path.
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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * xml解析
 */
public final class XmlUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlUtil.class);

    private XmlUtil() {
    }

    /**
     * 读取xml配置文件
     *
     * @param cls 类类型
     * @param in  文件输入流
     * @param <T> 类类型
     * @return 类对象
     */
    public static <T> T loadXml(Class<T> cls, InputStream in) {
        BufferedReader br = null;
        Object object = null;
        try {
            // The bytes are always decoded as UTF-8 here, and because the InputSource is given a
            // character stream, an encoding declared in the XML prolog does not change how they
            // are decoded.
            br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            JAXBContext context = JAXBContext.newInstance(cls);
            Unmarshaller um = context.createUnmarshaller();
            // 禁止加载外部实体
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = spf.newSAXParser().getXMLReader();
            // Wrapping the configured XMLReader in a SAXSource makes the unmarshaller use these
            // parser settings instead of creating its own parser.
            object = um.unmarshal(new SAXSource(reader, new InputSource(br)));
        } catch (JAXBException | ParserConfigurationException | SAXException e) {
            LOGGER.error("read xml failed.path:", e);
        } finally {
            // Closing the BufferedReader also closes the caller's InputStream underneath it.
            closeStream(br);
        }

        T tObj = null;
        // isInstance is false for null, so both a failed parse and an unmarshalled root of another
        // type yield null.
        if (cls.isInstance(object)) {
            tObj = cls.cast(object);
        }
        return tObj;
    }

    /**
     * 关闭流
     *
     * @param closeable 需要关闭的流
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
