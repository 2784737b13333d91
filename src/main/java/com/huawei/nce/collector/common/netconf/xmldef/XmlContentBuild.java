/*
 * Fills {name} placeholders in an XML template with values from a map. The constructor only stores
 * the template and the map, and buildXmlString runs the static replaceContent on them.
 * replaceContent substitutes every placeholder. If at least one value came out empty, it then
 * deletes tagged content from the result using NODE_REGEX.
 */
package com.huawei.nce.collector.common.netconf.xmldef;

import java.text.Normalizer;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 构建xml格式数据.
 */
public class XmlContentBuild {
    /**
     * 识别xml模板中的占位符.
     * 1、匹配 { 开头;
     * 2、匹配 f01 foo_b foo-c [a-zA-Z0-9_\-]字符 1个或多个（单词字符）
     * 3、匹配 } 结尾
     * 4、() 是匹配的组编号 可以通过group()函数取其中的内容
     */
    private static final String REPLACE_REGEX = "\\{((\\w|-)+)\\}";

    /**
     * Greedy and without DOTALL, so one match runs from the first '<' to the last '>' on a single
     * line, together with the whitespace and line breaks around it.
     */
    private static final String NODE_REGEX = "\\s*<(.*)>\\s*";

    private final String xmlContentTemplate;

    private final Map<String, String> valueMap;

    /**
     * 构造函数
     *
     * @param xmlContentTemplate xml数据模板，将{}所括起的内容替换成value字段内容
     * @param valueMap           填充内容的数据
     */
    public XmlContentBuild(String xmlContentTemplate, Map<String, String> valueMap) {
        // The map is stored, not copied, so it is read only when buildXmlString runs.
        this.valueMap = valueMap;
        this.xmlContentTemplate = xmlContentTemplate;
    }

    /**
     * 向模版中填数据，返回生成的字符串
     *
     * @param template 模板
     * @param map      替换的数据
     * @return 生成的字符串
     */
    public static String replaceContent(String template, Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        // Set as soon as any placeholder resolves to an empty string, whether its key is missing,
        // mapped to null or mapped to "".
        Boolean isBlank = false;
        // 编译正则语法
        Pattern pattern = Pattern.compile(REPLACE_REGEX);
        // 读取模板内容并匹配{}内容
        Matcher matcher = pattern.matcher(template);

        // 查找匹配
        while (matcher.find()) {
            // 获取匹配组中内容
            String name = matcher.group(1);
            // 查找替换内容
            String value = map.get(name);
            if (value == null) {
                value = "";
            }

            // 判断字段为空, 如果该模板中存在空值，将<>内容匹配剔除
            if (StringUtils.isEmpty(value)) {
                isBlank = true;
            }

            // 将{xxx}内容使用valueMap获取的值替换
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        // 加入尾部
        matcher.appendTail(sb);

        // 如果该模板存在空值，将{}的内容置空后，将匹配的<>内容剔除，返回剔除后模板内容，
        if (isBlank) {
            // Each pass deletes at least one '<', so the loop ends. Example: "<a>{x}</a>" with x
            // empty becomes "<a></a>", whose whole line matches and is removed, giving "". Text
            // with no tags is left unchanged.
            while (true) {
                // 剔除模板报文中匹配 <.*> 的内容
                Pattern pattern2 = Pattern.compile(NODE_REGEX);
                String tmp = sb.toString();
                // Matching runs on the NFKC-normalized copy, and appendReplacement and appendTail
                // copy from that copy, so the returned text is normalized too.
                Matcher matcher2 = pattern2.matcher(Normalizer.normalize(tmp, Normalizer.Form.NFKC));

                /* 如果当前数据内容存在匹配的<xxx>，找到进行置空 */
                if (!matcher2.find()) {
                    break;
                } else {
                    sb = new StringBuffer();
                    // 将<xxx>内容使用空字符串替换
                    matcher2.appendReplacement(sb, "");

                    // 查找匹配
                    while (matcher2.find()) {
                        matcher2.appendReplacement(sb, "");
                    }
                    // 将剩下的内容进行合并拼接
                    matcher2.appendTail(sb);
                }
            }
        }
        // 将StringBuffer转换成String
        return sb.toString();
    }

    /**
     * 构建XML字符串.
     *
     * @return 返回构建后的XML字符串
     */
    public String buildXmlString() {
        return replaceContent(xmlContentTemplate, valueMap);
    }

}
