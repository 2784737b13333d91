// Stand-in for the Baize resource library's text loader (outside platform code): reads a UTF-8
// file from the local disk.
package com.huawei.baize.resource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String load(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
