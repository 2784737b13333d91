/*
 * Hands lists of IP pairs for a search record to an ISearchIpPairDao for saving, reading by record
 * id and deletion by record ids. The DAO is null until the setter supplies it.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISearchIpPairDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.ISearchIPPairService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchIpPair;

import java.util.List;

public class SearchIPPairService implements ISearchIPPairService
{
    ISearchIpPairDao ipPairDao = null;

    public void add(List<MOSearchIpPair> ipsList)
    {
        ipPairDao.saveIpList(ipsList);
    }

    public List<MOSearchIpPair> get(long recordid)
    {
        return ipPairDao.getByRecordID(recordid);
    }

    public void delete(List<Long> idList)
    {
        ipPairDao.deleteByRecordIds(idList);
    }

    public void setIpPairDao(ISearchIpPairDao ipPairDao)
    {
        this.ipPairDao = ipPairDao;
    }

}
