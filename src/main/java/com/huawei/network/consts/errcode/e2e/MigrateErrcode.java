package com.huawei.network.consts.errcode.e2e;

/**
 * 迁移错误码
 */
public interface MigrateErrcode {
    /**
     * 迁移会话不存在
     */
    int NMLIP_ERR_MIGRATE_SESSION_NOEXIST = 1092089804;
    /**
     * 迁移选择的服务器不支持
     */
    int NMLIP_ERR_MIGRATE_SVR_SELECTED = 1092089805;
    /**
     * 迁移时修改服务器失败
     */
    int NMLIP_ERR_MIGRATE_MODIFYSVR_FAILED = 1092089806;
    /**
     * 迁移失败是因为错误所导致
     */
    int NMLIP_ERR_MIGRATE_FAILED_FOR_OTHER = 1092089807;
    /**
     * 迁移服务器不存在
     */
    int NMLIP_ERR_MIGRATE_SRV_NOT_EXIST = 1092089808;
    /**
     * 迁移服务器故障
     */
    int NMLIP_ERR_MIGRATE_SRV_FAULT = 1092089809;
    /**
     * 迁移新建业务失败
     */
    int NMLIP_ERR_MIGRATE_CREAT_FAIL = 1092089810;
    /**
     * 迁移下发业务失败
     */
    int NMLIP_ERR_MIGRATE_DEPLOY_FAIL = 1092089811;
    /**
     * 迁移回滚失败
     */
    int NMLIP_ERR_MIGRATE_FAILED_TO_RALLBACK = 1092089812;
    /**
     * 迁移License不足
     */
    int NMLIP_ERR_MIGRATE_LICENSE_UNENOUGH = 1092089815;
    /**
     * 迁移不同步
     */
    int NMLIP_ERR_MIGRATE_MPLS_NOSYNCH = 1092089814;
    /**
     * 迁移不支持BGP业务
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_BGP = 1092089818;
    /**
     * 迁移目前不支持PWE3业务
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_PWE3 = 1092089819;
    /**
     * 迁移PW的二层业务点数超过1
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_ONE_MORE_CTP = 1092089820;
    /**
     * 迁移目前不支持冗余保护组
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_PG = 1092089821;
    /**
     * 迁移目前不支持VPLS
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_VPLS = 1092089822;
    /**
     * 迁移不支持端点的AC和SAPE业务发生互转
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_SAPE_CHANGE = 1092089823;
    /**
     * MSPW迁移不支持SC驱动模式
     */
    int NMLIP_ERR_MIGRATE_UNSURPPORT_MSPW = 1091674328;
    /**
     * PW保护迁移不支持链路保护场景
     */
    int NMLIP_ERR_MIGRATE_UNSUPPORT_PWREDUNDANCYPG = 1091674711;
}
