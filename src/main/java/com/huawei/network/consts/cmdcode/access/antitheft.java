/*
 * Holds int command codes for anti-theft tree, polling, configuration, certificate, key and
 * barcode operations as implicit public static final constants.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * The key-pair generate, query and enable codes, 10488601 to 10488603, are declared last but come
 * first in value; the other codes run from 10488604 to 10488613.
 */
public interface antitheft
{
    // 查询防盗左树
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_QUERY_LEFTTREE = 10488604;

    // 轮询防盗子机架列表
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_POLL= 10488605;

    // 查询设备防盗配置
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_QUERY_DEVCFG = 10488606;

    // 导出开局证书
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_EXPORT_OPEN_CERT = 10488607;

    // 导出验证证书
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_EXPORT_TEMP_CERT = 10488608;

    // 导出公钥
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_EXPORT_PUBKEY = 10488609;

    // 导出私钥
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_EXPORT_PRIKEY = 10488610;

    // 导入私钥
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_IMPORT_PRIKEY = 10488611;

    // 查询主控和E1盘槽位和条码号列表
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_QUERY_MABOARD_BARCODE = 10488612;
    // 查询防盗板卡配置
    public static final int ACCESS_CMD_CODE_ANTI_THEFT_QUERY_BOARDCFG = 10488613;

    //生成密钥对
    public static final int ACCESS_CMD_CMD_CODE_ANTI_THEFT_GENERATE_RSAKEY = 10488601;

    //查询密钥对
    public static final int ACCESS_CMD_CMD_CODE_ANTI_THEFT_QUERY_RSAKEY = 10488602;

    //使能
    public static final int ACCESS_CMD_CMD_CODE_ANTI_THEFT_CONF_ENABLE = 10488603;

}
