package com.huawei.nce.unic.output.writer;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.output.DefaultResultMgr;
import com.huawei.nce.unic.output.ILegacyCommonWriter;
import com.huawei.nce.util.HFSOperationUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * default file bucketWriter, it will try to use the bucketWriter in hfs.
 * Default writer appends string data to the file.
 */
public class DefaultWriter implements ILegacyCommonWriter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultResultMgr.class);

    private final BucketWriter bucketWriter;

    private final String hfsFileName;

    private final boolean isPath;


    /**
     * Defaults: append to the file and write strings as data rather than as a source path.
     */
    public DefaultWriter(String collectResFilePath) throws IOException {
        this(collectResFilePath, true, false);
    }

    /**
     * write file constructor
     *
     * @param isAppend if need append method to write,
     *        true is append, false is overlay
     * @param collectResFilePath collect file path
     * @throws IOException occurs when operates hfs file error
     */
    public DefaultWriter(String collectResFilePath, boolean isAppend, boolean isPath) throws IOException {
        this.hfsFileName = HFSOperationUtils.buildStandHfsFileName(collectResFilePath);
        this.isPath = isPath;
        // The bucket writer is opened even in path mode, so close() must still be called.
        this.bucketWriter = new BucketWriter(hfsFileName, isAppend);
    }

    /**
     * write string to file
     *
     * @param collectResult write data string
     * @throws IOException occurs when write file error
     */
    @Override
    public void writeCollectResult(String collectResult) throws IOException {
        // In path mode the argument names the data to copy into hfsFileName. It is not written as
        // text, and bucketWriter is not used for it.
        if (isPath) {
            HFSOperationUtils.copyHfsFileData(collectResult, hfsFileName);
        } else {
            // Always UTF-8, whatever the platform default charset is.
            bucketWriter.write(collectResult.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * write byte to file
     *
     * @param collectResult byte stream
     * @throws IOException occurs when write byte to file error
     */
    public void writeCollectResult(byte[] collectResult) throws IOException {
        // This overload ignores isPath and always writes through bucketWriter.
        bucketWriter.write(collectResult);
    }

    @Override
    public void close() {
        try {
            // A close failure is only logged, so callers never see it.
            bucketWriter.close();
        } catch (IOException e) {
            LOGGER.info("{} close bucketWriter fail", "output-plugin-hfs:", e.getMessage());
        }
    }

    public String getHfsFileName() {
        return hfsFileName;
    }
}
