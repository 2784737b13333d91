package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.CollectionTaskServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemResult;
import com.huawei.nce.tools.networkdataingestionservice.model.DownloadPathResult;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.PeriodCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryOnceNeStatusTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SceneBaseTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.StartTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskParam;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 *  Collection Task Atomic Service
 *
 */

@Service
@Target("CollectionTaskService")
@Path("/networkdataingestionservice/v1/task")
public class CollectionTaskService {
    /**
     * Injected by Spring. Each endpoint only forwards once the parameter constraints pass. Task
     * ids are 32 hex digits throughout, in either case.
     */
    @Autowired
    private CollectionTaskServiceDelegate delegate;

    /**
     * Download the collection result file.
     *
     * @param context HttpContext
     * @param taskId The task id.
     * @param fileName The file name.
     * @return TaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @GET
    @Path("/download/{taskId}/{fileName}")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskOperResult downloadCollectionResult(final HttpContext context,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @PathParam("taskId") final String taskId,
        @Size(max = 100) @Pattern(regexp = "^[\\u4E00-\\u9FA5A-Za-z0-9_\\-\\s\\.~\\(\\)]+$") @NotNull @PathParam("fileName") final String fileName)
        throws ServiceException {
        // fileName is 1 to 100 characters drawn from CJK ideographs U+4E00 to U+9FA5, ASCII
        // letters, digits, underscore, hyphen, whitespace, dot, tilde and parentheses. Slash and
        // backslash are not in the set.
        return delegate.downloadCollectionResult(context, taskId, fileName);
    }

    /**
     * Check whether the collection result exists.
     *
     * @param context HttpContext
     * @param taskId The task id.
     * @return TaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @GET
    @Path("/file-exists/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskOperResult existsCollectionResult(final HttpContext context,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @PathParam("taskId") final String taskId)
        throws ServiceException {
        return delegate.existsCollectionResult(context, taskId);
    }

    /**
     * get collection task ne info by uuid
     *
     * @param context HttpContext
     * @param neUuid  ne uuid
     * @param taskId task id
     * @param dataSource collection data source
     * @return collection item result
     * @throws ServiceException  service exception
     */
    @GET
    @Path("/getCollectionNeInfoByUuid")
    @Consumes("application/json")
    @Produces("application/json")
    public CollectItemResult getCollectionNeInfoByUuid(final HttpContext context,
        @NotNull @QueryParam("neUuid") String neUuid,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @QueryParam("taskId") String taskId,
        @Pattern(regexp = "^UNICOLLECTOR$|^PMSCOLLECTOR$|^NCEXSYNDATA$|^INVENTORY$|^CUSTOM$") @NotNull @QueryParam("dataSource") String dataSource)
        throws ServiceException {
        // neUuid carries only @NotNull and no format constraint, so any non-null string reaches
        // the delegate. dataSource must be exactly one of the five listed values.
        return delegate.getCollectionNeInfoByUuid(context, neUuid, taskId, dataSource);
    }

    /**
     * get period collection task ne info
     *
     * @param context HttpContext
     * @param offset  offset
     * @param limit max size to return
     * @param taskId  task id
     * @return period collection result
     * @throws ServiceException service exception
     */
    @GET
    @Path("/getPeriodCollectionNeInfoByUuid")
    @Consumes("application/json")
    @Produces("application/json")
    public PeriodCollectResult getPeriodCollectionNeInfoByUuid(final HttpContext context,
        @Max(2147483500L)
        @Min(1)
        @NotNull
        @QueryParam("offset") Integer offset,

        @Max(100L)
        @Min(10)
        @NotNull
        @QueryParam("limit") Integer limit,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @QueryParam("taskId") String taskId)
        throws ServiceException {
        // Offset is 1 to 2147483500 and limit is 10 to 100. The largest sum, 2147483500 + 100 =
        // 2147483600, stays below Integer.MAX_VALUE (2147483647), so adding them cannot overflow
        // an int. Offset is never 0, and a limit below 10 is rejected rather than raised.
        return delegate.getPeriodCollectionNeInfoByUuid(context, offset, limit, taskId);
    }

    /**
     * Query Collection Result Download Path
     *
     * @param context HttpContext
     * @param taskId The task id.
     * @return DownloadPathResult.
     * @throws ServiceException service exception
     */
    @GET
    @Path("/getResultPath/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public DownloadPathResult getResultPath(final HttpContext context,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @PathParam("taskId") final String taskId)
        throws ServiceException {
        return delegate.getResultPath(context, taskId);
    }

    /**
     * Query Task Item Count according to status
     *
     * @param context HttpContext
     * @param taskId The task id.
     * @param status The item status.
     * @return Integer The count
     * @throws ServiceException service exception
     */
    @GET
    @Path("/itemCount/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public Integer queryTaskItemCountByStatus(final HttpContext context,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @PathParam("taskId") final String taskId,
        @Pattern(regexp = "^RUNNING$|^STOPPED$|^FAILED$|^SUCCESS$|^WAITING$") @NotNull @QueryParam("status") final String status)
        throws ServiceException {
        // Status must be RUNNING, STOPPED, FAILED, SUCCESS or WAITING, exactly as written.
        return delegate.queryTaskItemCountByStatus(context, taskId, status);
    }

    /**
     * query once collect task by taskId
     *
     * @param context HttpContext
     * @param queryOnceNeStatusTaskParam queryOnceNeStatusTaskParam
     * @return OnceCollectResult
     * @throws ServiceException service exception
     */
    @POST
    @Path("/queryOnceNeStatusTaskByTaskId")
    @Consumes("application/json")
    @Produces("application/json")
    public OnceCollectResult queryOnceNeStatusTaskByTaskId(final HttpContext context,
        @Valid @NotNull final QueryOnceNeStatusTaskParam queryOnceNeStatusTaskParam) throws ServiceException {
        // The query criteria arrive as a JSON body, and @Valid applies the constraints declared in
        // QueryOnceNeStatusTaskParam.
        return delegate.queryOnceNeStatusTaskByTaskId(context, queryOnceNeStatusTaskParam);
    }

    /**
     * Create the collection task.
     *
     * @param context HttpContext
     * @param taskParam The task parameter.
     * @return TaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @POST
    @Path("/scene/create")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskOperResult createCollectionTaskBaseScene(final HttpContext context,
        @Valid @NotNull final SceneBaseTaskParam taskParam) throws ServiceException {
        // Unlike createCollectionTask, no scene is taken from the path; only the validated
        // SceneBaseTaskParam is passed on.
        return delegate.createCollectionTaskBaseScene(context, taskParam);
    }

    /**
     * query collection task
     *
     * @param context HttpContext
     * @param scene scene
     * @return TaskQueryResult Custom data.
     * @throws ServiceException service exception
     */
    @GET
    @Path("/scene/{scene}")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskQueryResult queryCollectionTask(final HttpContext context,
        @Pattern(regexp = "^FAULT_COLLECT$|^INSIGHT_COLLECT$|^INSPECT_COLLECT$")
        @NotNull @PathParam("scene") final String scene)
        throws ServiceException {
        return delegate.queryCollectionTask(context, scene);
    }

    /**
     * Create the collection task.
     *
     * @param context HttpContext
     * @param scene scene
     * @param taskParam The task parameter.
     * @return TaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @POST
    @Path("/scene/{scene}/create")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskOperResult createCollectionTask(final HttpContext context,
        @Pattern(regexp = "^FAULT_COLLECT$|^INSIGHT_COLLECT$|^INSPECT_COLLECT$")
        @NotNull @PathParam("scene") final String scene,
        @Valid @NotNull final TaskParam taskParam) throws ServiceException {
        // Both the scene path value and the validated body must be present before the delegate
        // runs.
        return delegate.createCollectionTask(context, scene, taskParam);
    }

    /**
     * Start the collection task.
     *
     * @param context HttpContext
     * @param taskIdParam The task id.
     * @param taskNameParam The task name.
     * @param asyncParam the isContinue flag
     * @param isFailedParam the isFailed flag
     * @return StartTaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @POST
    @Path("/start-running")
    @Consumes("application/json")
    @Produces("application/json")
    public StartTaskOperResult startCollectionTask(final HttpContext context,
        @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @QueryParam("uuid") final String taskIdParam,
        @Size(min = 1, max = 50) @Pattern(regexp = "^[\\u4E00-\\u9FA5a-zA-Z0-9_~-]{1,50}$")
        @NotNull @QueryParam("taskName") final String taskNameParam,
        @NotNull @QueryParam("isContinue") final Boolean asyncParam,
        @NotNull @QueryParam("isFailed") final Boolean isFailedParam)
        throws ServiceException {
        // uuid has only @Pattern, but the {32} in it already fixes the length. The query names
        // differ from the Java names: isContinue binds to asyncParam and isFailed to
        // isFailedParam. Both flags are boxed and required, so a missing flag is rejected, not
        // read as false.
        return delegate.startCollectionTask(context, taskIdParam, taskNameParam, asyncParam, isFailedParam);
    }

    /**
     * Stop the collection task.
     *
     * @param context HttpContext
     * @param taskId The task id.
     * @return TaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @POST
    @Path("/stop")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskOperResult stopCollectionTask(final HttpContext context,
        @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @QueryParam("uuid") final String taskId)
        throws ServiceException {
        // The id arrives as the query parameter uuid, as in startCollectionTask.
        return delegate.stopCollectionTask(context, taskId);
    }

    /**
     * Create temp collection task.
     *
     * @param context HttpContext
     * @param tmpTaskParam The task parameter.
     * @return TmpTaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @POST
    @Path("/tmp/create")
    @Consumes("application/json")
    @Produces("application/json")
    public TmpTaskOperResult createTmpTask(final HttpContext context,
        @Valid @NotNull final TmpTaskParam tmpTaskParam) throws ServiceException {
        return delegate.createTmpTask(context, tmpTaskParam);
    }

    /**
     * Delete collection task.
     *
     * @param context HttpContext
     * @param taskId The task id.
     * @return TaskOperResult Custom data.
     * @throws ServiceException service exception
     */
    @DEL
    @Path("/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public TaskOperResult delCollectionTask(final HttpContext context,
        @Size(min = 32, max = 32) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @PathParam("taskId") final String taskId)
        throws ServiceException {
        // Fixed path names such as stop or scene cannot pass the 32-hex check, so they are never
        // valid ids for this method.
        return delegate.delCollectionTask(context, taskId);
    }
}
