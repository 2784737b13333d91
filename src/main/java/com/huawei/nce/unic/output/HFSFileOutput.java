/*
 * Writes a network element's raw command responses to result files under an HFS root, as an output
 * plugin of a collection pipeline. process validates the context, handles the IP_POST_ITEM item by
 * clearing the NE cache, and otherwise locks on the NE's uuid. While holding the lock it creates
 * the NE result directory and then passes every response to each persistence saver chosen per
 * script item. Each save runs on its own single-thread executor with a 30-minute wait. initialize
 * must run before getSupportedObjectTypes and getSupportedMetricGroups, because both read the
 * static collectionModelMap that it loads from a classpath JSON file and that all instances share.
 */
package com.huawei.nce.unic.output;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.CollectItemMgr;
import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.model.FtpIpInfo;
import com.huawei.nce.model.PipelineConfig;
import com.huawei.nce.script.ScriptItemFinder;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.DeviceInfo;
import com.huawei.nce.unic.output.util.SaverFactory;
import com.huawei.nce.util.PipelinePluginContextUtil;
import com.huawei.nce.util.ShareObjectUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 将采集结果输出到本地或者huawei file system
 */
public class HFSFileOutput extends AbstractCollectionOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);

    /**
     * Name of the JSON file that initialize reads from the classpath folder "supportversion" to
     * fill collectionModelMap.
     */
    private static final String SUPPORTVERSION = "supportversion.json";

    /**
     * Top-level key of collectionModelMap whose list entries getSupportData walks.
     */
    private static final String SUPPORT_OPM_MODEL = "supportOpmModel";

    /**
     * Key read inside each entry under SUPPORT_OPM_MODEL; its value may be a single string or a
     * list of strings.
     */
    private static final String SUPPORT_OBJECT = "supportObject";

    /**
     * Prefixed to the NE uuid and interned, so every thread handling the same NE synchronizes on
     * one canonical String instance.
     */
    private static final String NE_LOCK_PREFIX = "IPNW";

    /**
     * Static and shared by every instance; it stays null until initialize or setCollectionModelMap
     * runs, and getSupportData dereferences it directly, so it must be set first.
     */
    private static Map<String, List<Map<String, Object>>> collectionModelMap;

    /**
     * Minutes that saverSaveResult waits for one save; after that the caller only logs a timeout
     * and the save task keeps running.
     */
    private static final int TIME_OUT_NUM = 30;

    /**
     * Subclassing TypeReference keeps the full generic type, so Jackson builds nested maps and
     * lists instead of an unparameterized map.
     */
    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> { }

    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
            throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput process start, metricGroup: {}",
                "output-plugin-hfs:", pipelinePluginContext.getCollectionMetricGroup());
        // 校验入参
        try {
            // Preconditions reports a failed check as IllegalArgumentException; here it becomes an
            // info log and a plain return, so the pipeline sees no error.
            validatePipelinePluginContext(pipelinePluginContext);
        } catch (IllegalArgumentException e) {
            LOGGER.info("{}, HFSFileOutput process stop, pipelinePluginContext is not validate: {}",
                    "output-plugin-hfs:", e.getMessage());
            return;
        }
        // IP_POST_ITEM 采集项只清除网元缓存，不输出结果
        CollectItem collectItem = CollectItemMgr.getInstance()
                .getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        // A null collect item falls through; buildCollectResultExtendInfos then returns an empty
        // list and handleLegacyResult stops before saving.
        if (collectItem != null && "IP_POST_ITEM".equals(collectItem.getName())) {
            ShareObjectUtil.clearNeCache(pipelinePluginContext);
            return;
        }

        // 按网元加锁，防止其它线程同时处理同一网元的结果目录
        String uuid = pipelinePluginContext.getNeInfo().getUuid();
        // The uuid comes from getNeInfo, not the validated "neUuid" runtime param; a null uuid
        // still yields the lock string "IPNWnull", which all NEs without a uuid share.
        synchronized ((NE_LOCK_PREFIX + uuid).intern()) {
            // 创建数据在hfs上的存储目录，必须在处理结果之前完成
            buildResultDir(pipelinePluginContext);
            // Running inside the same lock serializes file writes for one NE across threads.
            handleLegacyResult(pipelinePluginContext, dataEvent);
        }

        LOGGER.info("{} HFSFileOutput process end",
                "output-plugin-hfs:");
    }

    /**
     * Returns without action when there is no pipeline config, the upload dir is blank, the
     * directory already exists, or mkdirs fails; it syncs to the server only when it has just
     * created the directory.
     */
    private void buildResultDir(PipelinePluginContext pipelinePluginContext) {
        PipelineConfig pipelineConfig = PipelinePluginContextUtil.parsePipelineConfig(pipelinePluginContext);
        if (pipelineConfig == null) {
            return;
        }
        // orElseGet swaps a fresh FtpIpInfo in for a null FtpInfo, so a missing FtpInfo goes
        // through the same blank check instead of throwing.
        if (StringUtils.isBlank(Optional.ofNullable(pipelineConfig.getFtpInfo())
                .orElseGet(FtpIpInfo::new).getFtpUploadDir())) {
            return;
        }

        String ip = pipelinePluginContext.getNeInfo().getIp();
        String absoluteDirStr = buildOpmLocalDir(pipelineConfig, ip);
        File absoluteDir = new File(absoluteDirStr);
        // An existing directory skips both creation and sync, so each NE directory is created and
        // synced at most once while it exists.
        if (absoluteDir.exists()) {
            return;
        }
        if (!absoluteDir.mkdirs()) {
            LOGGER.info("{}, make result dir fail", "output-plugin-hfs:");
            return;
        }

        // syncToServer gets the path relative to the HFS root, not the absolute local path built
        // above.
        String opmHfsDir = buildOpmHfsDir(pipelineConfig, ip);
        HFSUtil.syncToServer(opmHfsDir, true);
        LOGGER.info("{}, result dir syncToServer, opmHfsPath:{}", "output-plugin-hfs:", opmHfsDir);
    }

    private String buildOpmLocalDir(PipelineConfig pipelineConfig, String ip) {
        return HFSUtil.getHFSRoot() + pipelineConfig.getFtpInfo().getFtpUploadDir()
                + File.separator
                + pipelineConfig.getTaskId()
                + File.separator
                + "Router_and_Switch_Device_Data/collectdata"
                + File.separator
                + ip;
    }

    private String buildOpmHfsDir(PipelineConfig pipelineConfig, String ip) {
        return pipelineConfig.getFtpInfo().getFtpUploadDir()
                + File.separator
                + pipelineConfig.getTaskId()
                + File.separator
                + "Router_and_Switch_Device_Data/collectdata"
                + File.separator
                + ip;
    }

    /**
     * 处理legacy线协议结果
     *
     * @param pipelinePluginContext 管道 plugin 运行时上下文变量
     * @param dataEvent             插件flow节点间的事件数据
     */
    private void handleLegacyResult(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        // Keys are only used in log messages; the values are the text handed to the savers.
        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        if (MapUtils.isEmpty(rawCmdResponse)) {
            LOGGER.info("{}, legacy result is empty", "output-plugin-hfs:");
            return;
        }
        for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
            String collectInfo = entry.getKey();
            String collectResult = entry.getValue();
            // An empty result is only logged and is still saved.
            if (StringUtils.isEmpty(collectResult)) {
                LOGGER.warn("{} collectInfo: {}, collectResult is empty", "output-plugin-hfs:", collectInfo);
            }
            // The list depends only on the context, so it is rebuilt identically for every entry;
            // an empty list ends the whole method and skips the remaining entries too.
            List<CollectResultExtendInfo> collectResExtendInfos = buildCollectResultExtendInfos(pipelinePluginContext);
            if (CollectionUtils.isEmpty(collectResExtendInfos)) {
                LOGGER.warn("{} HFSFileOutput process stop, build extendInfo failed", "output-plugin-hfs:");
                return;
            }

            for (CollectResultExtendInfo collectResultExtendInfo : collectResExtendInfos) {
                // SaverFactory chooses the saver per script item; a missing saver skips just that
                // script item.
                IPersistenceSaver persistenceSaver = SaverFactory.getPersistenceSaver(collectResultExtendInfo);
                if (persistenceSaver == null) {
                    LOGGER.warn("{} persistenceSaver is null, collectItem: {}, scriptType: {}",
                            "output-plugin-hfs:", collectResultExtendInfo.getCollectItem().getName(),
                            collectResultExtendInfo.getScriptItem().getType());
                    continue;
                }
                String filePath = persistenceSaver.buildFileName(collectResultExtendInfo);
                // The returned flag is also true when the save threw or the wait was interrupted,
                // and the log calls all of these cases a timeout.
                boolean timeOut = saverSaveResult(persistenceSaver, collectResult, filePath, collectResultExtendInfo);
                if (timeOut) {
                    LOGGER.warn("{} saveResult {} timeOut", "output-plugin-hfs:",
                            collectResultExtendInfo.getCollectItem().getName());
                }
            }
        }
    }

    /**
     * Returns true when the save did not complete normally within TIME_OUT_NUM minutes; a new
     * executor is created for every call.
     */
    private static boolean saverSaveResult(IPersistenceSaver persistenceSaver, String collectResult, String filePath,
        CollectResultExtendInfo collectResultExtendInfo) {
        boolean result = false;
        ExecutorService es = Executors.newSingleThreadExecutor();
        Callable<String> call = new Callable<String>() {
            @Override
            public String call() {
                persistenceSaver.saveResult(collectResult, filePath, collectResultExtendInfo);
                // The empty string only satisfies the Callable signature; the caller ignores it.
                return "";
            }
        };

        try {
            Future<String> future = es.submit(call);
            // shutdown right after submit still lets the accepted task run, and it lets the worker
            // thread end once the task finishes. A task that times out is not cancelled.
            es.shutdown();
            future.get(TIME_OUT_NUM, TimeUnit.MINUTES);
        } catch (TimeoutException | InterruptedException | ExecutionException ex) {
            result = true;
        }
        return result;
    }

    /**
     * Checks run in order and the first empty value throws IllegalArgumentException with its
     * message; the runtime keys checked are "neIp", "sysName", "neUuid" and "context".
     */
    private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()),
                "PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()),
                "PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()),
                "PipelinePluginContext MetricGroup is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("neIp")), "PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("sysName")), "PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("neUuid")), "PipelinePluginContext NeUuid is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("context")), "PipelinePluginContext pipelineConfig Context is null or empty");
    }


    /**
     * 构造文件保存需要的补充信息
     *
     * @param pipelinePluginContext 管道 plugin 运行时上下文变量
     * @return 结果信息 List<CollectResultExtendInfo>
     */
    public List<CollectResultExtendInfo> buildCollectResultExtendInfos(PipelinePluginContext pipelinePluginContext) {
        // Returns an empty list, never null, when there is no collect item or no script items;
        // handleLegacyResult treats empty as failure.
        List<CollectResultExtendInfo> collectResultExtendInfos = new ArrayList<>();
        CollectItem collectItem = CollectItemMgr.getInstance()
                .getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
        if (collectItem == null) {
            return collectResultExtendInfos;
        }
        // Script items are looked up by vendor, type, version and collect item; the version is not
        // validated and may be empty.
        List<ScriptItem> scriptItems = ScriptItemFinder
                .getScriptItem(pipelinePluginContext.getNeVendor(), pipelinePluginContext.getNeType(),
                        pipelinePluginContext.getNeVersion(), collectItem);
        if (CollectionUtils.isEmpty(scriptItems)) {
            LOGGER.warn("find no scriptItems, MetricGroup:{}, neType: {}, neVersion: {}, neVendor: {}",
                    pipelinePluginContext.getCollectionMetricGroup(), pipelinePluginContext.getNeType(),
                    pipelinePluginContext.getNeVersion(), pipelinePluginContext.getNeVendor());
            return collectResultExtendInfos;
        }
        // Builds one extend info per script item, each with the fixed domain "dc".
        for (ScriptItem scriptItem : scriptItems) {
            CollectResultExtendInfo collectResultExtendInfo = new CollectResultExtendInfo();
            collectResultExtendInfo.setDomain("dc");
            collectResultExtendInfo.setCollectItem(collectItem);
            collectResultExtendInfo.setScriptItem(scriptItem);
            List<AbstractCmdItem> items = collectResultExtendInfo.getScriptItem().getItems();
            List<Command> commands = new ArrayList<>();
            List<Mib> mibList = new ArrayList<>();
            // Splits the script item's entries into Command and Mib lists; entries of any other
            // type are left out of both lists.
            for (AbstractCmdItem item : items) {
                if (item instanceof Command) {
                    commands.add((Command) item);
                } else if (item instanceof Mib) {
                    mibList.add((Mib) item);
                } else {
                    continue;
                }
            }
            collectResultExtendInfo.setCommands(commands);
            collectResultExtendInfo.setMibList(mibList);
            // A new DeviceInfo is built for every script item, so the extend infos share no device
            // object.
            DeviceInfo deviceInfo = getDeviceInfo(pipelinePluginContext);
            collectResultExtendInfo.setDeviceInfo(deviceInfo);

            // The config is parsed again for each script item; a null config leaves taskId,
            // taskTime and ftpUploadDir unset.
            PipelineConfig pipelineConfig = PipelinePluginContextUtil.parsePipelineConfig(pipelinePluginContext);

            if (pipelineConfig != null) {
                String taskId = pipelineConfig.getTaskId();
                String startTime = pipelineConfig.getStartTime();
                collectResultExtendInfo.setTaskId(taskId);
                collectResultExtendInfo.setTaskTime(startTime);
                // The upload dir can be null when FtpInfo is absent.
                collectResultExtendInfo.setFtpUploadDir(Optional.ofNullable(pipelineConfig.getFtpInfo())
                        .orElseGet(FtpIpInfo::new).getFtpUploadDir());
            }
            collectResultExtendInfos.add(collectResultExtendInfo);
        }
        return collectResultExtendInfos;
    }

    /**
     * Reads the same three runtime params that validatePipelinePluginContext requires to be
     * non-empty.
     */
    private DeviceInfo getDeviceInfo(PipelinePluginContext pipelinePluginContext) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setNeType(pipelinePluginContext.getNeType());
        deviceInfo.setNeVendor(pipelinePluginContext.getNeVendor());
        deviceInfo.setNeVersion(pipelinePluginContext.getNeVersion());
        deviceInfo.setNeIp(pipelinePluginContext.getRuntimeParams().get("neIp"));
        deviceInfo.setSysName(pipelinePluginContext.getRuntimeParams().get("sysName"));
        deviceInfo.setNeUuid(pipelinePluginContext.getRuntimeParams().get("neUuid"));
        return deviceInfo;
    }

    @Override
    public void update(String config) throws PipelineTaskRunException {
        // Only logs the config; nothing is applied.
        LOGGER.info("{} config is {}", "output-plugin-hfs:", config);
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return getSupportData(SUPPORT_OPM_MODEL, SUPPORT_OBJECT);
    }

    @Override
    public Set<String> getSupportedMetricGroups(String objectType) {
        // objectType is ignored, so this returns the same set as getSupportedObjectTypes.
        return getSupportData(SUPPORT_OPM_MODEL, SUPPORT_OBJECT);
    }

    @Override
    public void initialize(Map<String, Object> ctx) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput initializes... map {}", "output-plugin-hfs:", ctx);
        try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("supportversion"
                + File.separator + SUPPORTVERSION)) {
            // A missing resource makes requireNonNull throw NullPointerException, which the
            // IOException catch does not handle, so it propagates out of initialize.
            String jsonStr = IOUtils.toString(Objects.requireNonNull(inputStream), StandardCharsets.UTF_8);
            // Replaces the static map for all instances of this plugin.
            setCollectionModelMap(JsonUtil.unMarshal(jsonStr, new MapReference()));
        } catch (IOException ex) {
            // On a read failure the map keeps its previous value, which is null on first start.
            LOGGER.error("output initialize", ex);
        }
    }

    /**
     * 设置 collectionModelMap
     *
     * @param map Map<String, List<Map<String, Object>>> collectionModelMap
     */
    public static void setCollectionModelMap(Map<String, List<Map<String, Object>>> map) {
        collectionModelMap = map;
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput starts...", "output-plugin-hfs:");
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput stop...", "output-plugin-hfs:");
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    /**
     * Flattens the keyTwo values of every entry under keyOne into a deduplicated set; e.g. entries
     * [{supportObject:["A","B"]},{supportObject:"C"}] give {A,B,C}. A missing keyTwo adds null, a
     * non-string value throws ClassCastException, and a missing keyOne throws
     * NullPointerException.
     */
    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            Object object = supportOpm.get(keyTwo);
            if (object instanceof List) {
                List<?> objects = (List<?>) object;
                objects.forEach(item -> set.add((String) item));
            } else {
                set.add((String) object);
            }
        });
        return set;
    }
}
