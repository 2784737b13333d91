/*
 * Passes SNMP protocol parameter requests straight to an ISNMPProtocolParaDao, adding no checks or
 * conversion of its own. Records can be read, inserted, updated or deleted by id, by a list of
 * ids, or by network element id. The DAO is set through the setter and is null until then, so
 * every method depends on that call coming first.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISNMPProtocolParaDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.ISNMPProtocolParaService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara;

import java.util.List;

public class SNMPProtocolParaService implements ISNMPProtocolParaService
{
    ISNMPProtocolParaDao snmpParaDao = null;

    public void delete(String id)
    {
        snmpParaDao.deleteByID(id);
    }

    public void deleteByIDs(List<String> ids)
    {
        snmpParaDao.deleteByIDs(ids);
    }

    public NWInvSNMPProtocolPara get(String id)
    {
        return snmpParaDao.getByID(id);
    }

    public void insert(NWInvSNMPProtocolPara para)
    {
        snmpParaDao.insert(para);
    }

    public List<NWInvSNMPProtocolPara> getByNeid(String neid)
    {
        return snmpParaDao.getByNeid(neid);
    }

    public void update(NWInvSNMPProtocolPara snmp)
    {
        snmpParaDao.update(snmp);
    }

    /**
     * The parameter is a network element id, not a record id as in delete.
     */
    public void deleteByNeId(String id)
    {
        snmpParaDao.deleteByNeId(id);
    }

    public void setSnmpParaDao(ISNMPProtocolParaDao snmpParaDao)
    {
        this.snmpParaDao = snmpParaDao;
    }

}
