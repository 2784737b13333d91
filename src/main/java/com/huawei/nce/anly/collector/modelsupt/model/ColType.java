package com.huawei.nce.anly.collector.modelsupt.model;

/**
 *数据模型映射关系中，数据采集表的分类
 */
public enum ColType
{
    //主机映射表列名
    NE("NE"),

    //采集控制器采集相关的映射表
    CTRLR("CTRLR"),

    //主机子卡采集相关的映射表
    NE_INTF("NE_INTF");

    /**
     * 名称
     */
    private String name;

    /**
     * 重载
     */
    @Override
    public String toString()
    {
        // Returns the label given to the constructor. For every constant here that label equals
        // the constant's own name.
        return this.name;
    }

    /**
     * 构造
     * @param name 名称
     */
    private ColType(String name)
    {
        this.name = name;
    }
}
