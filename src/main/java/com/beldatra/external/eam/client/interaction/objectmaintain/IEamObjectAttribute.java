package com.beldatra.external.eam.client.interaction.objectmaintain;

import com.beldatra.external.dsf.base.rpc.DataTable;

/**
 * 此类为实现属性编辑的最底层的属性编辑注册接口
 * 这个类的含义表示， 任何属性编辑类都必须实现此类
 * 方可注册到属性编辑Detail 管理类
 * 
 *
 */
public interface IEamObjectAttribute {
	
	/**
	 * Attribute ID keys shared by every editor. INeAttribute adds the NE-specific keys.
	 */
	public static final String LABEL = "LABEL";
	
	/**
	 * The key string is PARENT_PATH, so use this constant rather than its name when matching IDs.
	 */
	public static final String PARENT_SUBNET = "PARENT_PATH";
	
	public static final String MEMO = "MEMO";
	
	/**
	 * 验证本字段ID是否为编辑所需字段{自定义字段}
	 * @param attributeID String
	 * @return boolean true 是本属性编辑所需字段, false 非本属性编辑所需字段
	 */
	boolean isRegister(String attributeID);
	
	/**
	 * 获指定NEG的ObjectType 类型范围 和 界面数据内容
	 * @return AttributeRecord[]
	 */
	AttributeRecord[] getAttributeRecord();
	
	/**
	 * 注册本属性编辑中所需要需要修改的对象ID集合
	 * @return String[]
	 */
	String[] registerModifyAttribute();
	
	/**
	 * 隐藏本界面属性编辑中不需要修改,只作为显示的对象属性ID集合
	 * @return String[]
	 */
	String[] hideModifyAttributes();
	
	/**
	 * 验证本属性编辑数据是否有效
	 * @return boolean
	 */
	boolean isValidData();
	
	/**
	 * 应用所修改的属性信息
	 * @param neg DataTable
	 * @return boolean true---修改成功; false---修改失败
	 */
	boolean processApply(DataTable neg);
	
    /**
     * 详细属性界面管理类关闭时的动作
     */
	void processClose();
    
    /**
     * 清除资源及打开的链接
     */
	void dispose();
}
