package com.huawei.nce.anly.collector.modelsupt.model;

import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.JoinField;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Property;

import java.util.List;

/**
 *采集器的主机采集数据模型
 */
public class DevCollectModel
{
    /**
     * 模型名称
     */
    private String name;

    /**
     * 属性名称列表         
     */
    private List<Property> propertyList;

    /**
     * 采集协议
     */
    private ProtocolType protocolType;

    /**
     * 联合查询配置
     */
    private JoinField joinField;

    /**
     * 操作
     */
    private String action;

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 复制
     * @return  DevCollectModel 模型
     */
    public DevCollectModel copy()
    {
        // Shallow copy. The new model shares propertyList and joinField with this one, so changing
        // list contents shows in both.
        return new DevCollectModel(this.name, propertyList, protocolType, joinField, action, errorCode);
    }

    /**
     * 获取模型名称
     * @return 模型名称
     */
    public String getName()
    {
        return name;
    }

    /**
     * 获取属性名称列表
     * @return  属性名称列表
     */
    public List<Property> getPropertyList()
    {
        // Returns the stored list itself, so callers that change it change this model.
        return propertyList;
    }

    /**
     * 获取采集协议
     * @return 采集协议
     */
    public ProtocolType getProtocolType()
    {
        return protocolType;
    }

    /**
     * 获取联合查询配置
     * @return 联合查询配置
     */
    public JoinField getJoinField()
    {
        return joinField;
    }

    /**
     * 获取操作
     * @return 操作
     */
    public String getAction()
    {
        return action;
    }

    /**
     * 获取错误码
     * @return 错误码
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * 设置模型名称
     * @param  name 模型名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 设置属性名称列表
     * @param propertyList 属性名称列表
     */
    public void setPropertyList(List<Property> propertyList)
    {
        this.propertyList = propertyList;
    }

    /**
     * 设置采集协议
     * @param protocolType  采集协议
     */
    public void setProtocolType(ProtocolType protocolType)
    {
        this.protocolType = protocolType;
    }

    /**
     * 设置联合查询配置
     * @param joinField   联合查询配置
     */
    public void setJoinField(JoinField joinField)
    {
        this.joinField = joinField;
    }

    /**
     * 设置操作
     * @param action   操作
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * 设置错误码
     * @param  errorCode 错误码
     */
    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * 构造
     * @param name      模型名称
     * @param propertyList     属性名称列表
     * @param joinField    联合查询配置
     * @param action    操作
     */
    public DevCollectModel(String name, List<Property> propertyList, JoinField joinField, String action)
    {
        // This constructor leaves protocolType null and errorCode at 0.
        this.name = name;
        this.propertyList = propertyList;
        this.joinField = joinField;
        this.action = action;
    }

    /**
     * 构造
     * @param name          模型名称
     * @param propertyList      属性名称列表
     * @param protocolType         采集协议
     * @param joinField         联合查询配置
     * @param action         操作
     * @param errorCode         错误码
     */
    public DevCollectModel(String name, List<Property> propertyList, ProtocolType protocolType, JoinField joinField,
                    String action, int errorCode)
    {
        this.name = name;
        this.propertyList = propertyList;
        this.protocolType = protocolType;
        this.joinField = joinField;
        this.action = action;
        this.errorCode = errorCode;
    }
}
