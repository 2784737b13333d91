package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDiscoveryStatus;
import com.puer.framework.base.service.IService;

/**
 * 链路检测接口类，定义了接口方法。
 * 
 * @param <P> 任务创建参数
 */
public interface IDiscoveryService<P> extends IService {
    /**
     * 重复链路检测，创建任务。
     * 
     * @param param 链路检测创建参数
     * @return 存储任务信息对象的LLC任务ID
     * @throws ServiceException service异常
     */
    String create(P param) throws ServiceException;

    /**
     * 开始重复链路检测
     * 
     * @param taskId 任务ID
     * @throws ServiceException service异常
     */
    void start(String taskId) throws ServiceException;

    /**
     * 查询重复链路检测状态
     * 
     * @param taskId 任务ID
     * @param position 位置信息
     * @param echoOn 是否同时查询应答数据
     *        <ul>
     *            <li>echoOn为true, 则同时返回从position偏移量开始的应答数据</li>
     *            <li>echoOn为false, 则只返回任务状态</li>
     *        </ul>
     * @return 链路检测状态对象接口方法
     * @throws ServiceException service异常
     */
    IDiscoveryStatus queryStatus(String taskId, String position, boolean echoOn) throws ServiceException;

    /**
     * 删除链路检测任务(停止检测)
     * 
     * @param taskId 任务ID
     * @return  任务删除标识（true or false）
     * @throws ServiceException service异常
     */
    boolean delete(String taskId) throws ServiceException;

    /**
     * 清除链路检测任务
     */
    void clearTasks();
}
