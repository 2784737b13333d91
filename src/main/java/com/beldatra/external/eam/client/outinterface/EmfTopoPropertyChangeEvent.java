package com.beldatra.external.eam.client.outinterface;

/**
 * 属性改变事件
 * 
 *
 */
public class EmfTopoPropertyChangeEvent {
	
	/**
	 * TAB_SELECTE
	 */
	public static final int TAB_SELECTE = 0;
		
	/**
	 * The event codes are TAB_SELECTE and this one. StatusName holds a separate set of codes.
	 */
	public static final int STATUS_CHANGE = 1;
	
	public static class StatusName {
		/**
		 * 初始化状态
		 */
		public static final int INIT_STATUS = 0;
		/**
		 * 正在搜索状态
		 */
		public static final int SEARCHING_STATUS = 1;
		/**
		 * 搜索完成状态
		 */
		public static final int SEARCHED_STATUS = 2;
		
		/**
		 * The status codes run in order from 0 to 3.
		 */
		public static final int LOCK_SEARCHED_STATUS = 3;
		
		public StatusName() {
			
		}
	}
	
	/**
	 * intEvent
	 */
	private int intEvent = -1;
	
	/**
	 * The only constructor overwrites these defaults, so -1 and null appear only when they are
	 * passed in.
	 */
	private Object objectValue = null;
	
	/**
	 * source
	 */
	private EmfTopoSearchDevExtIf source = null;
	
	/**
	 * EmfTopoPropertyChangeEvent
	 * @param value EmfTopoSearchDevExtIf
	 * @param event int
	 * @param newValue Object
	 */
	public EmfTopoPropertyChangeEvent(EmfTopoSearchDevExtIf value, int event, Object newValue) {
		source = value;
		intEvent = event;
		objectValue = newValue;
	}
	/**
	 * getSource
	 * @return EmfTopoSearchDevExtIf
	 */
	public EmfTopoSearchDevExtIf getSource() {
		// May be null, because the constructor stores whatever source it receives.
		return source;
	}	
	
	/**
	 * getEvent
	 * @return int
	 */
	public int getEvent() {
		return intEvent;
	}
	
	/**
	 * getEventValue
	 * @return Object
	 */
	public Object getEventValue() {
		return objectValue;
	}
	
	
}
