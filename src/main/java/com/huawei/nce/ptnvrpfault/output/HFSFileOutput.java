/*
 * Pipeline output plugin that writes the raw command responses of a DataEvent into text files on
 * HFS and copies any packages those responses point to. process validates the context and lets
 * HFSFileDirHandle create the NE directory. saveResult then parses each non-empty response into
 * MsgData records and writes them with a BucketWriter under the per-NE remote path. Board and log
 * data items go instead to a neresourceinfo folder under the upload dir. Supported object types
 * and metric groups are read from a bundled supportversion.json, so initialize must run before
 * either getter, and writes are serialized on an instance lock.
 */
package com.huawei.nce.ptnvrpfault.output;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.CollectResultUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 将采集结果输出到HFS文件
 *
 */
public class HFSFileOutput extends AbstractCollectionOutput {
    private static final Logger VRP_LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    private static final String NEIP_FORMAT = "pipeline-plugin-output-ptnvrpfault: neip=[%s]";

    private static final String PIPELINE_LOG_TAG = "pipeline-plugin-output-ptnvrpfault:";

    /**
     * Collect item names that isResourceCollect treats as resource data; they are written to the
     * neresourceinfo folder rather than the per-NE path.
     */
    private static final String PIPE_VRP_BOARD_DATA = "PTN_VRP_BOARD_DATA";

    private static final String PIPE_VRP_LOG_DATA = "PTN_VRP_LOG_DATA";

    /**
     * A MsgData whose cmdEchoPath equals this value has its echo written as a plain line, without
     * the command header.
     */
    private static final String PIPE_LOG_FILE_NAME = "/log_file";

    private static final String SUPPORT_OPM_MODEL = "supportOpmModel";

    private static final String SUPPORT_OBJECT = "supportObject";

    private static final String SUPPORT_METRIC_GROUP = "supportMetricGroup";

    // HFS路径按"/"切分后，取前三段即为HFS任务根目录
    private static final int HFS_TASK_INDEX = 3;

    /**
     * Filled by initialize from supportversion.json and read through keys such as supportOpmModel;
     * it stays null until initialize succeeds, including after an IOException.
     */
    private Map<String, List<Map<String, Object>>> collectionModelMap;

    /**
     * Instance field, so it serializes file writes only among threads that share this output
     * instance.
     */
    private final Object vrplock = new Object();

    /**
     * A failed validation is logged and the event is dropped without throwing. The directory step
     * runs first and builds its path the same way saveResult does.
     */
    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
            throws PipelineTaskRunException {
        String neIp = pipelinePluginContext.getNeInfo().getIp();
        VRP_LOGGER.info("{} HFSFileOutput process start, metricGroup: {}, runTimeParams: {}",
                String.format(Locale.ENGLISH, NEIP_FORMAT, neIp),
                pipelinePluginContext.getCollectionMetricGroup(), pipelinePluginContext.getRuntimeParams());
        try {
            validatePipelinePluginContext(pipelinePluginContext);
        } catch (IllegalArgumentException e) {
            VRP_LOGGER.info("{}, HFSFileOutput process stop, pipelinePluginContext is not validate: {}",
                    String.format(Locale.ENGLISH, NEIP_FORMAT, neIp), e.getMessage());
            return;
        }
        // 创建保存文件的目录
        HFSFileDirHandle.createHfsDir(pipelinePluginContext, dataEvent);
        // 保存
        saveResultToHfs(pipelinePluginContext, dataEvent);
        VRP_LOGGER.info("{} HFSFileOutput process end", String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
    }

    private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        // Each check throws IllegalArgumentException carrying its message, which process catches;
        // the checks run in order, so only the first missing value is reported.
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()),
                "ptn_vrp PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()),
                "ptn_vrp PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()),
                "ptn_vrp PipelinePluginContext MetricGroup is null or empty");
        // These runtime params are read as Strings. A value of another type throws
        // ClassCastException, which is not caught in process.
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("neIp")), "ptn_vrp PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("sysName")), "ptn_vrp PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("neUuid")), "ptn_vrp PipelinePluginContext NeUuid is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams()
                .get("context")), "ptn_vrp PipelinePluginContext pipelineConfig Context is null or empty");
    }

    private void saveResultToHfs(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
            throws PipelineTaskRunException {
        String neIp = pipelinePluginContext.getNeInfo().getIp();
        VRP_LOGGER.info("{} Start to save result to hfs.", String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        if (MapUtils.isEmpty(rawCmdResponse)) {
            VRP_LOGGER.info("{} rawCmdResponse is empty", String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
            return;
        }
        // Computed once per event; every collect item is written below this same per-NE path.
        String hfsRemotePath = HFSFileDirHandle.buildHfsRemoteDir(pipelinePluginContext);
        for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
            String collectItemName = entry.getKey();
            String collectResult = entry.getValue();
            VRP_LOGGER.info("{} collectItemName: {}, collectResult:{}",
                    String.format(Locale.ENGLISH, NEIP_FORMAT, neIp),
                    collectItemName,
                    collectResult);
            // Items with a null or empty response are skipped, so any file an earlier run wrote
            // for them is left untouched.
            if (StringUtils.isNotEmpty(collectResult)) {
                // 保存采集结果
                saveResult(collectItemName, collectResult, hfsRemotePath, pipelinePluginContext);
            }
        }
    }

    /**
     * 保存结果
     *
     * @param collectItemName collectItemName
     * @param collectResult collectResult
     * @param hfsRemotePath hfsRemotePath
     * @param pipelinePluginContext pipelinePluginContext
     */
    public void saveResult(String collectItemName, String collectResult, String hfsRemotePath,
            PipelinePluginContext pipelinePluginContext) throws PipelineTaskRunException {
        VRP_LOGGER.info("{} begin saveResult", PIPELINE_LOG_TAG);
        // Parsing returns the records of one response; an empty list means there is nothing to
        // write, and the method returns without creating any file.
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        if (CollectionUtils.isEmpty(msgDataList)) {
            VRP_LOGGER.error("{} parse collectResult is null or empty", PIPELINE_LOG_TAG);
            return;
        }
        VRP_LOGGER.info("hfsRemotePath {} ", hfsRemotePath);
        // Resource items skip the per-NE layout entirely and are handled against the upload dir.
        if (isResourceCollect(collectItemName)) {
            handleResourceResult(collectItemName, msgDataList, pipelinePluginContext);
            return;
        }
        // 创建任务级目录
        String hfsFilePath = hfsRemotePath + msgDataList.get(0).getHfsPath();
        try {
            HFSFile hfsDirFile = new HFSFile(hfsFilePath);
            File localFile = new File(hfsDirFile.getCanonicalPath());
            // Directories are created when either the HFS view or its local canonical path is
            // missing; a failed mkdirs logs and returns without writing.
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    VRP_LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
                            PIPELINE_LOG_TAG, hfsDirFile.exists(), localFile.exists());
                    return;
                }
            }
            // 先做删除处理
            String hfsFileFullPath = hfsFilePath + File.separator + collectItemName + ".txt";
            HFSFile txtFile = new HFSFile(hfsFileFullPath);
            if (txtFile.exists()) {
                boolean delete = txtFile.delete();
                VRP_LOGGER.warn("{} is exist , delete result : {}", hfsFileFullPath, delete);
            }
            File txtLocalFile = new File(txtFile.getCanonicalPath());
            if (txtLocalFile.exists()) {
                boolean delete = txtLocalFile.delete();
                VRP_LOGGER.warn("{} is exist , delete local txt result : {}", txtFile.getCanonicalPath(), delete);
            }
            // 加上全局锁，保证多线程下的安全性
            synchronized (vrplock) {
                // For each record the echo is written first and then its package is copied. The
                // writer is closed after the loop; an IOException from either step skips the close
                // and is rethrown below as PipelineTaskRunException.
                BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath);
                for (MsgData msgData : msgDataList) {
                    // vrp记录存文件
                    vrpHandleEchoResult(bucketWriter, msgData);
                    // vrp记录存路径
                    vrpHandleEchoHfsPath(hfsRemotePath, msgData);
                }
                bucketWriter.close();
            }
        } catch (IOException e) {
            VRP_LOGGER.error("{} write json saveResult to hfs failed {}", PIPELINE_LOG_TAG, e.getMessage());
            throw new PipelineTaskRunException("Download file error.");
        }
        VRP_LOGGER.info("{} JsonPersistenceScript end saveResult", PIPELINE_LOG_TAG);
    }

    private boolean isResourceCollect(String collectItemName) {
        return PIPE_VRP_BOARD_DATA.equals(collectItemName) || PIPE_VRP_LOG_DATA.equals(collectItemName);
    }

    /**
     * Writes resource data to <ftpUploadDir>/neresourceinfo/<item>.txt, a path with no NE part, so
     * every NE using the same upload dir writes the same file. It uses the same delete-then-write
     * steps as saveResult.
     */
    private void handleResourceResult(String collectItemName, List<MsgData> msgDataList,
            PipelinePluginContext pipelinePluginContext) throws PipelineTaskRunException {
        String hfsDir = HFSFileDirHandle.parsePipelineConfig(pipelinePluginContext).getFtpInfo().getFtpUploadDir()
                + "/neresourceinfo";
        // The directory is synced to the server before its existence is checked and before any
        // file is written.
        HFSUtil.syncToServer(hfsDir, true);
        String hfsFileFullPath = hfsDir + File.separator + collectItemName + ".txt";
        VRP_LOGGER.info("hfsFileFullPath {} ", hfsFileFullPath);
        try {
            HFSFile hfsDirFile = new HFSFile(hfsDir);
            File localFile = new File(hfsDirFile.getCanonicalPath());
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    VRP_LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
                            PIPELINE_LOG_TAG, hfsDirFile.exists(), localFile.exists());
                    return;
                }
            }
            // 先做删除处理
            HFSFile txtFile = new HFSFile(hfsFileFullPath);
            if (txtFile.exists()) {
                boolean delete = txtFile.delete();
                VRP_LOGGER.warn("{} is exist , delete result : {}", hfsFileFullPath, delete);
            }
            File neTxtLocalFile = new File(txtFile.getCanonicalPath());
            if (neTxtLocalFile.exists()) {
                boolean delete = neTxtLocalFile.delete();
                VRP_LOGGER.warn("{} is exist , delete local txt result : {}", txtFile.getCanonicalPath(), delete);
            }
            // 加上全局锁，保证多线程下的安全性
            synchronized (vrplock) {
                // Each record's echo is written as one filtered line ending with the platform line
                // separator, encoded as UTF-8, with no command header.
                BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath, false);
                for (MsgData msgData : msgDataList) {
                    bucketWriter.write(CollectResultUtils.strFilter(msgData.getCmdEcho() +
                            System.getProperty("line.separator")).getBytes(UTF_8));
                }
                bucketWriter.close();
            }
        } catch (IOException e) {
            VRP_LOGGER.error("{} write json saveResult to hfs failed {}", PIPELINE_LOG_TAG, e.getMessage());
            throw new PipelineTaskRunException("Handle resource file error.");
        }
    }

    /**
     * Records with an empty echo add nothing. An echo path of /log_file writes the echo as a plain
     * line, and any other record is written as its command and echo combined by assembleCmdEcho.
     */
    private void vrpHandleEchoResult(BucketWriter bucketWriter, MsgData msgData) throws IOException {
        if (StringUtils.isEmpty(msgData.getCmdEcho())) {
            return;
        }
        // 准备写入
        String cmdEchoPath = msgData.getCmdEchoPath();
        if (StringUtils.isNotEmpty(cmdEchoPath) && PIPE_LOG_FILE_NAME.equals(cmdEchoPath)) {
            bucketWriter.write(CollectResultUtils.strFilter(msgData.getCmdEcho() +
                    System.getProperty("line.separator")).getBytes(UTF_8));
            return;
        }
        bucketWriter.write(CollectResultUtils.strFilter(CollectResultUtils.assembleCmdEcho(msgData.getCmd(),
                msgData.getCmdEcho())).getBytes(UTF_8));
    }

    /**
     * Copies the package a record points to into the per-NE tree: it builds the target folder,
     * pulls the source from the server, copies it there under its own name, pushes the copy back,
     * then deletes the source task directory. Records without a cmdEchoPath are skipped.
     */
    private void vrpHandleEchoHfsPath(String hfsRemotePath, MsgData msgData) throws IOException {
        String cmdEchoPath = msgData.getCmdEchoPath();
        if (StringUtils.isEmpty(cmdEchoPath)) {
            return;
        }
        VRP_LOGGER.info("{} cmdEchoPath is: {}", PIPELINE_LOG_TAG, cmdEchoPath);
        // 在任务根目录下，按照下发HFS的原始目录结构生成完整目录
        String hfsDirPath = hfsRemotePath + convertDir(msgData, cmdEchoPath);
        HFSFile hfsDir = new HFSFile(hfsDirPath);
        // 创建目录
        if (!hfsDir.exists() && !hfsDir.mkdirs()) {
            VRP_LOGGER.error("{} mkdir hfsDir error, dir: {}", PIPELINE_LOG_TAG, hfsDir);
            return;
        }
        // 将下发到HFS的包从HFS Server同步下来
        HFSUtil.syncFromServer(cmdEchoPath, true);
        HFSFile hfsFile = new HFSFile(cmdEchoPath);
        // 目标文件为hfsDirPath下的同名文件
        String targetFileName = hfsDirPath + File.separator + hfsFile.getName();
        VRP_LOGGER.info("{} copy {} to {}", PIPELINE_LOG_TAG, hfsFile.getName(), targetFileName);
        // 拷贝文件
        FileUtil.copyFile(hfsFile.getCanonicalPath(), new HFSFile(targetFileName).getCanonicalPath());
        // 将结果包同步到HFS Server
        HFSUtil.syncToServer(targetFileName, true);
        // 删除该指令对应的Task在HFS工作目录
        String hfsTaskDir = getHfsTaskDir(cmdEchoPath);
        VRP_LOGGER.info("{} delete hfsTaskDir: {}", PIPELINE_LOG_TAG, hfsTaskDir);
        // A failed tree delete is only logged, and the copied package stays in place.
        if (!new HFSFile(hfsTaskDir).delTree()) {
            VRP_LOGGER.error("{} delete hfs file {} error.", PIPELINE_LOG_TAG, hfsTaskDir);
        }
    }

    /**
     * Keeps the first three "/"-separated segments. Example: "/a/b/c/p.zip" splits into "", "a",
     * "b", "c", "p.zip", so with File.separator "/" the result is "/a/b" once the trailing
     * separator is dropped.
     */
    private String getHfsTaskDir(String cmdEchoPath) {
        String[] hfsDirPathArray = cmdEchoPath.split("/");
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < HFS_TASK_INDEX; i++) {
            path.append(hfsDirPathArray[i]).append(File.separator);
        }
        path.deleteCharAt(path.length() - 1);
        return path.toString();
    }

    /**
     * Appends the segments between the task root and the file name to the record's hfsPath.
     * Example: for "/a/b/c/d/p.zip" and hfsPath H the middle segments are "c" and "d", giving
     * "H/c/d"; with no middle segments the result is just H.
     */
    private String convertDir(MsgData msgData, String cmdEchoPath) {
        String[] hfsDirPathArray = cmdEchoPath.split("/");
        StringBuilder path = new StringBuilder();
        path.append(msgData.getHfsPath()).append(File.separator);
        for (int i = HFS_TASK_INDEX; i < hfsDirPathArray.length - 1; i++) {
            path.append(hfsDirPathArray[i]).append(File.separator);
        }
        path.deleteCharAt(path.length() - 1);
        return path.toString();
    }

    /**
     * Only logs the new config; nothing is applied.
     */
    @Override
    public void update(String config) throws PipelineTaskRunException {
        VRP_LOGGER.info("{} config is {}", PIPELINE_LOG_TAG, config);
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return getVrpSupportData(SUPPORT_OPM_MODEL, SUPPORT_OBJECT);
    }

    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {
    }

    /**
     * Returns the supportMetricGroup values gathered from every supportOpmModel entry.
     */
    @Override
    public Set<String> getSupportedMetricGroups(String supportGroup) {
        return getVrpSupportData(SUPPORT_OPM_MODEL, SUPPORT_METRIC_GROUP);
    }

    /**
     * Collects the keyTwo value of every entry listed under keyOne into a set, so a value repeated
     * across entries appears once. A String value is added directly, a List contributes only its
     * String items, and any other value type fails the cast to List.
     */
    private Set<String> getVrpSupportData(String keyOne, String keyTwo) {
        Set<String> vrpSet = new HashSet<>();
        collectionModelMap.get(keyOne)
                .forEach(supportOpm -> {
                    Object object = supportOpm.get(keyTwo);
                    // 支持单个／多个val
                    if (object instanceof String) {
                        vrpSet.add((String) object);
                        return;
                    }
                    List<?> objectList = (List<?>) object;
                    objectList.forEach(item -> {
                        if (item instanceof String) {
                            vrpSet.add((String) item);
                        }
                    });
                });
        return vrpSet;
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        VRP_LOGGER.info("{} HFSFileOutput initializes... map {}", PIPELINE_LOG_TAG, map);
        try (InputStream inputStream = getClass().getClassLoader()
                .getResourceAsStream("supportversion" + File.separator + "supportversion" + ".json")) {
            // A missing resource fails here with NullPointerException, which the IOException
            // handler does not catch, so initialize throws.
            Objects.requireNonNull(inputStream);
            // The \\Z delimiter makes next() return the whole stream as one token.
            String jsonStr = new Scanner(inputStream, UTF_8.name()).useDelimiter("\\Z").next();
            collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
        } catch (IOException e) {
            // An IOException is only logged, leaving collectionModelMap unset.
            VRP_LOGGER.error("Initialize error!");
        }
    }

    @Override
    public void start() throws PipelineTaskRunException {
        VRP_LOGGER.info("{} HFSFileOutput starts...", PIPELINE_LOG_TAG);
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        VRP_LOGGER.info("{} HFSFileOutput stop...", PIPELINE_LOG_TAG);
    }

    /**
     * No designing or running parameters are offered; both getters return null rather than an
     * empty list.
     */
    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }
}
