/*
 * Pairs the name of a method that fetches a parameter with the expression passed to it. Both
 * values can be changed afterwards through the setters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.param;

/**
 * 参数获取方法及参数 辅助类
 */
public class ParamMethodExpression {
    /**
     * Shared instance with both the method name and the expression set to empty strings.
     */
    public static final ParamMethodExpression INVALID_EXPRESSION = new ParamMethodExpression("", "");
    /**
     * 获取对应参数方法名称
     */
    private String methodName;
    /**
     * 参数表达式
     */
    private String expression;

    public ParamMethodExpression(String methodName, String expression) {
        this.methodName = methodName;
        this.expression = expression;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getExpression() {
        return expression;
    }


    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
