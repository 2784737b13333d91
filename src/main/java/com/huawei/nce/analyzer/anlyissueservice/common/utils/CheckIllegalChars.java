/*
 * Rejects request objects whose String fields hold disallowed content, throwing
 * IllegalArgumentException at the first offending field. checkIllegalChars reads the object's
 * fields by reflection and passes each String field to checkFields. That method applies one of two
 * rules, depending on whether the field name appears in classInfo.
 */
package com.huawei.nce.analyzer.anlyissueservice.common.utils;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 检查请求参数非法字符<p>
 */
public final class CheckIllegalChars {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CheckIllegalChars.class);
    /**
     * Carriage return, line feed, both quote marks, semicolon and shell or markup symbols. Any one
     * of them in an unlisted String field fails the check.
     */
    private static final char[] ILLEGAL_CHARS = {
        (char) 13, (char) 10, '"', '\'', ';', '^', '|', '&', '>', '<', '[', ']', '`'
    };
    private static final List<String> OP_CHARS = Arrays
        .asList(">=", ">", "=", "<", "<=", "!=");

    private CheckIllegalChars() {
    }

    /**
     * 检查请求参数非法字符<p>
     *   Step 1 classInfo中的字段只允许为比较运算符，其余字符串字段不允许包含非法字符
     * @param params params
     * @param classInfo List: fields
     * @param <T> T
     */
    public static <T> void checkIllegalChars(T params, List<String> classInfo) {
        // getDeclaredFields returns only fields declared on the runtime class itself, so inherited
        // fields are never checked.
        Field[] fields = params.getClass().getDeclaredFields();
        for (Field field : fields) {
            boolean isIllegalField = field.getType() == String.class && checkFields(params, field, classInfo);
            if (isIllegalField) {
                throw new IllegalArgumentException();
            }
        }
    }

    private static <T> boolean checkFields(T params, Field field, List<String> classInfo) {
        try {
            field.setAccessible(true);
            Object obj = field.get(params);
            if (obj == null) {
                return false;
            }
            String value = String.valueOf(obj);
            // Listed fields must be blank or exactly one operator. ">=" passes, but "=>" or " >= "
            // fails, since the value is compared whole and untrimmed.
            if (classInfo.contains(field.getName()) && StringUtils.isNotBlank(value) && !OP_CHARS
                .contains(value)) {
                return true;
            } else if (!classInfo.contains(field.getName()) && StringUtils.isNotBlank(value) && StringUtils
                .containsAny(value, ILLEGAL_CHARS)) {
                return true;
            } else {
                return false;
            }
        } catch (IllegalAccessException e) {
            // A field that cannot be read is logged and then treated as legal.
            LOGGER.error("get field value is Failed:", e);
        }
        return false;
    }
}
