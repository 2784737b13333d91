/*
 * Implements the client-facing monitor resource operations: a paged query, plus enable, disable
 * and delete. Each write operation first loads the requested uuids through getMonitorResources,
 * which splits them into prepared resources and error details. A do* helper then reclassifies some
 * error entries or resources and writes monitored-state changes through
 * monitorResMgrService.storeResult2DB. For enable and disable, the helper also hands the remaining
 * resources to the batch worker. formatOperResult merges the worker result, the error details and
 * the directly handled resources into one WorkResult, and each public write method passes whatever
 * is left in its resources list to InstanceLocker.unlock in a finally block.
 */
package com.misara.srv.monitorinstance.mgr.instancemgr;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.srv.monitorinstance.common.InstanceLocker;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.mgr.IMonitorResMgrService;
import com.misara.srv.monitorinstance.model.MonitorResCondition;
import com.misara.srv.monitorinstance.proxy.K4MonitorInstanceProxy;
import com.misara.srv.monitorinstance.worker.BatchInstanceWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用于客户端的监控资源管理接口
 * 
 */
@Service
public class InstanceMgrService implements IInstanceMgrService
{
    
    private static final Logger LOGGER =
        MisaraLogFactory.getRunLogger(InstanceMgrService.class);
    
    /**
     * Delegate used by every operation below: it loads instance details, converts them into
     * resources, persists state changes and runs the batch worker.
     */
    @Autowired
    private IMonitorResMgrService monitorResMgrService;
    
    /**
     * Makes two separate proxy calls with the same condition, one for the page of rows and one for
     * the total count, and packs the results under the "data" and "row" keys.
     */
    @Override
    public Map<String, Object> queryMonitorResources(
        MonitorResCondition condition)
        throws OSSException
    {
        LOGGER.info(
            "Query monitor resources by page from invraw. condition: {}", condition);
        List<Map<String, Object>> response =
            K4MonitorInstanceProxy.query4kInstance(condition);
        int count = K4MonitorInstanceProxy.query4kInsCount(condition);
        LOGGER.info(
            "Response of querying monitor resources by page from invraw: row {}, data {}",
            count, response);
        
        // The capacity of 2 matches the two keys put below.
        int size = 2;
        Map<String, Object> result = new HashMap<>(size);
        result.put("data", response);
        result.put("row", count);
        return result;
    }
    
    /**
     * Worker failures arrive wrapped in ExecutionException. An OSSException cause is rethrown as
     * is, so its own code reaches the caller; any other cause is wrapped under the enable error
     * code.
     */
    @Override
    public WorkResult<K4MonitorInstanceResource> enableMonitorResources(
        MonitorResCondition condition)
        throws OSSException
    {
        LOGGER.warn("Enable monitor resources. condition: {}", condition);
        WorkResult<K4MonitorInstanceResource> workResult = null;
        // Declared outside the try so the finally block can unlock whatever it still holds,
        // whether or not an exception was thrown.
        List<K4MonitorInstanceResource> resources =
            new ArrayList<>(condition.getUuids().size());
        String errorInfo = "An exception occurred when enable monitor resources.";
        try
        {
            List<WorkDetail<K4MonitorInstanceResource>> errors =
                new ArrayList<>(condition.getUuids().size());
            // Fills resources and errors in place for the MONITOR operation; doEnable then works
            // on both lists.
            getMonitorResources(condition,
                resources,
                errors,
                MonitorInsResPreparer.Operation.MONITOR);
            
            workResult = doEnable(resources, errors);
        }
        catch (InterruptedException | ServiceException e)
        {
            LOGGER.error(errorInfo, e);
            throw new OSSException("app.monitorinstance.EnableResError",
                errorInfo,
                new Object[] {e.getMessage()});
        }
        catch (ExecutionException e)
        {
            LOGGER.error(errorInfo, e);
            // Unwraps the cause so that a business error raised inside the worker keeps its
            // original code.
            if (e.getCause() instanceof OSSException)
            {
                throw (OSSException) e.getCause();
            }
            else
            {
                throw new OSSException("app.monitorinstance.EnableResError",
                    errorInfo,
                    new Object[] {e.getMessage()});
            }
        }
        finally
        {
            // Runs on success and on failure, releasing each resource left in the prepared list by
            // its resId.
            for (K4MonitorInstanceResource res : resources)
            {
                InstanceLocker.unlock(res.getResId());
            }
        }
        LOGGER.warn("Enable monitor resources ends.");
        return workResult;
    }
    
    /**
     * Follows the same flow as enable, but uses UNMONITOR preparation and the disable error code,
     * and passes the forcible flag through to the worker's DELETE step.
     */
    @Override
    public WorkResult<K4MonitorInstanceResource> disableMonitorResources(
        MonitorResCondition condition, boolean isForcibleDeletionType)
        throws OSSException
    {
        LOGGER.warn("Disable monitor resouces. condition: {}", condition);
        WorkResult<K4MonitorInstanceResource> workResult = null;
        List<K4MonitorInstanceResource> resources =
            new ArrayList<>(condition.getUuids().size());
        String errorInfo =
            "An exception occurred when disable monitor resources.";
        try
        {
            List<WorkDetail<K4MonitorInstanceResource>> errors =
                new ArrayList<>(condition.getUuids().size());
            getMonitorResources(condition,
                resources,
                errors,
                MonitorInsResPreparer.Operation.UNMONITOR);
            workResult = doDisable(resources, errors, isForcibleDeletionType);
        }
        catch (InterruptedException | ServiceException e)
        {
            LOGGER.error(errorInfo, e);
            throw new OSSException("app.monitorinstance.DisableResError",
                errorInfo,
                new Object[] {e.getMessage()});
        }
        catch (ExecutionException e)
        {
            LOGGER.error(errorInfo, e);
            if (e.getCause() instanceof OSSException)
            {
                throw (OSSException) e.getCause();
            }
            else
            {
                throw new OSSException("app.monitorinstance.DisableResError",
                    errorInfo,
                    new Object[] {e.getMessage()});
            }
        }
        finally
        {
            for (K4MonitorInstanceResource res : resources)
            {
                InstanceLocker.unlock(res.getResId());
            }
        }
        LOGGER.warn("Disable monitor resouces ends.");
        return workResult;
    }
    
    /**
     * No worker runs here, so only ServiceException is converted. An OSSException from loading the
     * resources propagates unchanged.
     */
    @Override
    public WorkResult<K4MonitorInstanceResource> deleteMonitorResources(
        MonitorResCondition condition)
        throws OSSException
    {
        LOGGER.warn("Delete monitor resources. condition: {}", condition);
        // Created locally rather than by a worker; formatOperResult sets its code and details from
        // the two local lists alone.
        WorkResult<K4MonitorInstanceResource> workResult =
            new WorkResult<K4MonitorInstanceResource>();
        
        List<K4MonitorInstanceResource> resources = new ArrayList<>();
        try
        {
            List<WorkDetail<K4MonitorInstanceResource>> errors =
                new ArrayList<>();
            getMonitorResources(condition,
                resources,
                errors,
                MonitorInsResPreparer.Operation.DELETE);
            
            // doDelete may move entries from errors into resources, so the success list passed on
            // the next line includes them.
            doDelete(resources, errors);
            formatOperResult(workResult, resources, errors);
        }
        catch (ServiceException e)
        {
            LOGGER.error("An exception occurred when delete monitor resources.",
                e);
            throw new OSSException("app.monitorinstance.DeleteResError",
                "An exception occurred when delete monitor resources.",
                new Object[] {e.getMessage()});
        }
        finally
        {
            for (K4MonitorInstanceResource res : resources)
            {
                InstanceLocker.unlock(res.getResId());
            }
        }
        
        LOGGER.warn("Delete monitor resources ends.");
        return workResult;
    }
    
    /**
     * Removes every prepared resource by uuid. Among error details with code 10005, it rescues
     * those whose resource has monitored 0 and thirdMonitored above 0 by marking them ismonitored
     * -1 instead of removing them. All changes go to the database in a single storeResult2DB call.
     */
    private void doDelete(List<K4MonitorInstanceResource> resources,
        List<WorkDetail<K4MonitorInstanceResource>> errors)
        throws ServiceException
    {
        // Collected before the error loop, so resources rescued from errors below get the -1
        // update rather than removal.
        List<String> toremovedUuids = new ArrayList<>(resources.size());
        for (K4MonitorInstanceResource res : resources)
        {
            toremovedUuids.add(res.getUuid());
        }
        // 如果 errors 中有未正确删除的监控资源，检查监控状态
        List<Map<String, Object>> toUpdateUuids = new ArrayList<>(errors.size());
        // Walks backwards so that errors.remove(i) does not shift indexes still to be visited.
        // With three entries the order is 2, 1, 0, and removing index 2 leaves 0 and 1 in place.
        for (int i = errors.size() - 1; i >= 0; i--)
        {
            WorkDetail<K4MonitorInstanceResource> detail = errors.get(i);
            if (detail.getErrorCode() == 10005)
            {
                K4MonitorInstanceResource res =
                    detail.getData();
                // 如果监控资源未在资源中标记已删除标签前已经取消了监控，也可以正确删除
                if (res.getMonitored() == 0 && res.getThirdMonitored() > 0)
                {
                    String uuid = res.getUuid();
                    // The lock is tried by uuid; if it fails, the resource is left alone and its
                    // detail is recoded to 10008.
                    if (InstanceLocker.lock(uuid))
                    {
                        Map<String, Object> toUpdate = new HashMap<>();
                        toUpdate.put("uuid", uuid);
                        toUpdate.put("ismonitored", -1);
                        toUpdateUuids.add(toUpdate);
                        // Moves the resource from errors into resources, so the caller reports it
                        // as a success and passes it to unlock in its finally block.
                        resources.add(errors.remove(i).getData());
                    }
                    else
                    {
                        detail.setErrorCode(10008);
                        detail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10008));
                    }
                }
                else if (res.getMonitored() == -1)
                {
                    // A resource already at monitored -1 gets code 10009; any other 10005 entry
                    // keeps its code.
                    detail.setErrorCode(10009);
                    detail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10009));
                }
            }
        }
        // The first argument is an empty list here; the second carries the state updates and the
        // third the uuids to remove.
        monitorResMgrService.storeResult2DB(new ArrayList<Map<String, Object>>(0),
            toUpdateUuids,
            toremovedUuids);
    }
    
    /**
     * Moves unmonitored resources out of the 10005 errors into a direct database update with
     * ismonitored 1. It then runs the worker with CREATE on the prepared resources and merges both
     * outcomes.
     */
    private WorkResult<K4MonitorInstanceResource> doEnable(
        List<K4MonitorInstanceResource> resources,
        List<WorkDetail<K4MonitorInstanceResource>> errors)
        throws com.huawei.bsp.remoteservice.exception.ServiceException,
        OSSException, InterruptedException, ExecutionException
    {
        List<Map<String, Object>> toUpdates = new ArrayList<>(errors.size());
        List<K4MonitorInstanceResource> toUpdateReses =
            new ArrayList<>(errors.size());
        // 如果 errors 中有监控资源已被正确启用，检查监控状态
        for (int i = errors.size() - 1; i >= 0; i--)
        {
            WorkDetail<K4MonitorInstanceResource> detail = errors.get(i);
            // Only details with code 10005 are examined. A resource already above 0 stays in
            // errors with its code; one at or below 0 is locked and switched on directly.
            if (detail.getErrorCode() == 10005)
            {
                K4MonitorInstanceResource res =
                    detail.getData();
                // 已启用的监控资源无需处理，未启用的加锁后标记为已启用
                if (res.getMonitored() <= 0)
                {
                    String uuid = res.getUuid();
                    if (InstanceLocker.lock(uuid))
                    {
                        Map<String, Object> toUpdate = new HashMap<>(2);
                        toUpdate.put("uuid", uuid);
                        toUpdate.put("ismonitored", 1);
                        toUpdates.add(toUpdate);
                        // Goes to toUpdateReses rather than resources, so it skips the worker and
                        // formatOperResult reports it as a success.
                        toUpdateReses.add(errors.remove(i).getData());
                    }
                    else
                    {
                        detail.setErrorCode(10008);
                        detail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10008));
                    }
                }
            }
        }
        
        // 更新资源表
        monitorResMgrService.storeResult2DB(new ArrayList<Map<String, Object>>(0),
            toUpdates,
            new ArrayList<String>(0));
        
        WorkResult<K4MonitorInstanceResource> workResult;
        // Only the prepared resources go to the worker with CREATE. The worker's result becomes
        // the base that formatOperResult extends.
        workResult =
            monitorResMgrService.processMonitorResources(resources,
                BatchInstanceWorker.OperationType.CREATE,
                null,
                true,
                false);
        formatOperResult(workResult, toUpdateReses, errors);
        return workResult;
    }
    
    /**
     * Splits the prepared resources three ways: already off, switched off by a database update
     * alone, and left for the worker's DELETE run with the forcible flag.
     */
    private WorkResult<K4MonitorInstanceResource> doDisable(
        List<K4MonitorInstanceResource> resources,
        List<WorkDetail<K4MonitorInstanceResource>> errors,
        boolean isForcibleDeletionType)
        throws com.huawei.bsp.remoteservice.exception.ServiceException,
        OSSException, InterruptedException, ExecutionException
    {
        WorkResult<K4MonitorInstanceResource> workResult;
        List<Map<String, Object>> toDisabled = new ArrayList<>();
        List<K4MonitorInstanceResource> toUpdateReses =
            new ArrayList<>(resources.size());
        // Iterates backwards for the same index-stability reason as the error loops, since
        // resources.remove(i) is called inside.
        for (int i = resources.size() - 1; i >= 0; i--)
        {
            K4MonitorInstanceResource res = resources.get(i);
            // A resource at or below 0 is already off, so it becomes an error with code 10006 and
            // leaves the list that the caller's finally loop walks.
            if (res.getMonitored() <= 0)
            {
                WorkDetail<K4MonitorInstanceResource> detail =
                    new WorkDetail<K4MonitorInstanceResource>(resources.remove(i));
                detail.setErrorCode(10006);
                detail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10006));
                errors.add(detail);
                // Unlocked here by uuid because the resource has just left the list that the
                // caller unlocks.
                InstanceLocker.unlock(res.getUuid());
            }
            else if (res.getThirdMonitored() > 0
                && res.getToOperPeriod() == 1)
            {
                // A resource with thirdMonitored above 0 and toOperPeriod equal to 1 is only set
                // to ismonitored 0 in the database and reported as a success. Every other resource
                // stays for the worker.
                Map<String, Object> toD = new HashMap<>();
                toD.put("uuid", res.getUuid());
                toD.put("ismonitored", 0);
                toDisabled.add(toD);
                toUpdateReses.add(resources.remove(i));
            }
            // else 其他情况交给worker处理
        }

        // 更新资源表
        try
        {
            // The finally block releases the directly handled resources even if the database write
            // throws, because they are no longer in the caller's list.
            monitorResMgrService.storeResult2DB(new ArrayList<Map<String, Object>>(0),
                toDisabled,
                new ArrayList<String>(0));
        }
        finally
        {
            for (K4MonitorInstanceResource res : toUpdateReses)
            {
                InstanceLocker.unlock(res.getResId());
            }
        }

        // The forcible flag reaches the worker only here, and only for the resources still left in
        // the list.
        workResult =
            monitorResMgrService.processMonitorResources(resources,
                BatchInstanceWorker.OperationType.DELETE,
                null,
                true,
                isForcibleDeletionType);
        formatOperResult(workResult, toUpdateReses, errors);
        return workResult;
    }
    
    /**
     * 获取 uuids 对应的所有监控资源<br>
     * resources 转化为监控资源信息<br>
     * errors 记录不满足告警转监控资源的信息
     * 
     * @throws OSSException
     */
    private void
        getMonitorResources(MonitorResCondition condition,
            List<K4MonitorInstanceResource> resources,
            List<WorkDetail<K4MonitorInstanceResource>> errors,
            MonitorInsResPreparer.Operation operation)
        throws OSSException, com.huawei.bsp.remoteservice.exception.ServiceException
    {
        // resources and errors are output parameters filled by convertToResources from the details
        // fetched for the condition's uuids; the operation is passed through to that conversion.
        List<Map<String, Object>> resList =
            monitorResMgrService.getInstanceDetail(condition.getUuids());
        monitorResMgrService.convertToResources(resources,
            errors,
            operation,
            resList,
            null);
    }
    
    /**
     * Wraps each resource in a detail with error code 0, the form used to report directly handled
     * resources as successes.
     */
    private List<WorkDetail<K4MonitorInstanceResource>> convert2SuccWorkDetail(
        Collection<K4MonitorInstanceResource> ress)
    {
        List<WorkDetail<K4MonitorInstanceResource>> details =
            new ArrayList<>(ress.size());
        for (K4MonitorInstanceResource res : ress)
        {
            WorkDetail<K4MonitorInstanceResource> detail =
                new WorkDetail<K4MonitorInstanceResource>(res);
            detail.setErrorCode(0);
            details.add(detail);
        }
        return details;
    }
    
    /**
     * Sets the overall code and appends details. If the base code is 0 and any error exists, the
     * code becomes 1 for partial failure. If neither list nor the base result holds anything, the
     * code becomes -1.
     */
    private void formatOperResult(
        WorkResult<K4MonitorInstanceResource> workResult,
        List<K4MonitorInstanceResource> resources,
        List<WorkDetail<K4MonitorInstanceResource>> errors)
    {
        // Worked example: a worker code of 0 with two errors and three resources gives code 1 and
        // five appended details. With no errors, no resources and no worker details, the code
        // becomes -1 instead.
        if (workResult.getErrorCode() == 0 && !errors.isEmpty())
        {
            workResult.setErrorCode(1);
        }
        else if (resources.isEmpty() && workResult.getDetails().isEmpty())
        {
            // This also replaces a nonzero worker code when neither list nor worker reported any resource.
            workResult.setErrorCode(-1);
        }
        // Errors are appended before the successes, after any details the worker already put in
        // the result.
        workResult.getDetails().addAll(errors);
        workResult.getDetails()
            .addAll(convert2SuccWorkDetail(resources));
    }
    
}
