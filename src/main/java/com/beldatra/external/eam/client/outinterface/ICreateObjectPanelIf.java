package com.beldatra.external.eam.client.outinterface;

import javax.swing.JPanel;

/**
 * 所有创建(Create) UI窗口都需要实现这个InterfaceName.
 *  
 * 
 */
public interface ICreateObjectPanelIf {
	/**
	 * Action codes passed to processAction. They run from 1 to 5, and 0 is not among them.
	 */
	public int ADDOBJECT_ACTION = 1;
	public int CANCEL_ACTION = 2;
	public int CLEAR_UI_ACTION = 3;
	public int DISABLE_UI_ACTION = 4;
	public int ENABLE_UI_ACTION = 5;
	
	
	/**
	 * 获得UI界面
	 * @return JPanel
	 */
	JPanel getCreateInputPanel();

	/**
	 * 处理点击事件
	 * @param action int
	 * @return boolean
	 */
	boolean processAction(int action);
	
	/**
	 * Focus
	 */
	void requestFocus();
}
