/*
 * Turns protocol responses into plain Java structures and back. XML becomes nested maps, JSON text
 * becomes a List or Map chosen by its first character, and a giz value is treated as a file path
 * whose text is parsed as JSON. objectToString serialises with one shared Jackson ObjectMapper but
 * passes strings through, and ObjectValueUtil pairs the two to normalise every looked-up value.
 * readJsonFile loads a whole file as UTF-8 text.
 */
package com.huawei.nce.anly.collector.interaction.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.json.JsonSanitizer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * json解析工具类
 * 
 */
public class JsonUtil {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtil.class);
    /**
     * giz类型字符串
     */
    private static final String GIZ_TYPE = "giz";
    /**
     * json类型字符串
     */
    public static final String JSON_TYPE = "json";
    /**
     * xml类型字符串
     */
    public static final String XML_TYPE = "xml";

    /**
     * 文本内容
     */
    private static final String CONTEXT = "context";

    /**
     * 预期读取的buffer大小
     */
    private static final int EXPECTED_BUFFER_DATA = 1024;

    /**
     * object转json工具类
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * http协议返回消息体或文件解析为json对象
     * 
     * @param httpsValues
     *            object协议返回消息实体或文件绝对路径
     * @param modelType
     *            协议类型
     * @return object json对象
     */
    public static Object parseHttpRspMsg(String httpsValues, String modelType) {
        if (null == httpsValues) {
            return null;
        }
        // modelType is compared ignoring case. An unknown type, a null value, or an IOException
        // while reading or parsing yields null.
        if (XML_TYPE.equalsIgnoreCase(modelType)) {
            return toMap(httpsValues);
        } else if (JSON_TYPE.equalsIgnoreCase(modelType)) {
            try {
                // Only the first character decides. Text starting with [ is sanitised and read as
                // a List, and text starting with { is read as a Map. Anything else, including
                // numbers, plain words or text with leading spaces, is returned as the original
                // string, so 42 comes back as the text 42.
                if (httpsValues.startsWith("[")) {
                    return MAPPER.readValue(JsonSanitizer.sanitize(httpsValues), List.class);
                } else if (httpsValues.startsWith("{")) {
                    return com.misara.cbb.common.util.JsonUtil.fromJson(httpsValues, Map.class);
                } else {
                    return httpsValues;
                }
            } catch (IOException e) {
                LOGGER.error("httpsValues parse to json fail");
                return null;
            }
        } else if (GIZ_TYPE.equalsIgnoreCase(modelType)) {
            // The file is read line by line and the lines are joined without separators, then
            // parsed by the JSON branch of this same method.
            File jsonFile = FileUtils.getFile(httpsValues);
            try (InputStreamReader fReader = new InputStreamReader(Files.newInputStream(jsonFile.toPath()),
                    StandardCharsets.UTF_8);
                    BufferedReader reader = new BufferedReader(fReader);) {
                String tmp = reader.readLine();
                StringBuilder sb = new StringBuilder(EXPECTED_BUFFER_DATA);
                while (null != tmp) {
                    sb.append(tmp);
                    tmp = reader.readLine();
                }
                return parseHttpRspMsg(sb.toString(), JSON_TYPE);
            } catch (IOException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("read file (" + httpsValues + ") fail");
                }
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 对象转json字符串
     * 
     * @param object
     *            对象
     * @return json字符串
     */
    public static String objectToString(Object object) {
        try {
            // Strings are returned as they are instead of being quoted, so abc stays abc and
            // parseHttpRspMsg returns it as plain text. A null object is written by Jackson as the
            // text null.
            if (object instanceof String) {
                return object.toString();
            }
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            LOGGER.error("object to jsonString fail");
            return null;
        }
    }

    /**
     * xml文本字符转map对象
     * 
     * @param data
     *            xml文本字符串
     * @return map对象
     */
    private static Map<String, Object> toMap(String data) {
        try (InputStream in = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))) {
            SAXReader reader = new SAXReader();
            // These settings make the reader reject any document with a DOCTYPE and skip external
            // entities and DTD declarations.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setIncludeExternalDTDDeclarations(false);
            reader.setIncludeInternalDTDDeclarations(false);
            Document document = reader.read(in);
            Element root = document.getRootElement();
            Map<String, Object> map = new HashMap<String, Object>();
            // The root element's name becomes the single top-level key. An element a with
            // attribute x=1 and a child b holding t gives {a={x=1, b=t}}.
            map.put(root.getName(), parseElement(root));
            return map;
        } catch (DocumentException | SAXException | IOException e) {
            LOGGER.error("XML parse map fail");
            return null;
        }
    }

    /**
     * 解析xml元素
     * 
     * @param element
     *            xml节点
     * @return 节点中的元素集合
     */
    private static Object parseElement(Element element) {
        // Attributes go in first, then children are parsed recursively. A child name seen before,
        // whether from an attribute or an earlier sibling, turns the entry into a list, so three
        // item children holding 1, 2 and 3 give item=[1, 2, 3].
        Map<String, Object> elementMap = new HashMap<String, Object>();
        Attribute attribute = null;
        boolean hasAttributes = false;
        for (Iterator<Attribute> attributeIterator = element.attributeIterator(); attributeIterator.hasNext();) {
            hasAttributes = true;
            attribute = attributeIterator.next();
            elementMap.put(attribute.getName(), attribute.getValue());
        }
        Element childElement = null;
        boolean hasElement = false;
        List<Object> list = null;
        Object obj = null;
        for (Iterator<Element> elementIterator = element.elementIterator(); elementIterator.hasNext();) {
            hasElement = true;
            childElement = elementIterator.next();
            if (elementMap.containsKey(childElement.getName())) {
                obj = elementMap.get(childElement.getName());
                if (obj instanceof List) {
                    list = (List<Object>)obj;
                } else {
                    list = new ArrayList<Object>();
                    list.add(obj);
                }
                list.add(parseElement(childElement));
                elementMap.put(childElement.getName(), list);
            } else {
                elementMap.put(childElement.getName(), parseElement(childElement));
            }
        }
        // A leaf without attributes collapses to its text, and a leaf with attributes keeps its
        // text under context. An element with children keeps no text of its own.
        if (!hasElement) {
            if (!hasAttributes) {
                return element.getText();
            }
            elementMap.put(CONTEXT, element.getText());
        }
        return elementMap;
    }

    /**
     * 加载json文件
     * 
     * @param filePath
     *            文件路径
     * @return 文件内容
     */
    public static String readJsonFile(String filePath) {
        // Returns an empty string when the path is null or reading fails, and logs the failure
        // through LogUtil's shared logger.
        String data = "";
        try {
            if (filePath != null && FileUtils.getFile(filePath) != null) {
                data = FileUtils.readFileToString(FileUtils.getFile(filePath), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            LogUtil.getLogger().error("read file error, file path: {}", filePath);
        }
        return data;
    }
}
