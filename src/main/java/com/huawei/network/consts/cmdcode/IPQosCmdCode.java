/*
 * Defines integer command codes as named constants for quality-of-service operations on policies,
 * classifiers, behaviors, flow maps, queues, profiles, mirroring and interface settings. Nothing
 * here runs: the interface has no methods and holds no state. It only gives each code a name that
 * callers use by reference or by implementing the interface. Every value is a compile-time
 * constant, so Java copies it into each class that reads it, and a changed value reaches those
 * classes only when they are recompiled. No two constants share a value, so any of them can appear
 * together as case labels in one switch.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Because this is an interface, each field is implicitly public, static and final even where the
 * modifiers are written out. An implementing class can use each code by its bare name.
 */
public interface IPQosCmdCode
{
    /**
     * The first two codes, 50568 and 50569, stand alone. The next group starts at 50578, so no
     * constant in this list uses 50570 through 50577.
     */
    public static final int EML_QOS_CMD_ASYN_INIT = 50568;

    public static final int EML_QOS_CMD_TIME_POLL = 50569;

    /**
     * Policy codes run from 50578 through 50587 in add, modify, delete, query order, then two
     * related queries. After those come the share-mode pair (50584 and 50585) and the deploy pair
     * (50586 and 50587), each on consecutive values with the turning-on code first.
     */
    public static final int EML_QOS_CMD_POLICY_ADD = 50578;

    public static final int EML_QOS_CMD_POLICY_MODIFY = 50579;

    public static final int EML_QOS_CMD_POLICY_DEL = 50580;

    public static final int EML_QOS_CMD_POLICY_QUERY = 50581;

    public static final int EML_QOS_CMD_RELATED_CLASSIFIER_QUERY = 50582;

    public static final int EML_QOS_CMD_RELATED_BEHAVIOR_QUERY = 50583;

    public static final int EML_QOS_CMD_POLICY_SHAREMODE_ENABLE = 50584;

    public static final int EML_QOS_CMD_POLICY_SHAREMODE_DISABLE = 50585;

    public static final int EML_QOS_CMD_POLICY_DEPLOY = 50586;

    public static final int EML_QOS_CMD_POLICY_UNDEPLOY = 50587;

    /**
     * Classifier codes follow the same add, modify, delete, query order as the policy codes. They
     * run from 50588 to 50591, with the related-policy query at 50592.
     */
    public static final int EML_QOS_CMD_CLASSIFIER_ADD = 50588;

    public static final int EML_QOS_CMD_CLASSIFIER_MODIFY = 50589;

    public static final int EML_QOS_CMD_CLASSIFIER_DEL = 50590;

    public static final int EML_QOS_CMD_CLASSIFIER_QUERY = 50591;

    public static final int EML_QOS_CMD_CLASSIFIER_RELATED_POLICY_QUERY = 50592;

    /**
     * The policy statistics pair takes 50593 and 50594, inside the values between the classifier
     * and behavior groups. A check on the range 50588 to 50597 alone therefore would not tell
     * classifier codes from policy codes.
     */
    public static final int EML_QOS_CMD_POLICY_STATISTICS_ENABLE = 50593;

    public static final int EML_QOS_CMD_POLICY_STATISTICS_DISABLE = 50594;

    /**
     * Behavior codes run from 50598 to 50603. BEHAVIOR_GET takes the last value, after the
     * related-policy query.
     */
    public static final int EML_QOS_CMD_BEHAVIOR_ADD = 50598;

    public static final int EML_QOS_CMD_BEHAVIOR_MODIFY = 50599;

    public static final int EML_QOS_CMD_BEHAVIOR_DEL = 50600;

    public static final int EML_QOS_CMD_BEHAVIOR_QUERY = 50601;

    public static final int EML_QOS_CMD_BEHAVIOR_RELATED_POLICY_QUERY = 50602;

    public static final int EML_QOS_CMD_BEHAVIOR_GET = 50603;

    /**
     * Flow-map codes fill 50608 through 50614. The add, modify, delete, query block comes first,
     * then the related and default queries.
     */
    public static final int EML_QOS_CMD_FLOWMAP_ADD = 50608;

    public static final int EML_QOS_CMD_FLOWMAP_MODIFY = 50609;

    public static final int EML_QOS_CMD_FLOWMAP_DEL = 50610;

    public static final int EML_QOS_CMD_FLOWMAP_QUERY = 50611;

    public static final int EML_QOS_CMD_FLOWMAP_QUERY_RELATED_USER_CLASSIFIER = 50612;

    public static final int EML_QOS_CMD_FLOWMAP_DEFAULT_QUERY = 50613;

    public static final int EML_QOS_CMD_FLOWMAP_QUERY_RELATED_QOS_PROFILE_QUERY = 50614;

    /**
     * DSDOMAIN codes put delete (50619) before modify (50620), unlike the classifier group where
     * modify is ADD + 1. The offset of an operation from its group's ADD code therefore has to be
     * read from each constant, not computed.
     */
    public static final int EML_QOS_CMD_DSDOMAIN_ADD = 50618;

    public static final int EML_QOS_CMD_DSDOMAIN_DEL = 50619;

    public static final int EML_QOS_CMD_DSDOMAIN_MODIFY = 50620;

    public static final int EML_QOS_CMD_DSDOMAIN_QUERY = 50621;

    public static final int EML_QOS_CMD_DSDOMAIN_DEPLOY = 50622;

    public static final int EML_QOS_CMD_DSDOMAIN_UNDEPLOY = 50623;

    public static final int EML_QOS_CMD_DSDOMAIN_DEFAULT_QUERY = 50624;

    /**
     * Flow-queue codes follow add (50628), delete (50629), modify (50630), query (50631), the same
     * order as the DSDOMAIN group rather than the classifier group.
     */
    public static final int EML_QOS_CMD_FLOWQUEUE_ADD = 50628;

    public static final int EML_QOS_CMD_FLOWQUEUE_DEL = 50629;

    public static final int EML_QOS_CMD_FLOWQUEUE_MODIFY = 50630;

    public static final int EML_QOS_CMD_FLOWQUEUE_QUERY = 50631;

    public static final int EML_QOS_CMD_FLOWQUEUE_RELATED_WRED_QUERY = 50632;

    public static final int EML_QOS_CMD_FLOWQUEUE_RELATED_USERCLASSIFIER_QUERY = 50633;

    public static final int EML_QOS_CMD_FLOWQUEUE_DEFAULT_QUERY = 50634;

    /**
     * Group-queue codes return to add, modify, delete, query order at 50638 through 50641. The two
     * extra queries take 50642 and 50643.
     */
    public static final int EML_QOS_CMD_GROUPQUEUE_ADD = 50638;

    public static final int EML_QOS_CMD_GROUPQUEUE_MODIFY = 50639;

    public static final int EML_QOS_CMD_GROUPQUEUE_DEL = 50640;

    public static final int EML_QOS_CMD_GROUPQUEUE_QUERY = 50641;

    public static final int EML_QOS_CMD_GROUPQUEUE_QUERY_RELATED_USER_CLASSIFIER = 50642;

    public static final int EML_QOS_CMD_GROUPQUEUE_QUERY_SLOT = 50643;

    /**
     * OBSPORT codes take 50648 to 50651. PORTMIRROR add, delete and modify follow at 50652 to
     * 50654 with no query beside them; the PORTMIRROR query is 51418, far later in the list.
     */
    public static final int EML_QOS_CMD_OBSPORT_ADD = 50648;

    public static final int EML_QOS_CMD_OBSPORT_DEL = 50649;

    public static final int EML_QOS_CMD_OBSPORT_MODIFY = 50650;

    public static final int EML_QOS_CMD_OBSPORT_QUERY = 50651;

    public static final int EML_QOS_CMD_PORTMIRROR_ADD = 50652;

    public static final int EML_QOS_CMD_PORTMIRROR_DEL = 50653;

    public static final int EML_QOS_CMD_PORTMIRROR_MODIFY = 50654;

    /**
     * Interface-level codes occupy 50657 through 50677. IFPOLICY_MODIFY at 50657 sits well before
     * IFPOLICY_ADD (50669) and IFPOLICY_DEL (50670), so one operation's codes are not always next
     * to each other.
     */
    public static final int EML_QOS_CMD_IFPOLICY_MODIFY = 50657;

    public static final int EML_QOS_CMD_IFINFO_QUERY = 50658;

    public static final int EML_QOS_CMD_IFQOSINFO_QUERY = 50659;

    public static final int EML_QOS_CMD_IFBANDWIDTH_MODIFY = 50660;

    public static final int EML_QOS_CMD_IFOTHER_MODIFY = 50661;

    public static final int EML_QOS_CMD_IFSHAPING_MODIFY = 50662;

    /**
     * IFQUEUE (50663 to 50665) and IFCAR (50666 to 50668) both use add, delete, modify order in
     * three consecutive values.
     */
    public static final int EML_QOS_CMD_IFQUEUE_ADD = 50663;

    public static final int EML_QOS_CMD_IFQUEUE_DEL = 50664;

    public static final int EML_QOS_CMD_IFQUEUE_MODIFY = 50665;

    public static final int EML_QOS_CMD_IFCAR_ADD = 50666;

    public static final int EML_QOS_CMD_IFCAR_DEL = 50667;

    public static final int EML_QOS_CMD_IFCAR_MODIFY = 50668;

    public static final int EML_QOS_CMD_IFPOLICY_ADD = 50669;

    public static final int EML_QOS_CMD_IFPOLICY_DEL = 50670;

    /**
     * The modify and reset pairs for IFQOSQUEUE (50671, 50672) and IFPORTQUEUE (50673, 50674) put
     * modify first. The IFRPR pair at 50676 and 50677 puts reset first.
     */
    public static final int EML_QOS_CMD_IFQOSQUEUE_MODIFY = 50671;

    public static final int EML_QOS_CMD_IFQOSQUEUE_RESET = 50672;

    public static final int EML_QOS_CMD_IFPORTQUEUE_MODIFY = 50673;

    public static final int EML_QOS_CMD_IFPORTQUEUE_RESET = 50674;

    public static final int EML_QOS_CMD_IFQUEUEMODE_APPLY = 50675;

    public static final int EML_QOS_CMD_IFRPR_RESET = 50676;

    public static final int EML_QOS_CMD_IFRPR_MODIFY = 50677;

    /**
     * WRED codes fill 50678 to 50684: add, modify, delete, query, default query, then the enable
     * and disable pair.
     */
    public static final int EML_QOS_CMD_WRED_ADD = 50678;

    public static final int EML_QOS_CMD_WRED_MODIFY = 50679;

    public static final int EML_QOS_CMD_WRED_DEL = 50680;

    public static final int EML_QOS_CMD_WRED_QUERY = 50681;

    public static final int EML_QOS_CMD_WRED_DEFAULT_QUERY = 50682;

    public static final int EML_QOS_CMD_WRED_ENABLE = 50683;

    public static final int EML_QOS_CMD_WRED_DISABLE = 50684;

    /**
     * The related-interface query for user classifiers takes 50687, one below USERCLASSIFIER_ADD
     * at 50688. The user-classifier add, modify, delete and query then run to 50691.
     */
    public static final int EML_QOS_CMD_USERCLASSIFIER_RELATED_IF_QUERY = 50687;

    public static final int EML_QOS_CMD_USERCLASSIFIER_ADD = 50688;

    public static final int EML_QOS_CMD_USERCLASSIFIER_MODIFY = 50689;

    public static final int EML_QOS_CMD_USERCLASSIFIER_DEL = 50690;

    public static final int EML_QOS_CMD_USERCLASSIFIER_QUERY = 50691;

    /**
     * These three related queries continue straight on from the user-classifier codes, at 50692 to
     * 50694.
     */
    public static final int EML_QOS_CMD_RELATED_QUEUE_QUERY = 50692;

    public static final int EML_QOS_CMD_RELATED_FLOWMAP_QUERY = 50693;

    public static final int EML_QOS_CMD_RELATED_GROUPQUEUE_QUERY = 50694;

    /**
     * The three EXIF codes take 50698 to 50700. EXIF_IFPVC_QUERY (51400), EXIF_BIND_QOS_PROFILE
     * (51565) and EXIF_INSERT_QOS_PROFILE_INFO (51567) share the prefix but lie elsewhere.
     */
    public static final int EML_QOS_CMD_EXIF_MACTUNNEL_CFG = 50698;

    public static final int EML_QOS_CMD_EXIF_MACCFG_QUERY = 50699;

    public static final int EML_QOS_CMD_EXIF_IFMACCFG_QUERY = 50700;

    /**
     * Local-priority codes put modify (50708) before reset (50709) and query (50710).
     */
    public static final int EML_QOS_CMD_LOCALPRIORITY_MODIFY = 50708;

    public static final int EML_QOS_CMD_LOCALPRIORITY_RESET = 50709;

    public static final int EML_QOS_CMD_LOCALPRIORITY_QUERY = 50710;

    /**
     * Queue WRED codes run add, modify, delete, query from 50718 to 50721.
     */
    public static final int EML_QOS_CMD_QUEUEWRED_ADD = 50718;

    public static final int EML_QOS_CMD_QUEUEWRED_MODIFY = 50719;

    public static final int EML_QOS_CMD_QUEUEWRED_DEL = 50720;

    public static final int EML_QOS_CMD_QUEUEWRED_QUERY = 50721;

    /**
     * Drop-level codes list the two resets (50728, 50729), then the two modifies (50730, 50731),
     * then one shared query at 50732.
     */
    public static final int EML_QOS_CMD_DROP_LEVEL_BY_CLASS_RESET = 50728;

    public static final int EML_QOS_CMD_DROP_LEVEL_BY_TYPE_RESET = 50729;

    public static final int EML_QOS_CMD_DROP_LEVEL_BY_CLASS_MODIFY = 50730;

    public static final int EML_QOS_CMD_DROP_LEVEL_BY_TYPE_MODIFY = 50731;

    public static final int EML_QOS_CMD_DROP_LEVEL_QUERY = 50732;

    /**
     * MAC-group codes take 50738 to 50742, with the related-classifier query last.
     */
    public static final int EML_QOS_CMD_MAC_GROUP_ADD = 50738;

    public static final int EML_QOS_CMD_MAC_GROUP_MODIFY = 50739;

    public static final int EML_QOS_CMD_MAC_GROUP_DEL = 50740;

    public static final int EML_QOS_CMD_MAC_GROUP_QUERY = 50741;

    public static final int EML_QOS_CMD_MAC_GROUP_RELATED_CLASSIFIER_QUERY = 50742;

    /**
     * SOFT_CAR codes take 50748 to 50751. The interface variant IFSOFTCAR_MODIFY is separate at
     * 50761.
     */
    public static final int EML_QOS_CMD_SOFT_CAR_ADD = 50748;

    public static final int EML_QOS_CMD_SOFT_CAR_MODIFY = 50749;

    public static final int EML_QOS_CMD_SOFT_CAR_DEL = 50750;

    public static final int EML_QOS_CMD_SOFT_CAR_QUERY = 50751;

    /**
     * Values 50758 to 50769 mix several groups: IFMPLS add, delete and modify, alarm query and
     * modify, two deploy-modify codes, a slot-mirror pair, and two interface scheduler and queue
     * codes.
     */
    public static final int EML_QOS_CMD_IFMPLS_ADD = 50758;

    public static final int EML_QOS_CMD_IFMPLS_DEL = 50759;

    public static final int EML_QOS_CMD_IFMPLS_MODIFY = 50760;

    public static final int EML_QOS_CMD_IFSOFTCAR_MODIFY = 50761;

    public static final int EML_QOS_CMD_ALARM_QUERY = 50762;

    public static final int EML_QOS_CMD_ALARM_MODIFY = 50763;

    public static final int EML_QOS_CMD_DSDOMAIN_DEPLOY_MODIFY = 50764;

    public static final int EML_QOS_CMD_POLICY_DEPLOY_MODIFY = 50765;

    public static final int EML_QOS_CMD_SLOTMIRROR_ADD = 50766;

    public static final int EML_QOS_CMD_SLOTMIRROR_DEL = 50767;

    public static final int EML_QOS_CMD_IFMODESCHEDULER_APPLY = 50768;

    public static final int EML_QOS_CMD_IFQUEUEDEFAULT_QUERY = 50769;

    /**
     * The scheduler-profile group starts at delete (50775), not at add. SCHEDULER_PROFILE_ADD
     * (51408) and MODIFY (51409) appear much later, so this profile's codes are split across two
     * ranges.
     */
    public static final int EML_QOS_CMD_SCHEDULER_PROFILE_DEL = 50775;

    public static final int EML_QOS_CMD_SCHEDULER_PROFILE_QUERY = 50776;

    public static final int EML_QOS_CMD_SCHEDULER_PROFILE_RELATED_QOS_PROFILE_QUERY = 50777;

    /**
     * Queue-profile codes run from add at 50779 to the related drop-profile query at 50786. There
     * is no gap between them.
     */
    public static final int EML_QOS_CMD_QUEUE_PROFILE_ADD = 50779;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_MODIFY = 50780;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_DEL = 50781;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_QUERY = 50782;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_RELATED_QOS_PROFILE_QUERY = 50783;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_NE_DEFAULT_DATA_QUERY = 50784;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_DEFAULT_QUERY = 50785;

    public static final int EML_QOS_CMD_QUEUE_PROFILE_RELATED_DROP_PROFILE_QUERY = 50786;

    /**
     * Group-queue profile codes take 50788 to 50792 in add, modify, delete, query order, then one
     * related query.
     */
    public static final int EML_QOS_CMD_GROUPQUEUE_PROFILE_ADD = 50788;

    public static final int EML_QOS_CMD_GROUPQUEUE_PROFILE_MODIFY = 50789;

    public static final int EML_QOS_CMD_GROUPQUEUE_PROFILE_DEL = 50790;

    public static final int EML_QOS_CMD_GROUPQUEUE_PROFILE_QUERY = 50791;

    public static final int EML_QOS_CMD_GROUPQUEUE_PROFILE_RELATED_QOS_PROFILE_QUERY = 50792;

    /**
     * QoS-profile codes take 50795 to 50802. After the four basic operations come four related
     * queries: queue, drop, scheduler and flow-map.
     */
    public static final int EML_QOS_CMD_QOS_PROFILE_ADD = 50795;

    public static final int EML_QOS_CMD_QOS_PROFILE_MODIFY = 50796;

    public static final int EML_QOS_CMD_QOS_PROFILE_DEL = 50797;

    public static final int EML_QOS_CMD_QOS_PROFILE_QUERY = 50798;

    public static final int EML_QOS_CMD_QOS_PROFILE_RELATED_QUEUE_PROFILE_QUERY = 50799;

    public static final int EML_QOS_CMD_QOS_PROFILE_RELATED_DROP_PROFILE_QUERY = 50800;

    public static final int EML_QOS_CMD_QOS_PROFILE_RELATED_SCHEDULER_PROFILE_QUERY = 50801;

    public static final int EML_QOS_CMD_QOS_PROFILE_RELATED_FLOWMAP_QUERY = 50802;

    /**
     * Domain codes take 50809 to 50812. No constant here uses 50813, and the interface suppression
     * and VC/VP group codes resume at 50814 through 50821.
     */
    public static final int EML_QOS_CMD_DOMAIN_VCSCHEDULE_APPLY = 50809;

    public static final int EML_QOS_CMD_DOMAIN_TIME_RANGE_ADD = 50810;

    public static final int EML_QOS_CMD_DOMAIN_TIME_RANGE_DEL = 50811;

    public static final int EML_QOS_CMD_DOMAIN_PRIORITY_APPLY = 50812;

    public static final int EML_QOS_CMD_IFSUPPRESSION_APPLY = 50814;

    public static final int EML_QOS_CMD_IFVCSCHEDULE_APPLY = 50815;

    public static final int EML_QOS_CMD_IFVCGROUP_ADD = 50816;

    public static final int EML_QOS_CMD_IFVCGROUP_DEL = 50817;

    public static final int EML_QOS_CMD_IFVCGROUP_MODIFY = 50818;

    public static final int EML_QOS_CMD_IFVPGROUP_ADD = 50819;

    public static final int EML_QOS_CMD_IFVPGROUP_DEL = 50820;

    public static final int EML_QOS_CMD_IFVPGROUP_MODIFY = 50821;

    /**
     * Values jump from 50821 to 51376 here. The codes in 51376 to 51423 cover further interface,
     * drop-profile, L2TP, domain, observing-port and port-mirror operations.
     */
    public static final int EML_QOS_CMD_IFPORTSCHEDULE_APPLY = 51376;

    public static final int EML_QOS_CMD_IFVCGROUP_QUERY = 51377;

    public static final int EML_QOS_CMD_IFVPGROUP_QUERY = 51378;

    /**
     * DROP_PROFILE_DEL takes 51379, while the matching add, modify and query take 51401 to 51403.
     * A delete code can therefore lie far from its add.
     */
    public static final int EML_QOS_CMD_DROP_PROFILE_DEL = 51379;

    /**
     * These three IFSUPPRESSION codes (51381 to 51383) sit apart from IFSUPPRESSION_APPLY at
     * 50814, so the same name prefix spans two ranges.
     */
    public static final int EML_QOS_CMD_IFSUPPRESSION_ADD = 51381;

    public static final int EML_QOS_CMD_IFSUPPRESSION_MODIFY = 51382;

    public static final int EML_QOS_CMD_IFSUPPRESSION_DEL = 51383;

    /**
     * Only add (51385) and delete (51386) are given for VC group scheduling. VP group scheduling
     * has a single apply code at 51388.
     */
    public static final int EML_QOS_CMD_IFVCGROUPSCHEDULE_ADD = 51385;

    public static final int EML_QOS_CMD_IFVCGROUPSCHEDULE_DEL = 51386;

    public static final int EML_QOS_CMD_IFVPGROUPSCHEDULE_APPLY = 51388;

    public static final int EML_QOS_CMD_DROP_PROFILE_RELATED_QUEUE_PROFILE_QUERY = 51389;

    public static final int EML_QOS_CMD_DROP_PROFILE_WRED_GUARANTEED_THRESHOLD_DEFAULT_QUERY = 51390;

    /**
     * The L2TP codes take 51391 to 51393, with L2TPQOSINFO_QUERY at 51396 and DOMAIN_L2TP_APPLY at
     * 51410.
     */
    public static final int EML_QOS_CMD_L2TPINFO_QUERY = 51391;

    public static final int EML_QOS_CMD_L2TPPROFILE_APPLY = 51392;

    public static final int EML_QOS_CMD_L2TPSCHEDULEMODE_APPLY = 51393;

    public static final int EML_QOS_CMD_IFQUEUEMODE_RESET = 51394;

    public static final int EML_QOS_CMD_IFQUEUEMODE_QUERY = 51395;

    public static final int EML_QOS_CMD_L2TPQOSINFO_QUERY = 51396;

    public static final int EML_QOS_CMD_DOMAIN_INFO_QUERY = 51397;

    public static final int EML_QOS_CMD_DOMAIN_QUERY = 51398;

    public static final int EML_QOS_CMD_DOMAIN_TIMERANGE_QUERY = 51399;

    public static final int EML_QOS_CMD_EXIF_IFPVC_QUERY = 51400;

    /**
     * Drop-profile codes from 51401 to 51407 hold the add, modify, query, related QoS-profile
     * query and three default queries. Their delete and related queue-profile query are at 51379
     * and 51389.
     */
    public static final int EML_QOS_CMD_DROP_PROFILE_ADD = 51401;

    public static final int EML_QOS_CMD_DROP_PROFILE_MODIFY = 51402;

    public static final int EML_QOS_CMD_DROP_PROFILE_QUERY = 51403;

    public static final int EML_QOS_CMD_DROP_PROFILE_RELATED_QOS_PROFILE_QUERY = 51404;

    public static final int EML_QOS_CMD_DROP_PROFILE_DROP_THRESHOLD_DEFAULT_QUERY = 51405;

    public static final int EML_QOS_CMD_DROP_PROFILE_WRED_PARA_DEFAULT_QUERY = 51406;

    public static final int EML_QOS_CMD_DROP_PROFILE_WRED_THRESHOLD_PERCENT_DEFAULT_QUERY = 51407;

    public static final int EML_QOS_CMD_SCHEDULER_PROFILE_ADD = 51408;

    public static final int EML_QOS_CMD_SCHEDULER_PROFILE_MODIFY = 51409;

    public static final int EML_QOS_CMD_DOMAIN_L2TP_APPLY = 51410;

    /**
     * The single, new and detail observing-port codes (51411, 51413 to 51417) exist alongside the
     * earlier ones at 50648 to 50651. Both sets are separate values, so code that handles one set
     * does not match the other.
     */
    public static final int EML_QOS_CMD_OBSPORT_QUERY_SINGLE = 51411;

    public static final int EML_QOS_CMD_QOS_PROFILE_INFO_QUERY = 51412;

    public static final int EML_QOS_CMD_OBSPORT_ADD_NEW = 51413;

    public static final int EML_QOS_CMD_OBSPORT_DEL_NEW = 51414;

    public static final int EML_QOS_CMD_OBSPORT_MODIFY_NEW = 51415;

    public static final int EML_QOS_CMD_OBSPORT_QUERY_NEW = 51416;

    public static final int EML_QOS_CMD_OBSPORT_QUERY_DETAIL = 51417;

    /**
     * Port-mirror codes from 51418 to 51423 add a query plus new add, delete and modify variants,
     * beside the earlier trio at 50652 to 50654.
     */
    public static final int EML_QOS_CMD_PORTMIRROR_QUERY = 51418;

    public static final int EML_QOS_CMD_PORTMIRROR_ADD_NEW = 51419;

    public static final int EML_QOS_CMD_PORTMIRROR_DEL_NEW = 51420;

    public static final int EML_QOS_CMD_PORTMIRROR_MODIFY_NEW = 51421;

    public static final int EML_QOS_CMD_PORTMIRROR_CREATE = 51422;

    public static final int EML_QOS_CMD_PORTMIRROR_PORTMIRROR_DEL = 51423;

    /**
     * MSE QoS-profile codes take 51553 to 51559. The reverse queries from flow map, flow queue and
     * group queue follow at 51560 to 51562, and 51563 and 51564 are unused here.
     */
    public static final int EML_QOS_CMD_MSE_QOSPROFILE_ADD = 51553;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_MODIFY = 51554;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_DEL = 51555;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_QUERY = 51556;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_RELATED_FLOWMAP_QUERY = 51557;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_RELATED_FLOWQUEUE_QUERY = 51558;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_RELATED_GROUPQUEUE_QUERY = 51559;

    public static final int EML_QOS_CMD_FLOWMAP_QUERY_RELATED_MSEQOS_PROFILE_QUERY = 51560;

    public static final int EML_QOS_CMD_FLOWQUEUE_QUERY_RELATED_MSEQOS_PROFILE_QUERY = 51561;

    public static final int EML_QOS_CMD_GROUPQUEUE_QUERY_RELATED_MSEQOS_PROFILE_QUERY = 51562;

    public static final int EML_QOS_CMD_EXIF_BIND_QOS_PROFILE = 51565;

    public static final int EML_QOS_CMD_SLOTMIRROR_QUERY_SLOT = 51566;

    public static final int EML_QOS_CMD_EXIF_INSERT_QOS_PROFILE_INFO = 51567;

    /**
     * Values jump again to 52388. Queue SRED, VLAN policy, global queue, VLAN mirror, NETACL and
     * queue codes then run without a gap to 52405.
     */
    public static final int EML_QOS_CMD_QUEUE_SRED_ADD = 52388;

    public static final int EML_QOS_CMD_QUEUE_SRED_MODIFY = 52389;

    public static final int EML_QOS_CMD_QUEUE_SRED_DEL = 52390;

    public static final int EML_QOS_CMD_QUEUE_SRED_QUERY = 52391;

    public static final int EML_QOS_CMD_VLAN_POLICY_ADD = 52392;

    public static final int EML_QOS_CMD_VLAN_POLICY_DEL = 52393;

    public static final int EML_QOS_CMD_VLAN_POLICY_QUERY_BASIC = 52394;

    public static final int EML_QOS_CMD_VLAN_POLICY_QUERY_DETAIL = 52395;

    public static final int EML_QOS_CMD_GLOBAL_QUEUE_APPLY = 52396;

    public static final int EML_QOS_CMD_GLOBAL_QUEUE_QUERY = 52397;

    public static final int EML_QOS_CMD_GLOBAL_QUEUE_RESET = 52398;

    public static final int EML_QOS_CMD_VLAN_MORRIR_ADD = 52399;

    public static final int EML_QOS_CMD_VLAN_MORROR_DEL = 52400;

    public static final int EML_QOS_CMD_NETACL_DEPLOY_IF = 52401;

    public static final int EML_QOS_CMD_NETACL_QUERY = 52402;

    public static final int EML_QOS_CMD_GLOBAL_QUEUEMODE_QUERY = 52403;

    public static final int EML_QOS_CMD_IFQUEUE_S9300_MODIFY = 52404;

    public static final int EML_QOS_CMD_IFQUEUE_S9300_RESET = 52405;

    /**
     * These four codes carry an SML prefix, not EML, and take 52616 to 52619.
     */
    public static final int SML_QOSPOLICY_CMD_DSDOMAIN_MODIFY = 52616;

    public static final int SML_QOSPOLICY_CMD_IFQUEUE_APPLY = 52617;

    public static final int SML_QOSPOLICY_CMD_IFINFO_QUERY = 52618;

    public static final int SML_QOSPOLICY_CMD_IFPOLICY_DEPLOY = 52619;

    /**
     * These two values (11538720 and 11538721) are larger than every code declared after them.
     * Declaration order therefore does not follow numeric order, and a new value must be checked
     * against the whole list.
     */
    public static final int SW_QOS_PLUGIN_IFQUEUE_MODIFY = 11538720;

    public static final int SW_QOS_PLUGIN_IFQUEUE_RESET = 11538721;

    /**
     * The CREATEGLOBAL codes start at 8454353 and continue from 8454356 to 8454361. 8454354 and
     * 8454355 are not used here.
     */
    public static final int EML_QOS_CMD_POLICY_CREATEGLOBAL = 8454353;

    public static final int EML_QOS_CMD_CLASSIFIER_CREATEGLOBAL = 8454356;

    public static final int EML_QOS_CMD_BEHAVIOR_CREATEGLOBAL = 8454357;

    public static final int EML_QOS_CMD_DSDOMAIN_CREATEGLOBAL = 8454358;

    public static final int EML_QOS_CMD_FLOWQUEUE_CREATEGLOBAL = 8454359;

    public static final int EML_QOS_CMD_GROUPQUEUE_CREATEGLOBAL = 8454360;

    public static final int EML_QOS_CMD_MSE_QOSPROFILE_CREATEGLOBAL = 8454361;

    public static final int EML_QOS_CMD_IFDIFFMODE_MODIFY = 8454366;

    /**
     * REMOTEMIRRORINSTANCE codes (8454409 to 8454412) and the REMOTEMIRRINST codes declared below
     * (8454405 to 8454408) are two separate name sets with different values.
     */
    public static final int EML_QOS_CMD_REMOTEMIRRORINSTANCE_ADD = 8454409;

    public static final int EML_QOS_CMD_REMOTEMIRRORINSTANCE_MOD = 8454410;

    public static final int EML_QOS_CMD_REMOTEMIRRORINSTANCE_DEL = 8454411;

    public static final int EML_QOS_CMD_REMOTEMIRRORINSTANCE_QUERY = 8454412;

    public static final int EML_QOS_REMOTE_MIRROR_CMD_CONFIG = 8454413;

    public static final int EML_QOS_REMOTE_MIRROR_CMD_DELETE = 8454414;

    public static final int EML_QOS_REMOTE_MIRROR_OBS_CMD_QUERY = 8454415;

    public static final int EML_QOS_REMOTE_MIRROR_SOURCEDEVCONF_CMD_QUERY = 8454416;

    public static final int EML_QOS_REMOTE_MIRROR_SOURCEDEVCONF_DETAIL_CMD_QUERY = 8454417;

    public static final int EML_QOS_REMOTE_MIRROR_SOURCEDEVCON_CMD_CONFIG = 8454418;

    /**
     * IFPPGQ codes (8454395 to 8454398) are declared after the larger remote-mirror values, which
     * shows again that the list is not sorted.
     */
    public static final int EML_QOS_CMD_IFPPGQ_ADD = 8454395;

    public static final int EML_QOS_CMD_IFPPGQ_DEL = 8454396;

    public static final int EML_QOS_CMD_IFPPGQ_DEL_EX = 8454397;

    public static final int EML_QOS_CMD_IFPPGQ_MOD = 8454398;

    public static final int EML_QOS_CMD_REMOTEMIRRINST_ADD = 8454405;

    public static final int EML_QOS_CMD_REMOTEMIRRINST_DEL = 8454406;

    public static final int EML_QOS_CMD_REMOTEMIRRINST_MOD = 8454407;

    public static final int EML_QOS_CMD_REMOTEMIRRINST_QUERY = 8454408;

    /**
     * IFGQ delete and query take 8454422 and 8454423, while IFGQ_ADD is 8454424 and is declared
     * further down.
     */
    public static final int EML_QOS_CMD_IFGQ_DEL = 8454422;

    public static final int EML_QOS_CMD_IFGQ_QUERY = 8454423;

    /**
     * The service-identify policy codes take 8454425 to 8454429, but QUERY (8454428) is declared
     * after DETAILS_QUERY (8454429). Order of declaration gives no clue to value.
     */
    public static final int EML_QOS_SERVICE_IDENTIFY_POLICY_ADD = 8454425;

    public static final int EML_QOS_SERVICE_IDENTIFY_POLICY_DEL = 8454426;

    public static final int EML_QOS_SERVICE_IDENTIFY_POLICY_MOD = 8454427;

    public static final int EML_QOS_SERVICE_IDENTIFY_POLICY_DETAILS_QUERY = 8454429;

    public static final int EML_QOS_SERVICE_IDENTIFY_POLICY_QUERY = 8454428;

    public static final int EML_QOS_CMD_IFGQ_ADD = 8454424;

    public static final int EML_QOS_REMOTE_MIRROR_SOURCEDEVCON_CMD_DELETE = 8454430;

    public static final int EML_QOS_CMD_DELETE_IF_RES_OD_NOTIFY = 8454432;

    /**
     * The EX variants of IFOTHER and IFDIFFMODE (8454463, 8454464, 8454495, 8454496) are separate
     * from the plain IFOTHER_MODIFY at 50661 and IFDIFFMODE_MODIFY at 8454366.
     */
    public static final int EML_QOS_CMD_IFSERVCLASS_MODIFY = 8454452;

    public static final int EML_QOS_CMD_IFOTHER_MODIFY_EX = 8454463;

    public static final int EML_QOS_CMD_IFOTHER_QUERY_EX = 8454464;

    public static final int EML_QOS_CMD_IFDIFFMODE_MODIFY_EX = 8454495;

    public static final int EML_QOS_CMD_IFDIFFMODE_QUERY_EX = 8454496;

    /**
     * DEVHARDCAPA_QUERY at 8454437 is declared after larger values such as 8454496.
     */
    public static final int EML_QOS_CMD_DEVHARDCAPA_QUERY = 8454437;

    /**
     * PVC queue codes run add, delete, modify, query from 8454578 to 8454581.
     */
    public static final int EML_QOS_CMD_IFPVCQUEUE_ADD = 8454578;

    public static final int EML_QOS_CMD_IFPVCQUEUE_DEL = 8454579;

    public static final int EML_QOS_CMD_IFPVCQUEUE_MODIFY = 8454580;

    public static final int EML_QOS_CMD_IFPVCQUEUE_QUERY = 8454581;

    public static final int EML_QOS_CMD_DOMAIN_TRUST_SET = 8454592;

    public static final int EML_QOS_CMD_FLOWMAP_DEL_EX = 8454597;

    public static final int EML_QOS_CMD_FLOWMAP_GET_EX = 8454599;

    public static final int EML_QOS_CMD_IFQUEUEDYNAMIC_MODIFY = 8454691;

    public static final int EML_QOS_CMD_IFQUEUEDYNAMIC_QUERY = 8454692;

    /**
     * Slot-queue codes run add, delete, modify, query from 8454717 to 8454720.
     */
    public static final int EML_QOS_CMD_SLOTQUEUE_ADD = 8454717;

    public static final int EML_QOS_CMD_SLOTQUEUE_DEL = 8454718;

    public static final int EML_QOS_CMD_SLOTQUEUE_MODIFY = 8454719;

    public static final int EML_QOS_CMD_SLOTQUEUE_QUERY = 8454720;

    /**
     * The mirror bind-port and observing-port codes each run query, add, delete in three
     * consecutive values, from 8454866 to 8454871.
     */
    public static final int EML_MIRROR_CMD_BINDPORT_QRY = 8454866;

    public static final int EML_MIRROR_CMD_BINDPORT_ADD = 8454867;

    public static final int EML_MIRROR_CMD_BINDPORT_DEL = 8454868;

    public static final int EML_MIRROR_CMD_OBSERVINGPORT_QRY = 8454869;

    public static final int EML_MIRROR_CMD_OBSERVINGPORT_ADD = 8454870;

    public static final int EML_MIRROR_CMD_OBSERVINGPORT_DEL = 8454871;

    public static final int EML_QOS_CMD_QoS_POLICY_GENERATE_PROFILE = 8454920;

    /**
     * With these two, the IFOTHER prefix appears in four ranges: 50661, 8454463 and 8454464,
     * 8454993 and 8454998, and the QCMD form at 11537966.
     */
    public static final int EML_QOS_CMD_IFOTHER_RESET = 8454993;

    public static final int EML_QOS_CMD_IFOTHER_QUERY = 8454998;

    /**
     * The QCMD codes repeat EML names behind a prefix, but no fixed offset links the two values.
     * For example, POLICY_ADD is 50578 against 11537949, a difference of 11487371, while
     * CLASSIFIER_ADD is 50588 against 11537951, a difference of 11487363.
     */
    public static final int QCMD_EML_QOS_CMD_POLICY_ADD = 11537949;

    public static final int QCMD_EML_QOS_CMD_POLICY_MODIFY = 11537950;

    public static final int QCMD_EML_QOS_CMD_CLASSIFIER_ADD = 11537951;

    public static final int QCMD_EML_QOS_CMD_CLASSIFIER_MODIFY = 11537952;

    public static final int QCMD_EML_QOS_CMD_BEHAVIOR_ADD = 11537953;

    public static final int QCMD_EML_QOS_CMD_BEHAVIOR_MODIFY = 11537954;

    /**
     * No constant uses 11537955, between QCMD behavior modify (11537954) and QCMD flow-map add
     * (11537956).
     */
    public static final int QCMD_EML_QOS_CMD_FLOWMAP_ADD = 11537956;

    public static final int QCMD_EML_QOS_CMD_FLOWMAP_MODIFY = 11537957;

    public static final int QCMD_EML_QOS_CMD_DSDOMAIN_ADD = 11537958;

    public static final int QCMD_EML_QOS_CMD_DSDOMAIN_MODIFY = 11537959;

    public static final int QCMD_EML_QOS_CMD_DSDOMAIN_DEPLOY = 11537960;

    public static final int QCMD_EML_QOS_CMD_DSDOMAIN_UNDEPLOY = 11537961;

    public static final int QCMD_EML_QOS_CMD_FLOWQUEUE_ADD = 11537962;

    public static final int QCMD_EML_QOS_CMD_FLOWQUEUE_MODIFY = 11537963;

    public static final int QCMD_EML_QOS_CMD_GROUPQUEUE_ADD = 11537964;

    public static final int QCMD_EML_QOS_CMD_GROUPQUEUE_MODIFY = 11537965;

    public static final int QCMD_EML_QOS_CMD_IFOTHER_MODIFY = 11537966;

    public static final int QCMD_EML_QOS_CMD_IFCAR_ADD = 11537967;

    public static final int QCMD_EML_QOS_CMD_IFCAR_DEL = 11537968;

    public static final int QCMD_EML_QOS_CMD_IFCAR_MODIFY = 11537969;

    public static final int QCMD_EML_QOS_CMD_IFPOLICY_ADD = 11537970;

    public static final int QCMD_EML_QOS_CMD_IFPORTQUEUE_RESET = 11537971;

    public static final int QCMD_EML_QOS_CMD_WRED_ADD = 11537972;

    public static final int QCMD_EML_QOS_CMD_WRED_MODIFY = 11537973;

    public static final int QCMD_EML_QOS_CMD_MSE_QOSPROFILE_ADD = 11537974;

    public static final int QCMD_EML_QOS_CMD_MSE_QOSPROFILE_MODIFY = 11537975;

    public static final int QCMD_EML_QOS_CMD_MSE_QOSPROFILE_DEL = 11537976;

    /**
     * The QCMD share-mode enable code is 11537934, below the rest of the QCMD block, and its
     * disable code is 11537988, so the pair is not consecutive. The statistics pair after it puts
     * disable (11537989) before enable (11537990), the reverse of the EML pair 50593 and 50594.
     */
    public static final int QCMD_EML_QOS_CMD_POLICY_SHAREMODE_ENABLE = 11537934;

    public static final int QCMD_EML_QOS_CMD_POLICY_SHAREMODE_DISABLE = 11537988;

    public static final int QCMD_EML_QOS_CMD_POLICY_STATISTICS_DISABLE = 11537989;

    public static final int QCMD_EML_QOS_CMD_POLICY_STATISTICS_ENABLE = 11537990;

    public static final int QCMD_EML_QOS_CMD_IFPOLICY_DEL = 11537991;

    /**
     * The last two codes have no EML prefix and take 8455030 and 8455035, below the QCMD values
     * declared just above them.
     */
    public static final int QOS_RESET_IFPOLICYSTATISTICS = 8455030;

    public static final int QOS_GET_IFPOLICYSTATISTICS = 8455035;
}
