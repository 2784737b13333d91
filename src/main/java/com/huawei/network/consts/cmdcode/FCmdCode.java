/*
 * Binds readable names to int command codes so that other code can write a name instead of a bare
 * number; the interface has no methods, no mutable state and no required call order. Declaration
 * order does not follow numeric order: several numeric runs are interleaved, and related codes
 * such as deploy and undeploy are often declared far apart. Java does not require the values to be
 * distinct, and five numbers here are bound to two names each. Because each field is a
 * compile-time constant, javac copies the number into every class that reads it, so changing a
 * value also needs those classes rebuilt.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Every field here is an int constant with the implied public static final modifiers, so each has
 * one fixed value, and any class that implements FCmdCode can use the names without the FCmdCode
 * prefix.
 */
public interface FCmdCode
{
  /**
   * Apart from the EML_BFD_CMD codes further down, no other value here starts with 8585, so any
   * check that groups codes by leading digits would put these four names together.
   */
  public static final int DIAG_CMD_EXEC_TESTCASE_BYDEVIDLIST = 8585290;
  
  /**
   * Begins a run that rises by one per name, from 2817950 up to
   * TECMDCODE_NF_NMLIP_PWE3_QRY_ACDETAILINFO at 2817962. No constant in this interface uses
   * 2817963, and the run resumes at 2817964.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_CREATE_SERVICE = 2817950;
  
  /**
   * Distinct from TECMDCODE_NF_NMLIP_PWE3_BULKCREATE, declared far below with 2818014. The two
   * names differ only by underscores, so choosing one or the other decides which of the two
   * numbers results.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_BULK_CREATE_SERVICE = 2817951;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_CHECK_FOR_DELETE = 2817952;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DELETE_SERVICE = 2817953;
  
  /**
   * The opposite-named codes are not neighbours: TECMDCODE_NF_NMLIP_PWE3_UNDEPLOY_SERVICE is
   * 2818016 and TECMDCODE_NF_NMLIP_PWE3_DISABLE_SERVICE is 2818017, both declared much later.
   * Adding one to a deploy or enable code therefore does not give its undo code.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_DEPLOY_SERVICE = 2817954;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_ENABLE_SERVICE = 2817955;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYTRAIL = 2817956;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYTRAILBASICINFO = 2817957;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYTRAILDETAILINFO = 2817958;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYTRAILDETAI_FOR_COPY = 2817959;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYNEXCINFO = 2817960;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_PWOAM = 2817961;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_ACDETAILINFO = 2817962;
  
  /**
   * From here to 2817990 the run has holes, and one is filled later in the file: 2817967 goes to
   * TECMDCODE_NF_NMLIP_PWE3_MODIFYSVCATTR. The values 2817979-2817980, 2817983-2817984,
   * 2817986-2817987 and 2817991-2817997 are used by no name here, so the next free value cannot be
   * found by adding one to the last entry.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_CREATELINK = 2817964;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DELETELINK = 2817965;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYSAP = 2817966;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYCOSMAP = 2817968;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYLINKPCY = 2817969;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWQOSPCY = 2817970;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWQOSCAR = 2817971;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWATTR = 2817972;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWLBL = 2817973;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWOAM = 2817974;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYTRLATTR = 2817975;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWTEMPL = 2817976;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWTNLPCY = 2817977;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYLINK = 2817978;
  
  /**
   * The AGG code with the same suffix, TECMDCODE_NF_NMLIP_AGG_QRYDISCRETEBASIC, is 2816952, which
   * is 1029 below this value.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYDISCRETEBASIC = 2817981;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYDISCRETEDETAIL = 2817982;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYPWTEMPLATEDETAIL = 2817985;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_CONFIGPROTECT = 2817988;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPROTECTATTR = 2817989;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYPWE3OAM = 2817990;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MFYCEINFO = 2817998;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MFYSAPQOS = 2817999;
  
  /**
   * Crosses into the 2818xxx values. Later PWE3 names also use this area (2818009, 2818013 to
   * 2818017, 2818023, 2818026, 2818027), as does one AGG name (2818030).
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_BFDSUITE = 2818000;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_TESTSUIT = 2818001;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_ETHOAMOJB = 2818004;
  
  /**
   * These three tunnel codes, 2816968 to 2816970, lie inside the 2816925 to 2816987 span that the
   * AGG names use, between AGG_MFYDETAILINFO_NTFY at 2816967 and AGG_QRYCHECKINFO at 2816972. A
   * range test over that span would match them as well.
   */
  public static final int TECMDCODE_TUNNEL_DEPLOY_PG = 2816968;
  
  public static final int TECMDCODE_TUNNEL_UNDEPLOY_PG = 2816969;
  
  public static final int TECMDCODE_TUNNEL_CREATE_STATICCRTUNNELANDPG = 2816970;
  
  /**
   * Forms a block from 2817022 to 2817036 together with names declared further down. SEND_CONFIG
   * fills 2817023 and SEND_CONFIG_DELETE_NODE takes 2817036; 2817028, 2817030 and 2817032 to
   * 2817035 are unused here.
   */
  public static final int QUERY_TUNNEL_ADD_NODE = 2817022;
  
  public static final int NOTIFY_SEND_CONFIG_ADD_NODE = 2817024;
  
  public static final int FIND_MATCH_PORT_FOR_ADD_NODE = 2817025;
  
  public static final int QUERY_COMPARE_INFO = 2817026;
  
  public static final int QUERY_TUNNEL_FOR_LINK_CHANGE = 2817027;
  
  public static final int NOTIFY_SEND_CONFIG_LINK_CHANGE = 2817029;
  
  public static final int ALLOC_LABLE_FOR_ADDNODE = 2817031;
  
  /**
   * Enable and disable alternate for VPLS, VSI, PW and SAP from 2817649 to 2817656. Each enable
   * value is odd and its disable value is one higher, e.g. ENABLE_SAP 2817655 and DISABLE_SAP
   * 2817656. DEPOLY and UNDEPOLY follow at 2817657 and 2817658.
   */
  public static final int TECMDCODE_VPLS_ENABLE_VPLS = 2817649;
  
  public static final int TECMDCODE_VPLS_DISABLE_VPLS = 2817650;
  
  public static final int TECMDCODE_VPLS_ENABLE_VSI = 2817651;
  
  public static final int TECMDCODE_VPLS_DISABLE_VSI = 2817652;
  
  public static final int TECMDCODE_VPLS_ENABLE_PW = 2817653;
  
  public static final int TECMDCODE_VPLS_DISABLE_PW = 2817654;
  
  public static final int TECMDCODE_VPLS_ENABLE_SAP = 2817655;
  
  public static final int TECMDCODE_VPLS_DISABLE_SAP = 2817656;
  
  public static final int TECMDCODE_VPLS_DEPOLY_VPLS = 2817657;
  
  public static final int TECMDCODE_VPLS_UNDEPOLY_VPLS = 2817658;
  
  /**
   * TECMDCODE_VPLS_BREAK, declared much later, takes 2817674, which lies between this value and
   * TECMDCODE_VPLS_MODIFY at 2817675.
   */
  public static final int TECMDCODE_VPLS_DELETE = 2817673;
  
  public static final int TECMDCODE_VPLS_MODIFY = 2817675;
  
  public static final int TECMDCODE_VPLS_BATCH_MODIFY_BASE = 2817679;
  
  /**
   * The composite-service numbers are not all in one area. This create and delete pair is 2817054
   * and 2817055, modify is 2817061, while the F_ composite codes below use 2793527 to 2793532,
   * rename uses 2793957 and F_PWE3_MODIFY_COMPOSVR uses 2795043.
   */
  public static final int TECMDCODE_CPS_CREATE_COMPOSVR = 2817054;
  
  public static final int TECMDCODE_CPS_DELETE_COMPOSVR = 2817055;
  
  public static final int TECMDCODE_CPS_MODIFY_COMPOSVR = 2817061;
  
  /**
   * No name in this interface uses 2817449 to 2817463, so the tunnel run restarts at 2817464 after
   * this value.
   */
  public static final int TECMDCODE_TUNNEL_GETOID_TUNNEL = 2817448;
  
  /**
   * Unlike the PWE3 names, the tunnel undo codes sit right after their counterparts: enable
   * 2817464 and disable 2817465, deploy 2817466 and undeploy 2817467.
   */
  public static final int TECMDCODE_TUNNEL_ENABLE_TUNNEL = 2817464;
  
  public static final int TECMDCODE_TUNNEL_DISABLE_TUNNEL = 2817465;
  
  public static final int TECMDCODE_TUNNEL_DEPLOY_TUNNEL = 2817466;
  
  public static final int TECMDCODE_TUNNEL_UNDEPLOY_TUNNEL = 2817467;
  
  public static final int TECMDCODE_TUNNEL_DELETE_TUNNEL = 2817468;
  
  public static final int TECMDCODE_TUNNEL_DELETEONLY_TUNNEL = 2817469;
  
  public static final int TECMDCODE_TUNNEL_DELETE_TUNNEL_DISPERSE = 2817470;
  
  /**
   * The create codes for static, static CR, RSVP, IP and LDP tunnels run from 2817473 to 2817477.
   * The modify codes keep the same order from 2817478 to 2817482, so each modify value is its
   * create value plus 5, e.g. RSVP 2817475 becomes 2817480.
   */
  public static final int TECMDCODE_TUNNEL_CREATE_STATICTUNNEL = 2817473;
  
  public static final int TECMDCODE_TUNNEL_CREATE_STATICCRTUNNEL = 2817474;
  
  public static final int TECMDCODE_TUNNEL_CREATE_RSVPTUNNEL = 2817475;
  
  public static final int TECMDCODE_TUNNEL_CREATE_IPTUNNEL = 2817476;
  
  public static final int TECMDCODE_TUNNEL_CREATE_LDPTUNNEL = 2817477;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_STATIC_TUNNEL = 2817478;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_STATICCR_TUNNEL = 2817479;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_RSVP_TUNNEL = 2817480;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_IP_TUNNEL = 2817481;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_LDP_TUNNEL = 2817482;
  
  public static final int TECMDCODE_TUNNEL_CALCSTATIC_ROUTE = 2817483;
  
  public static final int TECMDCODE_TUNNEL_QUERYMPLSDEVICE_TUNNEL = 2817484;
  
  public static final int TECMDCODE_TUNNEL_CREATEEXPATH_TUNNEL = 2817486;
  
  /**
   * The four AUTO_DISTRIBUTE names are consecutive, 2817489 to 2817492, and
   * TECMDCODE_TUNNEL_PATCHCREATE_RSVP_LABEL continues the run at 2817493.
   */
  public static final int TECMDCODE_TUNNEL_AUTO_DISTRIBUTE_NAME = 2817489;
  
  public static final int TECMDCODE_TUNNEL_AUTO_DISTRIBUTE_TNLID = 2817490;
  
  public static final int TECMDCODE_TUNNEL_AUTO_DISTRIBUTE_TNLIF = 2817491;
  
  public static final int TECMDCODE_TUNNEL_AUTO_DISTRIBUTE_LABEL = 2817492;
  
  public static final int TECMDCODE_TUNNEL_PATCHCREATE_RSVP_LABEL = 2817493;
  
  public static final int TECMDCODE_TUNNEL_ENABLE_IF_MPLS = 2817494;
  
  public static final int TECMDCODE_TUNNEL_ENABLE_IF_MPLSTE = 2817495;
  
  public static final int TECMDCODE_TUNNEL_ENABLE_IF_TUNNEL = 2817496;
  
  public static final int TECMDCODE_TUNNEL_QUERYFRRSTATUS_TUNNEL = 2817500;
  
  public static final int TECMDCODE_TUNNEL_OPTIMIZE_RSVP_TUNNEL = 2817502;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_BASE = 2817505;
  
  public static final int TECMDCODE_TUNNEL_QUERY_TNLID = 2817506;
  
  /**
   * The APS operations are spread out: create 2817508, delete 2817513, switch 2817514, modify
   * detail 2817520. TECMDCODE_TUNNEL_ENABLE_APS lies in a different area at 2793885.
   */
  public static final int TECMDCODE_TUNNEL_CREATE_APS = 2817508;
  
  public static final int TECMDCODE_TUNNEL_DELETE_APS = 2817513;
  
  public static final int TECMDCODE_TUNNEL_SWITCH_APS = 2817514;
  
  public static final int TECMDCODE_TUNNEL_MODIFY_APS_DETAIL = 2817520;
  
  /**
   * Create and delete here are three apart, 2817528 and 2817531, and nothing in this interface
   * uses the values between them.
   */
  public static final int TECMDCODE_TUNNEL_CREATE_LDPMONITOR = 2817528;
  
  public static final int TECMDCODE_TUNNEL_DELETE_LDPMONITOR = 2817531;
  
  public static final int TECMDCODE_TUNNEL_AUTODISCOVER_GETOID_TUNNEL = 2817538;
  
  public static final int TECMDCODE_TUNNEL_AUTODISCOVER_GETOID_DISPERSE = 2817541;
  
  public static final int TECMDCODE_TUNNEL_PG_QUERY_TNLOID = 2817542;
  
  public static final int TECMDCODE_TUNNEL_QUERY_ALARM = 2817543;
  
  /**
   * BFDVRRP codes fill 2817249 to 2817268, except 2817263, which no name here uses. Most of them
   * are declared further down and not in numeric order.
   */
  public static final int TECMDCODE_BFDVRRP_BFD_ASSIGN = 2817249;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_ASSIGN = 2817250;
  
  public static final int TECMDCODE_BFDVRRP_BFD_CREAT = 2817251;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_CREAT = 2817252;
  
  /**
   * One of the four 8585xxx values; the set and query BGP-peer codes in that area are declared
   * much later.
   */
  public static final int EML_BFD_CMD_GLOBALTTL_QUERY = 8585370;
  
  public static final int TECMDCODE_BFDVRRP_BFD_VRRPMANAGEMENT = 2817267;
  
  /**
   * These three are the smallest values in the interface and are declared in descending order.
   * Other SML_TEMPLATE_CMD names take values near 2795000, so the prefix alone says nothing about
   * the number.
   */
  public static final int SML_TEMPLATE_CMD_TEMPLATE_SET_DEFAULT = 52574;
  
  public static final int SML_TEMPLATE_CMD_DETAILINFO_QUERY = 52570;
  
  public static final int SML_TEMPLATE_CMD_BASEINFO_LIST_QUERY = 52569;
  
  /**
   * PREFAB codes start at 2816868 but are not contiguous. 2816870, 2816871, 2816877, 2816878,
   * 2816888, 2816890, 2816893, 2816894, 2816896 to 2816900 and 2816902 are unused here.
   */
  public static final int F_NMLIP_PREFAB_CREATE_CUTPLAN = 2816868;
  
  public static final int F_NMLIP_PREFAB_CREATE_GROUP = 2816869;
  
  public static final int F_NMLIP_PREFAB_QUERY_GROUP_BY_TYPE = 2816872;
  
  public static final int F_NMLIP_PREFAB_QUERY_CUTPLAN_BY_ID = 2816873;
  
  public static final int F_NMLIP_PREFAB_QUERY_GROUP_BY_ID = 2816874;
  
  public static final int F_NMLIP_PREFAB_GROUP_NOTIFY = 2816875;
  
  public static final int F_NMLIP_PREFAB_AUTO_CUTOVER_NOTIFY = 2816876;
  
  public static final int F_NMLIP_PREFAB_QUERY_GROUP_BY_PLANID = 2816879;
  
  /**
   * The cut-plan and group operations follow the same order, verify-cut, verify-resume, cut,
   * resume. Each group value is the matching cut-plan value plus 4, e.g. CUTPLAN_CUT 2816882 and
   * GROUP_CUT 2816886.
   */
  public static final int F_NMLIP_PREFAB_CUTPLAN_VERIFY_CUT = 2816880;
  
  public static final int F_NMLIP_PREFAB_CUTPLAN_VERIFY_RESUME = 2816881;
  
  public static final int F_NMLIP_PREFAB_CUTPLAN_CUT = 2816882;
  
  public static final int F_NMLIP_PREFAB_CUTPLAN_RESUME = 2816883;
  
  public static final int F_NMLIP_PREFAB_GROUP_VERIFY_CUT = 2816884;
  
  public static final int F_NMLIP_PREFAB_GROUP_VERIFY_RESUME = 2816885;
  
  public static final int F_NMLIP_PREFAB_GROUP_CUT = 2816886;
  
  public static final int F_NMLIP_PREFAB_GROUP_RESUME = 2816887;
  
  public static final int F_NMLIP_PREFAB_QUERY_LICENSETHRESHOLD = 2816889;
  
  public static final int F_NMLIP_PREFAB_PWE3_FILTER = 2816891;
  
  public static final int F_NMLIP_PREFAB_PRIMARYTRAIL_ADD = 2816892;
  
  public static final int F_NMLIP_PREFAB_QUERY_PREFABTRAILBYPRIMARYTRAIL = 2816895;
  
  public static final int F_NMLIP_PREFAB_FILTER_PREFABPWE3TRAILBASICINFO = 2816901;
  
  /**
   * From here the SECONDARYTRAIL names rise by one without gaps, up to MODIFY_LINK at 2816920.
   */
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_SAPPRIMARYATTR_MODIFY = 2816903;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_SAPCEINFO_MODIFY = 2816904;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_SAPQOSINFO_MODIFY = 2816905;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_SAPPARA_MODIFY = 2816906;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWPRIMARYATTR_MODIFY = 2816907;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWATMCOSMAP_MODIFY = 2816908;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWSIGNALTYPE_MODIFY = 2816909;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWLINKPOLICY_MODIFY = 2816910;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWQOSINFO_MODIFY = 2816911;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWQOSPOLICY_MODIFY = 2816912;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWHIGHATTR_MODIFY = 2816913;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWOAMINFO_MODIFY = 2816914;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWTNLPOLICY_MODIFY = 2816915;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWE3TRIATTR_MODIFY = 2816916;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_PWPROTECTPARA_MODIFY = 2816917;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_CREATE_LINK = 2816918;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_DELETE_LINK = 2816919;
  
  public static final int F_NMLIP_PREFAB_SECONDARYTRAIL_MODIFY_LINK = 2816920;
  
  /**
   * 2793501, between this value and the PWE3 variant at 2793502, is not used by any name in this
   * interface.
   */
  public static final int TECMDCODE_TUNNEL_GETPORTROUTE_FORLOOP = 2793500;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_GETPORTROUTE_FORLOOP = 2793502;
  
  /**
   * Undo codes lie 56 above their counterparts: DEPLOY 2816926 pairs with UNDEPLOY at 2816982 and
   * ENABLE 2816927 with DISABLE at 2816983. DELETE_NETSERVICE takes 2816981.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_DELETE_SERVICE = 2816925;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DEPLOY_SERVICE = 2816926;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_ENABLE_SERVICE = 2816927;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYNEXCINFO = 2816932;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRY_PWOAM = 2816933;
  
  /**
   * AGG and PWE3 share suffixes but no single offset. The modify codes sit 1029 below their PWE3
   * twins, e.g. MODIFYSAP 2816937 against 2817966. The service and basic query codes sit 1028
   * below, e.g. DELETE_SERVICE 2816925 against 2817953, and QRYTRAIL sits 1027 below.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_MODIFYSAP = 2816937;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_MODIFYPWQOSPCY = 2816941;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_MODIFYTRLATTR = 2816946;
  
  /**
   * The discrete-service codes run 2816951 to 2816954. DISCRETESVC2UNTTRAIL, declared later,
   * continues the run at 2816955.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYDISCRETEID = 2816951;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYDISCRETEBASIC = 2816952;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYDISCRETEDETAIL = 2816953;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DELDISCRETESVC = 2816954;
  
  /**
   * The AGG notification codes run from 2816963 to 2816967; the last of them, MFYDETAILINFO_NTFY,
   * is declared much further down. DEPLOY_CHG_NTFY stands apart at 2816986.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_STATUS_CHG_NTFY = 2816963;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_BASICINOF_CHG_NTFY = 2816964;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DELAGGTRAIL_NTFY = 2816965;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DELDISCRETESVC_NTFY = 2816966;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRY_PWKEY = 2816974;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_SEARCHTRAIL = 2816976;
  
  /**
   * TECMDCODE_NF_NMLIP_AGG_DELETE_UNI, declared later, takes the next value, 2816980. The VLANFWD
   * add and delete codes likewise sit side by side at 2816984 and 2816985.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_ADD_UNI = 2816979;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_ADD_VLANFWD = 2816984;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DELETE_VLANFWD = 2816985;
  
  /**
   * Declared after 2816984 and 2816985 although its value is lower, so the declaration order here
   * cannot be used to read the next free number.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_DELETE_NETSERVICE = 2816981;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_UNDEPLOY_SERVICE = 2816982;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DISABLE_SERVICE = 2816983;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DEPLOY_CHG_NTFY = 2816986;
  
  /**
   * Spelled with the TNCMDCODE prefix, so a text search for TECMDCODE_NF_NMLIP_PWE3 does not find
   * it.
   */
  public static final int TNCMDCODE_NF_NMLIP_PWE3_MDYGENCONFTMPL = 2818013;
  
  public static final int TECMDCODE_VPLS_SYNC_NE_DATA = 2817688;
  
  public static final int F_CMD_COMMON_SET_MPLSCAP = 2817855;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRY_ACDETAILINFO = 2816934;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_MODIFYPWQOSCAR = 2816942;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYRUNNINGSTS = 2816950;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DISCRETESVC2UNTTRAIL = 2816955;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYCHECKINFO = 2816972;
  
  /**
   * Written with lowercase Agg, so a case-sensitive search for AGG names misses it. Its PWE3
   * counterpart, QRY_ETHOAMOJB, is 2818004.
   */
  public static final int TECMDCODE_NF_NMLIP_Agg_QRY_ETHOAMOJB = 2816975;
  
  /**
   * These two alarm queries carry neither AGG nor PWE3 in their names, yet their values 2816977
   * and 2816978 fall inside the AGG span.
   */
  public static final int TECMDCODE_NF_NMLIP_QUERY_CURALARM = 2816977;
  
  public static final int TECMDCODE_NF_NMLIP_QUERY_HISALARM = 2816978;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_DELETE_UNI = 2816980;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_MFYCHECKINFO = 2816987;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_MFYDETAILINFO_NTFY = 2816967;
  
  /**
   * Counterparts of DEPLOY_SERVICE 2817954 and ENABLE_SERVICE 2817955, placed at the far end of
   * the PWE3 area.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_UNDEPLOY_SERVICE = 2818016;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DISABLE_SERVICE = 2818017;
  
  public static final int F_CMD_SAVE_COMOSVR_TOPO = 2816992;
  
  /**
   * 2793530 is unused here. The VPLS names run create then delete (2793528, 2793529), while the
   * PWE3 names run delete then create (2793531, 2793532).
   */
  public static final int F_CMD_CREATENEW_COMPOSVR = 2793527;
  
  public static final int F_VPLS_CREATENEW_COMPOSVR = 2793528;
  
  public static final int F_VPLS_DELETE_COMPOSVR = 2793529;
  
  public static final int F_PWE3_DELETE_COMPOSVR = 2793531;
  
  public static final int F_PWE3_CREATENEW_COMPOSVR = 2793532;
  
  /**
   * Fills the gap at 2817023 between QUERY_TUNNEL_ADD_NODE and NOTIFY_SEND_CONFIG_ADD_NODE.
   */
  public static final int SEND_CONFIG = 2817023;
  
  public static final int TECMDCODE_VPLS_BREAK = 2817674;
  
  public static final int TECMDCODE_NF_OAM_CC_DELETE = 2817904;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_COPYPROTTRAIL = 2818015;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_BULKCREATE = 2818014;
  
  /**
   * The copy codes are not derived from the create codes: STATICCRTUNNELANDPG is 2816970 to create
   * but 2815802 to copy, and STATICCRTUNNEL is 2817474 to create but 2815803 to copy.
   */
  public static final int TECMDCODE_TUNNEL_COPY_STATICCRTUNNELANDPG = 2815802;
  
  public static final int TECMDCODE_TUNNEL_COPY_STATICCRTUNNEL = 2815803;
  
  public static final int TECMDCODE_TUNNEL_COPY_STATICTUNNEL = 2815804;
  
  /**
   * The import and export names use 2815878, 2815881, 2815882, 2815884 and 2815885. PWE3 import is
   * the lowest of them, and 2815879, 2815880 and 2815883 are unused here.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_EXPORTFILTER = 2815881;
  
  public static final int TECMDCODE_NF_NMLIP_PREFAB_EXPORT = 2815884;
  
  public static final int TECMDCODE_NF_NMLIP_PREFAB_IMPORT = 2815885;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_EXPORT = 2815882;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_IMPORT = 2815878;
  
  /**
   * Fills 2816928 to 2816931, between AGG_ENABLE_SERVICE at 2816927 and AGG_QRYNEXCINFO at
   * 2816932.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_CREATE_SERVICE = 2816928;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYTRAIL = 2816929;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYTRAILBASICINFO = 2816930;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYTRAILDETAILINFO = 2816931;
  
  public static final int SEND_CONFIG_DELETE_NODE = 2817036;
  
  /**
   * 2816922 to 2816924 sit just below the lowest AGG value, 2816925, and directly above
   * PREFAB_SECONDARYTRAIL_MODIFY_LINK at 2816920.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYPWPMSRES = 2816922;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYHISTROYPMS = 2816923;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYLINKPMSRES = 2816924;
  
  /**
   * Unlike the other AGG names, this value lies in the 2818xxx PWE3 area. The PWE3 name with the
   * same suffix, MFYSAPQOS, is 2817999.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_MFYSAPQOS = 2818030;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_SET_LOOPSTATE = 2815891;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_TEST_LOOPSTATE = 2815892;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MFYTRAILALLINFO = 2818023;
  
  /**
   * Together with the loop-state, ATM and prefab OAM names, this forms the 2815887 to 2815904
   * area, in which 2815890 and 2815893 are unused.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_BINDADMINPW = 2815887;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DELETEADMINPW = 2815888;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_USABLEADMINPW = 2815889;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_ATMLINKFOROAM = 2815894;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_NELLID = 2815895;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_TEST_ATMOAM = 2815896;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_NTY_ATMOAM = 2815897;
  
  /**
   * Fills AGG modify values left open earlier: PWTNLPCY at 2816948 here and PWLBL at 2816944 on
   * the next name, both keeping the 1029 offset from their PWE3 twins.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_MODIFYPWTNLPCY = 2816948;
  
  public static final int TECMDCODE_NF_NMLIP_AGG_MODIFYPWLBL = 2816944;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYETHPWCTRLWORD = 2793656;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MDF_PWBFD = 2793657;
  
  /**
   * Within these deletes, BFD is numbered below VRRP (2817253 against 2817254) although VRRP is
   * declared first; modify follows the same order, BFD 2817255 then VRRP 2817256.
   */
  public static final int TECMDCODE_BFDVRRP_VRRP_DELETE = 2817254;
  
  public static final int TECMDCODE_BFDVRRP_BFD_DELETE = 2817253;
  
  public static final int TECMDCODE_BFDVRRP_BFD_MODIFY = 2817255;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_MODIFY = 2817256;
  
  public static final int TECMDCODE_BFDVRRP_BFD_ADD_BFDPAIR = 2817265;
  
  public static final int TECMDCODE_BFDVRRP_BFD_QUERY_DETAIL = 2817258;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_QUERY_DETAIL = 2817262;
  
  public static final int F_CMD_COMMON_SET_BGPINFO = 2817880;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_ADD_SERVICE = 2817268;
  
  public static final int TECMDCODE_VPLS_GET_SERVICE_RUNSTATUS = 2817693;
  
  /**
   * The names ending in _M take 2817257, 2817259 to 2817261, 2817264 and 2817266. BFD_QUERY_DETAIL
   * at 2817258 and VRRP_QUERY_DETAIL at 2817262 are interleaved between them.
   */
  public static final int TECMDCODE_BFDVRRP_BFD_QUERY_INFO_M = 2817257;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_QUERY_L2TOPO_M = 2817259;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_QUERY_L3TOPO_M = 2817260;
  
  public static final int TECMDCODE_BFDVRRP_BFD_QUERY_PW_M = 2817261;
  
  public static final int TECMDCODE_BFDVRRP_VRRP_QUERY_KEY_BY_UNIPW_M = 2817264;
  
  public static final int TECMDCODE_BFDVRRP_BFD_QUERY_DETAIL_BY_FORVRKEY_M = 2817266;
  
  public static final int TECMDCODE_MONITOR_DEL_GROUP = 2793673;
  
  public static final int TECMDCODE_MONITOR_DELETE_SERVICE_FROM_GROUP = 2793675;
  
  /**
   * An AGG name outside the AGG span. The PWE3 template query, QRYPWTEMPLATEDETAIL, is 2817985.
   */
  public static final int TECMDCODE_NF_NMLIP_AGG_QRYPWTEMPLATE = 2793683;
  
  /**
   * LMSP codes run 2793713 to 2793716 plus DISCOVERY at 2793719. Later LMSP names use 2793940,
   * 2794846 and 2795005.
   */
  public static final int FCMD_LMSP_DELETE = 2793713;
  
  public static final int FCMD_LMSP_SYNC = 2793714;
  
  public static final int FCMD_LMSP_START_STOP = 2793715;
  
  public static final int FCMD_LMSP_DELETE_GROUP = 2793716;
  
  public static final int FCMD_LMSP_DISCOVERY = 2793719;
  
  /**
   * The PWE3 TP-OAM pair is enable then clear at 2793768 and 2793769. The tunnel pair below is
   * declared clear first, with clear at 2793791 and enable at 2793790.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_ENABLE_TPOAM = 2793768;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_CLEAR_TPOAM = 2793769;
  
  /**
   * The RECYCLE codes run 2793868 to 2793873 and continue with a notification at 2793875; 2793874
   * is unused here.
   */
  public static final int TECMDCODE_NF_RECYCLE_QRYDETAILINFO = 2793868;
  
  public static final int TECMDCODE_NF_RECYCLE_QRYFILTER = 2793869;
  
  public static final int TECMDCODE_NF_RECYCLE_CLEARALL = 2793870;
  
  public static final int TECMDCODE_NF_RECYCLE_RECOVERTRAILINFO = 2793871;
  
  public static final int TECMDCODE_NF_RECYCLE_DELETE_SERVICE = 2793872;
  
  public static final int TECMDCODE_NF_RECYCLE_QRYBASICINFO = 2793873;
  
  public static final int TECMDCODE_NF_RECYCLE_DELRECYCLESERVICE_NTFY = 2793875;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DELETE_AND_BACKUP_SERVICE = 2793879;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MANUAL_BACKUP_SERVICE = 2793880;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DELETE_NET = 2793838;
  
  public static final int EML_BFD_CMD_QUERY_BFD_BGP_PEER = 8585750;
  
  /**
   * Enabling tunnel APS is numbered in this area, far from the tunnel APS create, delete and
   * switch codes at 2817508 to 2817514.
   */
  public static final int TECMDCODE_TUNNEL_ENABLE_APS = 2793885;
  
  public static final int TECMDCODE_GET_NE_SUPPORT_OAM_STANDARD = 2793899;
  
  public static final int TECMDCODE_SWITCH_SRV_OAM_STANDARD = 2793900;
  
  public static final int TECMDCODE_BATCH_TUNNEL_QUERY_KEY = 2793918;
  
  public static final int TECMDCODE_QUERY_PG_COMMON_LINKINFO = 2793921;
  
  public static final int EML_BFD_CMD_SET_BFD_BGP_PEER = 8585777;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_FILTER_ADMINABLE = 2793916;
  
  public static final int TECMDCODE_NMLIP_TUNNEL_CLEAR_TPOAM = 2793791;
  
  public static final int TECMDCODE_NMLIP_TUNNEL_ENABLE_TPOAM = 2793790;
  
  /**
   * The L3VPN export codes are 2793963 and 2793971 here, while EXPORT_L3VPN_SERVICE takes 2794711.
   */
  public static final int TECMDCODE_L3VPN_EXPORT_VRF = 2793963;
  
  public static final int TECMDCODE_L3VPN_EXPORT_L3VPN = 2793971;
  
  public static final int TECMDCODE_BFD_QUERY_DETAIL_LIST = 2793974;
  
  /**
   * VSI deploy, undeploy, MS-PW trail calculation and trail ID distribution run consecutively from
   * 2793981 to 2793984.
   */
  public static final int TECMDCODE_VPLS_DEPLOY_VSI = 2793981;
  
  public static final int TECMDCODE_VPLS_UNDEPLOY_VSI = 2793982;
  
  public static final int TECMDCODE_VPLS_CALC_MSPWTRAIL = 2793983;
  
  public static final int TECMDCODE_VPLS_DISTRIBUTE_TRAILID = 2793984;
  
  public static final int F_CMD_MODIFY_L3VPN_IP = 2793998;
  
  public static final int FCMD_LMSP_SWITCHLINK = 2793940;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QUERY_REROUTE = 2793941;
  
  /**
   * TECMDCODE_NF_NMLIP_TUNNEL_IMPORT, declared later, is 2794122; the names differ only by NF_,
   * and the values differ too.
   */
  public static final int TECMDCODE_NMLIP_TUNNEL_IMPORT = 2793942;
  
  public static final int TECMDCODE_NMLIP_TUNNELAPS_IMPORT = 2793943;
  
  public static final int TECMDCODE_GET_MCSP_INFO_BY_DEVID = 2793962;
  
  public static final int TECMDCODE_CPS_RENAME_COMPOSVR = 2793957;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QUERY_PWTRAIL_NEINFO = 2793961;
  
  /**
   * The values that start with 115 belong to this name and the QCMD_ names; the largest value in
   * the interface is QCMD_QUERY_SERVICE_BASE at 11545909.
   */
  public static final int QEVENT_VRRP_STATE_CHG = 11536780;
  
  public static final int TECMDCODE_TUNNEL_SYNCGETOID_TUNNEL = 2793988;
  
  public static final int TECMDCODE_TUNNEL_QUERYBASELISTBYSQL_TUNNEL = 2793989;
  
  public static final int TECMDCODE_VPLS_MODIFY_NAME = 2793991;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_ENABLE_BITERROR = 2793993;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DISABLE_BITERROR = 2793994;
  
  /**
   * The BFD_PRE codes are 2794003 to 2794005 and 2794013 to 2794014. BFD_PRE_CREAT_NEW, declared
   * later, is 2794029.
   */
  public static final int TECMDCODE_BFDVRRP_BFD_PRE_CREAT = 2794003;
  
  public static final int TECMDCODE_BFDVRRP_BFD_PRE_MODIFY = 2794004;
  
  public static final int TECMDCODE_BFDVRRP_BFD_PRE_DELETE = 2794005;
  
  public static final int TECMDCODE_BFDVRRP_BFD_PRE_QUERY_DETAIL = 2794013;
  
  public static final int TECMDCODE_BFDVRRP_PRE_BFD_QUERY_L2TOPO = 2794014;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3IPLINE_SYN_STATICROUTE = 2794020;
  
  public static final int CMD_ADD_RINGNODE = 2794021;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_CHECK_ETH_VLAN = 2794040;
  
  public static final int TECMDCODE_CHECK_VLANID = 2794052;
  
  public static final int TECMDCODE_NMLIP_TUNNEL_DELETE_VIRTUAL_NODE = 2794093;
  
  /**
   * Enable, disable, modify and query come first at 2794110 to 2794113. The VPLS and PWE3 variants
   * then alternate modify and query, so each query value is its modify value plus one, e.g.
   * 2794116 and 2794117.
   */
  public static final int F_CPS_ENABLE_PWOAM = 2794110;
  
  public static final int F_CPS_DISABLE_PWOAM = 2794111;
  
  public static final int F_CPS_MODIFY_PWOAM = 2794112;
  
  public static final int F_CPS_QUERY_PWOAM = 2794113;
  
  public static final int F_CPS_MODIFY_PWOAM_VPLS = 2794114;
  
  public static final int F_CPS_QUERY_PWOAM_VPLS = 2794115;
  
  public static final int F_CPS_MODIFY_PWOAM_PWE3 = 2794116;
  
  public static final int F_CPS_QUERY_PWOAM_PWE3 = 2794117;
  
  /**
   * The four import and export names fill 2794120 to 2794123 but are declared from highest to
   * lowest.
   */
  public static final int TECMDCODE_NF_NMLIP_APS_IMPORT = 2794123;
  
  public static final int TECMDCODE_NF_NMLIP_TUNNEL_IMPORT = 2794122;
  
  public static final int TECMDCODE_NMLIP_TUNNEL_EXPORT = 2794121;
  
  public static final int TECMDCODE_NMLIP_TUNNELOID_EXPORT = 2794120;
  
  public static final int FCMD_TNLVPN_QUERY_SAP = 2794129;
  
  public static final int QCMD_VerifyTunnelIfName = 11536886;
  
  /**
   * The three lookups from a hop or service FDN to an OID are 2794130 to 2794132, followed
   * directly by the backup-status codes at 2794133 to 2794135.
   */
  public static final int TECMDCODE_TUNNEL_GET_TUNNEL_OID_BY_HOP_FDN = 2794130;
  
  public static final int TECMDCODE_VPLS_GET_VPLS_OID_BY_VSI_FDN = 2794131;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYTRAILOIDBYSVRFDN = 2794132;
  
  public static final int TUNNEL_CMD_QUERY_BACKUP_STATUS = 2794133;
  
  public static final int TUNNEL_CMD_SWITCH_BACKUP_STATUS = 2794134;
  
  public static final int TUNNEL_CMD_CLEAR_SWITCH_BACKUP_STATUS = 2794135;
  
  public static final int TECMDCODE_BFDVRRP_BFD_PRE_CREAT_NEW = 2794029;
  
  public static final int TECMDCODE_TUNNEL_GETTNLUNISIGHTMODULE = 2794067;
  
  /**
   * The EXPAND names are scattered: 2794087 to 2794092 here, with PREVIEWSRV at 2794025,
   * GetNeStatus at 2794096 and GetLinkInfo at 2794118.
   */
  public static final int TECMDCODE_EXPAND_GetIPPool = 2794087;
  
  public static final int TECMDCODE_EXPAND_GetDCNType = 2794088;
  
  public static final int TECMDCODE_EXPAND_GetLinkPath = 2794089;
  
  public static final int TECMDCODE_EXPAND_GetScriptPreview = 2794090;
  
  public static final int TECMDCODE_EXPAND_AddNode = 2794091;
  
  public static final int TECMDCODE_EXPAND_DelNode = 2794092;
  
  public static final int TECMDCODE_EXPAND_PREVIEWSRV = 2794025;
  
  public static final int TECMDCODE_EXPAND_GetNeStatus = 2794096;
  
  public static final int CMD_SUB_RINGNODE_OFFLINE = 2794102;
  
  public static final int QCMD_VerifyLspHopInfo = 11536905;
  
  /**
   * QCMD_VerifyTunnelResource, two names below, takes 11536912; the two resource-verify names do
   * not share a value.
   */
  public static final int TECMDCODE_TUNNEL_VERIFY_TUNNEL_RESOURCE = 2794141;
  
  public static final int QCMD_VerifyTunnelResource = 11536912;
  
  /**
   * Here enable is numbered above disable (2818027 against 2818026), the reverse of the VPLS
   * pairs, where enable is the lower value.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_ENABLECAC = 2818027;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DISABLECAC = 2818026;
  
  public static final int F_CPS_QUERY_SERVICE_PORT_GROUP_INFO = 2794175;
  
  public static final int F_CPS_QUERY_PORT_GROUP_INFO = 2794176;
  
  public static final int F_CMD_ETH_START_LOOP_DETECT = 2794183;
  
  /**
   * The batch PMS queries are 2794187, 2794188 and 2794191 to 2794193.
   * TECMDCODE_TUNNEL_GET_HOP_RESOURCE takes 2794189 between them, and 2794190 is unused here.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_BATCHQRYPWPMSRES = 2794187;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_BATCHQRYPORTPMSRES = 2794188;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_BATCHQRYPORTPRIPMSRES = 2794191;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_BATCHQRYPORTCLASSICPMSRES = 2794192;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_BATCHQRYPORTVLANPMSRES = 2794193;
  
  public static final int TECMDCODE_TUNNEL_GET_HOP_RESOURCE = 2794189;
  
  public static final int TUNNEL_CMD_QUERY_WEIGHT = 2794195;
  
  public static final int F_CPS_L2VE_CHECK_IN_SAME_MCLAG = 2794200;
  
  public static final int F_CPS_L2VE_QUERY_VEDETAILS = 2794201;
  
  public static final int TECMDCODE_VPLS_QUERY_PW_BATCH = 2794202;
  
  public static final int TECMDCODE_VPLS_MODIFY_PW_BATCH = 2794203;
  
  public static final int TECMDCODE_VPLS_GET_PORT_RES = 2794220;
  
  public static final int TECMDCODE_NMLIP_GET_VLAN_RESOURCE = 2794221;
  
  public static final int TECMDCODE_NMLIP_GET_SAP_QOS_RESOURCE = 2794222;
  
  public static final int TECMDCODE_EXPAND_GetLinkInfo = 2794118;
  
  public static final int TECMDCODE_VPLS_GET_GPON_BATCH = 2794232;
  
  /**
   * The prefab PWOAM and TPOAM names run without gaps from 2815899 to 2815904, directly after
   * CANCEL_ATMOAM at 2815898.
   */
  public static final int F_NMLIP_PREFAB_QUERY_PWOAM1731 = 2815899;
  
  public static final int F_NMLIP_PREFAB_MODIFY_PWOAM1711 = 2815900;
  
  public static final int F_NMLIP_PREFAB_MODIFY_PWOAM1731 = 2815901;
  
  public static final int F_NMLIP_PREFAB_CMD_GET_TPOAM = 2815902;
  
  public static final int F_NMLIP_PREFAB_CMD_DELETE_TPOAM = 2815903;
  
  public static final int F_NMLIP_PREFAB_QRY_PWOAM1711 = 2815904;
  
  public static final int TECMDCODE_GET_USED_VRRP_BACKUP_ID_BY_DEVID = 2794256;
  
  public static final int TECMDCODE_BFD_QUERY_SESSION_STATUS = 2794263;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_CHECK_EAPS_GROUP = 2794297;
  
  public static final int TECMDCODE_ALLOC_L2VPN_ID = 2794301;
  
  /**
   * 2794315 is unused here between the VPLS service query and the three PW queries at 2794316 to
   * 2794318.
   */
  public static final int TECMDCODE_NMLIP_UNISIGHT_QUERY_VPLS_SERVICE = 2794314;
  
  public static final int TECMDCODE_NMLIP_UNISIGHT_QUERY_VPLS_PWPath = 2794316;
  
  public static final int TECMDCODE_NMLIP_UNISIGHT_QUERY_VPLS_PW = 2794317;
  
  public static final int TECMDCODE_NMLIP_UNISIGHT_QUERY_VPLS_PWTrail = 2794318;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_SWITCH_PWOAM1711 = 2794340;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_SWITCH_PWOAM1731 = 2794341;
  
  public static final int QUERY_CHANGELINK_COMPARE_INFO = 2794348;
  
  public static final int TECMDCODE_TUNNEL_DELETE_EFFORT_TUNNEL = 2794349;
  
  /**
   * The PRBS codes run 2794381 to 2794390, with related names at 2794405, 2794413, 2794455,
   * 2794533 and 2794534.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_CRTPRBS = 2794381;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYPRBS = 2794382;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYPRBSDETAILINFO = 2794383;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DLTPRBS = 2794384;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MDFPRBS = 2794385;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_STARTPRBS = 2794386;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_STOPPRBS = 2794387;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_INSERT_PRBSERRCODE = 2794388;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYINFO_FOR_CRTPRBS = 2794389;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_STOP_PRBSERRCODE = 2794390;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_PRBSPARARANGE = 2794405;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_REFRESH_PRBSSTATUS = 2794413;
  
  /**
   * Its create counterpart, TECMDCODE_TUNNEL_CREATEEXPATH_TUNNEL, is 2817486, in another area
   * altogether.
   */
  public static final int TECMDCODE_TUNNEL_DELETEEXPATH_TUNNEL = 2794431;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_PRBSSTATUS_CHG_NTFY = 2794455;
  
  public static final int TECMDCODE_PREFAB_SVCSWITCH_GET_SVC_REQ = 2794460;
  
  public static final int TECMDCODE_PREFAB_SVCSWITCH_GET_ALL_TSK_REQ = 2794461;
  
  public static final int TECMDCODE_PREFAB_SVCSWITCH_GET_TSK_REQ = 2794462;
  
  public static final int TECMDCODE_PREFAB_SVCSWITCH_STORE_REQ = 2794463;
  
  public static final int TECMDCODE_PREFAB_SVCSWITCH_DEL_TSK_REQ = 2794464;
  
  public static final int TECMDCODE_VPLS_SET_QOS_PACKAGE = 2794482;
  
  public static final int TECMDCODE_TUNNEL_SET_QOS_PACKAGE = 2794483;
  
  public static final int F_NMLIP_QRY_PWOAMSTATUS1711 = 2794492;
  
  public static final int F_NMLIP_QRY_PWOAMSTATUS1731 = 2794498;
  
  public static final int TECMDCODE_CMD_Y1564_VLANIFMEMBERSAP_QUERY = 2794507;
  
  public static final int TECMDCODE_NF_NMLIP_TUNNEL_SWITCH = 2794521;
  
  public static final int TECMDCODE_TUNNEL_TRAFFIC_SWITCH = 2794522;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRYPRBSBASICINFOBYOID = 2794533;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_ENFORCE_STOPPRBS = 2794534;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_SWITCHTOOL_PGSWITCH = 2794535;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_SWITCHTOOL_PGSWITCHRST_NTFY = 2794536;
  
  public static final int F_NMLIP_PWE3_QRYNEOFTRAIL = 2794597;
  
  public static final int TECMDCODE_NF_NMLIP_HPPWE3_MODIFYBW = 2794607;
  
  public static final int TECMDCODE_HARDPIPE_IMPORT_LINK = 2794645;
  
  public static final int TECMDCODE_NMLIP_ETREE_SWITCH_APS = 2794696;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MFYCHECKINFO = 2818009;
  
  public static final int TECMDCODE_L3VPN_EXPORT_L3VPN_SERVICE = 2794711;
  
  public static final int CMD_NMLIP_HPPWE3_CHECK_BANDWIDTH = 2794724;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_CANCEL_ATMOAM = 2815898;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_DEPLOY_DISCRETESVC = 2794734;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_UNDEPLOY_DISCRETESVC = 2794735;
  
  public static final int TECMDCODE_VPLS_VERIFY_VPLS_RESOURCE = 2794756;
  
  public static final int GET_VSI_COPY_SERVICE = 2794760;
  
  public static final int F_NMLIP_PREFAB_QUERY_PRIMARY_INFO_OBJ = 2794745;
  
  /**
   * TECMDCODE_TUNNEL_DELETE_TUNNEL_DISPERSE is 2817470, whereas this undeploy variant lies in the
   * 2794xxx area.
   */
  public static final int TECMDCODE_TUNNEL_UNDEPLOY_TUNNEL_DISPERSE = 2794599;
  
  public static final int TECMDCODE_VPLS_QUERY_SAP_L2MULTICAST_AND_MAC_LIMIT = 2794764;
  
  public static final int TECMDCODE_ETREE_CHANGE_STATUS_BC = 2794772;
  
  public static final int TECMDCODE_NMLIP_ETREE_SYNC_NE_DATA = 2794781;
  
  public static final int TECMDCODE_NMLIP_ETREE_QUERY_APS_STATUS = 2794782;
  
  public static final int TECMDCODE_TPASSIST_QUERY = 2794787;
  
  public static final int NMLIP_PWE3_ALL_QUERY_OBJECT = 2794797;
  
  public static final int NMLIP_AGG_ALL_QUERY_OBJECT = 2794798;
  
  public static final int NMLIP_PREFEB_ALL_QUERY_OBJECT = 2794799;
  
  /**
   * The ETREE allocation, modify and deploy names run from 2794801 to 2794807 without gaps.
   */
  public static final int TECMDCODE_NMLIP_ETREE_ALLOC_PW_LABEL = 2794801;
  
  public static final int TECMDCODE_NMLIP_ETREE_MODIFY_SAP = 2794802;
  
  public static final int TECMDCODE_NMLIP_ETREE_MODIFY_BASE = 2794803;
  
  public static final int TECMDCODE_NMLIP_ETREE_MODIFY_APS = 2794804;
  
  public static final int TECMDCODE_NMLIP_ETREE_MODIFY_PW = 2794805;
  
  public static final int TECMDCODE_NMLIP_ETREE_ALLOC_PW_ID = 2794806;
  
  public static final int TECMDCODE_ETREE_DEPOLY_ETREE_SERVICE = 2794807;
  
  /**
   * Differs from TECMDCODE_VPLS_MODIFY (2817675) only by the F in its prefix, and carries a
   * different number.
   */
  public static final int TEFCMDCODE_VPLS_MODIFY = 2794814;
  
  public static final int TECMDCODE_TEMPLATE_QUERY = 2794816;
  
  public static final int TECMDCODE_BFDVRRP_QUERY = 2794820;
  
  public static final int TECMDCODE_VPLS_CHECK_QUERY_OPERATION_RIGHT = 2795002;
  
  public static final int TECMDCODE_LMSP_CHECK_QUERY_OPERATION_RIGHT = 2795005;
  
  public static final int TECMDCODE_E2E_SECONDAUTH = 2794776;
  
  public static final int TECMDCODE_VPLS_MODIFY_SECONDAUTH = 2794777;
  
  /**
   * The custom-field codes run 2794790 to 2794796, and the three ALL_QUERY_OBJECT names continue
   * the run to 2794799.
   */
  public static final int TECMDCODE_NMLIP_NM_FILTERCUSTOMFIELD = 2794790;
  
  public static final int TECMDCODE_NMLIP_NM_QRYCUSTOMFIELD = 2794791;
  
  public static final int TECMDCODE_NMLIP_NM_ADDCUSTOMFIELD = 2794792;
  
  public static final int TECMDCODE_NMLIP_NM_DELETECUSTOMFIELD = 2794793;
  
  public static final int TECMDCODE_NMLIP_NM_MODIFYCUSTOMFIELD = 2794794;
  
  public static final int TECMDCODE_NMLIP_NM_GETSVCOIDBYCUSTOMFIELD = 2794795;
  
  public static final int TECMDCODE_NMLIP_NM_CHEKCUSTOMFIELDEXIST = 2794796;
  
  /**
   * Fills 2817967, the value left free between MODIFYSAP and MODIFYCOSMAP near the top of the
   * file.
   */
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFYSVCATTR = 2817967;
  
  public static final int TECMDCODE_NMLIP_ETREE_ALLOC_ETREE_PG_ID = 2794825;
  
  public static final int TECMDCODE_ETREENODE_CHANGE_STATUS_BC = 2794827;
  
  public static final int TECMDCODE_NMLIP_ETREE_MODIFY_SERVICE_BASE = 2794828;
  
  public static final int TECMDCODE_NMLIP_RING_EXPORT = 2794833;
  
  public static final int TECMDCODE_NMLIP_CHECK_NMALARM = 2794834;
  
  public static final int TECMDCODE_NMLIP_QUERYALARM_CAUSENMALARM = 2794835;
  
  /**
   * TECMDCODE_QUERY_TUNNEL_HOP_SIZE at 2794847 is declared before FCMF_LMSP_SWITCH_LINK at
   * 2794846.
   */
  public static final int NMLIP_PWE3_CHECK_APS_MCLAG = 2794844;
  
  public static final int TECMDCODE_QUERY_TUNNEL_HOP_SIZE = 2794847;
  
  /**
   * Written with the FCMF prefix. FCMD_LMSP_SWITCHLINK is 2793940, so the two switch-link names
   * carry different values.
   */
  public static final int FCMF_LMSP_SWITCH_LINK = 2794846;
  
  /**
   * This is the only value in the 2795xxx area above 2795262, which sets it well apart from its
   * neighbours.
   */
  public static final int SML_TEMPLATE_CMD_CHECK_SERVICE_TEMPLATE_IS_USED = 2795816;
  
  public static final int NMLIP_PWE3_CHECK_APSPAIR_GROUPID = 2794859;
  
  public static final int F_CMD_CHECK_QOS_DIRECTION = 2794860;
  
  /**
   * 2794854 to 2794857 belong together numerically, but F_TUNNEL_BULK_MODIFY_TNL, at 2794857, is
   * declared after the ETREE alarm names.
   */
  public static final int F_TUNNEL_GETOID_FORQOSRESERVE = 2794854;
  
  public static final int F_NMLIP_RELEASE_TNLBANDWITH = 2794855;
  
  public static final int F_NMLIP_RESERVE_TNLBANDWITH = 2794856;
  
  /**
   * ETREE alarm codes are 2794875 to 2794877 and 2794879; GET_HISTORY_ALARM is set apart at
   * 2794887.
   */
  public static final int TECMDCODE_ETREE_GET_CURRENTOBJ_ALARM = 2794875;
  
  public static final int TECMDCODE_ETREE_GET_HISTORYOBJ_ALARM = 2794876;
  
  public static final int TECMDCODE_ETREE_GET_CURRENT_ALARM = 2794877;
  
  public static final int TECMDCODE_ETREE_CHANGE_ALARM_STATUS_BC = 2794879;
  
  public static final int TECMDCODE_NMLIP_ETREE_AUTODISCOVERY = 2794880;
  
  public static final int F_TUNNEL_BULK_MODIFY_TNL = 2794857;
  
  public static final int TECMDCODE_ETREE_GET_HISTORY_ALARM = 2794887;
  
  public static final int TECMDCODE_NMLIP_PWE3_QUERY_PORT_MCLAG = 2794897;
  
  public static final int TECMDCODE_ETREE_GET_PWOAM_DETAIL = 2794898;
  
  public static final int TECMDCODE_ETREE_MODIFY_PWOAM = 2794903;
  
  public static final int TECMDCODE_VPLS_MODIFY_PWOAM = 2794904;
  
  public static final int TECMDCODE_NMLIP_ETREE_QUERY_STATUS = 2794907;
  
  /**
   * From here the slice and NETSLICE names rise by one without gaps up to 2794932, counting the
   * composite-label and ETREE slice names. SELICE_CHANGE_RPT at 2794934 follows after one unused
   * value.
   */
  public static final int TECMDCODE_TUNNEL_MODIFY_SLICE_ID = 2794910;
  
  public static final int TECMDCODE_PWE3_MODIFY_SLICE_ID = 2794911;
  
  public static final int TECMDCODE_VPLS_MODIFY_SLICE_ID = 2794912;
  
  public static final int TECMDCODE_MPLS_MODIFY_SLICE_ID = 2794913;
  
  public static final int TECMDCODE_L3VPN_MODIFY_SLICE_ID = 2794914;
  
  public static final int TECMDCODE_NETSLICE_MODIFY_SLICE_DES = 2794915;
  
  public static final int TECMDCODE_NETSLICE_CAL_CTP_SLICE = 2794916;
  
  public static final int TECMDCODE_NETSLICE_SET_CTP_SLICE = 2794917;
  
  public static final int TECMDCODE_NETSLICE_QUERY_SLICE = 2794918;
  
  public static final int TECMDCODE_NETSLICE_QUERY = 2794919;
  
  public static final int TECMDCODE_NETSLICE_FILTER_SLICELINK_OID = 2794920;
  
  public static final int TECMDCODE_NETSLICE_QUERY_SLICELINK_BY_OID = 2794921;
  
  public static final int TECMDCODE_NETSLICE_SEARCH_NETSLICE = 2794922;
  
  public static final int TECMDCODE_NETSLICE_QUERY_SLICE_TOPO = 2794923;
  
  public static final int TECMDCODE_NETSLICE_ADD_SLICELINK = 2794924;
  
  public static final int TECMDCODE_NETSLICE_MODIFY_SLICELINK = 2794925;
  
  public static final int TECMDCODE_NETSLICE_DEL_SLICELINK = 2794926;
  
  public static final int TECMDCODE_NETSLICE_SYN_NET_SLICE = 2794927;
  
  public static final int TECMDCODE_NETSLICE_QUERY_L2LINK_SLICE = 2794928;
  
  public static final int TECMDCODE_NETSLICE_GET_CTP_BANDWIDTH = 2794929;
  
  public static final int F_NMLIP_AUTOPERINSTANCELABEL_COMPOSVR = 2794930;
  
  public static final int TECMDCODE_ETREE_MODIFY_SLICE_ID = 2794931;
  
  public static final int TECMDCODE_QUERY_TUNNEL_OID_BY_WORK_TUNNEL_OID = 2794932;
  
  public static final int TECMDCODE_SELICE_CHANGE_RPT = 2794934;
  
  public static final int TECMDCODE_NETSLICE_ADD_CHANNEL_CTP = 2794940;
  
  /**
   * The lock-related names are 2794943 and 2794952, with Ethernet port IP, SR-TE view and BGP LSP
   * codes at 2794957, 2794961 and 2794963 in between and after.
   */
  public static final int TECMDCODE_TUNNEL_LOCK_TUNNEL = 2794943;
  
  public static final int TECMDCODE_GET_ETHPORTIP_BY_DEVID = 2794957;
  
  public static final int TECMDCODE_TUNNEL_VIEW_SRTETUNNEL = 2794961;
  
  public static final int TECMDCODE_LOCK_UNLOCK_TUNNEL = 2794952;
  
  public static final int TECMDCODE_QUERY_BGPLSP = 2794963;
  
  /**
   * These three SML_TEMPLATE_CMD values are consecutive, 2794966 to 2794968; CLEAR_SERVICE_SAP_QOS
   * follows at 2794987.
   */
  public static final int SML_TEMPLATE_CMD_QUERY_SERVICE = 2794966;
  
  public static final int SML_TEMPLATE_CMD_MODIFY_SERVICE_SAP_QOS_TEMPLATE = 2794967;
  
  public static final int SML_TEMPLATE_CMD_CHECK_SERVICE = 2794968;
  
  /**
   * The leaf APS codes are create 2794969, delete 2794970, modify 2794975 and query 2794976, with
   * ID allocation at 2794984.
   */
  public static final int TECMDCODE_ETREE_CREATE_LEAF_APS = 2794969;
  
  public static final int TECMDCODE_ETREE_DELETE_ETREELEAFAPS = 2794970;
  
  public static final int TECMDCODE_ETREE_MODIFY_LEAF_APS = 2794975;
  
  public static final int TECMDCODE_NMLIP_ETREE_QUERY_LEAFAPS = 2794976;
  
  /**
   * Enable is 2794977 and the DISENABLE name directly after takes 2794978.
   */
  public static final int TECMDCODE_ENABLE_LEAFUNI_FLOW = 2794977;
  
  public static final int TECMDCODE_DISENABLE_LEAFUNI_FLOW = 2794978;
  
  public static final int TECMDCODE_NMLIP_ETREE_ALLOC_ETREE_LEAFAPS_ID = 2794984;
  
  public static final int SML_TEMPLATE_CMD_CLEAR_SERVICE_SAP_QOS = 2794987;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_START_TD_MEASURE = 2794988;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFY_PW_TIME_DELAY = 2794989;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_MODIFY_BLOCK_SERVICE = 2794990;
  
  public static final int F_CMD_COMMON_DEV_TYPE_CHG_RPT = 2794993;
  
  public static final int F_CMD_COMMON_DEV_VERSION_CHG_RPT = 2794994;
  
  public static final int TECMDCODE_CHECK_RISK_LINK_GROUP = 2794964;
  
  public static final int TECMDCODE_L3VPN_CHECK_REGIST = 2794991;
  
  public static final int TECMDCODE_L3VPN_CHECK_RPT = 2794992;
  
  public static final int F_CMD_COMMON_GET_ALLOC_RESOUCE = 2795029;
  
  public static final int TECMDCODE_GET_LOOPBACK_STATE = 2795030;
  
  public static final int F_PWE3_MODIFY_COMPOSVR = 2795043;
  
  public static final int QCMD_SDN_E2E_QUERY_SERVICE_LSPPATH = 11545753;
  
  /**
   * The five RDRT names fill 2795038 to 2795042 but are declared from highest to lowest.
   */
  public static final int TECMDCODE_NF_RESMGR_SET_RDRT = 2795042;
  
  public static final int TECMDCODE_NF_RESMGR_DELETE_RDRT = 2795041;
  
  public static final int TECMDCODE_NF_RESMGR_CREATE_RDRT = 2795040;
  
  public static final int TECMDCODE_NF_RESMGR_GET_RDRT_DETAIL = 2795039;
  
  public static final int TECMDCODE_NF_RESMGR_GET_RDRT_BASE = 2795038;
  
  /**
   * This value and the next, 2794999, straddle the boundary between the 2794xxx and 2795xxx areas.
   */
  public static final int TECMDCODE_L3VPN_GET_BRIEF_NO_LINK = 2795000;
  
  public static final int TECMDCODE_L3VPN_GET_SRVLINK = 2794999;
  
  public static final int SML_TEMPLATE_CMD_QUERY_SERVICETEMPLATE = 2795026;
  
  public static final int TECMDCODE_DYNTUNNEL_GETUUID = 2795098;
  
  public static final int TECMDCODE_DYNTUNNEL_QUERYBASELIST = 2795099;
  
  public static final int TECMDCODE_DYNTUNNEL_QUERYKEY = 2795100;
  
  public static final int TECMDCODE_GET_SRBE_TRAIL = 2795103;
  
  public static final int TECMDCODE_L3VPN_GET_MVPN_APS_BY_VRF = 2795106;
  
  public static final int TECMDCODE_L3VPN_GET_MVPN_APS_STATUS = 2795107;
  
  public static final int TECMDCODE_SET_LSRID_FOR_DEVICE = 2795104;
  
  public static final int TECMDCODE_QUERY_FLEXECHANNEL = 2795114;
  
  public static final int TECMDCODE_L3VPN_GET_VMTUNNEL_BY_SRVOID = 2795115;
  
  public static final int TECMDCODE_NMLIP_PWE3_QUERY_ALARM = 2795126;
  
  public static final int QCMD_QUERY_VPN_BYTNL = 11545908;
  
  public static final int QCMD_QUERY_SERVICE_BASE = 11545909;
  
  public static final int TECMDCODE_TUNNEL_BULK_MODIFY_STATICCR_QOS_BANDWIDTH = 2795160;
  
  public static final int TECMDCODE_L3VPN_GET_TUNNEL_BY_VRFOID = 2795185;
  
  public static final int TECMDCODE_L3VPN_GET_AUTOFRR = 2795187;
  
  public static final int TECMDCODE_SEND_HTTP_MSG = 2795200;
  
  public static final int TECMDCODE_L3VPN_GET_STATICR_BY_KEYATTR = 2795204;
  
  public static final int F_CMD_QUERY_OID_BY_RESID = 2795211;
  
  public static final int TECMDCODE_L3VPN_GET_SAP_BY_VRFRUUID = 2795212;
  
  public static final int TECMDCODE_L3VPN_GET_STATICROUTE_BY_RESID = 2795213;
  
  public static final int TECMDCODE_L3VPN_BASE_QUERY_BY_RESID = 2795214;
  
  public static final int TECMDCODE_DYNTUNNEL_QUERY_ALL_SLICE_NAME = 2795237;
  
  public static final int TECMDCODE_PWE3_BULK_MODIFY_PWE3_QOS = 2795244;
  
  /**
   * DELETE_DISPERSE_APS, declared later, completes the run at 2795168, below deploy 2795169 and
   * undeploy 2795170.
   */
  public static final int TECMDCODE_DEPLOY_DISPERSE_APS = 2795169;
  
  public static final int TECMDCODE_UNDEPLOY_DISPERSE_APS = 2795170;
  
  /**
   * Shares 2795175 with TECMDCODE_RESMGR_QUERY_NEGROUP_OID, and the next four tunnel NEGROUP and
   * NE names share 2795176, 2795177, 2795181 and 2795182 with their RESMGR twins. A switch cannot
   * list both names of such a pair as case labels, and a number seen at run time cannot show which
   * name produced it.
   */
  public static final int TECMDCODE_TUNNEL_QUERY_NEGROUP_OID = 2795175;
  
  public static final int TECMDCODE_TUNNEL_QUERY_NEGROUP_BASELIST = 2795176;
  
  public static final int TECMDCODE_TUNNEL_QUERY_NEGROUP_DETAIL = 2795177;
  
  public static final int TECMDCODE_TUNNEL_QUERY_NEGROUP_BYPASSTNL = 2795181;
  
  public static final int TECMDCODE_TUNNEL_QUERY_NE_BYPASSTNL = 2795182;
  
  /**
   * Follows the shared 2795181 and 2795182 values at 2795183, leaving 2795178 to 2795180 unused
   * here.
   */
  public static final int TECMDCODE_TUNNEL_ASSIGN_BYPASS_LABEL = 2795183;
  
  public static final int TECMDCODE_BFDVRRP_BFD_NWDELETE = 2795159;
  
  public static final int TECMDCODE_VPLS_QUERY_VPLS_PW_APS_PG_STATUS = 2795195;
  
  public static final int TECMDCODE_VPLS_SWITCH_VPLS_PW_APS_PG = 2795196;
  
  public static final int TECMDCODE_VPLS_SET_VPLS_PW_APS_PG = 2795197;
  
  public static final int TECMDCODE_VPLS_QUERY_PGRES = 2795208;
  
  public static final int TECMDCODE_TUNNEL_PORT_AUTO_ASSIGN_IP = 2795210;
  
  public static final int TECMDCODE_DELETE_DISPERSE_APS = 2795168;
  
  /**
   * Enable and disable bypass tunnel are 2795224 and 2795225. RESMGR_RESET_DEVGROUP_LABEL takes
   * 2795226 and CHECK_DEVGROUP 2795227.
   */
  public static final int TECMDCODE_TUNNEL_ENABLE_BYPASS_TUNNEL = 2795224;
  
  public static final int TECMDCODE_TUNNEL_DISABLE_BYPASS_TUNNEL = 2795225;
  
  public static final int TECMDCODE_TUNNEL_CHECK_DEVGROUP = 2795227;
  
  /**
   * Create, delete and modify fill 2795172 to 2795174, between the disperse APS codes and the
   * shared query values; 2795171 is unused here.
   */
  public static final int TECMDCODE_RESMGR_CREATE_NEGROUP = 2795172;
  
  public static final int TECMDCODE_RESMGR_DELETE_NEGROUP = 2795173;
  
  public static final int TECMDCODE_RESMGR_MODIFY_NEGROUP = 2795174;
  
  /**
   * Each name in these five shared pairs is a separate field, so changing one name's number leaves
   * its twin unchanged.
   */
  public static final int TECMDCODE_RESMGR_QUERY_NEGROUP_OID = 2795175;
  
  public static final int TECMDCODE_RESMGR_QUERY_NEGROUP_BASELIST = 2795176;
  
  public static final int TECMDCODE_RESMGR_QUERY_NEGROUP_DETAIL = 2795177;
  
  public static final int TECMDCODE_RESMGR_QUERY_NEGROUP_BYPASSTNL = 2795181;
  
  public static final int TECMDCODE_RESMGR_QUERY_NE_BYPASSTNL = 2795182;
  
  public static final int TECMDCODE_RESMGR_RESET_DEVGROUP_LABEL = 2795226;
  
  public static final int TECMDCODE_RESMGR_SAVE_AS_NEGROUP = 2795249;
  
  /**
   * The three switch and diffusion codes are 2795252 to 2795254. TECMDCODE_BFDVRRP_IMPORT_MODIFY,
   * the last declaration, takes 2795251 just below them.
   */
  public static final int TECMDCODE_SWITCH_INTERFACE = 2795252;
  
  public static final int TECMDCODE_ROUTE_DIFFUSION = 2795253;
  
  public static final int TECMDCODE_SWITCH_STATIC_ROUTE = 2795254;
  
  public static final int TECMDCODE_NF_NMLIP_PWE3_QRY_PATHLIST = 2795257;
  
  public static final int F_CMD_QUERY_OID_BY_LIMITS = 2795259;
  
  /**
   * The VSI, PW and SAP deletes run 2795260 to 2795262, the largest values in the 2795xxx area
   * apart from 2795816.
   */
  public static final int TECMDCODE_VSI_DELETE = 2795260;
  
  public static final int TECMDCODE_VPLS_PW_DELETE = 2795261;
  
  public static final int TECMDCODE_VPLS_SAP_DELETE = 2795262;
  
  /**
   * Declared last but not numbered last, so appending a new name after this line does not tell you
   * which value is free.
   */
  public static final int TECMDCODE_BFDVRRP_IMPORT_MODIFY = 2795251;
}
