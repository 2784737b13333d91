/*
 * Stand-in for the service platform's REST RequestInputStream: the request body stream, read
 * whole as UTF-8 text by getBodyStr().
 */
package com.huawei.bsp.roa.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class RequestInputStream extends InputStream {
    private final InputStream in;

    private String body;

    public RequestInputStream(InputStream in) {
        this.in = in;
    }

    public synchronized String getBodyStr() {
        if (body == null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                body = out.toString(StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return body;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
