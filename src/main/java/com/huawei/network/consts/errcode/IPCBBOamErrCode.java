/*
 * Declares only named int constants that serve as error codes, with no methods, state or required
 * call order. Each value is a compile-time constant, so javac copies it into every class that
 * reads it, and changing a value means recompiling those classes too. No two constants here share
 * a value, which also lets callers use them as case labels in one switch. The constants are not
 * sorted, and runs of consecutive values are split across distant parts of the file, so search the
 * whole file for a value before adding or changing one.
 */
package com.huawei.network.consts.errcode;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers change
 * nothing. A class that implements this interface can use every name unqualified, while other code
 * writes IPCBBOamErrCode.NAME.
 */
public interface IPCBBOamErrCode{

    /**
     * This value is placed first, but it falls between TPOAM_MIB_ERR_AIS_AlREADY_DISABLED
     * (603980039) and EML_ATM_OAM_ERROR_ALREADY_EXIST (603980042) further down, so look there when
     * checking the neighbours of 603980041.
     */
    public static final int EML_OAM_ERROR_MEPID_EXIST = 603980041;

    /**
     * At 547398999 this is the smallest value in the interface, and the largest is 603980407. Both
     * are far below the int maximum of 2147483647, so every constant is a positive int.
     */
    public static final int EML_OAM_ERROR_TASK_POINTER_IS_NULL = 547398999;

    /**
     * Directly follows the value above (547398999 + 1 = 547399000), and the next value jumps to
     * 547399049, since no constant here uses anything in between.
     */
    public static final int EML_OAM_ERROR_DB_NO_RECORD = 547399000;

    /**
     * Starts a run of consecutive values from 547399049 to 547399069 that goes on well below with
     * 547399070 to 547399076 and then 547399077 to 547399079.
     */
    public static final int EML_OAM_ERROR_MD_ALREADY_EXIST = 547399049;

    public static final int EML_OAM_ERROR_MA_ALREADY_EXIST = 547399050;

    public static final int EML_OAM_ERROR_LMEP_ALREADY_EXIST = 547399051;

    public static final int EML_OAM_ERROR_RMEP_ALREADY_EXIST = 547399052;

    public static final int EML_OAM_ERROR_MA_EXIST_IN_MD = 547399053;

    public static final int EML_OAM_ERROR_MD_NOT_EXIST = 547399054;

    public static final int EML_OAM_ERROR_MA_NOT_EXIST = 547399055;

    public static final int EML_OAM_ERROR_LMEP_NOT_EXIST = 547399056;

    public static final int EML_OAM_ERROR_RMEP_NOT_EXIST = 547399057;

    /**
     * This is distinct from EML_OAM_ERROR_LMEP_OR_RMEP_EXIST_TLV (603980263) further down, so code
     * comparing a returned value against one of them will not match the other.
     */
    public static final int EML_OAM_ERROR_LMEP_OR_RMEP_EXIST = 547399058;

    public static final int EML_OAM_ERROR_LMEP_OR_RMEP_ENABLE_CC = 547399059;

    public static final int EML_OAM_ERROR_WRONG_OPER_TYPE = 547399060;

    public static final int EML_OAM_ERROR_LMEP_DIRECT_CONFLICT = 547399061;

    public static final int EML_OAM_ERROR_OUTWARD_LMEP_ALREADY_EXIST = 547399062;

    public static final int EML_OAM_ERROR_PORT_NAME_CONFLICT = 547399063;

    public static final int EML_OAM_ERROR_MA_NOT_RELATING_VLAN = 547399064;

    public static final int EML_OAM_ERROR_GET_OPEROBJECT_FAILED = 547399065;

    public static final int EML_OAM_ERROR_UNKNOWN_MIP_CREATETYPE = 547399066;

    public static final int EML_OAM_ERROR_LMEP_NOT_EXIST_IN_MA = 547399067;

    /**
     * Ends the first part of the run at 547399068. The commented constant after it takes
     * 547399069, and 547399070 to 547399076 sit far below, starting with
     * EML_OAM_ERROR_MEPID_CONFLICT_WITH_LMEP_IN_VLAN.
     */
    public static final int EML_OAM_ERROR_MA_NOT_MAP_VLAN_CAN_ONLY_CREATE_ONE_RMEP = 547399068;

    /** MEPID与VLAN内的RMEP冲突 */
    public static final int EML_OAM_ERROR_MEPID_CONFLICT_WITH_RMEP_IN_VLAN = 547399069;

    /**
     * At 547399077 this picks up directly after EML_OAM_ERROR_DB_INSERT_MA (547399076) further
     * down, although the two lines are far apart in the file.
     */
    public static final int EML_OAM_ERROR_DB_INSERT_LMEP = 547399077;

    public static final int EML_OAM_ERROR_DB_INSERT_RMEP = 547399078;

    /**
     * Closes the run of 547399049 to 547399079 with no gap. The next value, 547399149, begins a
     * separate run.
     */
    public static final int EML_OAM_ERROR_CFM_NO_RECORD = 547399079;

    /**
     * Opens a run of consecutive values from 547399149 to 547399168 that stays together down to
     * EML_OAM_ERROR_GET_ITEM.
     */
    public static final int EML_OAM_ERROR_GET_DEV_VERSION_FAILED = 547399149;

    public static final int EML_OAM_ERROR_QUERY_DB_FAILED = 547399150;

    public static final int EML_OAM_ERROR_SEND_MESSAGE_FAILED = 547399151;

    public static final int EML_OAM_ERROR_GET_VLAN_FAILED = 547399152;

    public static final int EML_OAM_ERROR_GET_VLANPORT_FAILED = 547399153;

    public static final int EML_OAM_ERROR_GET_DEVPORT_FAILED = 547399154;

    public static final int EML_OAM_ERROR_GET_MT_FAILED = 547399155;

    public static final int EML_OAM_ERROR_UNKNOWN_DEV_VERSION = 547399156;

    /**
     * The value 547399157 sits in the middle of its run and must stay there, because renumbering
     * one entry would clash with its neighbours 547399156 and 547399158.
     */
    public static final int EML_OAM_ERROR_PARA_NULL = 547399157;

    public static final int EML_OAM_ERROR_MISSION_EXIST = 547399158;

    public static final int EML_OAM_ERROR_MISSION_NOT_EXIST = 547399159;

    public static final int EML_OAM_ERROR_NOT_COMPLETE_SUCCESS = 547399160;

    public static final int EML_OAM_ERROR_GET_PORT_FAILED = 547399161;

    public static final int EML_OAM_ERROR_NO_CMD_RESULT = 547399162;

    public static final int EML_OAM_ERROR_UNKNOWN_CFM_STATUS = 547399163;

    public static final int EML_OAM_ERROR_UNKNOWN_RES = 547399164;

    public static final int EML_OAM_ERROR_PORT_EFM_DISABLE = 547399165;

    public static final int EML_OAM_ERROR_POLL_FLAG = 547399166;

    public static final int EML_OAM_ERROR_CLI_PARSE = 547399167;

    public static final int EML_OAM_ERROR_GET_ITEM = 547399168;

    /**
     * Opens a run of consecutive values from 547399249 to 547399256, ending with
     * EML_OAM_ERROR_OUTIF_NOT_IN_VLAN.
     */
    public static final int EML_OAM_ERROR_JOB_ALREADY_EXIST = 547399249;

    public static final int EML_OAM_ERROR_JOB_NOT_EXIST = 547399250;

    public static final int EML_OAM_ERROR_JOB_FULL = 547399251;

    public static final int EML_OAM_ERROR_JOBNAME_LIST_NULL = 547399252;

    public static final int EML_OAM_ERROR_VLAN_NOT_EXIST = 547399253;

    public static final int EML_OAM_ERROR_MT_NOT_EXIST = 547399254;

    public static final int EML_OAM_ERROR_OUTIF_NOT_EXIST = 547399255;

    public static final int EML_OAM_ERROR_OUTIF_NOT_IN_VLAN = 547399256;

    /**
     * Opens a run of consecutive values from 547399299 to 547399308.
     */
    public static final int EML_OAM_ERROR_GLOBAL_CFM_DISABLE = 547399299;

    public static final int EML_OAM_ERROR_GLOBAL_EFM_DISABLE = 547399300;

    public static final int EML_OAM_ERROR_GMACPING_DISABLE = 547399301;

    public static final int EML_OAM_ERROR_GMACTRACE_DISABLE = 547399302;

    public static final int EML_OAM_ERROR_DEV_HAS_MD = 547399303;

    public static final int EML_OAM_ERROR_MT_CFM_DISABLE = 547399304;

    public static final int EML_OAM_ERROR_GLOBAL_NO_RECORD = 547399305;

    public static final int EML_OAM_ERROR_SYN_MIP_FAILED = 547399306;

    public static final int EML_OAM_ERROR_SYN_CFM_FAILED = 547399307;

    public static final int EML_OAM_ERROR_SYN_EFM_FAILED = 547399308;

    /**
     * Opens a run that goes from 547399349 to 547399358 here and carries on with 547399359 to
     * 547399362 in the commented constants much further down.
     */
    public static final int EML_OAM_ERROR_READ_CONFIG_FILE = 547399349;

    public static final int EML_OAM_ERROR_PORT_MODE_PASSIVE = 547399350;

    public static final int EML_OAM_ERROR_CANCEL_LOOP_BACK_TEST = 547399351;

    public static final int EML_OAM_ERROR_NOT_GET_RESULT = 547399352;

    public static final int EML_OAM_ERROR_GET_LOOP_BACK_STATUS_FAIL = 547399353;

    public static final int EML_OAM_ERROR_PORT_MODE_AND_PROT_ENABLE_NOT_MUTEX = 547399354;

    public static final int EML_OAM_ERROR_PORT_NOT_EXIST = 547399355;

    public static final int EML_OAM_ERROR_PORT_DISABLE_AND_PROT_TRIGGER_NOT_MUTEX = 547399356;

    public static final int EML_OAM_ERROR_PORT_NOT_MODIFY = 547399357;

    public static final int EML_OAM_ERROR_PORT_DISCOVERY = 547399358;

    /**
     * Together with the next two constants, this is one of only three values in the 555800000
     * range, and it sits apart from them at 555800946.
     */
    public static final int EML_OAM_ERROR_NO_ACCORDANT_MA = 555800946;

    /**
     * This value and the next are consecutive (555803719 and 555803720), though their names differ
     * only in which MD level comes first.
     */
    public static final int EML_OAM_ERROR_MD_LEVEL_HIGHER_THAN_DEFAULT = 555803719;

    public static final int EML_OAM_ERROR_DEFAULT_MD_LEVEL_HIGHER_THAN_OTHER_MD = 555803720;

    /**
     * The commented constant right after this one takes 603979829, one above it, so adding a code
     * here needs another value.
     */
    public static final int EML_OAM_GLOBAL_ERROR_DB_NO_RECORD = 603979828;

    /** 该MEP已绑定BFD */
    public static final int EML_OAM_ERROR_CFM_BIND_BFD_ALREADY_EXIST = 603979829;

    /**
     * The next four constants are listed in falling order (603979857, 856, 855, 854), so the order
     * in the file is no guide to the numbers.
     */
    public static final int EML_OAM_ERROR_SNMP_MSG_INIT_FAILED = 603979857;

    public static final int EML_OAM_ERROR_SNMP_MSG_GET_NOTHING_FAILED = 603979856;

    public static final int EML_OAM_ERROR_SNMP_MSG_SEND_FAILED = 603979855;

    public static final int EML_OAM_ERROR_MEASURE_ALREADY_EXIST = 603979854;

    /**
     * Opens values 603979865 to 603979868. Then come 603979870 and 603979871, while 603979869 is
     * listed after them at EML_OAM_ERROR_QUERY_MA_WRONG_MAP_TYPE.
     */
    public static final int EML_OAM_MEASURE_ENDTYPE_ERROR = 603979865;

    public static final int EML_OAM_MEASURE_GET_WRONG_MA_INDEX = 603979866;

    /** 设置vplsConfigTable表项失败 */
    public static final int EML_OAM_MEASURE_SET_VPLSCONFIGTABLE_FAILED = 603979867;

    public static final int EML_OAM_MEASURE_GET_WRONG_MD_INDEX = 603979868;

    public static final int EML_OAM_ERROR_SNMP_GET_MA_FAILED = 603979870;

    public static final int EML_OAM_ERROR_SNMP_GET_MD_FAILED = 603979871;

    /**
     * At 603979869 this fills the slot between the two constants above it (603979868 and
     * 603979870), even though it is listed after both.
     */
    public static final int EML_OAM_ERROR_QUERY_MA_WRONG_MAP_TYPE = 603979869;

    /**
     * Values 603979873 to 603979876 follow here in order, after the run above that reaches
     * 603979871.
     */
    public static final int EML_OAM_ERROR_MEASURE_LOSS_PARA_WRONG = 603979873;

    public static final int EML_OAM_ERROR_MEASURE_QUERY_REMOTE_DEVID_FAILED = 603979874;

    public static final int EML_OAM_MEASURE_SET_CONFIGTABLE_FAILED = 603979875;

    public static final int EML_OAM_MEASURE_SET_THRESHOLD_TO_ZERO_FAILED = 603979876;

    /**
     * This and the next two constants take 603979881, 603979882 and 603979883 in order, the middle
     * one carrying a comment.
     */
    public static final int EML_OAM_ERROR_CFM_BIND_CFM_ALREADY_EXIST = 603979881;

    /** 该EFM已绑定BFD */
    public static final int EML_OAM_ERROR_EFM_BIND_BFD_ALREADY_EXIST = 603979882;

    public static final int EML_OAM_ERROR_CFM_BIND_EFM_ALREADY_EXIST = 603979883;

    /**
     * Values 603979929 to 603979931 in the next three lines form a small consecutive group of
     * their own.
     */
    public static final int EML_OAM_ERROR_MA_NOT_IN_DEFAULT_MD = 603979929;

    public static final int EML_OAM_ERROR_PORT_DOWN = 603979930;

    public static final int EML_OAM_ERROR_MAC_FORWARD_NOT_MATCH = 603979931;

    /**
     * Opens a group of values from 547399400 upward, with gaps. It is listed after 603979931, so
     * the file jumps back to a lower range here.
     */
    public static final int EML_OAM_ERROR_EXCEPTION_OCCUR = 547399400;

    public static final int EML_OAM_ERROR_EFM_CON_LIC_REACH_MAX = 547399401;

    public static final int EML_OAM_ERROR_LPBK_RSP_TIMEOUT = 547399403;

    /**
     * The values from here on (547399407, 547399410, 547399411, 547399414) rise with gaps between
     * them, since no constant in the file takes the skipped numbers.
     */
    public static final int EML_OAM_ERROR_THRESHOLD_GREATER_THAN_INTERVAL = 547399407;

    public static final int EML_OAM_ERROR_BIND_FAIL = 547399410;

    public static final int EML_OAM_ERROR_UNDO_BIND_FAIL = 547399411;

    public static final int EML_OAM_ERROR_NO_OUTWARD_MEP_ON_IF = 547399414;

    /** 实例不存在 */
    public static final int EML_OAM_ERROR_SI_NOT_EXIST = 547399416;

    /** 实例没有绑定隧道 */
    public static final int EML_OAM_ERROR_SI_NOT_BOUND_TUNNEL = 547399417;

    /**
     * This value and the commented ones just before it make the consecutive values 547399416 to
     * 547399418. The next listed value is 547399423.
     */
    public static final int EML_OAM_ERROR_SI_NOT_P2P = 547399418;

    public static final int EML_OAM_ERROR_SI_BOUND_ALREADY = 547399423;

    public static final int EML_OAM_ERROR_SI_NOT_ACCESS = 547399424;

    public static final int EML_OAM_ERROR_SI_NOT_MAP_USER = 547399425;

    /** 使能CFM特性时发生错误 */
    public static final int EML_OAM_ERROR_ENABLE_CFM_FAIL = 547399426;

    public static final int EML_OAM_ERROR_DISABLE_CFM_FAIL = 547399430;

    public static final int EML_OAM_ERROR_GET_CFM_STATUS_FAIL = 547399431;

    public static final int EML_OAM_ERROR_CHANGE_MD_LEVEL_FAIL = 547399433;

    /** 配置CFM MD实例时发生错误 */
    public static final int EML_OAM_ERROR_CREATE_MD_FAIL = 547399435;

    /**
     * At 547399436 this sits between two commented constants with 547399435 and 547399437, so all
     * three are consecutive.
     */
    public static final int EML_OAM_ERROR_PBB_TUNNEL_BOUND_SI = 547399436;

    /** 删除MD实例时发生错误 */
    public static final int EML_OAM_ERROR_DELETE_MD_FAIL = 547399437;

    /** 配置MA实例发生错误 */
    public static final int EML_OAM_ERROR_CREATE_MA_FAIL = 547399442;

    public static final int EML_OAM_ERROR_DELETE_MA_FAIL = 547399443;

    public static final int EML_OAM_ERROR_MA_BOUND_MULTICAST_VLAN = 547399445;

    /** VLAN已绑定CFM MA */
    public static final int EML_OAM_ERROR_MA_BOUND_VLAN_ALREADY = 547399447;

    /** 配置CFM MA实例与VLAN关联时发生错误 */
    public static final int EML_OAM_ERROR_MA_ASSOCIATE_VLAN_FAIL = 547399448;

    /** 该MA实例未与VLAN绑定 */
    public static final int EML_OAM_ERROR_MA_NOT_BOUND_VLAN = 547399452;

    /** 由于MA实例与VLAN实例已绑定，无法删除VLAN实例 */
    public static final int EML_OAM_ERROR_VLAN_CNT_DELETE_FOR_BOUND = 547399453;

    /**
     * The value 547399458 follows 547399453 above. Later values in this group rise unevenly, up to
     * 547399621 at EML_OAM_ERROR_RES_NOT_LICENSED.
     */
    public static final int EML_OAM_ERROR_IF_INVALID = 547399458;

    public static final int EML_OAM_ERROR_UPDATE_MIP_FAIL = 547399461;

    public static final int EML_OAM_ERROR_CREATE_MEP_FAIL = 547399462;

    public static final int EML_OAM_ERROR_GET_MA_MD_INDEX_FAIL = 547399467;

    /** 删除CFM MEP实例时发生错误 */
    public static final int EML_OAM_ERROR_DELETE_MEP_FAIL = 547399468;

    /** 配置MIP创建规则失败 */
    public static final int EML_OAM_ERROR_SET_MIP_CREATE_RULE_FAIL = 547399471;

    public static final int EML_OAM_ERROR_GET_MIP_CREATE_RULE_FAIL = 547399475;

    public static final int EML_OAM_ERROR_SET_PACKET_PRIORITY_FAIL = 547399477;

    public static final int EML_OAM_ERROR_CREATE_RMEP_FAIL = 547399480;

    public static final int EML_OAM_ERROR_DELETE_RMEP_FAIL = 547399481;

    public static final int EML_OAM_ERROR_ENABLE_SEND_CCM_FAIL = 547399484;

    /** 禁止发送CCM时发生错误 */
    public static final int EML_OAM_ERROR_DISABLE_SEND_CCM_FAIL = 547399488;

    /** 使能接收CCM时发生错误 */
    public static final int EML_OAM_ERROR_ENABLE_RECV_CCM_FAIL = 547399489;

    /**
     * Holds 547399491. The commented constant below takes 547399492, and 547399493 to 547399502
     * appear much further down, starting at EML_OAM_ERROR_GET_MIP_FAIL.
     */
    public static final int EML_OAM_ERROR_8021AG_NOT_ENABLE = 547399491;

    /** 获取CFM MEP信息时发生错误 */
    public static final int EML_OAM_ERROR_GET_MEP_FAIL = 547399492;

    /**
     * At 547399509 this comes right after EML_OAM_ERROR_GET_MAC_PING_STATUS_FAIL (547399508),
     * which is listed far below with 547399506 and 547399507.
     */
    public static final int EML_OAM_ERROR_MAC_PING_IS_ENABLE = 547399509;

    public static final int EML_OAM_ERROR_ENABLE_MAC_TRACE_FAIL = 547399511;

    public static final int EML_OAM_ERROR_DISABLE_MAC_TRACE_FAIL = 547399512;

    public static final int EML_OAM_ERROR_GET_MAC_TRACE_STATUS_FAIL = 547399513;

    public static final int EML_OAM_ERROR_MAC_TRACE_IS_ENABLE = 547399514;

    public static final int EML_OAM_ERROR_MAC_PING_NOT_ENABLE = 547399515;

    public static final int EML_OAM_ERROR_DATASIZE_INVALID = 547399516;

    public static final int EML_OAM_ERROR_TIMEOUT_VALUE_INVALID = 547399517;

    /**
     * This is one of three MAC address constants with distinct values, the others being
     * EML_OAM_ERROR_MAC_ADDR_ERROR (547399531) and EML_OAM_ERROR_MAC_ADDR_NOT_EXIST (547399548).
     */
    public static final int EML_OAM_ERROR_MAC_ADDR_INVALID = 547399518;

    public static final int EML_OAM_ERROR_NO_OUT_SLOT_FOUND = 547399520;

    public static final int EML_OAM_ERROR_NO_OUT_PORT_FOUND = 547399521;

    public static final int EML_OAM_ERROR_SET_MIP_TRACE_FAIL = 547399522;

    public static final int EML_OAM_ERROR_DISABLE_MIP_TRACE_FAIL = 547399523;

    public static final int EML_OAM_ERROR_PBBTE_TRACE_ENABLE = 547399525;

    public static final int EML_OAM_ERROR_GET_TRUNK_MAINIF_FAIL = 547399527;

    public static final int EML_OAM_ERROR_GET_VALUE_FAIL = 547399530;

    /**
     * The name is close to EML_OAM_ERROR_MAC_ADDR_INVALID (547399518), but the value differs, so a
     * caller must compare against the exact constant it expects.
     */
    public static final int EML_OAM_ERROR_MAC_ADDR_ERROR = 547399531;

    public static final int EML_OAM_ERROR_DISCARD_PARKET_ENABLE = 547399532;

    public static final int EML_OAM_ERROR_DELETE_MIP_CREATE_RULE_FAIL = 547399533;

    public static final int EML_OAM_ERROR_DST_CNT_BE_LOCAL = 547399535;

    /** 该接口上存在入口方向MEP */
    public static final int EML_OAM_ERROR_INWARD_MEP_ON_OUTIF = 547399537;

    public static final int EML_OAM_ERROR_NO_MANIF_IN_TRUNK = 547399538;

    /**
     * At 547399544 this is followed in value by 547399545 to 547399575, which are listed much
     * further down, starting at EML_OAM_ERROR_TRACE_DST_FAIL.
     */
    public static final int EML_OAM_ERROR_PASSWORD_WRONG = 547399544;

    public static final int EML_OAM_ERROR_NO_MD_ON_DEVICE = 547399586;

    public static final int EML_OAM_ERROR_NO_IF_IN_VLAN = 547399588;

    public static final int EML_OAM_ERROR_TRACE_FAIL = 547399591;

    /** CFM MEP实例的TRACE请求个数已达到最大值 */
    public static final int EML_OAM_ERROR_TRACE_USER_REACH_MAX = 547399592;

    public static final int EML_OAM_ERROR_ENABLE_GMAC_TRACE_FAIL = 547399593;

    public static final int EML_OAM_ERROR_ENABLE_MIP_TRACE_FAIL = 547399594;

    public static final int EML_OAM_ERROR_BOUND_NOT_EXIST = 547399599;

    public static final int EML_OAM_ERROR_SET_LPBK_DISCARD_FW_FAIL = 547399601;

    public static final int EML_OAM_ERROR_SM_NOT_LPBK = 547399602;

    public static final int EML_OAM_ERROR_SM_LOCAL_LPBK = 547399603;

    public static final int EML_OAM_ERROR_SI_NAME_WRONG = 547399607;

    /** 隧道实例不存在 */
    public static final int EML_OAM_ERROR_TUNNEL_NOT_EXIST = 547399608;

    /** 隧道实例处于down状态 */
    public static final int EML_OAM_ERROR_TUNNEL_DOWN = 547399609;

    public static final int EML_OAM_ERROR_GET_TUNNEL_INDEX_FAIL = 547399610;

    public static final int EML_OAM_ERROR_TEST_MSG_SEND_FAIL = 547399614;

    public static final int EML_OAM_ERROR_GET_TEST_MSG_RESULT_FAIL = 547399615;

    /** 指定的以太类型无效 */
    public static final int EML_OAM_ERROR_ETH_TYPE_INVALID = 547399616;

    /**
     * Listed after 547399616, but its value 547399526 falls between
     * EML_OAM_ERROR_PBBTE_TRACE_ENABLE (547399525) and EML_OAM_ERROR_GET_TRUNK_MAINIF_FAIL
     * (547399527).
     */
    public static final int EML_OAM_ERROR_DISABLE_8021AG_FAIL = 547399526;

    public static final int EML_OAM_ERROR_RES_NOT_LICENSED = 547399621;

    /**
     * At 603979956 this is followed by 603979961 (the commented constant) and 603979962 on the
     * next lines.
     */
    public static final int EML_OAM_ERROR_MIP_INFO_ALREADY_EXIST = 603979956;

    /** MEG名称已存在 */
    public static final int EML_OAM_ERROR_MEG_NAME_EXIST = 603979961;

    public static final int EML_OAM_ERROR_NO_MEPID_ALLOCATED = 603979962;

    /** 对应的测量记录已存在 */
    public static final int EML_OAM_ERROR_MEASURE_TYPE_ALREADY_EXIST = 603979972;

    /**
     * With the commented constant above it (603979972) and
     * EML_OAM_ERROR_MEASURE_PACKET_ALREADY_EXIST and PRIORITY (603979974, 603979975) further down,
     * this makes a near run up to 603979976.
     */
    public static final int EML_OAM_ERROR_MEASURE_SINGLELOSSRECV_ALREADY_EXIST = 603979976;

    /** 8090类型的丢包测试,业务流的优先级要和测试包的优先级一致 */
    public static final int EML_OAM_ERROR_MEASURE_8090_LOSSPRI_NOT_EQUAL = 603979979;

    public static final int EML_OAM_ERROR_LMEP_NOT_IFTYPE = 603979981;

    public static final int EML_OAM_ERROR_MUL_PING_ALREADY_RUN = 603979982;

    /**
     * Opens a block of consecutive values from 603979989 to 603980037. Values 603980030 to
     * 603980033 are listed much further down, starting at TPOAM_MIB_ERR_MEG_EXSIT.
     */
    public static final int TPOAM_MIB_ERR_MEG_NOT_EXIST = 603979989;

    public static final int TPOAM_MIB_ERR_ME_NOT_EXIST = 603979990;

    /** 设置ME的ME索引已使用，新加ME失败 */
    public static final int TPOAM_MIB_ERR_ME_EXIST = 603979991;

    public static final int TPOAM_MIB_ERR_MEG_NOTUP = 603979992;

    /** 新建ME可用资源耗尽，设置ME操作失败 */
    public static final int TPOAM_MIB_ERR_ME_NO_RESOURCE = 603979993;

    public static final int TPOAM_MIB_ERR_MEG_BIDIR_ME_EXIST = 603979994;

    public static final int TPOAM_MIB_ERR_MEG_UNIIR_ME_EXIST = 603979995;

    public static final int TPOAM_MIB_ERR_MEG_ONEMORE_EGRESS_ME_EXISTS = 603979996;

    /** 配置的ME绑定的tunnel或Pwe3ID不存在 */
    public static final int TPOAM_MIB_ERR_ME_SERVICE_DOESNOT_EXIST = 603979997;

    /** 标准MIB或厂家MIB ME删除中，操作失败 */
    public static final int TPOAM_MIB_ERR_ME_DELETE_STATUS = 603979998;

    public static final int TPOAM_MIB_ERR_MEG_ANOTHER_USE_ONDEMAND = 603979999;

    /**
     * This constant and the next five form six values in a row, 603980000 to 603980005.
     */
    public static final int TPOAM_MIB_ERR_CCM_SEND_ENABLE = 603980000;

    public static final int TPOAM_MIB_ERR_CCM_RCV_ENABLE = 603980001;

    public static final int TPOAM_MIB_ERR_CCM_SEND_DISABLE = 603980002;

    public static final int TPOAM_MIB_ERR_CCM_RCV_DISABLE = 603980003;

    public static final int TPOAM_MIB_ERR_CCM_SEND_SET_ENABLE = 603980004;

    public static final int TPOAM_MIB_ERR_CCM_RCV_SET_ENABLE = 603980005;

    public static final int TPOAM_MIB_ERR_LM_SINGLE_DOESNOT_SUPPORT = 603980006;

    public static final int TPOAM_MIB_ERR_LM_DOUBLE_DOESNOT_SUPPORT = 603980007;

    public static final int TPOAM_MIB_ERR_LM_DOUBLE_ALREADY_DISABLE = 603980008;

    public static final int TPOAM_MIB_ERR_LM_DOUBLE_ALREADY_ENABLE = 603980009;

    public static final int TPOAM_MIB_ERR_LM_SINGLE_ALREADY_ENABLE = 603980010;

    /** 期望禁止单端丢包测试，单端丢包测试已经为失能 */
    public static final int TPOAM_MIB_ERR_LM_SINGLE_RCV_ALREADY_DISABLE = 603980011;

    /** 期望使能单端丢包测试，单端丢包测试已经为使能 */
    public static final int TPOAM_MIB_ERR_LM_SINGLE_RCV_ALREADY_ENABLE = 603980012;

    /** 期望设置阀值一大于阀值二 */
    public static final int TPOAM_MIB_ERR_LM_THRESHOLD_ONE_LESS_TWO = 603980013;

    /** 期望使能单向时延测试，单向时延测试已经为使能 */
    public static final int TPOAM_MIB_ERR_DM_ONEWAY_ALREADY_ENABLE = 603980014;

    /** 非发送端无法下发单向时延测量命令 */
    public static final int TPOAM_MIB_ERR_DM_ONEWAY_EGRESS_CANNOT_SEND = 603980015;

    public static final int TPOAM_MIB_ERR_DM_TWOWAY_ALREADY_ENABLE = 603980016;

    public static final int TPOAM_MIB_ERR_DM_TWOWAY_SINGLE_CANNOT_SEND = 603980017;

    /** AIS不支持PW接口 */
    public static final int TPOAM_MIB_ERR_AIS_DOESNOT_SUPPORT_PW = 603980018;

    /** AIS不支持二层接口 */
    public static final int TPOAM_MIB_ERR_AIS_DOESNOT_SUPPORT_L2INTERFACE = 603980019;

    /** OAM绑定的接口信息不存在 */
    public static final int TPOAM_MIB_ERR_INTERFACE_DOESNOT_EXIST = 603980020;

    /** OAM绑定的接口AIS已经失能 */
    public static final int TPOAM_MIB_ERR_AIS_INTERFACE_HAS_DISABLED = 603980021;

    /** OAM绑定的接口AIS已经使能 */
    public static final int TPOAM_MIB_ERR_AIS_INTERFACE_HAS_ENABLE = 603980022;

    /** PW MEG不存在无法使能CSF */
    public static final int TPOAM_MIB_ERR_PW_MEG_NOT_EXIST_CSF_DISABLE = 603980023;

    /** TEST已经使能 */
    public static final int TPOAM_MIB_ERR_TEST_ALREADY_ENABLE = 603980024;

    /** 要删除ME IP地址错误 */
    public static final int TPOAM_MIB_ERR_DELETE_ME_IPADDRESS_WRONG = 603980025;

    /** LOCK已经去使能 */
    public static final int TPOAM_MIB_ERR_LOCK_DISABLE = 603980026;

    /** LOCK已经使能 */
    public static final int TPOAM_MIB_ERR_LOCK_ENABLE = 603980027;

    /** CSF已经去使能 */
    public static final int TPOAM_MIB_ERR_CSF_DISABLE = 603980028;

    /** CSF已经使能 */
    public static final int TPOAM_MIB_ERR_CSF_ENABLE = 603980029;

    /** Section ME索引错误 */
    public static final int TPOAM_MIB_ERR_SECTION_INDEX = 603980034;

    /** 设置ME的TTL,RemotePeerIP操作失败 */
    public static final int TPOAM_MIB_ERR_SET_TTL_REMOTEPEERIP = 603980035;

    /** 当前业务已经被某个业务绑定 */
    public static final int EML_OAM_ERROR_BIND_PWE3_ALREADY_EXIST = 603980036;

    /** TUNNEL被另外的业务绑定 */
    public static final int TPOAM_ERR_TUNNEL_BIND_ALREADY_EXIST = 603980037;

    /**
     * The value 603980039 differs from the commented TPOAM_MIB_ERR_AIS_INTERFACE_HAS_DISABLED
     * (603980021). Java names are case-sensitive, so references must match this name letter for
     * letter.
     */
    public static final int TPOAM_MIB_ERR_AIS_AlREADY_DISABLED = 603980039;

    /**
     * This and the next line are the only constants with the EML_ATM_OAM prefix, with values
     * 603980042 and 603980043.
     */
    public static final int EML_ATM_OAM_ERROR_ALREADY_EXIST = 603980042;

    public static final int EML_ATM_OAM_ERR_DB_OBJ_NOT_EXIST = 603980043;

    /**
     * At 603980046 this is distinct from EML_OAM_ERROR_LLID_NOT_CONFIGURE (603980108) further
     * down.
     */
    public static final int EML_OAM_ERROR_LLID_ALREADY_EXIST = 603980046;

    /** 指定MIP已存在自动创建列表，请先删除 */
    public static final int EML_OAM_ERROR_MIP_AUTO_CREATE_UNDELETED = 603980047;

    /** 当前绑定的ME实例被另外的oam绑定 */
    public static final int TPOAM_MIB_ERR_ME_SERVICE_BINDBY_OTHER_OAM = 603980055;

    /** 删除ME的时候出错，只能先删除出口，再删除入口 */
    public static final int TPOAM_MIB_ERR_DELETE_EGRESS_ME_FIRST = 603980056;

    /** 指定AISInterface已经存在 */
    public static final int EML_OAM_ERROR_AISINTERF_NAME_EXIST = 603980057;

    /**
     * Opens values from 603980061 to 603980084 that run on with no gap through the commented
     * constants, and then 603980086.
     */
    public static final int TPOAM_MIB_ERR_ME_NOT_ASSOCIATE = 603980061;

    public static final int TPOAM_MIB_ERR_ASSOCIATE_MEG_NOT_SUPPORT_LSP = 603980062;

    /** MEG不支持配置的ME的Service */
    public static final int TPOAM_MIB_ERR_MEG_NOT_SUPPORT_SERVICE = 603980063;

    /** 产品不支持或不存在配置的接口类型 */
    public static final int TPOAM_MIB_ERR_PRODUCT_NOT_SUPPORT_OUTIF_TYPE = 603980064;

    /** 产品不支持配置的ME的TunnelType */
    public static final int TPOAM_MIB_ERR_ME_NOT_SUPPORT_SERVICE_TYPE = 603980065;

    public static final int TPOAM_MIB_ERR_ASSOCIATE_LSP_NOT_SUPPORT_AIS = 603980066;

    /** CCM发包不能修改TTL */
    public static final int TPOAM_MIB_ERR_TTL_DIFF_WITH_CURRENT = 603980067;

    /** TEST不能使用出口方向的MEG */
    public static final int TPOAM_MIB_ERR_TEST_CANNOT_USED_ON_EGRESS_MEG = 603980068;

    public static final int TPOAM_MIB_ERR_LCK_CANNOT_USED_ON_EGRESS_MEG = 603980069;

    public static final int TPOAM_MIB_ERR_LB_CANNOT_USED_ON_ONEWAY_MEG = 603980070;

    /** CCM发包不能修改PeerIP */
    public static final int TPOAM_MIB_ERR_REMOTEIP_DIFF_WITH_CURRENT = 603980071;

    /** MEG个数已用完 */
    public static final int TPOAM_MIB_ERR_MEG_REACH_UPPER_LIMIT = 603980072;

    /** 入口ME不存在 */
    public static final int TPOAM_MIB_ERR_INGRESS_ME_NOT_EXIST = 603980073;

    /** 出口ME不存在 */
    public static final int TPOAM_MIB_ERR_EGRESS_ME_NOT_EXIST = 603980074;

    /** Spe的PWE负载的VLL不支持CSF,不允许创建 */
    public static final int TPOAM_MIB_ERR_SPE_VLLPW_ME_NOT_SUPPORT_CSF = 603980075;

    /** Section Group下的ME不支持单端丢包测量 */
    public static final int TPOAM_MIB_ERR_SECTION_ME_NOT_SUPPORT_SINGLE_LM = 603980076;

    /** 硬件软件资源不足,ME增加失败 */
    public static final int TPOAM_MIB_ERR_HARDWARE_RES_NOT_ENOUGH = 603980077;

    /** ME个数已用完 */
    public static final int TPOAM_MIB_ERR_ME_REACH_UPPER_LIMIT = 603980078;

    /** Section Group下的ME不支持双端丢包测量 */
    public static final int TPOAM_MIB_ERR_SECTION_ME_NOT_SUPPORT_DUAL_LM = 603980079;

    /** OAM实例绑定的Meg所属的service不存在 */
    public static final int TPOAM_MIB_ERR_SERVICE_OF_ME_NOT_EXIST = 603980080;

    /**
     * The value 603980081 sits inside the consecutive run 603980061 to 603980084, between two
     * commented constants.
     */
    public static final int TPOAM_MIB_ERR_PW_MEG_NOT_SUPPORT_AIS = 603980081;

    /** CCM发包间隔过小,ME不可以使能双端丢包 */
    public static final int TPOAM_MIB_ERR_CCM_INTERVAL_SMALL_TO_DUAL_LM = 603980082;

    /** 双端丢包已经使能,CCM发包间隔不可以过小 */
    public static final int TPOAM_MIB_ERR_DUAL_LM_ENABLED_CCM_INTERVAL_CANNOT_SMALL = 603980083;

    /** 该槽位所在的IO板不支持ME */
    public static final int TPOAM_MIB_ERR_IO_BOARD_NOT_SUPPORT_ME = 603980084;

    /** TPOAM单板还没有启动完毕，TPOAM的操作不被提供 */
    public static final int TPOAM_MIB_ERR_BOARD_NOT_READY = 603980086;

    /** 对端ip地址格式不合法 */
    public static final int TPOAM_MIB_ERR_PEER_IPADDRESS_INVALID = 603980100;

    /**
     * Holds 603980108. The values 603980111 and 603980112 come next in this group, but they appear
     * in reverse order, in separate places.
     */
    public static final int EML_OAM_ERROR_LLID_NOT_CONFIGURE = 603980108;

    /**
     * This name is close to EML_OAM_ERROR_MEASURE_VLANCONDELAY_PARA_WRONG (603980111), but it
     * holds 603980112, so the two are not interchangeable in comparisons.
     */
    public static final int EML_OAM_ERROR_MEASURE_VLANCONTINUEDELAY_PARA_WRONG = 603980112;

    /**
     * At 547399070 this continues the run that stopped at 547399069 near the top, and the lines
     * after it take 547399071 to 547399076.
     */
    public static final int EML_OAM_ERROR_MEPID_CONFLICT_WITH_LMEP_IN_VLAN = 547399070;

    public static final int EML_OAM_ERROR_GET_MIP_LEVEL_FORM_DEV = 547399071;

    public static final int EML_OAM_ERROR_MA_MAP_B_VLAN_FAIL = 547399072;

    public static final int EML_OAM_ERROR_MA_WITH_NO_LMEP = 547399073;

    public static final int EML_OAM_ERROR_MA_WITH_NO_RMEP = 547399074;

    /**
     * This value and the next (547399075, 547399076) sit directly below
     * EML_OAM_ERROR_DB_INSERT_LMEP (547399077), which is listed near the top.
     */
    public static final int EML_OAM_ERROR_DB_INSERT_MD = 547399075;

    public static final int EML_OAM_ERROR_DB_INSERT_MA = 547399076;

    /**
     * Opens values 547399493 to 547399498, the continuation of 547399491 and 547399492 above,
     * followed by 547399501, 547399502 and 547399506 to 547399508.
     */
    public static final int EML_OAM_ERROR_GET_MIP_FAIL = 547399493;

    public static final int EML_OAM_ERROR_MIP_NOT_EXIST = 547399494;

    public static final int EML_OAM_ERROR_GET_ERRPAC_RECV_STATIC_FAIL = 547399495;

    public static final int EML_OAM_ERROR_CLR_ERRPAC_RECV_STATIC_FAIL = 547399496;

    public static final int EML_OAM_ERROR_DEBUGING_CCM_PACKET = 547399497;

    public static final int EML_OAM_ERROR_DEBUG_CCM_PACKET_FAIL = 547399498;

    public static final int EML_OAM_ERROR_ENABLE_DEBUG_FAIL = 547399501;

    public static final int EML_OAM_ERROR_DISABLE_DEBUG_FAIL = 547399502;

    public static final int EML_OAM_ERROR_ENABLE_MAC_PING_FAIL = 547399506;

    public static final int EML_OAM_ERROR_DISABLE_MAC_PING_FAIL = 547399507;

    public static final int EML_OAM_ERROR_GET_MAC_PING_STATUS_FAIL = 547399508;

    public static final int EML_OAM_ERROR_DISABLE_RECV_CCM_PACKET_FAIL = 547399583;

    public static final int EML_OAM_ERROR_GET_RMEP_FAIL = 547399585;

    /**
     * This and the next line fill 603979974 and 603979975, between the commented 603979972 and
     * EML_OAM_ERROR_MEASURE_SINGLELOSSRECV_ALREADY_EXIST (603979976).
     */
    public static final int EML_OAM_ERROR_MEASURE_PACKET_ALREADY_EXIST = 603979974;

    public static final int EML_OAM_ERROR_MEASURE_PRIORITY_ALREADY_EXIST = 603979975;

    /**
     * This and the next three lines take 603980030 to 603980033, filling the gap between the
     * commented TPOAM_MIB_ERR_CSF_ENABLE (603980029) and TPOAM_MIB_ERR_SECTION_INDEX (603980034).
     */
    public static final int TPOAM_MIB_ERR_MEG_EXSIT = 603980030;

    public static final int TPOAM_MIB_ERR_SAMEUSER_LB = 603980031;

    public static final int TPOAM_MIB_ERR_TE_INDEX = 603980032;

    public static final int TPOAM_MIB_ERR_PW_INDEX = 603980033;

    /**
     * This is the only constant with the EML_TPOAM prefix, and its value 603980094 sits alone
     * between 603980086 and 603980100.
     */
    public static final int EML_TPOAM_ERROR_GET_MEASURE_RESULT_EMPTY = 603980094;

    /**
     * At 603980111 this lies one below EML_OAM_ERROR_MEASURE_VLANCONTINUEDELAY_PARA_WRONG
     * (603980112), despite the similar name.
     */
    public static final int EML_OAM_ERROR_MEASURE_VLANCONDELAY_PARA_WRONG = 603980111;

    /**
     * At 603980126 this follows EML_OAM_ERROR_GET_MD_INDEX_FAIL (603980125), listed further down.
     * It is distinct from EML_OAM_ERROR_GET_MA_MD_INDEX_FAIL (547399467).
     */
    public static final int EML_OAM_ERROR_GET_MA_INDEX_FAIL = 603980126;

    public static final int EML_OAM_ERROR_MD_NOT_IN_DEV = 603980127;

    public static final int EML_OAM_ERROR_MA_NOT_IN_DEV = 603980128;

    /** 端口处于环回状态下 */
    public static final int EML_OAM_ERROR_PORT_LOOPBACK = 547399359;

    /** 传入的端口号相等 */
    public static final int EML_OAM_ERROR_PORT_EQUAL = 547399360;

    /** SNMP错误 */
    public static final int EML_OAM_ERROR_SNMP_ERROR = 547399361;

    /** SNMP参数错误 */
    public static final int EML_OAM_ERROR_SNMP_BAD_VALUE = 547399362;

    /**
     * The value 547399597 falls between EML_OAM_ERROR_ENABLE_MIP_TRACE_FAIL (547399594) and
     * EML_OAM_ERROR_BOUND_NOT_EXIST (547399599), both listed far above.
     */
    public static final int EML_OAM_ERROR_RMEP_NOT_SPECIFY_MACADD = 547399597;

    public static final int EML_OAM_ERROR_MEASURE_NO_RESULT = 603979984;

    public static final int EML_OAM_ERROR_MUL_PING_PTN_MA_NOT_MAP_VLAN = 603979985;

    /**
     * At 603980129 this sits between EML_OAM_ERROR_MA_NOT_IN_DEV (603980128) and the commented
     * EML_OAM_ERROR_MEASURE_8090_TWODELAYPRI_NOT_EQUAL (603980130).
     */
    public static final int EML_OAM_ERROR_MEASURE_8090_DELAYPRI_NOT_EQUAL = 603980129;

    /** 必须配置peerIP和vcID */
    public static final int EML_OAM_ERROR_RECV_NEED_PEERIP_VCID = 603980124;

    /**
     * Starts a falling sequence: 603980122 here, then 603980121 (commented), 603980120, 603980119
     * and 603980118.
     */
    public static final int EML_OAM_ERROR_RECV_ITEM_ALREADY_EXIST_IN_LMEP = 603980122;

    /** 接口类型不支持inward */
    public static final int EML_OAM_ERROR_VPLS_INWARD_NOT_SUPPORT = 603980121;

    public static final int EML_OAM_ERROR_CON_1DM_RECV_ALREADY_EXIST = 603980120;

    public static final int EML_OAM_ERROR_ONDEMAND_1DM_RECV_ALREADY_EXIST = 603980119;

    public static final int EML_OAM_ERROR_MEATYPE_RECV_ALREADY_EXIST = 603980118;

    /** 8090类型的时延测试,业务流的优先级要和测试包的优先级一致 */
    public static final int EML_OAM_ERROR_MEASURE_8090_TWODELAYPRI_NOT_EQUAL = 603980130;

    /**
     * Opens values from 547399545 to 547399575 with gaps. Their place in numeric order is between
     * 547399544 and 547399583, far above.
     */
    public static final int EML_OAM_ERROR_TRACE_DST_FAIL = 547399545;

    public static final int EML_OAM_ERROR_UNRECOGNIZED_CMD = 547399547;

    public static final int EML_OAM_ERROR_MAC_ADDR_NOT_EXIST = 547399548;

    public static final int EML_OAM_ERROR_SI_NOT_UP = 547399552;

    public static final int EML_OAM_ERROR_TEST_MSG_SENDING = 547399554;

    public static final int EML_OAM_ERROR_TOO_MANY_PARAS = 547399556;

    public static final int EML_OAM_ERROR_MA_NAME_TOO_LONG = 547399561;

    public static final int EML_OAM_ERROR_DETECT_EFM_STATUS_FAIL = 547399569;

    public static final int EML_OAM_ERROR_RES_NOT_EXIST = 547399572;

    public static final int EML_OAM_ERROR_MD_NAME_CONTAIN_INVALID_CHAR = 547399573;

    public static final int EML_OAM_ERROR_MA_MD_NAME_TOO_LONG = 547399575;

    /**
     * At 603980125 this sits one below EML_OAM_ERROR_GET_MA_INDEX_FAIL (603980126), which is
     * listed further up.
     */
    public static final int EML_OAM_ERROR_GET_MD_INDEX_FAIL = 603980125;

    /**
     * This and the next three lines take the consecutive values 603980132 to 603980135.
     */
    public static final int EML_OAM_ERROR_LB_ALREADY_START = 603980132;

    public static final int EML_OAM_ERROR_EFM_NOT_DETECT = 603980133;

    public static final int EML_OAM_ERROR_LB_NOT_START = 603980134;

    public static final int EML_OAM_ERROR_REMOTE_LB_NOT_STOP = 603980135;

    /** 使能发送CCM时发生错误，该MEP已使能发送CCM */
    public static final int EML_OAM_ERROR_MEP_ALREADY_ENABLE_SEND_CCM = 603980168;

    /** 使能接收CCM时发生错误，该RMEP已使能接收CCM */
    public static final int EML_OAM_ERROR_RMEP_ALREADY_ENABLE_RECEIVE_CCM = 603980169;

    /**
     * This value and the next (603980173, 603980174) come before the commented 603980176 and
     * 603980180.
     */
    public static final int TPOAM_MIB_ERR_SWITCH_VALUE_BEYOUND_MAX = 603980173;

    public static final int TPOAM_MIB_ERR_SWITCH_COUNT_LESS_PERIOD = 603980174;

    /** 时延丢包优先级和阀值不一致 */
    public static final int EML_OAM_ERROR_THRESHOLD_PRIORITY_CONFLICT = 603980176;

    /** 丢包和时延使用相同的发送间隔和测量次数 */
    public static final int TPOAM_MIB_ERR_SWITCH_MUST_COUNT_PERIOD_TOGETHER = 603980180;

    /**
     * Holds 603980218, distinct from TPOAM_ERR_TUNNEL_BIND_ALREADY_EXIST (603980037) and
     * EML_OAM_ERROR_BIND_PWE3_ALREADY_EXIST (603980036).
     */
    public static final int TPOAM_ERR_VPLS_BIND_ALREADY_EXIST = 603980218;

    /**
     * This is the only constant with the bare OAM_ERROR prefix, with value 603980244.
     */
    public static final int OAM_ERROR_TESTCASE_INFO_ERROR = 603980244;

    /**
     * These three TLV constants take 603980263 to 603980265, distinct from their counterparts
     * without TLV (547399058, 603980168, 603980169).
     */
    public static final int EML_OAM_ERROR_LMEP_OR_RMEP_EXIST_TLV = 603980263;

    public static final int EML_OAM_ERROR_MEP_ALREADY_ENABLE_SEND_CCM_TLV = 603980264;

    public static final int EML_OAM_ERROR_RMEP_ALREADY_ENABLE_RECEIVE_CCM_TLV = 603980265;

    /** 源端设备不支持启动自动检测 */
    public static final int EML_OAM_ERROR_SOURCE_DEV_NOT_SUPPORT_START_AUTOTEST = 603980277;

    /** 环回测试达到最大规格 */
    public static final int EML_OAM_ERROR_LB_OVERFLOW = 603980306;

    /** 该TPOAM的MEG所处的封装模式下不支持G标签 */
    public static final int TPOAM_MIB_ERR_PW_MODE_NOT_SUPPORT_GAL = 603980296;

    /**
     * Holds 603980372. The values listed after it rise to 603980378, 603980392, 603980396 and
     * 603980407.
     */
    public static final int EML_OAM_ERROR_TESTID_EXIST = 603980372;

    public static final int EML_OAM_ERROR_DYNAMIC_PWE3_NOT_SUPPORT_TPOAM = 603980378;

    public static final int EML_OAM_ERROR_DYNAMIC_TUNNEL_NOT_SUPPORT_TPOAM = 603980392;

    /**
     * This is one of three constants with the TPOAM_ERR prefix and no MIB, the others being the
     * tunnel and VPLS bind constants above.
     */
    public static final int TPOAM_ERR_NOT_SUPPORT_VSI = 603980396;

    /**
     * At 603980407 this is the largest value in the interface.
     */
    public static final int EML_OAM_ERROR_DEFAULT_OAM_IS_NOT_Y1731 = 603980407;

}
