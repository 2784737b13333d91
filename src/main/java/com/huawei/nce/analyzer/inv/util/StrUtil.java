package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具类
 *
 */
public class StrUtil extends StringUtils {
    private static final OssLog LOGGER = OssLogFactory.getLogger(StrUtil.class);

    // 字符串格式化正则
    private static final Pattern STR_FORMAT_PATTERN = Pattern.compile("\\{\\d*\\}");

    // 特殊字符
    private static final String[] SP_CHARS = {"\\", "$", "*", ".", "{", "}", "(", ")", "+", "[", "]", "?", "^", "|"};

    /**
     * 转义字符反斜杠
     *
     * @param object 需要转义的对象
     * @return 转义后的字符串
     */
    private static String escapeSpecialChar(Object object) {
        // A null argument is rendered as an empty string.
        if (null == object) {
            return "";
        }
        String str = String.valueOf(object);
        // The replacement parser treats backslash and $ specially, and it drops a backslash placed
        // before any character. Prefixing every listed character therefore makes the argument
        // appear literally. The backslash must stay first in the list, or the backslashes added
        // for the other characters would be doubled.
        for (String spChar : SP_CHARS) {
            if (str.contains(spChar)) {
                str = str.replace(spChar, "\\" + spChar);
            }
        }
        return str;
    }

    /**
     * 字符串格式化
     *
     * @param format 字符串格式
     * @param args 传入的参数
     * @return 格式化后的字符串
     */
    public static String format(String format, Object... args) {
        // "{}" takes the next argument in order, while "{n}" takes argument n without advancing
        // that order. For example, format("{1}-{}", "a", "b") gives "b-a".
        StringBuffer sb = new StringBuffer();
        int index = 0;
        int equalIndex = index;
        int preEnd = 0;
        int end = 0;
        try {
            Matcher matcher = STR_FORMAT_PATTERN.matcher(format);
            while (matcher.find()) {
                String group = matcher.group();
                // 如果结构是: {}，按照顺序取值; 否则按照指定索引取值
                if (2 < group.length()) {
                    // 指定索引
                    equalIndex = Integer.parseInt(group.substring(1, group.length() - 1));
                } else {
                    // 按照索引进行递增
                    equalIndex = index++;
                }
                end = matcher.end();
                if (equalIndex < args.length) {
                    matcher.appendReplacement(sb, escapeSpecialChar(args[equalIndex]));
                } else {
                    sb.append(format.substring(preEnd, end));
                }
                preEnd = end;
            }
            // Copies the text after the last placeholder. With no placeholder, end stays 0 and the
            // whole format is returned.
            sb.append(format.substring(end));
        } catch (IllegalStateException e) {
            LOGGER.error("Can't process {}, the reason is {}", args[equalIndex], e.getMessage());
        }
        return sb.toString();
    }

    /**
     * 格式化资源名称<br/>
     * <br/>
     * 例如:<br/>
     * <strong>format("{}.{}", "Virtual Machine", "CPU")</strong><br/>
     * 输出结构为:<br/>
     * <strong>Virtual Machine.CPU</strong>
     *
     * @param args 可变参数
     * @return 拼接后资源名称
     */
    public static String formatName(Object... args) {
        return format("{}.{}", args);
    }

    /**
     * 格式化属性名称.<br/>
     * 例如:<br/>
     * <strong>format("{}.{}.{}", "Virtual Machine", "VMware Tools Running Status", "status.code")</strong><br/>
     * 输出结构为:<br/>
     * <strong>Virtual Machine.VMware Tools Running Status.status.code</strong>
     *
     * @param args 可变参数
     * @return 拼接后资源属性名称
     */
    public static String formatPropName(Object... args) {
        return format("{}.{}.{}", args);
    }

    /**
     * 把属性名称移除资源名称，格式化属性名称.<br/>
     * 例如:<br/>
     * <strong>formatPropName("proName1.subproName", "Virtual Machine", "proName1")</strong><br/>
     * 输出结构为:<br/>
     * <strong>Virtual Machine.subproName</strong>
     *
     * @param propName 属性名称
     * @param resName1 资源名称1
     * @param resName2 资源名称2
     * @return 拼接后资源属性名称
     */
    public static String formatPropName(String propName, String resName1, String resName2) {
        // resName2 is applied as a regex, and every match is removed, not only a leading one.
        // "proName1.subproName" minus "proName1" leaves ".subproName", which is then appended to
        // resName1.
        return resName1.concat(propName.replaceAll(resName2, ""));
    }
}
