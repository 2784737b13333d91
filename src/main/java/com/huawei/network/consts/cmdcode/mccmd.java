/*
 * Gathers the int command codes for requests to the framework layer and the network-management
 * instances: NE and emid lookups by neid or device type, NE partition rules and moves, RSA keys,
 * OSS FTP settings, reliable-NE handling, device fingerprints, sensitive-command levels and user
 * layouts. The codes come in two forms: a decimal run from 4193182 to 4193248 (0x3FFB9E to
 * 0x3FFBE0), and hex values such as 0xB00008 to 0xB00F5D, plus 0x21324E and 0x100001. Java treats
 * both literal forms alike, so a new code must be checked against both forms for clashes. Fields
 * are implicitly public static final and are inlined into callers at compile time.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The decimal codes are not declared in numeric order. 4193220 to 4193226 appear before 4193182,
 * and 4193233 is declared before 4193232, so reading top to bottom does not show which values are
 * taken. 4193205, 4193217, 4193218 and 4193234 are used by no constant here.
 */
public interface mccmd {

    /**
     * 相应MCC 接口的命令码
     *
     * 查询owner 为当前网管的所有的neidlist
     */
    int TECMDCODE_GET_ALLNEID_BYPROCID = 4193220;
    
    /**
     * 相应MCC接口的命令码
     * 
     * 根据设备类型查询该类型设备的所有neidlist(neidlist数组)
     */
    int TECMDCODE_GET_ALLNEID_BYDEVTYPE = 4193221;
    
    /**
     * 相应MCC接口的命令码
     * 
     * 查询该设备对应的网管的业务节点数组
     */
    int TECMDCODE_GET_DYNCTARGET = 4193222;
    
    /**
     * 通过业务节点类型获得网管实例信息(neip,emip,uuid)
     */
    int TECMDCODE_GET_EMPROC_BY_PROCTYPE = 4193223;    


    /**
     * set ne partition rule.
     */
    int FRAMECMDCODE_SET_NEPARTITION_RULE = 4193224;
   
    /**
     * query ne partition rule.
     */
    int FRAMECMDCODE_QUERY_NEPARTITION_RULE = 4193225;
   
    /**
     * Move NE between NMs.
     */
    int FRAMECMDCODE_MOVE_NE_BTW_NEMGR = 0xB00008;
    
    /**
     * 根据neid查询业务网管实例
     */
    int FRAMECMDCODE_GETNMSIPBYNEIP = 0xB0000F;
    
    /**
     * 获取异地网管实例ip(嵌套NBI接口调用将其上传)
     */
    int FRAMECMDCODE_GETREMOTENMSIPBYNEIP = 0xB00011;
    
    
    /**
     * 根据neid获取ne手工配置的trap服务器
     */
    int FRAMECMDCODE_GETREMOTETRAPSERVER = 0xB00012;
    
    /**
     * 集群中判断当前节点是否为业务流程的主节点
     */
    int FRAMECMDCODE_ISMASTERNODEBYPROCID = 4193182;
    
    /**
     * trap转发仪表盘，增加采集器通知到F层
     */
    int FRAMECMDCODE_NOTIFYTRAPDISPNEADD = 4193183;
    
    /**
     * trap转发仪表盘，删除采集器通知到F层
     */
    int FRAMECMDCODE_NOTIFYTRAPDISPNEDELETE = 4193184;
    
    /**
     * get public key
     */
    int FRAME_CMD_GET_RSAPUBLICKEY = 4193198;

    /**
     * get rsa key
     */
    int FRAME_CMD_GET_RSAKEY = 4193199;

    /**
     * get ossftpinfo.
     */
    int FRAME_CMD_GET_OSSFTPINFO = 4193200;

    /**
     * save ossftpinfo.
     */
    int FRAME_CMD_SAVE_OSSFTPINFO = 4193201;

    /**
     * check ossftp password
     */
    int FRAME_CMD_CHECK_FTPPASSWORD = 4193202;   
    /**
     * 外部网管接入申请单板PortTruck权限增加ACL
     */
    int FRAMECMD_PORTTRUCK_ADD_ACL = 4193203;
    /**
     * 外部网管接入申请单板PortTruck权限删除ACL
     */
    int FRAMECMD_PORTTRUCK_DEL_ACL = 4193204;
    
    /**
     * 4193206 continues the decimal run after FRAMECMD_PORTTRUCK_DEL_ACL (4193204). No constant in
     * this interface uses 4193205, so the run has a one-value gap here.
     */
    int CMD_GET_DEVTYPE2OWNER = 4193206;
    
    /**
     * 4193207 sits directly between CMD_GET_DEVTYPE2OWNER (4193206) and FRAME_CMD_GET_NMSIP_FOR_NE
     * (4193208), so no value is left between them. It shares the plain CMD_ prefix only with
     * CMD_GET_DEVTYPE2OWNER and CMD_RELIABLEVENT_ROUND.
     */
    int CMD_REGISTER_DEVRELATION = 4193207;
    /**
     * Get NMS (FTP/TFTP) IP for NE.
     */
    int FRAME_CMD_GET_NMSIP_FOR_NE = 4193208;
    /**
     * save NMS (FTP/TFTP) IP for NE.
     */
    int FRAME_CMD_SAVE_NMSIP_FOR_NE = 4193209;   

    /**
     * 测试OSSFTP信息
     */
    int FRAME_CMD_TEST_OSSFTPINFO = 4193210;

    /**透传获取所有的emid，含嵌套查询
     */
    int QCMD_GET_ALLEMSID = 4193211;
    
    /**
     * 根据neid获取emid.(RM中获得)
     */
    int QCMD_GET_EMID_BYNEID = 4193212;
    
    /**
     * 获取网管实例相关信息.uuid,neip,emip。不包含嵌套远端网管信息
     */
    int QCMD_GET_ALLEMINFO = 4193213;
    
    /**
     * 用于解决owner不一致的nm告警同步参照的emid
     */
    int QCMD_GET_ALL_NEID_EMID_MAP = 0xB00B25;
    
    /**
     * 查询全网网管列表
     */
    int QCMD_GET_ALLNMSID = 0xB00B37;
    
    /**
     * 根据neid查询emuuid，含远端网管查询
     */
    int FRAMECMDCODE_GET_EM_UUID_BY_NEID = 4193214;
    
    /**
     * 查询网管安装场景（线位部署或是中心部署）
     */
    int FRAMECMDCODE_GET_NODE_DEPLOY_TYPE = 4193215;
    
    /**
     * 根据emip集合返回对应集群下所有网管uuid。
     */
    int FRAMECMDCODE_GET_NMUUID = 0xB00462;
    
    /**
     * 根据key值查询F层的个人配置信息接口
     */
    int FRAMECMDCODE_QUERY_USER_CFG = 4193216;
    
    /**
     * 可靠NE查询接口
     */
    int FRAMECMDCODE_RELIABLE_NELIST = 4193226;
    /**
     * SNMP端口查询命令码
     */
    int FRAME_CMD_SNMPPORT = 4193219;
    
    
    /**
     * 查找丢失ne上报,通知F层创建可靠ne
     */
    int QCMD_CREATELOSTNE = 0xB00C6C;
    
    /**
     * 找到丢失ne后,通知F层移除临时ne
     */
    int QCMD_CREATEFOUNDNE = 0xB00C6D;
    
    /**
     * 临时NE：合设NE的neip和emip相同，当手动创建后，虽然F层删了合设NE，数据库还有相关记录，但是上述的查询都只查询后台相关记录
     * 把数据库中emid == neip，且emid有对应主机上的mdm进程代表合设；且neip和neid相等的情况视为临时ne
     */
    int QCMD_DELETEFOUNDNE = 0xB00C6E;
    
    /**
     * 如果根据id找到两条记录则删除F层内存中的临时ne
     */
    int QCMD_DELETECONFLICTNE = 0xB00C6F;
    
    /**
     * 删除NE接口的命令码
     */
    int FRAME_CMD_DELETENE = 4193229;
    
    /**
     * 创建NE接口的命令码
     */
    int FRAME_CMD_CREATENE = 4193230;
    
    /**
     * 查询NE接口的命令码
     */
    int FRAME_CMD_GETNELIST = 4193231;
    
    /**
     * 根据neid查询emip
     */
    int QCMD_GET_EMIP_BYNEID = 0xB00CA3;
    
    /**
     * 根据设备类型获得默认的连接信息
     */
    int QCMD_GETDEFAULT_LINKSTYLE = 0xB00CCA;
    
    /**
     * 查询网管的HA状态命令码
     */
    int FRAME_CMD_CHECKNEMGRSTATE = 4193233;
    
    /**
     * 可靠事件轮询状态设置接口
     */
    int CMD_RELIABLEVENT_ROUND = 4193232;
    
     /**
     * 通知F层NE销毁(F层删除该NE对象，不删数据库，为了解禁)
     */
    int QCMD_NOTIFY_NE_DELETE_TONM = 0xB00CB2;
    /******************************device***start*/   
    /**
     * 用于查询数据库设备指纹信息
     */
    int FRAME_CMD_GET_FINGERPRINT = 4193227;
    
    /**
     * 用于保存数据库设备指纹信息
     */
    int FRAME_CMD_SAVE_FINGERPRINT = 4193228;
    
    /**
     * 二级开局查询该网元设备所关联的等效设备ID列表
     */
    int TECMDCODE_GET_NE_EQU_NE = 4193235;
    
    /**
     * 给拓扑管理查询某一网管上的所有二级开局等效NE的emneid，uuid，neid，nename
     */
    int TECMDCODE_GET_ALL_EQU_NE_BY_EM = 4193236;
    
    /**
     * 4193237 continues the run of 4193235 and 4193236 used by the equivalent-NE queries above it.
     * The next field switches to the hex value 0x21324E (2175566 in decimal), far outside the
     * decimal run.
     */
    int FRAME_CMD_SET_NE_SNMPPARA = 4193237;
    /**
     * 查询网管端监控信息状态
     */
    int TECMDCODE_GET_SYSMONITOR_INFO = 0x21324E;
    /***************************device**end******/
    /**
     * 用于查询当前服务器名字
     */
    int TECMDCODE_GET_HOSTNAME = 0x100001;
    /**
     * 敏感命令检测功能查询敏感等级的命令
     */
    int FRAMECMDCODE_GET_DANGERCMD_LEVEL = 4193238;
    
    /***
     * 敏感命令检测功能查询敏感执行的命
     */
    int FRAMECMDCODE_GET_DANGERCMD_INFO = 4193239;
    
    /***
     * 敏感命令检测功能，外界设置敏感等级
     */
    int FRAMECMDCODE_SET_DANGERCMD_LEVEL = 4193240;
    
    /**
     * 可靠事件结果探测请求信息
     */
    int QEVENT_FRAME_TECMDCODE_RELIABLE_EVENT = 0xB00EB5;
    
    /**
     * 注册网管启动部署方式
     */
    int QCMD_REGISTER_FTP_APP_INFO = 0xB00F3C;
    
    /**
     * 框主控切换用于更新框的拓扑
     */
    
    int QEVENT_SHELF_INFO_CHANGE = 0xB00F5D;
    
    /**
     * 刷新网管拓扑接口，刷新拥有者缓存
     */
    
    int TECMDCODE_REFRESH_ALLDEVOWNER_CACHE = 4193241;
    
    //--------------------------------CMDCLOUD 命令码---------------------------------//
    /**
     * 登录 后查询该人员的命令及操作范围
     */
    int FRAMECMDCODE_QUERY_CMD_INFO = 4193246;

    /**
     * 查询tabhome 用户自定义布局
     */
    int FRAMECMDCODE_QUERY_USERCFG_INFO = 4193247;

    /**
     * 保存到tabhome 用户自定义布局
     */
    int FRAMECMDCODE_UPDATE_USERCFG_INFO = 4193248;
}
