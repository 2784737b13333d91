/*
 * Gathers int result codes for many management areas (license, NEAM, SDN, ABS, CDC, security,
 * server, move tasks, database backup and IP import), grouped by begin/end marker comments. As
 * interface fields they are implicit public static final constants, inlined into callers at
 * compile time. Values come from several unrelated ranges, so a code's group is shown by the
 * markers, not by its number.
 */
package com.huawei.network.consts.errcode;

/**
 * Every value in this interface is distinct, so each can serve as its own case label or map key.
 * When adding a code, check the whole list, because ranges are shared across sections: for
 * example, 0x420050xx values appear in the license, move, common, dbbackup and ip import groups.
 */
public interface UnitedmgrErrcode
{
    int UM_DBBAK_ERR_ANOTHER_BAKOPERATION_INPROCESS = 0x42008064; // previous operation is executing

    // the currently number of resource exceeds the max number of resource supported
    // by the license file.
    int UMERRCODE_LICENSE_OVER_MAX_NUM_AND_DAYS = 0x42005027;

    int UM_INVALID_LICENSE = 0x42005046;
    int UM_LICENSE_APPLY_FAILED = 0x42005047;
    int UM_LOCALNM_ERR_NOT_ALL_SUPPORT_IBMS = 0x4200504f;
    int UM_STARTUP_ENDFUNC_FAILED = 0x42005054;

    // NEAM MODULE begin
    int IS_NEAM_NOTALLONEID = 0x410321a8;
    int IS_NEAM_NEOTHEREM = 0x410321a9;
    int IS_NEAM_NEIDFOREXISTNE = 0x410321ab;
    int IS_NEAM_NEIDILL = 0x410321ac;
    int IS_NEAM_NULLNE = 0x41032197;
    int IS_NEAM_ILLEGALNEID = 0x41032198;
    /**
     * From here the NEAM codes switch to the 0x000f03xx range, which ILLEGAL_USER_AGENT_ERROR
     * further down also uses at 0x000f0377, so a new value in this range must avoid that one as
     * well.
     */
    int IS_NEAM_ILLNEID = 0x000f035d;
    int IS_NEAM_ILLEMUUID = 0x000f035e;
    int IS_NEAM_NULLNECOMMPARAM = 0x000f035f;
    int IS_NEAM_NOTFOUNDNE = 0x000f0360;
    int IS_NEAM_ILLPROTOCOL = 0x000f0361;
    int IS_NEAM_ILLAUTHNAME = 0x000f0362;
    int IS_NEAM_ALLNEIDALLOCATED = 0x000f0363;
    int IS_NEAM_ALLONEIDALLOCATED = 0x000f0364;
    int IS_NEAM_REMOVEILLSTATUS = 0x000f0365;
    int IS_NEAM_MODIFYILLSTATUS = 0x000f0366;
    int IS_NEAM_NEIDOCCUPIED = 0x000f0368;
    int IS_NEAM_ILLUNIQUEID = 0x000f0369;
    int IS_NEAM_NECOMMPARAMEXITED = 0x000f0370;
    int IS_NEAM_NECOMMPARAMNOTEXITED = 0x000f0371;
    int IS_NEAM_CONFLICTNEID = 0x000f0372;
    int IS_NEAM_CONFLICTUNIQUEID = 0x000f0373;
    int IS_NEAM_ILLENCRYPTION = 0x000f0374;
    int IS_NEAM_ILLUSEDBY = 0x000f0375;
    int IS_NEAM_ILLVALUE = 0x000f0376;
    // NEAM MODULE end

    // SDN
    int IS_ERR_NULL = 0x410321a6;
    /**
     * These two take 0x410321a6 and 0x410321a7, just below the first NEAM code at 0x410321a8, so
     * the SDN and NEAM codes interleave in one range.
     */
    int IS_ERR_HEADERUUID = 0x410321a7;

    // 此BOX创建的子拓扑的个数超过了License的范围。
    int UM_NOTSUPPORT_LICENSE_EXCEED = 0x42005051;
    // 请配置本网元关联的多个IBMS
    int UM_LOCALNM_MULTIIBMS_SIMUL = 0x4200505b;

    // ABS MODULE begin
    int IS_ABS_DELEMHASNE = 0x4103219a;
    int IS_SERVER_PEEROFF = 0x4103219b;
    int FRAME_ERROR_NOEM = 0x410321a2;
    int IS_ABS_SYSTEM_ILLEGALSYSNAME = 0x410321d2;
    /**
     * IS_ABS_SYSNOTEXIST (0x410321aa) and IS_ABS_SYSNOTEXISTED (0x410321cd) differ only by a
     * suffix but hold different values, so each must be referenced by its exact name.
     */
    int IS_ABS_SYSNOTEXIST = 0x410321aa;
    int IS_ABS_SYSTEMNULL = 0x410321c5;
    int IS_ABS_SYSTEMNAMEEMT = 0x410321c6;
    int IS_ABS_SYSTEMNAMEEXISTED = 0x410321c7;
    int IS_ABS_NULLSYSIP = 0x410321c8;
    int IS_ABS_DUPLICATEDIP = 0x410321c9;

    int IS_ABS_EXISTEDIP = 0x410321ca;
    int IS_ABS_ILLIPVALUE = 0x410321cb;
    int IS_ABS_ILLADMINSTATUS = 0x410321cc;
    int IS_ABS_SYSNOTEXISTED = 0x410321cd;

    int IS_ABS_SVCNULL = 0x410321ce;
    int IS_ABS_EMPTYSVCTYPE = 0x410321cf;
    int IS_ABS_EMPTYDPLSYSUUID = 0x410321d0;

    // ABS MODULE end

    // CDC MODULE begin
    int IS_CDC_NULLITEM = 0x410321b9;
    /**
     * The CDC codes run without gaps from 0x410321b9 to 0x410321c4. They sit between the security
     * block (0x410321ae to 0x410321b8) and the ABS codes starting at 0x410321c5.
     */
    int IS_CDC_CATEGORYEMT = 0x410321ba;
    int IS_CDC_CATEGORYTOOLONG = 0x410321bb;
    int IS_CDC_CATEGORYILL = 0x410321bc;
    int IS_CDC_GROUPTOOLONG = 0x410321bd;
    int IS_CDC_GROUPEMT = 0x410321be;
    int IS_CDC_GROUPILL = 0x410321bf;
    int IS_CDC_ITEMEMT = 0x410321c0;
    int IS_CDC_ITEMTOOLONG = 0x410321c1;
    int IS_CDC_ITEMILL = 0x410321c2;
    int IS_CDC_NULLVALUE = 0x410321c3;
    int IS_CDC_VALUETOOLONG = 0x410321c4;
    // CDC MODULE end

    // SECURITY MODULE begin
    int IS_SECURITY_SSOSERVERERR = 0x410321ae;
    int IS_SECURITY_SSORSAFAIL = 0x410321af;
    int IS_SECURITY_SSOTGTFAIL = 0x410321b0;
    int IS_SECURITY_SSOSTFAIL = 0x410321b1;
    int IS_SECURITY_LOCALHOSTFAIL = 0x410321b2;
    int IS_SECURITY_SSORSPERR = 0x410321b3;
    int IS_SECURITY_INITRSAERR = 0x410321b4;
    int IS_SECURITY_ENCRYPTERR = 0x410321b5;
    int IS_SECURITY_USERNAMEEMT = 0x410321b6;
    int IS_SECURITY_PASSWORDEMT = 0x410321b7;
    int IS_SECURITY_INNERERROR = 0x410321b8;
    // SECURITY MODULE end

    // sever module begin
    int IS_SEVER_DBERROR = 0x410321d1;
    // sever module end

    int UM_IPAPPLY_SUCC_NOLOCK = 0x42005072;
    /**
     * IS_NENAME_CONFLICT is the only code in this interface from the 0x4531 range.
     */
    int IS_NENAME_CONFLICT = 0x45312d23; // 网元名称重名;

    // urc begin
    int UM_COMMUNICATION_ABNORMAL = 0x42005077;
    // urc end

    // bfc begin
    int ILLEGAL_USER_AGENT_ERROR = 0x000f0377;
    // bfc end

    int IS_NEAM_OVERSIZE = 0x410321d3;// 输入参数大小超过上限

    // move_begin
    int UM_MOVE_FILE_UNZIP_FAIL = 0x4200507e;
    /**
     * Move-task codes are not declared in value order: together they cover 0x4200507b through
     * 0x42005085, and NEMOVE_TASK_FORBIT_STOP sits apart at 0x42005095. Pick a new value by
     * scanning the whole list rather than adding one to the last line.
     */
    int UM_MOVE_FILE_ZIP_FAIL = 0x42005080;
    int UM_MOVE_TASK_NOT_EXIST = 0x42005081;
    int UM_MOVE_NOT_SUPPORT = 0x4200507b;
    int UM_MOVE_MORE_PROCESS = 0x42005082;
    int UM_MOVE_OPERATION_FORCE_STOP = 0x4200507c;
    int UM_MOVE_NOT_CREATE_SUBMAP = 0x4200507d;
    int NEMOVE_TASKID_NOT_FOUND = 0x4200507f;
    int NEMOVE_TASK_NOT_RUNNING = 0x42005083;
    int NEMOVE_TASK_RUNNING = 0x42005084;
    int NEMOVE_HAS_TASK_RUNNING = 0x42005085;
    int NEMOVE_TASK_FORBIT_STOP = 0x42005095;
    // move_end
    // common
    int COMMON_APACHE_UNAVAILABLE = 0x42005086;
    int COMMON_FORBIDDEN = 0x42005087;
    /**
     * dbbackup begin
     */
    int UM_DBBAK_ERR_PATH_ERRFORMAT = 0x420050a2;

    // 当前正在进行冷备份的导入恢复
    int UM_DBCLEANDISORG_AND_DBBACKUP_CONFLICT = 0x420050ac;
    // 当前正在进行冷备份的导入恢复、DB清理
    int TE_ERRCODE_DBBACKUP_DB_ERROR = 0x420050af;
    // dbbackup end
    // ip import begin
    int INV_CABLE_OF_LINK_IMPORTING = 0x420050b7;

    // 已经存在同名的网元参数配置
    int UM_NEPARA_TEMPLATE_EXIST = 0x420050bd;

    // 因为网络连接原因,连接某设备失败
    int UM_ERR_CONNECT_DEV_FAIL = 0x420050be;
    // 发送消息给设备时出错
    int UM_ERR_SEND_REPORT_ERROR = 0x420050bf;
    // 从设备接收消息出错
    int UM_ERR_RECEIVE_REPORT_ERROR = 0x420050c0;
    // 登录到设备失败
    int UM_ERR_LOGIN_FAIL = 0x420050c1;
    // 进入enable模式失败
    int UM_ERR_ENABLE_FAIL = 0x420050c2;
    // 显示running出错,无法继续
    int UM_ERR_SHOWRUN_ERROR = 0x420050c3;
    // 网元采集的数据无法完整适配
    int UM_ERR_SHOWRUN_CMD_ADAPT_ERROR = 0x420050c4;
    // ip import end
}
