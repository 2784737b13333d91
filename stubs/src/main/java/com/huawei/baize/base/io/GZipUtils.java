// Stand-in for the Baize base library's GZIP text helper (outside platform code): text is gzipped
// and written as one line of Base64, and read back the same way.
package com.huawei.baize.base.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GZipUtils {
    private GZipUtils() {
    }

    public static String compress(String text) throws IOException {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public static String uncompress(String compressed) throws IOException {
        if (compressed == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.getDecoder().decode(compressed.trim());
        } catch (IllegalArgumentException e) {
            throw new IOException("not Base64 text", e);
        }
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
