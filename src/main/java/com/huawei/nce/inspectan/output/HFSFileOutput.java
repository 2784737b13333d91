/*
 * Pipeline output plugin that writes each raw command response of a data event as a text file
 * under an HFS task directory. process validates the context and creates and syncs the base
 * directory when the event has no metric group items. It then hands each response to saveResult,
 * which parses it into MsgData and writes commands and echoes through writeCmdandEcho. The
 * directory path comes from the context runtime parameter, parsed into ContextConfig, plus the NE
 * info. The fields isSecItem and lastIdentify carry state from one written file to the next, so
 * each file's content depends on the order items are saved in. initialize must run before the
 * getSupported methods, which read the map it loads.
 */
package com.huawei.nce.inspectan.output;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ContextConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.CollectResultUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Output plugin that saves the raw command echoes to HFS
 *
 */
public class HFSFileOutput extends AbstractCollectionOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);

    /**
     * Loaded by initialize from the bundled support-version JSON and read by getSupportData, so it
     * stays null until initialize succeeds.
     */
    private Map<String, List<Map<String, Object>>> collectionModelMap;

    /**
     * Set to true after the first file this instance writes, and the code shown never clears it;
     * once true, each later file starts with lastIdentify.
     */
    private boolean isSecItem;

    /**
     * Last line of the final echo of the most recently written item; it is written at the top of
     * the next item's file and then replaced.
     */
    private String lastIdentify;

    /**
     * Guards writeCmdandEcho so that reading and updating isSecItem and lastIdentify happen for
     * one item at a time.
     */
    private final Object lock = new Object();

    /**
     * 初始化
     */
    public HFSFileOutput() {
    }

    /**
     * A validation failure ends the call with only a log line. The directory step runs before
     * saving, so an event with no metric group items still leaves its base directory in place.
     */
    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput process start, metricGroup: {}", "pipeline-plugin-output-anfault:", pipelinePluginContext.getCollectionMetricGroup());
        try {
            validatePipelinePluginContext(pipelinePluginContext);
        } catch (IllegalArgumentException e) {
            LOGGER.info("{}, HFSFileOutput process stop, pipelinePluginContext is not validate: {}", "pipeline-plugin-output-anfault:", e.getMessage());
            return;
        }
        createHfsDir(pipelinePluginContext, dataEvent);
        saveResultToHfs(pipelinePluginContext, dataEvent);
        LOGGER.info("{} HFSFileOutput process end", "pipeline-plugin-output-anfault:");
    }

    /**
     * Preconditions throws IllegalArgumentException on the first failed check, and process catches
     * it. Each check requires a non-empty string, so an empty value fails the same way as a
     * missing key.
     */
    private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()), "PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()), "PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()), "PipelinePluginContext MetricGroup is null or empty");
        // Runtime params are read as Strings. A non-String value throws ClassCastException,
        // which process does not catch, unlike the IllegalArgumentException from these checks.
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neIp")),
        "PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("sysName")),
                "PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neUuid")),
                "PipelinePluginContext NeUuid is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("context")),
                "PipelinePluginContext pipelineConfig Context is null or empty");
    }

    /**
     * Creates the hfs directory and syncs it to the server when there are no metric group items
     *
     * @param pipelinePluginContext Plugging context
     * @param dataEvent             Data event
     */
    private void createHfsDir(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        List<OpmMetricGroupItem> opmMetricGroupItemList = dataEvent.getMetricGroupItems();
        // Only an event without metric group items creates the base directory here; for any other
        // event this method just logs.
        if (CollectionUtils.isEmpty(opmMetricGroupItemList)) {
            LOGGER.info("{} metric group items is empty", "pipeline-plugin-output-anfault:");
            String hfsLocalDir = buildHfsLocalDir(pipelinePluginContext);

            File hfsFile = new File(hfsLocalDir);
            // hfs local path exists
            if (hfsFile.exists()) {
                LOGGER.info("hfs local dir is already exists");
                // A directory that already exists is left as is and is not synced again.
                return;
            }
            if (!hfsFile.mkdirs()) {
                LOGGER.info("make hfs local dir fail");
                return;
            }
            // The server is given the remote form of the same path, which lacks the HFS root
            // prefix that buildHfsLocalDir adds.
            String hfsRemoteDir = buildHfsRemoteDir(pipelinePluginContext);
            HFSUtil.syncToServer(hfsRemoteDir, true);
            LOGGER.info("{} hfs remote dir syncToServer, hfsRemoteDir:{}", "pipeline-plugin-output-anfault:", hfsRemoteDir);
        } else {
            LOGGER.info("{} metric group items is not empty", "pipeline-plugin-output-anfault:");
        }
    }

    private void saveResultToHfs(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) throws PipelineTaskRunException {
        LOGGER.info("{} Start to save result to hfs.", "pipeline-plugin-output-anfault:");
        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        LOGGER.info("rawCmdResponse.size:{}", rawCmdResponse.size());
        if (MapUtils.isEmpty(rawCmdResponse)) {
            LOGGER.info("{} rawCmdResponse is empty", "pipeline-plugin-output-anfault:");
            return;
        }
        String hfsRemotePath = buildHfsRemoteDir(pipelinePluginContext);
        // Entries are written in the map's iteration order. An empty value stops the loop with an
        // exception, and files already written for earlier entries stay in place.
        for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
            String collectItemName = entry.getKey();
            String collectResult = entry.getValue();
            LOGGER.info("collectResult is not empty:{}", StringUtils.isNotEmpty(collectResult));
            if (StringUtils.isNotEmpty(collectResult)) {
                saveResult(collectItemName, collectResult, hfsRemotePath);
            } else {
                throw new PipelineTaskRunException("save fail");
            }
        }
    }

    /**
     * Saves the collect result of one item as a txt file in hfs
     *
     * @param collectItemName name of the collect item
     * @param collectResult collectResult
     * @param hfsRemotePath hfs base directory
     */
    @SuppressWarnings("unchecked")
    public void saveResult(String collectItemName, String collectResult, String hfsRemotePath) {
        LOGGER.info("{} begin saveResult", "pipeline-plugin-output-anfault:");

        // parse collect Result
        List<MsgData> msgDataList =  CollectResultUtils.traverseResult2MsgData(collectResult);

        // A result that parses to nothing skips this item without failing the task.
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult is null or empty", "pipeline-plugin-output-anfault:");
            return;
        }

        // hfs directory of the collect item
        String hfsFilePath = new StringBuffer().append(hfsRemotePath).append(msgDataList.get(0).getHfsPath()).toString();

        // create the directory and write the txt file of the collect item
        try {
            // The directory is created when either the HFS view or its canonical local file is
            // missing, and the item is skipped if mkdirs fails. Only the first MsgData's hfsPath
            // chooses the directory, and every message of the list goes into one file.
            HFSFile hfsDirFile = new HFSFile(hfsFilePath);
            File localFile = new File(hfsDirFile.getCanonicalPath());
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
                            "pipeline-plugin-output-anfault:", hfsDirFile.exists(), localFile.exists());
                    return;
                }
            }

            // With '/' as separator, a directory of /d and an item named disp give /d/disp.txt.
            String hfsFileFullPath = hfsFilePath + File.separator + collectItemName + ".txt";

            synchronized (lock) {
                writeCmdandEcho(collectItemName, msgDataList, hfsFileFullPath);
            }
        } catch (IOException e) {
            // I/O failures are logged and not rethrown, so saveResultToHfs moves on to the next
            // entry.
            LOGGER.error("{} write json saveResult to hfs failed {}", "pipeline-plugin-output-anfault:", e.getMessage());
        }

        LOGGER.info("{} JsonPersistenceScript end saveResult", "pipeline-plugin-output-anfault:");
    }

    private void writeCmdandEcho(String collectItemName, List<MsgData> msgDataList, String hfsFileFullPath)
            throws IOException {
        // A new BucketWriter is opened per item. The file holds the previous item's lastIdentify
        // (from the second file on), then each message's command and echo in list order.
        BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath);
        if (!msgDataList.isEmpty()) {
            // The prefix uses the value saved by the previous item, so it must be written before
            // lastIdentify is replaced below.
            if (isSecItem && StringUtils.isNotBlank(lastIdentify)) {
                bucketWriter.write(CollectResultUtils.strFilter(lastIdentify).getBytes(StandardCharsets.UTF_8));
            }
            // remember the last line of the last echo, written before the next item
            String lastCmdEcho = msgDataList.get(msgDataList.size() - 1).getCmdEcho();
            // split treats System.lineSeparator() as a regex and drops trailing empty strings.
            // With a newline separator the echo "a\nb\n" gives [a, b], so lastIdentify becomes
            // "b". An empty last echo, including a last message that only has cmdEchoPath, sets it
            // to null, and that suppresses the next prefix.
            String[] lastEchoLines = StringUtils.isNotEmpty(lastCmdEcho)
                    ? lastCmdEcho.split(System.lineSeparator()) : new String[0];
            lastIdentify = lastEchoLines.length > 0 ? lastEchoLines[lastEchoLines.length - 1] : null;
            LOGGER.error("collectItemName :{}-------lastIdentify :{}----isNotFirstItem: {}", collectItemName, lastIdentify, isSecItem);
        }
        // Each message adds either its inline echo, preceded by its command, or the contents of
        // the file at cmdEchoPath. A message with neither adds nothing.
        for (MsgData msgData : msgDataList) {
            if (StringUtils.isNotEmpty(msgData.getCmdEcho())) {
                bucketWriter.write(CollectResultUtils.strFilter(
                        assembleCmdEcho(msgData.getCmd(), msgData.getCmdEcho())).getBytes(StandardCharsets.UTF_8));
            } else if (StringUtils.isNotEmpty(msgData.getCmdEchoPath())) {
                // echo stored in an hfs file: copy it into the output and delete it
                HFSUtil.syncFromServer(msgData.getCmdEchoPath(), true);
                // The file is fetched from the server first, its bytes are appended without
                // strFilter, and then the HFS copy is deleted; a failed delete is only logged.
                HFSFile hfsFile = new HFSFile(msgData.getCmdEchoPath());
                bucketWriter.write(FileUtils.readFileToByteArray(hfsFile));
                boolean result = hfsFile.delete();
                if (!result) {
                    LOGGER.error("delete hfs file {} error.", hfsFile.getName());
                }
            }
        }
        // isSecItem turns true only after the writer has closed without an exception.
        bucketWriter.close();
        isSecItem = true;
    }

    /**
     * Local form of the task directory, prefixed with the HFS root.
     */
    private String buildHfsLocalDir(PipelinePluginContext pipelinePluginContext) {
        StringBuilder opmDirBuilder = new StringBuilder();
        opmDirBuilder.append(HFSUtil.getHFSRoot()).append(buildHfsDir(pipelinePluginContext));
        return opmDirBuilder.toString();
    }

    /**
     * Server-side form: the same path without the root prefix.
     */
    private String buildHfsRemoteDir(PipelinePluginContext pipelinePluginContext) {
        return buildHfsDir(pipelinePluginContext).toString();
    }

    private StringBuilder buildHfsDir(PipelinePluginContext pipelinePluginContext) {
        ContextConfig contextConfig = parsePipelineConfig(pipelinePluginContext);
        PipelineNeInfo neInfo = pipelinePluginContext.getNeInfo();
        String neInfoPath = neInfo.getSysname() + "_" + neInfo.getIp();
        if (contextConfig != null && contextConfig.getTaskId() != null) {
            return new StringBuilder().append(contextConfig.getFtpInfo().getFtpUploadDir()).append(File.separator)
                    .append(contextConfig.getTaskId()).append(File.separator).append("collectdata")
                    .append(File.separator).append(neInfo.getUuid()).append(File.separator).append(neInfoPath);
        } else {
            return new StringBuilder();
        }
    }

    /**
     * fastjson type token used to parse the context JSON into ContextConfig.
     */
    private static class MyTypeReference extends TypeReference<ContextConfig> {}

    /**
     * Parses the context runtime parameter into a ContextConfig
     *
     * @param pipelinePluginContext Plugging context
     * @return the parsed context config, an empty one if no context is set
     */
    public ContextConfig parsePipelineConfig(PipelinePluginContext pipelinePluginContext) {
        // An empty ContextConfig has no taskId, which makes buildHfsDir return an empty path.
        // Calls coming through process do not take this branch, since validation already requires
        // a non-empty context.
        if (StringUtils.isEmpty(pipelinePluginContext.getRuntimeParams().get("context"))) {
            LOGGER.error("parsePipelineConfig -> pipelinePluginContext runTimeParams no context key");
            return new ContextConfig();
        }
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        return JSON.parseObject(context, new MyTypeReference());
    }

    /**
     * Only logs the new config; no state is changed.
     */
    @Override
    public void update(String config) throws PipelineTaskRunException {
        LOGGER.info("{} config is {}", "pipeline-plugin-output-anfault:", config);
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return getSupportData("supportOpmModel", "supportObject");
    }

    /**
     * Ignores elementFlag and returns the same set as getSupportedObjectTypes.
     */
    @Override
    public Set<String> getSupportedMetricGroups(String elementFlag) {
        return getSupportData("supportOpmModel", "supportObject");
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput initializes... map {}", "pipeline-plugin-output-anfault:", map);
        // The delimiter \Z matches only at the end of input, so next() returns the whole resource
        // as one string. A missing resource makes requireNonNull throw NullPointerException, which
        // the IOException catch does not handle.
        try (InputStream inputStream = this.getClass().getClassLoader().
                getResourceAsStream("supportversion" + File.separator + "supportversion" + ".json")) {
            String jsonStr = new Scanner(Objects.requireNonNull(inputStream), StandardCharsets.UTF_8.name())
                    .useDelimiter("\\Z")
                    .next();
            collectionModelMap = JsonUtil.unMarshal(jsonStr,
                    new MapReference());
        } catch (IOException e) {
            LOGGER.error("HFSFileOutput initializes... fail,e {}", e.getMessage());
        }
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput starts...", "pipeline-plugin-output-anfault:");
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput stop...", "pipeline-plugin-output-anfault:");
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    /**
     * Jackson type token carrying the nested map type for JsonUtil.unMarshal.
     */
    private static class MapReference
            extends com.fasterxml.jackson.core.type.TypeReference<Map<String, List<Map<String, Object>>>> {
    }

    /**
     * Looks up keyOne as a list of maps and collects each map's keyTwo value. String elements of a
     * list value are added and other elements are skipped. A value that is not a list is cast to
     * String, so null is added as null and any other type throws ClassCastException.
     */
    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        collectionModelMap.get(keyOne).forEach(opm -> {
            Object object = opm.get(keyTwo);
            if (object instanceof List) {
                List<?> objectList = (List<?>) object;
                objectList.forEach(item -> {
                    changeType(set, item);
                });
            } else {
                set.add((String)object);
            }
        });
        return set;
    }

    private void changeType(Set<String> set, Object item) {
        if (item instanceof String) {
            set.add((String) item);
        }
    }

    /**
     * Joins command and response with the platform line separator, so "disp" and "ok" give
     * "disp\nok" on a newline platform. A null command becomes the text null through string
     * concatenation.
     */
    private static String assembleCmdEcho(String command, String deviceResp) {
        String commandTemp = command;
        commandTemp += System.getProperty("line.separator");
        commandTemp += deviceResp;
        return commandTemp;
    }
}
