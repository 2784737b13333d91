/*
 * Writes byte records to one HFS file through a single HFSFileOutputStream opened at construction,
 * appending unless told otherwise. Every public method is synchronized on the instance, so
 * concurrent writers take turns and the counter stays consistent. Each write flushes at once and
 * adds one to the counter. After close, writes log an error and return false without touching the
 * stream.
 */
package com.huawei.nce.collector.common.hfs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 单文件的写入操作
 */
public class BucketWriter {
    private final HFSFileOutputStream hfsFileOutputStream;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BucketWriter.class);

    /**
     * Set only after flush and close both succeed; if either throws, it stays false and a later
     * close tries again.
     */
    private boolean isStreamClosed;

    /**
     * Counts write calls, not bytes or line breaks; starts at 0, or at the value given to the
     * four-argument constructor.
     */
    private int lines;

    public BucketWriter(String hfsDir, String collectItemName, String fileType) throws IOException {
        // fileType is appended with no separator, so it must carry its own dot: ("/d", "cpu",
        // ".csv") gives /d/cpu.csv where the separator is a slash.
        this(hfsDir + File.separator + collectItemName + fileType);
    }

    /**
     * default support append
     *
     * @param fileHfsPath path
     * @throws IOException ex
     */
    public BucketWriter(String fileHfsPath) throws IOException {
        this(fileHfsPath, true);
    }

    public BucketWriter(String fileHfsPath, boolean append) throws IOException {
        // 忽略文件是否存在，都允许写入文件
        String filePath = HFSUtil.hfsPathNormalize(fileHfsPath);
        hfsFileOutputStream = new HFSFileOutputStream(new HFSFile(filePath), append);
    }

    public BucketWriter(String hfsDir, String collectItemName, String fileType, int lines)
        throws IOException {
        this(hfsDir, collectItemName, fileType);
        this.lines = lines;
    }

    public synchronized int getLines() {
        return lines;
    }

    public synchronized boolean isClosed() {
        return isStreamClosed;
    }

    public synchronized void close() throws IOException {
        if (isStreamClosed) {
            return;
        }
        if (hfsFileOutputStream != null) {
            flush();
            hfsFileOutputStream.close();
            isStreamClosed = true;
        }
    }

    private void flush() throws IOException {
        hfsFileOutputStream.flush();
    }

    public synchronized boolean write(byte[] bytes) throws IOException {
        if (isStreamClosed) {
            LOGGER.error("BucketWriter have closed");
            return false;
        }
        hfsFileOutputStream.write(bytes);
        // Incremented only after the write returns, so a write that throws leaves the count
        // unchanged.
        lines++;
        flush();
        return true;
    }

    public synchronized boolean writeAndWrap(byte[] bytes) throws IOException {
        if (isStreamClosed) {
            LOGGER.error("BucketWriter have closed when  write and wrap");
            return false;
        }
        hfsFileOutputStream.write(bytes);
        newLine();
        lines++;
        flush();
        return true;
    }

    private void newLine() throws IOException {
        // Only a carriage return, the same row terminator CSVUtil emits; no line feed is written.
        hfsFileOutputStream.write("\r".getBytes(StandardCharsets.UTF_8));
    }
}
