package com.huawei.nce.analyzer.app.upload.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.upload.pojo.TaskRequest;
import com.puer.framework.base.service.IService;

/**
 * webUpload服务接口<br/>
 */
public interface IWebUploadService extends IService {

    /**
     * 创建任务<br/>
     * 
     * @param params 请求体
     * @param reqType 原始请求路径
     * @param context 上下文
     * @return 任务id
     * @throws ServiceException 异常
     */
    String createTask(TaskRequest params, String reqType, HttpContext context) throws ServiceException;

    /**
     * 创建任务<br/>
     * 
     * @param params 请求体
     * @return 任务id
     * @throws ServiceException 异常
     */
    String createTask(TaskRequest params) throws ServiceException;
}
