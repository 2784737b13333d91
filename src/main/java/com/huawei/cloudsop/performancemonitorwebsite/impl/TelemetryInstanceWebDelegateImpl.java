package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.TelemetryInstanceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResConditionParam;
import com.misara.app.monitorinstance.telemetry.ITelemetryInstanceService;
import com.misara.cbb.common.util.HttpContextUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Telemetry监控实例管理模块
 *
 */
@Component
public class TelemetryInstanceWebDelegateImpl implements TelemetryInstanceWebDelegate {

    /**
     * telemetry监控实例管理service对象
     */
    @Autowired
    private ITelemetryInstanceService telemetryInstanceService;

    /**
     * 获取Telemetry设备可用的指标
     *
     * @param context   用户认证信息
     * @param resTypeId 资源类型ID
     * @param period    采集周期
     * @param neUuid    网元UUID
     * @param resId     资源ID
     * @return 指标信息列表
     * @throws ServiceException 远程异常类
     */
    @Override
    public List<IndicatorInfo> getIndicators(HttpContext context, String resTypeId,
                                             String period, String neUuid, String resId) throws ServiceException {
        // The login address and user name are read from the servlet request and passed after the
        // query arguments. The context must be non-null and must carry a servlet request, or this
        // call fails before reaching the service.
        return telemetryInstanceService.getIndicators(resTypeId, period, neUuid, resId,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * Telemetry设备批量监控实例操作
     *
     * @param context           用户认证信息
     * @param resTypeId         资源类型ID
     * @param operInstanceParam 操作实例参数
     * @return 批量操作实例响应结果
     * @throws ServiceException 远程异常类
     */
    @Override
    public String operateMonitorInstance(HttpContext context, String resTypeId, OperInstanceParam operInstanceParam) throws ServiceException {
        // The same caller details are added, and the operation parameter is forwarded without
        // checking.
        return telemetryInstanceService.operateMonitorInstance(resTypeId, operInstanceParam,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 获取Telemetry支持的指标采集周期
     *
     * @param context   用户认证信息
     * @param resTypeId 资源类型ID
     * @return 指标采集周期列表
     * @throws ServiceException 远程异常类
     */
    @Override
    public List<Long> getPeriods(HttpContext context, String resTypeId) throws ServiceException {
        // The periods come back as Long values, exactly as the service produced them. Nothing is
        // filtered or sorted here.
        return telemetryInstanceService.getPeriods(resTypeId,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 获取Telemetry设备XPATH指标排版
     *
     * @param context   用户认证信息
     * @param resTypeId 资源类型ID
     * @return XPATH模板内容
     * @throws ServiceException 远程异常类
     */
    @Override
    public String getResTypeTemplate(HttpContext context, String resTypeId) throws ServiceException {
        // The template is returned as a raw string without parsing, together with the same login
        // address and user name.
        return telemetryInstanceService.getResTypeTemplate(resTypeId,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 获取Telemetry设备可用的接口资源
     *
     * @param context   用户认证信息
     * @param resTypeId 资源类型ID
     * @param paramInfo 查询资源条件
     * @return 资源查询结果
     * @throws ServiceException 远程异常类
     */
    @Override
    public String getInventoryResource(HttpContext context, String resTypeId, QueryResConditionParam paramInfo)
            throws ServiceException {
        // The query condition goes on as an object, while the result comes back as an unparsed
        // string.
        return telemetryInstanceService.getInventoryResource(resTypeId, paramInfo,
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()),
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
    }

    /**
     * 查询Telemetry批量操作指定任务的执行进度
     *
     * @param context 用户认证信息
     * @param taskId  指定任务ID
     * @return 任务执行进度
     * @throws ServiceException 远程异常类
     */
    @Override
    public String getProgressByTaskId(HttpContext context, String taskId) throws ServiceException {
        // This is the only method here that passes no login address or user name. The context is
        // unused, so this call does not need a servlet request.
        return telemetryInstanceService.getProgressByTaskId(taskId);
    }

}
