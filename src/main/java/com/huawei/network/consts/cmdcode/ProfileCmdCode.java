package com.huawei.network.consts.cmdcode;

/**
 * 版本配置
 */
public interface ProfileCmdCode {

    /**
     * 新建版本
     */
    public static final int QCMD_MCAST_PF_CMD_ADD_NE = 11537497;
    /**
     * 删除版本
     */
    public static final int QCMD_MCAST_PF_CMD_DEL_NE = 11537498;
    /**
     * A域修改版本
     */
    public static final int QCMD_MCAST_PF_MODIFY_NE_A = 11537499;
    /**
     * C域修改版本
     */
    public static final int QCMD_MCAST_PF_MODIFY_NE_C = 11537500;
    /**
     * A域查询版本
     */
    public static final int QCMD_MCAST_PF_QUERY_DETAIL_NE_A = 11537501;
    /**
     * C域查询版本
     */
    public static final int QCMD_MCAST_PF_QUERY_DETAIL_NE_C = 11537502;
    /**
     * 查询版本被引用关系
     */
    public static final int QCMD_MCAST_PF_QUERY_REF = 11537503;
    /**
     * 删除版本引用关系
     */
    public static final int QCMD_MCAST_PF_DEL_REF = 11537504;
    /**
     * 建立版本引用关系
     */
    public static final int QCMD_MCAST_PF_CREATE_REF = 11537505;
    /**
     * 查询资源不足的网元
     */
    public static final int QCMD_MCAST_PF_CMD_QUERY_SUPPORT_RESOURCE = 11537611;

}
