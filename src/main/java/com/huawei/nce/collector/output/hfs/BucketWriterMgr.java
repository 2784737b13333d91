/*
 * Keeps one open bucket writer per source IP and rolls it to a new file once its line count
 * reaches the limit. Callers ask getBucketWriter for an IP's writer before each write: the first
 * request creates the writer, and later requests reuse it until a rollover. stop closes every
 * writer and empties the map, so a later request starts fresh files.
 */
package com.huawei.nce.collector.output.hfs;

import static com.huawei.nce.collector.output.hfs.util.Constant.FILE_SEPERATOR_LINE_COUNTS;
import static com.huawei.nce.collector.output.hfs.util.Constant.LOG_FILE_FORMAT;
import static com.huawei.nce.collector.output.hfs.util.Constant.NET_FLOW;
import static com.huawei.nce.collector.output.hfs.util.Constant.TIME_FORMAT;
import static com.huawei.nce.collector.output.hfs.util.Constant.UNDER_LINE;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.hfs.HFSZipUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 桶写类管理类
 */
public final class BucketWriterMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BucketWriterMgr.class);

    //key 为源IP，value 为该IP对应的桶
    private final Map<String, BucketWriter> bucketWriterMgrMap = new HashMap<>();

    //获取源IP对应的桶，行数达到上限时新建桶
    public synchronized BucketWriter getBucketWriter(String hfsDir, String sourceIp) throws IOException {
        if (!bucketWriterMgrMap.containsKey(sourceIp)) {
            //生成HFS文件名，生成格式为：netflow_ip_年月日_输出时间戳
            final long timeStamp = System.currentTimeMillis();
            final String fileName =
                    NET_FLOW + UNDER_LINE + sourceIp + UNDER_LINE + HFSZipUtil.transferTimestamp(timeStamp,
                            TIME_FORMAT) + UNDER_LINE + timeStamp;
            BucketWriter bucketWriter = new BucketWriter(hfsDir, fileName, LOG_FILE_FORMAT);
            bucketWriterMgrMap.put(sourceIp, bucketWriter);
        }
        BucketWriter bucketWriter = bucketWriterMgrMap.get(sourceIp);
        // This check runs on every call, so a writer that has reached 5000 lines is closed and
        // replaced under the same IP with a newly timestamped name. If close throws, the
        // IOException reaches the caller and no new writer is made.
        if (bucketWriter.getLines() >= FILE_SEPERATOR_LINE_COUNTS) {
            bucketWriter.close();
            final long timeStamp = System.currentTimeMillis();
            final String fileName =
                    NET_FLOW + UNDER_LINE + sourceIp + UNDER_LINE + HFSZipUtil.transferTimestamp(timeStamp,
                            TIME_FORMAT) + UNDER_LINE + timeStamp;
            bucketWriter = new BucketWriter(hfsDir, fileName, LOG_FILE_FORMAT);
            bucketWriterMgrMap.put(sourceIp, bucketWriter);
        }
        return bucketWriterMgrMap.get(sourceIp);
    }

    /**
     * 关闭所有桶
     */
    public boolean stop() {
        return closeAllBucketWiter();
    }

    /**
     * 关闭所有桶
     */
    private boolean closeAllBucketWiter() {
        // Stays true only if every close succeeds; one failure makes the result false, but the
        // loop still tries the remaining writers.
        boolean isClosed = true;
        for (BucketWriter bucketWriter : bucketWriterMgrMap.values()) {
            try {
                bucketWriter.close();
            } catch (IOException e) {
                isClosed = false;
                LOGGER.error("close netFlow bucketWriter error", e);
            }
        }
        // The map is cleared even after a failed close, so writers that failed to close are
        // dropped rather than retried.
        bucketWriterMgrMap.clear();
        return isClosed;
    }
}
