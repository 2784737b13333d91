/*
 * Runs one inventory collection subtask by pairing each collect item with a registered
 * input/output plugin pair and driving HTTP exchanges through them. run narrows the subtask's NE
 * list, marks items running, groups items by plugin pair, fails items with no plugin, then calls
 * dealTemplateTask for each pair and finally marks the instance FINISHED. For each item the input
 * plugin builds a request, RestfulUtil sends it, the output plugin receives the response, and the
 * input plugin's event decides through isContinue whether a follow-up request is sent. The shared
 * pluginContext carries the current item name, so items are handled one at a time and saveCIResult
 * relies on setItemName having run first. Stop requests are polled from the task table before each
 * item and each follow-up request.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.inventorycollect;

import com.google.common.collect.Lists;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.UniCollectServiceErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.plugin.PluginMgr;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.INCEXOutputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpResponseDataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * NCE资产树同步子任务类
 *
 */
public class NCETNSynDataTask extends SynDataTask {
    private static final Logger LOGGER = NICLogFactory.getLogger(NCETNSynDataTask.class);
    /**
     * Shared by every item of this subtask: its item name and HFS path are overwritten per item,
     * and saveCIResult reads the item name back to find which rows to update.
     */
    private final PluginContext pluginContext;
    /**
     * Reused buffer for the output plugin; sendToOUTPlugin adds one request/response pair and
     * clears it after each call.
     */
    private final HttpResponseDataEvent dataEvent;
    private final CollectSceneEnum taskScene;


    /**
     * 构造方法
     *
     * @param collectSubTaskInfo collectSubTaskInfo
     * @param status             status
     * @param resContent         resContent
     * @param scene              scene
     */
    public NCETNSynDataTask(CollectSubTaskInfo collectSubTaskInfo, CollectStatusEnum status, String resContent,
        CollectSceneEnum scene) {
        super(collectSubTaskInfo, status);
        // The first configured environment is read only for the log line below.
        String nDName = EnvsUtil.getInstance().getEnvs().get(0);
        LOGGER.info("NCETNSynDataTask domain is {}", nDName);
        // The NE list given here is replaced in setTaskNeUUID when run starts.
        this.pluginContext = new PluginContext(this.getCollectSubTaskInfo().getUserId(),
            this.getCollectSubTaskInfo().getTaskId(), resContent, collectSubTaskInfo.getNeUuidList(), null);
        this.dataEvent = new HttpResponseDataEvent();
        taskScene = scene;
    }

    /**
     * Per-item failures are caught inside dealTemplateTask and plugin-pair failures here, so run
     * ends by marking the instance FINISHED whether or not items failed.
     */
    @Override
    public void run() {
        // 设置资管子任务网元UUID
        setTaskNeUUID();

        // 更新任务状态为正在采集
        COMMON_TASK_STATUS_HANDLER.updateSubTaskCollectItemRunningStatus(this.getCollectSubTaskInfo());
        // 获取子任务ID
        String taskId = this.getCollectSubTaskInfo().getTaskId();
        // 初始化插件内容
        LOGGER.info("NCETNSynDataTask start taskId：{},init plugin start", taskId);
        // Sorting by name fixes the order of items within each plugin pair; keys b, a, c are
        // collected as a, b, c.
        List<String> collectItems = sortTemplateByName(this.getCollectSubTaskInfo().getCollectItemPOMap());
        List<String> failedCollectItems = new ArrayList<>();
        Map<PluginMgr.WebNicPlugins, List<String>> plugins2CollectItemList = new HashMap<>();

        // 获取每个采集项对应的采集插件
        for (String collectItem : collectItems) {
            PluginMgr.WebNicPlugins plugins = PluginMgr.getInstance().getWebNicPlugins(collectItem);
            if (plugins == null) {
                LOGGER.error("no plugin to execute. collectItem: {}", collectItem);
                failedCollectItems.add(collectItem);
                continue;
            }
            // Items whose plugins key is equal share one list, so dealTemplateTask loads and
            // initialises each pair once for all of them.
            plugins2CollectItemList.computeIfAbsent(plugins, list -> new ArrayList<>())
                .add(collectItem);
        }

        // 更新部分失败的采集项
        if (!failedCollectItems.isEmpty()) {
            // Items with no plugin are stored FAILED with error code 512 before any collection
            // starts.
            updateCollectItemFailed(this.getCollectSubTaskInfo().getTaskId(), failedCollectItems, 512);
            LOGGER.error("some collectItem no support plugin. taskId: {}",
                this.getCollectSubTaskInfo().getTaskId());
        }
        // 判断所有的采集项目插件是否都不存在（都已经更新了失败状态）
        if (plugins2CollectItemList.isEmpty()) {
            // 更新实例的完成状态
            COLLECT_TASK_2_DATASOURCE_DAO
                .updateInstanceStatusByUuid(this.getCollectSubTaskInfo().getTaskId(),
                    CollectStatusEnum.FINISHED.name());

            // Nothing is left to collect, so the instance is closed as FINISHED even though every
            // item failed.
            return;
        }
        LOGGER.info("NCETNSynDataTask taskId: {} ,dealTemplateTask start", this.getCollectSubTaskInfo().getTaskId());

        // 遍历每个插件, 执行该插件对应的的采集任务
        for (Map.Entry<PluginMgr.WebNicPlugins, List<String>> entry : plugins2CollectItemList.entrySet()) {
            List<String> curCollectItems = entry.getValue();

            try {
                // A failure while loading the pair marks all its items failed with -1 but leaves
                // the other pairs running.
                dealTemplateTask(entry.getKey(), curCollectItems);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | RuntimeException e) {
                LOGGER.error("dealTemplateTask failed", e);
                updateCollectItemFailed(this.getCollectSubTaskInfo().getTaskId(), curCollectItems, -1);
            }
        }

        // 更新实例的完成状态
        COLLECT_TASK_2_DATASOURCE_DAO.updateInstanceStatusByUuid(this.getCollectSubTaskInfo().getTaskId(),
            CollectStatusEnum.FINISHED.name());

        LOGGER.info("NCETNSynDataTask finished. taskId: {}", this.getCollectSubTaskInfo().getTaskId());
    }


    /**
     * Reloads the subtask's NE IDs from the task-item table and filters them by scene:
     * INSIGHT_COLLECT keeps only the fixed AF111111 ID, any other scene drops that ID and the
     * virtual collector ID. The filtered list goes to the subtask info, while the plugin context
     * receives the full query result. For example, [X, pms-collector-virtual-ne-id, AF111111-…]
     * gives [AF111111-…] for insight and [X] for other scenes.
     */
    private void setTaskNeUUID() {
        CollectSubTaskInfo subTaskInfo = getCollectSubTaskInfo();
        List<String> neUuidList = DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
            .selectNeIdsByTaskId(subTaskInfo.getTaskId());

        List<String> neUuids = new ArrayList<>();
        switch (taskScene) {
            // 洞察场景关心的是洞察子系统UUID，其它场景应该关心除MAE虚拟网元与洞察子系统以外的其他网元
            case INSIGHT_COLLECT: {
                neUuids.addAll(neUuidList.stream()
                    .filter(neUuid -> neUuid.equals("AF111111-1111-1111-1111-111111111111"))
                    .collect(Collectors.toList()));
                break;
            }
            default: {
                neUuids.addAll(neUuidList.stream()
                    .filter(neUuid -> !neUuid.equals("pms-collector-virtual-ne-id")
                        && !neUuid.equals("AF111111-1111-1111-1111-111111111111"))
                    .collect(Collectors.toList()));
                break;
            }
        }

        getCollectSubTaskInfo().setNeUuidList(neUuids);
        pluginContext.setNeUuidList(neUuidList);
    }

    /**
     * Loads the task-item rows of the given item names, passing no NE ID list, and stores them all
     * FAILED with the given code; updateCollectItemTask skips the write when the task is STOPPED.
     */
    private void updateCollectItemFailed(String taskId, List<String> collectItems, int errorCode) {
        List<CollectTaskItemBO> collectTaskItemBOS = COLLECT_TASK_ITEM_DAO
            .selectByCollectItemNamesAndNeIds(taskId, collectItems, null);
        List<CollectTaskItemPO> collectTaskItemPOS = new ArrayList<>();

        for (CollectTaskItemBO collectTaskItemBO : collectTaskItemBOS) {
            collectTaskItemBO.setErrorCode(String.valueOf(errorCode));
            collectTaskItemBO.setStatus(CollectStatusEnum.FAILED);
            collectTaskItemPOS.add(collectTaskItemBO);
        }

        updateCollectItemTask(taskId, collectTaskItemPOS);
    }


    /**
     * Instantiates the input and output plugin by name, initialises the input plugin once, then
     * collects each item in the given order. The finally block records a result for every item; an
     * item whose response event is null, including after an exception, is recorded as failed with
     * code -1 and message TNERRCODE_DATA_COLLECT_ERROR.
     */
    private void dealTemplateTask(PluginMgr.WebNicPlugins webnicPlugins, List<String> collectItems)
        throws IllegalAccessException, ClassNotFoundException, InstantiationException {
        IBuildHttpRequestInputPlugin inputPlugin = PluginMgr.getInstance()
            .getObject(webnicPlugins.getInputPluginName(), IBuildHttpRequestInputPlugin.class);
        INCEXOutputPlugin outputPlugin = PluginMgr.getInstance()
            .getObject(webnicPlugins.getOutputPluginName(), INCEXOutputPlugin.class);

        // A missing plugin of either kind aborts the whole pair; run catches this exception and
        // fails every item of the pair.
        if (inputPlugin == null || outputPlugin == null) {
            throw new IllegalAccessException("object cast to plugin error.");
        }

        inputPlugin.init();

        for (String ciName : collectItems) {
            // 存放某个采集项的响应事件
            ResponseEvent responseEvent = null;

            try {
                LOGGER.info("NCETNSynDataTask taskId: {} ,start collect ci:{}",
                    this.getCollectSubTaskInfo().getTaskId(), ciName);
                // Once the task is STOPPED each remaining item throws here, and its status writes
                // are then skipped by updateCollectItemTask.
                assertTaskNotStop();

                // Must be set before any saveCIResult call, which looks the rows up by the
                // context's item name.
                pluginContext.setItemName(ciName);
                CollectItemExtendPO collectItemPO =
                    (CollectItemExtendPO) this.getCollectSubTaskInfo().getCollectItemPOMap().get(ciName);
                // The item's scene selects the HFS path handed to the plugins.
                pluginContext.setHfsPath(FileUpDownLoader.getHfsPath(collectItemPO.getScene().name()));

                HttpRequest request = inputPlugin.start(pluginContext);
                // A null request means the input plugin cannot build one for this item; the
                // finally block still runs after continue.
                if (request == null) {
                    LOGGER.error("NCETNSynDataTask taskId: {} ,failed collect ci:{}",
                        this.getCollectSubTaskInfo().getTaskId(), ciName);
                    saveCIFailed(ciName);
                    continue;
                }

                RestfulResponse response = sendRestURL(request);
                // The input plugin reads the first response and decides, through isContinue on the
                // returned event, whether more requests follow.
                responseEvent = inputPlugin.postResponse(response);
                responseEvent = analysisResponseEvent(inputPlugin, outputPlugin, request, response, responseEvent);
                LOGGER.info("NCETNSynDataTask taskId: {} ,end collect ci:{}",
                    this.getCollectSubTaskInfo().getTaskId(), ciName);
            } catch (Exception e) {
                LOGGER.error("NCETNSynDataTask taskId: {} failed.", pluginContext.getTaskId(), e);
                updateCollectItemFailed(this.getCollectSubTaskInfo().getTaskId(), Lists.newArrayList(ciName), -1);
                // Forces the finally block to record a failure even if postResponse had already
                // produced an event.
                responseEvent = null;
            } finally {
                if (null == responseEvent) {
                    responseEvent = new ResponseEvent();
                    responseEvent.setErrorCode("-1");
                    responseEvent.setErrorMsg("TNERRCODE_DATA_COLLECT_ERROR");
                    responseEvent.setResult(false);
                }

                saveCIResult(responseEvent);
            }
        }
    }


    /**
     * Records a failure for the item currently in the context with the message "<item>:failed"; no
     * error code is set on the event.
     */
    private void saveCIFailed(String ciName) {
        ResponseEvent responseEvent = new ResponseEvent();
        responseEvent.setContinue(false);
        responseEvent.setResult(false);
        responseEvent.setErrorMsg(ciName + ":failed");
        saveCIResult(responseEvent);
    }

    /**
     * Writes the event's outcome to every task-item row of the current context item. On success
     * the code and message come from the service's success constants; on failure they are copied
     * from the event, and the status follows isResult through getStatus. When no rows match, only
     * an error is logged.
     */
    private void saveCIResult(ResponseEvent responseEvent) {
        String taskId = this.getCollectSubTaskInfo().getTaskId();
        List<String> collectItemNames = new ArrayList<>();
        collectItemNames.add(pluginContext.getItemName());
        List<CollectTaskItemBO> collectTaskItemBOS = COLLECT_TASK_ITEM_DAO
            .selectByCollectItemNamesAndNeIds(taskId, collectItemNames, null);
        if (CollectionUtils.isEmpty(collectTaskItemBOS)) {
            LOGGER.error("NCETNSynDataTask CollectTaskItem is empty.taskId:{},collectItemName: {}", taskId,
                collectItemNames);
            return;
        }

        List<CollectTaskItemPO> collectTaskItemPOS = new ArrayList<>();
        for (CollectTaskItemBO collectTaskItemBO : collectTaskItemBOS) {
            // A finished item records the success code and message that the status query reads
            collectTaskItemBO.setErrorCode(responseEvent.isResult()
                ? String.valueOf(UniCollectServiceErrorCode.COLLECTOR_MGR_NONE) : responseEvent.getErrorCode());
            collectTaskItemBO.setErrorMsg(responseEvent.isResult()
                ? EnumTaskErrorCode.UNI_COLLECT_SERVICE_SUCCESS.getValue() : responseEvent.getErrorMsg());
            collectTaskItemBO.setStatus(getStatus(responseEvent.isResult()));
            collectTaskItemPOS.add(collectTaskItemBO);
        }

        updateCollectItemTask(taskId, collectTaskItemPOS);
    }

    /**
     * Copies params, headers and body from the plugin's request into RestfulParametes and sends it
     * with default options, using the request name as the target and the request's method.
     */
    private RestfulResponse sendRestURL(HttpRequest request) {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.setParamMap(request.getParamMap());
        restfulParametes.setHeaderMap(request.getHeaderMap());
        restfulParametes.setRawData(request.getRequestBody());
        return RestfulUtil.getResponse(request.getName(), restfulParametes, new RestfulOptions(), request.getMethod());
    }

    /**
     * Feeds the first response to the output plugin, then loops while the latest event asks to
     * continue: it checks for a stop, waits, sends the event's next request, passes that response
     * to the output plugin and asks the input plugin for the next event. The last event is
     * returned, and its isResult decides the item's status. A query answered in three pages runs
     * the loop twice, the third event reporting isContinue false.
     */
    private ResponseEvent analysisResponseEvent(IBuildHttpRequestInputPlugin inputPlugin, INCEXOutputPlugin outputPlugin,
        HttpRequest request, RestfulResponse response, ResponseEvent eventResponse)
        throws IOException, InterruptedException, ServiceException {
        if (request == null || eventResponse == null) {
            LOGGER.error("NCETNSynDataTask eventResponse or eventResponse is null");
            return eventResponse;
        }

        HttpRequest curRequest = request;
        RestfulResponse curResponse = response;
        ResponseEvent curEventResponse = eventResponse;

        //先发送给outPLugin
        sendToOUTPlugin(outputPlugin, curRequest, curResponse);

        while (curEventResponse.isContinue()) {
            LOGGER.info(" analysisResponseEvent eventResponse.isContinue");
            assertTaskNotStop();
            // Waits the interval of the request just sent, before the next one is taken from the
            // event.
            Thread.sleep(curRequest.getIntervalMilliSecs());

            //组装下次请求报文
            curRequest = curEventResponse.getNextHttpRequest();

            //发送restful请求
            curResponse = sendRestURL(curRequest);
            LOGGER.info("analysisResponseEvent sendToOUTPlugin start.name: {},body: {}", curRequest.getName(),
                curRequest.getRequestBody());

            //发给outputPlugin
            sendToOUTPlugin(outputPlugin, curRequest, curResponse);
            LOGGER.info("analysisResponseEvent postResponse start ");
            curEventResponse = inputPlugin.postResponse(curResponse);

            //清空数据
            curResponse.setResponseJson("");
            // Body and headers are emptied only after both plugins have consumed this response.
            if (null != curResponse.getRespHeaderMap()) {
                curResponse.getRespHeaderMap().clear();
            }
            LOGGER.info("analysisResponseEvent postResponse end ");
        }
        LOGGER.info("NCETNSynDataTask analysisResponseEvent End.");
        return curEventResponse;
    }

    /**
     * dataEvent is cleared in finally, so even if process throws, the next call starts with only
     * its own pair.
     */
    private void sendToOUTPlugin(INCEXOutputPlugin outputPlugin, HttpRequest request, RestfulResponse response) {
        dataEvent.addResponse(request, response);
        try {
            LOGGER.info("outputPlugin process start");
            outputPlugin.process(pluginContext, dataEvent);
            LOGGER.info("outputPlugin process end");
        } finally {
            dataEvent.clear();
        }
    }

    /**
     * Maps the event's boolean result to the stored item status.
     */
    private CollectStatusEnum getStatus(boolean result) {
        if (result) {
            return CollectStatusEnum.FINISHED;
        } else {
            return CollectStatusEnum.FAILED;
        }
    }

    /**
     * Returns the map's keys in natural String order; an empty map gives an empty list, leaving
     * run nothing to group.
     */
    private List<String> sortTemplateByName(Map<String, CollectItemExtendPO> templateMap) {
        List<String> templateNames = new ArrayList<>();
        for (String name : templateMap.keySet()) {
            templateNames.add(name);
        }
        Collections.sort(templateNames);
        return templateNames;
    }

    /**
     * Reads every collect task row and throws ServiceException 100101 when the row whose UUID
     * equals this subtask's ID is STOPPED; rows for other tasks or in other states pass.
     */
    private void assertTaskNotStop() throws ServiceException {
        List<CollectTaskPO> collectTaskPOs = COLLECT_TASK_DAO.select();
        for (CollectTaskPO collectTaskPO : collectTaskPOs) {
            String taskId = this.getCollectSubTaskInfo().getTaskId();

            if (collectTaskPO.getStatus().toString().equals(CollectStatusEnum.STOPPED.name()) && taskId
                .equals(collectTaskPO.getUuid())) {
                LOGGER.info("stop task name:{}", collectTaskPO.getName());
                throw new ServiceException(100101, "loadProperties IOException", null);
            }
        }
    }
}
