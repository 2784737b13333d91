package com.huawei.nce.collector.plugin.parser;

import com.huawei.nce.collector.common.util.StringUtil;

import java.util.Locale;

public final class DynamicParseHelper {
    public static final String LINE_ENTER = "\n";

    public static final String SEPARATOR_COLON = ":";

    private static final String SEPARATOR_LINE = "/";

    private static final String CONNECTOR_THROUGH = "-";

    private static final String CONNECTOR_UNDERLINE = "_";

    private static final String CONNECTOR_SPACE = " ";

    private static final String EMPTY = "";

    private static final String LEFT_BRACE = "{";

    private static final String RIGHT_BRACE = "}";

    private static final String QUOTATION = "\"";

    private static final String CAMEL_EXP = "[^a-zA-Z0-9]+";

    private DynamicParseHelper() {

    }

    /**
     * get xpath last node name: System-time split name
     *
     * @param xpath xpath
     * @return last node name
     */
    public static String splitPathLastName(String xpath) {
        // For example, "a/System-time" becomes "systemtime". This is the form matchingDataStart
        // compares with splitMsgNodeName.
        return toLowerCase(trimConnectorChar(splitPathLastNodeName(xpath)));
    }

    /**
     * get xpath last node name: System-time
     *
     * @param xpath xpath
     * @return last node name
     */
    public static String splitPathLastNodeName(String xpath) {
        // A path with no '/' is returned whole. split drops trailing empty strings, so "a/b/"
        // yields "b".
        String[] nodes = xpath.split(SEPARATOR_LINE);
        return nodes[nodes.length - 1];
    }

    /**
     * get xpath root name: system
     *
     * @param xpath xpath
     * @return root name
     */
    public static String splitPathRootName(String xpath) {
        // With a colon, the prefix before the first colon is dropped, e.g. "mod:my-sys/info"
        // becomes "mysys".
        String node = xpath.contains(SEPARATOR_COLON) ? xpath.split(SEPARATOR_COLON)[1].split(SEPARATOR_LINE)[0]
                : xpath.split(SEPARATOR_LINE)[0];
        return toLowerCase(trimConnectorChar(node));
    }

    /**
     * match data string with xpath: ={... AND System-time
     *
     * @param line string
     * @param xpathLastNode string
     * @return true or false
     */
    public static boolean matchingDataStart(String line, String xpathLastNode) {
        // A block header is a text-format line such as "system_time {". Its first space-separated
        // token, after normalization, must equal the xpath last node.
        return line.contains(LEFT_BRACE) && xpathLastNode.equals(splitMsgNodeName(line));
    }

    /**
     * is data end
     *
     * @param line string
     * @return true or false
     */
    public static boolean matchingDataEnd(String line) {
        // Any line containing '}' counts as an end, including the end of a nested block.
        return line.contains(RIGHT_BRACE);
    }

    /**
     * get msg node name : System
     *
     * @param line msg line string
     * @return node name
     */
    public static String splitMsgNodeName(String line) {
        // For example, "  system_time {" becomes "systemtime".
        return toLowerCase(trimConnectorChar(line.trim().split(CONNECTOR_SPACE)[0]));
    }

    public static String trimConnectorChar(String node) {
        return node.replace(CONNECTOR_THROUGH, EMPTY).replace(CONNECTOR_UNDERLINE, EMPTY);
    }

    public static String trimMoreChar(String data) {
        // Removes surrounding whitespace and every double quote, so "\"up\"" becomes up.
        return data.trim().replace(QUOTATION, EMPTY);
    }

    /**
     * input -> UpperCamelCase
     *
     * @param name string
     * @return UpperCamelCase
     */
    public static String getUpperCamelCase(String name) {
        // Splits on runs of non-alphanumerics and title-cases each part: "system-time" becomes
        // "SystemTime" and "sys_ID" becomes "SysId". A leading separator yields an empty first
        // part, which contributes "".
        if (StringUtil.isEmpty(name)) {
            return EMPTY;
        }
        String[] splitStringArr = name.split(CAMEL_EXP);
        StringBuilder builder = new StringBuilder();
        for (String subString : splitStringArr) {
            builder.append(getTitleCase(subString));
        }
        return builder.toString();
    }

    private static String getTitleCase(String name) {
        if (StringUtil.isEmpty(name)) {
            return EMPTY;
        }
        return name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1).toLowerCase(Locale.ENGLISH);
    }

    private static String toLowerCase(String node) {
        return node.toLowerCase(Locale.ENGLISH);
    }
}
