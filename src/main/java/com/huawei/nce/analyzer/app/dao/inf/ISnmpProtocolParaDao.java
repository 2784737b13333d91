package com.huawei.nce.analyzer.app.dao.inf;

import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;

import java.util.List;

/**
 * Interface of DAO of SnmpProtocolPara.
 * 
 */
public interface ISnmpProtocolParaDao {

    /**
     * 删除snmp协议参数根据ID.
     * 
     * @param id 待删除id
     */
    void deleteById(String id);

    /**
     * 删除snmp协议参数列表根据网元ID.
     * 
     * @param neIdList 待删除网元id列表
     */
    void deleteByIds(List<String> neIdList);

    /**
     * 根据对象返回SNMP参数.
     * 
     * @param id ID
     * @return SNMP参数
     */
    SnmpProtocolPara getById(String id);

    /**
     * 插入SNMP参数.
     * 
     * @param snmpPara SNMP参数
     */
    void insert(SnmpProtocolPara snmpPara);

    /**
     * 
     * getByNeId:根据网元ID查询协议参数. <br>
     * 
     * @param neId 取SNMP参数的网元ID
     * @return SnmpProtocolPara
     */
    List<SnmpProtocolPara> getByNeId(String neId);

    /**
     * 更新SNMP参数.
     * 
     * @param snmpPara the para
     */
    void update(SnmpProtocolPara snmpPara);

    /**
     * deleteByNeId DELETE.<br>
     * 
     * @param neId neId
     */
    void deleteByNeId(String neId);

}
