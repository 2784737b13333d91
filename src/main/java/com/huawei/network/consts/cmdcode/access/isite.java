/*
 * Declares integer access command codes for wireless site work: site import, export, view sync,
 * edit and deletion, electronic lock rights and cards, meter readings, site ID lookup, battery
 * tests and fan speed. As interface fields they are implicitly public, static and final
 * compile-time constants, so the compiler copies each value into the code that uses it, and that
 * code must be recompiled after any value changes.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * 无线子系统相关access命令字常量定义<br>
 */
public interface isite {
	//access命令字：无线站点导入导出
	public static final int ACCESS_CMD_ISITE_EXPORT_SITE = 0xa006e4;//第三方网管批量导出机房数据
    public static final int ACCESS_CMD_ISITE_IMPORT_SITE = 0xa006e5;//第三方网管批量导入机房数据
    public static final int ACCESS_CMD_ISITE_SYNC_SITE_VIEW = 0xa006e7;//无线站点视图同步或获取GIS信息
    public static final int ACCESS_CMD_ISITE_MODIFY_SITE = 0xa006e8;//修改无线站点信息
    public static final int ACCESS_CMD_ISITE_ADD_ELOCK_RIGHT = 0xa006e9;//增加电子锁授权
    public static final int ACCESS_CMD_ISITE_MOD_ELOCK_RIGHT = 0xa006ea;//修改电子锁授权
    public static final int ACCESS_CMD_ISITE_DEL_ELOCK_RIGHT = 0xa006eb;//删除电子锁授权
    public static final int ACCESS_CMD_ISITE_COPY_ELOCK_RIGHT = 0xa006ec;//批量复制电子锁授权
    public static final int ACCESS_CMD_ISITE_OPEN_ELOCK = 0xa006ed;//开电子锁
    
    public static final int ACCESS_CMD_ISITE_IMPORT_ELOCK_CARD = 0xa006fd;//导入电子锁卡授权
    public static final int ACCESS_CMD_ISITE_QRY_ELECTRICAL_INFO = 0xa0075b;//获取电表读数
    public static final int ACCESS_CMD_ISITE_GET_ISITEID = 0xa0075c;//获取无线站点ID
    
    public static final int ACCESS_CMD_ISITE_TEST_BATTERY = 0xa00761;//启动电池测试
    public static final int ACCESS_CMD_ISITE_SET_FAN_REV = 0xa00762;//设置风机转速
    
    /**
     * Values are not declared in numeric order: 0xa00750 comes after 0xa00762, so nothing reading
     * this list may assume ascending codes.
     */
    public static final int ACCESS_CMD_ISITE_EXPORT_ELOCK = 0xa00750;//设备间电子锁信息导出
    public static final int ACCESS_CMD_ISITE_IMPORTANDDEL_ELOCK = 0xa00751;//批量导入删除电子锁卡
    
    //access命令字：无线删除机房
    public static final int ACCESS_CMD_ISITE_DELETE_SITE = 0xa009e1;//删除无线站点
}
