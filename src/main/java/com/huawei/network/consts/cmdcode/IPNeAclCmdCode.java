/*
 * Holds the int command codes for ACL work as constants in an interface, so each field is
 * implicitly public, static and final and is a compile-time constant. Most codes are the base
 * 0xbd01 plus a fixed offset from 0x1 to 0x32. The rest are written as absolute values in the
 * 0x0081xxxx range and do not move if the base changes. Compile-time constants are copied into
 * each class that reads them, so changing any value means recompiling every user.
 */
package com.huawei.network.consts.cmdcode;

public interface IPNeAclCmdCode {
    /**
     * No command in this interface equals the base itself; derived codes start at offset 0x1, so
     * REFRESH is 0xbd01 + 0x1 = 0xbd02.
     */
    public static final int EML_ACL_CMD_CODE_BASE = 0x0000bd01;
    // ACL操作CMDCODE定义
    public static final int RT_CMD_ACL_SYNC_RESULT_MSG = 0x0081005e;
    /**
     * These are fixed codes, not derived from the base: the four rule-set codes run consecutively
     * from 0x00810007 to 0x0081000a, and the sync-result code above them is 0x0081005e.
     */
    public static final int EML_ACL_CMD_SET_RULE_BASIC = 0x00810007;
    public static final int EML_ACL_CMD_SET_RULE_ADV   = 0x00810008;
    public static final int EML_ACL_CMD_SET_RULE_IF    = 0x00810009;
    public static final int EML_ACL_CMD_SET_RULE_ETHFRAME = 0x0081000a;
    /**
     * Each derived command keeps its own explicit offset, so a new command should take the next
     * unused offset (0x33 after the last one here) rather than renumber existing ones, whose
     * values callers already hold.
     */
    public static final int EML_ACL_CMD_REFRESH        = EML_ACL_CMD_CODE_BASE + 0x1;
    public static final int EML_ACL_CMD_QUERY          = EML_ACL_CMD_CODE_BASE + 0x2;
    public static final int EML_ACL_CMD_SEARCH_TIMERANGE = EML_ACL_CMD_CODE_BASE + 0x3;
    public static final int EML_ACL_CMD_ADD_TIMERANGE  = EML_ACL_CMD_CODE_BASE + 0x4;
    public static final int EML_ACL_CMD_DEL_TIMERANGE  = EML_ACL_CMD_CODE_BASE + 0x5;
    public static final int EML_ACL_CMD_SET_TIMERANGE  = EML_ACL_CMD_CODE_BASE + 0x6;
    /**
     * Rule kinds use three consecutive offsets in search, add, delete order: basic 0x7–0x9,
     * advanced 0xa–0xc, interface 0xd–0xf, and later the same pattern for UCL, SIMPLE, LINK,
     * ETHFRAME and L2.
     */
    public static final int EML_ACL_CMD_SEARCH_RULE_BASIC = EML_ACL_CMD_CODE_BASE + 0x7;
    public static final int EML_ACL_CMD_ADD_RULE_BASIC = EML_ACL_CMD_CODE_BASE + 0x8;
    public static final int EML_ACL_CMD_DEL_RULE_BASIC = EML_ACL_CMD_CODE_BASE + 0x9;
    public static final int EML_ACL_CMD_SEARCH_RULE_ADV = EML_ACL_CMD_CODE_BASE + 0xa;
    public static final int EML_ACL_CMD_ADD_RULE_ADV   = EML_ACL_CMD_CODE_BASE + 0xb;
    public static final int EML_ACL_CMD_DEL_RULE_ADV   = EML_ACL_CMD_CODE_BASE + 0xc;
    public static final int EML_ACL_CMD_SEARCH_RULE_IF = EML_ACL_CMD_CODE_BASE + 0xd;
    public static final int EML_ACL_CMD_ADD_RULE_IF    = EML_ACL_CMD_CODE_BASE + 0xe;
    public static final int EML_ACL_CMD_DEL_RULE_IF    = EML_ACL_CMD_CODE_BASE + 0xf;
    public static final int EML_ACL_CMD_SEARCH_GROUP   = EML_ACL_CMD_CODE_BASE + 0x10;
    public static final int EML_ACL_CMD_ADD_GROUP      = EML_ACL_CMD_CODE_BASE + 0x11;
    public static final int EML_ACL_CMD_SET_GROUP      = EML_ACL_CMD_CODE_BASE + 0x12;
    public static final int EML_ACL_CMD_DEL_GROUP      = EML_ACL_CMD_CODE_BASE + 0x13;
    public static final int EML_ACL_CMD_CLEAR_GROUP    = EML_ACL_CMD_CODE_BASE + 0x14;
    public static final int EML_ACL_CMD_BATCH_SET_GROUP = EML_ACL_CMD_CODE_BASE + 0x15;

    public static final int EML_ACL_CMD_SEARCH_VPN_INSTANCE = EML_ACL_CMD_CODE_BASE + 0x16;
    public static final int EML_ACL_CMD_SEARCH_INTERFACE = EML_ACL_CMD_CODE_BASE + 0x17;
    public static final int EML_ACL_CMD_SEND_BC_MESSAGE = EML_ACL_CMD_CODE_BASE + 0x18;

    public static final int EML_ACL_CMD_SEND_INFO_OF_REFRESH = EML_ACL_CMD_CODE_BASE + 0x19;

    //UCL控制列表
    public static final int EML_ACL_CMD_SEARCH_RULE_UCL = EML_ACL_CMD_CODE_BASE + 0x1a;
    public static final int EML_ACL_CMD_ADD_RULE_UCL = EML_ACL_CMD_CODE_BASE + 0x1b;
    public static final int EML_ACL_CMD_DEL_RULE_UCL = EML_ACL_CMD_CODE_BASE + 0x1c;

    //SIMPLE控制列表
    public static final int EML_ACL_CMD_SEARCH_RULE_SIMPLE = EML_ACL_CMD_CODE_BASE + 0x1d;
    public static final int EML_ACL_CMD_ADD_RULE_SIMPLE = EML_ACL_CMD_CODE_BASE + 0x1e;
    public static final int EML_ACL_CMD_DEL_RULE_SIMPLE = EML_ACL_CMD_CODE_BASE + 0x1f;

    //LINK控制列表
    public static final int EML_ACL_CMD_SEARCH_RULE_LINK = EML_ACL_CMD_CODE_BASE + 0x20;
    public static final int EML_ACL_CMD_ADD_RULE_LINK = EML_ACL_CMD_CODE_BASE + 0x21;
    public static final int EML_ACL_CMD_DEL_RULE_LINK = EML_ACL_CMD_CODE_BASE + 0x22;

    public static final int EML_ACL_CMD_SET_ACLGLOBAL = EML_ACL_CMD_CODE_BASE + 0x23;

    public static final int EML_ACL_CMD_SEARCH_ACTIVE_RULE = EML_ACL_CMD_CODE_BASE + 0x24;

    public static final int EML_ACL_CMD_ACTIVE_RULE = EML_ACL_CMD_CODE_BASE + 0x25;

    public static final int EML_ACL_CMD_DEACTIVE_RULE = EML_ACL_CMD_CODE_BASE + 0x26;

    public static final int EML_ACL_CMD_SEARCH_USER_GROUP = EML_ACL_CMD_CODE_BASE + 0x27;

    public static final int EML_ACL_CMD_QUERY_DEVICE_VERSION = EML_ACL_CMD_CODE_BASE + 0x28;

    public static final int EML_ACL_CMD_DEL_DATASOURCE = EML_ACL_CMD_CODE_BASE + 0x29; //EML数据源相关 

    /**
     * The search, add and delete codes for this rule kind derive from the base (0xbd2b through
     * 0xbd2d), while the set code for the same kind near the top is the fixed value 0x0081000a.
     */
    public static final int EML_ACL_CMD_SEARCH_RULE_ETHFRAME = EML_ACL_CMD_CODE_BASE + 0x2a;

    public static final int EML_ACL_CMD_ADD_RULE_ETHFRAME= EML_ACL_CMD_CODE_BASE + 0x2b;

    public static final int EML_ACL_CMD_DEL_RULE_ETHFRAME= EML_ACL_CMD_CODE_BASE + 0x2c;
    
    //二层ACL
    public static final int EML_ACL_CMD_SEARCH_RULE_L2 = EML_ACL_CMD_CODE_BASE + 0x2d;
    
    public static final int EML_ACL_CMD_ADD_RULE_L2= EML_ACL_CMD_CODE_BASE + 0x2e;
    
    public static final int EML_ACL_CMD_DEL_RULE_L2= EML_ACL_CMD_CODE_BASE + 0x2f;
    
    public static final int EML_ACL_CMD_SEARCH_MAC_GROUP= EML_ACL_CMD_CODE_BASE + 0x30;
    
    public static final int EML_ACL_CMD_GET_ACL_GROUP_NUM= EML_ACL_CMD_CODE_BASE + 0x31;
    
    /**
     * Offset 0x32 gives 0xbd01 + 0x32 = 0xbd33, the highest derived code in this interface.
     */
    public static final int EML_ACL_CMD_NETACL_QUERY = EML_ACL_CMD_CODE_BASE + 0x32;
    
    public static final int EML_ACL_CMD_RULE_COUNT = 0x0081011f;
    public static final int EML_ACL_CMD_ADD_GROUP_FASN = 0x00810375;
    public static final int EML_ACL_CMD_DEL_GROUP_FASN = 0x00810362;
    
    /**
     * The five add codes here are consecutive, 0x0081038c to 0x00810390, while the group add and
     * delete codes just above are 0x00810375 and 0x00810362, not adjacent to each other.
     */
    public static final int EML_ACL_CMD_ADD_TIMERANGE_FASN  = 0x0081038c;
    public static final int EML_ACL_CMD_ADD_RULE_BASIC_FASN = 0x0081038d;
    public static final int EML_ACL_CMD_ADD_RULE_IF_FASN    = 0x0081038e;
    public static final int EML_ACL_CMD_ADD_RULE_ADV_FASN    = 0x0081038f;
    public static final int EML_ACL_CMD_ADD_RULE_UCL_FASN    = 0x00810390;
}
