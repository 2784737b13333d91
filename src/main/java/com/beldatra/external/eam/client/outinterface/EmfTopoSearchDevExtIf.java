package com.beldatra.external.eam.client.outinterface;

import java.awt.Component;

/**
 * 搜索发现相关界面的切换
 * 
 * 
 */
public interface EmfTopoSearchDevExtIf {
	
	
	boolean preNext();
	
	/**
	 * next
	 */
	void next();
	
	/**
	 * stop
	 */
	void stop();
	
	/**
	 * previous
	 */
	void previous();
	
	void close();
	
	/**
	 * getTabName
	 * @return String
	 */
	String getTabName();
	
	/**
	 * getComponent
	 * @return Component
	 */
	Component getComponent();
	
	/**
	 * isJoinSearchTask
	 * @return boolean
	 */
	boolean isJoinSearchTask();
	
	/**
	 * addPropertyChangeEvent
	 * @param listener EmfTopoPropertyChangeIf
	 */
	void addPropertyChangeEvent(EmfTopoPropertyChangeIf listener);
	
	/**
	 * Takes no argument, so callers cannot name which listener added by addPropertyChangeEvent to
	 * remove.
	 */
	void removePropertyChangeEvent();

}
