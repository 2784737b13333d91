package com.huawei.network.consts.cmdcode;

/**
 * Declaration order does not follow value order. The four delete codes for TE, VSI, PW and VRF are
 * declared last but fill the gaps, so each family runs add, modify, delete, query; TE, for
 * example, goes from 0xCB2D to 0xCB30. PEERIP delete 0xC885 follows modify 0xC884, and LDP delete
 * 0x830265 follows query 0x830264. The E2E PW codes descend in declaration order from 0x830141 to
 * 0x830139. Search every value before adding a new one.
 */
public interface IPCBBBFDCmdCode
{
    
    //老旧BFD相关
    /** 查询全局信息 **/
    int EML_BFD_CMD_GLOBAL_QUERY = 0xC87E;
    
    /** 修改全局信息 **/
    int EML_BFD_CMD_GLOBAL_MODIFY = 0xC87F;
    
    /** 查询IP单跳会话 **/
    int EML_BFD_PEERIP_QUERY = 0xC880;
    
    /** 查询VPN相关信息 **/
    int EML_BFD_CMD_VPN_QUERY = 0xC881;
    
    /** 查询接口信息 **/
    int EML_BFD_CMD_INTERFACE_QUERY = 0xC882;
    
    /** 增加BFD IP单跳会话 **/
    int EML_BFD_PEERIP_ADD = 0xC883;
    
    /** 修改BFD IP单跳会话 **/
    int EML_BFD_PEERIP_MODIFY = 0xC884;
    
    /** 增加BFD TE会话 **/
    int EML_BFD_TE_ADD = 0xCB2D;
    
    
    /** 修改BFD TE会话 **/
    int EML_BFD_TE_MODIFY = 0xCB2E;
    
    /** 查询BFD TE会话 **/
    int EML_BFD_TE_QUERY = 0xCB30;
    
    /** 增加BFD VSI会话 **/
    int EML_BFD_VSIPW_ADD = 0xCB31;
    
    /** 修改BFD VSI会话 **/
    int EML_BFD_VSIPW_MODIFY = 0xCB32;
    
    /** 查询BFD VSI会话 **/
    int EML_BFD_VSIPW_QUERY = 0xCB34;
    
    /** 增加BFD PW会话 **/
    int EML_BFD_PW_ADD = 0xCB35;
    
    /** 修改BFD PW会话**/
    int EML_BFD_PW_MODIFY = 0xCB36;
    
    /** 查询BFD PW会话 **/
    int EML_BFD_PW_QUERY = 0xCB38;
    
    /** 增加BFD VRF会话**/
    int EML_BFD_VRF_ADD = 0xCB39;
    
    /** 修改BFD VRF会话 **/
    int EML_BFD_VRF_MODIFY = 0xCB3A;
    
    /** 查询BFD VRF会话 **/
    int EML_BFD_VRF_QUERY = 0xCB3C;
    
    /** BFD 是否支持纳管设备 **/
    int EML_BFD_MANAGE_STATUS_CONFIG = 0xCB3D;
    
    
    /** 增加BFD IP单跳会话TTL配置（版本差异） **/
    int EML_BFD_CMD_GLOBALTTL_ADD = 0x8300A3;
    
    /** 修改BFD IP单跳会话TTL配置（版本差异） **/
    int EML_BFD_CMD_GLOBALTTL_MODIFY = 0x8300A4;
    
    /** 删除BFD IP单跳会话TTL配置（版本差异） **/
    int EML_BFD_CMD_GLOBALTTL_DELETE = 0x8300A5;
    
    /** 修改BFD MPLS（静态BFD）会话 **/
    int EML_BFD_CMD_MODIFY_BFD_LSP = 0x8300E3;
    
    /** 修改BFD MPLS（关联BFD）会话 **/
    int EML_BFD_CMD_MODIFY_BFD_FEC = 0x8300E4;
    
    /** 删除BFD PW会话**/
    int EML_BFD_PW_DEL_E2E = 0x830141;
    
    /** 修改BFD PW会话 **/
    int EML_BFD_PW_MOD_E2E = 0x830140;
    
    /** 删除BFD BIND_PW_VSI会话**/
    int EML_BFD_BIND_PW_VSI_DEL_E2E = 0x83013F;
    
    /** 修改BFD BIND_PW_VSI会话**/
    int EML_BFD_BIND_PW_VSI_MOD_E2E = 0x83013E;
    
    /** 增加BFD BIND_PW_VSI会话 **/
    int EML_BFD_BIND_PW_VSI_ADD_E2E = 0x83013D;
    
    /** 删除BFD BIND_PW_SPE会话 **/
    int EML_BFD_BIND_PW_SPE_DEL_E2E = 0x83013C;
    
    /** 修改BFD BIND_PW_SPE会话 **/
    int EML_BFD_BIND_PW_SPE_MOD_E2E = 0x83013B;
    
    /** 增加BFD BIND_PW_SPE会话 **/
    int EML_BFD_BIND_PW_SPE_ADD_E2E = 0x83013A;
    
    /** 增加BFD PW会话**/
    int EML_BFD_PW_ADD_E2E = 0x830139;
    
    /** 查询BFD单跳BFD会话**/
    int EML_BFD_SESSION_QUERY = 0x83016C;
    
    /** 查询BFD单跳track接口**/
    int EML_BFD_TRACKINTERFACE_QUERY = 0x830201;
    
    
    /** 增加LDP BFD**/
    //属于MPLS模块相关功能
    int EML_BFD_STATICLDPLSP_ADD = 0x830262;

    /** 修改LDP BFD**/
    int EML_BFD_STATICLDPLSP_MODIFY = 0x830263;

    /** 查询LDP BFD**/
    int EML_BFD_STATICLDPLSP_QUERY = 0x830264;
    
    
    /** BFD增量同步**/
    int EML_BFD_CMD_INCREMSYNC_REQ = 0x83028B;
    
    
    //老旧BFD相关
    /** 删除BFD TE会话 **/
    int EML_BFD_TE_DELETE = 0xCB2F;
    
    /** 删除BFD VSI会话 **/
    int EML_BFD_VSIPW_DELETE = 0xCB33;
    
    /** 删除BFD PW会话 **/
    int EML_BFD_PW_DELETE = 0xCB37;
    
    /** 删除BFD VRF会话 **/
    int EML_BFD_VRF_DELETE = 0xCB3B;
    
    /** 删除LDP BFD**/
    int EML_BFD_STATICLDPLSP_DELETE = 0x830265;
    
    /** 删除BFD IP单跳会话 **/
    int EML_BFD_PEERIP_DELETE = 0xC885;
}
