package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara;

import java.util.List;

/**
 * SNMP协议参数
 *
 */
public interface ISNMPProtocolParaDao {

    /**
     * 根据主键删除
     *
     * @param id 主键
     */
    public void deleteByID(String id);

    /**
     * 按照网元id删除网元关联协议参数
     *
     * @param neid 网元id
     */
    public void deleteByNeId(String neid);

    /**
     * 根据网元id列表进行删除
     *
     * @param neid_list 网元id列表
     */
    public void deleteByIDs(List<String> neid_list);

    /**
     * 根据主键获取
     *
     * @param id 主键
     * @return snmp协议参数
     */
    public NWInvSNMPProtocolPara getByID(String id);

    /**
     * 新增snmp协议参数
     *
     * @param para 协议参数
     */
    public void insert(NWInvSNMPProtocolPara para);

    /**
     * 根据网元id获取
     *
     * @param neid 网元id
     * @return snmp协议参数
     */
    public List<NWInvSNMPProtocolPara> getByNeid(String neid);

    /**
     * 更新snmp协议参数
     *
     * @param para 协议参数
     */
    public void update(NWInvSNMPProtocolPara para);
}
