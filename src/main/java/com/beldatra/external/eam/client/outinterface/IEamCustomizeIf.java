package com.beldatra.external.eam.client.outinterface;

import com.beldatra.external.resource.client.basicType.ObjectType;

/**
 * 此类用于客户化添加但不影响主流程操作的其他处理方式和定制化交互扩展
 * 
 *
 */
public interface IEamCustomizeIf {
	
	/**
	 * 为某条业务注册一个创建或修改的操作界面MAP
	 * @param key ObjectType
	 * @param value ICreateObjectPanelIf
	 * @return boolean false表示注册失败
	 */
	boolean registerCreateObjectPanel(ObjectType key, ICreateObjectPanelIf value);
	
	/**
	 * 反注册一个创建界面的操作MAP
	 * @param key ObjectType
	 * @return boolean false表示反注册失败
	 */
	boolean unregisterCreateObjectPanel(ObjectType key);
	
	/**
	 * 根据特定客户要求，取消或启用菜单和其他界面功能
	 * true 表示隐藏和取消相关的控件，反之，则进行开启操作
	 * 
	 * 此方法是基于默认界面只能在现有架构里面，
	 * 直接去除不需要的功能，并不是完全的插件式基于接口的方式来定制另外一套操作界面
	 * 
	 * 例如创建表单和其他操作Action的隐藏
	 * @param key ObjectType
	 * @param hide boolean
	 */
	void setHideCreateObjectType(ObjectType key, boolean hide);
	
    /**
     * Takes an ICreatePanelHideAction, whose getNeedHideCreateObjectType lists the ObjectTypes to
     * hide.
     */
    boolean registerHideCreateTypeAction(ICreatePanelHideAction action);
    
    /**
     * Takes an action instance, unlike unregisterCreateObjectPanel, which takes an ObjectType key.
     */
    boolean unregisterHideCreateTypeAction(ICreatePanelHideAction action);

}
