// Stand-in for the Baize base library's folder copy helper (outside platform code).
package com.huawei.baize.base.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FileCopyUtils {
    private FileCopyUtils() {
    }

    /**
     * Copies everything under the source folder (or the source file) into the target folder,
     * keeping relative paths; existing files are replaced only when overwrite is true.
     */
    public static void copyDirRecursive(Path source, Path target, boolean overwrite) throws IOException {
        copyDirRecursive(source, target, path -> true, overwrite);
    }

    /**
     * As above, copying only the files that the filter accepts.
     */
    public static void copyDirRecursive(Path source, Path target, Predicate<Path> filter, boolean overwrite)
        throws IOException {
        if (!Files.exists(source)) {
            throw new IOException("source does not exist: " + source);
        }
        Files.createDirectories(target);
        if (!Files.isDirectory(source)) {
            copyFile(source, target.resolve(source.getFileName().toString()), filter, overwrite);
            return;
        }
        List<Path> all;
        try (Stream<Path> walk = Files.walk(source)) {
            all = walk.collect(Collectors.toList());
        }
        for (Path path : all) {
            Path dest = target.resolve(source.relativize(path).toString());
            if (Files.isDirectory(path)) {
                Files.createDirectories(dest);
            } else {
                copyFile(path, dest, filter, overwrite);
            }
        }
    }

    private static void copyFile(Path file, Path dest, Predicate<Path> filter, boolean overwrite) throws IOException {
        if (!filter.test(file) || (Files.exists(dest) && !overwrite)) {
            return;
        }
        Files.createDirectories(dest.toAbsolutePath().getParent());
        Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING);
    }
}
