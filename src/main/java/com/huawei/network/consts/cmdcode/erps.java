package com.huawei.network.consts.cmdcode;

/**
 * Declaration order differs from numeric order, but the codes cover 10487414 to 10487426 with no
 * gaps. VMFCmdCode.ACCESS_CMD_18378 carries the same description as the add-port code here, with a
 * different value.
 */
public interface erps
{

    /**
     * erps 查询ac
     */
    int ACCESS_CMD_ERPS_QUERY_ETH_PORT = 10487426;

    /**
     * erps 查询统计信息
     */
    int ACCESS_CMD_ERPS_QUERY_PORT_STATISTICS = 10487423;

    /**
     * erps 查询运行时信息
     */
    int ACCESS_CMD_ERPS_QUERY_RUNTIME_INFO = 10487421;

    /**
     * erps 查询CCM
     */
    int ACCESS_CMD_ERPS_QUERY_PROTECTED_INSTANCE = 10487420;

    /**
     * erps 查询详细信息
     */
    int ACCESS_CMD_ERPS_QUERY_DETAIL = 10487419;

    /**
     * erps 查询列表的命令码
     */
    int ACCESS_CMD_ERPS_QUERY_LIST = 10487418;

    /**
     * erps 删除子接口
     */
    int ACCESS_CMD_ERPS_DEL_ETH_PORT = 10487424;

    /**
     * erps 清空raps报文统计
     */
    int ACCESS_CMD_ERPS_RESET_RAPS_PKT_CNT = 10487422;

    /**
     * erps 填充子接口相关信息
     */
    int ACCESS_CMD_ERPS_ADD_ETH_PORT = 10487425;

    /**
     * erps 修改相关命令码
     */
    int ACCESS_CMD_ERPS_CONFIG = 10487417;

    /**
     * erps 修改相关命令码
     */
    int ACCESS_CMD_ERPS_MOD = 10487416;

    /**
     * erps 增加的命令码
     */
    int ACCESS_CMD_ERPS_ADD = 10487414;

    /**
     * erps 删除的命令码
     */
    int ACCESS_CMD_ERPS_DELETE = 10487415;
}
