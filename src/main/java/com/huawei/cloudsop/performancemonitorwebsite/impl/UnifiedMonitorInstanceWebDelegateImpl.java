package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.UnifiedMonitorInstanceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.ParamInfo;
import com.misara.app.monitorinstance.unifymgr.service.UnifyMonitorInstanceService;
import com.misara.cbb.common.util.HttpContextUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 监控实例统一管理模块
 *
 */
@Component
public class UnifiedMonitorInstanceWebDelegateImpl implements UnifiedMonitorInstanceWebDelegate {
    /**
     * 监控实例统一管理service对象
     */
    @Autowired
    private UnifyMonitorInstanceService unifyMoniInsService;

    /**
     * 查询监控实例
     *
     * @param context   用户认证信息
     * @param paramInfo 查询参数
     * @return 监控实例查询结果
     * @throws ServiceException 远程异常类
     */
    @Override
    public String queryMonitorInstance(HttpContext context, ParamInfo paramInfo)
            throws ServiceException {
        // The login address and user name come from the servlet request and follow the query
        // parameters. A context without a servlet request fails here.
        return unifyMoniInsService.queryMonitorInstance(paramInfo,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 查询树形结构相关的数据
     *
     * @param context 用户认证信息
     * @return 树形结构相关的数据
     * @throws ServiceException 远程异常类
     */
    @Override
    public String queryLeftTree(HttpContext context) throws ServiceException {
        // The context is unused, and the tree is queried without the caller's address or user
        // name.
        return unifyMoniInsService.queryLeftTree();
    }

    /**
     * 查询xpath模板
     *
     * @param context 用户认证信息
     * @param pathId  路径ID
     * @return xpath模板
     * @throws ServiceException 远程异常类
     */
    @Override
    public String queryTemplate(HttpContext context, String pathId) throws ServiceException {
        // The path ID is forwarded without a check, together with the caller's login address and
        // user name.
        return unifyMoniInsService.queryTemplate(pathId,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 根据网元ID获取下级列表
     *
     * @param context   用户认证信息
     * @param neId      网元ID
     * @param paramInfo 查询参数
     * @return 下级列表
     * @throws ServiceException 远程异常类
     */
    @Override
    public String getSubInstance(HttpContext context, String neId, ParamInfo paramInfo)
            throws ServiceException {
        // The network element ID comes first, then the query parameters, then the caller's login
        // address and user name.
        return unifyMoniInsService.getSubInstance(neId, paramInfo,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 根据资源类型ID获取子XPATH模板内容
     *
     * @param context   用户认证信息
     * @param resTypeId 资源类型ID
     * @return 子XPATH模板内容
     * @throws ServiceException 远程异常类
     */
    @Override
    public String getSubTemplate(HttpContext context, String resTypeId) throws ServiceException {
        // The child template for the resource type is returned as a raw string. The caller details
        // are read from the servlet request, as in the other calls.
        return unifyMoniInsService.getSubTemplate(resTypeId,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

}
