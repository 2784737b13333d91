/*
 * Writes netflow events to per-IP log files in HFS and counts what was written or dropped.
 * initialize checks the output path, lowercases it, creates the directory and stores the
 * lowercased path back in the config map that process reads. process uses each event's source IP
 * to get a writer from BucketWriterMgr and adds a tab before a body that starts with -, =, + or @.
 * It then writes the body and updates the TrafficStatic counters. stop closes all writers and
 * fails if any close failed.
 */
package com.huawei.nce.collector.output.hfs;

import static com.huawei.nce.collector.output.hfs.util.Constant.HFS_OUTPUT_DIR_KEY;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.hfs.api.HFSFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

/**
 * HFS文件输出
 */
public class HFSFileOutput implements IOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);
    /**
     * Returned by process when the append throws IOException; success returns 0.
     */
    private static final int APPEND_EVENT_ERROR = 2;
    /**
     * Captures the first character when it is -, =, + or @; without MULTILINE, ^ anchors only at
     * the start of the whole body.
     */
    private static final String CSV_INJECTION_PREFIX_REGEX = "(^[-=+@])";

    private final BucketWriterMgr bucketWriterMgr = new BucketWriterMgr();
    private final Map<String, String> initializationMap = new HashMap<>();

    /**
     * 输出插件初始化流程
     *
     * @param map 输出插件配置文件
     * @throws TaskRunException 插件异常
     */
    @Override
    public void initialize(Map<String, String> map) throws TaskRunException {
        // putAll merges into the existing map, so keys from an earlier call stay unless this call
        // overwrites them.
        initializationMap.putAll(map);
        if (!initializationMap.containsKey(HFS_OUTPUT_DIR_KEY)) {
            throw new TaskRunException("HFSPath  is not exist");
        }
        if (StringUtils.isEmpty(initializationMap.get(HFS_OUTPUT_DIR_KEY))) {
            throw new TaskRunException("HFSPath  is empty");
        }
        String outputDir = initializationMap.get(HFS_OUTPUT_DIR_KEY);
        try {
            outputDir = createHFSDir(outputDir);
            // Replaces the configured path with its lowercased form, so process writes to the
            // directory that was actually created.
            initializationMap.put(HFS_OUTPUT_DIR_KEY, outputDir);
        } catch (IOException e) {
            // An IOException from createHFSDir, including a failed mkdirs, surfaces as this
            // TaskRunException.
            throw new TaskRunException("Create dataFlow hfs dir failed");
        }
        LOGGER.info("HFSFileOutput initialize");
    }

    /**
     * 插件启动流程
     */
    @Override
    public void start() throws TaskRunException {
        LOGGER.info("HFSFileOutput start");
    }

    /**
     * 插件停止方法
     */
    @Override
    public void stop() throws TaskRunException {
       // bucketWriterMgr.stop clears the writers even when it returns false, so this exception is
       // thrown only after every writer has been tried.
       if (!bucketWriterMgr.stop()) {
           throw new TaskRunException("close netFlow bucketWriter error");
       }
        LOGGER.info("HFSFileOutput stop");
    }

    /**
     * 更新插件内容预留
     */
    @Override
    public void update(String param) throws TaskRunException {
        LOGGER.info("HFSFileOutput update not support yet");
    }

    /**
     * 数据输出流程，数据发送事件接口
     */
    @Override
    public int process(Event event) throws TaskRunException {
        // The cast assumes every event given to this output is a BasicEvent; any other Event
        // throws ClassCastException, which is not caught here.
        BasicEvent<?> basicEvent = (BasicEvent<?>) event;
        final String hfsSavePath = initializationMap.get(HFS_OUTPUT_DIR_KEY);
        final String deviceIp = basicEvent.getSourceIP();
        try {
            BucketWriter bucketWriter = bucketWriterMgr.getBucketWriter(hfsSavePath, deviceIp);
            // 数据需要针对csv注入处理
            String basicStr = csvStrFilter(new String(basicEvent.getBody(), StandardCharsets.UTF_8));
            // An empty body is skipped with only a warning; process still returns 0 and no counter
            // changes.
            if (StringUtils.isNotEmpty(basicStr)) {
                write(bucketWriter, hfsSavePath, deviceIp,
                    basicStr.getBytes(StandardCharsets.UTF_8));
                sendSinkInformation(basicEvent);
            } else {
                LOGGER.warn("BasicStr is null!");
            }
            return 0;
        } catch (IOException e) {
            // Any IOException from getting a writer or from writing counts the event as discarded.
            TrafficStatic.getInstance().addDiscardedPacketByOutputLimit((BasicEvent<byte[]>) event);
            LOGGER.error("Append event error");
            return APPEND_EVENT_ERROR;
        }
    }

    private void write(BucketWriter bucketWriter, String outputDir, String deviceIp,
                       byte[] bytes) throws IOException {
        // On a false result the writer is fetched again and the bytes are written once more. The
        // manager returns a new writer only if the line limit has been reached, and otherwise the
        // same one.
        if (!bucketWriter.writeAndWrap(bytes)) {
            // 写入失败时重新获取桶再写一次
            BucketWriter newBucketWriter = bucketWriterMgr.getBucketWriter(outputDir, deviceIp);
            newBucketWriter.writeAndWrap(bytes);
        }
    }

    /**
     * 发送输出、过滤传感器包个数
     *
     * @param basicEvent 事件
     */
    private void sendSinkInformation(BasicEvent<?> basicEvent) {
        TrafficStatic.getInstance().addOutputPacketCount(basicEvent);
        TrafficStatic.getInstance().addSinkedPackage(basicEvent.getSensorPath());
        // The size is the raw body length, before any tab prefix is added.
        TrafficStatic.getInstance().addSinkedSize(basicEvent.getSensorPath(), basicEvent.getBody().length);
    }

    private static String createHFSDir(String hfsDir) throws IOException {
        // Locale.ENGLISH keeps lowercasing independent of the default locale; e.g. /Data/NetFlow
        // becomes /data/netflow.
        String lowerCasePath = hfsDir.toLowerCase(Locale.ENGLISH);
        HFSFile hfsDirFile = new HFSFile(lowerCasePath);
        File localFile = new File(hfsDirFile.getCanonicalPath());
        // mkdirs is attempted when either the HFS view or the local file at its canonical path is
        // missing.
        if (!hfsDirFile.exists() || !localFile.exists()) {
            if (!hfsDirFile.mkdirs()) {
                LOGGER.error("mkdir hfsDir error");
                throw new IOException("mkdir hfsDir error");
            }
        }
        return lowerCasePath;
    }

    /**
     *  防止CSV注入：以特殊字符开头时加制表符前缀
     * @param oriStr 输入字符串
     * @return 结果字符串
     */
    private String csvStrFilter(String oriStr) {
        if (oriStr == null) {
            return null;
        }
        // For example, "=SUM(A1)" becomes "\t=SUM(A1)", "-5" becomes "\t-5", and "abc" is
        // unchanged.
        return oriStr.replaceAll(CSV_INJECTION_PREFIX_REGEX, "\t$1");
    }
}
