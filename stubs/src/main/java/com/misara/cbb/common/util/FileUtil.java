/*
 * Stand-in for the common building block's FileUtil: opens output streams that refuse to write
 * through a symbolic link (unless allowed) and restricts a file to its owner.
 */
package com.misara.cbb.common.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Opens the file for writing: created if missing, truncated unless APPEND is among the options.
     */
    public static OutputStream getSafeOutputStream(String path, boolean allowSymbolicLink, OpenOption... options)
            throws IOException {
        Path file = Paths.get(path);
        if (!allowSymbolicLink && Files.isSymbolicLink(file)) {
            throw new IOException("refusing to write through a symbolic link: " + path);
        }
        Set<OpenOption> opts = new LinkedHashSet<>(Arrays.asList(options == null ? new OpenOption[0] : options));
        opts.add(StandardOpenOption.CREATE);
        opts.add(StandardOpenOption.WRITE);
        if (!opts.contains(StandardOpenOption.APPEND)) {
            opts.add(StandardOpenOption.TRUNCATE_EXISTING);
        }
        if (!allowSymbolicLink) {
            opts.add(LinkOption.NOFOLLOW_LINKS);
        }
        return Files.newOutputStream(file, opts.toArray(new OpenOption[0]));
    }

    public static OutputStream getSafeOutputStream(File file, boolean allowSymbolicLink, OpenOption... options)
            throws IOException {
        return getSafeOutputStream(file.getPath(), allowSymbolicLink, options);
    }

    /**
     * Opens the file for writing (created or truncated, never through a symbolic link) and gives it
     * the POSIX permissions in text form, e.g. "rw-r-----" (where the file system has them).
     */
    public static OutputStream getSafeOutputStreamPermission(String path, String permissions) throws IOException {
        Path file = Paths.get(path);
        if (Files.isSymbolicLink(file)) {
            throw new IOException("refusing to write through a symbolic link: " + path);
        }
        if (!Files.exists(file, LinkOption.NOFOLLOW_LINKS)) {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.createFile(file);
        }
        if (permissions != null && file.getFileSystem().supportedFileAttributeViews().contains("posix")) {
            Files.setPosixFilePermissions(file, java.nio.file.attribute.PosixFilePermissions.fromString(permissions));
        }
        return getSafeOutputStream(path, false);
    }

    /**
     * Leaves read and write to the owner only (and execute for a directory).
     */
    public static void setOwnerPermissionToFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        file.setReadable(false, false);
        file.setWritable(false, false);
        file.setExecutable(false, false);
        file.setReadable(true, true);
        file.setWritable(true, true);
        if (file.isDirectory()) {
            file.setExecutable(true, true);
        }
    }
}
