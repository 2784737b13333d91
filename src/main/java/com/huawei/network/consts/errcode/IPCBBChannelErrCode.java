/*
 * Holds int codes, named for SNMP, SSH, telnet and device command outcomes, in two hex ranges:
 * 0x20a0b2xx, whose trailing comments repeat the value in decimal (0x20a0b201 = 547402241), and
 * 0x240000xx to 0x240002xx, which have no such comments. EML_OPERATE_SUCCESS and
 * EML_OPERATE_ALL_SUCCESS are nonzero, unlike U2000_SUCCESS in CommonErrCode, so an outcome must
 * be compared with the specific constant and never tested against zero.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBChannelErrCode 
{
    /**
     * The decimal comment is not checked against the hex literal; keep the two in step when
     * editing.
     */
    public static final int EML_CHNL_ERROR_INIT_SNMP_MSG         = 0x20a0b201;/*547402241*/ 
    public static final int EML_CHNL_ERROR_OPER_DEV_BY_MIB       = 0x20a0b202;/*547402242*/
    public static final int EML_CHNL_ERROR_SSH_USER_EXIST        = 0x20a0b203;/*547402243*/
    public static final int EML_CHNL_ERROR_SSH_USER_NOT_EXIST    = 0x20a0b204;/*547402244*/ 
    
    public static final int EML_CHNL_ERROR_GET_DATA_FROM_DEV     = 0x20a0b205;/*547402245*/ 
    public static final int EML_CHNL_ERROR_CONNECT_CLT_DB        = 0x20a0b206;/*547402246*/
    public static final int EML_CHNL_ERROR_SSH_USER_MAX          = 0x20a0b207;/*547402247*/
    public static final int EML_CHNL_ERROR_GET_CAPS_FAIL         = 0x20a0b208;/*547402248*/
    /**
     * The extra space after int changes nothing; values continue 0x20a0b209 and 0x20a0b20a, after
     * which numbering jumps to 0x20a0b221.
     */
    public static final int  EML_CHNL_ERROR_SSH_GLB_DB_ERROR                  = 0x20a0b209;/*547402249*/
    public static final int  EML_CHNL_ERROR_SNMP_AGENT_DISABLED               = 0x20a0b20a;/*547402250*/
    public static final int EML_CHNL_ERROR_TASK_POINTER_IS_NULL              = 0x20a0b221;/*547402273*/ 
    public static final int EML_CHNL_ERROR_DB_NO_RECORD                       = 0x20a0b222;/*547402274*/
    public static final int EML_CHNL_ERROR_SNMP_DISABLE                       = 0x20a0b223;/*547402275*/ 
    public static final int EML_CHNL_ERROR_UNKNOW_SNMP_STATUS                 = 0x20a0b224;/*547402276*/

    public static final int EML_CHNL_ERROR_SNMP_COMMUNITY_ALREADY_EXIST       = 0x20a0b225;/*547402277*/
    public static final int EML_CHNL_ERROR_SNMP_COMMUNITY_NOT_EXIST         = 0x20a0b226;/*547402278*/
    public static final int EML_CHNL_ERROR_SNMP_ACL_NOT_EXIST                = 0x20a0b227;/*547402279*/
    public static final int EML_CHNL_ERROR_SNMP_MIBVIEW_EXIST                = 0x20a0b228;/*547402280*/
    public static final int EML_CHNL_ERROR_SNMP_MIBVIEW_NOT_EXIST            = 0x20a0b229;/*547402281*/ 
    public static final int EML_CHNL_ERROR_SNMP_MIBVIEW_OVER_FLOW            = 0x20a0b22a;/*547402282*/
    public static final int EML_CHNL_ERROR_GET_ACL_FAILED                    = 0x20a0b22b;/*547402283*/
    public static final int EML_CHNL_ERROR_UNKNOW_MIB_ACCESS_TYPE            = 0x20a0b22c;/*547402284*/
    public static final int EML_CHNL_ERROR_UNKNOW_CMDCODE                    = 0x20a0b22d;/*547402285*/
    public static final int EML_CHNL_ERROR_SEND_MESSAGE_FAILED               = 0x20a0b22e;/*547402286*/

    /**
     * 告警转换服务读取表结构失败
     */
    public static final int EML_CHNL_ERROR_READ_CONFIG_FILE                  = 0x20a0b22f;/*547402287*/

    /**
     * 数据采集错误码
    */
    public static final int EML_CHNL_ERROR_COLLECTOR_ABNORMITY               = 0x20a0b230 ;/*547402288*/
    
    /*desc: 修改设备不支持*/
    public static final int EML_CHNL_ERROR_TYPE_CHANGE_FAIL                  = 0x20a0b232 ;/*547402290*/

    /**
     * Call IMPL-Tools API, when searching devices
     */
    public static final int EML_CHNL_ERROR_SUB_NAME_SAME                     = 0x20a0b233 ;/*547402291*/
    
    /**
     * The SNMP group and USM user codes run 0x20a0b234 to 0x20a0b239: group exists, group missing,
     * user exists, user missing, then the two reached-maximum codes.
     */
    public static final int EML_CHNL_ERROR_SNMP_GROUP_ALREADY_EXIST          = 0x20a0b234 ;/*547402292*/
    
    public static final int EML_CHNL_ERROR_SNMP_GROUP_NOT_EXIST              = 0x20a0b235;/*547402293*/
    
    public static final int EML_CHNL_ERROR_SNMP_USMUSER_ALREADY_EXIST        = 0x20a0b236;/*547402294*/
    
    public static final int EML_CHNL_ERROR_SNMP_USMUSER_NOT_EXIST            = 0x20a0b237;/*547402295*/
    
    public static final int EML_CHNL_ERROR_SNMP_GROUP_REACHED_MAXIMUM        = 0x20a0b238;/*547402296*/
    
    public static final int EML_CHNL_ERROR_SNMP_USMUSER_REACHED_MAXIMUM      = 0x20a0b239;/*547402297*/
    
    /**
     *desc: 网元上的snmp引擎id与设置的不一致导致出错，需要换一个用户名重配，或到管理 器对接入的网元重配引擎ID后再配用户名.
     */
    public static final int EML_CHNL_ERROR_SNMP_ENGINEID_DIFFERENT           = 0x20a0b23a ;/*547402298*/
    
    public static final int EML_CHNL_ERROR_UNKNOW_SECURITY_LEVEL_TYPE         = 0x20a0b23b ;/*547402299*/
    
    public static final int EML_CHNL_ERROR_SNMP_ENGINEID_INVALID              = 0x20a0b23c ;/*547402300*/
    
    /**
     *文件或目录不存在
     */
    public static final int EML_CHNL_ERROR_NOSUCH_DIRECTORY        = 0x24000060;/*603979872*/

    public static final int EML_CHNL_ERROR_MAXVTY_EXCEEDS_ONLINEVTY                = 0x24000085;/*603979909*/
    
    /**
     * Success here is 0x2400009f, a nonzero value, so a zero test on these codes would report
     * success as a failure.
     */
    public static final int EML_OPERATE_SUCCESS                             = 0x2400009f;
    public static final int EML_OPERATE_FAILED                              = 0x240000a0;
    /**
     * ALL_SUCCESS, HALF_SUCCESS and ALL_FAILED take consecutive values 0x240000a1 to 0x240000a3,
     * distinct from the plain SUCCESS and FAILED codes above.
     */
    public static final int EML_OPERATE_ALL_SUCCESS                         = 0x240000a1;
    public static final int EML_OPERATE_HALF_SUCCESS                    = 0x240000a2;
    public static final int EML_OPERATE_ALL_FAILED                          = 0x240000a3;
    /**
     * The NE_CMD codes run 0x240000a4 to 0x240000ac, and the two null-record and null-interface
     * codes continue the run to 0x240000ae.
     */
    public static final int NE_CMD_DEV_ID_ERROR                             = 0x240000a4;
    public static final int NE_CMD_GET_TELNET_ERROR                 = 0x240000a5;
    public static final int NE_CMD_SEND_TELNET_ERROR                    = 0x240000a6;
    public static final int NE_CMD_PARSE_ECHO_ERROR             = 0x240000a7;
    public static final int NE_CMD_QUE_DB_ERROR                 = 0x240000a8;
    public static final int NE_CMD_SET_DEVINF_ERROR                     = 0x240000a9;

    public static final int NE_CMD_LOGHOST_FULL_ERROR           = 0x240000aa;
    public static final int NE_CMD_TRAPHOST_FULL_ERROR          = 0x240000ab;
    public static final int NE_CMD_APPLY_TELNET_ERROR           = 0x240000ac;
    public static final int EML_CHNL_ERROR_RECORD_NULL                      = 0x240000ad;
    public static final int EML_CHNL_ERROR_INTERFACE_NULL                   = 0x240000ae;
    /**
     * After 0x240000ae, numbering jumps to 0x2400011c, then to 0X24000168 and 0x24000207.
     */
    public static final int  EML_CHNL_ERROR_VTY_NUMBER_Fail       = 0x2400011c;
    public static final int EML_CHNL_ERROR_SNMPVERSION_NOT_SUPPORT = 0X24000168;
    public static final int EML_CHNL_ERROR_PASSWORD_NOT_EQUAL               = 0x24000207;
    
    public static final int   EML_OPERATE_IPHOSTEXIST                   = 0x24000243;
    
    /**
     * The four SNMP community configuration codes and the delete code take consecutive values
     * 0X2400027a to 0X2400027e.
     */
    public static final int EML_CHNL_ERROR_CONFIG_SNMP_READ_COMMUNITY = 0X2400027a;
    
    public static final int EML_CHNL_ERROR_CONFIG_SNMP_WRITE_COMMUNITY = 0X2400027b;
    
    public static final int EML_CHNL_ERROR_CONFIG_SNMP_WRITE_COMMUNITY_READ_SUCCESS = 0X2400027c;
    
    public static final int EML_CHNL_ERROR_CONFIG_SNMP_READ_AND_WRITE_COMMUNITY = 0X2400027d;
    
    public static final int EML_CHNL_ERROR_DEL_SNMP_COMMUNITY_BY_NMS_USED = 0X2400027e;
}
