/*
 * Y.1564 test command codes for starting, creating, changing, stopping and deleting test
 * instances, plus flow and result queries and age-time setting.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The eight codes are consecutive, 2794415 through 2794422, in the order declared.
 */
public interface Y1564CmdCode
{

    /**
     * Y1564服务配置命令字
     */
    // 主动测试开始
    int NMLIP_CMD_OAMTEST_Y1564_START = 2794415;
    // 创建测试实例
    int NMLIP_CMD_OAMTEST_Y1564_CREATE = 2794416;
    // 修改测试实例
    int NMLIP_CMD_OAMTEST_Y1564_MODIFY = 2794417;
    // 停止测试实例
    int NMLIP_CMD_OAMTEST_Y1564_STOP = 2794418;
    // 删除测试实例
    int NMLIP_CMD_OAMTEST_Y1564_DELETE = 2794419;
    // 查询流的配置
    int NMLIP_CMD_OAMTEST_Y1564_QUERY_TEST_FLOW = 2794420;
    // 查询实例的统计结果
    int NMLIP_CMD_OAMTEST_Y1564_QUERY_TEST_RESULT = 2794421;
    // 设置实例的过期时间
    int NMLIP_CMD_OAMTEST_Y1564_SET_AGE_TIME = 2794422;
}
