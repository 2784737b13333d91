package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 网元相关dao
 */
public interface IMeDetailDao {
    /**
     * 根据meid查询单个网元
     *
     * @param attrList 属性列表
     * @param id       网元id
     * @return Map 属性和属性对应的数据
     */
    Map<String, Object> getMeById(List<String> attrList, String id);

    /**
     * 批量查询网元
     *
     * @param attrList    属性列表
     * @param orderFields 排序字段列表
     * @param filterSql   过滤条件字符串
     * @param start       分页开始
     * @param limit       取多少条
     * @param order       排序方式
     * @return 网元信息List
     */
    List<Map<String, Object>> batchGetMes(List<String> attrList, List<String> orderFields, String filterSql,
            String start, String limit, String order);

    /**
     * 获取数据总数
     *
     * @param filterSql 过滤后的字符串
     * @param tableName 表名
     * @return 数据总数
     */
    int getMeCount(String filterSql, String tableName);

    /**
     * 批量添加网元
     *
     * @param meList 网元列表
     * @return 添加成功的个数
     */
    int batchAddMes(List<Map<String, Object>> meList);

    /**
     * 添加1个网元
     * @param meDetailMap 网元信息
     * @return 结果
     */
    int addMe(Map<String, Object> meDetailMap);

    /**
     * 根据id删除网元
     *
     * @param id 网元id
     * @return 成功删除的个数
     */
    int deleteMeById(String id);

    /**
     * 批量删除网元
     *
     * @param idList id列表
     * @return 成功删除的个数
     */
    int batchDeleteMes(List<String> idList);

    /**
     * 修改指定网元信息
     *
     * @param id          网元id
     * @param meDetailMap 网元信息
     * @return 更新成功个数
     */
    int updateMeById(String id, Map<String, Object> meDetailMap);

    /**
     * 批量更改网元信息
     *
     * @param meList 待更改网元列表
     * @return 更改结果网元列表
     * @throws Exception 异常
     */
    List<Map<String, Object>> batchUpdateMes(List<Map<String, Object>> meList) throws Exception;

    /**
     * 导出网元
     *
     * @param idList    待导出id列表
     * @param exportAll 全量导出还是部分导出
     * @param ip        客户端ip地址
     * @return 任务id
     * @throws IOException IO异常
     */
    String exportMes(List<String> idList, String exportAll, String ip) throws IOException;

    /**
     * 指定id获取task结果
     *
     * @param id id
     * @return 结果
     */
    Map<String, Object> getTaskResult(String id);

    /**
     * 导入网元
     *
     * @param meList 网元列表
     * @return 成功个数
     * @throws Exception 异常
     */
    int importMes(List<MeAndTP> meList) throws Exception;
}
