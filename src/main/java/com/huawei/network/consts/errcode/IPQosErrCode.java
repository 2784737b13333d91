/*
 * Binds names of QoS configuration outcomes to int codes and does nothing else: there are no
 * methods, no state and no required order of calls, so callers only compare an int they hold
 * against these names. The values fall into decimal families: 547400364 to 547406553, 555797600 to
 * 555797661, 555801076 to 555801078, 555803397 to 555803403, and 570425353 to 570425741.
 * Declaration order does not always follow numeric order, and most families have holes, so the
 * only way to know whether a value is already taken is to search the whole file. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it, and a changed
 * value reaches those classes only when they are recompiled.
 */
package com.huawei.network.consts.errcode;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * change nothing; a class that implements this interface can use each name unqualified, while
 * other code writes IPQosErrCode followed by the name.
 */
public interface IPQosErrCode
{
    /**
     * Lowest value in the file. The next declared code, 547400394, is 30 higher, and no code here
     * uses any value from 547400365 through 547400393.
     */
    public static final int     EML_QOS_ERROR_DB_NO_RECORD                     = 547400364;


    
    /**
     * Block starts in this first stretch sit 30 apart: policy codes at 547400394, classifier codes
     * at 424, behavior codes at 454 and DSDOMAIN codes at 484. The policy block fills only 394 to
     * 396, so 397 to 423 carry no name in this file.
     */
    public static final int     EML_QOS_ERROR_POLICY_NOT_EXIST                 = 547400394;
    /**
     * In this block NOT_EXIST takes the first value and ALREADY_EXIST the second (394 then 395);
     * the DSDOMAIN block below reverses that order, so a code cannot be derived by adding a fixed
     * offset to a block start.
     */
    public static final int     EML_QOS_ERROR_POLICY_ALREADY_EXIST             = 547400395;
    public static final int     EML_QOS_ERROR_POLICY_ALREADY_BE_USED           = 547400396;

    /**
     * Seven consecutive classifier values, 547400424 through 547400430; the last of them closes
     * the block and 431 to 453 carry no name before the behavior codes.
     */
    public static final int     EML_QOS_ERROR_CLASSIFER_NOT_EXIST              = 547400424;
    public static final int     EML_QOS_ERROR_CLASSIFER_ALREADY_EXIST          = 547400425;
    public static final int     EML_QOS_ERROR_CLASSIFER_BIND                   = 547400426;
    /**
     * MATCH_MAX for classifiers is 547400427; other MATCH_MAX names, such as 547400775, 547400888
     * and 547401081, are separate values, so each limit must be tested by its own name.
     */
    public static final int     EML_QOS_ERROR_CLASSIFER_MATCH_MAX              = 547400427;
    public static final int     EML_QOS_ERROR_CLASSIFER_INVALID                = 547400428;
    public static final int     EML_QOS_ERROR_CLASSIFER_PARA_ACL_RANGE_ERROR   = 547400429;
    public static final int     EML_QOS_ERROR_L2_LAYER_ONLY_CONF_ACL           = 547400430; 
    
    /**
     * Behavior codes take 547400454 to 547400458: the usual used, exist and not-exist trio plus
     * two repeat codes for redirect next hops at 457 and 458.
     */
    public static final int     EML_QOS_ERROR_BEHAVIOR_NOT_EXIST               = 547400454;
    public static final int     EML_QOS_ERROR_BEHAVIOR_ALREADY_EXIST           = 547400455;
    public static final int     EML_QOS_ERROR_BEHAVIOR_ALREADY_BE_USED         = 547400456;
    /**
     * The IP repeat case (457) and the interface repeat case (458) are one apart and distinct, so
     * the two outcomes can be told apart by value alone.
     */
    public static final int     EML_QOS_ERROR_BEHAVIOR_REDIRECT_MULTINHP_IP_REPEAT = 547400457;
    public static final int     EML_QOS_ERROR_BEHAVIOR_REDIRECT_MULTINHP_INTERFACE_REPEAT = 547400458;

    /**
     * ALREADY_EXIST comes first here at 547400484 and NOT_EXIST second at 485, the reverse of the
     * policy and behavior blocks above.
     */
    public static final int     EML_QOS_ERROR_DSDOMAIN_ALREADY_EXIST           = 547400484;
    public static final int     EML_QOS_ERROR_DSDOMAIN_NOT_EXIST               = 547400485;
    public static final int     EML_QOS_ERROR_DSDOMAIN_ALREADY_BE_USED         = 547400486;
    /**
     * CAN_NOT_BE_DELETED (487) and CAN_NOT_BE_MODIFIED (488) are adjacent; the FLOWQUEUE names
     * further down have the same pair at 547400718 and 547400719, each with its own value.
     */
    public static final int     EML_QOS_ERROR_DSDOMAIN_CAN_NOT_BE_DELETED      = 547400487;
    public static final int     EML_QOS_ERROR_DSDOMAIN_CAN_NOT_BE_MODIFIED     = 547400488;

    /**
     * Simple-classifier codes start at 547400489, directly after 488 instead of at the next
     * 30-step boundary, and run through 514 apart from the two DSDOMAIN codes at 507 and 508.
     */
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_COLOR_NULL               = 547400489;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_COLOR_ERROR              = 547400490;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DIRICTION_NULL           = 547400491;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DIRICTION_ERROR          = 547400492;
    /**
     * The unprefixed, 8021P, DSCP and MPLS groups each take four values in the same order,
     * COLOR_NULL, COLOR_ERROR, DIRICTION_NULL, DIRICTION_ERROR; for example DSCP takes 497, 498,
     * 499 and 500.
     */
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_8021P_COLOR_NULL         = 547400493;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_8021P_COLOR_ERROR        = 547400494;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_8021P_DIRICTION_NULL     = 547400495;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_8021P_DIRICTION_ERROR    = 547400496;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DSCP_COLOR_NULL          = 547400497;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DSCP_COLOR_ERROR         = 547400498;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DSCP_DIRICTION_NULL      = 547400499;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DSCP_DIRICTION_ERROR     = 547400500;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_MPLS_COLOR_NULL          = 547400501;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_MPLS_COLOR_ERROR         = 547400502;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_MPLS_DIRICTION_NULL      = 547400503;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_MPLS_DIRICTION_ERROR     = 547400504;
    /**
     * The IPPRIORITY group has only the two direction codes, 505 and 506, with no color pair, so
     * the four-value pattern just above stops here.
     */
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_IPPRIORITY_DIRICTION_NULL = 547400505;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_IPPRIORITY_DIRICTION_ERROR = 547400506;
    /**
     * These two DSDOMAIN codes, 547400507 and 508, sit between simple-classifier values 506 and
     * 509, so DSDOMAIN codes are split across 484 to 488 and 507 to 508.
     */
    public static final int     EML_QOS_ERROR_DSDOMAIN_ALREADY_FULL_CONFIGURATION               = 547400507;
    /**
     * CONFLICT_SYSTEMNAME exists for DSDOMAIN here at 508 and for FLOWQUEUE at 547400717; the two
     * are different values.
     */
    public static final int     EML_QOS_ERROR_DSDOMAIN_CONFLICT_SYSTEMNAME      = 547400508;
    
    /**
     * Simple-classifier numbering resumes at 509 and runs to 514: one VALUE or EXP code each for
     * 8021P, DSCP and MPLS, then three IP codes.
     */
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_8021P_VALUE_NULL         = 547400509;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DSCP_VALUE_NULL          = 547400510;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_MPLS_EXP_NULL            = 547400511;
    /**
     * IP_DIRICTION_NULL at 512 is a different value from IPPRIORITY_DIRICTION_NULL at 505 and from
     * HQOSIP_DIRICTION_NULL at 524.
     */
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_IP_DIRICTION_NULL        = 547400512;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_IP_COLOR_NULL            = 547400513;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_IP_PERCEDENCE_NULL       = 547400514;

    //====================HQOS====================

    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOS8021P_DIRICTION_NULL = 547400515;
    /**
     * The HQOS run starts at 547400515, straight after 514, and ends at 526; each group takes
     * three consecutive values in direction, color, precedence order, so 8021P is 515 to 517, DSCP
     * 518 to 520, MPLS 521 to 523 and IP 524 to 526, an order unlike the color-first pattern of
     * 489 to 504.
     */
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOS8021P_COLOR_NULL = 547400516;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_HQOS8021P_PRECEDENCE_NULL = 547400517;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSDSCP_DIRICTION_NULL = 547400518;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSDSCP_COLOR_NULL = 547400519;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSDSCP_PRECEDENCE_NULL = 547400520;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSMPLS_DIRICTION_NULL = 547400521;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSMPLS_COLOR_NULL = 547400522;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSMPLS_PRECEDENCE_NULL = 547400523;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSIP_DIRICTION_NULL = 547400524;
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSIP_COLOR_NULL = 547400525;
    /**
     * After 526 no code is named until 547400564, leaving 37 unnamed values, the widest gap
     * between neighbouring codes below 547400744.
     */
    public static final int EML_QOS_ERROR_SIMPLECLASSIFIER_HQOSIP_PERCEDENCE_NULL = 547400526;



    /***********************ISCNM mirror begin ***************/
    
    public static final int     EML_QOS_ERROR_OBSPORT_NOT_EXIST                = 547400564;
    /**
     * Port-mirror and observe-port codes fill 547400564 to 547400571 with no hole; being used by a
     * port mirror (565) and by a flow behavior (566) are separate outcomes with separate values.
     */
    public static final int     EML_QOS_ERROR_OBSPORT_ALREADY_BE_USED_BY_PORTMIRR  = 547400565;
    public static final int     EML_QOS_ERROR_OBSPORT_ALREADY_BE_USED_BY_FLOWBEHAVIOR = 547400566;
    public static final int     EML_QOS_ERROR_OBSPORT_ALREADY_EXIST                = 547400567;
    /**
     * PORTMIRROR codes here run 568 to 570 in NOT_EXIST, ALREADY_BE_USED, ALREADY_EXIST order,
     * while the OBSPORT codes above put ALREADY_EXIST last at 567, after their two used cases.
     */
    public static final int     EML_QOS_ERROR_PORTMIRROR_NOT_EXIST             = 547400568;
    public static final int     EML_QOS_ERROR_PORTMIRROR_ALREADY_BE_USED       = 547400569;
    public static final int     EML_QOS_ERROR_PORTMIRROR_ALREADY_EXIST         = 547400570;
    /**
     * Names containing MIRR, MIRROR or OBS also appear well outside the begin and end markers, for
     * example 547400817 to 547400831, 547401292 to 547401293 and 555797600 onward, so the markers
     * do not bound every mirror-related code.
     */
    public static final int     EML_QOS_ERROR_OBSPORT_ALREADY_FULL_CONFIGURATION             = 547400571;
    
    /***********************ISCNM mirror end ***************/


    
    public static final int     EML_QOS_ERROR_IFQUEUE_ALREADY_EXIST        = 547400594;
    /**
     * Interface codes run from 547400594 to 547400603 without a hole; the next block restarts at
     * 624 rather than 604, keeping block starts on the 30-step grid used from 394 onward.
     */
    public static final int     EML_QOS_ERROR_IFQUEUE_NOT_EXIST            = 547400595;
    public static final int     EML_QOS_ERROR_IFCAR_NOT_EXIST              = 547400596;
    public static final int     EML_QOS_ERROR_IFCAR_ALREADY_EXIST          = 547400597;
    /**
     * IFDEPLOYPOLICY puts NOT_EXIST at 598 and ALREADY_EXIST at 599, while IFQUEUE above lists
     * ALREADY_EXIST first at 594 and IFCAR puts NOT_EXIST first at 596.
     */
    public static final int     EML_QOS_ERROR_IFDEPLOYPOLICY_NOT_EXIST     = 547400598;
    public static final int     EML_QOS_ERROR_IFDEPLOYPOLICY_ALREADY_EXIST     = 547400599;
    /**
     * The bandwidth, other and shaping codes at 600 to 602 each have a single NOT_EXIST value.
     */
    public static final int     EML_QOS_ERROR_IFBANDWIDTH_NOT_EXIST        = 547400600;
    public static final int     EML_QOS_ERROR_IFOTHER_NOT_EXIST            = 547400601;
    public static final int     EML_QOS_ERROR_IFSHAPING_NOT_EXIST          = 547400602;
    public static final int     EML_QOS_ERROR_IF_IS_OBSPORT                = 547400603;
    /**
     * Group-queue codes follow with no blank line but start at 547400624, 21 above 603;
     * ALREADY_BE_USED takes the first value here, then ALREADY_EXIST, then NOT_EXIST.
     */
    public static final int     EML_QOS_ERROR_GROUPQUEUE_ALREADY_BE_USED       = 547400624;
    public static final int     EML_QOS_ERROR_GROUPQUEUE_ALREADY_EXIST         = 547400625;
    public static final int     EML_QOS_ERROR_GROUPQUEUE_NOT_EXIST             = 547400626;
    /**
     * TUNNEL_INFO_IS_NOT_INTACT at 627 closes this block; later group-queue names appear at
     * 547400896 to 547400899 and beyond.
     */
    public static final int     EML_QOS_ERROR_GROUPQUEUE_TUNNEL_INFO_IS_NOT_INTACT = 547400627;

    /**
     * Flow-map codes use 547400654 to 547400656 in the same ALREADY_BE_USED, ALREADY_EXIST,
     * NOT_EXIST order as the group-queue block.
     */
    public static final int     EML_QOS_ERROR_FLOWMAP_ALREADY_BE_USED          = 547400654;
    public static final int     EML_QOS_ERROR_FLOWMAP_ALREADY_EXIST            = 547400655;
    /**
     * FLOWMAP_NOT_EXIST (656) differs from FLOWMAPPING_DOES_NOT_EXIST at 547401023 and from
     * FLOW_MAPPING_NOT_BE_CREATED at 547401038; a check against one name does not match the
     * others.
     */
    public static final int     EML_QOS_ERROR_FLOWMAP_NOT_EXIST                = 547400656;

    /**
     * This block runs from 547400684 to 691 with no hole, mixing user-classifier, interface-name
     * and CIR/PIR reservation codes in one numbered range.
     */
    public static final int     EML_QOS_ERROR_USERCLASSIFIER_NOT_EXIST         = 547400684;
    public static final int     EML_QOS_ERROR_USERCLASSIFIER_ALREADY_EXIST     = 547400685;
    public static final int     EML_QOS_ERROR_USERCLASSIFIER_TYPE_ALREADY_NOT_EXIST = 547400686;
    public static final int     EML_QOS_ERROR_INTERFACE_NAME_ALREADY_EXIST = 547400687;
    public static final int     EML_QOS_ERROR_INTERFACE_NAME_ALREADY_NOT_EXIST = 547400688;
    /**
     * The CIR and PIR reservation checks take adjacent values 689 and 690, so each limit reports
     * its own code.
     */
    public static final int     EML_QOS_ERROR_CIR_GREATER_THAN_RESERVED    = 547400689;
    public static final int     EML_QOS_ERROR_PIR_GREATER_THAN_RESERVED    = 547400690;
    /**
     * IF_ALREADY_BE_DELETED at 691 is the last value before the flow-queue block at 714.
     */
    public static final int     EML_QOS_ERROR_IF_ALREADY_BE_DELETED        = 547400691;
    
    /**
     * Flow-queue codes take 547400714 to 547400719 without a hole; WRED codes follow at 744 with
     * no blank line, still on the 30-step grid.
     */
    public static final int     EML_QOS_ERROR_FLOWQUEUE_NOT_EXIST                               = 547400714;
    public static final int     EML_QOS_ERROR_FLOWQUEUE_ALREADY_EXIST                         = 547400715;
    public static final int     EML_QOS_ERROR_FLOWQUEUE_ALREADY_BE_USED                    = 547400716;
    public static final int     EML_QOS_ERROR_FLOWQUEUE_CONFLICT_SYSTEMNAME               = 547400717;
    public static final int     EML_QOS_ERROR_FLOWQUEUE_CAN_NOT_BE_DELETED                  = 547400718;
    public static final int     EML_QOS_ERROR_FLOWQUEUE_CAN_NOT_BE_MODIFIED                 = 547400719;
    /**
     * WRED codes run 744 to 748; the two FULL_CONFIGURATION codes for flow WRED (747) and port
     * WRED (748) are adjacent but distinct.
     */
    public static final int     EML_QOS_ERROR_WRED_NOT_EXIST                               = 547400744;
    public static final int     EML_QOS_ERROR_WRED_ALREADY_EXIST                           = 547400745;
    /**
     * WRED_ALREADY_BE_USED (746) is separate from WRED_BE_DEL at 547400933 and from
     * PORT_WRED_HAS_BEEN_USED at 547400986.
     */
    public static final int     EML_QOS_ERROR_WRED_ALREADY_BE_USED                         = 547400746;
    public static final int     EML_QOS_ERROR_FLOWWRED_ALREADY_FULL_CONFIGURATION                 = 547400747;
    public static final int     EML_QOS_ERROR_PORTWRED_ALREADY_FULL_CONFIGURATION                 = 547400748;

    //MAC GROUP
    public static final int     EML_QOS_ERROR_MACGROUP_NOT_EXIST               = 547400754;
    /**
     * After WRED the 30-step grid stops: MAC group codes begin at 547400754, ten after 744, and
     * the following blocks start at 760, 765, 770 and 775.
     */
    public static final int     EML_QOS_ERROR_MAC_GROUP_ADDRESS_ALREADY_EXIST  = 547400755;
    public static final int     EML_QOS_ERROR_MAC_GROUP_ALREADY_USED_BY_CLASSIFIER = 547400756;
    /**
     * MACGROUP_NOT_EXIST (754) and MAC_GROUP_NOT_EXIST at 547400987 differ in the name only by one
     * underscore and are different values.
     */
    public static final int     EML_QOS_ERROR_MAC_GROUP_MAC_ALREADY_EXIST       = 547400757;

    /**
     * SOFT_CAR takes 760 and 761, so 758 and 759 carry no name in this file;
     * SOFTCAR_HAS_BEEN_USERD_ON_INTERFACE at 547400978 is a separate code.
     */
    public static final int     EML_QOS_ERROR_SOFT_CAR_NOT_EXIST = 547400760;
    public static final int     EML_QOS_ERROR_SOFT_CAR_ALREADY_EXIST = 547400761;

    /**
     * LOCALPRIORITY uses 765 and 766 in NOT_EXIST, ALREADY_EXIST order, the same order as the
     * SOFT_CAR and QUEUEWRED pairs beside it.
     */
    public static final int     EML_QOS_ERROR_LOCALPRIORITY_NOT_EXIST              = 547400765;
    public static final int     EML_QOS_ERROR_LOCALPRIORITY_ALREADY_EXIST          = 547400766;

    /**
     * QUEUEWRED 770 and 771 are separate values from the WRED block at 744 to 748.
     */
    public static final int     EML_QOS_ERROR_QUEUEWRED_NOT_EXIST              = 547400770;
    public static final int     EML_QOS_ERROR_QUEUEWRED_ALREADY_EXIST              = 547400771;

    /**
     * Five consecutive values, 775 to 779; the drop-level codes that follow start at 790, leaving
     * 780 to 789 unnamed.
     */
    public static final int     EML_QOS_ERROR_CONFIGUATION_MATCH_MAX           = 547400775; 
    /**
     * CMD_PARAMETER (776) is one of several parameter codes; PARAMETER at 547400854,
     * PARAMETER_ERROR at 547401178 and INVALID_VALUE at 547401210 each have their own value.
     */
    public static final int     EML_QOS_ERROR_CMD_PARAMETER                    = 547400776;
    public static final int     EML_QOS_ERROR_REDUNDANCE_CMD_PARAMETER         = 547400777;
    public static final int     EML_QOS_ERROR_NOT_IDENTIFY_CMD                 = 547400778;
    public static final int     EML_QOS_ERROR_INCOMPLETE_CMD                   = 547400779;
    /**
     * Drop-level codes take 790 and 791; related ordering checks elsewhere, such as
     * MIN_GREATER_THAN_MAX at 547401104 and WRED_HIGHLIMIT_HIGHER_THAN_LOWLIMIT at 547401359, are
     * separate values.
     */
    public static final int     EML_QOS_ERROR_DROPLEVEL_NOT_EXIST              = 547400790;
    public static final int     EML_QOS_ERROR_DROPLEVEL_HIGH_LIMIT_LOWER_LOW_LIMIT = 547400791;

    /**
     * From 547400804 to 547400855 every value is named, although blank lines split the run into
     * small groups.
     */
    public static final int     EML_QOS_ERROR_DEL_POLICY                       = 547400804;
    /**
     * IPC_ALLOC_MEMORY (805) is one of several allocation codes with distinct values, alongside
     * NOT_ENOUGH_MEMORY (855), INITIAL_ALLOC_MEMORY_FAIL (887), ALLOCATE_MEMORY_FAILED (547401114)
     * and CANNOT_MALLOC (547401463).
     */
    public static final int     EML_QOS_ERROR_IPC_ALLOC_MEMORY                 = 547400805;
    /**
     * IPC_SEND_MESSAGE (806) is distinct from IPC_SEND_FAILD at 547401042,
     * SEND_MESSAGE_TO_BOARD_FAILED at 547401110 and SEND_MESSAGE_FAILED at 547401149.
     */
    public static final int     EML_QOS_ERROR_IPC_SEND_MESSAGE                 = 547400806;
    public static final int     EML_QOS_ERROR_INPUT_SLOT_NUMBER                = 547400807;
    
    /**
     * USERCLASSIFIER_CIR_GREATER_THAN_PIR at 808 is one of many CIR-versus-PIR codes; others
     * include 547401021, 547401136, 547401226 and 547401371, each a separate value, so a caller
     * must match the exact name it expects.
     */
    public static final int     EML_QOS_ERROR_USERCLASSIFIER_CIR_GREATER_THAN_PIR = 547400808;

    /**
     * LESS_CBS and LESS_PBS take 809 and 810; the CBS-versus-PBS checks elsewhere, such as
     * 547401227 and 547406453, are separate codes.
     */
    public static final int     EML_QOS_ERROR_LESS_CBS                         = 547400809;
    public static final int     EML_QOS_ERROR_LESS_PBS                         = 547400810;
    /**
     * CURRENT_POLICY (811) and APPLIED_POLICY (812) are adjacent but distinct values.
     */
    public static final int     EML_QOS_ERROR_CURRENT_POLICY                   = 547400811;
    public static final int     EML_QOS_ERROR_APPLIED_POLICY                   = 547400812;

    /**
     * Each of the next lone constants, 813 through 817, sits exactly one above the previous; the
     * blank lines between them mark no numeric gap.
     */
    public static final int     EML_QOS_ERROR_VLANID_IN_3L                     = 547400813;

    public static final int     EML_QOS_ERROR_CONFIGUE_DS_IN_BOARD             = 547400814;

    public static final int     EML_QOS_ERROR_DS_ALREADY_DEL                   = 547400815;

    public static final int     EML_QOS_ERROR_COLOR_MATCH                   =547400816;
    public static final int EML_QOS_ERROR_OBSERVE_PORT_NAME                                              = 547400817;

    /**
     * Observe-port and mirror codes continue from 818 to 831 without a hole, directly after
     * OBSERVE_PORT_NAME at 817.
     */
    public static final int     EML_QOS_ERROR_CONFIGUE_OBSERVE_PORT_IN_BOARD   = 547400818; 
    public static final int     EML_QOS_ERROR_CONFIGUE_OBSERVE_PORT_IN_TRUNK   = 547400819;
    public static final int     EML_QOS_ERROR_CONFIGUE_PORTMIRR_IN_RAINIER   = 547400820;
    public static final int     EML_QOS_ERROR_CONFIGUE_OBSERVE_PORT_SUBINTERFACE = 547400821;
    /**
     * MIRR_MUTEX (822) and MIRR_BIND (824) are separated by TM_RESOURCE_USE_UP at 823, so
     * mirror-named values in this run are not contiguous among themselves.
     */
    public static final int     EML_QOS_ERROR_MIRR_MUTEX           = 547400822;
    public static final int     EML_QOS_ERROR_TM_RESOURCE_USE_UP               = 547400823;
    public static final int     EML_QOS_ERROR_MIRR_BIND                        = 547400824;
    /**
     * These two lines use a shorter column layout, but their values 825 and 826 continue the run
     * exactly.
     */
    public static final int EML_QOS_ERROR_CONFIGUE_PORTMIRR_IN_MPU = 547400825;
    public static final int EML_QOS_ERROR_CONFIGUE_PORTMIRR_IN_SUBINTERFACE = 547400826;
    public static final int     EML_QOS_ERROR_NOT_CONFIGUE_OBSERVE_PORT        = 547400827;
    public static final int     EML_QOS_ERROR_MIRR_INVALID_IN_BOARD            = 547400828;
    public static final int     EML_QOS_ERROR_PORTMIRR_NETSTREAM_IN_SAME_INTERFACE            = 547400829;
    public static final int     EML_QOS_ERROR_PORTMIRR_OBSERVE_PORT_NOT_IN_SAME_BOARD            = 547400830;
    public static final int     EML_QOS_ERROR_PORTMIRR_OBSERVE_PORT_SAME                        = 547400831;
    
    /**
     * NETSTREAM_PART_INVALID at 832 continues the run; other NETSTREAM names sit at 829 and at 849
     * to 852.
     */
    public static final int    EML_QOS_ERROR_NETSTREAM_PART_INVALID           = 547400832;

    public static final int EML_QOS_ERROR_MPU_INTERFACE_NOT_USED                             = 547400833;
    public static final int     EML_QOS_ERROR_REDIRECTON_SEND_OVERTIME         = 547400834;
    /**
     * ALLOC_IPC_RPC_MSG at 835 is not the same value as IPC_ALLOC_MEMORY at 805 or
     * ALLOC_DISPLAY_MEMORY_FAIL at 890.
     */
    public static final int     EML_QOS_ERROR_ALLOC_IPC_RPC_MSG                = 547400835;
    public static final int     EML_QOS_ERROR_REDIRECTON_ALREADY_CONFIGUE                = 547400836;
    public static final int     EML_QOS_ERROR_REDIRECTION_NEXTHOP_FAIL         = 547400837;
    public static final int     EML_QOS_ERROR_REDIRECTION_INTERFACE_NAME       = 547400838;
    public static final int     EML_QOS_ERROR_REDIRECTION_INTERFACE_PARSE      = 547400839;
    public static final int     EML_QOS_ERROR_GET_INTERFACE_REDIRECTION_TO_LSP = 547400840;
    
    /**
     * Redirection-related values continue from 841 to 846 with no hole.
     */
    public static final int     EML_QOS_ERROR_NOT_CONFIGUE_VLAN_REDIRECTION_SUBINTERFACE   = 547400841;
    public static final int     EML_QOS_ERROR_INVALID_REDIRECTION_IP           = 547400842;
    /**
     * REPEAT_REDIRECTION_NEXTHOP_ADDRESS (843) and BEHAVIOR_REDIRECT_MULTINHP_IP_REPEAT at
     * 547400457 are separate values.
     */
    public static final int     EML_QOS_ERROR_REPEAT_REDIRECTION_NEXTHOP_ADDRESS = 547400843;
    public static final int     EML_QOS_ERROR_TRUNK_OR_VLANIF_REDIRECTION_NEXTHOP_OUTINTERFACE = 547400844;
    public static final int     EML_QOS_ERROR_REPEAT_REDIRECTION_NEXTHOP_OUTINREFACE = 547400845;
    public static final int     EML_QOS_ERROR_2L_INTERFACE_REDIRECTION_OUTINREFACE = 547400846;

    /**
     * Values 847 to 852 follow on; four of them name NETSTREAM for different interface kinds, each
     * with its own value.
     */
    public static final int     EML_QOS_ERROR_TRAFFICPOLICY_ALREADY_DEL        = 547400847;
    public static final int     EML_QOS_ERROR_PHB_CONFIGUE_IN_MAIN_BOARD       = 547400848;
    public static final int     EML_QOS_ERROR_ETHTRUNK_ALREADY_CONFIGUE_NETSTREAM   = 547400849;
    public static final int     EML_QOS_ERROR_TRUNK_SUBINTERFACE_ALREADY_CONFIGUE_NETSTREAM   = 547400850;
    public static final int     EML_QOS_ERROR_VLAN_INTERFACE_ALREADY_CONFIGUE_NETSTREAM       = 547400851;
    public static final int     EML_QOS_ERROR_MAIN_VALN_INTERFACE_ALREADY_CONFIGUE_NETSTREAM  = 547400852;

    /**
     * Codes 853 through 855 close the hole-free run that began at 804; after 855 the value 856 is
     * skipped, so INTERFACE_ALREADY_USED_DS takes 857.
     */
    public static final int EML_QOS_ERROR_INTERFACE_NAME                        = 547400853;
    public static final int     EML_QOS_ERROR_PARAMETER                        = 547400854;
    public static final int     EML_QOS_ERROR_NOT_ENOUGH_MEMORY                = 547400855;
    /**
     * 857 and 858 form a pair; then 859 is DEFAULT_MODE_DEL, 860 is skipped before
     * DS_NAME_NOT_EXIST at 861, and 862 is skipped before CAR_CONFIGUE_IN_MAIN_BOARD at 863.
     */
    public static final int EML_QOS_ERROR_INTERFACE_ALREADY_USED_DS         = 547400857;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_USE_DS              = 547400858;

    public static final int EML_QOS_ERROR_DEFAULT_MODE_DEL                  = 547400859;

    public static final int EML_QOS_ERROR_DS_NAME_NOT_EXIST                 = 547400861;
    public static final int     EML_QOS_ERROR_CAR_CONFIGUE_IN_MAIN_BOARD       = 547400863;

    /**
     * From 864 to 885 every value is named; blank lines split this run too, but its numbering is
     * continuous.
     */
    public static final int EML_QOS_ERROR_USERCLASSIFIER_PORTCAR_CONFIGUE_SAME_TIME           = 547400864;
    /**
     * PBS_LESS_NORMAL_BITE (865) and END_VID_LESS_BEGIN_VID (866) are adjacent values in the same
     * continuous run.
     */
    public static final int EML_QOS_ERROR_PBS_LESS_NORMAL_BITE                                                  = 547400865;
    public static final int EML_QOS_ERROR_END_VID_LESS_BEGIN_VID                                                 = 547400866;
    /**
     * NOT_CONFIGUE_VID_IN_2L_INTERFACE (867) and CONFIGUE_VID_IN_3L_INTERFACE (868) are separate
     * codes, and VLANID_IN_3L at 813 is a third.
     */
    public static final int     EML_QOS_ERROR_NOT_CONFIGUE_VID_IN_2L_INTERFACE = 547400867;
    public static final int EML_QOS_ERROR_CONFIGUE_VID_IN_3L_INTERFACE                                  = 547400868;
    public static final int EML_QOS_ERROR_CAR_USED_VLAN                                                 = 547400869;

    public static final int EML_QOS_ERROR_URPF_CONFIGUE_IN_MAIN_BOARD                       = 547400870;

    /**
     * The three SYSDEFINE view codes take 871, 872 and 873 in classifier, behavior, policy order,
     * and the two NOT_SUPPORT_SYSDEFINE codes at 874 and 875 keep the classifier-then-behavior
     * order.
     */
    public static final int EML_QOS_ERROR_SYSDEFINE_CLASSIFIER_CONFIGUE_IN_CLASSIFIER_VIEW   = 547400871;
    public static final int EML_QOS_ERROR_SYSDEFINE_BEHAVIOR_CONFIGUE_IN_BEHAVIOR_VIEW           = 547400872;
    public static final int EML_QOS_ERROR_SYSDEFINE_POLICY_CONFIGUE_IN_POLICY_VIEW                              = 547400873;
    public static final int EML_QOS_ERROR_NOT_SUPPORT_SYSDEFINE_CLASSIFIER                              = 547400874;
    public static final int EML_QOS_ERROR_NOT_SUPPORT_SYSDEFINE_BEHAVIOR                                        = 547400875;
    public static final int EML_QOS_ERROR_NOT_SUPPORT_POLICY_UPDATE                                             = 547400876;
    public static final int EML_QOS_ERROR_REMARK_8021P_CONFIGUE_IN_ETHERNET_SUBINTERFACE    = 547400877;
    public static final int EML_QOS_ERROR_SYSDEFINE_POLICY_CONFIGUE_IN_INTERFACE_VIEW               = 547400878;
    public static final int EML_QOS_ERROR_REMARKING_8021P_ONLY_OUTPUT_CHARACTER                     = 547400879;

    /**
     * The CQ codes at 880 and 881 sit between blank lines, yet the numbering from 879 to 882 has
     * no hole.
     */
    public static final int EML_QOS_ERROR_CQ_CONFIGUE_IN_MAIN_BOARD                              = 547400880;

    public static final int EML_QOS_ERROR_CQ_CONFIGUE_OUTBOUND                              = 547400881;

    public static final int EML_QOS_ERROR_FADB_CONFIGUE_LPQ                              = 547400882;
    public static final int EML_QOS_ERROR_NOT_BIND_RPR_PI                                          = 547400883;
    public static final int EML_QOS_ERROR_DEV_ERROR_PORT_NOT_PI                              = 547400884;
    /**
     * PORT_SHAPING_CONFIGUE_IN_SUBINTERFACE at 885 ends the continuous run; 886 is skipped before
     * INITIAL_ALLOC_MEMORY_FAIL at 887.
     */
    public static final int EML_QOS_ERROR_PORT_SHAPING_CONFIGUE_IN_SUBINTERFACE = 547400885;
    
    public static final int EML_QOS_ERROR_INITIAL_ALLOC_MEMORY_FAIL = 547400887;
	
    /**
     * Values 888 to 891 are consecutive, then 892 and 893 are skipped, so FLOWQUEUE_VIEW_BE_DEL
     * takes 894 and SLOT_IS_RAINER 895.
     */
    public static final int EML_QOS_ERROR_FLOWQUEUE_MATCH_MAX = 547400888;
    public static final int EML_QOS_ERROR_FLOWMAP_VIEW_BE_DEL = 547400889;
    public static final int EML_QOS_ERROR_ALLOC_DISPLAY_MEMORY_FAIL = 547400890;
    /**
     * FLOWQUEUE_MATCH_MAX (888) and FLOWQUEUE_MODE_MATCH_MAX (891) are distinct values three
     * apart.
     */
    public static final int EML_QOS_ERROR_FLOWQUEUE_MODE_MATCH_MAX = 547400891;
    public static final int EML_QOS_ERROR_FLOWQUEUE_VIEW_BE_DEL = 547400894;
    public static final int EML_QOS_ERROR_SLOT_IS_RAINER = 547400895;

    /**
     * From 547400896 to 547400931 every value is named, a run of 36 codes mixing group-queue,
     * port, user-classifier and trunk names.
     */
    public static final int EML_QOS_ERROR_GROUPQUEUE_NAME_ALREADY_USED_EXTERNAL_GROUPGROUP = 547400896;
    public static final int EML_QOS_ERROR_GROUPQUEUE_NAME_ALREADY_USED_BOARD_GROUPGROUP = 547400897;
    public static final int EML_QOS_ERROR_GROUPQUEUE_MATCH_MAX = 547400898;
    public static final int EML_QOS_ERROR_GROUPQUEUE_BE_DEL = 547400899;
    public static final int EML_QOS_ERROR_PORT_NOT_TRUNK_OR_PORT_SUBINTERFACE = 547400900;
    /**
     * PORT_IS_RAINER at 901 is distinct from SLOT_IS_RAINER at 895 and from
     * PORT_RAINER_OR_NOT_FADD at 903.
     */
    public static final int EML_QOS_ERROR_PORT_IS_RAINER = 547400901;
    public static final int EML_QOS_ERROR_BANDWIDTH_LESS_BOUND_SUMMATION_CIR = 547400902;
    public static final int EML_QOS_ERROR_PORT_RAINER_OR_NOT_FADD = 547400903;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_CONFIGUE_IN_MAIN_BOARD = 547400904;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_ONLY_CONFIGUE_IN_FADD = 547400905;
    public static final int EML_QOS_ERROR_ALL_PORT_NOT_FADD = 547400906;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_CONFIGUE_IN_QINQ_PORT = 547400907;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_CIR_AND_PORTCIR_GREATER_BANDWIDTH = 547400908;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_MATCH_MAX = 547400909;
    /**
     * BOARD_CIR_MATCH_MAX (910) and BOARD_PIR_MATCH_MAX (911) keep the CIR and PIR limits apart
     * with adjacent values.
     */
    public static final int EML_QOS_ERROR_BOARD_CIR_MATCH_MAX = 547400910;
    public static final int EML_QOS_ERROR_BOARD_PIR_MATCH_MAX = 547400911;
    /**
     * The three RELATED_*_NOT_EXIST codes, 912 to 914, cover flow queue, flow map and group queue
     * in that order; the plain NOT_EXIST codes for those objects are 714, 656 and 626.
     */
    public static final int EML_QOS_ERROR_USERCLASSIFIER_RELATED_FLOWQUEUE_NOT_EXIST = 547400912;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_RELATED_FLOWMAP_NOT_EXIST = 547400913;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_RELATED_GROUPQUEUE_NOT_EXIST = 547400914;
    public static final int EML_QOS_ERROR_OBSERVE_PORT_IN_TRUNK = 547400915;
    public static final int EML_QOS_ERROR_NOT_DEFAULT_BANDWIDTH_IN_TRUNK = 547400916;
    public static final int EML_QOS_ERROR_TRUNK_AND_SUBINTERFACE_USERCLASSIFIER_ALREADY_EXIST = 547400917;
    /**
     * Inbound and outbound user-classifier limits alternate: 918 and 919 for count, 920 and 921
     * for CIR sum, 922 and 923 for PIR; within these six the inbound form always has the even
     * value.
     */
    public static final int EML_QOS_ERROR_INBOUND_USERCLASSIFIER_NOT_ENOUGH_NUMBER = 547400918;
    public static final int EML_QOS_ERROR_OUTBOUND_USERCLASSIFIER_NOT_ENOUGH_NUMBER = 547400919;
    public static final int EML_QOS_ERROR_INBOUND_USERCLASSIFIER_CIR_SUMMATION_NOT_ENOUGH = 547400920;
    public static final int EML_QOS_ERROR_OUTBOUND_USERCLASSIFIER_CIR_SUMMATION_NOT_ENOUGH = 547400921;
    public static final int EML_QOS_ERROR_INBOUND_USERCLASSIFIER_PIR_NOT_ENOUGH_NUMBER = 547400922;
    public static final int EML_QOS_ERROR_OUTBOUND_USERCLASSIFIER_PIR_NOT_ENOUGH_NUMBER = 547400923;
    public static final int EML_QOS_ERROR_USERCLASSIFIER_STATISTIC_NOT_SUPPORT_QINQ_PORT = 547400924;
    public static final int EML_QOS_ERROR_PORT_NOT_ENABLE_USERCLASSIFIER = 547400925;
    public static final int EML_QOS_ERROR_STATIC_GROUPQUEUE_NOT_EXIST = 547400926;
    public static final int EML_QOS_ERROR_SLOT_GROUPQUEUE_NOT_RIGHT = 547400927;
    public static final int EML_QOS_ERROR_TRUNK_NOT_MEMBER = 547400928;
    public static final int EML_QOS_ERROR_GROUPQUEUE_NOT_APPOINT_DIRECTION_USERCLASSIFIER = 547400929;
    public static final int EML_QOS_ERROR_GROUPQUEUE_NOT_STATISTIC = 547400930;
    public static final int EML_QOS_ERROR_NOT_USERCLASSIFIER_IN_APPOINT_DIRECTION = 547400931;
    /**
     * After 931 the values step by two for a while, 933, 935, 937, 938, 940; 932, 934, 936 and 939
     * carry no name in this file.
     */
    public static final int EML_QOS_ERROR_WRED_BE_DEL = 547400933;
    public static final int EML_QOS_ERROR_BEHAVIOR_NOT_CONFIGUE = 547400935;
    public static final int EML_QOS_ERROR_VLAN_ALREADY_USE_QOS_POLICY = 547400937;
    public static final int EML_QOS_ERROR_VLAN_NOT_USE_QOS_POLICY = 547400938;
    /**
     * POLICY_NOT_EXIST_ON_SLOT (940) is separate from POLICY_NOT_EXIST at 547400394.
     */
    public static final int EML_QOS_ERROR_POLICY_NOT_EXIST_ON_SLOT = 547400940;
    public static final int EML_QOS_ERROR_PORT_HAVING_OTHER_CONFIG = 547400941;
    /**
     * From 547400940 to 547400967 every value is named; 968 is then skipped, and 969 to 988 run on
     * without a hole.
     */
    public static final int EML_QOS_ERROR_CAR_NOT_EXIST_ON_DEV = 547400942;
    public static final int EML_QOS_ERROR_CAR_HAS_BEEN_USED = 547400943;
    public static final int EML_QOS_ERROR_TWO_LAYAR_RULES_NOT_SUPPORT_ON_THREE_NO_ETHERNET_INTERFACE = 547400944;
    public static final int EML_QOS_ERROR_RATE_GREATER_THAN_GROU_PQUEUE_SHAPING = 547400945;
    public static final int EML_QOS_ERROR_FLOW_QUEUE_INVALID = 547400946;
    public static final int EML_QOS_ERROR_FLOW_MAPPING_INVALID = 547400947;
    public static final int EML_QOS_ERROR_GROUP_QUEUE_INVALID = 547400948;
    public static final int EML_QOS_ERROR_VLAN_ALREADY_USE_DSDOMAIN_POLICY = 547400949;
    public static final int EML_QOS_ERROR_OUTBOUND_CAR_NOT_CONFIGURE_ON_VLAN_INTERFACE = 547400950;
    public static final int EML_QOS_ERROR_NOT_CONFIGURE_ON_SUBINTERFACE_OR_2L_INTERFACE = 547400951;
    public static final int EML_QOS_ERROR_ALREADY_APPLY_AT_INTERFACE = 547400952;
    /**
     * CLASS_ALREADY_BE_USED_BY_POLICY (953) is distinct from CLASSIFIER_BOUND_BY_TRAFFIC_POLICY at
     * 964 and CLASSIFIER_APPLIED_BY_POLICY at 547401378.
     */
    public static final int EML_QOS_ERROR_CLASS_ALREADY_BE_USED_BY_POLICY = 547400953;
    public static final int EML_QOS_ERROR_PORT_GTS_LESS_THAN_PORTQUEUE_GTS = 547400954;
    public static final int EML_QOS_ERROR_PORT_ALREADY_BE_CONFIGURE_AS_OBSPORT = 547400955;
    public static final int EML_QOS_ERROR_COMMAND_WITHOUT_VLAN_NOT_CONFIGURE_ON_L3_PORT = 547400956;
    public static final int EML_QOS_ERROR_8021P_TRAFFIC_POLICY_CONFIGURE_ON_MAIN_ETHERNET_INTERFACE = 547400957;
    public static final int EML_QOS_ERROR_MACGROUP_TRAFFIC_POLICY_CONFIGURE_ON_OUTBOUND_INTERFACE = 547400958;
    public static final int EML_QOS_ERROR_IF_DS_DOMAIN_ALREADY_BE_CONFIGURED = 547400959;
    /**
     * CLASSIFIER_EQUAL_TO_EXISTENT_CLASSIFIER (960) and
     * THE_TRAFFIC_POLICY_HAS_THE_CLASSIFICATION_EQUAL_PRE at 547401067 are separate values.
     */
    public static final int EML_QOS_ERROR_CLASSIFIER_EQUAL_TO_EXISTENT_CLASSIFIER = 547400960;
    public static final int EML_QOS_ERROR_NO_DSDOMAIN_CONFIG_AT_PORT = 547400961;
    public static final int EML_QOS_ERROR_ONLY_SUPPORT_INBOUND_TRAFFIC_POLICY = 547400962;
    public static final int EML_QOS_ERROR_TRAFFIC_POLICY_BINDING_RELATION_FULL_CONFIGURATION = 547400963;
    public static final int EML_QOS_ERROR_CLASSIFIER_BOUND_BY_TRAFFIC_POLICY = 547400964;
    public static final int EML_QOS_ERROR_TRAFFIC_POLICY_ONLY_CONFIGURE_ON_ETHERNET_SUBINTERFACE_BY_8021P = 547400965;
    public static final int EML_QOS_ERROR_NOT_FADD_CONFIGURE_MACTUNNEL_RESERVED_BANDWIDTH = 547400966;
    public static final int EML_QOS_ERROR_BEHAVIOR_ALREADY_BE_USED_BY_TRAFFIC_POLICY = 547400967;
    /**
     * FIND_MAC_TUNNEL_NODE_FAIL takes 969 because 968 is left unnamed; the codes just above end at
     * 967.
     */
    public static final int EML_QOS_ERROR_FIND_MAC_TUNNEL_NODE_FAIL = 547400969;
    public static final int EML_QOS_ERROR_MODIFY_BEHAVIOR_ALREADY_BE_USED_BY_TRAFFIC_POLICY = 547400970;
    public static final int EML_QOS_ERROR_GROUPQUEUE_NOT_GLOBAL = 547400971;
    public static final int EML_QOS_ERROR_BEHAVIOR_USED_BY_POLICY_REMARK_8021P_CONFIGUE__INBOUND_DIRECTION = 547400972;
    public static final int EML_QOS_ERROR_REMARK_8021P_TRAFFIC_POLICY_CONFIGURE_ON_LPU_BOARD = 547400973;
    public static final int EML_QOS_ERROR_CLASSIFIER_BINDING_RELATION_UNDER_POLICY_NOT_EXIST = 547400974;
    public static final int EML_QOS_ERROR_SLOT_ALREADY_SET_PORT_MIRROR = 547400975;
    public static final int EML_QOS_ERROR_DEI_CONFIGURE_ON_LPUB_BOARD = 547400976;
    public static final int EML_QOS_ERROR_GROUPQUEUE_NOT_ALL_SLOT = 547400977;
    public static final int EML_QOS_ERROR_SOFTCAR_HAS_BEEN_USERD_ON_INTERFACE = 547400978;
    public static final int EML_QOS_ERROR_MACTUNNEL_NOT_CONFIGURE_WITH_USER_QUEUE = 547400979;
    public static final int EML_QOS_ERROR_INTERFACE_QUEUE_SERVICE_CLASS_NOT_CONFIGURE_ON_DEVICE = 547400980;
    public static final int EML_QOS_ERROR_INTERFACE_BANDWIDTH_NOT_ENOUGH = 547400981;
    public static final int EML_QOS_ERROR_INTERFACE_QUEUE_SERVICE_CLASS_ALREADY_EXIST = 547400982;
    /**
     * CLASSIFIER (983) and TRAFFIC_POLICY (984) FULL_CONFIGURATION codes are adjacent; each object
     * kind has its own FULL_CONFIGURATION value, such as DSDOMAIN at 547400507 and OBSPORT at
     * 547400571.
     */
    public static final int EML_QOS_ERROR_CLASSIFIER_ALREADY_FULL_CONFIGURATION = 547400983;
    public static final int EML_QOS_ERROR_TRAFFIC_POLICY_ALREADY_FULL_CONFIGURATION = 547400984;
    /**
     * BEHAVIOR_HAS_BEEN_USED (985) is one of several behavior-in-use codes, beside 547400456,
     * 547400967, 547401361 and 547401466, each a different value.
     */
    public static final int EML_QOS_ERROR_BEHAVIOR_HAS_BEEN_USED = 547400985;
    public static final int EML_QOS_ERROR_PORT_WRED_HAS_BEEN_USED = 547400986;
    public static final int EML_QOS_ERROR_MAC_GROUP_NOT_EXIST = 547400987;
    public static final int EML_QOS_ERROR_PIR_NOT_GREATER_THAN_GROUPQUEUE_GTS = 547400988;
    /**
     * CAR_ALREADY_FULL_CONFIGURATION takes 990 after 989 is left unnamed; values 991 to 993 are
     * declared near the end of the file, so the jump to 994 on the next line does not mark a free
     * gap.
     */
    public static final int EML_QOS_ERROR_CAR_ALREADY_FULL_CONFIGURATION = 547400990;
    /**
     * From 994 the numbering runs without a hole up to 547401040.
     */
    public static final int EML_QOS_ERROR_CIR_LESS_THAN_MACTUNNEL_USED_CIR = 547400994;
    public static final int EML_QOS_ERROR_MAC_TUNNEL_RESERVE_BANDWIDTH_ALREADY_BE_UESED_CAN_NOT_DELETE = 547400995;
    public static final int EML_QOS_ERROR_SUBINTERFACE_INVALID = 547400996;
    public static final int EML_QOS_ERROR_MAC_TUNNEL_CONFIGURE_USERQUEUE_CONDITION_INCOMPLETE = 547400997;
    public static final int EML_QOS_ERROR_INCLUDING_SUBINTERFACE_OR_VLAN_ETHERNET_INTERFACE_CONFIGURE_OBSPORT = 547400998;
    public static final int EML_QOS_ERROR_CHARACTER_NOT_CONFIGURE = 547400999;
    public static final int EML_QOS_ERROR_INCLUDING_REDIRECT_TRAFFIC_POLICY_CONFIGURE_ON_OUTBOUND_LPU = 547401000;
    public static final int EML_QOS_ERROR_PIR_LESS_THAN_CIR_12K = 547401001;
    public static final int EML_QOS_ERROR_PORT_NOT_MIRRORED = 547401002;
    public static final int EML_QOS_ERROR_MAC_GROUP_IS_NULL = 547401003;
    public static final int EML_QOS_ERROR_REMOVE_MAC_GROUP_FAILED = 547401004;
    public static final int EML_QOS_ERROR_SERVICE_INSTANCE_NOT_EXIST = 547401005;
    public static final int EML_QOS_ERROR_NO_CAR_ON_VLAN_AND_DIRECTION = 547401006;
    public static final int EML_QOS_ERROR_POLICY_HAS_BEEN_CONFIGURED = 547401007;
    public static final int EML_QOS_ERROR_DS_HAS_BEEN_CONFIGURED = 547401008;
    public static final int EML_QOS_ERROR_VLAN_HAS_NOT_CONFIGURED_8021P = 547401009;
    public static final int EML_QOS_ERROR_AMBIGUOUS_COMMAND = 547401010;
    public static final int EML_QOS_ERROR_CIR_AND_WEIGHT_CAN_NOT_BE_ZERO_AT_THE_SAME_TIME = 547401011;
    /**
     * EACH_TYPE_RULE_CAN_BE_CONFIGURED_ONCE_IN_ONE_CLASS (1012) and
     * EACH_CHARACTER_CAN_BE_CONFIGURED_ONCE_IN_ONE_BEHAVIOR at 547406525 are separate codes.
     */
    public static final int EML_QOS_ERROR_EACH_TYPE_RULE_CAN_BE_CONFIGURED_ONCE_IN_ONE_CLASS = 547401012;
    public static final int EML_QOS_ERROR_SOME_MEMBER_ON_LPUB_NOT_SUPPORT_DEI = 547401013;
    public static final int EML_QOS_ERROR_NO_CLASSIFICATION_IN_THE_POLICY = 547401014;
    public static final int EML_QOS_ERROR_SOME_MEMBER_NOT_ON_FADD_LPU = 547401015;
    public static final int EML_QOS_ERROR_BOARD_NOT_FADD_NOT_SUPPORT_RESERVERD_BANDWIDTH = 547401016;
    /**
     * The remained-CIR (1017) and remained-PIR (1018) checks take adjacent values, like the
     * used-CIR and used-PIR pair at 1029 and 1030.
     */
    public static final int EML_QOS_ERROR_CIR_NOT_BE_GREAT_THAN_THE_REMAINED_CIR = 547401017;
    public static final int EML_QOS_ERROR_PIR_NOT_BE_GREAT_THAN_THE_REMAINED_PIR = 547401018;
    public static final int EML_QOS_ERROR_THE_MAC_TUNNEL_HAS_NO_RESERVED_BANDWIDTH = 547401019;
    public static final int EML_QOS_ERROR_BOARD_TYPE_OF_TUNNEL_INTERFACE_NOT_FADD = 547401020;
    public static final int EML_QOS_ERROR_CIR_NOT_BE_GREAT_THAN_PIR = 547401021;
    /**
     * FLOWQUEUE_DOES_NOT_EXIST (1022) differs from FLOWQUEUE_NOT_EXIST at 547400714,
     * FLOW_QUEUE_NOT_EXIST at 547401377 and FLOW_QUEUE_NOT_BE_CREATED at 1037.
     */
    public static final int EML_QOS_ERROR_FLOWQUEUE_DOES_NOT_EXIST = 547401022;
    public static final int EML_QOS_ERROR_FLOWMAPPING_DOES_NOT_EXIST = 547401023;
    /**
     * SCHEDULER_IS_NOT_CREATED (1024) and SCHEDULER_IS_NOT_GLOBAL (1025) are separate from
     * GLOBAL_SCHEDULER_NOT_EXIST at 547401345.
     */
    public static final int EML_QOS_ERROR_SCHEDULER_IS_NOT_CREATED = 547401024;
    public static final int EML_QOS_ERROR_SCHEDULER_IS_NOT_GLOBAL = 547401025;
    public static final int EML_QOS_ERROR_SCHEDULER_AND_INTERFACE_OF_MAC_TUNNEL_NOT_AT_THE_SAME_SLOT = 547401026;
    public static final int EML_QOS_ERROR_PIR_NOT_BE_GREAT_THAN_THE_SHAPING_VALUE = 547401027;
    public static final int EML_QOS_ERROR_SCHEDULER_USED_BY_ANOTHER_MAC_TUNNEL = 547401028;
    public static final int EML_QOS_ERROR_CIR_NOT_BE_LESS_THAN_USED_CIR = 547401029;
    public static final int EML_QOS_ERROR_PIR_NOT_BE_LESS_THAN_USED_PIR = 547401030;
    public static final int EML_QOS_ERROR_THE_RESERVED_BANDWIDTH_IS_USED = 547401031;
    /**
     * The three NO_*_CONFIGURED_ON_THE_MAC_TUNNEL codes take 1032 to 1034 in destination-MAC,
     * VLAN, interface order.
     */
    public static final int EML_QOS_ERROR_NO_DESTINATION_MAC_CONFIGURED_ON_THE_MAC_TUNNEL = 547401032;
    public static final int EML_QOS_ERROR_NO_VLAN_CONFIGURED_ON_THE_MAC_TUNNEL = 547401033;
    public static final int EML_QOS_ERROR_NO_INTERFACE_CONFIGURED_ON_THE_MAC_TUNNEL = 547401034;
    public static final int EML_QOS_ERROR_THE_USER_SCHEDULER_IS_FULL = 547401035;
    public static final int EML_QOS_ERROR_NO_USER_SCHEDULER_ON_THE_MAC_TUNNEL = 547401036;
    public static final int EML_QOS_ERROR_FLOW_QUEUE_NOT_BE_CREATED = 547401037;
    public static final int EML_QOS_ERROR_FLOW_MAPPING_NOT_BE_CREATED = 547401038;
    /**
     * PIR_SHOULD_BE_MORE_THAN_CIR (1039) is distinct from PIR_MUST_GREATER_THAN_CIR at 547406452.
     */
    public static final int EML_QOS_ERROR_PIR_SHOULD_BE_MORE_THAN_CIR = 547401039;
    public static final int EML_QOS_ERROR_DS_DOMAIN_HAS_BEEN_CONFIGURED_ON_VLAN = 547401040;
    /**
     * IPC_SEND_FAILD takes 1042 with 1041 skipped; the run then continues without a hole to 1069
     * and jumps to 1080.
     */
    public static final int EML_QOS_ERROR_IPC_SEND_FAILD = 547401042;
    public static final int EML_QOS_ERROR_L3_INTERFACE_NO_VLAN = 547401043;
    /**
     * PIR_GREATER_THAN_GROUPQUEUE_GTS (1044) differs from PIR_NOT_GREATER_THAN_GROUPQUEUE_GTS at
     * 547400988 and from GTS_SHOULD_GREATER_THAN_PIR on the next line at 1045.
     */
    public static final int EML_QOS_ERROR_PIR_GREATER_THAN_GROUPQUEUE_GTS = 547401044;
    public static final int EML_QOS_ERROR_GTS_SHOULD_GREATER_THAN_PIR = 547401045;
    /**
     * Flow WRED and the two port WRED codes take 1046 to 1048; the last two differ in the name
     * only by the IN_DATABASE suffix.
     */
    public static final int EML_QOS_ERROR_FLOW_WRED_DOES_NOT_EXIST = 547401046;
    public static final int EML_QOS_ERROR_PORT_WRED_DOES_NOT_EXIST = 547401047;
    public static final int EML_QOS_ERROR_PORT_WRED_DOES_NOT_EXIST_IN_DATABASE = 547401048;
    /**
     * Four IFDEPLOYPOLICY variants take 1049 to 1052, separate from IFDEPLOYPOLICY_ALREADY_EXIST
     * at 547400599.
     */
    public static final int EML_QOS_ERROR_IFDEPLOYPOLICY_TRAFFIC_VLAN_ALREADY_EXIST = 547401049;
    public static final int EML_QOS_ERROR_IFDEPLOYPOLICY_DS_ALREADY_EXIST = 547401050;
    public static final int EML_QOS_ERROR_IFDEPLOYPOLICY_DS_VLAN_ALREADY_EXIST = 547401051;
    public static final int EML_QOS_ERROR_IFDEPLOYPOLICY_DS_ALREADY_EXIST_NE40 = 547401052;
    /**
     * This identifier spells 8021p with a lower-case p, unlike 8021P in the other names, and Java
     * identifiers are case-sensitive.
     */
    public static final int EML_QOS_ERROR_8021p_TRAFFIC_POLICY_CONFIGURE_AS_OUTPUT_AND_ON_VLAN = 547401053;
    public static final int EML_QOS_ERROR_NO_FADD_NO_BANDWIDTH = 547401054;
    /**
     * CLASS_NOT_EXIST_IN_THE_DEVICE (1055) and BEHAVIOR_NOT_EXIST_IN_THE_DEVICE (1056) are
     * separate from the plain NOT_EXIST codes at 547400424 and 547400454.
     */
    public static final int EML_QOS_ERROR_CLASS_NOT_EXIST_IN_THE_DEVICE = 547401055;
    public static final int EML_QOS_ERROR_BEHAVIOR_NOT_EXIST_IN_THE_DEVICE = 547401056;
    public static final int EML_QOS_ERROR_CAN_NOT_CREATE_THE_INTERFACE = 547401057;
    public static final int EML_QOS_ERROR_CAN_NOT_MIRRORED_TO_ITSELF = 547401058;
    public static final int EML_QOS_ERROR_LINK_LAYER_NOT_ON_TUNNEL_INTERFACE = 547401059;
    public static final int EML_QOS_ERROR_NO_SERVICE_ID = 547401060;
    public static final int EML_QOS_ERROR_BEHAVIOR_IS_FULL = 547401061;
    public static final int EML_QOS_ERROR_NO_RULE_IN_CLASSIFICATION = 547401062;
    public static final int EML_QOS_ERROR_ONE_POLICY_HAS_ON_THE_INTERFACE = 547401063;
    public static final int EML_QOS_ERROR_THE_APPLY_NOT_EXIST = 547401064;
    public static final int EML_QOS_ERROR_THE_TRAFFIC_POLICY_HAS_BEEN_DELTEDE = 547401065;
    public static final int EML_QOS_ERROR_THE_PORT_NOT_BE_MIRRORED = 547401066;
    public static final int EML_QOS_ERROR_THE_TRAFFIC_POLICY_HAS_THE_CLASSIFICATION_EQUAL_PRE = 547401067;
    public static final int EML_QOS_ERROR_PORT_GTS_LESS_THAN_MACTUNNEL_PIR = 547401068;
    public static final int EML_QOS_ERROR_THIS_CONFIGURATIION_MUSET_BE_ON_SWITCH_PORT = 547401069;
    /**
     * ERROR_ERROR takes 547401080, the first value after 1069, leaving 1070 to 1079 unnamed; from
     * here the numbering runs without a hole to 1110.
     */
    public static final int EML_QOS_ERROR_ERROR = 547401080;
    public static final int EML_QOS_ERROR_QOSPROFILE_ALREADY_MATCH_MAX = 547401081;
    public static final int EML_QOS_ERROR_QOSGROUP_ALREADY_BINDED_CANNOT_DEL = 547401082;
    public static final int EML_QOS_ERROR_QOSGROUP_ALREADY_MATCH_MAX = 547401083;
    public static final int EML_QOS_ERROR_GET_DROPPROFILE_INDEX_FAILED = 547401084;
    public static final int EML_QOS_ERROR_SCHEDULERPROFILE_ALREADY_MATCH_MAX = 547401085;
    public static final int EML_QOS_ERROR_GET_SCHEDULERPROFILE_INDEX_FAILED = 547401086;
    public static final int EML_QOS_ERROR_GET_QOSPROFILE_INDEX_FAILED = 547401087;
    public static final int EML_QOS_ERROR_QUEUEPROFILE_ALREADY_BOUND_CANNOT_DEL = 547401088;
    public static final int EML_QOS_ERROR_DROPPROFILE_ALREADY_BOUND_CANNOT_DEL = 547401089;
    /**
     * The NAME_LENGTH_OVERLONG codes are spread out: 1090, 1091, 1093, 1096, 1133 and 1221, one
     * per object kind.
     */
    public static final int EML_QOS_ERROR_DROPPROFILE_NAME_LENGTH_OVERLONG = 547401090;
    public static final int EML_QOS_ERROR_SCHEDULERPROFILE_NAME_LENGTH_OVERLONG = 547401091;
    public static final int EML_QOS_ERROR_SCHEDULERPROFILE_ALREADY_BINDED_CANNOT_DEL = 547401092;
    public static final int EML_QOS_ERROR_QOSPROFILE_NAME_LENGTH_OVERLONG = 547401093;
    public static final int EML_QOS_ERROR_QOSPROFILE_ALREADY_BOUND_CANNOT_DEL = 547401094;
    public static final int EML_QOS_ERROR_VPGROUP_VCGROUP_ALREADY_BOUND_CANNOT_DEL = 547401095;
    public static final int EML_QOS_ERROR_QOSGROUP_NAME_LENGTH_OVERLONG = 547401096;
    /**
     * DEFAULT_QUEUEPROFILE_CANNOT_MODIFY (1097) and CANNOT_MODIFY_DEFAULT_QUEUEPROFILE at
     * 547401280 are different values, as is DEFAULT_QUEUEPROFILE_CANNOT_DEL at 547401287.
     */
    public static final int EML_QOS_ERROR_DEFAULT_QUEUEPROFILE_CANNOT_MODIFY = 547401097;
    public static final int EML_QOS_ERROR_VIRTUAL_PORT_WRED_NOT_EXIST = 547401098;
    /**
     * The DEFAULT_*_CANNOT_DEL codes for drop profile, scheduler profile, QoS group and QoS
     * profile take 1099 to 1102.
     */
    public static final int EML_QOS_ERROR_DEFAULT_DROPPROFILE_CANNOT_DEL = 547401099;
    public static final int EML_QOS_ERROR_DEFAULT_SCHEDULERPROFILE_CANNOT_DEL = 547401100;
    public static final int EML_QOS_ERROR_DEFAULT_QOSGROUP_CANNOT_DEL = 547401101;
    public static final int EML_QOS_ERROR_DEFAULT_QOSPROFILE_CANNOT_DEL = 547401102;
    public static final int EML_QOS_ERROR_NAME_SPELL_ERROR = 547401103;
    public static final int EML_QOS_ERROR_MIN_GREATER_THAN_MAX = 547401104;
    /**
     * The *_NOT_EXIST_IN_DEVICE codes take 1105 to 1109, separate from plain NOT_EXIST codes such
     * as SCHEDULERPROFILE_NOT_EXIST at 547406432 and DROPPROFILE_NOT_EXIST at 547406440.
     */
    public static final int EML_QOS_ERROR_QOSPROFILE_NOT_EXIST_IN_DEVICE = 547401105;
    public static final int EML_QOS_ERROR_QUEUEPROFILE_NOT_EXIST_IN_DEVICE = 547401106;
    public static final int EML_QOS_ERROR_DROPPROFILE_NOT_EXIST_IN_DEVICE = 547401107;
    public static final int EML_QOS_ERROR_SCHEDULERPROFILE_NOT_EXIST_IN_DEVICE = 547401108;
    public static final int EML_QOS_ERROR_VPGROUP_VCGROUP_NOT_EXIST_IN_DEVICE = 547401109;
    public static final int EML_QOS_ERROR_SEND_MESSAGE_TO_BOARD_FAILED = 547401110;
    /**
     * BIND_VPGROUP_VCGROUP_CONFLICT takes 1112 with 1111 left unnamed; 1112 to 1116 then follow
     * without a hole, and 1117 is skipped.
     */
    public static final int EML_QOS_ERROR_BIND_VPGROUP_VCGROUP_CONFLICT = 547401112;
    public static final int EML_QOS_ERROR_SUBINTERFACE_CANNOT_BIND_MAININTERFACE = 547401113;
    public static final int EML_QOS_ERROR_ALLOCATE_MEMORY_FAILED = 547401114;
    public static final int EML_QOS_ERROR_GET_DATA_FROM_INTERFACE_FAILED = 547401115;
    public static final int EML_QOS_ERROR_GET_DATA_FROM_VLAN_FAILED = 547401116;
    /**
     * This name starts with EMS rather than EML, so a search on the EML prefix alone will not find
     * it; its value 547401118 begins an unbroken run up to 547401222.
     */
    public static final int EMS_QOS_ERROR_QOSGROUP_NOT_EXIST = 547401118;
    /**
     * The port, interface and VLAN ALREADY_BOUND_QOSPROFILE codes take 1119 to 1121 in that order.
     */
    public static final int EML_QOS_ERROR_PORT_ALREADY_BOUND_QOSPROFILE = 547401119;
    public static final int EML_QOS_ERROR_INTERFACE_ALREADY_BOUND_QOSPROFILE = 547401120;
    public static final int EML_QOS_ERROR_VLAN_ALREADY_BOUND_QOSPROFILE = 547401121;
    public static final int EML_QOS_ERROR_VPGROUP_VCGROUP_VCGROUP_ALREADY_BOUND = 547401122;
    public static final int EML_QOS_ERROR_VPGROUP_VCGROUP_BELONG_TO_ANOTHER_PORT = 547401123;
    public static final int EML_QOS_ERROR_OPERAT_BRING_CONFLICT = 547401124;
    public static final int EML_QOS_ERROR_GET_PORT_NUMBER_FAILED = 547401125;
    public static final int EML_QOS_ERROR_NO_USABLE_QOS_PG_QUEUE = 547401126;
    public static final int EML_QOS_ERROR_PG_QUEUE_NOT_FOUND = 547401127;
    public static final int EML_QOS_ERROR_CONFIG_TABLE_FAILED = 547401128;
    public static final int EML_QOS_ERROR_NO_USABLE_QOS_OG_QUEUE = 547401129;
    public static final int EML_QOS_ERROR_NO_USABLE_AFQ_QUEUE = 547401130;
    public static final int EML_QOS_ERROR_QUEUE_STYLE_ILLEGAL = 547401131;
    public static final int EML_QOS_ERROR_CAN_SET_WRR_ONLY = 547401132;
    public static final int EML_QOS_ERROR_QUEUEPROFILE_NAME_LENGTH_OVERLONG = 547401133;
    public static final int EML_QOS_ERROR_CANNOT_BIND_QOSGROUP_UNDER_INTERFACE = 547401134;
    public static final int EML_QOS_ERROR_CANNOT_BIND_VPGROUP_TO_TRUNK_PORT_IN_RAINER_BOARD = 547401135;
    /**
     * CIR_GRATER_THAN_PIR at 1136 is a different value from CIR_GREATER_THAN_PIR at 547401371.
     */
    public static final int EML_QOS_ERROR_CIR_GRATER_THAN_PIR = 547401136;
    /**
     * DROPPROFILE_ALREADY_MATCH_MAX (1137) and QUEUEPROFILE_MATCH_MAX (1138) sit far from the
     * other profile MATCH_MAX codes at 1081, 1083 and 1085.
     */
    public static final int EML_QOS_ERROR_DROPPROFILE_ALREADY_MATCH_MAX = 547401137;
    public static final int EML_QOS_ERROR_QUEUEPROFILE_MATCH_MAX = 547401138;
    public static final int EML_QOS_ERROR_QOSGROUP_BOUND_TO_VLAN = 547401139;
    public static final int EML_QOS_ERROR_NO_QOS_SUPPORT_TRUNK_NET = 547401140;
    public static final int EML_QOS_ERROR_NO_USABLE_QOS_LICENSE = 547401141;
    public static final int EML_QOS_ERROR_CANNOT_GET_SLOT_NUMBER_OF_TRUNK = 547401142;
    public static final int EML_QOS_ERROR_PORT_NOT_BOUND_TO_TRUNK = 547401143;
    public static final int EML_QOS_ERROR_INTERFACE_MUST_BOUND_GTS = 547401144;
    public static final int EML_QOS_ERROR_CONFIG_GENERAL_QUEUE_OF_QUEUEPROFILE_FIRST = 547401145;
    public static final int EML_QOS_ERROR_NO_ENOUGH_BAND_FOR_INTERFACE = 547401146;
    public static final int EML_QOS_ERROR_SEND_CONFIG_FAILED = 547401147;
    public static final int EML_QOS_ERROR_SYSTEM_WORK_UNNORMAL = 547401148;
    public static final int EML_QOS_ERROR_SEND_MESSAGE_FAILED = 547401149;
    public static final int EML_QOS_ERROR_GET_QOS_PARAMETER_ERROR = 547401150;
    public static final int EML_QOS_ERROR_RAINER_BOARD_NOT_SUPPORT_OPERATION = 547401151;
    public static final int EML_QOS_ERROR_2800_BOARD_NOT_SUPPORT_OPERATION = 547401152;
    public static final int EML_QOS_ERROR_USER_EXIST_UNDER_INTERFACE = 547401153;
    public static final int EML_QOS_ERROR_USER_EXIST_UNDER_VLAN = 547401154;
    public static final int EML_QOS_ERROR_PIR_SHOULD_BE_64KBPS_LARGER_THAN_CIR = 547401155;
    public static final int EML_QOS_ERROR_BAS_CANNOT_BIND_QOS = 547401156;
    public static final int EML_QOS_ERROR_CANNOT_BIND_VLANQOS_WITHOUT_VLAN = 547401157;
    public static final int EML_QOS_ERROR_NO_QOS_APPLIED_IN_BAS = 547401158;
    public static final int EML_QOS_ERROR_CREATE_VCGROUP_CAR_FAILED = 547401159;
    public static final int EML_QOS_ERROR_QOSGROUP_IS_ONE_VLAN_TO_ONE_AFQ = 547401160;
    public static final int EML_QOS_ERROR_DENOMINATER_GRATER_THAN_NUMERATOR = 547401161;
    /**
     * CONFIG_MATCH_MAX at 1163 is distinct from CONFIGUATION_MATCH_MAX at 547400775.
     */
    public static final int EML_QOS_ERROR_NAME_BE_USED = 547401162;
    public static final int EML_QOS_ERROR_CONFIG_MATCH_MAX = 547401163;
    public static final int EML_QOS_ERROR_NO_SERVICE_WITH_NAME = 547401164;
    public static final int EML_QOS_ERROR_SERVICE_ALREADY_BOUND_CANNOT_DEL = 547401165;
    public static final int EML_QOS_ERROR_CONFIG_NOT_SUPPORT_PVC = 547401166;
    public static final int EML_QOS_ERROR_CANNOT_GET_USERINFO_FROM_USERID = 547401167;
    public static final int EML_QOS_ERROR_CONFIG_NOT_SUPPORT_TRUNK = 547401168;
    public static final int EML_QOS_ERROR_CONFIG_MUST_APPLY_UNDER_USER_VLAN_ON_QING = 547401169;
    public static final int EML_QOS_ERROR_SERVICE_GROUP_MUST_SET_ON_ONE_PORT = 547401170;
    public static final int EML_QOS_ERROR_VLAN_ALREADY_BOUND_OTHER_SERVICE = 547401171;
    public static final int EML_QOS_ERROR_INTERFACE_ALREADY_BOUND_OTHER_SERVICE = 547401172;
    public static final int EML_QOS_ERROR_SERVICE_GROUP_ALREADY_BOUND_VPLS_INTERFACE = 547401173;
    public static final int EML_QOS_ERROR_CONFIG_IS_ON_BAS_SIDE = 547401174;
    public static final int EML_QOS_ERROR_PORT_ALREADY_SET_OTHER_QOS_SCHEDULER_TYPE = 547401175;
    public static final int EML_QOS_ERROR_SERVICE_GROUP_NOT_BIND_TO_USER_VLAN_OR_INTERFACE = 547401176;
    public static final int EML_QOS_ERROR_CONFIG_MUST_APPLY_UNDER_VPLS_INTERFACE = 547401177;
    /**
     * PARAMETER_ERROR (1178) is separate from the plain PARAMETER code at 547400854.
     */
    public static final int EML_QOS_ERROR_PARAMETER_ERROR = 547401178;
    public static final int EML_QOS_ERROR_SERVICE_GROUP_ALREADY_BOUND_CANNOT_DEL = 547401179;
    public static final int EML_QOS_ERROR_QOSSCHEDULE_ALREADY_BOUND_CANNOT_DEL = 547401180;
    public static final int EML_QOS_ERROR_VPLS_INTERFACE_NOT_SUPPORT_CONFIG = 547401181;
    public static final int EML_QOS_ERROR_ONLY_SUB_INTERFACE_SUPPORT_CONFIG = 547401182;
    public static final int EML_QOS_ERROR_CID_NOT_USED = 547401183;
    public static final int EML_QOS_ERROR_CID_OUT_OF_BOUND = 547401184;
    public static final int EML_QOS_ERROR_GET_PARAMETER_FROM_TM_CLIP_FAILED = 547401185;
    public static final int EML_QOS_ERROR_CLEAR_TM_CLIP_STATISTICS_FAILED = 547401186;
    public static final int EML_QOS_ERROR_SERVICE_GROUP_PARAMETER_INVALID = 547401187;
    public static final int EML_QOS_ERROR_VLAN_PARAMETER_INVALID = 547401188;
    public static final int EML_QOS_ERROR_VLAN_NOT_BOUND_SERVICE_GROUP = 547401189;
    public static final int EML_QOS_ERROR_NOT_USER_BOUND_SERVICE_GROUP = 547401190;
    public static final int EML_QOS_ERROR_GET_USER_INFO_FAILED = 547401191;
    public static final int EML_QOS_ERROR_GET_USER_INFO_FROM_LOCATION_STRING_FAILED = 547401192;
    public static final int EML_QOS_ERROR_NO_BOARD_UP_IN_SLOT = 547401193;
    public static final int EML_QOS_ERROR_USER_ONLINE_CANNOT_APPLY_OPERATION = 547401194;
    public static final int EML_QOS_ERROR_NOT_SET_QUEUE_SCHEDULER = 547401195;
    public static final int EML_QOS_ERROR_NO_FLOW_MAPPING_TEMPLATE = 547401196;
    public static final int EML_QOS_ERROR_VIRTUAL_PORT_QUEUE_CANNOT_SET_ON_BOARD = 547401197;
    public static final int EML_QOS_ERROR_CANNOT_BOUND_DEFAULT_DROPPROFILE = 547401198;
    public static final int EML_QOS_ERROR_CANNOT_MODIFY_DEFAULT_OBJECT = 547401199;
    public static final int EML_QOS_ERROR_BOARD_NOT_SUPPORT_QOS_SCHEDULING = 547401200;
    public static final int EML_QOS_ERROR_QOS_SCHEDULING_CANNOT_SET_ON_BOARD = 547401201;
    /**
     * Five QOS_SCHEDULING_CANNOT_SET_ON_BOARD codes at 1202 to 1206 cover port, virtual path, VC
     * group, virtual circuit and session levels in that order; 1201 just above is the general
     * form.
     */
    public static final int EML_QOS_ERROR_PROT_LEVEL_QOS_SCHEDULING_CANNOT_SET_ON_BOARD = 547401202;
    public static final int EML_QOS_ERROR_VIRTUAL_PATH_LEVEL_QOS_SCHEDULING_CANNOT_SET_ON_BOARD = 547401203;
    public static final int EML_QOS_ERROR_VCGROUP_LEVEL_QOS_SCHEDULING_CANNOT_SET_ON_BOARD = 547401204;
    public static final int EML_QOS_ERROR_VIRTUAL_CIRCUIT_LEVEL_QOS_SCHEDULING_CANNOT_SET_ON_BOARD = 547401205;
    public static final int EML_QOS_ERROR_SESSION_LEVEL_QOS_SCHEDULING_CANNOT_SET_ON_BOARD = 547401206;
    public static final int EML_QOS_ERROR_NOT_SUPPORT_CONFIG_WITHOUT_HSI_QOS_SCHEDULING = 547401207;
    public static final int EML_QOS_ERROR_NOT_SUPPORT_QOS_ON_VLAN_OF_VE = 547401208;
    public static final int EML_QOS_ERROR_TUNNEL_SWITCHING_CANNOT_BOUND = 547401209;
    public static final int EML_QOS_ERROR_INVALID_VALUE = 547401210;
    /**
     * The three CAR_PROFILE_BOUND_TO_INTERFACE_WITH codes take 1211 to 1213.
     */
    public static final int EML_QOS_ERROR_CAR_PROFILE_BOUND_TO_INTERFACE_WITH_EACH_VLAN = 547401211;
    public static final int EML_QOS_ERROR_CAR_PROFILE_BOUND_TO_INTERFACE_WITH_NONE_EACH_VLAN = 547401212;
    public static final int EML_QOS_ERROR_CAR_PROFILE_BOUND_TO_INTERFACE_WITH_DIFFERENT_CONFIG = 547401213;
    public static final int EML_QOS_ERROR_QOS_CAR_ALREADY_SET_ON_VLAN = 547401214;
    public static final int EML_QOS_ERROR_QOS_CAR_ALREADY_SET_ON_INTERFACE = 547401215;
    public static final int EML_QOS_ERROR_CAR_TABLE_MATCH_MAX = 547401216;
    public static final int EML_QOS_ERROR_USER_ONLINE_CANNOT_MODIFY_QOS = 547401217;
    public static final int EML_QOS_ERROR_VPLS_CAR_ALREADY_SET_ON_INTERFACE = 547401218;
    /**
     * MUST_SPECIFY_SLOT (1219) and DONOT_SPECIFY_SLOT (1220) are adjacent codes for opposite slot
     * requirements.
     */
    public static final int EML_QOS_ERROR_MUST_SPECIFY_SLOT = 547401219;
    public static final int EML_QOS_ERROR_DONOT_SPECIFY_SLOT = 547401220;
    public static final int EML_QOS_ERROR_MULTICAST_LIST_NAME_LENGTH_OVERLONG = 547401221;
    public static final int EML_QOS_ERROR_MULTICAST_LIST_NAME_NOT_EXIST = 547401222;
    /**
     * SLOT_ON_BOARD_NOT_SUPPORT_CONFIG takes 1224 with 1223 unnamed; from here the run is unbroken
     * to 547401263.
     */
    public static final int EML_QOS_ERROR_SLOT_ON_BOARD_NOT_SUPPORT_CONFIG = 547401224;
    public static final int EML_QOS_ERROR_NAME_INVALID = 547401225;
    /**
     * CIR_CANNOT_GRATER_THAN_PIR at 1226 and CBS_GREATER_THAN_PBS at 1227 are yet another CIR/PIR
     * and CBS/PBS pair, separate from those at 547406452 and 547406453.
     */
    public static final int EML_QOS_ERROR_CIR_CANNOT_GRATER_THAN_PIR = 547401226;
    public static final int EML_QOS_ERROR_CBS_GREATER_THAN_PBS = 547401227;
    /**
     * CAR_PROFILE codes take 1228 to 1231; CAR_PROFILE_ALREADY_BOUND_CANNOT_MODIFIED at 547406521
     * belongs with them by name but not by value.
     */
    public static final int EML_QOS_ERROR_CAR_PROFILE_NOT_EXIST = 547401228;
    public static final int EML_QOS_ERROR_CAR_PROFILE_ALREADY_BOUND_CANNOT_DEL = 547401229;
    public static final int EML_QOS_ERROR_CAR_PROFILE_BE_CREATED = 547401230;
    public static final int EML_QOS_ERROR_CAR_PROFILE_NUMBER_MATCH_MAX = 547401231;
    public static final int EML_QOS_ERROR_CAR_STATISTICS_MUST_BOUND_CAR_PROFILE = 547401232;
    public static final int EML_QOS_ERROR_USER_VLAN_VIEW_NOT_SUPPORT_QOS_CAR = 547401233;
    public static final int EML_QOS_ERROR_QOS_CAR_NOT_SUPPORT_CROSS_BOARD_TRUNK = 547401234;
    public static final int EML_QOS_ERROR_QOS_CAR_NOT_SUPPORT_ON_BOARD = 547401235;
    public static final int EML_QOS_ERROR_USER_ONLINE_CANNOT_SET_OR_DEL_QOS_CAR = 547401236;
    public static final int EML_QOS_ERROR_VLAN_MATCH_MAX = 547401237;
    /**
     * UNKNOWN_ERROR (1238) is distinct from ERROR_ERROR at 547401080.
     */
    public static final int EML_QOS_ERROR_UNKNOWN_ERROR = 547401238;
    public static final int EML_QOS_ERROR_BOUND_QOSPROFILE = 547401239;
    public static final int EML_QOS_ERROR_BOUND_GROUP_CONFLICT = 547401240;
    public static final int EML_QOS_ERROR_VLAN_OR_PVC_ALREADY_BOUND_QOS = 547401241;
    public static final int EML_QOS_ERROR_USER_IN_VLAN_OR_PVC = 547401242;
    public static final int EML_QOS_ERROR_SLOT_INVALID = 547401243;
    public static final int EML_QOS_ERROR_QUERY_FLOW_MAPPING_PARAMETER_FAILED = 547401244;
    public static final int EML_QOS_ERROR_SET_CIR_FIRST = 547401245;
    public static final int EML_QOS_ERROR_DEL_QOS_CONFIG_FIRST = 547401246;
    public static final int EML_QOS_ERROR_CANNOT_BOUD_TRUNK_WITHOUT_ENOUGH_RESOURCE_IN_BOARD = 547401247;
    public static final int EML_QOS_ERROR_EZCHIP_SUPPORT_ONLY = 547401248;
    public static final int EML_QOS_ERROR_BOUND_VPPROFILE_FIRST = 547401249;
    public static final int EML_QOS_ERROR_BOUND_VCGROUP_FIRST = 547401250;
    public static final int EML_QOS_ERROR_TRUNK_OF_BOARD_NOT_SUPPORT_QOS = 547401251;
    /**
     * WRED, WFQ, shaping and service each get three codes in the same sequence of kinds: a
     * parameter error at 1252 to 1255, CANNOT_SET at 1256 to 1259 and NO_USABLE profile at 1260 to
     * 1263.
     */
    public static final int EML_QOS_ERROR_WRED_PARAMTER_ERROR = 547401252;
    public static final int EML_QOS_ERROR_WFQ_PARAMTER_ERROR = 547401253;
    public static final int EML_QOS_ERROR_SHAPING_PARAMETER_ERROR = 547401254;
    public static final int EML_QOS_ERROR_SERVICE_PARAMETER_ERROR = 547401255;
    public static final int EML_QOS_ERROR_CANNOT_SET_WRED = 547401256;
    public static final int EML_QOS_ERROR_CANNOT_SET_WFQ = 547401257;
    public static final int EML_QOS_ERROR_CANNOT_SET_SHAPING = 547401258;
    public static final int EML_QOS_ERROR_CANNOT_SET_SERVICE = 547401259;
    public static final int EML_QOS_ERROR_NO_USABLE_WRED_PROFILE = 547401260;
    public static final int EML_QOS_ERROR_NO_USABLE_WFQ_PROFILE = 547401261;
    public static final int EML_QOS_ERROR_NO_USABLE_SHAPING_PROFILE = 547401262;
    public static final int EML_QOS_ERROR_NO_USABLE_SERVICE_PROFILE = 547401263;
    /**
     * NO_USABLE_L2QUEUE takes 1265 with 1264 unnamed; the run then continues without a hole to
     * 547401317.
     */
    public static final int EML_QOS_ERROR_NO_USABLE_L2QUEUE = 547401265;
    public static final int EML_QOS_ERROR_NO_USABLE_L3QUEUE = 547401266;
    public static final int EML_QOS_ERROR_NO_USABLE_L3QUEUE_GROUP = 547401267;
    public static final int EML_QOS_ERROR_USER_ONLINE_ON_INTERFACE = 547401268;
    public static final int EML_QOS_ERROR_LPU_NOT_SUPPROT_TRUNK_QOS_ON_TRUNK_INTERFACE = 547401269;
    /**
     * IFMPLS_ALREADY_EXIST (1270) and IFMPLS_DOES_NOT_EXIST_IN_DATABASE (1271) pair up, with IFRPR
     * at 1272 having only the not-exist form.
     */
    public static final int EML_QOS_ERROR_IFMPLS_ALREADY_EXIST = 547401270;
    public static final int EML_QOS_ERROR_IFMPLS_DOES_NOT_EXIST_IN_DATABASE = 547401271;
    public static final int EML_QOS_ERROR_IFRPR_DOES_NOT_EXIST_IN_DATABASE = 547401272;
    /**
     * QUEUE_PROFILE codes take 1273 to 1277; names spelled QUEUEPROFILE without the underscore,
     * such as 1088 and 1106, are different values.
     */
    public static final int EML_QOS_ERROR_QUEUE_PROFILE_ALREADY_BE_USED = 547401273;
    public static final int EML_QOS_ERROR_QUEUE_PROFILE_ALREADY_EXIST = 547401274;
    public static final int EML_QOS_ERROR_QUEUE_PROFILE_NOT_EXIST = 547401275;
    public static final int EML_QOS_ERROR_QUEUE_PROFILE_CIR_GREATER_THAN_PIR = 547401276;
    public static final int EML_QOS_ERROR_QUEUE_PROFILE_CBS_GREATER_THAN_PBS = 547401277;
    public static final int EML_QOS_ERROR__VIRTUAL_PORT_QUEUE_NOT_EXIST_CANNOT_DEL = 547401278;
    public static final int EML_QOS_ERROR_PORT_NOT_ADD_TO_VLAN = 547401279;
    public static final int EML_QOS_ERROR_CANNOT_MODIFY_DEFAULT_QUEUEPROFILE = 547401280;
    public static final int EML_QOS_ERROR_PORT_NOT_IN_VLAN = 547401281;
    public static final int EML_QOS_ERROR_CONFIG_OF_IFMATH_MPLS_EXP_8021P_NOT_SUPPORTED_BY_RAINIER_BOARD = 547401282;
    public static final int EML_QOS_ERROR_ANOTHER_OBSERVE_PORT_EXISTED = 547401283;
    public static final int EML_QOS_ERROR_INTERFACE_CANNOT_OBSERVE_AND_MIRROR_SAME = 547401284;
    public static final int EML_QOS_ERROR_GLOBAL_USER_GROUP_QUEUE_NOT_EXIST = 547401285;
    /**
     * YELLOW_CANNOT_BE_CONFIGURED_WHEN_PBS_IS_ZERO (1286) and PBS_ZERO_CANNOT_CONFIGURED_YELLOW at
     * 1343 are separate values.
     */
    public static final int EML_QOS_ERROR_YELLOW_CANNOT_BE_CONFIGURED_WHEN_PBS_IS_ZERO = 547401286;
    public static final int EML_QOS_ERROR_DEFAULT_QUEUEPROFILE_CANNOT_DEL = 547401287;
    public static final int EML_QOS_ERROR_L2TP_NAME_ALREADY_NOT_EXIST = 547401288;
    public static final int EML_QOS_ERROR_CAR_NAME_NOT_EXIST = 547401289;
    public static final int EML_QOS_ERROR_CANNOT_SPECIFY_SUB_INTERFACE_AS_OUTGOING_INTERFACE = 547401290;
    public static final int EML_QOS_ERROR_ENABLE_MPLS_FIRST = 547401291;
    /**
     * SLOTMIRR_NOT_EXIST (1292) and SLOTMIRROR_ALREADY_EXIST (1293) pair up, while
     * SLOT_ALREADY_EXIST_MIRROR at 1309, SLOT_ALREADY_NOT_EXIST_MIRROR at 1317 and
     * SLOT_ALREADY_SET_PORT_MIRROR at 547400975 each have their own value.
     */
    public static final int EML_QOS_ERROR_SLOTMIRR_NOT_EXIST = 547401292;
    public static final int EML_QOS_ERROR_SLOTMIRROR_ALREADY_EXIST = 547401293;
    public static final int EML_QOS_ERROR_THE_SPECIFIED_CONFIGURATION_IS_SUPPORTED_ON_LPUA_ONLY = 547401294;
    /**
     * The VC-group, group-queue, QoS-profile and VP-group NOT_EXIST codes fill 1295 to 1302; the
     * matching ALREADY_EXIST and used codes follow at 1303 to 1307.
     */
    public static final int EML_QOS_ERROR_IFINBOUND_VCGROUP_NOT_EXIST = 547401295;
    public static final int EML_QOS_ERROR_IFINOUND_GQ_NOT_EXIST = 547401296;
    public static final int EML_QOS_ERROR_IFOUTBOUNDA_GQ_NOT_EXIST = 547401297;
    public static final int EML_QOS_ERROR_IFOUTBOUNDA_VCGROUP_NOT_EXIST = 547401298;
    public static final int EML_QOS_ERROR_IFQOSPROFILE_NOT_EXIST = 547401299;
    public static final int EML_QOS_ERROR_IFOUTBOUNDB_VCGROUP_NOT_EXIST = 547401300;
    public static final int EML_QOS_ERROR_IFVCGROUP_NOT_EXIST = 547401301;
    public static final int EML_QOS_ERROR_IFVPGROUP_NOT_EXIST = 547401302;
    public static final int EML_QOS_ERROR_IFVCGROUPSCHEDULE_ALREADY_EXIST = 547401303;
    public static final int EML_QOS_ERROR_IFVCGROUP_ALREADY_EXIST = 547401304;
    public static final int EML_QOS_ERROR_VCGROUP_ALREADY_BE_USED = 547401305;
    public static final int EML_QOS_ERROR_IFVPGROUP_ALREADY_EXIST = 547401306;
    public static final int EML_QOS_ERROR_VPGROUP_ALREADY_BE_USED = 547401307;
    public static final int EML_QOS_ERROR_TRAFFIC_POLICY_APPLIED_CANNOT_BE_MODIFIED = 547401308;
    public static final int EML_QOS_ERROR_SLOT_ALREADY_EXIST_MIRROR = 547401309;
    public static final int EML_QOS_ERROR_IFCONFIGPBT_NOT_SUPPORT_HQOS = 547401310;
    public static final int EML_QOS_ERROR_PBT_USEDBY_OTHER_USER = 547401311;
    public static final int EML_QOS_ERROR_SERVINSTANCE_USEDBY_OTHER_USER = 547401312;
    public static final int EML_QOS_ERROR_SERVINSTANCE_MAPPING_PORTTYPE_NOT_SUPPORT_HQOS = 547401313;
    public static final int EML_QOS_ERROR_BOARD_TYPE_NOT_SUITABLE = 547401314;
    public static final int EML_QOS_ERROR_REMARK_NOT_CONFIG_IN_OUTBOUND = 547401315;
    public static final int EML_QOS_ERROR_PBTWIDTH_NOT_LESS_THAN_USEED = 547401316;
    public static final int EML_QOS_ERROR_SLOT_ALREADY_NOT_EXIST_MIRROR = 547401317;
    /**
     * USER_INUSE_CONNOT_DELETE takes 1320, leaving 1318 and 1319 unnamed; the run is then unbroken
     * through 1355.
     */
    public static final int EML_QOS_ERROR_USER_INUSE_CONNOT_DELETE = 547401320;
    public static final int EML_QOS_ERROR_SCHEDULE_INUSE_CONNTO_DELETE = 547401321;
    public static final int EML_QOS_ERROR_SCHEDULE_INUSE_CONNTO_MODIFY_PARANT = 547401322;
    public static final int EML_QOS_ERROR_SCHEDULE_LAYER_NOT_MATCH = 547401323;
    public static final int EML_QOS_ERROR_USER_CANNOT_CONFIGON_L2IF = 547401324;
    public static final int EML_QOS_ERROR_PORTMIRR_ONLY_CONFIG_EAGF = 547401325;
    public static final int EML_QOS_ERROR_ANOTHER_HQOSBEHAVIOR_ON_INTERFACE = 547401326;
    public static final int EML_QOS_ERROR_PORT_NOT_SUPPORT_COMMOND = 547401327;
    public static final int EML_QOS_ERROR_BOARD_CONFIG_OUTMIRR_NOT_MIRRTO_ANTHOER_OBSERVE = 547401328;
    public static final int EML_QOS_ERROR_CONFIG_CONFLIC_CLASSFIER_AND_LAYER = 547401329;
    public static final int EML_QOS_ERROR_VIRTUAL_MACADD_NOT_EXIST = 547401330;
    public static final int EML_QOS_ERROR_AND_CLASSIFIER_ONLY_CONFIGURE_ONE_ACL = 547401331;
    public static final int EML_QOS_ERROR_PORT_GTS_LESS_THAN_MACTUNNEL_CIR = 547401332;
    public static final int EML_QOS_ERROR_SUBIF_CAN_NOT_OUTGOING = 547401333;
    public static final int EML_QOS_ERROR_OBSERV_INTERFACE_EXIST = 547401334;
    public static final int EML_QOS_ERROR_BANDWIDTH_LESS_THAN_PBTBANDWIDT = 547401335;
    public static final int EML_QOS_ERROR_REMARK_CONNT_CONFIG_IFOUT = 547401336;
    public static final int EML_QOS_ERROR_UNDO_LIMIT_IFRATE_FIRST = 547401337;
    public static final int EML_QOS_ERROR_VLAN_CONFIG_DSDOMAIN = 547401338;
    /**
     * OBSERVE_INDEX_NOTMATCH_SLOTID (1339) is distinct from
     * INDEX_OF_OBSERVE_PORT_NOT_MATCH_WITH_SLOT_ID at 547406406.
     */
    public static final int EML_QOS_ERROR_OBSERVE_INDEX_NOTMATCH_SLOTID = 547401339;
    public static final int EML_QOS_ERROR_MACTUNNEL_BIND_SERVINSTANCE = 547401340;
    public static final int EML_QOS_ERROR_USERQUEUE_NOT_CONFIGURED_ON_MACTUL = 547401341;
    public static final int EML_QOS_ERROR_USERQUEUE_NOT_CONFIGURED_ON_INTERFACE = 547401342;
    public static final int EML_QOS_ERROR_PBS_ZERO_CANNOT_CONFIGURED_YELLOW = 547401343;
    public static final int EML_QOS_ERROR_OBSVIF_CANNOT_APPLIY_POLICY = 547401344;
    public static final int EML_QOS_ERROR_GLOBAL_SCHEDULER_NOT_EXIST = 547401345;
    public static final int EML_QOS_ERROR_CONFIG_L2IF_NOT_VLAN = 547401346;
    public static final int EML_QOS_ERROR_BE_EF_CS6_CS7_ONLY_GREEN = 547401347;
    public static final int EML_QOS_ERROR_L2IF_MUST_INPUT_DSNAME = 547401348;
    public static final int EML_QOS_ERROR_CLASSIFIER_NO_MORE_THAN_NUM16RULE = 547401349;

    public static final int     EML_QOS_ERROR_INTERFACE_NOT_OBSERV_AND_MIRROR  = 547401350;
    public static final int     EML_QOS_ERROR_PVLAN_CVLAN_NOT_BOTH_RANGE       = 547401351;
    public static final int     EML_QOS_ERROR_SLIPT_VLAN                       = 547401352;
    public static final int     EML_QOS_ERROR_VLANLIST_ILLEGAL                 = 547401353;
    public static final int     EML_QOS_ERROR_L2IF_NOT_SUPPORT_REMARK_8021P    = 547401354;
    public static final int     EML_QOS_ERROR_COMMAND_NOT_SUPPORT_SUBIF        = 547401355;
    /**
     * INGRESS_EGRESS_CONFLICTE takes 1357 after 1356 is left unnamed; from there the numbering is
     * unbroken to 547401396.
     */
    public static final int     EML_QOS_ERROR_INGRESS_EGRESS_CONFLICTE         = 547401357;
    public static final int     EML_QOS_ERROR_IF_NOT_ADD_VLAN                  = 547401358;
    /**
     * WRED_HIGHLIMIT_HIGHER_THAN_LOWLIMIT (1359) differs from
     * DROPPROFILE_WRED_LOWLIMIT_GREATER_THAN_HIGHLIMIT at 547406437.
     */
    public static final int     EML_QOS_ERROR_WRED_HIGHLIMIT_HIGHER_THAN_LOWLIMIT  = 547401359;
    public static final int     EML_QOS_ERROR_HQOS_USER_NOT_ENABLE                 = 547401360;
    public static final int     EML_QOS_ERROR_BEHAVIOR_APPLIED_BY_POLICY           = 547401361;
    public static final int     EML_QOS_ERROR_MASK_IS_ZERO                         = 547401362;
    public static final int     EML_QOS_ERROR_USER_GROUP_QUEUE_IN_USE_CANNOT_BE_MODIFIED   = 547401363;
    public static final int     EML_QOS_ERROR_PBS_NOT_LESS_CBS                             = 547401364;
    public static final int     EML_QOS_ERROR_USER_CLASSIFIER_CIR_LESS_THAN_GROUP_QUEUE_REMAIN_CIR = 547401365;
    public static final int     EML_QOS_ERROR_GTS_AND_HQOS_TRAFFIC_BEHAVIOR_CANNOT_APPLIY_OUTBOUND   = 547401366;
    public static final int     EML_QOS_ERROR_PORT_ALREADY_USE_QOS_POLICY    = 547401367;
    public static final int     EML_QOS_ERROR_CLASSIFIER_LAYER2_CANNOT_USE_ADVANCEACLRULER    = 547401368;
    public static final int     EML_QOS_ERROR_HQOS_USER_NOT_EXIST    = 547401369; 
    public static final int     EML_QOS_ERROR_CANNOT_MODIFY_PORT_FOR_HAVING_CONFIG_MIRROR_PORT    = 547401370; 
    /**
     * CIR_GREATER_THAN_PIR at 1371 is one of many CIR-versus-PIR names, beside 547400808,
     * 547401136 and the behavior and profile variants further down.
     */
    public static final int     EML_QOS_ERROR_CIR_GREATER_THAN_PIR    = 547401371;
    /**
     * DSDOMAIN_NOT_DEFINED (1372) differs from DSDOMAIN_NOT_EXIST at 547400485 and
     * DIFFSERV_DOMAIN_DOES_NOT_EXIST at 547406496.
     */
    public static final int     EML_QOS_ERROR_DSDOMAIN_NOT_DEFINED    = 547401372;   
    public static final int     EML_QOS_ERROR_LEFT_COMMITTED_INFORMATION_BANDWIDTH_NOT_ENOUGH = 547401373;
    public static final int     EML_QOS_ERROR_L2_IF_MUST_INPUT_VLANID = 547401374;
    public static final int     EML_QOS_ERROR_L2_AND_L3_CLASSIFIER_CONFLICTED_IN_POLICY = 547401375;
    public static final int     EML_QOS_ERROR_PORT_APPLIED_BY_POLICY = 547401376;
    public static final int     EML_QOS_ERROR_FLOW_QUEUE_NOT_EXIST = 547401377;
    public static final int     EML_QOS_ERROR_CLASSIFIER_APPLIED_BY_POLICY = 547401378;
    public static final int     EML_QOS_ERROR_POLICY_APPLIED_ON_INTERFACE = 547401379;
    public static final int     EML_QOS_ERROR_CAR_YELLOW_AND_RED_MUST_CONFIGURE_COS = 547401380;
    public static final int     EML_QOS_ERROR_COS_OUTBOUND_CANNOT_CONFIGURE_ON_THE_BOARD = 547401381;
    /**
     * CAR_GREEN_MUST_PASS (1382) and CAR_GREEN_AND_YELLOW_MUST_PASS (1383) are adjacent, separate
     * outcomes.
     */
    public static final int     EML_QOS_ERROR_CAR_GREEN_MUST_PASS = 547401382;
    public static final int     EML_QOS_ERROR_CAR_GREEN_AND_YELLOW_MUST_PASS = 547401383;
    public static final int     EML_QOS_ERROR_FAILED_POLICY_SPLIT = 547401384;
    public static final int     EML_QOS_ERROR_FAILED_DRIVEN = 547401385;
    public static final int     EML_QOS_ERROR_NOT_QUEUE_RESOURCE_NOT_APPLY                                  = 547401386;
    public static final int     EML_QOS_ERROR_NOT_TRAFFIC_RESOURCE_NOT_APPLY                               = 547401387; 
    public static final int     EML_QOS_ERROR_NOT_BANDWIDTH_FOR_SHAPING_ON_PORT                           = 547401388;  
    /**
     * DMAC_AND_CVLAN_ON_SAME_POLICY (1389) and CONFLICT_DMAC_WITH_CVLAN_ON_CLASSIFIER at 1448 are
     * different values.
     */
    public static final int     EML_QOS_ERROR_DMAC_AND_CVLAN_ON_SAME_POLICY                               = 547401389;    
    public static final int     EML_QOS_ERROR_NOT_CONFIG_POLICY_ON_3RD_PORT                               = 547401390;   
    public static final int     EML_QOS_ERROR_ON_VLAN_RANGE                                                                = 547401391;
    public static final int     EML_QOS_ERROR_NOT_NEED_VLAN_ON_SUBPORT                                       = 547401392;  
    public static final int     EML_QOS_ERROR_NOT_SUPPORTED_ON_3RDPORT_AND_TRUNK                   = 547401393;
    public static final int EML_QOS_ERROR_OBJECT_BEEN_DEL = 547401394;

    //hqos-usergroup
    public static final int EML_QOS_ERROR_USER_GROUP_NEED_ITS_LAYER = 547401395;
    public static final int EML_QOS_ERROR_ETHTRUNK_MEMBER_CANNOT_CONFIGURE_USERCLASSIFIER    = 547401396;
    /**
     * USER_GROUP_BE_PARENT takes 1398 with 1397 unnamed; numbering then runs without a hole to
     * 547401472, the top of this stretch.
     */
    public static final int EML_QOS_ERROR_USER_GROUP_BE_PARENT = 547401398;
    public static final int EML_QOS_ERROR_USER_GROUP_PARENT_NOT_EXIST = 547401399;
    public static final int EML_QOS_ERROR_USER_GROUP_HAS_PARENT = 547401400;
    public static final int EML_QOS_ERROR_USER_GROUP_PARENT_SHOULD_BE_ITS_CHILD = 547401401;
    public static final int EML_QOS_ERROR_USER_GROUP_PARENT_NOT_HAVING_ENOUGH_BANDWIDTH = 547401402;
    public static final int EML_QOS_ERROR_USER_GROUP_PARENT_BANDWITH_SHOULD_BE_BIGGER_ITS_CHILD = 547401403;
    public static final int EML_QOS_ERROR_USER_GROUP_OBJ_CANNOT_HAVE_USER_OBJ_AND_USER_GROUP_OBJ = 547401404;
    public static final int EML_QOS_ERROR_USER_OBJ_IS_USING = 547401405;
    public static final int EML_QOS_ERROR_CANNOT_FIND_ITS_PORT = 547401406;
    public static final int EML_QOS_ERROR_USER_OBJ_AND_OTHERS_CONFLICT_ON_VLAN = 547401407;
    public static final int EML_QOS_ERROR_USER_OBJ_AND_OTHERS_CONFLICT_ON_VLAN_OF_2LAYER = 547401408;
    public static final int EML_QOS_ERROR_USER_OBJ_NOT_SUPPORT_CONFIG_OF_PORT = 547401409;
    public static final int EML_QOS_ERROR_INFO_SEND_TO_HARDWARE = 547401410;
    public static final int EML_QOS_ERROR_POSITION_OF_USER_CONFLICT_WITH_USER_GROUP = 547401411;
    public static final int EML_QOS_ERROR_USER_AND_USER_GROUP_NOT_ON_SAME_BOARD = 547401412;
    public static final int EML_QOS_ERROR_USER_AND_USER_GROUP_NOT_ON_SAME_PORT = 547401413;
    public static final int EML_QOS_ERROR_PIR_OF_TOP_USER_GROUP_NOT_EXCEED_ITS_PORTS = 547401414;
    public static final int EML_QOS_ERROR_USER_OBJ_NOT_CONFIG_CLASSIFIER_PROPERTY = 547401415;
    public static final int EML_QOS_ERROR_PIR_OF_USER_OBJ_EXCEED_ITS_PORT_PIR = 547401416;
    public static final int EML_QOS_ERROR_USER_GROUP_QUEUE_NOT_ONE_LAYER_USER_NOT_BAND_USER_CLASSIFIER = 547401417;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_CANNOT_CHANGE_UPPER_USER_GROUP_QUEUE = 547401418;
    /**
     * PIR_LARGER_USER_GROUP_SHOULD_BE (1419) and CIR_LARGER_USER_GROUP_SHOULD_BE (1420) are
     * adjacent, PIR first, the reverse of the CIR-then-PIR order at 1421 and 1422 for user
     * classifiers against the port.
     */
    public static final int EML_QOS_ERROR_PIR_LARGER_USER_GROUP_SHOULD_BE = 547401419;
    public static final int EML_QOS_ERROR_CIR_LARGER_USER_GROUP_SHOULD_BE = 547401420;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_PIR_EXCEED_ITS_PORT_PIR = 547401421;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_CIR_EXCEED_ITS_PORT_CIR = 547401422;
    public static final int EML_QOS_ERROR_NOT_ENOUGH_CIR_ON_PORT = 547401423;
    public static final int EML_QOS_ERROR_DIRECTION_OF_VLAN_CONFLICT_WITH_OTHERS_USERS = 547401424;
    public static final int EML_QOS_ERROR_CANNOT_ENABLE_VLAN_AND_2RD_VLAN_ON_SAME_PORT = 547401425;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_NOT_USE_ON_INBOUND_AND_OUTBOUND = 547401426;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_CANNOT_USE_HQOS_ON_THIS_DIRECTION = 547401427;

    public static final int EML_QOS_ERROR_USER_CLASSIFIER_BE_APPLIED_NOT_MODIFIED = 547401428;
    public static final int EML_QOS_ERROR_NOT_ENOUGH_RES = 547401429;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_CANNOT_ENABLE_HQOS_WITHOUT_PORT = 547401430;
    /**
     * FAILER_EXE (1431) is a general failure code, separate from the specific FAILER_SHAPING and
     * FAILER_CAR codes at 1434 and 1435.
     */
    public static final int EML_QOS_ERROR_FAILER_EXE = 547401431;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_NOT_ENABLE_HQOS = 547401432;
    public static final int EML_QOS_ERROR_USER_GROUP_QUEUE_NOT_ENABLE_HQOS = 547401433;
    public static final int EML_QOS_ERROR_FAILER_SHAPING = 547401434;
    public static final int EML_QOS_ERROR_FAILER_CAR = 547401435;
    public static final int EML_QOS_ERROR_FAILER_SHAPING_DELETED = 547401436;
    public static final int EML_QOS_ERROR_FAILER_CAR_DELETED = 547401437;
    public static final int EML_QOS_ERROR_FAILER_UPDATE_CAR_ALARM_INTERVAL = 547401438;
    public static final int EML_QOS_ERROR_FAILER_UPDATE_SHAPING_ALARM_INTERVAL = 547401439;
    public static final int EML_QOS_ERROR_POLICY_NOT_USED_TRUNK = 547401440;
    /**
     * REG_TABLE_OF codes for traffic, queue, group, stat and CAR take 1441 to 1445; the general
     * REG_TABLE_NOT_ENOUGH is 1450.
     */
    public static final int EML_QOS_ERROR_REG_TABLE_OF_TRAFFIC_NOT_ENOUGH = 547401441;
    public static final int EML_QOS_ERROR_REG_TABLE_OF_QUEUE_NOT_ENOUGH = 547401442;
    public static final int EML_QOS_ERROR_REG_TABLE_OF_GROUP_NOT_ENOUGH = 547401443;
    public static final int EML_QOS_ERROR_REG_TABLE_OF_STAT_NOT_ENOUGH = 547401444;
    public static final int EML_QOS_ERROR_REG_TABLE_OF_CAR_NOT_ENOUGH = 547401445;
    public static final int EML_QOS_ERROR_USER_CLASSIFIERS_NOT_ENABLE = 547401446;
    public static final int EML_QOS_ERROR_ID2_BIGGER_ID1 = 547401447;
    public static final int EML_QOS_ERROR_CONFLICT_DMAC_WITH_CVLAN_ON_CLASSIFIER = 547401448;
    public static final int EML_QOS_ERROR_LAYER_ID = 547401449;
    public static final int EML_QOS_ERROR_REG_TABLE_NOT_ENOUGH = 547401450;
    /**
     * NEED_LAYER_ID (1451) differs from LAYER_ID at 1449.
     */
    public static final int EML_QOS_ERROR_NEED_LAYER_ID = 547401451;

    public static final int EML_QOS_ERROR_NULL_MIRROR_CONFIG = 547401452;

    /**
     * A success code sharing the numbered range with the failures, one below its failing
     * counterpart at 547401454; a test that treats every value here as failure would catch this
     * one as well.
     */
    public static final int EML_QOS_SUCCESS_CLEAN_QUEUE_STAT = 547401453;
    public static final int EML_QOS_ERROR_CLEAN_QUEUE_STAT = 547401454;

    public static final int EML_QOS_ERROR_COMMAND_CONFIG = 547401455;

    public static final int EML_QOS_ERROR_PQ_PRI_HIGHER_WFQ_PRI = 547401456;
    public static final int EML_QOS_ERROR_CANNOT_CONFIG_PHB_ENABLE = 547401457;
    public static final int EML_QOS_ERROR_CANNOT_CONFIG_IPPRI_MAPPING = 547401458;
    public static final int EML_QOS_ERROR_DEI_FAILED = 547401459;
    public static final int EML_QOS_ERROR_CANNOT_CONFIG_DSDOMAIN_ON_VLAN  = 547401460;
    public static final int EML_QOS_ERROR_CANNOT_SEND_PHB_TABLE = 547401461;
    public static final int EML_QOS_ERROR_CANNOT_SEND_BA_TABLE = 547401462;
    public static final int EML_QOS_ERROR_CANNOT_MALLOC = 547401463;
    /**
     * DEFAULT_DSDOMAIN_CAN_NOT_BE_DELETED (1464) differs from DSDOMAIN_CAN_NOT_BE_DELETED at
     * 547400487 and DIFFSERV_DOMAIN_DEFAULT_OR_5PED_CANNOT_BE_DELETED at 547406470.
     */
    public static final int EML_QOS_ERROR_DEFAULT_DSDOMAIN_CAN_NOT_BE_DELETED = 547401464;

    public static final int EML_QOS_ERROR_POLICY_BE_NULL = 547401465;

    /**
     * BEHAVIOR_ALREADY_BE_USED_ON_PORT (1466) and CLASSIFIER_ALREADY_BE_USED_ON_PORT (1469) follow
     * the same naming but are not adjacent.
     */
    public static final int EML_QOS_ERROR_BEHAVIOR_ALREADY_BE_USED_ON_PORT = 547401466;
    
    public static final int EML_QOS_ERROR_BASE_DSCP_ALREADY_BE_CONFIGURED = 547401467;
    public static final int EML_QOS_ERROR_BASE_MAC_ALREADY_BE_CONFIGURED = 547401468;
    public static final int EML_QOS_ERROR_CLASSIFIER_ALREADY_BE_USED_ON_PORT = 547401469;
    public static final int EML_QOS_ERROR_CVLAN_ALREADY_BE_CONFIGURED = 547401470;

    public static final int EML_QOS_ERROR_USER_CLASSIFIERS_NOT_MORE = 547401471;

    /**
     * OBJECT_NOT_EXIST at 1472 is the highest value below 547406405 and differs from
     * OBJECT_BEEN_DEL at 1394.
     */
    public static final int EML_QOS_ERROR_OBJECT_NOT_EXIST = 547401472;

    /**
     * Values jump here from 547401472 to 547406405, starting a second stretch of the same family;
     * 547406405 to 547406408 are consecutive.
     */
    public static final int     EML_QOS_ERROR_TRAFFIC_POLICY_WITH_UCL_CANNOT_BE_CONFIGURED_ON_THE_INTERFACE = 547406405;
    public static final int     EML_QOS_ERROR_INDEX_OF_OBSERVE_PORT_NOT_MATCH_WITH_SLOT_ID  = 547406406 ;
    public static final int     EML_QOS_ERROR_BEFORE_OPERATION_CLEAR_VC_GROUP_CONFIGURATIONS = 547406407 ;
    public static final int     EML_QOS_ERROR_THE_PORT_IS_NOT_IN_THE_SAME_GROUP_WITH_THE_OBSERVING_PORT_OR_OTHER_PORTS_HAVE_BEEN_SET = 547406408;
    /**
     * SMUS_INTERFACE_NOT_USED takes 547406411, leaving 409 and 410 unnamed; from 411 every value
     * is named through 547406553.
     */
    public static final int     EML_QOS_ERROR_SMUS_INTERFACE_NOT_USED = 547406411;
    /**
     * AND_CLASS_CAN_ONLY_CONFIGURE_1_ACL (412) is a separate value from
     * AND_CLASSIFIER_ONLY_CONFIGURE_ONE_ACL at 547401331.
     */
    public static final int     EML_QOS_ERROR_AND_CLASS_CAN_ONLY_CONFIGURE_1_ACL = 547406412;
    //The configuration of 5p3d domain can not be deleted.
    public static final int     EML_QOS_ERROR_CONFIGURATION_OF_5P3D_DOMAIN_CAN_NOT_BE_DELETED = 547406413;


    public static final int    EML_QOS_ERROR_FAILED_TO_BIND_QOS_PROFILE = 547406414;
    public static final int   EML_QOS_ERROR_USER_QUEUE_CANNOT_CONFIGURE_ON_L2_LAYER_INTERFACE = 547406415;
    /**
     * TIME_RANGE_DOES_NOT_EXIST (416) and NO_SUCH_A_TIME_RANGE (419) are distinct values three
     * apart.
     */
    public static final int   EML_QOS_ERROR_TIME_RANGE_DOES_NOT_EXIST = 547406416;
    public static final int   EML_QOS_ERROR_OBSERVING_PORT_SERVICE_RELATED_COMMANDS_CANNOT_RUN_ON_THE_INTERFACE_DELETE_THE_CONFIGURATION_OF_OBSERVING_PORT_FIRST = 547406417;
    public static final int   EML_QOS_ERROR_DOMAIN_USE_THIS_QUEUE = 547406418;
    public static final int   EML_QOS_ERROR_NO_SUCH_A_TIME_RANGE = 547406419;
    /**
     * THIS_BOARD_DOES_NOT_SUPPORT_THIS_COMMOND (420) is one of several command-not-supported
     * codes, alongside 491, 499 and 513 in this stretch and PORT_NOT_SUPPORT_COMMOND at 547401327.
     */
    public static final int   EML_QOS_ERROR_THIS_BOARD_DOES_NOT_SUPPORT_THIS_COMMOND = 547406420;
    public static final int   EML_QOS_ERROR_THE_TRAFFIC_POLICY_IS_APPLIED_ON_INTERFACE_AND_FORBIDDEN_TO_BE_MODIFIED = 547406421;
    
    public static final int    EML_QOS_ERROR_THE_OPERATION_INVOLVES_A_SCHEDULER_PROFILE_WITHOUT_GTS_CONFIGURATION = 547406422;
    public static final int   EML_QOS_ERROR_THE_INTERFACE_CAN_NOT_BE_CONFIGURED_OBSERVE_PORT_AT_THE_SAME_TIME = 547406423;
    public static final int     EML_QOS_ERROR_MIRROR_CONFIGURATION_NOT_SUPPORTED_ON_THIS_BOARD = 547406424;
    public static final int     EML_QOS_ERROR_ONLY_ONE_INBOUND_OR_OUTBAND_MIRRORING_CAN_BE_SET_PER_RAINIER_BOARD = 547406425;

    
    /**
     * SCHEDULERPROFILE codes take 426 to 432; for both CAR (428, 429) and GTS (430, 431) the
     * inbound case takes the even value and outbound the next odd one.
     */
    public static final int     EML_QOS_ERROR_SCHEDULERPROFILE_ALREADY_BE_USED         = 547406426;
    public static final int     EML_QOS_ERROR_SCHEDULERPROFILE_ALREADY_EXIST               = 547406427;
    public static final int EML_QOS_ERROR_SCHEDULERPROFILE_CAR_CIR_GREATER_THAN_PIR_INBOUND = 547406428;
    public static final int EML_QOS_ERROR_SCHEDULERPROFILE_CAR_CIR_GREATER_THAN_PIR_OUTBOUND          = 547406429;

     public static final int     EML_QOS_ERROR_SCHEDULERPROFILE_GTS_CIR_GREATER_THAN_PIR_INBOUND = 547406430;
     public static final int EML_QOS_ERROR_SCHEDULERPROFILE_GTS_CIR_GREATER_THAN_PIR_OUTBOUND          = 547406431;
      /**
       * SCHEDULERPROFILE_NOT_EXIST at 432 comes after the CIR/PIR pairs rather than next to
       * ALREADY_EXIST at 427.
       */
      public static final int     EML_QOS_ERROR_SCHEDULERPROFILE_NOT_EXIST                    = 547406432;
   /**
    * GROUPQUEUEPROFILE codes take 433 to 435 in ALREADY_BE_USED, ALREADY_EXIST, NOT_EXIST order,
    * the order DROPPROFILE repeats at 438 to 440.
    */
   public static final int     EML_QOS_ERROR_GROUPQUEUEPROFILE_ALREADY_BE_USED  = 547406433;
    public static final int EML_QOS_ERROR_GROUPQUEUEPROFILE_ALREADY_EXIST                 = 547406434;
    public static final int EML_QOS_ERROR_GROUPQUEUEPROFILE_NOT_EXIST                 = 547406435;

     /**
      * DROPPROFILE_LOWLIMIT_GREATER_THAN_HIGHLIMIT (436) and its WRED variant (437) are adjacent
      * but distinct.
      */
     public static final int EML_QOS_ERROR_DROPPROFILE_LOWLIMIT_GREATER_THAN_HIGHLIMIT          = 547406436;

    public static final int EML_QOS_ERROR_DROPPROFILE_WRED_LOWLIMIT_GREATER_THAN_HIGHLIMIT     = 547406437;

     public static final int      EML_QOS_ERROR_DROPPROFILE_ALREADY_BE_USED   = 547406438;
     public static final int      EML_QOS_ERROR_DROPPROFILE_ALREADY_EXIST        = 547406439;
     public static final int EML_QOS_ERROR_DROPPROFILE_NOT_EXIST           = 547406440;
     
     /**
      * There are nine QOSPROFILE_ALREADY_BE_USED_BY codes: 441 to 448 here and 451 below, split by
      * ALREADY_EXIST and NOT_EXIST at 449 and 450.
      */
     public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_DOMAIN_TIMERANGE = 547406441;
     public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_DOMAIN_VCSCHEDULE =547406442;
     public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_GROUPQUEUEPROFILE   = 547406443;
    public static final int EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_IF_PORTSCHEDULE    = 547406444;
     public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_IF_VCGROUP =547406445;
    public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_IF_VCSCHEDULE  = 547406446;
     public static final int     EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_IF_VPGROUP =547406447;
    public static final int     EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_L2TP = 547406448;
     public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_EXIST = 547406449;
     public static final int    EML_QOS_ERROR_QOSPROFILE_NOT_EXIST  = 547406450;
    public static final int      EML_QOS_ERROR_QOSPROFILE_ALREADY_BE_USED_BY_DOMAIN_L2TP =547406451;
    /**
     * PIR_MUST_GREATER_THAN_CIR (452) and PBS_MUST_GREATER_THAN_CBS (453) differ from the older
     * CIR/PIR and CBS/PBS codes, which all have their own values.
     */
    public static final int   EML_QOS_ERROR_PIR_MUST_GREATER_THAN_CIR = 547406452;
    public static final int  EML_QOS_ERROR_PBS_MUST_GREATER_THAN_CBS  = 547406453;
    public static final int  EML_QOS_ERROR_GROUP_QUEUE_CANNOT_ASSOCIATE_WITH_BOTH_GROUP_QUEUE_AND_USER_CLASSIFIER = 547406454;
    /**
     * More simple-classifier DIRICTION_NULL codes appear here at 455 to 458, far from the
     * 547400489 to 547400526 run that holds the others.
     */
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_PPP_DIRICTION_NULL = 547406455;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_ETH_DIRICTION_NULL = 547406456;
    public static final int     EML_QOS_ERROR_SIMPLECLASSIFIER_DSCP_MULTICAST_DIRICTION_NULL = 547406457;
    public static final int  EML_QOS_ERROR_SIMPLECLASSIFIER_P8021_MULTICAST_DIRICTION_NULL = 547406458;
    /**
     * IFSUPPRESSION_ALREADY_EXIST (459) and IFSUPPRESSION_DOES_NOT_EXIST_IN_DATABASE (460) form a
     * pair.
     */
    public static final int EML_QOS_ERROR_IFSUPPRESSION_ALREADY_EXIST = 547406459;
    public static final int EML_QOS_ERROR_IFSUPPRESSION_DOES_NOT_EXIST_IN_DATABASE = 547406460;
    public static final int EML_QOS_ERROR_GREEN_CANNOT_CONFIGURE_REMARK_IN_THIS_BOARD= 547406461;
    public static final int  EML_QOS_ERROR_YELLOW_AND_RED_MUST_CONFIGURE_REMARK_AT_THE_SAME_TIME_IN_THIS_BOARD = 547406462;
    public static final int     EML_QOS_ERROR_CANNOT_PERFORM_A_POLICY_IN_THE_VIRTUAL_ETHERNET_PORT_WHICH_HAVE_NO_PHYSICAL_PORT_MEMBER = 547406463 ;
    /**
     * The three outbound-queue checks against interface bandwidth and PIR take 464 to 466.
     */
    public static final int      EML_QOS_ERROR_THE_SUMMATION_OF_OUTBOUND_QUEUES_CIR_EXCEED_THE_BANDWIDTH_OF_INTERFACE = 547406464;
    public static final int EML_QOS_ERROR_EXIST_SOME_QUEUE_CIR_EXCEED_THE_PIR_IN_OUTBOUND = 547406465;
    public static final int EML_QOS_ERROR_THE_MAXIMUN_OF_QUEUES_PIR_EXCEED_THE_BANDWIDTH_OF_INTERFACE = 547406466;
    public static final int EML_QOS_ERROR_CONFIGURE_SLOT_MIRRORING_FIRST = 547406467;
    /**
     * DOMAIN_TIMERANGE_ALREADY_EXIST (468) differs from
     * QOSPROFILE_ALREADY_BE_USED_BY_DOMAIN_TIMERANGE at 441.
     */
    public static final int EML_QOS_ERROR_DOMAIN_TIMERANGE_ALREADY_EXIST = 547406468;
    public static final int EML_QOS_ERROR_THE_PIR_VALUE_OF_USER_QUEUE_HAS_EXCEEDED_THE_REMAINED_RESERVED_BANDWIDTH = 547406469;
    public static final int EML_QOS_ERROR_DIFFSERV_DOMAIN_DEFAULT_OR_5PED_CANNOT_BE_DELETED = 547406470;
    public static final int EML_QOS_ERROR_USER_QUEUE_IS_NOT_EFFECTIVE_ON_THIS_BOARD = 547406471;
    public static final int EML_QOS_ERROR_PORT_MIRRORING_CANNOT_BE_CONFIGURED_ON_THE_MAIN_BOARD = 547406472;
    public static final int EML_QOS_ERROR_MATCH_RULE_STRING_CANNOT_COEXIST_WITH_OTHER_MATCH_RULE = 547406473;
    public static final int EML_QOS_ERROR_NO_MORE_THAN_255_CLASSES_CAN_BE_DEFINED = 547406474;
    public static final int EML_QOS_ERROR_THE_MACTUL_IS_INCOMPLETE_PLEASE_CHECK_IT = 547406475;
    public static final int EML_QOS_ERROR_TRAFFIC_POLICY_IS_NOT_CONFIGURED = 547406476;
    public static final int EML_QOS_ERROR_THE_TYPE_OF_THE_BOARD_WHERE_THE_OUTBOUND_INTERFACE_OF_THE_TUNNEL_IS_LOCATED_DOES_NOT_SUPPORT_THE_PBB_TE_TUNNEL_CREATE = 547406477;
    /**
     * This board-level default-domain code at 478 and the interface-level one at 486 are separate
     * values.
     */
    public static final int EML_QOS_ERROR_THE_BOARD_WHERE_THIS_INTERFACE_RESIEDS_SUPPORTS_ONLY_THE_DIFFSERV_DOMAIN_DEFAULT = 547406478;
    /**
     * RAINIER_BOARD_CIR_AND_PIR_COULD_NOT_BE_EQUAL (479) differs from
     * CIR_AND_PIR_COULDNOT_BE_EQUAL at 531.
     */
    public static final int EML_QOS_ERROR_RAINIER_BOARD_CIR_AND_PIR_COULD_NOT_BE_EQUAL = 547406479;
    public static final int EML_QOS_ERROR_CANNOT_CONFIGURE_SO_MANY_STATIC_VLAN_ON_THIS_BOARD = 547406480;
    /**
     * The three VIRTUAL_PORT_QUEUE_OBJECT_EXISTS codes take 481 to 483 in general, all-slots,
     * one-slot order.
     */
    public static final int EML_QOS_ERROR_VIRTUAL_PORT_QUEUE_OBJECT_EXISTS_CREATION_FAILED = 547406481;
    public static final int EML_QOS_ERROR_VIRTUAL_PORT_QUEUE_OBJECT_EXISTS_ON_ALL_SLOTS_CREATION_FAILED = 547406482;
    public static final int EML_QOS_ERROR_VIRTUAL_PORT_QUEUE_OBJECT_EXISTS_ON_ONE_SLOT_CREATION_FAILED = 547406483;
    public static final int EML_QOS_ERROR_REMOTE_SERVER_DEFINED_POLICY_CANNOT_BE_DELETED = 547406484;
    public static final int EML_QOS_ERROR_THE_VLAN_MUST_BE_CONFIGURED_ON_A_LAYER_2_PORT = 547406485;
    public static final int EML_QOS_ERROR_THIS_INTERFACE_SUPPORTS_ONLY_THE_DIFFSERV_DOMAIN_DEFAULT = 547406486;
    /**
     * The two HEBAVIOR conflict codes, HQOS at 487 and SHAPE at 488, are adjacent.
     */
    public static final int EML_QOS_ERROR_HEBAVIOR_HQOS_OTHER_CONFLICTE = 547406487;
    public static final int EML_QOS_ERROR_HEBAVIOR_SHAPE_OTHER_CONFLICTE = 547406488;
    public static final int EML_QOS_ERROR_REMARK_CANNOT_BE_CONFIGURED_IN_THIS_BOARD = 547406489;
    public static final int EML_QOS_ERROR_BANDWIDTH_CANNOT_BE_CONFIGURED_ON_THIS_INTERFACE = 547406490;
    public static final int EML_QOS_ERROR_THIS_INTERFACE_DOES_NOT_SUPPORT_THIS_COMMAND = 547406491;
    /**
     * THE_TARGET_BOARD_TYPE_IS_NOT_SUITABLE (492) differs from BOARD_TYPE_NOT_SUITABLE at
     * 547401314.
     */
    public static final int EML_QOS_ERROR_THE_TARGET_BOARD_TYPE_IS_NOT_SUITABLE = 547406492;

    public static final int EML_QOS_ERROR_THE_COMMAND_CANNOT_BE_CONFIGURED_ON_MEMBER_INTERFACE_OF_A_TRUNK =547406493;
    public static final int EML_QOS_ERROR_CLASS_NOT_APPLIED_OUTBOUND = 547406494;
    /**
     * PORT_ALREADY_APPLIED_DOMIAN (495) and DIFFSERV_DOMAIN_DOES_NOT_EXIST (496) are adjacent
     * values.
     */
    public static final int EML_QOS_ERROR_PORT_ALREADY_APPLIED_DOMIAN = 547406495;
    public static final int EML_QOS_ERROR_DIFFSERV_DOMAIN_DOES_NOT_EXIST = 547406496;
    public static final int EML_QOS_ERROR_NO_RESOURCE_TO_SET_NEW_TIME_RANGE = 547406497;

    public static final int EML_QOS_ERROR_CANNOT_PERFORM_THIS_POLICY_IN_THIS_PORT_BECAUSE_IN_THE_POLICY_THERE_IS_A_CLASS_WHICH_HAVE_A_RULE_THAT_IF_MATCH_OUTBOUND_INTERFACE_ITSELF = 547406498;
    public static final int EML_QOS_ERROR_THE_BOARD_WHERE_THIS_INTERFACE_RESIDES_DOES_NOT_SUPPORT_THIS_COMMAND = 547406499;
    /**
     * THIS_COMMAND_CANNOT_BE_CONFIGURED_ON_L2_INTERFACE (500) and ONLY_L2IF_SUPPORTTHIS_COMMAND
     * (546) name opposite cases with separate values.
     */
    public static final int EML_QOS_ERROR_THIS_COMMAND_CANNOT_BE_CONFIGURED_ON_L2_INTERFACE = 547406500;
    public static final int EML_QOS_ERROR_NO_BIND_WITH_RPR_PHYSICAL_INTERFACE = 547406501;
    public static final int EML_QOS_ERROR_THE_RPR_INTERFACE_DOES_NOT_SUPPORT_THIS_COMMAND = 547406502;
    public static final int EML_QOS_ERROR_KEEP_INPUT_VALUE_LOWER_THAN_THE_INTERFACE_DEFAULT_BANDWIDTH = 547406503;
    /**
     * VLAN_ID_CANNOT_BE_SPECIFIED_ON_L3_INTERFACE (504) is separate from VLANID_IN_3L at 547400813
     * and CONFIGUE_VID_IN_3L_INTERFACE at 547400868.
     */
    public static final int EML_QOS_ERROR_VLAN_ID_CANNOT_BE_SPECIFIED_ON_L3_INTERFACE = 547406504;
    public static final int EML_QOS_ERROR_SERVICE_INSTANCE_NOT_CONFIGURE_MAPPING = 547406505;
    /**
     * OBSERVE_PORT_HAS_NOT_BEEN_CONFIGURED (506) differs from NOT_CONFIGUE_OBSERVE_PORT at
     * 547400827.
     */
    public static final int EML_QOS_ERROR_OBSERVE_PORT_HAS_NOT_BEEN_CONFIGURED = 547406506;
    public static final int EML_QOS_ERROR_HARDWARE_NOT_SUPPORT = 547406507;
    public static final int EML_QOS_ERROR_VLAN_RANGE_HAVE_BEEN_APPLIED_OTHER_DIFFSERV_DOMAIN = 547406508;
    public static final int EML_QOS_ERROR_BEHAVIOR_ALREADY_FULL_CONFIGURATION_CX380 = 547406509;
    public static final int EML_QOS_ERROR_THIS_POLICY_IS_ALREADY_APPLIED_TO_GLOBAL = 547406510;
    public static final int EML_QOS_ERROR_PIR_VALUE_MUST_BE_MORE_THAN_CIR_VALUE_ON_THIS_BOARD = 547406511;
    /**
     * OUTBOUND_HAS_NOT_BEEN_CONFIGURED (512) and INBOUND_HAS_NOT_BEEN_CONFIGURED (520) are eight
     * apart, not a pair of neighbours.
     */
    public static final int EML_QOS_ERROR_OUTBOUND_HAS_NOT_BEEN_CONFIGURED = 547406512;
    public static final int EML_QOS_ERROR_THE_TYPE_OF_THIS_BOARD_DOES_NOT_SUPPORT_THIS_COMMAND = 547406513;
    /**
     * USER_GROUP_QUEUE (514) and USER_CLASSIFIER (515) FULL_CONFIGURATION codes are adjacent.
     */
    public static final int EML_QOS_ERROR_USER_GROUP_QUEUE_ALREADY_FULL_CONFIGURATION    = 547406514;
    public static final int EML_QOS_ERROR_USER_CLASSIFIER_ALREADY_FULL_CONFIGURATION    = 547406515;
    public static final int EML_QOS_ERROR_THE_SUB_INTERFACE_FOR_THE_NEXT_HOP_SHOULD_BE_CONFIGURED_A_VLAN_ID = 547406516;
    public static final int EML_QOS_ERROR_THE_CONFIGURATION_OF_CAR_AND_HQOS_IS_CONFLICTED_IN_THE_DIRECTION_OF_INBOUND = 547406517;
    
    public static final int EML_QOS_ERROR_PBS_CAN_ONLY_BE_0_IN_THIS_BOARD = 547406518;
    public static final int EML_QOS_ERROR_DIFFSERV_DOMAIN_CANNOT_BE_MODIFIED = 547406519;
    public static final int EML_QOS_ERROR_INBOUND_HAS_NOT_BEEN_CONFIGURED = 547406520;
    /**
     * CAR_PROFILE_ALREADY_BOUND_CANNOT_MODIFIED (521) is distinct from
     * CAR_PROFILE_ALREADY_BOUND_CANNOT_DEL at 547401229.
     */
    public static final int EML_QOS_ERROR_CAR_PROFILE_ALREADY_BOUND_CANNOT_MODIFIED = 547406521;
    public static final int EML_QOS_ERROR_CIR_PIR_SHOULD_BE_NO_MORE_THAN_10000000_KBPS = 547406522;
    public static final int EML_QOS_ERROR_LINK_LAYER_AND_ALL_LAYER_CANNOT_BE_CONFIGURED_ON_THIS_INTERFACE = 547406523;
    public static final int EML_QOS_ERROR_PORT_CAR_CAN_NOT_BE_CONFIGURED_ON_RAINIER_SUBINTERFACE = 547406524;
    public static final int EML_QOS_ERROR_EACH_CHARACTER_CAN_BE_CONFIGURED_ONCE_IN_ONE_BEHAVIOR = 547406525;
    public static final int EML_QOS_ERROR_MAC_TUNNEL_DOES_NOT_EXIST = 547406526;
    public static final int EML_QOS_ERROR_SVR_CLASS_NOT_SUPPORT_BY_RAINIER_BOARD = 547406527;

    public static final int EML_QOS_ERROR_ONLY_DEFAULT_MODE_IS_PERMITED = 547406528;

    /**
     * From here many values are wrapped in parentheses, some with a space before the closing one;
     * parentheses around an int literal still give a compile-time constant with the same value.
     */
    public static final int EML_QOS_ERROR_RESERVED_BANDWIDTH_OF_INT_BE_USING  =  (547406529);
    public static final int EML_QOS_ERROR_DEFAULT_BANDWIDTH_LESS_THAN_RESERVED_BANDWIDTH  =  (547406530);
    public static final int EML_QOS_ERROR_CIR_AND_PIR_COULDNOT_BE_EQUAL  =  (547406531);

    /**
     * The multi-next-hop redirection code (532) and the plain redirection code at 535 are separate
     * values.
     */
    public static final int EML_QOS_ERROR_INTERFACE_FOR_THE_NEXT_HOP_DOES_NOT_SUPPORT_MULTI_NEXTHOP_REDIRECTION = (547406532 ) ; 

     /**
      * ANOTHER_OBSERVE_PORT_HAD_BEEN_EXISTED_ON_THIS_BOARD (533) differs from
      * ANOTHER_OBSERVE_PORT_EXISTED at 547401283.
      */
     public static final int EML_QOS_ERROR_ANOTHER_OBSERVE_PORT_HAD_BEEN_EXISTED_ON_THIS_BOARD = (547406533 );
    
    /**
     * This VLAN-range membership code (534) is separate from IF_NOT_ADD_VLAN at 547401358,
     * PORT_NOT_ADD_TO_VLAN at 547401279 and PORT_NOT_IN_VLAN at 547401281.
     */
    public static final int EML_QOS_ERROR_THIS_INTERFACE_HAS_NOT_BEEN_ADDED_TO_THIS_VLAN_RANGE = (547406534 );

    public static final int EML_QOS_ERROR_THE_INTERFACE_FOR_THE_NEXT_HOP_DOES_NOT_SUPPORT_REDIRECTION = (547406535 );

    /**
     * USER_QUEUE_CANNOT_CONFIGURE_ON_THE_MAC_TUNNEL (536) differs from
     * MACTUNNEL_NOT_CONFIGURE_WITH_USER_QUEUE at 547400979.
     */
    public static final int EML_QOS_ERROR_USER_QUEUE_CANNOT_CONFIGURE_ON_THE_MAC_TUNNEL = (547406536 );

    public static final int EML_QOS_ERROR_VLAN_BE_USED_BY_ANOTHER_INTERFACE = (547406537 );

    public static final int EML_QOS_ERROR_POS_ENABLED_WITH_FR_NOT_SUPPORT_SIMPLE_TRAFFIC_CLASSIFICATION = (547406538 );

    /**
     * DELETE_FAIL_THIS_POLICY_IS_USED (539) differs from POLICY_ALREADY_BE_USED at 547400396.
     */
    public static final int EML_QOS_ERROR_DELETE_FAIL_THIS_POLICY_IS_USED = (547406539 );

    public static final int EML_QOS_ERROR_LAYER_ONLY_BE_BOUND_WITH_ONE_VLAN = (547406540 );
    /**
     * USER_QUEUE_CANNOT_BE_CONFIGURED_ON_THIS_INT (541) differs from
     * USER_QUEUE_CANNOT_CONFIGURE_ON_L2_LAYER_INTERFACE at 415.
     */
    public static final int EML_QOS_ERROR_USER_QUEUE_CANNOT_BE_CONFIGURED_ON_THIS_INT = (547406541 );

    public static final int EML_QOS_ERROR_DSDOMAIN_CANNOT_BE_SPECIFIED_ON_L3INTERFACE = (547406542 );

    public static final int EML_QOS_ERROR_L2PORT_ONLY_INBOUND_CAN_BE_CONFIGURED_TRAFFIC_POLICY = (547406543 );

    /**
     * NEW_BANDWIDTH_LESS_THAN_RESERVED_BANDWIDTH (544) and
     * DEFAULT_BANDWIDTH_LESS_THAN_RESERVED_BANDWIDTH (530) are separate values.
     */
    public static final int EML_QOS_ERROR_NEW_BANDWIDTH_LESS_THAN_RESERVED_BANDWIDTH = (547406544 );

    public static final int EML_QOS_ERROR_REMOVE_INTERFACE_FROM_TRUNK_FIRST = (547406545 );

    public static final int EML_QOS_ERROR_ONLY_L2IF_SUPPORTTHIS_COMMAND = (547406546 );

    /**
     * PORT_SHAPING_CANNOT_LESS_THAN_PORT_QUEUE_SHAPING (547) differs from
     * PORT_GTS_LESS_THAN_PORTQUEUE_GTS at 547400954.
     */
    public static final int EML_QOS_ERROR_PORT_SHAPING_CANNOT_LESS_THAN_PORT_QUEUE_SHAPING = (547406547 );

    public static final int EML_QOS_ERROR_PERMIT_TO_CONFIG_16_OUTER_VLAN = (547406548 );

    public static final int EML_QOS_ERROR_PVP_CONFIGURATION_ON_THIS_INTERFACE = (547406549 );

    public static final int EML_QOS_ERROR_AFTER_CAR_REMARK_PRIORITY_OF_PACKETS_DOES_NOT_TAKE_EFFECT = (547406550 );
    public static final int EML_QOS_ERROR_INTERFACE_NOT_SUPPORT_L2_QOS_POLICY_AFTER_CONFIGURED_IP_ADDRESS = (547406551 );
    public static final int EML_QOS_ERROR_INTERFACE_NOT_SUPPORT_L3_QOS_POLICY_IN_L2VPN_MODE = (547406552 );

    /**
     * ILLEGAL_PVC at 547406553 is the highest value beginning 5474; the next declaration moves to
     * 555803397.
     */
    public static final  int EML_QOS_ERROR_ILLEGAL_PVC = (547406553 );
    //判断类型、CID、指定object id是否成功失败； 
    public static final  int EML_QOS_GET_SNMP_COMMUNICATION_ERROR = (555803397 );          //获取InstanceId(SNMP通信时失败）
    /**
     * The SNMP-related codes take 555803397 to 555803403 in one unbroken run, the only values in
     * this file that begin 5558033.
     */
    public static final  int EML_QOS_GET_SNMP_OPER_ERROR = (555803398 );                   //获取Instance(SNMP操作时失败）
    public static final  int EML_QOS_GET_VIEW_TYPE_ERROR = (555803399 );                   //指定对象所在的区域不正确(InstanceId取不到数据的错误）
    public static final  int EML_QOS_CMD_INIT_SNMP_ERROR = (555803400 );                   //循环放入instanceId错误
    public static final  int EML_QOS_GET_INCREDISYNC_OBJECT_ZERO = (555803401 );           //获取增量数据为零，并且不需要返回错误
    /**
     * The last two codes of this run start with DMS rather than EML, so a search on the EML prefix
     * misses them; their values continue the run at 555803402 and 555803403.
     */
    public static final  int DMS_QOS_TABLE_KEY_PARA_INPUT_ERROR = (555803402 );           //查询表关键字输入有误
    public static final  int DMS_QOS_FUN_COMMON_RETURN_ERROR = (555803403 );             //函数返回有误
    
     /**
      * These three values, 555797655 to 555797657, are declared before 555797600 to 555797637
      * below; they fill the hole between 555797654 and 555797658 further down.
      */
     public static final int     EML_QOS_ERROR_SYSTEM_DEFINED_DS_CANNOT_DELETE= 555797655;
     /**
      * These two names spell AlREADY with a lower-case l, and Java identifiers are case-sensitive,
      * so the all-caps spelling does not refer to them.
      */
     public static final int     EML_QOS_ERROR_TRAFFIC_POLICY_AlREADY_APPLY_ON_VLAN       = 555797656;
     public static final int    EML_QOS_ERROR_TRAFFIC_POLICY_AlREADY_BE_CONFIGURE        = 555797657;

     
    /**
     * From 555797600 to 555797637 the codes run without a hole; the run resumes at 555797638 a few
     * lines later, after three codes from the 547400 family.
     */
    public static final int EML_QOS_ERROR_OBS_PORT_AND_SLOT_NOT_IDENTICAL = 555797600;
    public static final int EML_QOS_ERROR_INDEX_BE_USED = 555797601;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_CONFIG_OBSPORT_AND_PORTMIRR_SAME = 555797602;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_CONFIG_OBSPORT = 555797603;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_CONFIG_LOCAL_AND_REMOTE_OBSPORT_SAME = 555797604;
    public static final int EML_QOS_ERROR_N_BOARD_MIRR_TO_OBSPORT_NOT_SUPPORT_OUTBOUND_MIRR = 555797605;
    public static final int EML_QOS_ERROR_LOCAL_OBSPORT_IS__PHYSICAL_PORT_MIRR_AND_CONCENTRATED_NETSTREAM = 555797606;
    public static final int EML_QOS_ERROR_BOARD_WHICH_LOCAL_OBSPORT_IS_LOGICAL_MIRR_AND_NETSTREAM_CONFLICT = 555797607;
    public static final int EML_QOS_ERROR_BOARD_CONFIGURED_OUTBOUND_MIRR_CANNOT_MIRR_TO_OTHER_BOARD = 555797608;
    public static final int EML_QOS_ERROR_PHYSICAL_PORT_AS_LOCAL_OBSPORT_NOT_SUPPORT_INTERWORK_CONFIGURATION = 555797609;
    /**
     * MIRR_INSTANCE codes take 610 to 613 in this family, separate from the REMOTE_MIRROR_INSTANCE
     * codes at 570425515 and 570425516.
     */
    public static final int EML_QOS_ERROR_MIRR_INSTANCE_USED_UP = 555797610;
    public static final int EML_QOS_ERROR_MIRR_INSTANCE_USED_BY_PORT_OR_BEHAVIOR_CANNOT_DELETE = 555797611;
    public static final int EML_QOS_ERROR_MIRR_IDENTIFIER_ALREADY_IN_USE = 555797612;
    public static final int EML_QOS_ERROR_MIRR_INSTANCE_NOT_EXIST = 555797613;
    public static final int EML_QOS_ERROR_BOARD_NOT_CONFIG_REMOTE_MIRR_AND_NETSTREAM_SAME = 555797614;
    public static final int EML_QOS_ERROR_TRAFFIC_BEHAVIOR_NOT_ENABLE_LOCAL_AND_REMOTE_TRAFFIC_MIRR = 555797615;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_CONFIG_LOCAL_AND_REMOTE_PORTMIRR_SAME = 555797616;
    public static final int EML_QOS_ERROR_BOARD_NOT_SUPPORT_CPU_PACKET_MIRR = 555797617;
    public static final int EML_QOS_ERROR_PORT_ALREADY_CONFIG_TRAFFIC_POLICY = 555797618;
    public static final int EML_QOS_ERROR_NOT_SUPPORT_MORE_REMOTE_OBSPORT = 555797619;
    /**
     * The VALUE_TOO_LARGE codes for EXP (620), PCR (627) and DSCP (631) and the queue weight code
     * (628) each have their own value.
     */
    public static final int EML_QOS_ERROR_EXP_VALUE_TOO_LARGE = 555797620;
    public static final int EML_QOS_ERROR_QUEUE_RESOURCE_NOT_ENOUGH = 555797621;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_ENABLE = 555797622;
    public static final int EML_QOS_ERROR_DRIVER_PROCESS_FAIL = 555797623;
    public static final int EML_QOS_ERROR_INTERNAL_PRIORITY_NOT_EXIST = 555797624;
    public static final int EML_QOS_ERROR_INTERFACE_NOT_EXIST = 555797625;
    /**
     * BANDWIDTH_NOT_ENOUGH (626) differs from NOT_ENOUGH_BANDWIDTH at 555797654 and from
     * INTERFACE_BANDWIDTH_NOT_ENOUGH at 547400981.
     */
    public static final int EML_QOS_ERROR_BANDWIDTH_NOT_ENOUGH = 555797626;
    public static final int EML_QOS_ERROR_PCR_VALUE_TOO_LARGE = 555797627;
    public static final int EML_QOS_ERROR_QUEUE_WEIGHT_TOO_LARGE = 555797628;
    public static final int EML_QOS_ERROR_TIMER_NOT_ENABLE = 555797629;
    public static final int EML_QOS_ERROR_INTERFACE_BOARD_NOT_ENABLE = 555797630;
    public static final int EML_QOS_ERROR_DSCP_VALUE_TOO_LARGE = 555797631;
    /**
     * END_VLAN_LESS_AND_EQUAL_TO_BEGIN_VLAN (632) is a separate value from END_VID_LESS_BEGIN_VID
     * at 547400866.
     */
    public static final int EML_QOS_ERROR_END_VLAN_LESS_AND_EQUAL_TO_BEGIN_VLAN = 555797632;
    /**
     * BEHAVIOR_CAR_PIR_MUST_LARGER_THAN_CIR (633) and BEHAVIOR_CAR_PIR_MUST_GREATER_THAN_CIR (649)
     * are different values, as are BEHAVIOR_CAR_PBS_LESS_THAN_CBS (634) and
     * BEHAVIOR_CAR_PBS_MUST_GREATER_THAN_CBS (650).
     */
    public static final int EML_QOS_ERROR_BEHAVIOR_CAR_PIR_MUST_LARGER_THAN_CIR    = 555797633;
     public static final int EML_QOS_ERROR_BEHAVIOR_CAR_PBS_LESS_THAN_CBS = 555797634;
    /**
     * The classifier-rule codes take 635 to 637 in L3, L2-ACL conflict, L2 order; 637 is the last
     * value before this family's run breaks.
     */
    public static final int EML_QOS_ERROR_CLASSIFIER_RULE_NOT_SUPPORT_L3 = 555797635;
    public static final int EML_QOS_ERROR_CLASSIFIER_L2_ACL_RULE_CONFLICT_WITH_8021P = 555797636;
    public static final int EML_QOS_ERROR_CLASSIFIER_RULE_NOT_SUPPORT_L2 = 555797637;

    /**
     * These three values, 547400991 to 547400993, fill the hole between
     * CAR_ALREADY_FULL_CONFIGURATION (547400990) and CIR_LESS_THAN_MACTUNNEL_USED_CIR (547400994)
     * declared far above, so that stretch is complete only when both places are read.
     */
    public static final int EML_QOS_ERROR_TRAFFIC_CLASSIFIER_OPERATOR_TYPE_CAN_NOT_MODIFY  = (547400991);
    public static final int     EML_QOS_ERROR_DELETE_OTHER_ACTION_OF_TRAFFIC_BEHAVIOR_FIRST             = (547400992 );
    public static final int     EML_QOS_ERROR_SET_PERMIT_OF_TRAFFIC_BEHAVIOR_FIRST      = (547400993 );

    /**
     * The 5557976 run resumes at 555797638, one past 637, and continues without a hole to
     * 555797654.
     */
    public static final int     EML_QOS_ERROR_USERCLASSIFIER_APPLYING_CANNOT_MODIFY = 555797638;
    public static final int     EML_QOS_ERROR_USERCLASSIFIER_DOESNOT_SUPPORT_ON_THE_INTERFACE = 555797639;
    /**
     * MSEQOSPROFILE codes take 640 to 646, with inbound before outbound in each CIR/PIR pair, the
     * same order as the SCHEDULERPROFILE codes at 547406428 to 547406431.
     */
    public static final int      EML_QOS_ERROR_MSEQOSPROFILE_ALREADY_EXIST = 555797640;
    public static final int   EML_QOS_ERROR_MSEQOSPROFILE_NOT_EXIST = 555797641;
    public static final int   EML_QOS_ERROR_MSEQOSPROFILE_QUEUE_CIR_GREATER_THAN_PIR_INBOUND = 555797642;
    public static final int      EML_QOS_ERROR_MSEQOSPROFILE_QUEUE_CIR_GREATER_THAN_PIR_OUTBOUND = 555797643;
    public static final int      EML_QOS_ERROR_MSEQOSPROFILE_CAR_CIR_GREATER_THAN_PIR_INBOUND = 555797644;
    public static final int      EML_QOS_ERROR_MSEQOSPROFILE_CAR_CIR_GREATER_THAN_PIR_OUTBOUND = 555797645;
    public static final int      EML_QOS_ERROR_MSEQOSPROFILE_ALREADY_BE_USED = 555797646;
    /**
     * Four behavior-CAR rate checks at 647 to 650 sit apart from the two at 633 and 634.
     */
    public static final int     EML_QOS_ERROR_BEHAVIOR_CAR_CIR_GREATER_THAN_PIR = 555797647;
    public static final int     EML_QOS_ERROR_BEHAVIOR_CAR_CBS_GREATER_THAN_PBS = 555797648;
    public static final int     EML_QOS_ERROR_BEHAVIOR_CAR_PIR_MUST_GREATER_THAN_CIR = 555797649;
    public static final int     EML_QOS_ERROR_BEHAVIOR_CAR_PBS_MUST_GREATER_THAN_CBS = 555797650;

    /**
     * TRAFFIC_POLICY_CANNOT_APPLY_ON_OBSERVING_PORT (651) differs from OBSVIF_CANNOT_APPLIY_POLICY
     * at 547401344.
     */
    public static final int EML_QOS_ERROR_TRAFFIC_POLICY_CANNOT_APPLY_ON_OBSERVING_PORT = 555797651;

    public static final int EML_QOS_ERROR_L3_ETHERNET_INTERFACE_NOT_SUPPORT_VLAN_TRAFFIC_POLICY = 555797652;
    public static final int EML_QOS_ERROR_ACL_NOT_ANY_RULE = 555797653;
    public static final int EML_QOS_ERROR_NOT_ENOUGH_BANDWIDTH = 555797654;
    /**
     * ALLLAYER_TRAFFIC_POLICY_CANNOT_CONFIGURE_ON_THE_INTERFACE takes 555797658, just past the
     * three codes at 655 to 657 declared near the top of this family; 658 to 661 then run without
     * a hole.
     */
    public static final int EML_QOS_ERROR_ALLLAYER_TRAFFIC_POLICY_CANNOT_CONFIGURE_ON_THE_INTERFACE  = 555797658;
    public static final int EML_QOS_ERROR_L2ACL_VLAN_TRAFFIC_POLICY_ONLY_APPLY_ON_VSI = 555797659;
    public static final int EML_QOS_ERROR_SUB_INTERFACE_CREATE_FR_X25_ETHERNET = 555797660;
    /**
     * AGGREGATE_VLAN_NOT_SUPPORT_CAR at 555797661 is the highest value beginning 5557976.
     */
    public static final int    EML_QOS_ERROR_AGGREGATE_VLAN_NOT_SUPPORT_CAR   = 555797661;

    /**
     * Three consecutive values, 555801076 to 555801078, the only ones in the file that begin
     * 5558010.
     */
    public static final int     EML_QOS_ERROR_VLAN_NOT_EXIST                 = 555801076;
    public static final int    EML_QOS_ERROR_VLANPOLICY_ALREADY_EXIST        = 555801077;
    /**
     * SCHEDULER_TYPE_NOT_SUPPORT (078) differs from PORT_ALREADY_SET_OTHER_QOS_SCHEDULER_TYPE at
     * 547401175.
     */
    public static final int    EML_QOS_ERROR_SCHEDULER_TYPE_NOT_SUPPORT      = 555801078;
    
    /**
     * The 5704253 family starts here; 570425353 to 570425360 are consecutive, then 361 to 368
     * carry no name before the code at 369.
     */
    public static final int EML_QOS_VPNQOS_PROFILE_ALREADY_EXIST       = 570425353;
    public static final int EML_QOS_VPNQOS_PROFILE_NOT_EXIST           = 570425354;
    public static final int EML_QOS_VPNQOS_PROFILE_BE_USED             = 570425355;
    public static final int EML_QOS_ERROR_SERVTEMPLATE_ALREADY_EXIST   = 570425356;
    public static final int EML_QOS_ERROR_SERVTEMPLATE_ALREADY_BE_USED = 570425357;
    public static final int EML_QOS_ERROR_SERVTEMPLATE_NOT_EXIST       = 570425358;
    /**
     * IF_HQOSPROFILE_BIND_EXIST (359) and IF_HQOSPROFILE_BIND_NOT_EXIST (360) form an adjacent
     * pair.
     */
    public static final int EML_QOS_IF_HQOSPROFILE_BIND_EXIST          = 570425359;
    public static final int EML_QOS_IF_HQOSPROFILE_BIND_NOT_EXIST      = 570425360;
    /**
     * Two names in this run start with PF_QOS_ROUTER_ERR instead of EML_QOS, at 570425369 and
     * 570425371, interleaved with EML codes at 370, 372 and 373.
     */
    public static final int PF_QOS_ROUTER_ERR_NE_EXIST                 = 570425369 ;
    public static final int EML_QOS_ERROR_L3_PORT_NOT_SUPPORT_VLAN     = 570425370;
    public static final int PF_QOS_ROUTER_ERR_BIND_VPNQOS_TO_IF        = 570425371;
    /**
     * This QOSPROFILE ALREADY_EXIST code (372) is separate from QOSPROFILE_ALREADY_EXIST at
     * 547406449 and MSEQOSPROFILE_ALREADY_EXIST at 555797640.
     */
    public static final int  EML_QOS_ERROR_INHOMOGENEOUS_QOSPROFILE_ALREADY_EXIST_INDEV= 570425372;
    /**
     * ONLY_GLOBAL_GQ_CAN_BE_USED (373) differs from GROUPQUEUE_NOT_GLOBAL at 547400971.
     */
    public static final int EML_QOS_ERROR_ONLY_GLOBAL_GQ_CAN_BE_USED = 570425373;

    //remote mirror instance exists, the cmd failed
    public static final int EML_QOS_ERROR_REMOTE_MIRROR_INSTANCE_EXISTS = 570425516;
    /**
     * Declaration order here is 570425516, 519, 515, 523, not numeric; INS_NOT_EXISTS (519) and
     * INSTANCE_NOT_EXISTS (515) are two different values, so a test against one misses the other.
     */
    public static final int EML_QOS_ERROR_REMOTE_MIRROR_INS_NOT_EXISTS = 570425519;
    public static final int EML_QOS_ERROR_REMOTE_MIRROR_INSTANCE_NOT_EXISTS = 570425515;
    /**
     * SERVIDENTIFYPOLICY_ALREADY_EXIST (523) and SERVICEIDPOLICY_NOT_EXIST (526) use different
     * spellings of the policy name.
     */
    public static final int EML_QOS_ERROR_SERVIDENTIFYPOLICY_ALREADY_EXIST = 570425523;

    public static final int EML_QOS_ERROR_SERVICEIDPOLICY_NOT_EXIST = 570425526;
    /**
     * REMOTERMIRROR_OBSPORT_NOT_EXIST (527) is numerically above RM_OBSPORT_ALREADY_EXIST (521),
     * which is declared later.
     */
    public static final int EML_QOS_ERROR_REMOTERMIRROR_OBSPORT_NOT_EXIST = 570425527; 

    public static final int EML_QOS_ERROR_DSPOLICY_CANNOT_CONFIGURED_ON_BOTH_DIRECTION = 570425532; 

    /**
     * From here the tail is scattered: the next values are declared in the order 614, 521, 707,
     * 705.
     */
    public static final int EML_QOS_ERROR_GLOBLE_SADR_ALREADY_EXIST = 570425614;
    /**
     * RM_OBSPORT_ALREADY_EXIST (521) differs from OBSPORT_ALREADY_EXIST at 547400567.
     */
    public static final int     EML_QOS_ERROR_RM_OBSPORT_ALREADY_EXIST            = 570425521;
    public static final int EML_QOS_ERROR_POLICY_CB_CANNOT_ADD_AND_DEL_ONETIME = 570425707;
    public static final int EML_QOS_ERROR_POLICY_CB_ORDER_NOT_CONSISTENT_BOTH_DIRECTION = 570425705;
    /**
     * IFQOS_ALREADY_EXIST (717) and IFQOS_NOT_EXIST (718) form an adjacent pair.
     */
    public static final int EML_QOS_ERROR_IFQOS_ALREADY_EXIST  = 570425717;
    public static final int EML_QOS_ERROR_IFQOS_NOT_EXIST = 570425718;
    /**
     * DIRECTION_INCONSISTENT (738) differs from DIRECTION_OF_VLAN_CONFLICT_WITH_OTHERS_USERS at
     * 547401424.
     */
    public static final int EML_QOS_ERROR_DIRECTION_INCONSISTENT = 570425738;

    public static final int EML_QOS_ERROR_DOMAINQOSPROFILE_ALREADY_EXIST=570425739;

    /**
     * Highest value in the file, 570425741; 570425740 is not named here, and since declaration
     * order does not track value, any new code should be checked against every family above before
     * it is added.
     */
    public static final int EML_QOS_VLAN_RANGE_ERROR = 570425741;
   

}
