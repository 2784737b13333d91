package com.beldatra.external.eam.client.outinterface;

/**
 * 注册变动的操作，在字段变化后，触发这个操作
 * eg:网元创建界面, 在属性面板里, 输入了mount信息,实时更新其他字段的信息
 * 
 *
 */
public interface IEamValueChangeListener {
	
	/**
	 * 增加一个监听事件
	 * @param listener IEamValueChangeIf
	 */
	void addValueChangeEvent(IEamValueChangeIf listener);
	
	/**
	 * 删除一个监听事件
	 */
	void removeValueChangeEvent();

}
