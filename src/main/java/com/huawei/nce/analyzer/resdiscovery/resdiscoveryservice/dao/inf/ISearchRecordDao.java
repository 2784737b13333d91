package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMPage;

import java.util.List;

/**
 * 自动搜索信息记录接口。
 *
 */
public interface ISearchRecordDao {

    /**
     * 根据主键id获取自动搜索记录实例对象
     *
     * @param id 表主键
     * @return 自动搜索记录实例
     */
    public MOSearchRecord getByID(long id);

    /**
     * 保存自动搜索记录对象
     *
     * @param record 自动搜索记录对象
     */
    public void insert(MOSearchRecord record);


    /**
     * 根据ids列表删除自动搜索记录
     *
     * @param ids 主键id列表
     */
    public void deleteByids(List<Long> ids);

    /**
     * 获取自动搜索记录总数
     *
     * @return long 自动搜索记录数量
     */
    public long getAllCount();


    /**
     * 根据分页条件获取自动搜索记录列表
     *
     * @param request 分页条件
     * @return 自动搜索记录列表
     */
    public List<MOSearchRecord> findByPage(SQMPage request);

    /**
     * 修改自动搜索记录
     *
     * @param record 自动搜索记录对象
     */
    public void update(MOSearchRecord record);


    /**
     * 根据id列表批量获取自动搜索记录
     *
     * @param ids 主键id列表
     * @return 自动搜索记录实例列表
     */
    public List<MOSearchRecord> getByIDs(List<Long> ids);

    /**
     * 查询所有自动搜索记录
     *
     * @return 自动搜索记录列表
     */
    public List<MOSearchRecord> queryAllRecord();
}
