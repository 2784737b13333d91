/*
 * Writes string results to one HFS file through a stream opened at construction, either as UTF-8
 * bytes or, in path mode, by treating each result as a source path whose file data is copied to
 * the target. Each byte write is flushed at once, and close flushes, closes the stream and sets a
 * flag that makes later byte writes log an error and return false.
 */
package com.huawei.nce.ipcollect.plugin.output.writer;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.util.HFSOperationUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * legacy common operator
 *
 */
public class DefaultWriter implements ILegacyCommonWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ILegacyCommonWriter.class);

    private final String hfsFileName;
    private final boolean isPath;
    private final HFSFileOutputStream hfsFileOutputStream;
    /**
     * Set only after a successful close, so an IOException during flush or close leaves it false
     * and a later close tries again.
     */
    private boolean isStreamClosed;

    /**
     * Constructor
     *
     * @param fileName file path
     */
    public DefaultWriter(String fileName) throws IOException{
        this(fileName, true, false);
    }

    /**
     * Constructor
     *
     * @param fileName file path
     * @param append append or not
     * @param isPath whether written results are source file paths whose data is copied
     */
    public DefaultWriter(String fileName, boolean append, boolean isPath) throws IOException {
        // This standardized name is the copy target in path mode and the value getHfsFileName
        // returns, while the stream uses a further normalized form.
        this.hfsFileName = HFSOperationUtils.buildStandHfsFileName(fileName);
        this.isPath = isPath;
        String filePath = HFSUtil.hfsPathNormalize(hfsFileName);
        hfsFileOutputStream = new HFSFileOutputStream(new HFSFile(filePath), append);
    }

    /**
     * Close OutputStream
     */
    @Override
    public void close() {
        try {
            if (!isStreamClosed && hfsFileOutputStream != null) {
                flush();
                hfsFileOutputStream.close();
                isStreamClosed = true;
            }
        } catch (IOException e) {
            // The error is logged and not rethrown, so close never throws.
            LOGGER.error("{} close bucketWriter fail", "plugin-hfs:");
        }
    }

    /**
     * Write collectResult to file
     *
     * @param collectResult collectResult
     * @throws IOException  IOException
     */
    @Override
    public void writeCollectResult(String collectResult) throws IOException {
        // Path mode bypasses the stream and its closed check, copying straight to the file name.
        if (isPath) {
            HFSOperationUtils.copyHfsFileData(collectResult, hfsFileName);
        } else {
            write(collectResult.getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean write(byte[] bytes) throws IOException {
        if (this.isStreamClosed) {
            LOGGER.error("BucketWriter have closed");
            return false;
        }
        hfsFileOutputStream.write(bytes);
        flush();
        return true;
    }

    private void flush() throws IOException {
        hfsFileOutputStream.flush();
    }

    public String getHfsFileName() {
        return hfsFileName;
    }
}
