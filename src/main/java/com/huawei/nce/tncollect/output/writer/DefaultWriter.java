/*
 * Sends collected results to one HFS file, whose name is first standardized and then normalized.
 * The output stream is opened in the constructor. In text mode each string is encoded as UTF-8,
 * written and flushed at once. In path mode the string is passed with the target name to
 * HFSOperationUtils.copyHfsFileData instead of being written to the stream. close flushes and
 * closes the stream once, and later text writes are logged and dropped.
 */
package com.huawei.nce.tncollect.output.writer;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tncollect.output.ILegacyCommonWriter;
import com.huawei.nce.tncollect.output.utils.HFSOperationUtils;
import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * HFS DefaultWriter
 *
 */
public class DefaultWriter implements ILegacyCommonWriter {
    private static final Logger LOGGER = NICLogFactory.getLogger(DefaultWriter.class);

    private final String hfsFileName;

    private final boolean isPath;

    private final HFSFileOutputStream hfsFileOutputStream;

    /**
     * Set by a successful close; it blocks a second close and any later text writes.
     */
    private boolean isStreamClosed;

    public DefaultWriter(String hfsFilePath) throws IOException {
        // Appends by default and treats the data as text.
        this(hfsFilePath, true, false);
    }

    /**
     * DefaultWriter
     *
     * @param hfsFilePath hfs filePath
     * @param append      whether to append to the file
     * @param isPath      whether the written data is a file path
     */
    public DefaultWriter(String hfsFilePath, boolean append, boolean isPath) throws IOException {
        this.hfsFileName = HFSOperationUtils.buildStandHfsFileName(hfsFilePath);
        this.isPath = isPath;
        String filePath = HFSUtil.hfsPathNormalize(hfsFileName);
        // The stream is opened here, so a file that cannot be opened makes the constructor throw
        // IOException.
        this.hfsFileOutputStream = new HFSFileOutputStream(new HFSFile(filePath), append);
    }

    @Override
    public void close() {
        try {
            // Flushes before closing so that buffered bytes are written out first.
            if (!isStreamClosed && this.hfsFileOutputStream != null) {
                this.flush();
                this.hfsFileOutputStream.close();
                isStreamClosed = true;
            }
        } catch (IOException e) {
            // The failure is logged, not rethrown, and isStreamClosed stays false, so a later
            // close tries again.
            LOGGER.info("{} close bucketWriter fail", "plugin-hfs:", e.getMessage());
        }
    }

    @Override public void writeCollectResult(String collectResult) throws IOException {
        if (isPath) {
            // Path mode does not check isStreamClosed, so this copy still runs after close.
            HFSOperationUtils.copyHfsFileData(collectResult, hfsFileName);
        } else {
            this.write(collectResult.getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean write(byte[] collectResult) throws IOException {
        if (isStreamClosed) {
            LOGGER.error("BucketWriter have closed");
            // writeCollectResult does not use this result, so after close the caller only sees the
            // log entry.
            return false;
        }
        hfsFileOutputStream.write(collectResult);
        this.flush();
        return true;
    }

    private void flush() throws IOException {
        this.hfsFileOutputStream.flush();
    }

    public String getHfsFileName() {
        return hfsFileName;
    }
}
