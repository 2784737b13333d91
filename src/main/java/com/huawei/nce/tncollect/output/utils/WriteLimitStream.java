/*
 * Wraps a BufferedWriter so that each write first reports its size to a ByteLimiter and then
 * passes the data on unchanged. flush and close go straight to the wrapped writer, and a null
 * limiter skips the check.
 */
package com.huawei.nce.tncollect.output.utils;

import com.huawei.nce.ipcollect.plugin.output.utils.ByteLimiter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class WriteLimitStream extends Writer {
    private final BufferedWriter writer;

    private final ByteLimiter writeLimiter;

    public WriteLimitStream(BufferedWriter writer, ByteLimiter writeLimiter) {
        this.writer = writer;
        this.writeLimiter = writeLimiter;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        if (writeLimiter != null) {
            // Passes the char count, which can be lower than the UTF-8 byte count that
            // write(String) reports for the same text.
            writeLimiter.limitNextBytes(len);
        }
        this.writer.write(cbuf, off, len);
    }

    @Override
    public void write(String str) throws IOException {
        if (writeLimiter != null) {
            writeLimiter.limitNextBytes(str.getBytes(StandardCharsets.UTF_8).length);
        }
        this.writer.write(str);
    }

    @Override
    public void flush() throws IOException {
        this.writer.flush();
    }

    @Override
    public void close() throws IOException {
        this.writer.close();
    }
}
