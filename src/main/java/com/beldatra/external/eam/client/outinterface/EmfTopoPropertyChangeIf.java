package com.beldatra.external.eam.client.outinterface;

/**
 * 属性改变事件监听器
 * 
 *
 */
public interface EmfTopoPropertyChangeIf {
	
	
	/**
	 * performPropertyChangeEvent
	 * @param evt EmfTopoPropertyChangeEvent
	 */
	void performPropertyChangeEvent(EmfTopoPropertyChangeEvent evt);

}
