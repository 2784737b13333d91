/*
 * Masks sensitive values for security logs by replacing text with asterisks of the same length,
 * capped at 128 asterisks plus an ellipsis. convertXml keeps XML tags and whitespace and masks the
 * text between them. convertMap and convertList walk nested maps and lists, keeping keys and
 * structure and masking each non-null leaf value through changeHiddenStr. One shared instance is
 * exposed by getIns, and the mask template it builds at class load is only read after that.
 */
package com.huawei.nce.collector.common.netconf.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 安全日志转换类
 * Class Name: SecLogConverter
 */
public final class SecLogConverter
{
    private static final String BRACKET_LEFT = "<";
    private static final String BRACKET_RIGHT = ">";
    private static final String BRACKET_WITHOR_LEFT = "|<";
    private static final String BRACKET_WITHOR_RIGHT = ">|";
    private static final String SEPARATOR = "\\|";

    /**
     * Holds 128 asterisks built once by the constructor; it must be declared before INSTANCE,
     * because static fields initialise in textual order and the constructor appends to it.
     */
    private static final StringBuilder HIDDEN_STR = new StringBuilder();
    private static final String HIDDEN_CHAR = "*";
    private static final int HIDDEN_STR_MAX = 128;
    private static final String HIDDEN_STR_SUF = "...";
    private static final SecLogConverter INSTANCE = new SecLogConverter();

    private SecLogConverter()
    {
        for (int i = 0; i < HIDDEN_STR_MAX; i++)
        {
            HIDDEN_STR.append(HIDDEN_CHAR);
        }
    }

    public static SecLogConverter getIns()
    {
        return INSTANCE;
    }

    /**
     * 使用|将<xxx>标签与其余内容分开
     * 保留xml标签和空白内容, 隐藏其余内容
     *
     * @param inputXml 输入的xml
     * @return 脱敏后的字符串
     */
    public String convertXml(String inputXml)
    {
        if (StringUtils.isEmpty(inputXml))
        {
            return inputXml;
        }

        String prepare = inputXml.replaceAll(BRACKET_LEFT, BRACKET_WITHOR_LEFT);
        prepare = prepare.replaceAll(BRACKET_RIGHT, BRACKET_WITHOR_RIGHT);
        // Splitting on the inserted pipe markers puts each tag in its own piece; for "<a>pwd</a>"
        // the pieces are "<a>", "pwd" and "</a>", giving "<a>***</a>". Adjacent markers are
        // merged, so no empty pieces appear.
        final String[] splitArray = StringUtils.split(prepare, SEPARATOR);
        if (splitArray == null || splitArray.length <= 0)
        {
            return inputXml;
        }

        StringBuilder convert = new StringBuilder();
        for (String temp : splitArray)
        {
            if (StringUtils.isBlank(temp) || (temp.startsWith(BRACKET_LEFT) && temp.endsWith(BRACKET_RIGHT)))
            {
                // 纯whitespace和tab完全保留
                // 以<>包裹的xml标签完全保留
                convert.append(temp);
                continue;
            }
            // 隐藏内容
            convert.append(changeHiddenStr(temp));
        }
        return convert.toString();
    }

    @SuppressWarnings("unchecked")
    public List<?> convertList(List<?> input)
    {
        if (input == null)
        {
            return Collections.emptyList();
        }

        List<Object> convert = new LinkedList<>();
        for (Object temp : input)
        {
            Object result;
            if (temp instanceof Map)
            {
                result = convertMap((Map<?, ?>) temp);
            }
            else if (temp instanceof List)
            {
                result = convertList((List<?>) temp);
                // A nested list that ends up empty is dropped from the result, whereas convertMap
                // keeps empty nested lists under their key.
                if (CollectionUtils.isEmpty((List<?>) result))
                {
                    result = null;
                }
            }
            else
            {
                result = changeHiddenStr(temp);
            }
            // Null elements are skipped, since changeHiddenStr returns null for them.
            if (result != null)
            {
                convert.add(result);
            }
        }
        return convert;
    }

    @SuppressWarnings("unchecked")
    public Map<String, ?> convertMap(Map<?, ?> input)
    {
        if (input == null)
        {
            return null;
        }

        Map<String, Object> convert = new LinkedHashMap<>();
        for (Map.Entry<?, ?> temp : input.entrySet())
        {
            // Keys stay readable as their toString text; only values are masked.
            String tempKey = temp.getKey().toString();
            Object tempVal = temp.getValue();
            Object result;

            if (tempVal instanceof Map)
            {
                result = convertMap((Map<?, ?>) tempVal);
            }
            else if (tempVal instanceof List)
            {
                result = convertList((List<?>) tempVal);
            }
            else
            {
                result = changeHiddenStr(tempVal);
            }
            if (result != null)
            {
                convert.put(tempKey, result);
            }
        }
        return convert;
    }

    /**
     * Returns as many asterisks as the value's toString length, so "secret" becomes six asterisks;
     * anything longer than 128 characters becomes 128 asterisks followed by "...", which hides the
     * true length.
     */
    public String changeHiddenStr(Object message)
    {
        if (message == null)
        {
            return null;
        }

        int msgSize = message.toString().length();
        if (msgSize > HIDDEN_STR_MAX)
        {
            return HIDDEN_STR + HIDDEN_STR_SUF;
        }
        return HIDDEN_STR.substring(0, msgSize);
    }
}
