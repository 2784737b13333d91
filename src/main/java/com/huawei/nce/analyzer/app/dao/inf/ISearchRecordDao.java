package com.huawei.nce.analyzer.app.dao.inf;

import com.huawei.nce.analyzer.app.nescan.model.SearchRecord;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.Page;

import java.util.List;

/**
 * Interface of DAO of Search Record.
 * 
 */
public interface ISearchRecordDao {

    /**
     * 根据id查询record对象.
     * 
     * @param serialId id
     * @return the SearchRecord
     */
    SearchRecord getById(long serialId);

    /**
     * 创建一条search record.
     * 
     * @param record a record
     */
    void insert(SearchRecord record);

    /**
     * 根据ids删除searh record.
     * 
     * @param recordIdList record ids
     */
    void deleteByIds(List<Long> recordIdList);

    /**
     * 获取所有的record id对象.
     * 
     * @return 记录总数
     */
    long getAllCount();

    /**
     * queryPage:分页查询. <br>
     * 
     * @param page 分页信息
     * @return List<SearchRecord>
     */
    List<SearchRecord> findByPage(Page page);

    /**
     * 更新一个record对象.
     * 
     * @param record a record对象
     */
    void update(SearchRecord record);

    /**
     * getByIds:通过所提供的id列表返回扫描任务列表. <br>
     * 
     * @param recordIdList 匹配的id列表
     * @return List<SearchRecord>
     */
    List<SearchRecord> getByIds(List<Long> recordIdList);

    /**
     * queryAllRecord:查询所有结果记录集. <br>
     * 
     * @return List<SearchRecord>
     */
    List<SearchRecord> queryAllRecord();

}
