/*
 * Splits text such as name(args) into a method name and the text inside its brackets, returning
 * the shared INVALID_EXPRESSION for empty text or when a bracket is missing.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.param;

import com.huawei.nce.tools.tncommoncbb.collect.model.param.ParamMethodExpression;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数方法表达式解析处理辅助类
 */
public final class MethodExpressionUtil {

    private MethodExpressionUtil() {
    }

    public static ParamMethodExpression getFormatMethodExpression(String originalExp) {

        if (StringUtils.isEmpty(originalExp)) {
            return ParamMethodExpression.INVALID_EXPRESSION;
        }

        // The first "(" and the last ")" are used, so "max(a,(b))" gives name "max" and expression
        // "a,(b)"; a "(" at index 0 is treated as invalid.
        int leftBracesIndex = originalExp.indexOf("(");
        int rightBracesIndex = originalExp.lastIndexOf(")");

        if (leftBracesIndex > 0 && rightBracesIndex > 0) {
            String methodName = originalExp.substring(0, leftBracesIndex);
            String expression = originalExp.substring(leftBracesIndex + 1, rightBracesIndex);
            return new ParamMethodExpression(methodName, expression);
        } else {
            return ParamMethodExpression.INVALID_EXPRESSION;
        }
    }
}
