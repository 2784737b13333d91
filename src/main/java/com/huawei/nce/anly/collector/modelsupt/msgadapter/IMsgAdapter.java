package com.huawei.nce.anly.collector.modelsupt.msgadapter;

import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.DevModel2Msg;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.InvModel;

import java.util.List;

/**
 * msg适配器
 */
public interface IMsgAdapter
{
    /**
     * 加载模型
     * @param xmlFile  xml路径
     * @param xsdFile  xsd路径
     *  @return DevModel2Msg 解析得到的消息对象
     */
    public abstract DevModel2Msg load(String xmlFile, String xsdFile);

    /**
     * 加载xml文件目录
     * @param filePath  xml文件目录
     * @param xsdPath   xsd
     * @return  DevModel2Msg 模型消息队列
     */
    public abstract List<DevModel2Msg> loadList(String filePath, String xsdPath);

    /**
     * 加载xml文件中的采集模型列表
     * @param filePath  xml文件
     * @param xsdPath   xsd
     * @return  InvModel 采集模型列表
     */
    public abstract List<InvModel> loadInvModelList(String filePath, String xsdPath);
}
