/*
 * Keeps one CSV BucketWriter per resource ID and metric group, so repeated calls for the same pair
 * append to the same file series. Four maps, keyed first by resource ID and then by metric group,
 * hold each group's writer, creation timestamp, HFS directory and cached CSV header. All of them
 * are read and changed under this object's lock, except in stop. A daemon timer calls run at once
 * and then every five minutes to close every writer, and getBucketWriter reopens a closed writer
 * on its next request.
 */
package com.huawei.nce.collector.output.hfsjson;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.hfs.CSVUtil;
import com.huawei.nce.collector.common.hfs.UniCollectHFSUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 该类用来管理所有的BucketWriter
 */
public final class BucketWriterMgr extends TimerTask {
    /**
     * 日志类
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BucketWriterMgr.class);
    /**
     * 定时关闭所有BucketWriter的周期
     */
    private static final int TIMER_PERIOD = 5 * 60 * 1000;

    /**
     * Daemon timer, so the periodic close never keeps the JVM alive; 5 * 60 * 1000 = 300000 ms
     * gives a five-minute cycle.
     */
    private final Timer timer = new Timer(true);

    public BucketWriterMgr() {
        // A delay of 0 makes the first close run right away, and the maps are already built
        // because field initializers run before the constructor body.
        timer.schedule(this, 0, TIMER_PERIOD);
    }

    /**
     * The writer, timestamp and path maps get their inner maps together in getBucketWriter, while
     * the header map is filled separately by getHeadList.
     */
    private final Map<String, Map<String, BucketWriter>> bucketWriterMgrMap = new HashMap<>();
    private final Map<String, Map<String, String>> timeStampMgrMap = new HashMap<>();
    private final Map<String, Map<String, List<String>>> headListMgrMap = new HashMap<>();
    private final Map<String, Map<String, String>> hfsPathMgrMap = new HashMap<>();

    @Override
    public synchronized void run() {
        closeAllBucketWiter();
    }

    /**
     * 返回一个可用的bucketWriter对象
     *
     * @param resId        资源ID
     * @param metricGroup  monitor name
     * @param outputDir    outputDir
     * @return bucketWriter对象
     * @throws IOException IO异常
     */
    public synchronized BucketWriter getBucketWriter(String outputDir, String resId, String metricGroup) throws IOException {
        if (!bucketWriterMgrMap.containsKey(resId)) {
            bucketWriterMgrMap.put(resId, new HashMap<>(1));
            timeStampMgrMap.put(resId, new HashMap<>(1));
            hfsPathMgrMap.put(resId, new HashMap<>(1));
        }
        // Taken on every call but used only when a new writer is created, either for a new group
        // or on rollover.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, BucketWriter> writerMap = bucketWriterMgrMap.get(resId);
        Map<String, String> hfsPathMap = hfsPathMgrMap.get(resId);
        Map<String, String> timeStampMap = timeStampMgrMap.get(resId);
        if (!writerMap.containsKey(metricGroup)) {
            String normalizeOutputDir = HFSUtil.hfsPathNormalize(outputDir);
            String hfsDir = UniCollectHFSUtil.getHFSDataCollectionDirectoryPath(normalizeOutputDir, resId, metricGroup);
            writerMap.put(metricGroup, new BucketWriter(hfsDir, timeStamp, ".csv"));
            timeStampMap.put(metricGroup, timeStamp);
            hfsPathMap.put(metricGroup, hfsDir);
        }
        BucketWriter bucketWriter = writerMap.get(metricGroup);
        LOGGER.debug("metric group:{}, writer lines:{}", metricGroup, bucketWriter.getLines());
        // A writer closed by the timer is rebuilt from the stored directory and timestamp, and its
        // old line count is handed over, so the 50000-line check still sees the lines already
        // written.
        if (bucketWriter.isClosed()) {
            int lines = bucketWriter.getLines();
            bucketWriter = new BucketWriter(hfsPathMap.get(metricGroup), timeStampMap.get(metricGroup), ".csv", lines);
            writerMap.put(metricGroup, bucketWriter);
        }
        // Rollover: a writer at 50000 lines is closed and replaced by one with the current
        // timestamp, which is also stored so that later reopens use the new file's timestamp.
        if (bucketWriter.getLines() >= 50000) {
            bucketWriter.close();
            bucketWriter = new BucketWriter(hfsPathMap.get(metricGroup),
                    timeStamp,
                    ".csv");
            writerMap.put(metricGroup, bucketWriter);
            timeStampMap.put(metricGroup, timeStamp);
        }
        return bucketWriter;

    }


    /**
     * 获取CSV头行,同一指标组只在首次调用时生成并缓存
     *
     * @param resId         资源ID
     * @param metricGroup   monitor name
     * @param resList       监控数据
     * @return CSV头行字段数据
     */
    public synchronized List<String> getHeadList(String resId, String metricGroup, List<String> resList) {
        if (!headListMgrMap.containsKey(resId)) {
            headListMgrMap.put(resId, new HashMap<>(1));
        }
        Map<String, List<String>> headListMap = headListMgrMap.get(resId);
        // The header is fixed by the first record list seen for a group, and later lists for that
        // group reuse it even if their fields differ.
        if (!headListMap.containsKey(metricGroup)) {
            List<String> headList = CSVUtil.getHeadList(resList);
            headListMap.put(metricGroup, headList);
        }
        return headListMap.get(metricGroup);
    }

    /**
     * 关闭所有的BucketWriter,清理所有数据
     *
     * @return true or false
     */
    public boolean stop() {
        // Writers are closed before the maps are cleared, so a close failure is still reported;
        // after clearing, the next request for any group creates a new writer with a new
        // timestamp.
        boolean isAllClosed = closeAllBucketWiter();
        bucketWriterMgrMap.clear();
        timeStampMgrMap.clear();
        headListMgrMap.clear();
        hfsPathMgrMap.clear();
        return isAllClosed;
    }

    /**
     * 关闭所有的BucketWriter
     *
     * @return true or false
     */
    private boolean closeAllBucketWiter() {
        // A failed close is logged and the loop goes on, so one bad writer does not leave the
        // others open; the result is false if any close threw.
        boolean isAllClosed = true;
        for (Map<String, BucketWriter> bucketWriterMap : bucketWriterMgrMap.values()) {
            for (BucketWriter bucketWriter : bucketWriterMap.values()) {
                try {
                    bucketWriter.close();
                } catch (IOException e) {
                    isAllClosed = false;
                    LOGGER.error("close bucketWriter error", e);
                }
            }
        }
        return isAllClosed;
    }
}
