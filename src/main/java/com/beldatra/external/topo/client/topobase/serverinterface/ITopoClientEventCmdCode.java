package com.beldatra.external.topo.client.topobase.serverinterface;

/**
 * <p><b>模块名：</b>topobase</p>
 */
public interface ITopoClientEventCmdCode {

        //模块名称
        public static final String TOPOCLINT_MODULE_NAME = "topoclient";
        
        //偏好显示设置方式改变
        public static final int TOPO_EVENT_DISPLAY_PREFERENCES_CHANGE = 0x8006;
        
        //告警偏好设置方式改变
        public static final int TOPO_EVENT_ALARM_PREFERENCES_CHANGE = 0x8005;
}
