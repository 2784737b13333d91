package com.huawei.puer.svc.iplinkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvParam;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvStatus;
import com.puer.framework.base.service.IService;

/**
 * IPLink服务
 */
public interface IIPLinkDscvService extends IService {

    /**
     * 创建并提交一个IPLink任务
     * @param param 请求参数
     * @return 任务id
     */
    String create(IPLinkDscvParam param) throws ServiceException;

    /**
     * 启动任务
     *
     * @param taskId 任务ID
     * @throws ServiceException ServiceException
     */
    void start(String taskId) throws ServiceException;

    /**
     * 查询IPLink任务
     *
     * @param taskId 任务ID
     * @param position 回显起始位置
     * @param echoOn 是否返回内容
     * @return 任务状态
     * @throws ServiceException ServiceException
     */
    IPLinkDscvStatus queryStatus(String taskId, String position, boolean echoOn) throws ServiceException;

    /**
     * Delete IPLink task
     * @param taskId the task id
     * @return the delete result
     * @throws ServiceException ServiceException
     */
    boolean delete(String taskId) throws ServiceException;

    /**
     * Handler cron clear task
     */
    void handlerCronClear();
}
