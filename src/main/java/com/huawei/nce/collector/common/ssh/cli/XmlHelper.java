/*
 * Small XML helpers used by RuleParser and PatternFactory: one loads a dom4j document from a
 * stream, the other reads an element's attributes.
 */
package com.huawei.nce.collector.common.ssh.cli;

import com.huawei.baize.resource.exception.BaizeResourceException;
import com.huawei.baize.resource.xml.XmlUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 
 * XML工具类
 *
 */
final class XmlHelper
{

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlHelper.class);

    private XmlHelper()
    {

    }

    /**
     * 从流中加载XML文档
     *
     * @param inputStream InputStream
     * @return Document 返回dom4j的Document文档
     */
    public static Document getXMLDocument(InputStream inputStream)
    {
        try
        {
            // A load failure from XmlUtils is logged and mapped to null, which RuleParser treats
            // as a failed parse.
            return XmlUtils.load(inputStream);
        }
        catch (BaizeResourceException e)
        {
            LOGGER.error("load xml stream error",e);
            return null;
        }
    }

    /**
     * 从Elemet中获取名称为atrrName的属性值
     *
     * @param item Element
     * @param attrName String
     * @return String 属性值
     */
    public static String getAttributeValue(Element item, String attrName)
    {
        // Returns an empty string for a null element or an empty attribute name. For an absent
        // attribute dom4j returns null, so callers can receive null.
        return (null == item || StringUtils.isEmpty(attrName)) ? ""
            : item.attributeValue(attrName);
    }
}
