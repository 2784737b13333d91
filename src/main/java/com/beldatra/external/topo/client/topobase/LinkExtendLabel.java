package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;

/**
 * Positions 0 to 3 of the returned array are reserved for endpoint and port IDs, so custom values
 * must start at index 4.
 */
public interface LinkExtendLabel {
	/**

	* @Title: getLinkExtendLabel

	* @Description: 拓扑链路扩展标签接口<br>

	* 高级维护中配置的链路应用扩展,在根据某些属性设置属性标签时，利用此接口获取扩展属性<注：扩展节点类型默认为0>
	* 源端链路节点ID对应item[0]
	* 目的端链路节点ID对应item[1]
	* 源端链路接口ID对应item[2]
	* 目的端链路节点接口ID对应item[3]
	* 用户自定义的接口返回链路属性ID对应从item[4]开始对应

	* @return string[] 返回链路属性值
	 */
	public String[] getLinkExtendLabel(ITopoLink link);
}
