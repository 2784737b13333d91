package com.beldatra.external.eam.client.outinterface;

/**
 * 注册变动的操作，在字段变化后，触发这个操作
 * eg:网元创建界面, 在属性面板里, 输入了mount信息,实时更新其他字段的信息
 * 
 */
public interface IEamValueChangeIf {
	
    /**
     * This is a boxed Integer, so compare it with equals when matching an Object value.
     */
    Integer APPLY_BUTTON_EVENT = 1;
	
	/**
	 * evt listener
	 * @param source Object
	 * @param value Object
	 */
	void changeEvent(Object source, Object value);

}
