/*
 * Passes search detail requests for a search record to an ISearchDetailDao without changes.
 * Details are saved one at a time and read, counted or deleted through the id of their search
 * record. The DAO starts as null and must be set through the setter before any call.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISearchDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.ISearchDetailService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchDetail;

import java.util.List;

public class SearchDetailService implements ISearchDetailService
{
    ISearchDetailDao detailDao = null;

    public int countBySearchRd(long recordid)
    {
        return detailDao.countBySearchRd(recordid);
    }
    
    public int countBySearchRdWithResult(long recordid)
    {
        return detailDao.countBySearchRdWithResult(recordid);
    }
    
    public void add(MOSearchDetail searchDetail)
    {
        detailDao.save(searchDetail);
    }

    public List<MOSearchDetail> get(long recordid)
    {
        return detailDao.getByRecordid(recordid);
    }

    /**
     * The list holds search record ids, so every detail of those records is removed.
     */
    public void delete(List<Long> ids)
    {
        detailDao.deleteByRecordIds(ids);
    }

    public void setDetailDao(ISearchDetailDao detailDao)
    {
        this.detailDao = detailDao;
    }

}
