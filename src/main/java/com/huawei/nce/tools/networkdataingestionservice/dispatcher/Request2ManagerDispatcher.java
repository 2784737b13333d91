/*
 * Sends REST requests to the collection manager service through RestfulUtil, and turns the JSON
 * replies into result objects with JsonFormatParser. Every method is static and keeps no state
 * between calls: each builds a path and optional query parameters, sends one request and parses
 * the reply. The two HFS methods build the same task directory path from the scene's HFS save path
 * and the collect task id. They then strip a leading unicollect prefix with format2RelativePath
 * and send the result as the fileRelativePath query parameter.
 */
package com.huawei.nce.tools.networkdataingestionservice.dispatcher;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.DetailStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.HFSLocalFileQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * 负责向采集管理子系统发送Restful请求
 * 
 */
@Component
@Scope("prototype")
public final class Request2ManagerDispatcher
{
    private static final Logger LOGGER = NICLogFactory.getLogger(Request2ManagerDispatcher.class);

    /**
     * Names of the query parameters sent to the manager service.
     */
    private static final String FILE_RELATIVE_PATH = "fileRelativePath";
    private static final String IS_SUPPRESS_REDUNDANT = "isSuppressRedundant";

    /**
     * Private constructor; every method is static and reads no instance fields.
     */
    private Request2ManagerDispatcher()
    {
    }

    /**
     * 根据数据源实例编号停止对应的实例
     * 
     * @param instanceId 数据源实例编号
     * @return 操作实例的结果，包括结果提示码以及描述
     * @throws ServiceException
     */
    public static CollectionOperResult stopInstance(String instanceId)
            throws ServiceException
    {
        // The instance id goes through RestfulUtil.encodeValue before it is put into the
        // collection path.
        String path = String.format(Locale.ENGLISH, "/rest/unicollectmanagerservice/v3/collection/%s",
                RestfulUtil.encodeValue(instanceId));
        // Sends a DELETE with no body. A null response gives a CollectionOperResult with status
        // false instead of an exception.
        RestfulResponse managerResp = RestfulUtil.sendRestRequest(path, "delete", null);
        if (managerResp == null)
        {
            LOGGER.debug("stopInstanct RestfulResponse is null.");
            CollectionOperResult collectionOperResult = new CollectionOperResult();
            collectionOperResult.setStatus(false);
            return collectionOperResult;
        }
        // Parses a non-null reply as CollectionOperResult. The third argument is a failure message
        // that names the instance id.
        return JsonFormatParser.unMarshal(managerResp.getResponseContent(), CollectionOperResult.class,
                "fail to parse result for stopping instance, instance id is " + instanceId);
    }

    /**
     * 向采集管理服务发送构造数据源实例的请求
     *
     * @param rawData 数据源实例的构造参数
     * @return 采集管理服务的响应
     * @throws ServiceException
     */
    public static RestfulResponse buildInstanceParam(String rawData)
            throws ServiceException
    {
        // Posts the raw string unchanged and returns the manager's response as is, with no null
        // check or parsing; the caller reads the reply.
        return RestfulUtil.sendRestRequest("/rest/unicollectmanagerservice/v3/collection",
                "post", rawData);
    }

    /**
     * 调用uni-collect安装详情接口，查询数据源实例各节点的安装详情
     *
     * @param instanceId 数据源实例编号
     * @return 安装详情List<DetailStatus>
     * @throws ServiceException
     */
    public static List<DetailStatus> getAllDetailStatus(String instanceId)
            throws ServiceException
    {
        // The instance id is placed into the detail-all status path as given.
        String path = String.format(Locale.ENGLISH,
                "/rest/unicollectmanagerservice/v3/collection/%s/status/detail-all", instanceId);
        RestfulParametes restParams = new RestfulParametes();
        // Sends isSuppressRedundant=true as a query parameter on the GET.
        restParams.put(IS_SUPPRESS_REDUNDANT, "true");
        RestfulResponse managerResp = RestfulUtil.getResponse(path, restParams, null, "get");
        // A null response or an empty body gives an empty list instead of null, so callers can
        // iterate without checks.
        String resContent = Optional.ofNullable(managerResp).map(RestfulResponse::getResponseContent).orElse(null);
        if (StringUtils.isEmpty(resContent))
        {
            return new ArrayList<>();
        }

        // This first parse feeds only the debug logging below.
        List<DetailStatus> detailStatus = JsonFormatParser.parseList(resContent, DetailStatus.class);
        // 打印失败、完成、停止状态的节点
        if (LOGGER.isDebugEnabled())
        {
            // Runs only when debug is enabled, and logs only the nodes whose status is FAILED,
            // FINISHED or STOPPED, each serialized to JSON.
            for (DetailStatus detailStatusItem : detailStatus)
            {
                if (detailStatusItem.getStatus() == CollectStatusInfo.StatusEnum.FAILED
                        || detailStatusItem.getStatus() == CollectStatusInfo.StatusEnum.FINISHED
                        || detailStatusItem.getStatus() == CollectStatusInfo.StatusEnum.STOPPED)
                {
                    LOGGER.debug("detailStatus: {}", JsonFormatParser.parse(detailStatusItem));
                }
            }
        }
        // The body is parsed again for the return value, apart from the list used for logging.
        return JsonFormatParser.parseList(resContent, DetailStatus.class);
    }

    /**
     * 根据采集任务id查询Agent上的HFS文件状况
     * <p>
     * 调用agent的hfs文件查询接口
     *
     * @param scene 采集场景
     * @param collectTaskId 采集任务id
     * @return HFS文件查询结果
     * @throws ServiceException
     */
    public static HFSLocalFileQueryResult queryAgentHfsLocalFile(CollectSceneEnum scene, String collectTaskId)
            throws ServiceException
    {
        RestfulParametes restParams = new RestfulParametes();
        // The HFS save path is looked up by the scene's enum name and joined with the platform
        // separator and the task id. For example, /unicollect/data and 42 give
        // /unicollect/data/42, which is sent as data/42.
        String hfsSavePath = FileUpDownLoader.getHfsPath(scene.name());
        String hfsTaskDirPath = StringUtils.join(new String[]{hfsSavePath, File.separator, collectTaskId});
        // StringUtils.join on a non-null array never returns null, so format2RelativePath returns
        // a present value here and get() does not throw.
        restParams.put(FILE_RELATIVE_PATH, format2RelativePath(hfsTaskDirPath).get());
        RestfulResponse queryResp = RestfulUtil.getResponse("/rest/unicollectmanagerservice/v1/hfs-local-file/status",
                restParams, null, "get");
        // A null response is mapped to null content and passed to unMarshal; it is not checked
        // here.
        return JsonFormatParser.unMarshal(Optional.ofNullable(queryResp).map(RestfulResponse::getResponseContent)
                .orElse(null), HFSLocalFileQueryResult.class, "fail to queryAgentHfsLocalFile");
    }

    /**
     * 根据采集任务id删除Agent上的HFS文件
     *
     * @param scene 采集场景
     * @param collectTaskId 采集任务id
     * @return 删除结果
     * @throws ServiceException
     */
    public static OperResult deleteAgentHfsLocalFile(CollectSceneEnum scene, String collectTaskId)
            throws ServiceException
    {
        // Builds the same relative task directory path as queryAgentHfsLocalFile, then sends it as
        // a query parameter on a DELETE to the hfs-local-file endpoint.
        RestfulParametes restParams = new RestfulParametes();
        String hfsSavePath = FileUpDownLoader.getHfsPath(scene.name());
        String hfsTaskDirPath = StringUtils.join(new String[]{hfsSavePath, File.separator, collectTaskId});
        restParams.put(FILE_RELATIVE_PATH, format2RelativePath(hfsTaskDirPath).get());
        RestfulResponse deleteResp = RestfulUtil.getResponse("/rest/unicollectmanagerservice/v1/hfs-local-file",
                restParams, null, "delete");
        // Parses the reply as OperResult, mapping a null response to null content in the same way
        // as the query method.
        return JsonFormatParser.unMarshal(Optional.ofNullable(deleteResp).map(RestfulResponse::getResponseContent)
            .orElse(null), OperResult.class, "fail to deleteAgentHfsLocalFile");
    }

    /*
     * 把输入的路径规整为unicollect目录下的相对路径
     * 如果输入路径是/unicollect/data则处理后为data， 如果输入为data，则处理后仍然为data
     *
     * @param absolutePath 绝对路径
     * @return 相对路径
     */
    private static Optional<String> format2RelativePath(String absolutePath)
    {
        // Null maps to empty; both callers pass a joined string, which is never null.
        if (absolutePath == null)
        {
            return Optional.empty();
        }
        // The prefix is separator, unicollect, separator, e.g. /unicollect/ on Unix.
        // /unicollect/data/42 becomes data/42, while data/42 or /other/data/42 is returned
        // unchanged.
        String unicollectHfsPathPrefix = StringUtils.join(new String[]{File.separator, "unicollect", File.separator});
        if (absolutePath.startsWith(unicollectHfsPathPrefix))
        {
            return Optional.of(absolutePath.substring(unicollectHfsPathPrefix.length()));
        }
        return Optional.of(absolutePath);
    }
}
