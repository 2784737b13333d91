/*
 * Parses a rule XML stream with dom4j and lists the root element's children. readElement works on
 * a Document such as the one readXmlRuleFile returns. A null stream, a parser feature that cannot
 * be set and a read failure all end in the same DiagnoseException message, so callers cannot tell
 * them apart.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.constant.ExceptionMsgConstant;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;

import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 定位规则XML文件读取工具：读取文件（不加载DTD与外部实体），给出根元素下的子元素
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
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
        SAXReader reader = new SAXReader();
        try {
            // Rejecting any DOCTYPE makes a document with a DTD fail to parse instead of being
            // loaded, and the two entity features below keep external entities from being
            // resolved.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return reader.read(inputStream);
        } catch (SAXException | DocumentException e) {
            LOGGER.error("Fail to read diagnose rule file: {}", e.getMessage());
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
    }

    /**
     * 获取根元素下的子元素
     *
     * @param document XML文档
     * @return 根元素下的子元素，按文档顺序
     */
    public static List<Element> readElement(Document document) {
        // The returned list holds only direct children of the root, in document order.
        return document.getRootElement().elements();
    }
}
