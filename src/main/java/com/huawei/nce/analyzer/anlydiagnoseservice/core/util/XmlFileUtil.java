package com.huawei.nce.analyzer.anlydiagnoseservice.core.util;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * XML文件读取工具: reads a rule or result file (no external entities or DTDs) and hands out the
 * elements under its root.
 */
public final class XmlFileUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmlFileUtil.class);

    private XmlFileUtil() {
    }

    /**
     * 读取XML文件
     *
     * @param inputStream 文件流
     * @return XML文档
     * @throws DiagnoseException 文件不能解析
     */
    public static Document readXmlRuleFile(InputStream inputStream) throws DiagnoseException {
        if (inputStream == null) {
            throw new DiagnoseException("xml file stream is null");
        }
        SAXReader reader = new SAXReader();
        try {
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return reader.read(inputStream);
        } catch (SAXException | DocumentException e) {
            LOGGER.error("read xml file failed: {}", e.getMessage());
            throw new DiagnoseException("read xml file failed");
        }
    }

    /**
     * 获取根元素下的子元素
     *
     * @param document XML文档
     * @return 根元素下的子元素, in document order
     */
    public static List<Element> readElement(Document document) {
        return document.getRootElement().elements();
    }
}
