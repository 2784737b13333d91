package com.huawei.network.consts.cmdcode.l3vpn;

/*
 * l3vpn命令字
 */

public interface sptn
{
    /** 二层隧道配置业务下创建SNC三层业务 */
    public final int QCMD_CREATE_SNC_L3VPN = 11538369;
    
    /** 下删除 SNC三层业务 */
    public final int QCMD_DELETE_SNC_L3VPN = 11538370;
    
    /** 查询 SNC三层业务 */
    public final int QCMD_GET_SNC_L3_VPN = 11538371;  
    
    /** 下修改SNC三层业务 */
    public final int QCMD_MODIFY_SNC_L3_VPN = 11538372;
    
    /** 在SNC三层业务下添加 AC*/
    public final int QCMD_ADD_L3VPN_AC = 11538373;
    
    /** 从SNC三层业务下删除AC*/
    public final int QCMD_DELETE_SNC_L3VPN_AC = 11538374;
    
    /** 修改SNC三层业务下的AC*/
    public final int QCMD_MODIFY_SNC_L3_AC = 11538375;
    
    /** 在SNC三层业务下添加绑定关系*/
    public final int QCMD_ADD_SNC_L3_BIND_RELATION = 11538376;
    
    /** 从SNC三层业务下删除绑定关系*/
    public final int QCMD_DELETE_SNC_L3_BIND_RELATIION = 11538377;
    
    /** 在SNC三层业务下修改绑定关系*/
    public final int QCMD_MODIFY_SNC_L3_BIND_RELATION = 11538378;
    
    /** 在SNC三层业务下添加静态路由*/
    public final int QCMD_ADD_SNC_STATIC_ROUTE = 11538379;
    
    /** 从SNC三层业务下删除静态路由*/
    public final int QCMD_DELETE_SNC_STATIC_ROUTE = 11538380;
    
    /** 在SNC三层业务下修改静态路由*/
    public final int QCMD_MODIFY_SNC_STATIC_ROUTE = 11538381;
    
    /** 查询全网所有的SNC三层业务*/
    public final int QCMD_GET_ALL_SNC_L3_VPN = 11538382;
    
    /** 修改SPTN业务所关联交换机属性*/
    public final int QCMD_MODIFY_SNC_SWITCH = 11538421;
    
    /** 修改SPTN业务所关联OAM属性*/
    public final int QCMD_MODIFY_SNC_OAM = 11538422;
    
    /** 创建Custom L2 USE 类型为STP,MSTP时省份lsp时创建的命令字*/
    public final int QCMD_CREATE_SNC_LSP = 11538414;
    
    /**L2VE作为L2业务透传通道关联L3业务创建命令字*/
    public final int QCMD_CREATE_L2L3_GATEWAY = 11545670;
    
    /**L2VE作为L2业务透传通道关联L3业务删除命令字*/
    public final int QCMD_DELETE_L2L3_GATEWAY = 11545671;
    
    /**L2VE作为L2业务透传通道关联L3业务修改命令字*/
    public final int QCMD_MODIFY_L2L3_GATEWAY = 11545672;
    
    /**L2VE作为L2业务透传通道关联L3业务查询命令字*/
    public final int QCMD_GET_L2L3_GATEWAY = 11545673;
    
    /**根据SNC业务的端测网元信息获取其下可复用的三层隧道*/
    public final int QCMD_GET_AVAILABLE_L2VE = 11545674;
}
