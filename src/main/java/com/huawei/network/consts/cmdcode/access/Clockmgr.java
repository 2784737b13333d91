package com.huawei.network.consts.cmdcode.access;

/**
 * 时钟接口文件
 *
 */
public interface Clockmgr {
    // 时钟接口
    /** 获取时钟资源 */
    int ACCESS_CMD_CLOCKMGR_QRY_CLKSOURCE = 10488551;

    /** 获取某个时钟资源的详细信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_CLKSOURCE_DETAIL = 10488552;

    /** 设置时钟资源 */
    int ACCESS_CMD_CLOCKMGR_SET_CLKSOURCE = 10488553;

    /** 获取时钟端口 */
    int ACCESS_CMD_CLOCKMGR_QRY_CLKPORT = 10488554;

    /** 获取某个时钟端口的详细信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_CLKPORT_DETAIL = 10488555;

    /** 设置时钟端口 */
    int ACCESS_CMD_CLOCKMGR_SET_CLKPORT = 10488556;

    /** 获取设备状态，包括电源信息和风扇信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_DEVICESTATUS = 10488557;

    /** GPS接收机连接信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_BMCRUNTIMESTATUS = 10488558;

    /** PTP时钟端口信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_PTPPORT = 10488559;

    /** 当前时钟 */
    int ACCESS_CMD_CLOCKMGR_QRY_CURRENT_CLKSOURCE = 10488548;

    /** 查询同步状态 */
    int ACCESS_CMD_CLOCKMGR_QRY_CLKSTATUS = 10488547;

    /** 获取时钟配置项 */
    int ACCESS_CMD_CLOCKMGR_QRY_CLKCONF = 10488549;

    /** 设置时钟配置项 */
    int ACCESS_CMD_CLOCKMGR_SET_CLKCONF = 10488550;

    /** 查询晶振连接 */
    int ACCESS_CMD_CLOCKMGR_QRY_ACRCLIENT = 10488543;

    /** 查询晶振型号 */
    int ACCESS_CMD_CLOCKMGR_QRY_ACRMODEL = 10488544;

    /** 查询时钟配置项 */
    int ACCESS_CMD_CLOCKMGR_QRY_ACRCONF = 10488545;

    /** 设置时钟配置项 */
    int ACCESS_CMD_CLOCKMGR_SET_ACRCONF = 10488546;

    /** 获取GNSS信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_GNSS = 10488539;

    /** 查询GNSS收星信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_GNSSINFO = 10488540;

    /** 查询卫星状态详细信息 */
    int ACCESS_CMD_CLOCKMGR_QRY_GNSS_SNRATIO = 10488541;

    /** 设置gnss时钟配置项 */
    int ACCESS_CMD_CLOCKMGR_SET_GNSSMODEL = 10488542;

    /** 查询当前时钟 */
    int ACCESS_CMD_CLOCKMGR_QRY_CURRENT_TIMESOURCE = 10488560;

    /**
     * 获取时钟配置项
     */
    int ACCESS_CMD_CLOCKMGR_QRY_TIMECONF = 10488561;

    /**
     * 设置时钟配置项
     */
    int ACCESS_CMD_CLOCKMGR_SET_TIMECONF = 10488562;

    /**
     * 查询GNSS本地时钟配置信息
     */
    int ACCESS_CMD_CLOCKMGR_QRY_TIMESOURCE_GNSS = 10488563;

    /**
     * 设置GNSS本地源配置信息
     */
    int ACCESS_CMD_CLOCKMGR_SET_TIMESOURCE_GNSS = 10488564;

    /**
     * 查询本地源配置信息
     */
    int ACCESS_CMD_CLOCKMGR_QRY_TIMESOURCE_LOCAL = 10488565;

    /**
     * 配置本地源、闰秒
     */
    int ACCESS_CMD_CLOCKMGR_SET_TIMESOURCE_LOCAL = 10488566;

    /**
     * 查询NTP、PTP等时钟端口信息
     * 
     */
    int ACCESS_CMD_CLOCKMGR_QRY_TIMEPORTINFO = 10488568;

    /**
     * 查询接外线端口
     */
    int ACCESS_CMD_CLOCKMGR_QRY_TIMEPORT = 10488567;

    /**
     * 新增接外线端口
     */
    int ACCESS_CMD_CLOCKMGR_ADD_TIMEPORT = 10488569;

    /**
     * 配置接外线端口
     */
    int ACCESS_CMD_CLOCKMGR_SET_TIMEPORT = 10488570;

    /**
     * 移除接外线端口
     */
    int ACCESS_CMD_CLOCKMGR_DELETE_TIMEPORT = 10488571;
    
    /**
     * 获取接外线板阻抗
     */
    int ACCESS_CMD_CLOCKMGR_GET_BOARDIMPEDANCE = 10488574;
    
    /**
     * 设置接外线板阻抗
     */
    int ACCESS_CMD_CLOCKMGR_SET_BOARDIMPEDANCE = 10488575;
    
    /**
     * 查询接外线NTP开关
     */
    int ACCESS_CMD_CLOCKMGR_GET_NTPSWITCHSTATUS = 10488617;
    
    /**
     * 设置接外线NTP开关
     */
    int ACCESS_CMD_CLOCKMGR_SET_NTPSWITCH = 10488618;
   

}
