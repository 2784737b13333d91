package com.huawei.nce.anly.collector.modelsupt.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 *采集器的采集数据模型
 */
public class InvCollectModel
{

    /**
     * 模型名称
     */
    private String name;

    /**
     * 属性名称列表
     */
    private List<String> propNameList;

    /**
     * 主机采集数据模型列表
     */
    private List<DevCollectModel> devCollectModelList;

    /**
     * 使用的插件列表
     */
    private List<String> extIdList;

    /**
     * 是否采集
     */
    private boolean isCollect;

    /**
     * 采集结果数据类型
     */
    private String dataType;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 结果码
     */
    private int errorCode;

    /**
     * 复制
     * @return 模型
     */
    public InvCollectModel copy()
    {
        // The copy always gets a fresh list. A null or empty source list gives an empty list, not
        // null.
        List<DevCollectModel> devCollectModelListTmp = new ArrayList<DevCollectModel>();

        if (CollectionUtils.isNotEmpty(this.devCollectModelList))
        {
            for (DevCollectModel devCollectModel : devCollectModelList)
            {
                // Each DevCollectModel is copied. Their property lists are still shared, because
                // DevCollectModel.copy is shallow.
                devCollectModelListTmp.add(devCollectModel.copy());
            }
        }

        // propNameList and extIdList are passed by reference, so the copy and the original share
        // them.
        return new InvCollectModel(this.name, this.propNameList, devCollectModelListTmp, this.extIdList, this.isCollect,
                        this.dataType, this.filePath, this.errorCode);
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
     * @return 属性名称列表
     */
    public List<String> getPropNameList()
    {
        return propNameList;
    }

    /**
     * 获取主机采集数据模型列表
     * @return 主机采集数据模型列表
     */
    public List<DevCollectModel> getDevCollectModelList()
    {
        // Returns the stored list itself, not a copy.
        return devCollectModelList;
    }

    /**
     * 获取插件列表
     * @return 插件列表
     */
    public List<String> getExtIdList()
    {
        return extIdList;
    }

    /**
     * 是否采集
     * @return 是否采集
     */
    public boolean isCollect()
    {
        return isCollect;
    }

    /**
     * 获取采集结果数据类型
     * @return 采集结果数据类型
     */
    public String getDataType()
    {
        return dataType;
    }

    /**
     * 获取文件路径
     * @return 文件路径
     */
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * 获取结果码
     * @return 结果码
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * 设置模型名称
     * @param name 模型名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 设置属性名称列表
     * @param propNameList 属性名称列表
     */
    public void setPropNameList(List<String> propNameList)
    {
        this.propNameList = propNameList;
    }

    /**
     * 设置主机采集数据模型列表
     * @param devCollectModelList 主机采集数据模型列表
     */
    public void setDevCollectModelList(List<DevCollectModel> devCollectModelList)
    {
        this.devCollectModelList = devCollectModelList;
    }

    /**
     * 设置插件列表
     * @param extIdList 插件列表
     */
    public void setExtIdList(List<String> extIdList)
    {
        this.extIdList = extIdList;
    }

    /**
     * 设置是否采集
     * @param isCollect 是否采集
     */
    public void setCollect(boolean isCollect)
    {
        this.isCollect = isCollect;
    }

    /**
     * 设置采集结果数据类型
     * @param dataType 采集结果数据类型
     */
    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    /**
     * 设置文件路径
     * @param filePath 文件路径
     */
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * 设置结果码
     * @param errorCode 结果码
     */
    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * 构造
     */
    public InvCollectModel()
    {

    }

    /**
     * 构造
     * @param name                   模型名称
     * @param propNameList           属性名称列表
     * @param devCollectModelList    主机采集数据模型列表
     * @param extIdList              使用的插件列表
     * @param isCollect              是否采集
     * @param dataType               采集结果数据类型
     * @param filePath               文件路径
     * @param errorCode              结果码
     */
    public InvCollectModel(String name, List<String> propNameList, List<DevCollectModel> devCollectModelList,
                    List<String> extIdList, boolean isCollect, String dataType, String filePath, int errorCode)
    {
        this.name = name;
        this.propNameList = propNameList;
        this.devCollectModelList = devCollectModelList;
        this.extIdList = extIdList;
        // With the no-argument constructor, isCollect stays false and errorCode stays 0 until set.
        this.isCollect = isCollect;
        this.dataType = dataType;
        this.filePath = filePath;
        this.errorCode = errorCode;
    }
}
