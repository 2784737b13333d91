/*
 * Builds the rule patterns from the XML configuration and keeps them in a static map keyed by
 * pattern name. RuleParser hands each top-level element to createPattern. createPattern builds a
 * SimplePattern from a regex attribute, or a ComplexPattern from an OR or AND option element whose
 * children are further simple or complex patterns. Children can refer to patterns already in the
 * map through their type attribute. getPattern is the lookup side and starts a full parse whenever
 * it finds the map empty.
 */
package com.huawei.nce.collector.common.ssh.cli;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * 表达式工厂类
 * 
 * 
 */
public final class PatternFactory
{

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PatternFactory.class);
    /**
     * 表达式“或”运算的标志
     */
    private static final String PATTERN_OPTION_OR = "RULE-OR";
    /**
     * 表达式“与”运算的标志
     */
    private static final String PATTERN_OPTION_AND = "RULE-AND";
    /**
     * 表达式id的标志
     */
    private static final String A_NAME = "name";

    /**
     * 引用别的表达式的标志
     */
    private static final String A_TYPE = "type";

    /**
     * 简单表达式的标志
     */
    private static final String SIMPLE_PATTERN = "RULE-Simple";

    /**
     * 复合表达式的标志
     */
    private static final String COMPLEX_PATTERN = "RULE-Complex";

    /**
     * 简单表达式内的正则表达式语句
     */
    private static final String A_VALUE = "value";

    /**
     * 通用元素的标志
     */
    private static final String ELEMENT_PATTERN = "RULE-Element";

    /**
     * 解析成功后，返回给的客户端的静态编码
     */
    private static final String SUCCESS_CODE = "succCode";

    /**
     * 解析失败后，返回给客户端的静态编码
     */
    private static final String FAILED_CODE = "failCode";

    /**
     * 存放所有表达式的列表
     */
    private static final Map<String, AbstractPattern> PATTERN_PAL = new HashMap<String, AbstractPattern>();

    /**
     * 偏移量
     */
    private static final int OFFSET_4 = 4;

    /**
     * 数字的默认进制
     */
    private static final int OFFSET_16 = 16;

    /**
     * Unicode编码中的offset为2
     */
    private static final int OFFSET_2 = 2;

    private PatternFactory()
    {

    }

    /**
     * 根据名称，获取已加载的表达式
     *
     * @param name 表达式名称 
     * @return
     */
    public static AbstractPattern getPattern(String name)
    {
        // The map doubles as the loaded flag: while it is empty, a lookup parses the rule file, so
        // callers need no separate init call. If a parse adds nothing, the next lookup parses
        // again.
        if (PATTERN_PAL.isEmpty())
        {
            RuleParser.getInstance().init();
        }

        return PATTERN_PAL.get(name);
    }

    private static void addPattern(AbstractPattern pattern)
    {
        if (null == pattern)
        {
            return;
        }

        // Names are the map keys, so a later pattern with the same name replaces the earlier one.
        PATTERN_PAL.put(pattern.getName(), pattern);
    }

    /**
     * 创建表达式
     *
     * @param ob
     */
    public static void createPattern(Element ob)
    {
        if (null == ob)
        {
            return;
        }

        // Tag names are compared without regard to case, so RULE-Simple and rule-simple are both
        // accepted. Tags of any other kind are ignored.
        String name = ob.getName();

        if (isSimplePattern(name))
        {
            // 如果是简单的表达式，例如一个正则表达式的语句
            AbstractPattern pattern = parseSimplePattern(ob);
            addPattern(pattern);

        }

        // RULE-Element goes through the same path as RULE-Complex, so it must also carry an OR or
        // AND child to produce a pattern.
        if (isComplexPattern(name)
            || (0 == name.compareToIgnoreCase(ELEMENT_PATTERN)))
        {
            // 如果是复合的表达式；或者是通用的元素标志
            AbstractPattern pattern = parseComplexPattern(ob);
            addPattern(pattern);
        }

    }

    /**
     * 解析UniCode编码
     * 
     * @param pattern
     *            输入字符串
     * @return 处理后的字符串
     */
    private static String parseUnicode(String pattern)
    {
        String result = pattern;
        if (result.contains("\\u"))
        {
            int usCharIndex;
            int eCharIndex;
            String chars;
            while (result.contains("\\u"))
            {
                usCharIndex = result.indexOf("\\u");
                eCharIndex = usCharIndex + OFFSET_2 + OFFSET_4;
                // Builds a one-character string from the single code point parsed in base 16.
                chars = new String(new int[]
                    {Integer.valueOf(result.substring(usCharIndex + OFFSET_2,
                        eCharIndex), OFFSET_16)}, 0, 1);
                // String.replace swaps every copy of this same escape at once, and the loop ends
                // when no backslash-u is left.
                result = result.replace(result.substring(usCharIndex,
                eCharIndex), chars);
            }
        }
        return result;
    }

    /**
     * 解析简单的表达式
     *
     * @param ob
     *            表达式的XML部分
     * @return AbstractPattern
     */
    private static AbstractPattern parseSimplePattern(Element ob)
    {
        if (null == ob)
        {
            return null;
        }

        int successCode;
        int failedCode;
        try
        {
            // Both codes are required. A missing attribute gives null from dom4j, so
            // Integer.parseInt throws NumberFormatException and the element is dropped with a log
            // entry.
            successCode = Integer.parseInt(XmlHelper.getAttributeValue(ob,
                SUCCESS_CODE));
            failedCode = Integer.parseInt(XmlHelper.getAttributeValue(ob,
                FAILED_CODE));
        }
        catch (NumberFormatException e)
        {
            LOGGER.error("parse number from regex xml error", e);
            return null;
        }
        String patternStr = XmlHelper.getAttributeValue(ob, A_VALUE);
        // Escapes are expanded before the regex is compiled, so the XML can carry characters
        // written as backslash-u sequences.
        patternStr = parseUnicode(patternStr);
        return new SimplePattern(XmlHelper.getAttributeValue(ob, A_NAME),
            patternStr, successCode, failedCode);
    }

    /**
     * 解析复合表达式
     *
     * @param ob
     * @return
     */
    private static AbstractPattern parseComplexPattern(Element ob)
    {
        if (null == ob)
        {
            return null;
        }

        // Only the first child element is checked. It must be RULE-OR or RULE-AND in any case, or
        // no pattern is built and null is returned.
        List<Element> childrenList = ob.elements();

        if (null != childrenList && !childrenList.isEmpty())
        {
            Element optionOb = childrenList.get(0);
            String optionName = optionOb.getName();

            if ((0 == optionName.compareToIgnoreCase(PATTERN_OPTION_OR))
                || (0 == optionName.compareToIgnoreCase(PATTERN_OPTION_AND)))
            {
                // 确定逻辑运算的种类： “或”运算 or “与”运算
                AbstractOption option = parseOption(optionOb);
                if (null == option)
                {
                    return null;
                }
                // The complex pattern takes its name from its own element, while the nested option
                // supplies the sub-patterns.
                return new ComplexPattern(XmlHelper.getAttributeValue(ob,
                    A_NAME), option);
            }
        }

        return null;
    }

    /**
     * 解析逻辑运算符
     *
     * @param ob
     * @return
     */
    private static AbstractOption parseOption(Element ob)
    {
        if (null == ob)
        {
            return null;
        }

        // An unknown operator tag, or an operator with no child elements, gives null, and that
        // makes the enclosing complex pattern null as well.
        AbstractOption option = getOption(ob.getName());
        if (null == option)
        {
            return null;
        }
        List<Element> childrenList = ob.elements();

        if (null != childrenList && !childrenList.isEmpty())
        {
            return createSubOption(option, childrenList);
        }
        return null;
    }

    /**
     * 创建子表达式
     *
     * @param option
     * @param childrenList
     * @return
     */
    private static AbstractOption createSubOption(AbstractOption option,
                                                  List<Element> childrenList)
    {

        // Children are added in document order, which is the order AndOption and OROption later
        // test them in. Tags other than RULE-Simple and RULE-Complex are skipped.
        for (Element item : childrenList)
        {
            if (null == item)
            {
                continue;
            }

            String tagName = item.getName();

            boolean isComplexPattern = isComplexPattern(tagName);
            boolean isSimplePattern = isSimplePattern(tagName);

            if (isComplexPattern || isSimplePattern)
            {
                String keyValue = XmlHelper.getAttributeValue(item, A_TYPE);
                // A child is first looked up by its type attribute among the registered patterns.
                AbstractPattern pattern = getPattern(keyValue);
                // A complex child that is not found is parsed inline from its own nested elements.
                // A simple child that is not found stays null, and addSubPattern discards it.
                if ((null == pattern) && isComplexPattern)
                {
                    pattern = parseComplexPattern(item);
                    if (null == pattern)
                    {
                        continue;
                    }
                }
                option.addSubPattern(pattern);
            }
        }

        return option;

    }

    /**
     * Maps the operator tag, ignoring case, to a new OROption or AndOption. Any other tag returns
     * null.
     */
    private static AbstractOption getOption(String type)
    {
        AbstractOption option = null;
        if (PATTERN_OPTION_OR.equalsIgnoreCase(type))
        {
            option = new OROption();
            return option;
        }
        else if (PATTERN_OPTION_AND.equalsIgnoreCase(type))
        {
            option = new AndOption();
        }

        return option;
    }

    private static boolean isComplexPattern(String tagName)
    {
        return COMPLEX_PATTERN.equalsIgnoreCase(tagName);
    }

    private static boolean isSimplePattern(String tagName)
    {
        return SIMPLE_PATTERN.equalsIgnoreCase(tagName);
    }
}
