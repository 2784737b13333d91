package com.huawei.nce.analyzer.app.dao.inf;

import com.huawei.nce.analyzer.app.nescan.model.SearchDetail;

import java.util.List;

/**
 * ISearchDetailDao. <br>
 */
public interface ISearchDetailDao {
    /**
     * countBySearchRd:根基条件返回数量. <br>
     * 
     * @param searchRd searchRd
     * @return rtn
     */
    int countBySearchRd(long searchRd);

    /**
     * 依据记录ID和搜索结果进行查询数量.
     * 
     * @param searchRd 记录ID
     * @return 数量
     */
    int countBySearchRdWithResult(long searchRd);

    /**
     * save:保存一条搜索详情. <br>
     * 
     * @param detail void
     */
    void save(SearchDetail detail);

    /**
     * getByRecordId:查询所有与记录id关联的搜索详细信息. <br>
     * 
     * @param recordId 记录id
     * @return List<SearchDetail>
     */
    List<SearchDetail> getByRecordId(long recordId);

    /**
     * deleteByRecordIds:根据所给的记录id列表删除相关的搜索详细信息 void
     * 
     * @param recordIdList 记录id
     */
    void deleteByRecordIds(List<Long> recordIdList);

}
