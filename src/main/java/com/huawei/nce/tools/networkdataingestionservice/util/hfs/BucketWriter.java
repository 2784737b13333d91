/*
 * Writes raw byte records to one HFS file, which is opened in append mode or not as the caller
 * chooses, flushing after every record and counting records. write and close share the object's
 * lock, so once close succeeds every later write is refused with false instead of reaching the
 * closed stream.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;

/**
 * 生成L2 Bucket
 *
 */
public class BucketWriter {
    private static final Logger LOGGER = NICLogFactory.getLogger(BucketWriter.class);

    private final HFSFileOutputStream hfsFileOutputStream;

    /**
     * Counts write calls, not line breaks: one array holding three CSV lines still adds 1.
     */
    private int lines;

    private boolean isStreamClosed;

    /**
     * 构造函数
     *
     * @param fileHfsPath csv文件生成目标路径
     *
     * @throws IOException io异常
     */
    public BucketWriter(String fileHfsPath, boolean append) throws IOException {
        // 创建文件
        String filePath = HFSUtil.hfsPathNormalize(fileHfsPath);
        hfsFileOutputStream = new HFSFileOutputStream(new HFSFile(filePath), append);
    }

    /**
     * 关流
     *
     * @throws IOException io异常
     */
    public synchronized void close() throws IOException {
        if (isStreamClosed) {
            return;
        }
        if (hfsFileOutputStream != null) {
            flush();
            hfsFileOutputStream.close();
            // Set only after flush and close both return, so if either throws, the flag stays
            // false and a later close tries again.
            isStreamClosed = true;
        }
    }

    private void flush() throws IOException {
        hfsFileOutputStream.flush();
    }

    /**
     * csv 结果写入
     *
     * @param data csv文件中追加的一行
     *
     * @throws IOException csv追加操作报错
     */
    public synchronized boolean write(byte[] data) throws IOException {
        if (isStreamClosed) {
            LOGGER.error("BucketWriter have closed");
            return false;
        }
        hfsFileOutputStream.write(data);
        // Counted before the flush, so a record whose flush throws is still included.
        setLines(getLines() + 1);
        flush();
        return true;
    }

    /**
     * 获取写入的行数
     */
    public int getLines() {
        return lines;
    }

    /**
     * 设置写入的行
     */
    public void setLines(int lines) {
        this.lines = lines;
    }
}
