/*
 * Names integer error codes for device, task, FTP and SFTP transfer, toolkit DLL, LM messaging and
 * NETCONF failures as compile-time constants. Java inlines these into any class that uses them, so
 * a changed value reaches callers only after they are recompiled. The codes fall into several
 * separate numeric blocks rather than one sequence, and the declared order follows neither block
 * nor value. Every value shown is distinct, so a new code must be checked against the whole list,
 * not only its neighbours.
 */
package com.huawei.network.consts.errcode;

public interface CMFDCErrCode
{
    /**
     * RTTL错误码
     */
    /**
     * 网元实例待发状态
     */
    public final static int DC_CLT_AUTOMATIC_OPERATION_IN_PROGRESS = 989855797;
    
    public final static int DC_CLT_DATABASE_ACCESS_FAILURE = 989855748;
    
    public final static int DC_CLT_DEVICE_DOESNOT_EXIST = 989855751;
    
    public final static int DC_CLT_EMF_OPERATION_FAILURE = 989855758;
    
    public final static int DC_CLT_INVALID_IP_ADDRESS = 989855843;
    
    public final static int DC_CLT_NOT_THE_LOCAL_IP = 989855845;
    
    /**
     * 989855871 begins a run that continues further down with the SFTP session, file operation and
     * files-not-found codes at 989855872 to 989855874.
     */
    public final static int DC_CLT_SFTP_AUTHENTICATION_FAILED = 989855871;
    
    public final static int DC_FTP_CONNECT_FAILED = 989857072;
    
    public final static int DC_TASK_INITIALIZATION_IN_PROGRESS = 989859104;
    
    /**
     * LM错误码
     */
    /**
     * 获取数据为空，无有效数据
     */
    public final static int SOURCE_DATA_EMPTY = 996147200;
    
    /**
     * 数据解码失败(将字节流数据转换成Object数据)
     */
    public final static int ASN_DECODE_FAIL = 996147201;
    
    /**
     * 获得通信端口为空
     */
    public final static int COMM_HANDLE_NULL = 996147202;
    
    /**
     * 消息发送失败，请联系管理员检查原因
     */
    public final static int SEND_FAIL = 996147203;
    
    /**
     * 消息包为空
     */
    public final static int MSG_PACKET_EMPTY = 996147204;
    
    /**
     * 服务器端处理结果为空
     */
    public final static int RESULT_DATA_EMPTY = 996147205;
    
    /**
     * （LM）tookit-dll告警补丁包错误码：文件类型错误
     */
    public final static int DLL_ERROR_CODE_FILE_TYPE_ERROR = 998244370;
    
    /**
     * （LM）tookit-dll告警补丁包错误码：版本无效
     */
    public final static int DLL_ERROR_CODE_VERSION_INVALID = 998244385;
    
    /**
     * This code comes after the LM codes above but returns to the 989859xxx range of
     * DC_TASK_INITIALIZATION_IN_PROGRESS.
     */
    public final static int DC_CLT_SFTP_FILE_NOT_FOUND = 989859143;
    
    /**
     * This code and DC_CLT_TOOLKIT_ERROR_CODE_NEBIOS take 995098633 and 995098634. The TKDLL codes
     * below continue the same block at 995098638 and 995098639.
     */
    public final static int DC_CLT_DMS_ERROR_SNMP_TIME_OUT = 995098633;
    
    public final static int DC_CLT_TOOLKIT_ERROR_CODE_NEBIOS = 995098634;
    
    public final static int DC_AUTO_BACKUP_TASK_NOT_EXIST = 989859176;
    
    public final static int DC_TASK_INPROGRESS = 989859177;
    
    public final static int DC_CLT_INCOMPATIBLE_PATH_FILE = 989859182;
    
    public final static int DC_CLT_INCOMPATIBLE_PATH_SW_FILE = 989859184;
	
	/**
	 * At 989859300 this code lies well above its incompatible-path neighbours 989859182 and
	 * 989859184. The stop-service timeout on the next line takes 989859183, between those two, so
	 * declared order here is not numeric order.
	 */
	public final static int DC_CLT_INCOMPATIBLE_UNIONPATH_FILE = 989859300;
    
    public final static int DC_CLT_STAR_STOP_SERVICE_TIME_OUT = 989859183;
    
    /**
     * 999293082 shares the 999293xxx block with the DMS and NETCONF codes below, which run from
     * 999293099 to 999293110 and then 999293112.
     */
    public final static int DC_DLL_WRRNING_NOT_SUPPORTED_DEV_TYPE = 999293082;
    
    public final static int DC_SVR_NO_TELNET_PARA = 989859189;
    
    public final static int DC_GET_SNMPCOMPARERESULT_OPERATION_FAILED = 989859190;
    
    public final static int DC_TKDLL_ERROR_ACT_GROUP_MISMATCH = 995098638;
    
    public final static int DC_TKDLL_ERROR_CHECK_FAIL = 995098639;
    
    public final static int DC_CLT_TRAP_FAILURE = 989855767;
    
    public final static int DC_CLT_NO_DEVICE_FOUND_IN_EMF = 989855772;
    
    public final static int DC_CLT_SESSION_EXPIRED = 989855779;
    
    public final static int DC_CLT_SFTP_SESSION_CREATION_FAILED = 989855872;
    
    public final static int DC_CLT_SFTP_FILE_OPERATION_FAILED = 989855873;
    
    public final static int DC_FILES_NOT_FOUND = 989855874;
    
    public final static int DC_CLT_OPERATION_FAILED = 989855881;
    
    public final static int DC_CLT_DEVICE_ALREADY_EXISTS = 989855903;
    
    /**
     * Continues the LM run that ends above at RESULT_DATA_EMPTY, 996147205, with values 996147206
     * to 996147209 and the report check at 996147210.
     */
    public final static int COMM_INITIALIZATION_FAILURE = 996147206;
    
    public final static int SYS_INFO_CONF_FAILURE = 996147207;
    
    public final static int RECOVER_FILE_NOT_FOUND = 996147208;
    
    public final static int SFTP_CONN_FAILURE = 996147209;
    
    /**
     * 错误码：校验报告的内容合法性,返回非法性告警
     */
    public final static int CHECK_REPORT_INVALID_DATA_RECEIVED = 996147210;
    
    /**
     * （DT）S3采集补丁包错误码：不能创建包含普通堆叠设备的任务
     */
    public final static int DC_CAN_NOT_CREATE_TASK_INCLUDE_NORMAL_STACK_DEVICE = 989859195;
    
    /**
     * 板卡插入事件后，需要重启板卡
     */
    public final static int DC_DMS_INFO_NEED_TO_REBOOT_BOARD = 999293099;
    
    /**
     * 错误码：非法操作
     */
    public final static int DC_NETCONF_ERROR_INVALID_OPERATION = 999293100;
    
    /**
     * 错误码：服务器IP非法
     */
    public final static int DC_NETCONF_ERROR_INVALID_SERVER_ADDRESS = 999293101;
    
    /**
     * 错误码：源文件名称错
     */
    public final static int DC_NETCONF_ERROR_INVALID_SOURCE_NAME = 999293102;
    
    /**
     * 错误码：目的文件名错
     */
    public final static int DC_NETCONF_ERROR_INVALID_DEST_NAME = 999293103;
    
    /**
     * 错误码：网元正忙
     */
    public final static int DC_NETCONF_ERROR_DEVICE_BUSY = 999293104;
    
    /**
     * 错误码：设备空间满
     */
    public final static int DC_NETCONF_ERROR_DEVICE_FULL = 999293105;
    
    /**
     * 错误码：文件打开失败
     */
    public final static int DC_NETCONF_FILE_OPEN_ERROR = 999293106;
    
    /**
     * 错误码：文件传输错误
     */
    public final static int DC_NETCONF_FILE_TRANSFER_ERROR = 999293107;
    
    /**
     * 错误码：认证失败
     */
    public final static int DC_NETCONF_AUTH_FAIL = 999293108;
    
    /**
     * 错误码：超时
     */
    public final static int DC_NETCONF_TIMEOUT = 999293109;
    
    /**
     * 错误码：未知错
     */
    public final static int DC_NETCONF_UNKNOWN_FAILURE = 999293110;
    
    /**
     * 错误码：回退失败
     */
    public final static int DC_DMS_ERROR_ROLLBACK_FAILED = 999293112;
    
    // 南向错误码
    /**
     * 配置备份，HFTP传输错误时
     */
    public final static int DC_NETCONF_HFTP_TRANSFER_ERROR = 989860888;
    /**
     * 配置备份，创建连接失败时
     */
    public final static int DC_NETCONF_CREATE_CONNECT_FAILED = 989860889;
    
    /**
     * At 989860936 this code lies in the same 989860xxx range as the two southbound backup codes
     * above.
     */
    public final static int DC_NOT_FIND_SIGNATUREFILE = 989860936;
    
}
