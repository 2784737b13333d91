/*
 * Holds the int command codes for interface work, grouped by interface kind, as interface fields
 * that are implicitly public, static and final and are inlined into each class that reads them, so
 * a changed value needs every user recompiled. Many kinds take blocks in the 0xC2xx–0xC3xx range
 * whose start points are spaced 0x14 apart up to the tunnel block, 0xA apart from tunnel to VT,
 * and 0x14 again before the COMMONIF block; within a block, codes are consecutive. Later codes sit
 * in separate 0x0080xxxx, 0x0081xxxx and 0x00B0xxxx ranges, and five are written in decimal. Codes
 * of one block are sometimes declared far apart, so checking a new value for collisions means
 * scanning the whole interface.
 */
package com.huawei.network.consts.cmdcode;

/***
 * 接口相关命令码
 */
public interface IPNeifCmdCode {

    
    
    // 以太接口    
    public static final int NE_INTERFACE_CMD_GET_ETHERNET_INF                     = 0xC242; // 基本信息查询
    /**
     * The Ethernet block starts at 0xC242 with the basic query just above; since the trunk block
     * starts 0x14 later at 0xC256, Ethernet codes may use 0xC242–0xC255, of which 0xC242–0xC24A
     * are taken.
     */
    public static final int NE_INTERFACE_CMD_GET_ETHERNETIF_DETAIL = 0xC243; // 详细信息查询
    public static final int NE_INTERFACE_CMD_DEPLOY_ETHERNET_INF                  = 0xC244; // 配置
    public static final int NE_INTERFACE_CMD_ADD_ETHERNET_CHILD_INF               = 0xC245;
    public static final int NE_INTERFACE_CMD_BATCHADD_ETHERNET_CHILD_INF          = 0xC246;
    public static final int NE_INTERFACE_CMD_DEL_ETHERNET_CHILD_INF               = 0xC247; // 删除子接口
    public static final int NE_INTERFACE_CMD_BATCHDEL_ETHERNET_CHILD_INF          = 0xC248; // 批量删除子接口
    public static final int NE_INTERFACE_CMD_SYNC_ETHERNET_INF                    = 0xC249; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_ETHERNET_INF                  = 0xC24A; // 变更通知

    // Trunk接口
    public static final int NE_INTERFACE_CMD_GET_TRUNK_INF                        = 0xC256; // 基本信息查询
    /**
     * The trunk block runs 0xC256–0xC260 here and continues with the ATM trunk member codes
     * 0xC261–0xC263 declared after the IMA codes, leaving 0xC264–0xC269 before the CPOS block at
     * 0xC26A.
     */
    public static final int NE_INTERFACE_CMD_GET_TRUNK_DETAIL                     = 0xC257; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_TRUNK_INF                        = 0xC258; // 增加接口
    public static final int NE_INTERFACE_CMD_DEL_TRUNK_INF                        = 0xC259; // 删除接口
    public static final int NE_INTERFACE_CMD_DEPLOY_TRUNK_INF                     = 0xC25A; // 配置
    public static final int NE_INTERFACE_CMD_ADD_ETHTRUNK_CHILD_INF               = 0xC25B; // 增加以太链路汇聚组成员
    public static final int NE_INTERFACE_CMD_DEL_ETHTRUNK_CHILD_INF               = 0xC25C; // 删除以太链路汇聚组成员
    public static final int NE_INTERFACE_CMD_DEPLOY_ETHTRUNK_CHILD_INF            = 0xC25D; // 配置以太链路汇聚成员
    public static final int NE_INTERFACE_CMD_GET_TRUNK_MEMBER_INFO                = 0xC25E; // 查询成员链路信息
    public static final int NE_INTERFACE_CMD_SYNC_TRUNK_INF                       = 0xC25F; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_TRUNK_INF                     = 0xC260; // 变更通知

    // CPOS接口
    public static final int NE_INTERFACE_CMD_GET_CPOS_INF                         = 0xC26A; // 基本信息查询
    /**
     * CPOS, like POS, has no add or delete code; its block uses 0xC26A–0xC26E of the slots up to
     * 0xC27D.
     */
    public static final int NE_INTERFACE_CMD_GET_CPOS_DETAIL                      = 0xC26B; // 详细信息查询
    public static final int NE_INTERFACE_CMD_DEPLOY_CPOS_INF                      = 0xC26C; // 配置
    public static final int NE_INTERFACE_CMD_SYNC_CPOS_INF                        = 0xC26D; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_CPOS_INF                      = 0xC26E; // 变更通知

    // POS接口
    public static final int NE_INTERFACE_CMD_GET_POSIF_INF                        = 0xC27E; // 基础查询
    public static final int NE_INTERFACE_CMD_GET_POSIF_DETAIL                     = 0xC27F; // 详细信息查询
    public static final int NE_INTERFACE_CMD_DEPLOY_POSIF_INF                     = 0xC280; // 配置
    public static final int NE_INTERFACE_CMD_SYNC_POS_INF                         = 0xC281; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_POS_INF                       = 0xC282; // 变更通知

    // LoopBack接口
    public static final int NE_INTERFACE_CMD_GET_LOOPBACKIF_INF                   = 0xC292; // 基础查询
    /**
     * Loopback codes stop at deploy (0xC292–0xC296), with no sync or change code as the Ethernet
     * and trunk blocks have.
     */
    public static final int NE_INTERFACE_CMD_GET_LOOPBACKIF_DETAIL                = 0xC293; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_LOOPBACKIF_INF                   = 0xC294; // 增加接口
    public static final int NE_INTERFACE_CMD_DEL_LOOPBACKIF_INF                   = 0xC295; // 删除接口
    public static final int NE_INTERFACE_CMD_DEPLOY_LOOPBACKIF_INF                = 0xC296; // 配置

    /**
     * E1 codes run 0xC2A6–0xC2AC with add and delete placed after the change code, so their values
     * follow declaration order, not the add-before-deploy order used by the loopback and tunnel
     * blocks.
     */
    public static final int NE_INTERFACE_CMD_GET_E1_INF                           = 0xC2A6;
    public static final int NE_INTERFACE_CMD_GET_E1_DETAIL                        = 0xC2A7;
    public static final int NE_INTERFACE_CMD_DEPLOY_E1_INF                        = 0xC2A8;
    public static final int NE_INTERFACE_CMD_SYNC_E1_INF                          = 0xC2A9;

    public static final int NE_INTERFACE_CMD_CHANGE_E1_INF                        = 0xC2AA;
    
    public static final int NE_INTERFACE_CMD_ADD_E1_INF                           = 0xC2AB;
    public static final int NE_INTERFACE_CMD_DEL_E1_INF                           = 0xC2AC;
    // ATM接口
    public static final int NE_INTERFACE_CMD_GET_ATM_INF                          = 0xC2BA;
    public static final int NE_INTERFACE_CMD_GET_ATMIF_DETAIL                     = 0xC2BB;
    public static final int NE_INTERFACE_CMD_DEPLOY_ATM_INF                       = 0xC2BC; // 配置
    public static final int NE_INTERFACE_CMD_ADD_ATM_CHILD_INF                    = 0xC2BD; // 增加子接口
    public static final int NE_INTERFACE_CMD_DEL_ATM_CHILD_INF                    = 0xC2BE; // 删除子接口
    /**
     * This PVC query in the ATM block (0xC2BF) is a separate value from
     * NE_INTERFACE_CMD_GET_PVC_INF (0x008100F3) declared further down.
     */
    public static final int NE_INTERFACE_CMD_GET_ATM_PVC_INF                      = 0xC2BF; // 查询PVC接口
    public static final int NE_INTERFACE_CMD_SYNC_ATM_INF                         = 0xC2C0; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_ATM_INF                       = 0xC2C1; 
    /**
     * The ATM block uses 0xC2BA–0xC2C2, nine of its slots; the ATM service codes near the end of
     * the interface (0x008101A7–0x008101AA) are a separate set.
     */
    public static final int NE_INTERFACE_CMD_GET_ATMSERVICE_INF                   = 0xC2C2; 
    

    // Tunnel接口
    public static final int NE_INTERFACE_CMD_GET_TUNNELIF_INF                     = 0xC2CE; // 基础查询
    /**
     * Tunnel codes run 0xC2CE–0xC2D2; the next block starts only 0xA later, at 0xC2D8, so just
     * 0xC2D3–0xC2D7 remain free after tunnel.
     */
    public static final int NE_INTERFACE_CMD_GET_TUNNELIF_DETAIL                  = 0xC2CF; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_TUNNELIF_INF                     = 0xC2D0; // 增加接口
    public static final int NE_INTERFACE_CMD_DEL_TUNNELIF_INF                     = 0xC2D1; // 删除接口
    public static final int NE_INTERFACE_CMD_DEPLOY_TUNNELIF_INF                  = 0xC2D2; // 配置

    /**
     * From here the block starts step by 0xA: the VEIF block at 0xC2D8, VLANIF at 0xC2E2, SERIAL
     * at 0xC2EC and VT at 0xC2F6.
     */
    public static final int NE_INTERFACE_CMD_GET_VEIF_INF                         = 0xC2D8; // 基础查询
    public static final int NE_INTERFACE_CMD_GET_VEIF_DETAIL                      = 0xC2D9; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_VEIF_INF                         = 0xC2DA; // 增加接口
    public static final int NE_INTERFACE_CMD_DEL_VEIF_INF                         = 0xC2DB; // 删除接口
    public static final int NE_INTERFACE_CMD_DEPLOY_VEIF_INF                      = 0xC2DC; // 配置
    public static final int NE_INTERFACE_CMD_SYNC_VEIF_INF                        = 0xC2DD; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_VEIF_INF                      = 0xC2DE; // 变更通知
    /**
     * The three child codes take 0xC2DF–0xC2E1, the last slots before the VLANIF block at 0xC2E2,
     * so this block has no room for another consecutive code.
     */
    public static final int NE_INTERFACE_CMD_ADD_VEIF_CHILD_INF                   = 0xC2DF;
    public static final int NE_INTERFACE_CMD_DEL_VEIF_CHILD_INF                   = 0xC2E0;
    public static final int NE_INTERFACE_CMD_DEPLOY_VEIF_CHILD_INF                = 0xC2E1;

    public static final int NE_INTERFACE_CMD_GET_VLANIF_INF                       = 0xC2E2; // 基础查询
    public static final int NE_INTERFACE_CMD_GET_VLANIF_DETAIL                    = 0xC2E3; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_VLANIF_INF                       = 0xC2E4;// 增加接口
    public static final int NE_INTERFACE_CMD_DEL_VLANIF_INF                       = 0xC2E5; // 删除接口
    public static final int NE_INTERFACE_CMD_DEPLOY_VLANIF_INF                    = 0xC2E6; // 配置
    public static final int NE_INTERFACE_CMD_SYNC_VLANIF_INF                      = 0xC2E7; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_VLANIF_INF                    = 0xC2E8; // 变更通知

    public static final int NE_INTERFACE_CMD_GET_SERIAL_INF                       = 0xC2EC; // 基础查询
    public static final int NE_INTERFACE_CMD_GET_SERIAL_DETAIL                    = 0xC2ED; // 详细信息查询
    public static final int NE_INTERFACE_CMD_DEPLOY_SERIAL_INF                    = 0xC2EE; // 配置
    public static final int NE_INTERFACE_CMD_SYNC_SERIAL_INF                      = 0xC2EF; // 同步信息
    public static final int NE_INTERFACE_CMD_CHANGE_SERIAL_INF                    = 0xC2F0; // 变更通知

    /**
     * The child serial codes 0xC2F1 and 0xC2F2 follow the change code, leaving 0xC2F3–0xC2F5
     * before the VT block.
     */
    public static final int NE_INTERFACE_CMD_ADD_CHILD_SERIAL_INF                 = 0xC2F1;
    public static final int NE_INTERFACE_CMD_DEL_CHILD_SERIAL_INF                 = 0xC2F2;

    // VT接口
    public static final int NE_INTERFACE_CMD_GET_VT_INF                       = 0xC2F6; // 基础查询
    public static final int NE_INTERFACE_CMD_GET_VT_DETAIL_INF                = 0xC2F7; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_VT_INF                       = 0xC2F8;// 增加接口
    public static final int NE_INTERFACE_CMD_DEL_VT_INF                       = 0xC2F9; // 删除接口
    /**
     * No constant in this interface uses 0xC2FB–0xC309, the range between the VT block's last code
     * and the COMMONIF block.
     */
    public static final int NE_INTERFACE_CMD_DEPLOY_VT_INF                    = 0xC2FA; // 配置
    
    //COMMONIF
    public static final int NE_INTERFACE_CMD_GET_COMMONIF_INF               = 0xC30A; // 基础查询
    /**
     * The COMMONIF block covers 0xC30A–0xC315 here and is extended by 0xC316 and 0xC317 for IPv6
     * and 0xC318 for the IPv4 address type, declared further down.
     */
    public static final int NE_INTERFACE_CMD_GET_COMMONIF_DETAIL            = 0xC30B; // 详细信息查询
    public static final int NE_INTERFACE_CMD_DEPLOY_COMMONIF_INF            = 0xC30C; // 配置
    public static final int NE_INTERFACE_CMD_SHUT_COMMONIF_INF              = 0xC30D;
    public static final int NE_INTERFACE_CMD_SYNC_COMMONIF_INF              = 0xC30E; 
    public static final int NE_INTERFACE_CMD_CHANGE_COMMONIF_INF            = 0xC30F;
    public static final int NE_INTERFACE_CMD_DEPLOY_IPUNNUMBER_INF          = 0xC310;
    public static final int NE_INTERFACE_CMD_REFRESH_COMMONIF_INF           = 0xC311;
    /**
     * The IPUNNUMBER query 0xC312 is separate from its deploy code 0xC310, and the
     * single-interface refresh 0xC315 from the full refresh 0xC311.
     */
    public static final int NE_INTERFACE_CMD_GET_IPUNNUMBER_INF             = 0xC312;
    public static final int NE_INTERFACE_CMD_ADD_COMMONIF_INF               = 0xC313;
    public static final int NE_INTERFACE_CMD_DEL_COMMONIF_INF               = 0xC314;
    public static final int NE_INTERFACE_CMD_REFRESH_SINGLE_COMMONIF_INF    = 0xC315;
    
    //IMA接口
    public static final int NE_INTERFACE_CMD_GET_IMAIF_INF       = 0x0080111E; // 基础查询
    /**
     * IMA codes leave the 0xC2xx range: eight consecutive values 0x0080111E–0x00801125, with the
     * global IMA codes far off at 0x008102DB and 0x008102DC.
     */
    public static final int NE_INTERFACE_CMD_GET_IMAIF_DETAIL    = 0x0080111F; // 详细信息查询
    public static final int NE_INTERFACE_CMD_ADD_IMAIF_INF       = 0x00801120;
    public static final int NE_INTERFACE_CMD_ADD_IMAIF_CHILD_INF = 0x00801121;
    public static final int NE_INTERFACE_CMD_DEL_IMAIF_INF       = 0x00801122; // 删除接口
    public static final int NE_INTERFACE_CMD_DEPLOY_IMAIF_INF    = 0x00801123; // 配置
    public static final int NE_INTERFACE_CMD_SYNC_IMAIF_INF      = 0x00801124;
    public static final int NE_INTERFACE_CMD_GET_IMA_MEMBER_INFO = 0x00801125; // 查询IMA成员链路信息
    
    /**
     * 0xC261–0xC263 continue the trunk block directly after its change code 0xC260, even though
     * they are declared here.
     */
    public static final int NE_INTERFACE_CMD_ADD_ATMTRUNK_CHILD_INF           = 0xC261;
    public static final int NE_INTERFACE_CMD_DEL_ATMTRUNK_CHILD_INF           = 0xC262;
    public static final int NE_INTERFACE_CMD_DEPLOY_ATMTRUNK_CHILD_INF        = 0xC263;
    public static final int NE_INTERFACE_CMD_COMMIF_IPV6_ENABLE               = 0xC316;// COMMIF启用Ipv6
    public static final int NE_INTERFACE_CMD_COMMIF_IPV6_DISABLE              = 0xC317;// COMMIF禁用Ipv6
    /**
     * This code and SEC_CMD_GET_IF_FDN (0x00B02463) are the only values in this interface with the
     * 0x00B0 prefix.
     */
    public static final int NE_INTERFACE_CMD_COMMONIF_TRAPENABLE              = 0x00B0113D; //设置接口trap使能

    //MP group start
    public static final int NE_INTERFACE_CMD_ADD_MPGROUPIF_INF          = 0x008100DF;
    /**
     * MP group codes are six consecutive values, 0x008100DF to 0x008100E4, in add, deploy, sync,
     * member, query, detail order, so query does not come first as it does in the 0xC2xx blocks.
     */
    public static final int NE_INTERFACE_CMD_DEPLOY_MPGROUPIF_INF       = 0x008100E0; 
    public static final int NE_INTERFACE_CMD_SYNC_MPGROUPIF_INF         = 0x008100E1;    
    public static final int NE_INTERFACE_CMD_GET_MPGROUP_MEMBER_INFO    = 0x008100E2;
    public static final int NE_INTERFACE_CMD_GET_MPGROUPIF_INF          = 0x008100E3;
    public static final int NE_INTERFACE_CMD_GET_MPGROUPIF_DETAIL       = 0x008100E4;
    //MP group end
    
    public static final int NE_INTERFACE_CMD_BATCH_GET_PORT_VLAN_DETAIL_INFO                        = 0x008011EA;
    /**
     * The batch port VLAN get (0x008011EA, just above) and set form a consecutive pair in the
     * 0x0080 range.
     */
    public static final int NE_INTERFACE_CMD_BATCH_SET_PORT_VLAN_DETAIL_INFO                        = 0x008011EB;
    
    public static final int NE_INTERFACE_CMD_BATCHSET_STATISTIC                       = 0x008100EA;

    
    /**
     * ATM bundle codes are not one run: add is 0x008100EB, the next five are 0x008100F0–0x008100F4
     * and the bundle query is 0x008100FA, while 0x008100EA just above is the statistic batch set.
     */
    public static final int NE_INTERFACE_CMD_ADD_ATM_BUNDLE_INF                       = 0x008100EB;
    public static final int NE_INTERFACE_CMD_DEPLOY_ATM_BUNDLE_INF                    = 0x008100F0;
    public static final int NE_INTERFACE_CMD_GET_ATM_BUNDLE_DETAIL                    = 0x008100F1;
    public static final int NE_INTERFACE_CMD_DEL_ATM_BUNDLE_INF                       = 0x008100F2;
    public static final int NE_INTERFACE_CMD_GET_PVC_INF                              = 0x008100F3;
    public static final int NE_INTERFACE_CMD_GET_IF_BY_PVC                            = 0x008100F4;
    public static final int NE_INTERFACE_CMD_GET_ATMBUNDLE                            = 0x008100FA;
    
    //根据接口查询接口的fdn
    public static final int SEC_CMD_GET_IF_FDN = 0x00B02463; 
    
    //loopback begin
    public static final int NE_INTERFACE_CMD_SET_LOOPBACK                                            = 0x0081013B;//设置接口loopback属性
    
    //系统配置：统计、LACP
    public static final int NE_INTERFACE_CMD_GET_SYSCFG_STATISTIC                                      = 0x00810159;
    /**
     * System-config codes come in query-then-set pairs: statistic 0x00810159/0x0081015A, LACP
     * 0x0081015B/0x0081015C, and loopback 0x0081015D/0x0081015E below.
     */
    public static final int NE_INTERFACE_CMD_SET_SYSCFG_STATISTIC                                      = 0x0081015A;
    public static final int NE_INTERFACE_CMD_GET_SYSCFG_LACP                                           = 0x0081015B;
    public static final int NE_INTERFACE_CMD_SET_SYSCFG_LACP                                           = 0x0081015C;

    //设置接口loopback属性
    public static final int NE_INTERFACE_CMD_GET_SYSCFG_LOOPBACK                                         = 0x0081015D;
    public static final int NE_INTERFACE_CMD_SET_SYSCFG_LOOPBACK                                         = 0x0081015E;
    //loopback end
    
    //DSLGROUP
    //get xDSL
    public static final int NE_INTERFACE_CMD_DSLGROUP_GET_XDSL  = 8454512;

    /**
     * The DSLGROUP codes are written in decimal; subtracting 0x00810000 (8454144) shows where they
     * sit, for example 8454516 − 8454144 = 372 = 0x174, so this is 0x00810174, and the get-xDSL
     * code above is 0x00810170.
     */
    public static final int NE_INTERFACE_CMD_DSLGROUP_ADD     = 8454516;// 增加交换组DSLGROUP配置
    public static final int NE_INTERFACE_CMD_DSLGROUP_DELETE  = 8454520;// 删除交换组DSLGROUP配置
    public static final int NE_INTERFACE_CMD_DSLGROUP_MODIFY  = 8454521;// 修改交换组DSLGROUP配置
    /**
     * Delete, modify and query are 0x00810178, 0x00810179 and 0x0081017A, all between the sync
     * codes 0x00810168 and 0x00810180 below.
     */
    public static final int NE_INTERFACE_CMD_DSLGROUP_QUERY   = 8454522; // 查询交换组DSLGROUP的ID

    public static final int NE_INTERFACE_CMD_SYNC_GLOBALMPIF_INF   = 0x00810168;
    public static final int NE_INTERFACE_CMD_SYNC_DSLGROUP_INF      = 0x00810180;

    /**
     * These four ATM service codes, 0x008101A7–0x008101AA, differ from
     * NE_INTERFACE_CMD_GET_ATMSERVICE_INF (0xC2C2) in the ATM block.
     */
    public static final int NE_CMD_QUERY_ATMSERVICE      = 0x008101A7;
    public static final int NE_CMD_ADD_ATMSERVICE        = 0x008101A8;
    public static final int NE_CMD_DEL_ATMSERVICE        = 0x008101A9;
    public static final int NE_CMD_MODIFY_ATMSERVICE     = 0x008101AA;    
    
    public static final int NEIF_QUREY_SYS_ALARM_INVERSE = 0x008101D9;// 柜态翻转查询
    public static final int NEIF_SET_SYS_ALARM_INVERSE   = 0x008101DA;// 柜态翻转设置
    //端口告警状态翻转
    public static final int NEIF_SET_INTERFACE_ALARM_INVERSE = 0x008101DB;// 端口告警状态翻转设置
    /**
     * The interface pair is set 0x008101DB then query 0x008101DC, the reverse of the
     * NEIF_QUREY_SYS/NEIF_SET_SYS pair above (0x008101D9, 0x008101DA), so which one is a query
     * cannot be told from an odd or even value.
     */
    public static final int NEIF_QUERY_INTERFACE_ALARM_INVERSE = 0x008101DC;// 端口告警状态翻转查询
    
    /**
     * Declared as public final static, which in an interface means the same as public static
     * final; this code 0x00810245 is distinct from NE_MONITORGRP_CMD_GET_MONITORGRP (0x00810282)
     * below despite the similar name.
     */
    public final static int NE_INTERFACE_CMD_GET_MONITORGRP = 0x00810245;
    //DCC工具
    public final static int CMD_DCCTOOL_GET_NELIST = 0x00810259;
    /**
     * The DCC tool codes are five consecutive values starting at 0x00810259, with the list query
     * just above.
     */
    public final static int CMD_DCCTOOL_GET_PMINFO = 0x0081025A;
    public final static int CMD_DCCTOOL_GET_CMINFO = 0x0081025B;
    public final static int CMD_DCCTOOL_GET_FMINFO = 0x0081025C;
    public final static int CMD_DCCTOOL_GET_PINGINFO = 0x0081025D;
    
    // 设置mac loopback属性
    public static final int NE_INTERFACE_CMD_SET_SYSCFG_MAC_LOOPBACK = 0x0081026B;
    /**
     * The MAC loopback pair also puts set first (0x0081026B) and query second (0x0081026C), unlike
     * the system-config pairs.
     */
    public static final int NE_INTERFACE_CMD_GET_SYSCFG_MAC_LOOPBACK = 0x0081026C;
    
    //fasn监控
    public final static int NE_MONITORGRP_CMD_GET_MONITORGRP         = 0x00810282;
    /**
     * Monitor group codes run 0x00810282–0x00810287 with the query first.
     */
    public final static int NE_MONITORGRP_CMD_ADD_MONITORGRP         = 0x00810283;
    public final static int NE_MONITORGRP_CMD_DEPLOY_MONITORGRP      = 0x00810284;
    public final static int NE_MONITORGRP_CMD_DEL_MONITORGRP         = 0x00810285;
    public final static int NE_MONITORGRP_CMD_CLEAR_MONITORGRP       = 0x00810286;
    public final static int NE_MONITORGRP_CMD_FILTER_SUPPORT_IF      = 0x00810287;
    
    //保存配置
    public static final int NEIF_GET_SYS_SAVE_CONF          = 0x0081028F;     
    /**
     * Save-config query 0x0081028F and set 0x00810290 form a query-then-set pair.
     */
    public static final int NEIF_SET_SYS_SAVE_CONF          = 0x00810290;    
    
    public final static int NE_INTERFACE_CMD_GET_GLOBALIMAIF_INF       = 0x008102DB;
    public final static int NE_INTERFACE_CMD_GET_GLOBALIMA_MEMBER_INFO = 0x008102DC; 

    //VLAN
    public static final int NE_VLAN_CMD_ADD_VLANIF    = 0x0081034C;

    /**
     * 0xC318 continues the COMMONIF block after the IPv6 codes 0xC316 and 0xC317.
     */
    public static final int NE_INTERFACE_CMD_GET_INTERFACE_IPV4_ADDRESS_TYPE = 0xC318;

    //del commonif
    public static final int NE_INTERFACE_CMD_DEL_COMMONIF_INF_INNER    = 0x00810365;

    /**
     * This refresh code and the delete code just above (0x00810365) are separate values from the
     * COMMONIF refresh 0xC311 and delete 0xC314.
     */
    public static final int NE_INTERFACE_CMD_REFRESH_COMMONIF_INF_INNER    = 0x00810366;
    // FASN shutdown接口命令码
    public static final int NE_INTERFACE_SHUTDOWN_COMMONIF_INF = 0x0081039C;
    // 分片分块
    public static final int NEIF_GET_SYS_MTU_FRAGMENT = 0x008103A9;
    /**
     * The MTU fragment query 0x008103A9 and set 0x008103AA form a query-then-set pair, and
     * 0x008103AA is the highest 0x0081xxxx value in this interface.
     */
    public static final int NEIF_SET_SYS_MTU_FRAGMENT = 0x008103AA;

}
