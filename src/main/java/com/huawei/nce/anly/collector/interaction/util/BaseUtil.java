/*
 * Resolves request fields written as ${key} against a parsed response object and returns the match
 * as JSON text, passing any other field back unchanged.
 */
package com.huawei.nce.anly.collector.interaction.util;

/**
 * 基类工具对象工具类
 * 
 */
public final class BaseUtil {
    /**
     * 请求参数使用的左括号
     */
    private static final String REQ_PARAM_LEFT_BRACE = "${";
    /**
     * 请求参数使用的右括号
     */
    private static final String REQ_PARAM_RIGHT_BRACE = "}";
    /**
     * 空
     */
    private static final String SPACE = "";

    /**
     * 私有工具类构造
     */
    private BaseUtil() {
    }

    /**
     * 获取https协议返回值 根据key获取响应消息体中对应的值
     * 
     * @param valueMap
     *            协议返回值
     * @param field
     *            key值，默认以${开始以}结尾
     * @return value
     */
    public static String getNodeValueByMap(Object valueMap, String field) {
        // This method walks a dotted path: for ${a.b} against {a={b=x}} it returns x as text. If
        // valueMap is null it returns a.b, and a missing key is serialised as the text null.
        if (null == field || field.isEmpty()) {
            return null;
        }
        String reField = field;
        // 判断是否以${开始}结尾
        if (field.startsWith(REQ_PARAM_LEFT_BRACE) && field.endsWith(REQ_PARAM_RIGHT_BRACE)) {
            // 去除字符串前后${}符号
            reField = field.replace(REQ_PARAM_LEFT_BRACE, SPACE).replace(REQ_PARAM_RIGHT_BRACE, SPACE);
            // 判断协议返回值是否为空
            if (null != valueMap) {
                // 获取相应key下的value
                return JsonUtil.objectToString(ObjectValueUtil.getHttpsDisposeVal(valueMap, reField));
            }
        }
        return reField;
    }

    /**
     * 根据字段从map中获取相应值，如果是${k1}格式的字符串，则获取map中k1相应的value值，否则直接返回
     * 
     * @param valueMap
     *            map对象
     * @param field
     *            字段
     * @return value
     */
    public static String getValueByMap(Object valueMap, String field) {
        // Unlike getNodeValueByMap, the key is looked up in one step without splitting on dots.
        // The replace calls strip every ${ and every } in the field, not only the outer pair, so
        // ${a}b} becomes ab.
        if (null == field || field.isEmpty()) {
            return null;
        }
        String reField = field;
        // 判断是否以${开始}结尾
        if (field.startsWith(REQ_PARAM_LEFT_BRACE) && field.endsWith(REQ_PARAM_RIGHT_BRACE)) {
            // 去除字符串前后${}符号
            reField = field.replace(REQ_PARAM_LEFT_BRACE, SPACE).replace(REQ_PARAM_RIGHT_BRACE, SPACE);
            // 判断协议返回值是否为空
            if (null != valueMap) {
                // 获取相应key下的value
                reField = JsonUtil.objectToString(ObjectValueUtil.getValue(valueMap, reField));
            }
        }
        return reField;
    }
}
