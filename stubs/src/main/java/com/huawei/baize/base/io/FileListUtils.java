// Stand-in for the Baize base library's folder listing helper (outside platform code). A folder
// that does not exist lists as empty.
package com.huawei.baize.base.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FileListUtils {
    private FileListUtils() {
    }

    /**
     * Every entry (files and folders) directly in the folder, sorted by name.
     */
    public static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> children = Files.list(dir)) {
            return children.sorted().collect(Collectors.toList());
        }
    }

    /**
     * The regular files directly in the folder, sorted by name.
     */
    public static List<Path> listFiles(Path dir) throws IOException {
        List<Path> files = new ArrayList<>();
        for (Path child : list(dir)) {
            if (Files.isRegularFile(child)) {
                files.add(child);
            }
        }
        return files;
    }

    /**
     * The regular files at every depth under the folder, sorted by path.
     */
    public static List<Path> listFilesRecursive(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> all = Files.walk(dir)) {
            return all.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }
}
