/*
 * Defines named int error codes as constants of a single interface, with no methods and no state.
 * Each field is implicitly public, static and final, so code that returns or checks numeric result
 * codes can refer to these names directly, or by implementing the interface. Most values have
 * 0x4201 in their upper 16 bits, a smaller set has 0x4101, and a few have neither. The lower bits
 * tell codes apart. Declarations are grouped by name rather than by value, so numerically adjacent
 * codes can sit far apart in the listing.
 */
package com.huawei.network.consts.errcode;

/**
 * Every field here is a constant variable initialised with a literal, so the compiler copies its
 * value into each class that reads it. After changing a value, recompile every user of the
 * interface, or those classes keep comparing against the old number.
 */
public interface IPPTNErrCode {

    /**
     * 0x4201001B is one below TE_ERR_TNL_MTU. From here, values rise by exactly one per constant,
     * without a gap, up to TE_ERR_LSP_TRACE_OVERTIM at 0x4201003A.
     */
    public static final int TE_ERR_PTN_MCSP_ATTR_NOTSUPPORT = 0x4201001B;

    /**
     * 隧道的MTU值小于该隧道上承载的所有业务中设置的MTU值的最大值
     */
    public static final int TE_ERR_TNL_MTU = 0x4201001C;

    /**
     * 提交的主从PW不一致
     */
    public static final int TE_ERR_IPPTN_PW_PG_DATA_ASYNCHRON = 0x4201001D;

    /**
     * 主PW ID在设备侧没有对应的数据
     */
    public static final int TE_ERR_IPPTN_PW_PG_ID_NOT_EXIST = 0x4201001E;

    /**
     * 保护组中主备PW的类型不一致
     */
    public static final int TE_ERR_IPPTN_PW_PG_PWTYPE_DIFF = 0x4201001F;

    /**
     * 配置保护PW的有效带宽小于主PW
     */
    public static final int TE_ERR_IPPTN_PW_BANDWIDTH_PROTECTPW_LESS_WORKPW = 0x42010020;

    /**
     * 主备PW正在保护组内，不能删除
     */
    public static final int TE_ERR_IPPTN_PW_NOTBEDELETE_PG = 0x42010021;

    /**
     * 主备PW冗余组中PW之间的参数不一致。
     */
    public static final int TE_ERR_IPPTN_PW_REDUNDENCY_PARA_NOT_CONSIST = 0x42010022;

    /**
     * 保护组ID已存在
     */
    public static final int TE_ERR_IPPTN_PW_PG_ID_IS_USED = 0x42010023;

    /**
     * APS组不允许修改ID
     */
    public static final int TE_ERR_IPPTN_PW_APSPAIR_NOT_ALLOW_CONFIG_APSID = 0x42010024;

    /**
     * 属于pw 保护组的PW不能单独删除
     */
    public static final int TE_ERR_IPPTN_ATM_NOTBEDELETE_PG = 0x42010025;

    /**
     * MS PW的ID与普通PW的ID有冲突
     */
    public static final int TE_ERR_IPPTN_MSPW_ID_REPEAT = 0x42010026;

    /**
     * 配置MS PW传入不同类型的两条PW
     */
    public static final int TE_ERR_IPPTN_MSPW_PWTYPE_DIFF = 0x42010027;

    /**
     * 分配MS-PW索引时出错
     */
    public static final int TE_ERR_IPPTN_MSPW_INDEX_ALLOC_ERR = 0x42010028;

    /**
     * MS PW在本端和子网的内容不一致
     */
    public static final int TE_ERR_IPPTN_MSPWINFO_NOT_CONSIST = 0x42010029;

    /**
     * 主备PW从设备侧获取时不存在
     */
    public static final int TE_ERR_IPPTN_MSPW_NOTEXIST = 0x4201002A;

    /**
     * 一个NE上具有相同IP的LDP无需重复创建
     */
    public static final int TE_ERR_IPPTN_LDPTNL_IP_REPEAT = 0x4201002B;

    /**
     * 同一NE内的NmId必须一致,LDP Tunnel ID与NE必须对应
     */
    public static final int TE_ERROR_IPPTN_LDPTNL_INDEX_ASYNCHRONOUS = 0x4201002C;

    /**
     * LDPTunnel不存在
     */
    public static final int TE_ERR_IPPTN_LDPTNL_NOTEXIST = 0x4201002D;

    /**
     * 镜像类型不一致
     */
    public static final int TE_ERR_MIRROR_TYPE_WRONG = 0x4201002E;

    /**
     * 未创建该镜像对象
     */
    public static final int TE_ERR_MIRROR_INDEX_REPEAT = 0x4201002F;

    /**
     * 镜像源类型不一致
     */
    public static final int TE_ERR_MIRROR_SRCTYPE_WRONG = 0x42010030;

    /**
     * 镜像源端口已被定义为对端端口
     */
    public static final int TE_ERR_MIRROR_SRC_USED = 0x42010031;

    /**
     * 镜像源端口和上下行方向不一致
     */
    public static final int TE_ERR_MIRROR_SRC_DIRECT = 0x42010032;

    /**
     * 镜像目的端口已被定义为镜像源端口或非H2O单板
     */
    public static final int TE_ERR_MIRROR_DEST_USED = 0x42010033;

    /**
     * VPLS业务上双归端口封装和桥接方式需要一样
     */

    public static final int TE_ERR_MIRROR_DESTPORT_ENCAP_DIFF = 0x42010034;

    /**
     * VPLS业务上双归端口封装和桥接方式需要一样
     */
    public static final int TE_ERR_MIRROR_SRCPORT_ENCAP_DIFF = 0x42010035;

    /**
     * 设备侧的镜像和数据库的镜像不是同一个镜像
     */
    public static final int TE_ERR_MIRROR_NOT_CONSIST = 0x42010036;

    /**
     * PW定位报错，原因为PW Ping超时没有结果
     */
    public static final int TE_ERR_PWOAM_PING_OVERTIM = 0x42010037;

    /**
     * PW定位报错，原因为PW Trace超时没有结果
     */
    public static final int TE_ERR_PWOAM_TRACE_OVERTIM = 0x42010038;

    /**
     * Tunnel定位，Ping操作超时
     */
    public static final int TE_ERR_LSP_PING_OVERTIM = 0x42010039;

    /**
     * Tunnel定位，Trace操作超时
     */
    public static final int TE_ERR_LSP_TRACE_OVERTIM = 0x4201003A;

    /**
     * After 0x4201003A the values jump to 0x4201004F. No constant in this interface uses
     * 0x4201003B through 0x4201004E, which is 20 values (0x4E - 0x3B + 1).
     */
    public static final int TE_ERR_PWOAM_IS_TRACING = 0x4201004F;

    /**
     * 0x42010050 directly follows the value above. The next two values, 0x42010051 and 0x42010052,
     * are declared further down as TE_ERR_PTNACRPG_OBJ_EXSIT and TE_ERR_PTNACRPG_OBJ_NOT_EXSIT.
     */
    public static final int TE_ERR_PWOAM_IS_PING = 0x42010050;

    /**
     * 该隧道尚未部署，不能进行定位轮询等配置
     */
    public static final int TE_ERR_PTN_TUNNEL_UNDEPLOY = 0x420100BF;

    /**
     * 该隧道的配置处于轮询状态，不能对隧道进行修改。
     */
    public static final int TE_ERR_PTN_TPOAM_TUNNEL_OTHER_USER_IS_LB = 0x420100BE;

    /**
     * 该PW的配置处于LB状态，不能对PW进行修改。
     */
    public static final int TE_ERR_PTN_TPOAM_PW_OTHER_USER_IS_LB = 0x420100BD;

    /**
     * 该section的配置处于LB状态，不能对section进行修改。
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_OTHER_USER_IS_LB = 0x420100BC;

    /**
     * 要配置的mip ID数量超出本地独有mip 最大数量
     */
    public static final int TE_ERR_PTN_TPOAM_MIPID_OVERFLOW = 0x420100BB;

    /**
     * 要配置的mep ID数量超出最大的mep数量
     */
    public static final int TE_ERR_PTN_TPOAM_MEPID_OVERFLOW = 0x420100BA;

    /**
     * nodeId重复
     */
    public static final int TE_ERROR_MPLSTUNNEL_NODEID_DUPLICATE = 0x410121DB;

    /**
     * Declaration order does not follow value here. 0x42010006 through 0x4201000E come after much
     * higher codes, so check for an existing number by searching on the value itself, not by
     * looking near where a new constant is added.
     */
    public static final int TE_ERR_PTN_ETHSERVER_TYPE = 0x42010006;

    /**
     * 服务激活状态不可删除，必须去激活后才能删除。
     */
    public static final int TE_ERR_PTN_SRV_DOES_STATE_ACTIVE = 0x42010007;

    /**
     * DHCP服务器组ID重复。
     */
    public static final int TE_ERR_IPPTN_DHCPSERVERGRP_ID_REPEAT = 0x42010008;

    /**
     * DHCP服务器组不存在。
     */
    public static final int TE_ERR_IPPTN_DHCPSERVERGRP_NOT_EXIST = 0x42010009;

    /**
     * ATM服务在非去激活态不能修改
     */
    public static final int TE_ERR_PTN_ATM_SERVICE_ACTIVE_STATE_ERR = 0x4201000A;

    /**
     * UNI接口不能用于VFT通道
     */
    public static final int TE_ERR_UNI_USEDFORVFT = 0x4201000B;

    /**
     * VFT使用的网络侧接口已被创建为UNI
     */
    public static final int TE_ERR_NNI_USEDFORVFT = 0x4201000C;

    /**
     * 服务器关联分布式网关的VRF在多端不一致
     */
    public static final int TE_ERR_IPPTN_DHCPSRVGRP_NOT_CONSIST = 0x4201000D;

    /**
     * 数通ETH服务SVC数据不一致
     */
    public static final int TE_ERR_PTN_ETH_SVC_NOT_CONSIST = 0x4201000E;

    /**
     * 已经有AC 保护组对象，无需在创建新的AC 保护组。
     */
    public static final int TE_ERR_PTNACRPG_OBJ_EXSIT = 0x42010051;

    /**
     * 没有AC 保护组对象，不能执行当前的操作。
     */
    public static final int TE_ERR_PTNACRPG_OBJ_NOT_EXSIT = 0x42010052;

    /**
     * 对应的NNI时钟对象不存在
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_NOT_EXIST = 0x4201000F;

    /**
     * 时钟ID不在范围内
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_CLOCKID_ERROR = 0x42010010;

    /**
     * 时钟ID已被使用
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_CLOCKID_REPEATED = 0x42010011;

    /**
     * 时钟MTU不在范围内
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_MTU_ERROR = 0x42010012;

    /**
     * 时钟虚拟网络侧接口ID不在范围内
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_V_NNIID_ERROR = 0x42010013;

    /**
     * 时钟虚拟网络侧接口ID已被使用
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_V_NNIID_REPEATED = 0x42010014;

    /**
     * 时钟优化等级不在范围内
     */
    public static final int TE_ERR_IP_PTN_TOP_CLOCK_BAD_PL = 0x42010015;

    /**
     * Tunnel 关联同步时钟带宽错误
     */
    public static final int TE_ERROR_IP_PTN_TUNNEL_BANDWIDTH_ERR = 0x42010016;

    /**
     * 时钟对象已经存在
     */
    public static final int PTNCLOCK_ERROR_OBJ_EXIST = 0x4201FF37;

    /**
     * 时钟只能在单归属工作模式下工作
     */
    public static final int PTNCLOCK_ERROR_WORKMODE_NOT_SUPPORT = 0x4201FF38;

    /**
     * 已存在Mclag
     */
    public static final int TE_ERR_PTN_MCLAG_ALREADYEXIST = 0x4201FF39;

    /**
     * MCLAG不存在
     */
    public static final int TE_ERR_PTN_MCLAG_NOTEXIST = 0x4201FF3A;

    /**
     * MCLAG属性不支持
     */
    public static final int TE_ERR_MCLAG_ATTR_NOTSUPPORT = 0x4201FF3B;

    /**
     * MCLAG规格不一致
     */
    public static final int TE_ERR_PTN_MCLAG_SZIE_INCONSISTENT = 0x4201FF3C;

    /**
     * MCLAG属性不一致
     */
    public static final int TE_ERR_PTN_MCLAG_ATTR_INCONSISTENT = 0x4201FF3D;

    /**
     * MCsP已存在错误码
     */
    public static final int TE_ERR_PTN_MCSP_EXIST = 0x4201FF3E;

    /**
     * PW数量超过PW数量的规格
     */
    public static final int TE_ERR_PTN_PW_NUM_OVER_NUM = 0x42010017;

    /**
     * This and the following PTN_ERROR_ names draw from the 0x4201FFxx range, separate from the
     * 0x420100xx block. Across the interface, values from 0x4201FF37 to 0x4201FF82 appear, but
     * they are declared out of numeric order.
     */
    public static final int PTN_ERROR_CES_ACTIVED = 0x4201FF3F;

    /**
     * 0x4201FF40 follows 0x4201FF3F on the line above, which follows TE_ERR_PTN_MCSP_EXIST at
     * 0x4201FF3E. Together they make an unbroken run from 0x4201FF37 to 0x4201FF43.
     */
    public static final int PTN_ERROR_LRPWID_REPEAT = 0x4201FF40;

    public static final int PTN_ERROR_IPPTN_APS_NOT_EXIST = 0x4201FF42;

    /**
     * 0x4201FF41 is declared after 0x4201FF42. Callers match on the value, so declaration order
     * has no effect on behaviour. Only the pairing of each name with its number matters.
     */
    public static final int PTN_ERROR_IPPTN_APS_ID_USED = 0x4201FF41;
    
    /**
     * 0x4201FF58 and 0x4201FF59 on the next line are consecutive. No constant here uses 0x4201FF44
     * through 0x4201FF57, a gap of 20 values (0x57 - 0x44 + 1).
     */
    public static final int PTN_ERROR_LDPTNL_NOT_CONSIST =  0x4201FF58;
    public static final int PTN_ERROR_TOPCLOCK_NOT_CONSIST = 0x4201FF59;
    
    public static final int PTN_ERROR_IPPTN_CONFIG_OAM_FAILD = 0x4201FF43;
    
    /**
     * 0x4201FF60 to 0x4201FF63 are spread over this and the next three constants in the order 60,
     * 62, 61, 63. Together they fill the range between 0x4201FF5F and 0x4201FF64.
     */
    public static final int PTN_ERROR_BAD_REQPARA_DELLAGMAJPORT = 0x4201FF60;
    
    public static final int PTN_ERROR_EXCEEDLAGPRIVAL = 0x4201FF62;
    
    public static final int PTN_ERROR_BAD_REQ_LAGNOTEXIST = 0x4201FF61;
    
    public static final int PTN_ERROR_BAD_REQ_LAGMBRERR = 0x4201FF63;

    /**
     * 0x4201FF68, 0x4201FF69 and 0x4201FF6B are declared together. 0x4201FF6A is the only value
     * from 0x4201FF68 to 0x4201FF76 that this interface leaves unused.
     */
    public static final int PTN_ERROR_VUNI_TAG_VLANPRI_ERROR = 0x4201FF68;

    public static final int PTN_ERROR_TUNNEL_STATUS_ACTIVE = 0x4201FF69;

    public static final int PTN_ERROR_TUNNEL_IDENTIFIER_REPEAT = 0x4201FF6B;
    
    /**
     * 0x42010000 is the lowest value in the 0x420100xx block, yet it is listed among the
     * 0x4201FFxx names rather than next to 0x42010001 and 0x42010002.
     */
    public static final int PTN_ERROR_QOSPLCY_NM_NOTEXIST = 0x42010000;

    /**
     * 0x0001e240 has 0x0001 in its upper 16 bits, unlike the 0x4201 or 0x4101 of the codes around
     * it. Any grouping of codes by their upper bits will therefore place this one apart from its
     * neighbours.
     */
    public static final int PTN_ERROR_CLOCK_NOT_SUPPORT_SWITCH = 0x0001e240;

    /**
     * 对应的点对点L2VPN 服务对象不存在
     */
    public static final int PTN_ERROR_IPLINE_SRV_NOT_EXIST = 0x4201FF80;

    /**
     * 对应的点对点L2VPN 服务ID 的网管区间已被使用
     */
    public static final int PTN_ERROR_IPLINE_SRVID_REPEAT = 0x4201FF81;

    /**
     * 点对点L2VPN 服务数据不一致
     */
    public static final int PTN_ERROR_IPLINE_DATA_NOT_CONSISTANT = 0x4201FF82;

    /**
     * PW类型不支持配置VLAN转换
     */
    public static final int PTN_ERROR_PW_TYPE = 0x4201FF74;

    /**
     * 设置VLAN转换的方向和业务方向不一致
     */
    public static final int PTN_ERROR_PW_LOCATION_DIR = 0x4201FF75;

    /**
     * 配置的CIR无效
     */
    public static final int PTN_ERROR_CIR_PIR_INVALID = 0x4201FF76;

    /**
     * 0x4201FF77 is left unused between PTN_ERROR_CIR_PIR_INVALID at 0x4201FF76 and this value,
     * 0x4201FF78. The next value, 0x4201FF79, is not used either before the 0x4201FF80 run.
     */
    public static final int PTN_ERROR_PARSE_FDN = 0x4201FF78;

    /**
     * 删除的地址池含在使用的Ip
     */
    public static final int TE_ERR_IPPTN_DELPPOOL_HAVIPINUSE = 0x42010001;

    /**
     * 0x42010002 follows 0x42010001 declared just above. No constant uses 0x42010003 to
     * 0x42010005, and the run resumes at TE_ERR_PTN_ETHSERVER_TYPE with 0x42010006.
     */
    public static final int TE_ERR_IPPTN_PORTIP_CRASH = 0x42010002;

    /**
     * PTN 简化对象上报两次porid不一致的导致的错误码
     */
    public static final int PTN_ERROR_PORTINFO_INAILID = 0x4201005B;

    /**
     * VRRP组已经存在
     */
    public static final int TE_ERR_PTN_VRRP_GRP_EXIST = 0X42010059;

    /**
     * VRRP通道已经存在
     */
    public static final int TE_ERR_PTN_VRRP_EXIST = 0X4201005A;

    /**
     * 隧道的MTU不能小于VPLS业务中配置的VSI的MTU
     */
    public static final int PTN_ERROR_TNLMTU_LESSER_SRVMTU = 0X42010053;

    /**
     * 隧道或VPLS业务的MTU值应小于LSP所在的主单板MTU值
     */
    public static final int PTN_ERROR_TNLMTU_GREATER_PORTMTU = 0X42010054;

    /**
     * 错误CBS或PBS
     */
    public static final int PTN_ERROR_CBS_PBS_INVALID = 0x42010055;

    /**
     * VRRP组不存在
     */
    public static final int TE_ERR_PTN_VRRP_GRP_NOT_EXIST = 0X4201005C;

    /**
     * VRRP通道不存在
     */
    public static final int TE_ERR_PTN_VRRP_NOT_EXIST = 0X4201005D;

    /**
     * VRRP规格不一致
     */
    public static final int TE_ERR_PTN_VRRP_SZIE_INCONSISTENT = 0X4201005E;

    /**
     * VRRP组规格不一致
     */
    public static final int TE_ERR_PTN_VRRP_GRP_SZIE_INCONSISTENT = 0X4201005F;

    /**
     * VRRP属性不一致
     */
    public static final int TE_ERR_PTN_VRRP_ATTR_INCONSISTENT = 0X42010060;

    /**
     * VRRP组属性不一致
     */
    public static final int TE_ERR_PTN_VRRP_GRP_ATTR_INCONSISTENT = 0X42010061;

    /**
     * 通道或者单板不支持ping操作
     */
    public static final int PTN_ERROR_TNL_NOT_SUPPORT_PING = 0X42010062;

    /**
     * 通道或者单板不支持trace操作
     */
    public static final int PTN_ERROR_TNL_NOT_SUPPORT_TRACE = 0X42010063;

    /**
     * TP Tunnel本端和邻居的OAM配置不一致
     */
    public static final int TE_ERROR_TUNNEL_OAM_NOT_EXIST = 0X42010065;

    /**
     * CES业务服务对象不存在
     */
    public static final int TE_ERR_PTN_IPLINE_SRV_NOT_EXIST = 0X42010067;

    /**
     * CES业务服务ID的网管区间已被使用
     */
    public static final int TE_ERR_PTN_IPLINE_SRVID_REPEAT = 0X42010068;

    /**
     * CES一致性校验不一致
     */
    public static final int TE_ERR_PTN_IPLINE_DATA_NOT_CONSISTANT = 0X42010069;

    /**
     * DIA建议操作超时
     */
    public static final int PTN_ERR_DIA_REQUEST_INFO = 0x42010079;

    /**
     * 0x4201007A continues the run opened by PTN_ERR_DIA_REQUEST_INFO at 0x42010079, one value per
     * constant. The run has no gap through 0x42010086 (PTN_ERR_DIA_NO_RECEIVE_INFO), 14 values in
     * all.
     */
    public static final int PTN_ERR_DIA_GET_PORT = 0x4201007A;

    public static final int PTN_ERR_DIA_GET_NE = 0x4201007B;

    public static final int PTN_ERR_DIA_GET_PW = 0x4201007C;

    public static final int PTN_ERR_DIA_GET_PW_APS_STATUS = 0x4201007D;

    public static final int PTN_ERR_DIA_PW_REDUNDANCY = 0x4201007E;

    public static final int PTN_ERR_DIA_ATM_CONNECTION = 0x4201007F;

    public static final int PTN_ERR_DIA = 0x42010080;

    public static final int PTN_ERR_DIA_TUNNEL_DIRECTION = 0X42010081;
    /**
     * This and the next constant carry the same trailing note. They stay distinct only by value,
     * 0x42010082 versus 0x42010083, so keep them apart when editing either one.
     */
    public static final int PTN_ERR_DIA_PARAS_TUNNEL = 0x42010082;  // 部署第一条隧道，参数为匹配时不做诊断

    public static final int PTN_ERR_DIA_PARAS_SERVICE = 0x42010083;  // 部署第一条隧道，参数为匹配时不做诊断

    /**
     * 封装1+1子网DIa操作失败返回
     */
    public static final int PTN_ERR_DIA_OPERATE_FAILED = 0x42010084;
    public static final int PTN_ERR_DIA_QUERY_PM_FAILED = 0x42010085; // 查询PM记录失败
    public static final int PTN_ERR_DIA_NO_RECEIVE_INFO = 0x42010086; // 没有收到设备上报的所有建议信息


    /**
     * ENNI的卡上部署了CES业务，不支持eNNI链路聚合
     */
    public static final int PTN_ERR_CES_SERVICE_ATTR_NOT_CONSIST = 0x41017733;

    /**
     * CES链路聚合下，UNI错端口，NNI也会跟着错
     */
    public static final int PTN_ERR_CES_SERVICE_QUANTITY_NOT_CONSIST = 0x41017734;

    /**
     * 端口下未配eth服务，不能修改网络侧VUNI端口vlan转换优先级信息
     */
    public static final int PTN_ERROR_ETHSRV_VUNI_VLANFORMAT   = 0x41017745;


    /**
     * The padding before the equals sign only aligns the literals; Java ignores it. 0x42010089
     * comes right after PTN_ERROR_IPPTN_APS_ID_ALLOCATE_FAILED at 0x42010088, which is declared
     * much lower down.
     */
    public static final int TE_ERR_PTN_PW_OAM_NOT_EXIST                 = 0x42010089;
    /**
     * 设备未配置LSR
     */
    public static final int TE_ERR_PTN_MPLS_LSRID_NOTBESET              = 0x4201008A;
    /**
     * CES仿真等级和端口等级不匹配
     */
    public static final int TE_ERR_PTN_CES_EMULLEVEL_PORTLEVEL_NOTMATCHED  = 0x4201008B;

    /**
     * ATM OAM CELL(ATM空闲信元) 接口下的ATM PVL 类型要相同
     */
    public static final int TE_ERR_CFG_ATM_OAM_CELL_DIFF  = 0x4201009F;

    /**
     * Java treats the 0X and 0x prefixes, and upper- or lower-case hex digits, as the same
     * literal, so 0X420100A5 equals 0x420100a5. This value opens a run in which every value up to
     * 0x42010105 is taken, 97 codes (0x105 - 0xA5 + 1), scattered over many declarations below.
     */
    public static final int TE_ERR_IPPTN_PW_BANDWIDTH_DNI_LESS_WORK_PROTECT = 0X420100A5;

    /**
     * 0X420100C1 sits between TE_ERR_PTN_TPOAM_GLOBAL_STANDARD_NOT_CONSIST at 0x420100C0 and
     * PTN_ERROR_QOS_POLICYNAME_REPEAT at 0X420100C2. The TPOAM, QoS and SPRING names are
     * interleaved in value across this range.
     */
    public static final int TE_ERR_IPPTN_MCAPS_WORK_INVALID_MODIFICATION = 0X420100C1;

    /**
     * 已经创建优先级策略业务
     */
    public static final int PTN_ERROR_QOS_POLICYNAME_REPEAT = 0X420100C2;

    /**
     * 优先级策略的个数已经达到上限值，不支持新增
     */
    public static final int PTN_ERROR_QOS_POLICYID_FULL = 0X420100C3;

    /**
     * 已经创建优先级策略业务映射业务
     */
    public static final int PTN_ERROR_QOS_MAPNAME_REPEAT = 0X420100C4;
    /**
     *  配置不一致。
     */
    public static final int PTN_ERROR_QOS_POLICY_INCONSISTENT = 0x420100C5;

    /**
     * CES服务与PW保护组重叠
     */
    public static final int TE_ERR_IPPTN_SERVICE_ADN_PWPROTECTGROUP_DISMATCH = 0x420100C7;

    /**
     * TP Tunnel对应的MEG名称为空，MEG ID无效
     */
    public static final int TE_ERR_PTN_TPOAM_MEGID_INVALID = 0x420100B9;

    /**
     * 获取到的本端TPOAM全局配置数据与期望数据不一致
     */
    public static final int TE_ERR_PTN_TPOAM_GLOBAL_DATA_ASYNCHRON = 0x420100B8;

    /**
     * TPOAM本地ICC前缀和IpEncap不匹配
     */
    public static final int TE_ERR_PTN_TPOAM_ICC_LEN_INVALID = 0x420100B7;

    /**
     * LSRID对应的TP隧道MIP配置与期望下发的不一致，无法下发TPOAM LSP MIP配置
     */
    public static final int TE_ERR_PTN_TPOAM_LSP_MIP_NOT_EXIST = 0x420100B6;

    /**
     * LSRID对应的TP隧道MEP配置与期望下发的不一致，无法下发TPOAM LSP MEP配置
     */
    public static final int TE_ERR_PTN_TPOAM_LSP_MEP_NOT_EXIST = 0x420100B5;

    /**
     * 设备待删除的LSP MIP配置与期望下发的不一致
     */
    public static final int TE_ERR_PTN_TPOAM_LSP_MIP_DATA_ASYNCHRON = 0x420100B4;

    /**
     * 设备待删除的LSP MEP配置与期望下发的不一致
     */
    public static final int TE_ERR_PTN_TPOAM_LSP_MEP_DATA_ASYNCHRON = 0x420100B3;

    /**
     * PWID对应的PW MIP配置与期望下发的不一致，无法下发TPOAM PW MIP配置
     */
    public static final int TE_ERR_PTN_TPOAM_PW_MIP_NOT_EXIST = 0x420100b2;

    /**
     * PWID对应的PW MEP配置与期望下发的不一致，无法下发TPOAM PW MEP配置
     */
    public static final int TE_ERR_PTN_TPOAM_PW_MEP_NOT_EXIST = 0x420100b1;

    /**
     * 设备待删除的PW MIP配置与期望下发的不一致
     */
    public static final int TE_ERR_PTN_TPOAM_PW_MIP_DATA_ASYNCHRON = 0x420100b0;

    /**
     * 设备待删除的PW MEP配置与期望下发的不一致
     */
    public static final int TE_ERR_PTN_TPOAM_PW_MEP_DATA_ASYNCHRON = 0x420100af;

    /**
     * 接口单板和ID唯一标识码不一致
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_INDEX_ALLOC_ERR = 0x420100AE;

    /**
     * 期望获取的SECTION MEP数据和实际数据不一致
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_MEP_DATA_ASYNCHRON = 0x420100AD;

    /**
     * 期望获取的单板数据和实际数据不一致
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_DATA_ASYNCHRON = 0x420100AC;

    /**
     * TPOAM-SECTION配置在LAG端口上时，LAG的成员错误
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_UNDEPLOY = 0x420100AB;

    /**
     * SectionId对应的SECTIONMEP配置与期望下发的不一致
     *
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_ID_REPEAT = 0x420100AA;

    /**
     * 0x420100A9 is one of the TPOAM section values 0x420100A6 to 0x420100AE. These are declared
     * in mixed order, with 0x420100A6 and 0x420100A7 appearing only after 0x420100A8.
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_ID_OVERFLOW = 0x420100A9;
    /**
     * SECTION上配置mip id，需要直接配置MEPID，且MEPID已创建
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_MEP_NOT_EXIST = 0x420100A8;
    /**
     * 获取到的本端TPOAM通用CCM配置数据与期望数据不一致
     */
    public static final int TE_ERR_PTN_TPOAM_CENTRA_DATA_ASYNCHRON = 0x420100C6;
    /**
     * 已存在同一板卡上Section配置Section MIP和Section MEP功能
     */
    public static final int  TE_ERR_PTN_TPOAM_SECTION_EXIST  = 0x420100A6;
    /**
     * 期望获取的SECTION数据和实际数据不一致
     * 期望删除SECTION MEP或SECTION MIP，但设备找不到对应的SECTION MEP或SECTION MIP
     */
    public static final int TE_ERR_PTN_TPOAM_SECTION_NOT_EXIST  = 0x420100A7;
    /**
     * OAM标准配置不一致
     */
    public static final int  TE_ERR_PTN_TPOAM_GLOBAL_STANDARD_NOT_CONSIST  = 0x420100C0;

    /**
     * 配置冲突报错，TP隧道上已经配置了G8113.1 OAM
     */
    public static final int TE_ERR_PTN_TPOAM_CONFIG_CONFLICT_Y1711 = 0x420100C8;

    /**
     * 配置冲突报错TP隧道上已经配置了Y1711 OAM
     */
    public static final int TE_ERR_PTN_OAM_CONFIG_CONFLICT_Y1731 = 0x420100C9;

    /**
     * Trans Tunnel 关联同步时钟带宽错误
     */
    public static final int TE_ERROR_TRANS_TUNNEL_BANDWIDTH_ERR = 0x41017763;

    /**
     * 被加速端不支持自动关闭开关
     */
    public static final int TE_ERR_IPPTN_DYNTNL_EGRESS_REFUSE_DELETE = 0x41017768;

    /**
     * 记录不存在，修改或删除失败
     */
    public static final int PTN_ERR_RECORD_NOT_EXIST = 0X420100CA;

    /**
     * 配置或下发失败，板卡上PW模式下，MS PW不能配置。
     */
    public static final int TE_ERR_PTN_TPOAM_MSPW_NOT_SUPPORT = 0X420100CB;

    /**
     * SPRING反向隧道为空
     */
    public static final int TE_ERR_PTN_REV_TUNNEL_NULL = 0X420100CC;
    /**
     * 0x420100cd through 0x420100df are declared on the following lines, except 0x420100da, which
     * appears further down as TE_ERR_PTN_SPRING_CONTAINER_NULL. Read together, the run has no
     * hole.
     */
    public static final int TE_ERR_PTN_SPRING_RINGID_REPEAT = 0x420100cd;
    public static final int TE_ERR_PTN_SPRING_PHY_NODEID_INVALID = 0x420100ce;
    public static final int TE_ERR_PTN_SPRING_NODEID_REPEAT = 0x420100cf;
    public static final int TE_ERR_PTN_SPRING_LSRID_INVALID = 0x420100d0;
    public static final int TE_ERR_PTN_SPRING_EXP_PROTECT_BIG_WORK = 0x420100d1;
    public static final int TE_ERR_PTN_SPRING_NODEID_NOEXIST= 0x420100d2;
    public static final int TE_ERR_PTN_SPRING_RINGID_NOEXIST= 0x420100d3;
    public static final int TE_ERR_PTN_SPRING_VNODEID_INVALID= 0x420100d4;
    public static final int TE_ERR_PTN_SPRING_VNODEID_REPEAT= 0x420100d5;
    public static final int TE_ERR_PTN_SPRING_VNODE_RING_REPEAT= 0x420100d6;
    public static final int TE_ERR_PTN_SPRING_GREATER_PORTMTU= 0x420100d7;
    public static final int TE_ERR_PTN_SPRING_PORT_MPLS_DISABLE= 0x420100d8;
    public static final int TE_ERR_PTN_SPRING_PORT_BANDWIDTH_NOENOUGH= 0x420100d9;
    public static final int TE_ERR_PTN_SPRING_DATA_ASYNCHRON = 0x420100db;

    /**
     * 0x420100dc to 0x420100df close the block opened above. The values 0x420100e0 to 0x420100e9
     * that follow them numerically are declared near the end of the interface, not here.
     */
    public static final int TE_ERR_PTN_SPRING_FIND_PORT_BANDWIDTH_FAIL= 0x420100dc;
    public static final int TE_ERR_PTN_SPRING_FIND_PORT_MPLSEN_FAIL= 0x420100dd;
    public static final int TE_ERR_PTN_SPRING_FIND_PORT_MTU_FAIL= 0x420100de;
    public static final int TE_ERR_PTN_SPRING_PATH_NODEID_NOEXIST= 0x420100df;
    /**
     * 0x420100ea and 0x420100eb are declared here, but 0x420100ec to 0x420100ee appear later. The
     * listing picks up again at 0x420100ef on the line for TE_ERR_PTN_SPRING_CIR_INVALID.
     */
    public static final int TE_ERR_PTN_SPRING_VIRTUALNODE_EXIST= 0x420100ea;
    public static final int TE_ERR_PTN_LOOPBACK_ID_OVERFLOW= 0x420100eb;
    public static final int TE_ERR_PTN_SPRING_CIR_INVALID= 0x420100ef;
    public static final int TE_ERR_PTN_SPRING_PREV_NODEID_NOEXIST= 0x420100f0;
    public static final int TE_ERR_PTN_SPRING_EASTWEST_EXP_INCONSIST= 0x420100f1;
    public static final int TE_ERR_PTN_SPRING_INLABEL_OUTOFRANGE= 0x420100f2;
    public static final int TE_ERR_PTN_SPRING_TUNNEL_EXIST= 0x420100f3;
    public static final int TE_ERR_PTN_SPRING_RING_UNDEPLOYED= 0x420100f4;
    public static final int TE_ERR_PTN_SPRING_SRVCOMMON_MODULE_NOTLOAD= 0x420100f5;
    /**
     * 0x420100f7 follows 0x420100f5 in this listing. The value between them, 0x420100f6, is
     * TE_ERR_PTN_SET_CESHEN_INVALID, declared further down.
     */
    public static final int TE_ERR_PTN_SPRING_CANNOT_DEL_LOCAL_NODE= 0x420100f7;
    public static final int TE_ERR_PTN_SPRING_NODE_VIRTUALNODE_EXIST= 0x420100f8;
    public static final int TE_ERR_PTN_SPRING_NODE_BAND_TUNNEL= 0x420100f9;
    public static final int TE_ERR_PTN_SPRING_BASEINFO_NOT_CONSIST= 0x420100fa;
    public static final int TE_ERR_PTN_SPRING_WESTOAM_NOT_CONSIST= 0x420100fb;
    public static final int TE_ERR_PTN_SPRING_EASTOAM_NOT_CONSIST= 0x420100fc;
    public static final int TE_ERR_PTN_SPRING_APS_NOT_CONSIST= 0x420100fd;
    public static final int TE_ERR_PTN_SPRING_TUNNELBANDBW_NOT_CONSIST= 0x420100fe;
    public static final int TE_ERR_PTN_SPRING_VIRTUALNODES_NOT_CONSIST= 0x420100ff;
    public static final int TE_ERR_PTN_SPRING_TOPO_NOT_CONSIST= 0x42010100;
    public static final int TE_ERR_PTN_SPRING_PATH_NOT_CONSIST= 0x42010101;
    /**
     * 0x42010102 is followed in value by 0X42010103 and 0X42010104, declared lower down. This
     * line's next neighbour in the listing, 0x42010105, closes the unbroken run that started at
     * 0X420100A5.
     */
    public static final int TE_ERR_PTN_SPRING_PIR_LESS_THAN_TUNNEL_PIR= 0x42010102;
    public static final int TE_ERR_PTN_SPRING_REMAINBW_LESS_THAN_TUNNEL_CIR= 0x42010105;
    /**
     * No constant uses 0x42010106 or 0x42010107. 0x42010108 through 0X42010114 are all taken,
     * partly by the SPRING path names and TE_ERR_PTN_VPNFRR_NOTEXIST declared further down.
     */
    public static final int TE_ERR_PTN_VPNPEER_EXIST= 0x42010108;
    public static final int PTN_ERR_TNL_REMOTETNLID_CANNOT_BE_SET = 0X4201010a;
    public static final int PTN_ERR_TNL_TNLMTU_MORE_RINGMTU = 0X4201010b;
    public static final int TE_ERR_PTN_SPRING_TRACERT_OVERTIME = 0X42010110;
    public static final int TE_ERR_PTN_SPRING_OTHER_USER_IS_PING_OPER = 0x42010111;
    public static final int TE_ERR_PTN_SPRING_ADD_TUNNEL_EXIST = 0X42010112;
    public static final int TE_ERR_PTN_SPRING_TUNNEL_NOT_EXIST= 0X42010113;
    public static final int TE_ERR_PTN_SPRING_PING_OVERTIME = 0X42010114;

    /**
     * 0X4201010f fills the slot between TE_ERR_PTN_VPNFRR_NOTEXIST at 0X4201010e and
     * TE_ERR_PTN_SPRING_TRACERT_OVERTIME at 0X42010110.
     */
    public static final int TE_ERR_PTN_CLOCK_NO_PTPPORT = 0X4201010f;
    /**
     * 0X42010115 is unused before this value, and 0X42010117 and 0X42010118 are unused before the
     * next one. The listing then resumes with 0X42010119 through 0X4201011c.
     */
    public static final int TE_ERROR_TUNNEL_Y1711_OAM_NOT_EXIST = 0X42010116;//本端与对端TP隧道OAM配置不一致
    public static final int TE_ERR_PTN_TPS_HALF_BAKED = 0X42010119; // 设备处于半成品态 对应枚举：NE_TPS_HALF_BAKED
    public static final int TE_ERR_PTN_SPRING_WEST_EAST_PORT_IS_SAME= 0X4201011a;
    public static final int TE_ERR_PTN_SPRING_CIR_BIGTHAN_PIR= 0X4201011b;

    /**
     * 0X420100ed and 0X420100ee are declared apart from the other SPRING values. They sit between
     * TE_ERR_PTN_SPRING_DATA_NOT_CONSIST at 0X420100ec and TE_ERR_PTN_SPRING_CIR_INVALID at
     * 0x420100ef.
     */
    public static final int TE_ERR_PTN_SPRING_FDN_RESOLVE_FAIL= 0X420100ed;
    public static final int TE_ERR_PTN_SPRING_VNODE_FDN_RESOLVE_FAIL= 0X420100ee;

    /**
     * 0X12d687 has 0x0012 in its upper 16 bits, outside the 0x4201 and 0x4101 groups, and far
     * below the 0x4201xxxx codes in value.
     */
    public static final int PTN_ERROR_ATM_OAM_CELL_DIFF=  0X12d687;

    /**
     * 待创建的PW已被创建为主用PW
     */
    public static final int PTN_ERROR_PW_USEBY_PWPG  = 0x4201FF73;

    /**
     * 0x42010088 comes after PTN_ERR_DIA_NO_RECEIVE_INFO at 0x42010086. No constant here uses
     * 0x42010087.
     */
    public static final int PTN_ERROR_IPPTN_APS_ID_ALLOCATE_FAILED  = 0x42010088;
    
    /**
     * DCN VPN策略列表中的数量已达到上限（支持设置的最大数量50条）。
     */
    public static final int NSERR_PTN_BGP_ROUTFILTER_POLICYITEM_NUM_OVER = 0x4201009E;

    /**
     * PW关联的隧道超时未收到PW，PW告警由恢复态转为自动发起恢复态。
     * PW类型是TDM类型
     */
    public static final int TE_ERR_PTN_PW_TUNNEL_LOST = 0X420100A0;

    /**
     * 0X4101777C and the next value, 0X4101777D, belong with the 0x4101xxxx codes, such as
     * TE_ERROR_TRANS_TUNNEL_BANDWIDTH_ERR at 0x41017763 and TE_ERR_NEDOT1X_INFO_NOT_CONSISTANT at
     * 0x410177DC.
     */
    public static final int TE_ERR_RADIUS_CLIENT_NOT_CONSISTANT = 0X4101777C;

    public static final int TE_ERR_PORTDOT1X_INFO_NOT_CONSISTANT = 0X4101777D;

    /**
     * 0X420100ec fills the slot between TE_ERR_PTN_LOOPBACK_ID_OVERFLOW at 0x420100eb and
     * TE_ERR_PTN_SPRING_FDN_RESOLVE_FAIL at 0X420100ed.
     */
    public static final int TE_ERR_PTN_SPRING_DATA_NOT_CONSIST= 0X420100ec;

    /**
     * 0X42010103 and 0X42010104 sit between TE_ERR_PTN_SPRING_PIR_LESS_THAN_TUNNEL_PIR at
     * 0x42010102 and TE_ERR_PTN_SPRING_REMAINBW_LESS_THAN_TUNNEL_CIR at 0x42010105.
     */
    public static final int TE_ERR_PTN_SPRING_CIR_LESS_THAN_EASTALLTUNNEL_CIR= 0X42010103;
    public static final int TE_ERR_PTN_SPRING_CIR_LESS_THAN_WESTALLTUNNEL_CIR= 0X42010104;

    public static final int TE_ERR_PTN_SET_CESHEN_INVALID= 0X420100f6;

    //APS告警屏蔽开关和APS协议开关冲突
    public static final int TE_ERR_PTN_APS_BDI_DISABLE_APSPROTOCOL_ENABLE = 0X4201011c;



    /**
     * 透传过来的错误码，在tuna文件中无该错误码
     * 该错误为单板起来时镜像差异导致
     */
    public static final int TE_ERROR_TRANS_TUNNEL_TYPE_ERR           = 0X410177A8;

    /**
     * 0X42010109, 0X4201010c and 0X4201010d interleave in value with 0X4201010a and 0X4201010b,
     * which are declared above as PTN_ERR_TNL_ names.
     */
    public static final int TE_ERR_PTN_SPRING_PATH_EXIST          = 0X42010109;
    public static final int TE_ERR_PTN_SPRING_PATH_REPEAT          = 0X4201010c;
    public static final int TE_ERR_PTN_SPRING_PATH_NOT_EXIST          = 0X4201010d;
    public static final int TE_ERR_PTN_VPNFRR_NOTEXIST          = 0X4201010e;

    public static final int TE_ERR_PTN_SPRING_PORT_GET_ATTR_FAIL          = 0X420100e0;

    /**
     * 0X420100e0 to 0X420100e9 are spread over these and the nearby lines in the order e0, e1, e3,
     * e4, e2, e5, e6, e8, e7, e9. Find a free number by value, not by position.
     */
    public static final int TE_ERR_PTN_SPRING_TOPO_LSRID_REPEAT= 0X420100e1;
    public static final int TE_ERR_PTN_SPRING_INLABEL_REPEAT= 0X420100e3;
    public static final int TE_ERR_PTN_SPRING_INLABEL_EXISTING_REPEAT= 0X420100e4;
    /**
     * 0X420100da completes the 0x420100cd to 0x420100df block, whose listing higher up skips this
     * one value.
     */
    public static final int TE_ERR_PTN_SPRING_CONTAINER_NULL= 0X420100da;

    public static final int TE_ERR_PTN_SPRING_TUNNEL_MODULE_NOTLOAD= 0X420100e2;
    public static final int TE_ERR_PTN_SPRING_PW_MODULE_NOTLOAD = 0X420100e5;
    public static final int TE_ERR_PTN_SPRING_GET_MGRIF_FAIL = 0X420100e6;

    public static final int TE_ERR_PTN_SPRING_GET_MOUDULE_FAIL = 0X420100e8;
    public static final int TE_ERR_PTN_SPRING_PORT_FDN_RESOLVE_FAIL = 0X420100e7;


    public static final int TE_ERR_PTN_SPRING_SYSTEM_NEW_MEMORY_FAIL = 0X420100e9;

    /**
     * 0x4201FF5A to 0x4201FF5E, declared here and on the next lines, continue from
     * PTN_ERROR_TOPCLOCK_NOT_CONSIST at 0x4201FF59. No constant uses 0x4201FF5F.
     */
    public static final int PTN_ERROR_PTPCLOCK_NOT_CONSIST = 0x4201FF5A;

    public static final int PTN_ERROR_CVRUNIRES_ERRUNISTR = 0x4201FF5B;

    public static final int PTN_ERROR_ATTR_NOTSUPPORT = 0x4201FF5C;
    
    public static final int PTN_ERROR_BAD_REQPARA = 0x4201FF5D;

    public static final int PTN_ERROR_LINKSRCH_NOINVALIDEOBJ = 0x4201FF5E;
    public static final int TE_ERR_PTN_MCSP_NOT_EXIST = 0x42010017;
    /**
     * 0x42010018 through 0X4201001A lead straight into TE_ERR_PTN_MCSP_ATTR_NOTSUPPORT at
     * 0x4201001B, the first constant declared in the interface.
     */
    public static final int TE_ERR_PTN_MCSP_INUSE = 0x42010018;
    public static final int TE_ERR_PTN_MCSP_SZIE_INCONSISTENT = 0X42010019;
    public static final int TE_ERR_PTN_MCSP_ATTR_INCONSISTENT = 0X4201001A;
    /**
     * 0X42010123 and 0X42010124 are the highest 0x42010xxx values in the interface. No constant
     * uses 0X4201011d through 0X42010122.
     */
    public static final int TE_ERR_PTN_HEALTHCHECK_SET_PATCH_INVALID = 0X42010123;
    public static final int TE_ERR_PTN_HEALTHCHECK_PATCH_INVALID = 0X42010124;

    /**
     * 0x4201FF64 to 0x4201FF67 are consecutive and fill the space between
     * PTN_ERROR_BAD_REQ_LAGMBRERR at 0x4201FF63 and PTN_ERROR_VUNI_TAG_VLANPRI_ERROR at
     * 0x4201FF68.
     */
    public static final int PTN_ERROR_ETHSRV_VUNI_VLANPRI_REPEAT   = 0x4201FF64;
    public static final int PTN_ERROR_ETHSRV_VUNI_VLANNUM_ERROR   = 0x4201FF65;
    public static final int PTN_ERROR_ETHSRV_VUNI_VLANPRI_VALUE_ERROR   = 0x4201FF66;
    public static final int PTN_ERROR_ETHSRV_VUNI_VLANPRI_NUM_ERROR   = 0x4201FF67;

    /**
     * 0x4201FF6C through 0x4201FF72 are declared on this and the following lines in the order 72,
     * 6C, 71, 70, 6F, 6E, 6D. None of these values is repeated, and 0x4201FF73 follows as
     * PTN_ERROR_PW_USEBY_PWPG.
     */
    public static final int PTN_ERROR_ATM_PORT_CONFLICT    = 0x4201FF72;

    public static final int PTN_ERROR_ATM_PORT_USED    = 0x4201FF6C;
    
    public static final int PTN_ERROR_QOS_NOT_EXIST   = 0x4201FF71;
    
    public static final int PTN_ERROR_QOS_TYPE_WRONG   = 0x4201FF70;
    
    public static final int PTN_ERROR_QOS_IS_EXIST   = 0x4201FF6F;

    public static final int PTN_ERROR_QOS_PLCY_NOT_CONSIST   = 0x4201FF6E;

    public static final int PTN_ERROR_QOS_DS_NOT_CONSIST   = 0x4201FF6D;

    /**
     * 0x075BCD15 has 0x075B in its upper 16 bits, so it falls outside both the 0x4201 and 0x4101
     * groups used by nearly every other constant here.
     */
    public static final int PTN_ERROR_PW_UNDEPLOY    = 0x075BCD15;

    /**
     * 网络侧配置dot1x认证特性关联的参数不一致(协议类型或链路聚合ID类型或所属槽位ID或所属端口ID)
     */
    public static final int TE_ERR_NEDOT1X_INFO_NOT_CONSISTANT = 0x410177DC;
    
    /**
     * DIA三层VPN诊断失败
     */
    public static final int PTN_ERR_DIA_GET_L3VPN = 0x4101781D;
    
    /**
     * 优先级阈值溢出
     */
    public static final int PTN_QOS_THRESHOLD_OUTOFRANGE = 0x4101782A;
    
    /**
     * 0x41017837 is followed by TE_ERR_IPPTN_ETREE_APS_ID_REPEAT at 0x41017838. 0x4101785E and
     * 0x4101785F come later in value but are declared in the order 5F, 5E.
     */
    public static final int TE_ERR_IPPTN_ETREE_APS_NOT_EXIST = 0x41017837;

    /**
     * 设置的APS ID重复。
     */
    public static final int TE_ERR_IPPTN_ETREE_APS_ID_REPEAT = 0x41017838;

    /**
     * 已经创建的ELINE\ELAN\ETREE这三类服务 再创建服务 使用相同的In-Label 报的错误码
     */
    
    public static final int TE_ERR_PTN_SRV_INLABEL_CONFLICT_NM = 0x4101785F;

    /**
     * E-Tree业务，APS ID非法
     */
    public static final int TE_ERR_IPPTN_ETREE_APS_ID_NULL = 0x4101785E;

}
