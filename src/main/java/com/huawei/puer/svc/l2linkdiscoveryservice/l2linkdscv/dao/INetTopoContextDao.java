package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.bean.NetContextPara;

import java.util.List;

/**
 * Reads and writes the stored topology context values as NetContextPara entries.
 */
public interface INetTopoContextDao {

	/**
	 * update the value of the context
	 * @param lp
	 */
	public void updateTopoContext(NetContextPara lp);

	/**
	 * get all the value of topo context
	 */
	public List<NetContextPara> getTopoContext();
}
