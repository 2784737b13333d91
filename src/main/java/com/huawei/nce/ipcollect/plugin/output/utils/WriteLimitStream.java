/*
 * A Writer that charges each write to a ByteLimiter before passing it on to a BufferedWriter, so
 * output pauses to stay within the limiter's rate. flush and close go straight through, and a null
 * limiter means no delay.
 */
package com.huawei.nce.ipcollect.plugin.output.utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Description: 重写节流流
 */
public class WriteLimitStream extends Writer {
    private final BufferedWriter writer;

    private final ByteLimiter writeLimiter;

    public WriteLimitStream(BufferedWriter writer, ByteLimiter writeLimiter) {
        this.writer = writer;
        this.writeLimiter = writeLimiter;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        // Counts characters, not encoded bytes. Writer's inherited single-char and string-slice
        // writes also reach the writer through this method.
        if(this.writeLimiter != null) {
            this.writeLimiter.limitNextBytes(len);
        }
        this.writer.write(cbuf, off, len);
    }

    @Override
    public void write(String str) throws IOException {
        if (this.writeLimiter != null) {
            // Strings are charged by UTF-8 byte length, matching the encoding used by the CSV
            // writers.
            this.writeLimiter.limitNextBytes(str.getBytes(StandardCharsets.UTF_8).length);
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
