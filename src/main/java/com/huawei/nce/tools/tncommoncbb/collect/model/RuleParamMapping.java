/*
 * Links one rule parameter name to a model name and a field name within that model. The three
 * strings are set and read through plain accessors with no checks. Each starts null, so a
 * half-filled mapping returns null for any part that was not set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

public class RuleParamMapping
{
    private String paramName;

    private String modelName;

    private String modelFieldName;

    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public void setModelFieldName(String modelFieldName)
    {
        this.modelFieldName = modelFieldName;
    }

    public String getParamName()
    {
        return paramName;
    }

    public String getModelName()
    {
        return modelName;
    }

    public String getModelFieldName()
    {
        return modelFieldName;
    }
}
