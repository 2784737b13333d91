/*
 * Builds the netconf get document for a metric group from a template XML file, caching each parsed
 * template in a static map keyed by file name. On a cache hit the metric group element is emptied
 * before it is filled; on a first read it is filled directly. The group element is found by a
 * depth-first search of element names below the root. Each requested metric becomes a child
 * element with the brasusermng prefix, and the cached Document itself is returned and changed on
 * every call.
 */
package com.huawei.nce.collector.netconf.service;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.netconf.util.NetconfXmlReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

public class NetconfXml4UserInfoMgr implements INetconfXmlMgr
{

	private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfXml4UserInfoMgr.class);

	/**
	 * map存放已经读取好的netconf xml文件
	 * key: netconf xml name
	 * value: netconf document，其中metric group节点下填入要查询的指标
	 */
	private static final Map<String, Document> ALL_XML_FILE_CACHE = new HashMap<String, Document>();

	@Override
	public Document getNetconfXmlFile(String netconfXmlFile, String metricGroupName, List<String> allElements)
	{

		// The same cached instance is returned each time, so a document returned earlier changes
		// when this runs again for the same file.
		Document document = getNetconfXmlFile(netconfXmlFile, metricGroupName);
		if(document!= null)
		{
			addElementByElements(document, metricGroupName, allElements);
		}
		return document;
	}
	
	private Document getNetconfXmlFile(String netconfXmlFile, String metricGroupName)
	{
		if(ALL_XML_FILE_CACHE.get(netconfXmlFile) == null)
		{
			NetconfXmlReader netconfXmlReader = new NetconfXmlReader();
			Document document = netconfXmlReader.readXmlByFileName(netconfXmlFile);
			// A missing file is cached as null. Because the null check above treats that entry as
			// absent, the next call tries the read again.
			if(document == null)
			{
				LOGGER.error("check file is exist");
			}
			ALL_XML_FILE_CACHE.put(netconfXmlFile, document);
		}
		else 
		{
			// Clears the metrics left by the previous call, so only this call's list ends up under
			// the group.
			deleteElementsOfGetElement(ALL_XML_FILE_CACHE.get(netconfXmlFile), metricGroupName);
		}
		
		return ALL_XML_FILE_CACHE.get(netconfXmlFile);
	}
	
	
	private void deleteElementsOfGetElement(Document netconfXmlFile, String metricGroupName)
	{
		Element element4Group = findGroupElement(netconfXmlFile, metricGroupName);
		if(element4Group != null)
		{
			element4Group.elements().clear();
		}
	}
 
	private void addElementByElements(Document netconfXmlFile, String metricGroupName, List<String> allElements)
	{
		Element element4Group = findGroupElement(netconfXmlFile, metricGroupName);
		if(element4Group != null)
		{
			for (String sonNode : allElements)
			{
				// accessIndex is skipped in any letter case. Every other name is added once per
				// occurrence, so duplicates are added more than once.
				if("accessIndex".equalsIgnoreCase(sonNode))
				{
					continue;
				}
				element4Group.addElement("brasusermng:" + sonNode);
			}
		}
	}
	private Element findGroupElement(Document netconfXmlFile, String metricGroupName)
	{
		Element element4Xpath = netconfXmlFile.getRootElement();
		List<Element> elements4Groups = element4Xpath.elements();
		return getElementNodeByMetriGroupName(elements4Groups, metricGroupName);
	}
	
	/**
	 * Checks each element's name first, then recurses into its children before moving to the next
	 * sibling. The first match in document order wins, and null means no element has that name.
	 */
	private Element getElementNodeByMetriGroupName(List<Element> elements4Groups, String metricGroupName)
	{
		Element result = null;
		for (Element element4Groups : elements4Groups)
		{
			String nodeName = element4Groups.getName();
			if (nodeName.equals(metricGroupName))
			{
				result = element4Groups;
				break;
			}
			else 
			{
				List<Element> elementList = element4Groups.elements();
				result = getElementNodeByMetriGroupName(elementList, metricGroupName);
				// 在子节点中找到后不再被后续兄弟节点的结果覆盖
				if (result != null)
				{
					break;
				}
			}
		}
		return result;
	}
}
