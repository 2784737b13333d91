package com.beldatra.external.eam.client.interaction.objectmaintain;

/**
 * 属性编辑界面需要的属性内容
 * 
 * 
 */
public interface AttributeRecordIf {
	
	/**
	 * 得到属性编辑表行编号
	 * @return int
	 */
	int getRow();
	
	/**
	 * 得到属性节点显示名称
	 * @return String
	 */
	String getName();
	
	/**
	 * 得到属性编辑值部分
	 * @return Object
	 */
	Object getValue();
	
	/**
	 * 获取属性的修改结果
	 * @return Object
	 */
	Object getResultValue();

}
