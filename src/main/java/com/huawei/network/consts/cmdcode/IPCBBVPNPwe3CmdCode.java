/*
 * Defines the int command codes named for PWE3 pseudowire work: PW templates, MAC bindings and UPW
 * settings (VRRP, reroute, OAM, BFD, TTL, thresholds, loop checks), PWE3 service instances, CCC,
 * MPW and detect operations. The interface has no methods. Its constants are compile-time ints
 * that the compiler copies into each class that uses them. The values come from a 16-bit block
 * (0xC791 to 0xC7C1) and from the 0x80xxxx, 0x81xxxx and 0x83xxxx ranges, written without leading
 * zeros.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The 16-bit codes climb from 0xC791 to 0xC7C1 but skip values between groups. No constant here
 * holds 0xC797–0xC798, 0xC79D–0xC79E, 0xC7AA–0xC7AB, 0xC7B0–0xC7B1, 0xC7B6–0xC7B7 or
 * 0xC7BE–0xC7C0.
 */
public interface IPCBBVPNPwe3CmdCode {
    /*
     * 模板管理
     */
    //增加PW模板
    public static final int EML_PWE3_CMD_PWTEMPLATE_ADD = 0xC791;
    //删除PW模板
    public static final int EML_PWE3_CMD_PWTEMPLATE_DELETE = 0xC792;
    //修改PW模板
    public static final int EML_PWE3_CMD_PWTEMPLATE_MODIFY = 0xC793;
    // 根据作名查询PW模板配置
    public static final int EML_PWE3_CMD_PWTEMPLATE_QUERY = 0xC794;
    // 根据FDN查询PW模板配置
    public static final int EML_PWE3_CMD_PWTEMPLATE_VIEW = 0xC795;
    //弹出远端数据
    public static final int EML_PWE3_CMD_PWTEMPLATE_RESET = 0xC796;
    
    //增加绑定
    public static final int EML_PWE3_CMD_MACBINDING_ADD = 0xC799;
    //删除绑定
    public static final int EML_PWE3_CMD_MACBINDING_DELETE = 0xC79A;
    // 根据作名查询绑定
    public static final int EML_PWE3_CMD_MACBINDING_QUERY = 0xC79B;
    // 根据FDN查询绑定
    public static final int EML_PWE3_CMD_MACBINDING_VIEW = 0xC79C;

    // 增加UPW
    public static final int EML_PWE3_CMD_UPW_ADD = 0xC79F;
    // 删除UPW
    public static final int EML_PWE3_CMD_UPW_DELETE = 0xC7A0;
    // 修改UPW
    public static final int EML_PWE3_CMD_UPW_MODIFY = 0xC7A1;
    // 根据作名查询UPW配置
    public static final int EML_PWE3_CMD_UPW_QUERY = 0xC7A2;
    // 根据FDN查询UPW配置
    public static final int EML_PWE3_CMD_UPW_VIEW = 0xC7A3;
    // 根据FDN查询UNI对应的PW是否存在
    public static final int EML_PWE3_CMD_UPW_PWEXIST = 0xC7A4;
    // 弹出远端数据
    public static final int EML_PWE3_CMD_UPW_OTHERATTR = 0xC7A5;
    // 增加VRRP组
    public static final int EML_PWE3_CMD_UPW_VRRP_ADD = 0xC7A6;
    // 删除VRRP组
    public static final int EML_PWE3_CMD_UPW_VRRP_DELETE = 0xC7A7;
    // 修改VRRP组
    public static final int EML_PWE3_CMD_UPW_VRRP_MODIFY = 0xC7A8;
    // 查询VRRP组的配置
    public static final int EML_PWE3_CMD_UPW_VRRP_QUERY = 0xC7A9;
    // 增加Reroute
    public static final int EML_PWE3_CMD_UPW_REROUTE_ADD = 0xC7AC;
    // 删除Reroute
    public static final int EML_PWE3_CMD_UPW_REROUTE_DELETE = 0xC7AD;
    // 修改Reroute
    public static final int EML_PWE3_CMD_UPW_REROUTE_MODIFY = 0xC7AE;
    // 查询Reroute的配置
    public static final int EML_PWE3_CMD_UPW_REROUTE_QUERY = 0xC7AF;
    // 增加OAM
    public static final int EML_PWE3_CMD_UPW_OAM_ADD = 0xC7B2;
    // 删除OAM
    public static final int EML_PWE3_CMD_UPW_OAM_DELETE = 0xC7B3;
    // 修改OAM
    public static final int EML_PWE3_CMD_UPW_OAM_MODIFY = 0xC7B4;
    // 查询OAM配置
    public static final int EML_PWE3_CMD_UPW_OAM_QUERY = 0xC7B5;

    // 增加PWE3业务实例
    public static final int EML_PWE3_CMD_SCPWE3_ADDDEL = 0xC7B8;
    // 查询PWE3业务实例列表
    public static final int EML_PWE3_CMD_SCPWE3_QUERY_LIST = 0xC7B9;
    // 查询PWE3业务实例信息
    public static final int EML_PWE3_CMD_SCPWE3_QUERY_INFO = 0xC7BA;
    // 审计
    public static final int EML_PWE3_CMD_SCPWE3_CHECK = 0xC7BB;
    // 刷新业务状态
    public static final int EML_PWE3_CMD_SCPWE3_REFRESHSTATE = 0xC7BC;
    // 查询隧道状态
    public static final int EML_PWE3_CMD_SCPWE3_QUERY_TUNNEL = 0xC7BD;
    // 根据IP地址查询PW模板
    public static final int EML_PWE3_CMD_SCPWE3_QUERY_PWTEMPLIP = 0xC7C1;

    // 以下为CCC业务命令原语码
    public static final int EML_PWE3_CMD_CCC_ADD = 0x80185C;
    /**
     * CCC delete and query follow add (0x80185C) by one each, but CCC modify is 0x83012E in
     * another range. Leading zeros are omitted, so 0x80185C is the same int as 0x0080185C.
     */
    public static final int EML_PWE3_CMD_CCC_DELETE = 0x80185D;
    public static final int EML_PWE3_CMD_CCC_QUERY = 0x80185E;
    public static final int EML_PWE3_CMD_CCC_MODIFY = 0x83012E;

    /**
     * MPW add (0x830114) and MPW modify (0x830137) are 0x23 (35) apart, not adjacent.
     */
    public static final int EML_PWE3_CMD_MPW_ADD = 0x830114;
    public static final int EML_PWE3_CMD_MPW_MODIFY = 0x830137;

    /* 激活PW的BFD */
    public static final int EML_PWE3_CMD_UPW_BFD_ADD = 0x83019D;
    /* 删除UPW的BFD */
    public static final int EML_PWE3_CMD_UPW_BFD_DEL = 0x83019F;
    /* 修改UPW的BFD */
    public static final int EML_PWE3_CMD_UPW_BFD_MODIFY = 0x8301A0;

    /* 增加Detect */
    public static final int EML_PWE3_CMD_DETECT_ADD = 0x8301B4;
    /* 修改Detect */
    public static final int EML_PWE3_CMD_DETECT_MODIFY = 0x8301B6;
    /* 删除Detect */
    public static final int EML_PWE3_CMD_DETECT_DEL = 0x8301B7;
    /* 启动Detect */
    public static final int EML_PWE3_CMD_DETECT_START = 0x8301B8;
    /* 停止Detect */
    public static final int EML_PWE3_CMD_DETECT_STOP = 0x8301B9;
    /* 查询Detect */
    public static final int EML_PWE3_CMD_DETECT_QUERY = 0x8301BA;

    /**
     * The two UPW TTL codes, 0x810164 and 0x810165, are the only values in this interface in the
     * 0x81xxxx range.
     */
    public static final int EML_PWE3_CMD_UPW_TTL_ADD = 0x810164;
    public static final int EML_PWE3_CMD_UPW_TTL_DEL = 0x810165;

    /* 修改UPW的阈值 */
    public static final int EML_PWE3_CMD_UPW_THRESHOLD_MODIFY = 0x830206;
    
    /* 设置UPW的l3vetrigger */
    public static final int EML_PWE3_CMD_UPW_L3VETRIGGER_MODIFY = 0x830237;
    
    /**
     * These two names carry an EML_COMMON prefix even though they are declared in this PWE3
     * interface, so a search by prefix alone does not find them.
     */
    public static final int EML_COMMON_CMD_MPLSL2VPN_QUERY = 0x83026A;
    public static final int EML_COMMON_CMD_MPLSL2VPN_MODIFY = 0x83026B;
    
    /* 查询UPW */
    public static final int EML_PWE3_CMD_UPW_QUERY_BYFDN = 0x830278;

    /* 设置UPW环路 */
    public static final int EML_PWE3_CMD_UPW_SET_LOOPCHECK = 0x83027B;
    
    /**
     * From 0x830206 onward, the 0x83xxxx codes in this interface appear in ascending order. That
     * does not hold for the CCC, MPW and BFD codes above.
     */
    public static final int EML_PWE3_CMD_UPW_OTHERADVANCE_MODIFY = 0x830397;

    /**
     * The name marks this as a notify message rather than a command, but it is an int from the
     * same 0x83xxxx space as the commands, and nothing in its type sets it apart.
     */
    public static final int EML_PWE3_SUB_RES_NOTIFY_MSG = 0x8303FC;
}
