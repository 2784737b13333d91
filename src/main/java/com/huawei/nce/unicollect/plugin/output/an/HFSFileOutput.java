/*
 * Turns the raw command responses of one pipeline data event into per-model results and passes
 * them to savers, one saver per script item. Each response maps a collect-item key to JSON text
 * that parses into model names, each with a list of field rows. process checks the plugin context
 * first, then handleLegacyResult builds the extend infos (network element identity, task data,
 * upload path and locale) and processRawResponse matches each parsed model to the script items
 * that claim it. initialize loads the support-version configuration and four property tables,
 * which are read through CollectionModelSupportTools and PropertiesUtils.
 */
package com.huawei.nce.unicollect.plugin.output.an;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.CollectItemMgr;
import com.huawei.nce.anscript.util.StringUtil;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.model.PipelineConfig;
import com.huawei.nce.model.exception.SyncFileToHFSExceptiopn;
import com.huawei.nce.script.ScriptItemFinder;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResult;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.NetElementInfo;
import com.huawei.nce.unicollect.plugin.output.an.saver.IResultSaver;
import com.huawei.nce.unicollect.plugin.output.an.saver.SaverFactory;
import com.huawei.nce.unicollect.plugin.output.an.utils.PropertiesUtils;
import com.huawei.nce.util.CollectionModelSupportTools;
import com.huawei.nce.util.PipelinePluginContextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Output stage of a collection pipeline. It keeps no instance state, so every process call builds
 * everything it needs from its own context and event.
 */
public class HFSFileOutput extends AbstractCollectionOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);

    /**
     * HFS 输出插件 处理
     *
     * @param pipelinePluginContext PipelinePluginContext
     * @param event                 DataEvent
     */
    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent event)
        throws PipelineTaskRunException {
        // The neIp is read from the runtime params before validation has run, so this log line can
        // show null for a context that is later rejected.
        LOGGER.info("{} HFSFileOutput process start, ne: {}, metricGroup: {}",
            "output-annwdata-hfs:",
            pipelinePluginContext.getRuntimeParams().get("neIp"),
            pipelinePluginContext.getCollectionMetricGroup());

        try {
            // Validation must come first, because buildCollectResultExtendInfos reads neUuid, neIp
            // and sysName from the runtime params without checking them.
            validatePipelinePluginContext(pipelinePluginContext);
            handleLegacyResult(pipelinePluginContext, event);
        } catch (IllegalArgumentException e) {
            // A context that fails a Preconditions check ends the call here: the message is
            // logged, and process returns normally without throwing.
            LOGGER.error("{} HFSFileOutput process stop, pipelinePluginContext is not validate: {}",
                "output-annwdata-hfs:", e);
            return;
        } catch (SyncFileToHFSExceptiopn e) {
            LOGGER.error("{} HFSFileOutput process stop, sync to HFS error: {}",
                "output-annwdata-hfs:", e);
            // A sync failure is rethrown as a PipelineTaskRunException with code "110" and an
            // empty message, so the pipeline does see this failure.
            throw new PipelineTaskRunException("110", "");
        }

        LOGGER.info("{} HFSFileOutput process end, ne: {}, metricGroup: {}",
            "output-annwdata-hfs:",
            pipelinePluginContext.getRuntimeParams().get("neIp"),
            pipelinePluginContext.getCollectionMetricGroup());
    }

    /**
     * 初始化配置参数
     */
    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput initializes... map {}",
            "output-annwdata-hfs:", map);
        // The relative path is built with the platform separator, for example
        // supportversion/supportversion.json on Unix.
        CollectionModelSupportTools.loadConfig("supportversion" + File.separator + "supportversion.json");
        LOGGER.info("{} HFSFileOutput initializes... load properties", "output-annwdata-hfs:");
        // Loads the four named property sets in a single call.
        PropertiesUtils.loadProperties(new String[] {
            "BoardType",
            "FrameType",
            "PortType",
            "UA5000BoardFullType"
        });
    }

    /**
     * 更新Update 配置
     */
    @Override
    public void update(String config) throws PipelineTaskRunException {
        LOGGER.info("{} config is {}", "output-annwdata-hfs:", config);
    }

    /**
     * 启动
     */
    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput starts...", "output-annwdata-hfs:");
    }

    /**
     * 停止
     */
    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput stop...", "output-annwdata-hfs:");
    }

    /**
     * 获取支持网元类型（厂商/类型）
     */
    @Override
    public Set<String> getSupportedObjectTypes() {
        LOGGER.info("{} HFSFileOutput getSupportedObjectTypes...", "output-annwdata-hfs:");
        // Both support queries read the configuration loaded in initialize, so they depend on
        // initialize having run.
        return CollectionModelSupportTools.findCollectionModelSupport(null).getSupportedObjectTypes();
    }

    /**
     * 依据网元类型（厂商/类型） 获取支持的采集内容
     */
    @Override
    public Set<String> getSupportedMetricGroups(String var) {
        LOGGER.info("{} HFSFileOutput getSupportedMetricGroups... var {}", "output-annwdata-hfs:", var);
        return CollectionModelSupportTools.findCollectionModelSupport(null).getSupportedMetricGroups(var);
    }

    /**
     * 获取 设计参数
     */
    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        LOGGER.info("{} HFSFileOutput getDesigningParamItems...", "output-annwdata-hfs:");
        // Each call returns a new empty list, so the plugin declares no designing parameters.
        return Lists.newArrayList();
    }

    /**
     * 获取 运行参数
     */
    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        LOGGER.info("{} HFSFileOutput getRunningParamItems...", "output-annwdata-hfs:");
        // Like the designing params, this returns a new empty list on every call.
        return Lists.newArrayList();
    }

    /**
     * 处理旧结果数据
     *
     * @param pipelinePluginContext PipelinePluginContext
     * @param dataEvent             DataEvent
     */
    private void handleLegacyResult(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        // A null or empty response map ends the call before any collect item or script lookup is
        // done.
        if (MapUtils.isEmpty(rawCmdResponse)) {
            LOGGER.info("{}, legacy result is empty", "output-annwdata-hfs:");
            return;
        }

        // The extend infos are built only once a response exists. There is one extend info per
        // script item of each collect item in the metric group.
        List<CollectResultExtendInfo> extendInfos = buildCollectResultExtendInfos(pipelinePluginContext);
        if (CollectionUtils.isEmpty(extendInfos)) {
            LOGGER.warn("{} HFSFileOutput process stop, build extendInfo failed", "output-annwdata-hfs:");
            return;
        }

        processRawResponse(rawCmdResponse, extendInfos);
    }

    private void processRawResponse(Map<String, String> rawCmdResponse,
        List<CollectResultExtendInfo> extendInfos) {
        // Each entry is handled on its own. A bad or empty entry is skipped with a warning and
        // does not stop the rest.
        for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
            // 采集项
            String collectItemInfo = entry.getKey();
            // 采集项对应的结果
            String collectResult = entry.getValue();

            if (StringUtils.isEmpty(collectResult)) {
                LOGGER.warn("{} collectInfo: {}, collectResult is empty", "output-annwdata-hfs:", collectItemInfo);
                continue;
            }

            // The map stays null when parsing throws. The error log names only the collect item,
            // and the entry then falls into the empty-map check below.
            Map<String, List<Map<String, Object>>> modelDataMap = null;
            try {
                // 解析
                modelDataMap = JsonUtil.unMarshal(collectResult, new MapListMapTypeRef());
            } catch (IOException e) {
                // 异常打印采集项
                LOGGER.error(String.format(Locale.ROOT, "%s Parse Collect Data error. Collect Item: %s",
                    "output-annwdata-hfs:", collectItemInfo));
            }

            // Only AN_POST_ITEM gets past an empty or unparsable result. For example, the entry
            // ("AN_POST_ITEM", "{}") still reaches every saver, each with an empty CollectResult.
            if (MapUtils.isEmpty(modelDataMap)
                && !"AN_POST_ITEM".equals(collectItemInfo)) {
                LOGGER.warn("{} collectInfo: {}, model data map is empty.", "output-annwdata-hfs:", collectItemInfo);
                continue;
            }

            /*
                遍历extendInfos,生成结果
             */
            Set<String> alreadySaveModel = Sets.newHashSet();
            for (CollectResultExtendInfo extendInfo : extendInfos) {
                String model = extendInfo.getScriptItem().getModel();
                if (alreadySaveModel.contains(model)) {
                    LOGGER.info("{} The model({}) is already saved. collectItem: {}", "output-annwdata-hfs:", model, extendInfo.getCollectItem().getName());
                    continue;
                }
                // SaverFactory picks the saver from the extend info. When no saver is found, the
                // model is not recorded, so a later extend info with the same model can still save
                // it.
                IResultSaver persistenceSaver = SaverFactory.buildResultSaver(extendInfo);
                if (persistenceSaver == null) {
                    LOGGER.warn("{} persistenceSaver is null, collectItem: {}, scriptType: {}", "output-annwdata-hfs:",
                        extendInfo.getCollectItem().getName(),
                        extendInfo.getScriptItem().getType());
                    continue;
                }
                if ("AN_POST_ITEM".equals(collectItemInfo)) {
                    persistenceSaver.saveResult(new CollectResult(), extendInfo);
                } else {
                    runSaver(modelDataMap, extendInfo, persistenceSaver);
                }
                // A model is marked as saved only after its saver has been called, whether or not
                // any matching data was found.
                alreadySaveModel.add(model);
            }
        }
    }

    /**
     * Saves at most one model per call: the first entry whose key equals the script item's model.
     * That entry is then removed from the shared modelDataMap, so later calls for the same
     * response can no longer find it.
     */
    private void runSaver(Map<String, List<Map<String, Object>>> modelDataMap, CollectResultExtendInfo extendInfo,
        IResultSaver persistenceSaver) {
        String removeModel = null;
        for (Map.Entry<String, List<Map<String, Object>>> modelEntry : modelDataMap.entrySet()) {
            String model = modelEntry.getKey();
            List<Map<String, Object>> dataLst = modelEntry.getValue();
            if (!checkModel(extendInfo.getScriptItem().getModel(), model)) {
                continue;
            }

            // A model key present with a null list is still saved, using an empty data list.
            dataLst = dataLst == null ? Lists.newArrayList() : dataLst;
            LOGGER.info("{} The model({}) data size is {}", "output-annwdata-hfs:", model, dataLst.size());
            CollectResult result = new CollectResult();
            result.setModel(model);
            // 为了进行后边的入参类型兼容
            result.setData(changeLstObjToStr(dataLst));
            persistenceSaver.saveResult(result, extendInfo);
            removeModel = model;
            // The removal is deferred until after the loop, because removing from the map while
            // iterating over its entry set would break the iteration.
            break;
        }
        if (removeModel != null) {
            modelDataMap.remove(removeModel);
        }
    }

    /**
     * Copies each row into a new String-valued map without changing the input. For example,
     * {"port": 3, "name": null} becomes {"port": "3", "name": null}.
     */
    private List<Map<String, String>> changeLstObjToStr(List<Map<String, Object>> lst) {
        List<Map<String, String>> finalLst = Lists.newArrayList();
        lst.forEach(dataMap -> {
            Map<String, String> retMap = Maps.newHashMap();
            dataMap.forEach((fieldName, fieldVal) -> retMap.put(fieldName, objToString(fieldVal)));
            finalLst.add(retMap);
        });
        return finalLst;
    }

    private String objToString(Object obj) {
        // Both a real null and any text that reads "null", such as "NULL" or "Null", become null,
        // so savers see a single form of missing value.
        return obj == null || "null".equalsIgnoreCase(obj.toString()) ? null : obj.toString();
    }

    // 当一个采集项下存在多个模型时，
    // 脚本只解析其对应模型的数据，所以需要匹配模型对应的数据
    private boolean checkModel(String scriptModel, String collectModel) {
        // The comparison is null-safe and case-sensitive: "Board" does not match "board", and a
        // null script model matches only a null key.
        return StringUtils.equals(scriptModel, collectModel);
    }

    private List<CollectResultExtendInfo> buildCollectResultExtendInfos(PipelinePluginContext pipelinePluginContext) {
        List<CollectResultExtendInfo> collectResultExtendInfos = new ArrayList<>();
        // The metric group is first looked up as a list of collect items. Only when that list is
        // empty is it tried as a single collect item, which is then added to the list.
        List<CollectItem> collectItems = CollectItemMgr.getInstance().getCollectItems(pipelinePluginContext.getCollectionMetricGroup());
        if (CollectionUtils.isEmpty(collectItems)) {
            CollectItem collectItem = CollectItemMgr.getInstance().getCollectItem(pipelinePluginContext.getCollectionMetricGroup());
            if (collectItem != null) {
                collectItems.add(collectItem);
            }
        }
        LOGGER.info("{} Find ({}) CollectItem size is {}.", "output-annwdata-hfs:", pipelinePluginContext.getCollectionMetricGroup(),
            collectItems.size());
        for (CollectItem collectItem : collectItems) {
            // Script items are chosen by the network element's vendor, type and version together
            // with the collect item. A collect item with none found adds no extend info.
            List<ScriptItem> scriptItems = ScriptItemFinder
                .getScriptItem(pipelinePluginContext.getNeVendor(), pipelinePluginContext.getNeType(),
                    pipelinePluginContext.getNeVersion(), collectItem);

            if (CollectionUtils.isEmpty(scriptItems)) {
                LOGGER.warn("find no scriptItems, collectItem={}", collectItem.getName());
                continue;
            }

            // One extend info is created per script item. For example, two collect items with
            // three script items each produce six extend infos, all sharing the same network
            // element data.
            for (ScriptItem scriptItem : scriptItems) {
                CollectResultExtendInfo collectResultExtendInfo = new CollectResultExtendInfo();
                // The domain is always "AN" for extend infos built here.
                collectResultExtendInfo.setDomain("AN");
                collectResultExtendInfo.setCollectItem(collectItem);
                collectResultExtendInfo.setScriptItem(scriptItem);

                // 网元信息
                NetElementInfo neInfo = new NetElementInfo();
                // These values rely on validatePipelinePluginContext having required neUuid, neIp
                // and sysName to be non-empty.
                neInfo.setUuid(pipelinePluginContext.getRuntimeParams().get("neUuid"));
                neInfo.setNeIp(pipelinePluginContext.getRuntimeParams().get("neIp"));
                neInfo.setNeVendor(pipelinePluginContext.getNeVendor());
                neInfo.setNeName(pipelinePluginContext.getRuntimeParams().get("sysName"));
                neInfo.setNeProductType(pipelinePluginContext.getNeType());
                neInfo.setNeSoftVersion(pipelinePluginContext.getNeVersion());
                collectResultExtendInfo.setNetElementInfo(neInfo);

                // combineContext fills in the task data and then appends the extend info to the
                // list. Without that call the extend info would be lost.
                combineContext(pipelinePluginContext, collectResultExtendInfos, collectResultExtendInfo);
            }
        }

        return collectResultExtendInfos;
    }

    private void combineContext(PipelinePluginContext pipelinePluginContext, List<CollectResultExtendInfo> collectResultExtendInfos,
                                CollectResultExtendInfo collectResultExtendInfo) {
        // 取更多信息
        PipelineConfig pipelineConfig = PipelinePluginContextUtil.parsePipelineConfig(pipelinePluginContext);
        // When no config is parsed, the task id, task time and HFS path stay unset, but the extend
        // info is still added with its language.
        if (pipelineConfig != null) {
            String taskId = pipelineConfig.getTaskId();
            String startTime = pipelineConfig.getStartTime();
            collectResultExtendInfo.setTaskId(taskId);
            collectResultExtendInfo.setTaskTime(startTime);
            // An FTP upload dir that is missing, or empty according to StringUtil, falls back to
            // the fixed /unicollect/insight/result path.
            if (pipelineConfig.getFtpInfo() != null && !StringUtil.isEmpty(pipelineConfig.getFtpInfo().getFtpUploadDir())) {
                collectResultExtendInfo.setHfsPath(pipelineConfig.getFtpInfo().getFtpUploadDir());
            } else {
                collectResultExtendInfo.setHfsPath("/unicollect/insight/result");
            }
        }

        // The language comes from the environment's locale at build time, not from the event.
        collectResultExtendInfo.setLanguage(DefaultEnvUtil.getOssLocale().toString());
        collectResultExtendInfos.add(collectResultExtendInfo);
    }

    /**
     * Runs seven checks in order. The first one that fails throws an IllegalArgumentException
     * carrying its message, which process catches and logs.
     */
    private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()), "PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()), "PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()), "PipelinePluginContext MetricGroup is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neIp")), "PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("sysName")), "PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neUuid")), "PipelinePluginContext NeUuid is null or empty");
        // The context param is only checked for being present here. Its content is not read in
        // this method.
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("context")), "PipelinePluginContext pipelineConfig Context is null or empty");
    }

    /**
     * A named TypeReference subclass keeps the full nested generic type at runtime, so Jackson
     * builds maps and lists instead of losing the element types to erasure.
     */
    private static final class MapListMapTypeRef extends TypeReference<Map<String, List<Map<String, Object>>>> {}

    private static class MapReference extends TypeReference<Map<String, Map<String, Map<String, List<String>>>>> {}
}
