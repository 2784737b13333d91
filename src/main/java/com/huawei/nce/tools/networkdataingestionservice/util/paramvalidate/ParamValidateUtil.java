package com.huawei.nce.tools.networkdataingestionservice.util.paramvalidate;

import com.huawei.bsp.biz.util.CollectionUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 参数统一校验
 */
public final class ParamValidateUtil {

    private ParamValidateUtil() {
    }

    /**
     * 校验List<String>中的每个元素是否符合正则
     * @param params list参数
     * @param regex 正则表达式
     * @return true:符合 false:不符合
     */
    public static boolean listParamMatch(List<String> params, String regex) {
        // 空的集合认为合法
        if (CollectionUtil.isEmpty(params)) {
            return true;
        }
        // Pattern.matches must match the whole element, so anchors in the regex change nothing.
        // The regex is recompiled for each element, and a null element throws
        // NullPointerException.
        return !params.stream().anyMatch(param -> !Pattern.matches(regex, param));
    }

    /**
     * 校验数组String[]中的每个元素是否符合正则
     * @param params 数组参数
     * @param regex 正则表达式
     * @return true:符合 false:不符合
     */
    public static boolean arrayParamMatch(String[] params, String regex) {
        // 空数组认为合法
        if (ArrayUtils.isEmpty(params)) {
            return true;
        }
        // The same whole-element rule and null-element behaviour as the list check apply.
        return !Arrays.asList(params).stream().anyMatch(param -> !Pattern.matches(regex, param));
    }
}
