package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;
import java.util.Map;

/**
 * 终端接入协议模板Dao
 *
 */
public interface ITerminalAccessProtocolTemplateDao {
    /**
     * 获取所有终端接入协议参数模板
     *
     * @return 模板列表
     */
    List<Map<String, Object>> getAllTerminalAccessTemplates();

    /**
     * 根据模板id，批量删除终端接入协议模板
     *
     * @param idList 模板id列表
     * @return 成功删除的模板数量
     */
    int batchDeleteTerminalAccessTemplate(List<String> idList);

    /**
     * 根据name获取模板
     *
     * @param name 待查询的name
     * @return 查询到的模板
     */
    List<Map<String, Object>> getTerminalAccessTemplateByName(String name);
    /**
     * 根据id修改终端接入协议模板
     *
     * @param id   模板id
     * @param data 模板修改内容
     * @return 修改后的模板
     */
    Map<String, Object> updateTerminalAccessTemplateById(String id, Map<String, Object> data);

    /**
     * 检查终端接入协议参数模板是否存在
     *
     * @param name 模板名
     * @return true:存在 false: 不存在
     */
    boolean checkTemplateNameExist(String name);

    /**
     * 根据模板属性名新增终端接入协议参数模板
     *
     * @param data 模板内容
     * @return 添加的模板
     * @throws ServiceException 异常
     */
    Map<String, Object> addTerminalAccessTemplate(Map<String, Object> data) throws ServiceException;

    /**
     * 根据模板id获取模板
     *
     * @param templateId 模板id
     * @param attrList   属性列表
     * @return 模板
     */
    Map<String, Object> getTerminalAccessTemplateById(String templateId, List<String> attrList);
}
