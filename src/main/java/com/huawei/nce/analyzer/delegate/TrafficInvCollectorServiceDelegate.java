package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.PubResult;
import com.huawei.nce.analyzer.model.SubscribeMoudle;
import com.huawei.nce.analyzer.model.SyncTask;

import java.util.List;

/**
 * Calls with no return value report failure only by throwing ServiceException.
 */
public interface TrafficInvCollectorServiceDelegate {

    /**
     * 查询主机信息
     *
     * @param context HTTP上下文
     * @return 查询的主机信息
     * @throws ServiceException 请求服务异常
     */
    String getServiceInfo(HttpContext context) throws ServiceException;

    void updateTaskProgress(HttpContext context, ProgressMoudle body)
        throws ServiceException;

    /**
     * 系统定时同步回复
     *
     * @param context HTTP上下文
     * @throws ServiceException 请求服务异常
     */
    void collectPeriod(HttpContext context) throws ServiceException;

    /**
     * Takes the same list type as subscribe, so one list can be passed to both.
     */
    void cancelSubscribe(HttpContext context, List<SubscribeMoudle> body)
        throws ServiceException;

    /**
     * Takes the same SyncTask type as sync.
     */
    void cancelSyncTask(HttpContext context, SyncTask body)
        throws ServiceException;

    /**
     * 同步回复的订阅
     *
     * @param context HTTP上下文
     * @param body    需要订阅的流量识别模型列表
     * @return 订阅操作结果
     * @throws ServiceException 请求服务异常
     */
    String subscribe(HttpContext context, List<SubscribeMoudle> body) throws ServiceException;

    /**
     * Analyzer主动告知需要同步的模型
     *
     * @param context HTTP上下文
     * @param body    需要同步的任务
     * @throws ServiceException 请求服务异常
     */
    void sync(HttpContext context, SyncTask body) throws ServiceException;

    /**
     * 上报同步的库存数据
     *
     * @param context HTTP上下文
     * @param body    库存数据
     * @throws ServiceException 请求服务异常
     */
    void postInvData(HttpContext context, InvDataModel body) throws ServiceException;

    /**
     * Neither license check returns a value; a failed check surfaces only as a ServiceException.
     */
    void vertifyLicense(HttpContext context) throws ServiceException;

    void vertifyLicensePeroid(HttpContext context) throws ServiceException;

    /**
     * Unlike most calls here, this one returns its result as a String.
     */
    String updatePubFiles(HttpContext context, PubResult body) throws ServiceException;
}
