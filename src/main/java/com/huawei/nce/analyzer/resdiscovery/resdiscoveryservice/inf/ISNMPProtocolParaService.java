/*
 * Declares SNMP protocol parameter operations on NWInvSNMPProtocolPara: get, insert, update and
 * delete by id, delete by a list of ids, and lookup or delete by NE id.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface ISNMPProtocolParaService extends IService {

	public void delete(String id);
	public void deleteByIDs(List<String> ids);
	public NWInvSNMPProtocolPara get(String id);
	public void insert(NWInvSNMPProtocolPara para);
	/**
	 * Lookup by NE id returns a list because one NE can have several entries.
	 */
	public List<NWInvSNMPProtocolPara> getByNeid(String neid);
	public void update(NWInvSNMPProtocolPara para);
    public void deleteByNeId(String neId);
}
