/*
 * Declares storage for MOSearchRecord: single and batch get, insert, update, delete by ids, a
 * total count, and paged or full listing.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMPage;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface ISearchRecordService extends IService {
    MOSearchRecord get(long id);
    void insert(MOSearchRecord sr);
    void delete(List<Long> ids);

    /**
     * The total from getAllCount goes together with findByPage, so callers can work out how many
     * pages there are.
     */
    long getAllCount();
    List<MOSearchRecord> findByPage(SQMPage page);
    void update(MOSearchRecord sr);
    List<MOSearchRecord> getByIDs(List<Long> ids);
    List<MOSearchRecord> queryAllRecord();
}
