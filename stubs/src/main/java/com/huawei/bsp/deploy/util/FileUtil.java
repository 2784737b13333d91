/*
 * Stand-in for the deployment platform's FileUtil (outside platform code): opens files by path.
 */
package com.huawei.bsp.deploy.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * The file at that path, normalised (".." and "." resolved).
     */
    public static File getFile(String path) {
        return new File(path).toPath().normalize().toFile();
    }

    public static InputStream getFileInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    public static InputStream getFileInputStream(String path) throws IOException {
        return new FileInputStream(getFile(path));
    }
}
