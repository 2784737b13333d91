package com.huawei.nce.collector.netconf.service;

import java.util.List;

import org.dom4j.Document;

public class NetconfTaskService
{

	/**
	 * 获取netconf相关的xml文件
	 *
	 * @param metricGroupName 对应netconf附录的中的metric group name
	 * @param metrics         具体的各个metric类的指标列表
	 * @return netconf的下发xml文件
	 */
	public String createNetconfGetXml(String metricGroupName,
									  List<String> metrics)
	{
		// 找到对应netconf的mgr
		INetconfXmlMgr netconfXmlMgr = findAppositeXmlMgr();

		// The template is named after the group, e.g. group userInfo reads userInfo.xml.
		String fileName = metricGroupName + ".xml";
		// 读取对应的netconf xml文件，并将指标字段填入metric group节点
		Document netconfXmlFile = netconfXmlMgr.getNetconfXmlFile(fileName, metricGroupName, metrics);
		// Only the root element is serialized, without the document's XML declaration.
		return netconfXmlFile.getRootElement().asXML();
	}

	/**
	 * 找到对应的netconfMgr的实现类
	 *
	 * @return 具体的实现类
	 */
	private INetconfXmlMgr findAppositeXmlMgr()
	{
		return new NetconfXml4UserInfoMgr();
	}
}
