package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.CommonParaTemplateVo;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.puer.framework.base.service.IService;

import java.util.List;
import java.util.Map;

/**
 * 沉淀Inv查询为单独服务
 *
 */
public interface IInvService extends IService {
    /**
     *
     * @param context api调用context
     * @return InvResp
     * @throws ServiceException 业务异常
     */
    InvResp<List<Map<String, Object>>> getSSHInvResp(HttpContext context) throws ServiceException;

   /**
     * 带过滤条件的inv查询
     *
     * @param URL 资源URL
     * @param context api调用context
     * @return InvResp<List<Map<String, Object>>>
     * @throws ServiceException 业务异常
     */
    InvResp<List<Map<String, Object>>> getInvResp(String URL, HttpContext context) throws ServiceException;

    /**
     * 带过滤条件的inv查询
     *
     * @param URL 资源URL
     * @param ids id
     * @param context api调用context
     * @return InvResp
     * @throws ServiceException 业务异常
     */
    InvResp getInvResp(String URL, String ids, HttpContext context) throws ServiceException;

    /**
     * 删除inv资源数据
     *
     * @param URL 资源URL
     * @param ids id
     * @param context api调用context
     * @return InvResp
     * @throws ServiceException 业务异常
     */
    InvResp delInvResp(String URL, List<String> ids, HttpContext context) throws ServiceException;

    /**
     * ssh key删除失败列表
     *
     * @param failIds 失败ids
     * @param context api调用context
     * @return InvResp
     * @throws ServiceException 业务异常
     */
    InvResp getSshKeys(String failIds, HttpContext context) throws ServiceException;

    /**
     * 原有的业务
     *
     * @param context api调用context
     * @return InvResp
     * @throws ServiceException 业务异常
     */
    InvResp getTemplateResp(HttpContext context) throws ServiceException;

    /**
     *创建模板原有的业务
     *
     * @param envBean 实体bean
     * @param context api调用context
     * @throws ServiceException 业务异常
     */
    void createTemplate(CommonParaTemplateVo envBean, HttpContext context) throws ServiceException;

    /**
     * 编辑模板修改
     * 管理
     * @param envBean    实体bean
     * @param context api调用context
     * @throws ServiceException 业务异常
     */
    void editTemplate(final CommonParaTemplateVo envBean, HttpContext context) throws ServiceException;
}
