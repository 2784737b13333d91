/*
 * Singleton, created when the class loads, that reads comm_rule.xml from the classpath. It feeds
 * each direct child of the root element to PatternFactory.createPattern in document order.
 */
package com.huawei.nce.collector.common.ssh.cli;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 解析正则表达式的配置文件
 * 
 */
public final class RuleParser
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RuleParser.class);

    /**
     * 单实例
     */
    private static RuleParser instance = new RuleParser();

    /**
     * 正则表达式配置文件的文件名
     */
    private static final String COMM_RULE_FILE = "comm_rule.xml";

    private RuleParser()
    {

    }

    public static RuleParser getInstance()
    {
        return instance;
    }

    public void init()
    {
        // A nonzero result is only logged; the pattern map stays as filled so far.
        if (0 != parse())
        {
            LOGGER.error("init cli rule parser error");
        }
    }

    public int parse()
    {

        ClassLoader classLoader = getClass().getClassLoader();
        // The resource is looked up through this class's loader, so the file must sit at the
        // classpath root.
        InputStream inputStream = classLoader.getResourceAsStream(COMM_RULE_FILE);

        Document doc = XmlHelper.getXMLDocument(inputStream);
        if (null == doc)
        {
            // -1 means the document could not be loaded or had no root. 0 is returned in all other
            // cases, even if the factory dropped single elements.
            return -1;
        }

        Element root = doc.getRootElement();

        if (null == root)
        {
            return -1;
        }

        List<Element> subList = root.elements();
        for (Element subItem : subList)
        {
            if (null == subItem)
            {
                continue;
            }

            // Elements are handled in file order, and a later element with the same name replaces
            // an earlier one in the map.
            PatternFactory.createPattern(subItem);
        }

        return 0;
    }

}
