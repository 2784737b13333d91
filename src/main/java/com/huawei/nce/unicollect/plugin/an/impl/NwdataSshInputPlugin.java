/*
 * Runs the device scripts mapped to one collection metric group against a network element and
 * returns their results as a raw command response keyed by that group. onCollection looks up the
 * per-NE, per-task persistence cache and resolves the collect items and their scripts. It runs
 * each script through runScriptOnce into that cache and serializes the cache in
 * createResponseData. Once scripts have started, collectItemFinal clears and removes the cache in
 * a finally block. For AN_PONPORTUSEDINFO and AN_ONUPONLINEQUALITY, a class-wide semaphore limits
 * concurrent collections and results go to compressed cache files whose paths are returned instead
 * of the data. The static properties supply both the permit count and the CPU threshold checked
 * for AN_CPU_OCCUPANCY.
 */
package com.huawei.nce.unicollect.plugin.an.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.huawei.baize.base.io.GZipUtils;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.CollectItemMgr;
import com.huawei.nce.ScriptItemMgr;
import com.huawei.nce.anscript.model.runstate.BoardRunStatus;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.model.FtpInfo;
import com.huawei.nce.model.PipelineConfig;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.persitent.NePersistenUtilFactory;
import com.huawei.nce.script.IScript;
import com.huawei.nce.script.ScriptFactory;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.cimgr.enviroment.TaskEnviroment;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;
import com.huawei.nce.util.CollectionModelSupportTools;
import com.huawei.nce.util.PipelinePluginContextUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.Semaphore;

import org.apache.commons.collections.CollectionUtils;

/**
 * create for nw data ne
 *
 */
public class NwdataSshInputPlugin extends BuiltinInputCmdPlugin {
    /**
     * Resource name under the "supportversion" directory; getModelSupport loads it only when the
     * first lookup finds no model support.
     */
    private static final String SUPPORTVERSION = "supportversion.json";
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NwdataSshInputPlugin.class);
    /**
     * Runtime settings shared by every instance; the static block loads them, and initialize
     * reloads them only if they are still empty.
     */
    private static final Properties PROP = new Properties();
    /**
     * Fallback for CPU_OCCUPANCY_THR; checkHealth fails only when a board's CPU usage is strictly
     * greater, so with this value 51 fails and 50 passes.
     */
    private static final String DEFAULT_CPU_USAGE_THR = "50";
    /**
     * Caps how many AN_PONPORTUSEDINFO or AN_ONUPONLINEQUALITY collections run at once across all
     * instances; the permit count comes from ONU_SYNC_NE_NUM.
     */
    private static final Semaphore LOCK;

    /**
     * Context of the latest onCollection call, kept so stop() can find the same NE and task cache;
     * null until the first collection.
     */
    private PipelinePluginContext context;

    static {
        // Stays at one permit when the properties resource is missing (Properties.load on a null
        // stream throws NullPointerException), unreadable, or holds a non-integer ONU_SYNC_NE_NUM,
        // so the semaphore is always created.
        int ponThreadinit = 1;
        try {
            PROP.load(NwdataSshInputPlugin.class.getClassLoader()
                .getResourceAsStream("config/runtime.properties"));
            ponThreadinit = Integer.parseInt(PROP.getProperty("ONU_SYNC_NE_NUM", "1"));
        } catch (IOException | NullPointerException | NumberFormatException e) {
            LOGGER.error("load runtime.properties error.", e);
        }
        LOCK = new Semaphore(ponThreadinit);
    }

    /**
     * Returns an event whose raw response maps the metric group to the serialized result; with no
     * cache for this NE and task it returns an empty response without running scripts, taking a
     * permit or clearing anything.
     */
    @Override
    public DataEvent onCollection(PipelinePluginContext pipelinePluginContext,
                                  Map<EnumProtocol, CommandSender> commandSender)
        throws PipelineTaskRunException {
        LOGGER.info("start onCollection;"
                + "Ne is: {};CollectItem is: {};type is: {};version is: {}",
            new Object[] {pipelinePluginContext.getRuntimeParams().get("neIp"),
                pipelinePluginContext.getCollectionMetricGroup(), pipelinePluginContext.getNeType(),
                pipelinePluginContext.getNeVersion()});
        // Stored before any other work so a later stop() targets this collection.
        this.context = pipelinePluginContext;
        String neId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        NeDataPersistentUtil neUtil = NePersistenUtilFactory.getInstance().getNeModelUtil(neId, taskId);
        if (neUtil == null || neUtil.getResult() == null) {
            LOGGER.info("the neUtils is null? {}.", new Object[] {Objects.isNull(neUtil)});
            CommonDataEvent commonDataEvent = new CommonDataEvent();
            commonDataEvent.setRawCmdResponse(Maps.newHashMap());
            return commonDataEvent;
        }
        LOGGER.info("onCollection start clearMsgData, msgDataMgr data size:{}",
            new Object[] {neUtil.getResult().size()});
        List<CollectItem> findCollectItems = getCollectItems(pipelinePluginContext);
        // Groups the collect items by the script that gathers them, so each script runs once for
        // all of its items.
        Map<ScriptItem, List<CollectItem>> scriptItems
            = ScriptItemMgr.getInstance().getScriptItems(pipelinePluginContext, findCollectItems);
        Map<String, String> commandResponse = new HashMap<>();
        if ("AN_PONPORTUSEDINFO".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())
                || "AN_ONUPONLINEQUALITY".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())) {
            // Blocks until a permit is free; on interruption the cache is cleared and an empty
            // response returned, and nothing is released because no permit was taken.
            try {
                LOCK.acquire();
            } catch (InterruptedException e) {
                LOGGER.error("locked error");
                neUtil.clearSpace();
                NePersistenUtilFactory.getInstance().removeNeModelUtil(neId, taskId);
                CommonDataEvent commonDataEvent = new CommonDataEvent();
                commonDataEvent.setRawCmdResponse(commandResponse);
                return commonDataEvent;
            }
        }
        // The finally block releases the permit and drops the cache even when a script or
        // checkHealth throws, so a PipelineTaskRunException still propagates, but only after
        // cleanup.
        try {
            for (Map.Entry<ScriptItem, List<CollectItem>> entryScriptItem : scriptItems.entrySet()) {
                LOGGER.info("cmdItem is: {}", new Object[] {entryScriptItem.getKey().getName()});
                runScript(entryScriptItem, pipelinePluginContext, commandSender);
            }
            // Runs after every script so the BoardRunStatus entries they saved are in the cache.
            if ("AN_CPU_OCCUPANCY".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())) {
                checkHealth(neUtil);
            }
            String result = createResponseData(pipelinePluginContext, neUtil);
            commandResponse.put(pipelinePluginContext.getCollectionMetricGroup(), result);

            LOGGER.info("onCollection after runScript, msgDataMgr data size is:{}",
                new Object[] {result.length()});
        } finally {
            collectItemFinal(pipelinePluginContext, neId, taskId, neUtil);
        }
        CommonDataEvent commonDataEvent = new CommonDataEvent();
        commonDataEvent.setRawCmdResponse(commandResponse);
        return commonDataEvent;
    }

    /**
     * Clears and unregisters the cache, then releases the permit in its own finally so a failure
     * during cleanup cannot keep a permit; the release condition repeats the acquire condition in
     * onCollection and must stay in step with it.
     */
    private void collectItemFinal(PipelinePluginContext pipelinePluginContext,
            String neId, String taskId,NeDataPersistentUtil neUtil) {
        try {
            neUtil.clearSpace();
            NePersistenUtilFactory.getInstance().removeNeModelUtil(neId, taskId);
            LOGGER.info("end onCollection, ne: {}, metricGroup: {}, and clean cache",
                new Object[] {pipelinePluginContext.getRuntimeParams().get("neIp"),
                    pipelinePluginContext.getCollectionMetricGroup()});
        } finally {
            if ("AN_PONPORTUSEDINFO".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())
                    || "AN_ONUPONLINEQUALITY".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())) {
                LOCK.release();
            }
        }
    }

    /**
     * For the two file-based groups each result class is written to its own file and only the
     * paths are returned; other groups get the whole final result as JSON.
     */
    private String createResponseData(PipelinePluginContext pipelinePluginContext, NeDataPersistentUtil neUtil) {
        try {
            if ("AN_PONPORTUSEDINFO".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())
                || "AN_ONUPONLINEQUALITY".equalsIgnoreCase(pipelinePluginContext.getCollectionMetricGroup())) {
                // write each result class to a compressed cache file and return the file paths
                PipelineConfig pipelineConfig = PipelinePluginContextUtil.parsePipelineConfig(pipelinePluginContext);
                // Stays null when the context carries no pipeline config, which keeps the default
                // base path.
                FtpInfo ftpInfo = null;
                if (pipelineConfig != null) {
                    ftpInfo = pipelineConfig.getFtpInfo();
                }
                String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
                String basePath = HFSCheckUtil.getBaseLocalPath(taskId);
                // A non-empty FTP upload directory replaces the default base path from
                // HFSCheckUtil.
                if (ftpInfo != null && !StringUtil.isEmpty(ftpInfo.getFtpUploadDir())) {
                    basePath = "/opt/backup/hfs/" + ftpInfo.getFtpUploadDir();
                }
                String neId = pipelinePluginContext.getRuntimeParams().get("neUuid");
                String neIp = pipelinePluginContext.getRuntimeParams().get("neIp");
                // With taskId t1, neId n1 and neIp ip1 this gives
                // basePath/t1/Access_Device_Data/collectdata/n1/ip1/cache/, ending with a
                // separator so the class name can be appended directly.
                String cacheDataPath = basePath + File.separator + taskId + "/Access_Device_Data/collectdata/" + neId + File.separator + neIp + "/cache/";
                File cacheFolderFile = new File(cacheDataPath);
                // The mkdirs result is only logged; if the folder still does not exist, the writer
                // below throws IOException and the method returns "{}".
                if (!cacheFolderFile.exists()) {
                    boolean createFolderFlag = cacheFolderFile.mkdirs();
                    LOGGER.info("{} create cache folder is {}. -- {}", new Object[] {neIp, createFolderFlag, cacheDataPath});
                }
                Map<String, List<Map<String, String>>> realRet = new HashMap<>();
                Map<String, List<Object>> finalResult = neUtil.getFianlResult();
                for (Map.Entry<String, List<Object>> resultEty : finalResult.entrySet()) {
                    String itemClass = resultEty.getKey();
                    List<Object> datas = resultEty.getValue();
                    // The file is named after the result class key, and newBufferedWriter's
                    // default options truncate an existing file, so each run replaces the previous
                    // content.
                    String cacheFilePath = cacheDataPath + itemClass;
                    try (BufferedWriter bw = Files.newBufferedWriter(Paths.get(cacheFilePath),
                        StandardCharsets.UTF_8)) {
                        for (Object data : datas) {
                            // Each data object becomes its own line holding its JSON compressed by
                            // GZipUtils, so readers can split records by line.
                            bw.write(GZipUtils.compress(JsonUtil.marshal(data)));
                            bw.newLine();
                        }
                    }
                    Map<String, String> collectMap = new HashMap<>();
                    collectMap.put("localFile", cacheFilePath);
                    // For a class key C the returned JSON looks like
                    // {"C":[{"localFile":"<cacheDataPath>C"}]}.
                    realRet.put(itemClass, Collections.singletonList(collectMap));
                }
                return JsonUtil.marshal(realRet);
            } else {
                return JsonUtil.marshal(neUtil.getFianlResult());
            }
        } catch (IOException e) {
            LOGGER.error("parse result to json error");
            return "{}";
        }
    }

    /**
     * Combines the item list registered for the metric group with a single item of the same name;
     * either may be null and is skipped, so the result can be empty.
     */
    private List<CollectItem> getCollectItems(PipelinePluginContext pipelinePluginContext) {
        List<CollectItem> findCollectItems = new ArrayList<>();
        List<CollectItem> collectItems
                = CollectItemMgr.getInstance().getCollectItems(pipelinePluginContext.getCollectionMetricGroup());
        if (collectItems != null) {
            findCollectItems.addAll(collectItems);
        }

        CollectItem collectitem
            = CollectItemMgr.getInstance().getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        if (collectitem != null) {
            findCollectItems.add(collectitem);
        }
        return findCollectItems;
    }

    private void runScript(Map.Entry<ScriptItem, List<CollectItem>> entryScriptItem,
                           PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender) {
        ScriptItem scriptItem = entryScriptItem.getKey();

        // A script item with no script from the factory is logged and skipped; the loop in
        // onCollection continues with the next one.
        IScript script = ScriptFactory.getScript(scriptItem);
        if (script == null) {
            LOGGER.error("getScript error, the script is {}.", new Object[] {scriptItem.getName()});
            return;
        }
        List<CollectItem> runingCIItems = entryScriptItem.getValue();

        runScriptOnce(scriptItem, script, runingCIItems, pipelinePluginContext, commandSender);
    }

    /**
     * Fills the cache with the NE identifiers and pipeline NE info, builds the device and the task
     * environment with the round timestamp, then calls run followed by saveResult on the same
     * parameter, cache and environment.
     */
    private void runScriptOnce(ScriptItem scriptItem, IScript script, List<CollectItem> runingCIItems,
                               PipelinePluginContext pipelinePluginContext,
                               Map<EnumProtocol, CommandSender> commandSender) {
        String neId = pipelinePluginContext.getRuntimeParams().get("neUuid");
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(pipelinePluginContext);
        // Fetched without a null check; onCollection calls this only after confirming the cache
        // exists for this NE and task.
        NeDataPersistentUtil neUtil = NePersistenUtilFactory.getInstance().getNeModelUtil(neId, taskId);
        neUtil.setTaskID(pipelinePluginContext.getRuntimeParams().get("taskId"));
        neUtil.setDeviceIP(pipelinePluginContext.getRuntimeParams().get("neIp"));
        neUtil.setNeID(pipelinePluginContext.getRuntimeParams().get("neUuid"));
        neUtil.setPipelineNeInfo(pipelinePluginContext.getNeInfo());
        Device device = new Device();
        device.initDeviceInfo(pipelinePluginContext);

        ITaskEnviroment taskEnviroment = new TaskEnviroment();
        taskEnviroment.putResource(ResourceKey.DEVICE, device);
        taskEnviroment.putResource(ResourceKey.PERIOD_START_TIME,
            pipelinePluginContext.getRuntimeParams().get("roundTimestamp"));

        ScriptParameter parameter = new ScriptParameter(scriptItem, runingCIItems);
        DeviceAgent deviceAgent = new DeviceAgent(pipelinePluginContext, commandSender);
        script.run(deviceAgent, neUtil, parameter, taskEnviroment);
        script.saveResult(parameter, neUtil, taskEnviroment);
    }

    /**
     * Throws code "108" at the first board whose CPU usage exceeds the threshold; entries that are
     * not BoardRunStatus or have no usage are skipped, and an empty or missing list passes.
     */
    private void checkHealth(NeDataPersistentUtil neUtil) throws PipelineTaskRunException {
        List<Object> collectData = neUtil.getResultByKey(BoardRunStatus.class.getName());
        if (CollectionUtils.isEmpty(collectData)) {
            return;
        }
        // Read on every call, so a non-integer CPU_OCCUPANCY_THR throws NumberFormatException
        // here.
        int cpuUsageThr = Integer.parseInt(PROP.getProperty("CPU_OCCUPANCY_THR", DEFAULT_CPU_USAGE_THR));
        for (Object data : collectData) {
            if (!(data instanceof BoardRunStatus)) {
                continue;
            }
            BoardRunStatus runStatus = (BoardRunStatus) data;
            Integer cpuUsage = runStatus.getCpuUsage();
            if (cpuUsage == null) {
                continue;
            }
            if (cpuUsage.intValue() > cpuUsageThr) {
                LOGGER.error("CPU usage is too high -- {}", new Object[] {cpuUsage});
                throw new PipelineTaskRunException("108", "AN_CPU_OCCUPANCY_OVER");
            }
        }
    }

    /**
     * On a miss it loads supportversion/supportversion.json and retries the lookup once; a
     * ConcurrentModificationException is logged and the method returns whatever support was found
     * before it, possibly null.
     */
    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("start getModelSupport");
        CollectionModelSupport support = null;
        try {
            support = CollectionModelSupportTools.findCollectionModelSupport(pipelinePluginContext);
            if (support == null) {
                CollectionModelSupportTools.loadConfig("supportversion" + File.separator + SUPPORTVERSION);
                support = CollectionModelSupportTools.findCollectionModelSupport(pipelinePluginContext);
            }
            LOGGER.info("end getModelSupport, {} need protocol is {}.",
                new Object[] {
                    pipelinePluginContext.getRuntimeParams().get("neIp"),
                    Objects.isNull(support) ? "empty" : support.getNeededProtocols()
                });
        } catch (ConcurrentModificationException e) {
            LOGGER.error("getModelSupport error. -- {}, stack: {}",
                new Object[] {e.toString(), JSON.toJSONString(e.getStackTrace())});
        }
        return support;
    }

    /**
     * Reloads the properties only if the static block left them empty, then logs the configured
     * CPU threshold.
     */
    @Override
    public void initialize(Map<String, Object> initParams) throws PipelineTaskRunException {
        try {
            if (PROP.size() <= 0) {
                PROP.load(this.getClass().getClassLoader().getResourceAsStream("config/runtime.properties"));
                LOGGER.info("CPU Usage Threshold is {}", new Object[] {PROP.getProperty("CPU_OCCUPANCY_THR")});
            }
        } catch (IOException e) {
            LOGGER.error("load runtime.properties error.", e);
        }
    }

    @Override
    public void start() throws PipelineTaskRunException {

    }

    /**
     * Acts only while the cache for the stored context's NE and task is still registered, that is
     * while a collection is running, because collectItemFinal removes it at the end; it then flags
     * the metric group through TaskStopUtils.
     */
    @Override
    public void stop() throws PipelineTaskRunException {
        if (context == null) {
            LOGGER.info("context is null!");
            return;
        }
        String neId = context.getRuntimeParams().get("neUuid");
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(context);
        if (!NePersistenUtilFactory.getInstance().containsNeModelUtil(neId, taskId)) {
            LOGGER.info("cache is null,the task is narmal stop!");
            return;
        }
        if (this.context != null) {
            TaskStopUtils.stopTask(this.context);
        }
    }

    @Override
    public PipelinePluginType getPluginType() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }
}
