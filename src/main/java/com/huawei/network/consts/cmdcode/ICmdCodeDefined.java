/*
 * Declares int command codes as compile-time constants, so each value is copied into the classes
 * that read it and a change needs those classes rebuilt; every value here is distinct.
 */
package com.huawei.network.consts.cmdcode;

public interface ICmdCodeDefined
{
    /**
     * Starts nine consecutive codes, 0x2AF7FE through 0x2AF806; the codes declared after them fall
     * in the lower 0x2AAxxx range.
     */
    int TECMDCODE_TNIP_MIGRATION_GET_SERVICE_BASE_CMD = 0x2AF7FE;
    
    int TECMDCODE_TNIP_MIGRATION_CONSTRUCT_SERVICE_CMD = 0x2AF7FF;
    
    int TECMDCODE_TNIP_MIGRATION_GET_SERVICE_DETAIL_CMD = 0x2AF800;
    
    int TECMDCODE_TNIP_MIGRATION_GET_SERVICE_DELETE_CMD = 0x2AF801;
    
    int TECMDCODE_TNIP_MIGRATION_GET_TUNNEL_CMD = 0x2AF802;
    
    int TECMDCODE_TNIP_MIGRATION_KEEP_ALIVE_CMD = 0x2AF803;
    
    int TECMDCODE_TNIP_MIGRATION_MIGRATE_CMD = 0x2AF804;
    
    int TECMDCODE_TNIP_MIGRATION_ROLLBACK_CMD = 0x2AF805;
    
    int TECMDCODE_TNIP_MIGRATION_UPDATE_CMD = 0x2AF806;
    
    /**
     * 分配伪线资源且下发配置
     */
    int TECMDCODE_TNIP_COMMONFUNC_ASSIGN_PW_LABEL = 0x2AA07B;
    
    /**
     * 获取迁移基线数据
     */
    int TECMDCODE_TNIP_MIGRATION_GET_MIGSRV_BASE = 0x2AA076;
    
    /**
     * 自动选择隧道
     */
    int TECMDCODE_TNIP_MIGRATION_AUTOSELECT_TUNNEL = 0x2AA077;

    // 迁移检查查询操作权限命令码为 0x2AA5FC
    int TECMDCODE_MIGRATION_CHECK_QUERY_OPERATION_RIGHT = 0x2AA5FC;
}
