/*
 * Template types whose getValue string matches each constant's name, e.g. SCENE_BASED yields
 * "SCENE_BASED".
 */
package com.huawei.nce.tools.networkdataingestionservice.entity;

/**
 * 模板类型
 * 
 */
public enum EnumTemplateType
{
    SYSTEM("SYSTEM"),
    CUSTOM("CUSTOM"),
    SCENE_BASED("SCENE_BASED");

    private String value;

    EnumTemplateType(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
