package com.huawei.nce.ipcollect.plugin.output.writer;

import java.io.IOException;

/**
 * Write common
 *
 */
public interface ILegacyCommonWriter {
    /**
     * Write collectResult to file
     *
     * @param collectResult collectResult
     * @throws IOException  IOException
     */
    void writeCollectResult(String collectResult) throws IOException;

    /**
     * Close op
     */
    void close();
}
