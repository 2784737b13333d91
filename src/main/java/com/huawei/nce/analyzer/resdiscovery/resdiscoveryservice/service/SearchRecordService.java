package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISearchRecordDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.ISearchRecordService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMPage;

import java.util.List;

/**
 * Passes search record requests to an ISearchRecordDao without changes: single and batch reads by
 * id, insert, update, batch delete, a full count, a full listing and paged reads. Paging is
 * described entirely by the SQMPage passed in. The DAO is null until the setter supplies it, so
 * that call must come before any other.
 */
public class SearchRecordService implements ISearchRecordService
{
    ISearchRecordDao recordDao = null;

    public MOSearchRecord get(long id)
    {
        return recordDao.getByID(id);
    }

    public void insert(MOSearchRecord record)
    {
        recordDao.insert(record);
    }

    public void delete(List<Long> idList)
    {
        recordDao.deleteByids(idList);
    }

    /**
     * Counts all records with no filter, so it pairs with findByPage to work out how many pages
     * exist.
     */
    public long getAllCount()
    {
        return recordDao.getAllCount();
    }

    public List<MOSearchRecord> findByPage(SQMPage page)
    {
        return recordDao.findByPage(page);
    }

    public void update(MOSearchRecord searchRd)
    {
        recordDao.update(searchRd);
    }

    public List<MOSearchRecord> getByIDs(List<Long> idList)
    {
        return recordDao.getByIDs(idList);
    }

    public List<MOSearchRecord> queryAllRecord()
    {
        return recordDao.queryAllRecord();
    }

    public void setRecordDao(ISearchRecordDao recordDao)
    {
        this.recordDao = recordDao;
    }
}
