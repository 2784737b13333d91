package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

public class TopoCommonUtil {
	/**
	 * 判断某元件是否是子网
	 * 
	 * @param iClassID
	 * @return true 是子网 false 不是子网
	 */
	public static boolean isSubnet(int iClassID) {
		// These ranges repeat the MIN/MAX class ID constants in TopoGlobalDefine, so keep both in
		// step.
		return iClassID >= 0 && iClassID <= 999;
	}

	/**
	 * 判断某元件是否是NE
	 * 
	 * @param iClassID
	 * @return true 是NE false 不是NE
	 */
	public static boolean isNode(int iClassID) {
		return iClassID >= 1000 && iClassID <= 1999;
	}

	/**
	 * 判断某元件是否是LINK
	 * 
	 * @param iClassID
	 * @return true 是LINK false 不是LINK
	 */
	public static boolean isLink(int iClassID) {
		return iClassID >= 2000 && iClassID <= 2999;
	}
	
	/**

	* @Title: isContainerNode

	* @Description: 判断拓扑对象是否是容器Node

	* @param obj

	* @return boolean
	 */
	public static boolean isContainerNode(ITopoObject obj){
		// A null argument throws, unlike in isRoot.
		return obj.getCategory()==1;
	}
	
	
	public static boolean isRoot(ITopoObject obj){
		if(obj==null)
			return false;
		// A root is its own parent; for example, parent ID 5 and object ID 5.
		return obj.getParentId()==obj.getObjectId();
	}
	
	
}
