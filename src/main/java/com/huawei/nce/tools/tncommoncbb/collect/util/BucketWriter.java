package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文件写入器
 *
 */
public class BucketWriter {
    private final HFSFileOutputStream hfsFileOutputStream;

    private int lines;

    private boolean isStreamClosed;

    /**
     * 构造
     *
     * @param hfsDir 文件存储目录
     * @param collectItemName 采集项名称
     * @param fileType 文件类型
     * @throws IOException IOException
     */
    public BucketWriter(String hfsDir, String collectItemName, String fileType)
            throws IOException {
        // fileType is appended with no separator, so it must carry its own dot, for example
        // ".csv".
        this(hfsDir + File.separator + collectItemName + fileType);
    }

    /**
     * 构造器
     *
     * @param fileHfsPath 文件存储完整路径
     * @throws IOException IOException
     */
    public BucketWriter(String fileHfsPath)
            throws IOException {
        // Defaults to appending to an existing file.
        this(fileHfsPath, true);
    }

    /**
     * 构造器
     *
     * @param fileHfsPath 文件存储完整路径
     * @param append 是否向文件追加写入内容
     * @throws IOException IOException
     */
    public BucketWriter(String fileHfsPath, boolean append)
            throws IOException {
        String filePath = HFSUtil.hfsPathNormalize(fileHfsPath);
        hfsFileOutputStream = new HFSFileOutputStream(new HFSFile(filePath), append);
    }

    /**
     * 构造
     *
     * @param hfsDir 文件存储目录
     * @param collectItemName 采集项名称
     * @param fileType 文件类型
     * @param lines 行数
     * @throws IOException IOException
     */
    public BucketWriter(String hfsDir, String collectItemName, String fileType, int lines) throws IOException {
        this(hfsDir, collectItemName, fileType);
        // Starts the line counter from a count given by the caller instead of zero.
        this.lines = lines;
    }

    public synchronized int getLines() {
        return lines;
    }

    public synchronized boolean isClosed() {
        return isStreamClosed;
    }

    /**
     * 关流
     *
     * @throws IOException IOException
     */
    public synchronized void close() throws IOException {
        // A second close does nothing, and the stream is flushed before it is closed.
        if (!isStreamClosed && hfsFileOutputStream != null) {
            // 关闭流之前刷新数据
            flush();

            // 流关闭
            hfsFileOutputStream.close();

            // 标记为true表示，流被关闭了
            isStreamClosed = true;
        }
    }

    /**
     * 将缓存中的数据刷到文件中
     *
     * @throws IOException 文件写入时抛出异常
     */
    private void flush() throws IOException {
        hfsFileOutputStream.flush();
    }

    /**
     * 写文件，数据不追加换行
     *
     * @param bytes 源数据
     * @return 写入成功true，写入失败false
     * @throws IOException IOException
     */
    public synchronized boolean write(byte[] bytes) throws IOException {
        if (isStreamClosed) {
            return false;
        }
        // Writes after close return false instead of throwing. Synchronization keeps each record
        // and its separator together when several threads share the writer.
        hfsFileOutputStream.write(bytes);
        // The counter goes up once per call, even when no line separator is written.
        lines++;
        // Every record is flushed at once, so data written before a failure stays in the file.
        flush();
        return true;
    }

    /**
     * 写文件，数据追加换行
     *
     * @param bytes 源数据
     * @return 写入成功true，写入失败false
     * @throws IOException IOException
     */
    public synchronized boolean writeAndWrap(byte[] bytes) throws IOException {
        if (isStreamClosed) {
            return false;
        }
        hfsFileOutputStream.write(bytes);
        newLine();
        lines++;
        flush();
        return true;
    }

    private void newLine() throws IOException {
        // The separator is a lone "\r".
        hfsFileOutputStream.write("\r".getBytes(StandardCharsets.UTF_8));
    }
}
