/*
 * Holds one ColType classification with the list of Schema tables under it. The list is created on
 * first read, so callers can add to it directly.
 */
package com.huawei.nce.anly.collector.modelsupt.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 *数据模型映射关系
 */
public class MappingSchema
{
    /**
     * 数据采集表的分类
     */
    protected ColType coltype;

    /**
     * 数据采集表列表
     */
    protected List<Schema> schemas;

    /**
     * 获取数据采集表列表
     * 
     * @return  数据采集表列表
     */
    public List<Schema> getSchemas()
    {
        // The list is created lazily, so this never returns null, even after setSchemas(null). The
        // stored list itself is returned, so adding to it changes this object.
        if (schemas == null)
        {
            schemas = new ArrayList<Schema>();
        }
        return schemas;
    }

    /**
     * 重载
     * 
     * @return  对象描述字符串
     */
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * 设置数据采集表类型
     * @param coltype  数据采集表类型
     */
    public void setColtype(ColType coltype)
    {
        this.coltype = coltype;
    }

    /**
     * 设置数据采集表列表
     * @param schemas  数据采集表列表
     */
    public void setSchemas(List<Schema> schemas)
    {
        this.schemas = schemas;
    }

    /**
     * 获取数据采集表类型
     * @return  数据采集表类型
     */
    public ColType getColtype()
    {
        return coltype;
    }
}
