/*
 * Service contract for refreshing topology inventory and managing upload tasks.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model.QueryStatusParam;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface ITopoInvService extends IService {
    void refresh(String meid, String resName, RequestInputStream inputStream) throws ServiceException;

    /**
     * Returns a String task id; the other task methods take a task id.
     */
    String createUploadTask();

    void startUploadTask(String taskId);

    UploadStatus queryUploadTaskStatus(QueryStatusParam param);

    UploadResult queryUploadTaskResult(String taskId);

    void deleteUploadTask(String taskId);

    /**
     * Returns task ids filtered by the given category.
     */
    List<String> queryUploadTaskByCategory(String category);

    /**
     * Takes no arguments and returns nothing, so any outcome shows only through side effects or
     * exceptions.
     */
    void syncAll();
}
