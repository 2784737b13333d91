package com.huawei.nce.collector.netconf.service;

import java.util.List;

import org.dom4j.Document;

/**
 * Supplies the netconf document whose metric group node lists the requested metrics.
 */
public interface INetconfXmlMgr
{

    /**
     * 获取Netconf
     * @param netconfXmlFile netconf文件名称
     * @param metricGroupName metric group的名称
     * @param elements 要添加到metric group节点下的指标列表
     * @return netconf的xml文档
     */
	Document getNetconfXmlFile(String netconfXmlFile, String metricGroupName, List<String> elements);

}
