/*
 * Writes strings to a bucket target through a BucketWriter, encoding each string with the charset
 * chosen at construction. The given file name is first turned into a standard name by
 * HFSOperationUtils. The writer uses that derived name, and getHfsFileName returns it.
 */
package com.huawei.nce.unicollect.plugin.output.an.writer;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.utils.HFSOperationUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class DefaultWriter implements ILegacyCommonWriter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultWriter.class);
    private final BucketWriter bucketWriter;
    private final Charset charset;
    private final String hfsFileName;

    /**
     * 构造方法
     *
     * @param fileName 文件路径名
     * @throws IOException IOException 数据写入出错
     */
    public DefaultWriter(String fileName) throws IOException {
        this(fileName, StandardCharsets.UTF_8, true);
    }

    /**
     * 构造方法
     *
     * @param fileName 文件路径名
     * @param charset charset对象
     * @param append append
     * @throws IOException IOException 数据写入出错
     */
    public DefaultWriter(String fileName, Charset charset, boolean append) throws IOException {
        this.hfsFileName = HFSOperationUtils.buildStandHfsFileName(fileName);
        bucketWriter = new BucketWriter(this.hfsFileName, append);
        this.charset = charset;
    }

    @Override
    public void writeCollectResult(String collectResult) throws IOException {
        // Each call encodes and writes the whole string at once, and a null string throws
        // NullPointerException before anything is written.
        bucketWriter.write(collectResult.getBytes(this.charset));
    }

    /**
     * 关闭Writer
     */
    @Override
    public void close() {
        // A failure to close is logged at info level and swallowed, so the caller cannot tell that
        // closing failed.
        try {
            this.bucketWriter.close();
        } catch (IOException e) {
            LOGGER.info("{} close bucketWriter fail", "output-annwdata-hfs:");
        }
    }

    public String getHfsFileName() {
        return this.hfsFileName;
    }
}
