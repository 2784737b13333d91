/*
 * Wraps dom4j child lookup so callers get a trimmed text value, or an empty string instead of a
 * null child.
 */
package com.huawei.nce.analyzer.common.model.type.parser.util;

import org.dom4j.Element;

/**
 * xml配置解析的工具类
 *
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /**
     * 获取Element中指定子节点的内容
     *
     * @param element 父节点
     * @param name    子节点名称
     * @return 子节点的文本内容，子节点不存在时返回空字符串
     */
    public static String getElementText(Element element,
                                        String name) {
        // Only direct children are searched.
        Element ele = element.element(name);
        if (null != ele) {
            return ele.getTextTrim();
        }
        return "";
    }
}
