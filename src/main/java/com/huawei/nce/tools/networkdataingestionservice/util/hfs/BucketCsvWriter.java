/*
 * Opens a file on HFS for CSV output, first creating its directory when either the HFS entry or
 * the local path behind it is missing. It then appends byte lines, each terminated by
 * Constant.LINE_BREAK. Callers own the writer: they append any number of lines and then call
 * close, which flushes before closing.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 生成bucket csv文件
 *
 */
public class BucketCsvWriter {
    private static final Logger LOGGER = NICLogFactory.getLogger(BucketCsvWriter.class);

    /**
     * Static, so every instance shares it: two writers built at once for the same directory cannot
     * both see it missing and race on mkdirs.
     */
    private static final Object LOCK = new Object();

    private final HFSFileOutputStream hfsFileOutputStream;

    /**
     * 构造函数，创建csv生成目标目录以及文件
     *
     * @param csvDir csv文件生成目标目录
     * @param csvFileName csv文件名
     *
     * @throws IOException 文件操作异常
     */
    public BucketCsvWriter(String csvDir, String csvFileName) throws IOException {
        HFSFile hfsDirFile = new HFSFile(csvDir);
        // The canonical path of the HFS directory is also checked as a plain local file, so mkdirs
        // runs when only the local copy is gone.
        File localFile = new File(hfsDirFile.getCanonicalPath());
        synchronized (LOCK) {
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    LOGGER.error("mkdir csvDir error");
                    throw new IOException("mkdir csvDir error");
                }
            }
        }
        // 创建csv文件
        String filePath = HFSUtil.hfsPathNormalize(csvDir + File.separator + csvFileName);
        // Opened outside the lock; only directory creation is serialized.
        hfsFileOutputStream = new HFSFileOutputStream(new HFSFile(filePath));
    }

    /**
     * 关流
     *
     * @throws IOException 关流失败异常
     */
    public void close() throws IOException {
        if (hfsFileOutputStream != null) {
            flush();
            hfsFileOutputStream.close();
        } else {
            throw new IOException("close hfsFileOutputStream error");
        }
    }

    /**
     * 刷新
     *
     * @throws IOException 刷新文件流失败
     */
    private void flush() throws IOException {
        hfsFileOutputStream.flush();
    }

    /**
     * csv 结果写入
     *
     * @param line csv文件中追加的一行
     *
     * @throws IOException  csv追加操作报错
     */
    public void append(byte[] line) throws IOException {
        hfsFileOutputStream.write(line);
        // The terminator is a lone carriage return, not \r\n, and it is written after every line,
        // including the last.
        hfsFileOutputStream.write(Constant.LINE_BREAK.getBytes(StandardCharsets.UTF_8));
    }
}
