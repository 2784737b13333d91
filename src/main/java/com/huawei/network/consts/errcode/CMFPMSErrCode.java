/*
 * Groups named int codes, most written in hex and named as performance-monitoring, aggregation,
 * TCA and IP FPM errors or warnings, into one interface so other code can compare an int against a
 * name or use the names as switch case labels. Every field is implicitly public, static and final,
 * and each value is a compile-time constant that Java inlines into the classes that use it, so an
 * edited value only reaches a caller after that caller is recompiled. Most codes fall in the
 * 0x39000xxx, 0x3D06xxxx and 0x4007xxxx ranges, and numbering has gaps and out-of-order entries,
 * so no code should be derived by adding an offset to another.
 */
package com.huawei.network.consts.errcode;

/**
 * A class that implements this interface inherits every constant by simple name; other code refers
 * to them as CMFPMSErrCode.NAME.
 */
public interface CMFPMSErrCode
{

    /**
     * Enable and disable failures for one feature take adjacent values, here 0x40070029 then
     * 0x4007002A; the Y1731 pair below keeps the same order, while the IPFPMLMDM pair reverses it
     * with disable at 0x26 and enable at 0x27.
     */
    public static final int PMS_ENABLE_MPLS_TPOAM_FAILED = 0x40070029;
    
    public static final int PMS_DISABLE_MPLS_TPOAM_FAILED = 0x4007002A;
    
    /**
     * This sits in the 0x39000xxx family with the database, warning and aggregation codes, not in
     * the 0x4007xxxx run just above it.
     */
    public static final int PMS_DB_DATA_ALREADY_EXISTS = 0x39000A19;

    public static final int PMS_DIR_NO_AUTHORITY = 0x39000A1D;
    
    /**
     * The four IPPROXY codes are the only ones here with the 0x3D06 prefix; 0x3D060100 is itself a
     * code, and the DB failure code 0x3D060102 is written as its own literal two above it, not
     * computed from it.
     */
    public static final int IPPROXY_MAINTYPE_NOT_SUPPORT         = 0x3D060002;/* MainType not supported */
    public static final int IPPROXY_DEVTYPE_NOT_SUPPORT          = 0x3D060005;/* NE type not supported */
    public static final int IPPROXY_SVR_DB_ERR_BASE              = 0x3D060100;/* Server DB operation failed */
    public static final int IPPROXY_DB_OPERATION_FAILED          = 0x3D060102;/* IPProxy DB operation failed */

    /* ----WARNING CODE BEGIN---- */
    public static final int PMS_NO_TCA_INDICATORS_PRESENT =     0x39000029;
    /* ----WARNING CODE END---- */

    /**
     ***********************WARNING CODE**********************************
    */
    public static final int PMS_QUICK_MOD_TCA_NO_CHANGE  =    0x39000028;
    /**
     ***********************WARNING CODE**********************************
     */
    public static final int PM_SUBNET_NOT_EXIST_DEFAULTTEMPLATE = 0x39000027;
    /**
     * At 0x39000B5E this lies just below the aggregation block that starts at 0x39000B60, so
     * position in the file does not follow numeric order within a family.
     */
    public static final int PMS_NO_CHANGE_MODIFICATION  =      0x39000B5E;

    /* Aggregation Error codes */
    public static final int PMS_AGGREGATION_HAS_NO_INSTANCE         = 0x39000B60 ;
    public static final int PMS_AGGREGATION_INSTANCE_IN_ONE_GROUP  =  0x39000B61 ;
    /**
     * Declared before 0x39000B62 although its value is one higher, so finding the next free value
     * means checking the whole family, not only the last line.
     */
    public static final int PMS_ERR_RESAGG_FORMULA_PARSE_FAILED = 0x39000B63; 
    public static final int PMS_ERR_RESAGG_INDI_TYPE_ERR        = 0x39000B62;
    public static final int U2K_INFO_NOT_MATCH_EMS_INFO         = 0x39000B65;
    /**
     * A capital 0X is the same hex literal prefix as 0x, so 0X39000B66 and 0x39000B66 are equal.
     */
    public static final int PMS_ERR_LOGICAGG_MAX_LIMIT          = 0X39000B66;
    public static final int PMS_LOGICAL_INST_DUPLICATE_NAM      = 0x39000B67;
    public static final int PMS_LOGICALAGG_INST_MAX_LIMIT       = 0x39000B68;
    public static final int PMS_UNSUPP_SCHD_POLICY              = 0X39000B69;
    public static final int PMS_EMPTY_RESOURCE_LIST             = 0X39000B6A;
    public static final int PMS_EMPTY_INDI_LIST                 = 0X39000B6B;
    public static final int PMS_NO_INSTANCE_ON_RESOURCE         = 0X39000B6C; 
    public static final int PMS_INVALID_GRANULARITY_VAL         = 0X39000B6D; 
    public static final int PMS_NO_INSTANCE_ON_GRANULARITY      = 0X39000B6E; 
    public static final int PMS_UNSUPPORTED_DEV_TYPE            = 0X39000B6F; 
    public static final int PMS_NO_SUPPORTED_INDICATORS         = 0X39000B70;
    public static final int PMS_MISSING_TRIGGER_VALUE           = 0X39000B71; 
    public static final int PMS_INVALID_TRIGGER_VALUE           = 0X39000B72; 
    public static final int PMS_INVALID_MONITORING_TYPE         = 0X39000B73; 
    public static final int PMS_POLICY_DATERANGE_NOSYNC         = 0x39000B74; 
    /**
     * 0X39000109 lies well below the surrounding 0x39000Bxx codes, so a test for membership in the
     * B block would not include it.
     */
    public static final int PMS_DB_NO_ROWS_READ                 = 0X39000109;
    public static final int PMS_PARTIALLY_SUCCESS               = 0X39000A39 ;
    public static final int PMS_ERR_TASK_NOT_CREATE             = 0X39000B78 ;
    public static final int PMS_ERR_RESOURCE_NOT_SET            = 0X39000B79 ;
    /**
     * Its value lies outside the 0x39000xxx family of its neighbours; it is still a positive int
     * below Integer.MAX_VALUE (0x7FFFFFFF).
     */
    public static final int PMS_UNSUPPORTED_RES_TYPE            = 0X3B9AC9FF ;
    /**
     * 0x39000031 sits near the warning codes 0x39000027 to 0x39000029, not with the aggregation
     * codes it is listed beside.
     */
    public static final int PMS_INSTANCE_ALREADY_ADDTO_AGGREGATION        = 0x39000031;
    /* Pms service cnn instance was in creation progress */
    public static final int PMS_INSTANCE_CREATION_IN_PROGRESS = 0x39000B57;
    /**
     * OPER_IN_PROG and NOT_ABLE_CONNECT carry no PMS_ prefix but share the 0x4007xxxx range with
     * the PMS instance codes after them.
     */
    public static final int OPER_IN_PROG                         = 0x4007000F;
    public static final int NOT_ABLE_CONNECT                     = 0x40070018;    
    public static final int PMS_BACKUP_TMPID_INVALID            = 0X39000B7B ;
    public static final int PMS_LOGIC_AGG_FINAL_INST_LAI        = 0X39000B7A ;
    public static final int PMS_CREATE_INSTANCE_FAILED             = 0x4007001B ;
    public static final int PMS_OPERATION_IN_PROGRESS_FOR_INSTANCE = 0x4007001C;
    
    public static final int PMS_NO_MEMBER_INSTANCE_TO_SUSPEND     = 0x4007001D;
    
    public static final int PMS_NO_MEMBER_INSTANCE_TO_RESUME      = 0x4007001E;
    
    public static final int PMS_MEMBER_STATUS_ABNORMAL            = 0x4007001F;

    public static final int PMS_ENABLE_Y1731_FAILED               = 0x40070022;
    public static final int PMS_DISABLE_Y1731_FAILED              = 0x40070023;
    
    /**
     * 0x40070021 falls between the member status code 0x4007001F and the Y1731 pair at 0x40070022,
     * though it is declared after that pair.
     */
    public static final int SCHEDULE_POLICY_NOT_APPLICABLE        = 0x40070021;
    
    public static final int PMS_MEMBER_DELETION_FAILED            = 0x40070024;

    public static final int PMS_DISABLE_IPFPMLMDM_FAILED          = 0x40070026;
    
    public static final int PMS_ENABLE_IPFPMLMDM_FAILED           = 0x40070027;
    
    public static final int PMS_DUPLICATE_SYNCH_OPERATION         = 0x40070028;

    public static final int PMS_NO_DATA_COLLECT                   = 0x4007002B;
    /* TCA Error messages */
    public static final int PMS_INVALID_MODE                     = 0x39000B75; 
    public static final int PMS_INVALID_INDICATOR_TYPE           = 0x39000B76; 
    public static final int PMS_INDICATOR_NOT_MONITORED          = 0x39000B77; 
    public static final int INVALID_DATA_FROM_DEV = 0x4007003A ;
    
    public static final int EXPORT_OPERATION_FAILED = 0x40070042;
 /***************** IP FPM NEW ERR CODE START  ****************/
    public static final int IPFPM_MCP_SET_FAILED = 0x40070045;
    /**
     * The MCP, DCP and TLP set failures take 0x45, 0x46 and 0x47 in the low byte, in declaration
     * order.
     */
    public static final int IPFPM_DCP_SET_FAILED = 0x40070046;
    public static final int IPFPM_TLP_SET_FAILED = 0x40070047;
    
    /* Mcp enable failed */
    public static final int IPFPM_PM_ENABLE_FAILED = 0x40070048;
    public static final int IPFPM_GET_MCP_LOAD_FAILED = 0x40070049;
    public static final int IPFPM_UNKOWN_ROLE = 0x4007004A;
    public static final int IPFPM_GET_IF_INDEX_FAILED = 0x4007004B;
    public static final int IPFPM_GET_TLP_INFO_FAILED = 0x4007004C;
    public static final int IPFPM_CHECK_TLP_ID_USED_FAILED = 0x4007004D;
    public static final int IPFPM_MCP_MMS_SET_FAILED = 0x4007004E;
    public static final int IPFPM_DCP_MMS_SET_FAILED = 0x4007004F;
    public static final int IPFPM_MMS_EXISTS_REFERENCE = 0x40070050;
    public static final int IPFPM_SFP_NO_SNC = 0x40070051;
    public static final int IPFPM_GET_ESN_FAILED = 0x40070052;
    public static final int IPFPM_NOT_SUPPORT = 0x40070053;
    public static final int IPFPM_SFP_SET_FAILED = 0x40070054;
    public static final int IPFPM_SNC_NOT_ONLINE = 0x40070055;
    public static final int IPFPM_SFP_MAC_EMPTY = 0x40070056;
    
    /**
     * 0x40070058 follows 0x40070056, so this block skips a value here, and the next code skips
     * again to 0x4007005A.
     */
    public static final int IPFPM_IF_SFP_NOT_EXIST = 0x40070058;
    
public static final int IPFPM_IDENTIFY_FLOW_CONFIG_FAIL = 0x4007005A;

    /*Query identify result not ready, please wait a minute*/
                       
    public static final int IPFPM_IDENTIFY_RESULT_NOT_READY = 0x4007005B;
    
    /*Query identify result time out*/
    public static final int IPFPM_QUERY_IDENTIFY_TIMEOUT = 0x4007005C;

    /* User not permitted */
    
    public static final int PMS_USER_NO_ACCESS_RIGHT = 0x40070065;
    
    /************ IP FPM NEW ERR CODE ****************/

    public static final int IPFPM_DCP_ERR_SPEC_INST = 0x40070074;
    
    public static final int IPFPM_DCP_ERR_SPEC_TLP = 0x40070075;
    
    public static final int IPFPM_DCP_ERR_TRUNK_NEW_MEMBER_NOT_SUPPORT_IPFPM = 0x40070076;
    
    public static final int IPFPM_DCP_ERR_IF_NOT_SUPPORT_IPFPM = 0x40070077;
    
    public static final int IPFPM_DCP_ERR_IP_INVALID = 0x40070078;
    
    public static final int IPFPM_DCP_ERR_FLOW_PORT_MIN_MAX = 0x40070079;
    
    public static final int IPFPM_DCP_ERR_FLOW_SIP_EQUAL_DIP = 0x4007007A;
    
    public static final int IPFPM_DCP_ERR_FLOW_CONFLICT = 0x4007007B;
    
    /**
     * 0x4007007D follows 0x4007007B directly, so 0x4007007C is not defined in this file.
     */
    public static final int IPFPM_DCP_ERR_FLOW_SRC_DST = 0x4007007D;
    
    public static final int IPFPM_DCP_ERR_FLOW_PORT_NO_MIN = 0x4007007E;
    
    public static final int IPFPM_DCP_ERR_INSTFLOW_PORT_RANGE_EXCEED = 0x4007007F;
    
    public static final int IPFPM_DCP_ERR_FLOW_NOTSUPPORT_TWORANGE = 0x40070080;
    
    public static final int IPFPM_DCP_ERR_REQUIRE_COVER_CONTINUE_E = 0x40070081;
    
    public static final int IPFPM_DCP_ERR_SPEC_INST_TLP = 0x40070082;
    
    public static final int IPFPM_DCP_ERR_IF_NOT_SUPPORT_MULTITLP = 0x40070083;
    
    public static final int IPFPM_DCP_ERR_FLOW_EXIST = 0x40070084;
    
    public static final int IPFPM_DCP_ERR_AUTH_CONFLICT = 0x40070085;
    
    public static final int IPFPM_DCP_ERR_INSTANCE_CONFLICT = 0x40070086;
    
    public static final int IPFPM_DCP_ERR_INSTANCE_TLP_CONFLICT = 0x40070087;
    
    public static final int IPFPM_DCP_ERR_TLP_CONFLICT = 0x40070088;
    
    /**
     * The twelve MCP_CLI codes run without a gap from 0x40070089 to 0x40070094.
     */
    public static final int IPFPM_MCP_CLI_INVALID_E = 0x40070089;
    
    public static final int IPFPM_MCP_CLI_UPPERVALSMALL_E = 0x4007008A;
    
    public static final int IPFPM_MCP_CLI_INSTNUMEXCEED_E = 0x4007008B;
    
    public static final int IPFPM_MCP_CLI_DCPNUMEXCEED_E = 0x4007008C;
    
    public static final int IPFPM_MCP_CLI_ACHNUMEXCEED_E = 0x4007008D;

    public static final int IPFPM_MCP_CLI_ACHTLPNUMEXCEED_E = 0x4007008E;
    
    public static final int IPFPM_MCP_CLI_AUTH_CONFLICT = 0x4007008F;
    
    public static final int IPFPM_MCP_CLI_INSTANCE_CONFLICT = 0x40070090;
    
    public static final int IPFPM_MCP_CLI_DCP_ID_CONFLICT = 0x40070091;
    
    public static final int IPFPM_MCP_CLI_ACH_ID_CONFLICT = 0x40070092;
    
    public static final int IPFPM_MCP_CLI_TLP_ID_CONFLICT = 0x40070093;
    
    public static final int IPFPM_MCP_CLI_ACHTLPCONFLICT_E = 0x40070094;

    public static final int MISARA_COMMUNICATION_ERROR = 0x40070095;
    
    public static final int PMS_INST_NO_SLA_FOUND = 0x40070096;

    public static final int IPFPM_INST_REACH_LIMIT = 0x40070097;
    /**
     * The seven PMS_MUTEX_OPERATION codes take consecutive values 0x40070098 through 0x4007009E,
     * one for each operation named by the suffix.
     */
    public static final int PMS_MUTEX_OPERATION_CREATEING = 0x40070098;
    public static final int PMS_MUTEX_OPERATION_DELETING = 0x40070099;
    public static final int PMS_MUTEX_OPERATION_MODIFYING = 0x4007009A;
    public static final int PMS_MUTEX_OPERATION_EXPORTING = 0x4007009B;
    public static final int PMS_MUTEX_OPERATION_VIEWING = 0x4007009C;
    public static final int PMS_MUTEX_OPERATION_SYNCING = 0x4007009D;
    public static final int PMS_MUTEX_OPERATION_SAVING = 0x4007009E;
    
    public static final int PMS_CREATE_PEAK_COLLECTION_FAILED = 0x4007009F;
    public static final int PMS_PERFORMANCE_COLLECTION_FAILED = 0x400700A0;
    
    public static final int EXCEEDING_PERFORMANCE_CAPABILITY = 0x400700A2;

    /**
     * Hex digits are case-insensitive, so 0x400700a1 sits just below the 0x400700A2 declared above
     * it.
     */
    public static final int PM_INDI_NOTSUPPORT_V5V8 = 0x400700a1;
    
    /**
     * Written without spaces around =, this is the same kind of constant as the rest; 0x400700a3
     * and 0x400700a4 continue the sequence.
     */
    public static final int BULK_ERR_SFTP_CONNECTION=0x400700a3;
    
    public static final int PMS_UNSUPPORTED_SET_CUSTOM_PERIOD=0x400700a4;
    
    

}
