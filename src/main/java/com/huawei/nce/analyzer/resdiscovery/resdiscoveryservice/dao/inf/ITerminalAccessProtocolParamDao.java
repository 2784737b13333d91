package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;
import java.util.Map;

/**
 * 终端接入协议参数Dao
 *
 */
public interface ITerminalAccessProtocolParamDao {
    /**
     * 批量获取终端接入协议参数
     *
     * @param attrList    属性名列表
     * @param orderFields 排序字段
     * @param filterSql   过滤条件
     * @param from        开始索引
     * @param count       查询数目
     * @param order       排序规则:asc|desc
     * @return 参数列表
     */
    List<Map<String, Object>> batchGetTerminalAccessParam(List<String> attrList, List<String> orderFields,
            String filterSql, String from, String count, String order);

    /**
     * 批量修改
     *
     * @param changeParams 修改的参数列表
     * @return 修改后的参数列表
     * @throws ServiceException 服务异常
     */
    List<Map<String, Object>> batchUpdateTerminalAccessParam(List<Map<String, Object>> changeParams)
            throws ServiceException;

    /**
     * 根据id修改参数
     *
     * @param id    参数id
     * @param param 参数修改内容
     * @return 修改后的参数
     */
    Map<String, Object> updateParamById(String id, Map<String, Object> param);

    /**
     * 根据参数id列表进行删除
     *
     * @param idList 参数idList
     * @return 成功删除个数
     */
    int batchDeleteTerminalAccessParam(List<String> idList);

    /**
     * 批量新增终端接入协议参数
     *
     * @param params 协议参数列表
     * @return 新增的参数列表
     * @throws ServiceException 异常
     */
    List<Map<String, Object>> batchAddParam(List<Map<String, Object>> params) throws ServiceException;

    /**
     * 根据参数id获取参数
     *
     * @param id       参数id
     * @param attrList 属性列表
     * @return 协议参数
     */
    Map<String, Object> getTerminalAccessParamById(String id, List<String> attrList);

    /**
     * 根据参数id删除参数
     *
     * @param id id
     * @throws ServiceException 异常
     */
    void deleteTerminalAccessParamById(String id) throws ServiceException;

    /**
     * 获取参数数量
     *
     * @param filterSql 过滤sql
     * @param tableName 表名
     * @return 结果
     */
    int getParamCount(String filterSql, String tableName);
}
