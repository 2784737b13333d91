// Stand-in for the Baize resource library's XML loader (outside platform code), handing on to
// dom4j with DOCTYPE declarations and external entities refused.
package com.huawei.baize.resource.xml;

import com.huawei.baize.resource.exception.BaizeResourceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public final class XmlUtils {
    private XmlUtils() {
    }

    public static Document load(InputStream in) throws BaizeResourceException {
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return reader.read(in);
        } catch (DocumentException | SAXException e) {
            throw new BaizeResourceException("invalid XML", e);
        }
    }

    public static Document loadFromClasspath(String path) throws IOException, BaizeResourceException {
        // a name given from the class path root ("/a.xml") is the resource "a.xml"
        String resource = path.startsWith("/") ? path.substring(1) : path;
        URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
        if (url == null) {
            url = XmlUtils.class.getClassLoader().getResource(resource);
        }
        if (url == null) {
            throw new IOException("no class path resource " + resource);
        }
        try (InputStream in = url.openStream()) {
            return load(in);
        }
    }
}
