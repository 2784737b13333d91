/*
 * Builds StAX readers over NETCONF message strings from one shared, namespace-aware factory that
 * has DTD and external-entity support switched off. It also offers helpers that read attributes
 * and content from the reader's current start tag. getElementText walks events from a start tag to
 * its closing tag. It collects the plain text and, alongside it, a rebuilt copy of the markup,
 * then returns whichever suits the element. appendStartTag, qName and encodeXmlText rebuild tags
 * and escape text for that copy. The attribute and element helpers expect the reader to sit on a
 * start element.
 */
package com.huawei.nce.collector.common.netconf.util;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang3.StringUtils;

/**
 * NETCONF 报文的 StAX 读取辅助：建 reader（禁外部实体）、读属性、读元素内容、转义文本
 */
public final class VTDNavAdapter {
    /**
     * Built once when the class loads and shared by every caller of createStAXFactory.
     */
    private static final XMLInputFactory FACTORY = createFactory();

    private VTDNavAdapter() {
    }

    private static XMLInputFactory createFactory() {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, true);
        return factory;
    }

    /**
     * 为一段报文创建 reader，停在文档开始处
     *
     * @param xml 报文
     * @return reader
     * @throws XMLStreamException 报文不可读
     */
    public static XMLStreamReader createStAXFactory(String xml) throws XMLStreamException {
        // Locking on the shared factory means concurrent callers never create readers from it at
        // the same moment.
        synchronized (FACTORY) {
            return FACTORY.createXMLStreamReader(new StringReader(xml));
        }
    }

    /**
     * 当前起始标签上的整数属性；没有该属性或不是整数时返回缺省值
     */
    public static int getIntAttribute(XMLStreamReader reader, String name, int defaultValue) {
        // Surrounding whitespace is trimmed, so " 5 " gives 5. Blank values, values like "5x" and
        // values beyond int range all return the default.
        String value = getStringAttribute(reader, name, null);
        if (StringUtils.isBlank(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 当前起始标签上按本地名查找的属性；没有时返回缺省值
     */
    public static String getStringAttribute(XMLStreamReader reader, String name, String defaultValue) {
        // Matches on local name only, so the prefix is ignored: with a:id and b:id both present,
        // "id" returns whichever comes first.
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            if (reader.getAttributeLocalName(i).equals(name)) {
                return reader.getAttributeValue(i);
            }
        }
        return defaultValue;
    }

    /**
     * 读当前元素直到其结束标签（名为 name）。只含文本时返回文本；含子元素时返回该元素完整的 XML
     * （含自身标签与命名空间声明），以便上层再次解析。
     *
     * @param reader 停在该元素起始标签上的 reader
     * @param name 元素本地名
     * @return 文本或 XML
     * @throws XMLStreamException 报文不可读
     */
    public static String getElementText(XMLStreamReader reader, String name) throws XMLStreamException {
        StringBuilder text = new StringBuilder();
        StringBuilder xml = new StringBuilder();
        appendStartTag(reader, xml);
        boolean hasChild = false;
        // Counts open child elements, so zero means the reader is back at the target element's own
        // level.
        int depth = 0;
        while (reader.hasNext()) {
            int event = reader.next();
            if (event == XMLStreamReader.START_ELEMENT) {
                hasChild = true;
                depth++;
                appendStartTag(reader, xml);
            } else if (event == XMLStreamReader.END_ELEMENT) {
                // The closing tag is written before the break, so the returned markup ends with
                // the element's own end tag.
                xml.append("</").append(qName(reader)).append('>');
                // Example for <a><b>x</b></a> with name "a": b opens at depth 1, </b> drops depth
                // to 0, and </a> at depth 0 stops the loop.
                if (depth == 0 && name.equals(reader.getLocalName())) {
                    break;
                }
                depth--;
            } else if (event == XMLStreamReader.CHARACTERS || event == XMLStreamReader.CDATA
                || event == XMLStreamReader.SPACE) {
                // Raw text goes into text, but the xml copy is escaped so it can be parsed again.
                // Whitespace between children lands in both.
                text.append(reader.getText());
                xml.append(encodeXmlText(reader.getText()));
            }
        }
        // With no child, <a>1 &amp; 2</a> gives the unescaped text "1 & 2", and an empty element
        // gives an empty string.
        return hasChild ? xml.toString() : text.toString();
    }

    private static void appendStartTag(XMLStreamReader reader, StringBuilder xml) {
        xml.append('<').append(qName(reader));
        // Only namespace declarations made on this element itself are written out, not those
        // inherited from ancestors.
        for (int i = 0; i < reader.getNamespaceCount(); i++) {
            String prefix = reader.getNamespacePrefix(i);
            xml.append(StringUtils.isEmpty(prefix) ? " xmlns" : " xmlns:" + prefix)
                .append("=\"").append(encodeXmlText(reader.getNamespaceURI(i))).append('"');
        }
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            String prefix = reader.getAttributePrefix(i);
            xml.append(' ');
            // Prefixed attributes keep their prefix; all others are written by local name alone.
            if (StringUtils.isNotEmpty(prefix) && !XMLConstants.DEFAULT_NS_PREFIX.equals(prefix)) {
                xml.append(prefix).append(':');
            }
            xml.append(reader.getAttributeLocalName(i)).append("=\"")
                .append(encodeXmlText(reader.getAttributeValue(i))).append('"');
        }
        xml.append('>');
    }

    private static String qName(XMLStreamReader reader) {
        String prefix = reader.getPrefix();
        return StringUtils.isEmpty(prefix) ? reader.getLocalName() : prefix + ':' + reader.getLocalName();
    }

    /**
     * 转义 XML 文本中的 &amp; &lt; &gt; &quot; &apos;；null 原样返回
     */
    public static String encodeXmlText(String text) {
        if (text == null) {
            return null;
        }
        // Escaping can only grow the text, e.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
