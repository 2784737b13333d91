/*
 * Stand-in for the platform SDK's FileUtil (com.misara.cbb.sdk.fileutil, outside code): file
 * listing helpers.
 */
package com.misara.cbb.sdk.fileutil;

import java.io.File;
import java.util.List;

public final class FileUtil {
    private static final FileUtil INSTANCE = new FileUtil();

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Adds every regular file under the folder (recursively, symbolic links not followed) to files;
     * a missing folder adds nothing.
     */
    public void getFileList(String folder, List<File> files) {
        if (folder == null || files == null) {
            return;
        }
        File dir = new File(folder);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (java.nio.file.Files.isSymbolicLink(child.toPath())) {
                continue;
            }
            if (child.isDirectory()) {
                getFileList(child.getPath(), files);
            } else if (child.isFile()) {
                files.add(child);
            }
        }
    }
}
