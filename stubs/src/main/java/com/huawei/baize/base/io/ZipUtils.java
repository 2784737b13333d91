// Stand-in for the Baize base library's ZIP helper (outside platform code): packs and unpacks
// ZIP archives on the local disk with java.util.zip.
package com.huawei.baize.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    /**
     * Packs the file, or the folder with its name as the archive's top folder, into zipFile;
     * deletes the source afterwards when deleteSource is true.
     */
    public static void zip(Path source, Path zipFile, boolean deleteSource) throws IOException {
        zip(Collections.singletonList(source), zipFile, deleteSource);
    }

    public static void zip(String source, String zipFile, boolean deleteSource) throws IOException {
        zip(Paths.get(source), Paths.get(zipFile), deleteSource);
    }

    /**
     * Packs each file under its own name and each folder under its name into zipFile; deletes the
     * sources afterwards when deleteSource is true.
     */
    public static void zip(List<Path> sources, Path zipFile, boolean deleteSource) throws IOException {
        List<Path[]> entries = new ArrayList<>();
        for (Path source : sources) {
            Path base = source.toAbsolutePath().getParent();
            collect(source, base, zipFile, entries);
        }
        write(entries, zipFile);
        if (deleteSource) {
            for (Path source : sources) {
                FileUtils.deleteRecursive(source);
            }
        }
    }

    public static void zip(List<String> sources, String zipFile, boolean deleteSource) throws IOException {
        List<Path> paths = new ArrayList<>();
        for (String source : sources) {
            paths.add(Paths.get(source));
        }
        zip(paths, Paths.get(zipFile), deleteSource);
    }

    /**
     * Packs the folder's contents (paths relative to the folder), or the single file, into zipFile.
     */
    public static void zipFiles(String source, String zipFile, boolean deleteSource) throws IOException {
        Path path = Paths.get(source);
        List<Path[]> entries = new ArrayList<>();
        if (Files.isDirectory(path)) {
            for (Path child : FileListUtils.list(path)) {
                collect(child, path.toAbsolutePath(), Paths.get(zipFile), entries);
            }
        } else {
            collect(path, path.toAbsolutePath().getParent(), Paths.get(zipFile), entries);
        }
        write(entries, Paths.get(zipFile));
        if (deleteSource) {
            FileUtils.deleteRecursive(path);
        }
    }

    /**
     * Unpacks the archive into destDir within the option's size limit; returns the files written.
     * Deletes the archive afterwards when deleteZip is true.
     */
    public static List<Path> unzip(Path zipFile, Path destDir, boolean deleteZip, UnzipOption option)
        throws IOException {
        Path dest = destDir.toAbsolutePath().normalize();
        Files.createDirectories(dest);
        List<Path> written = new ArrayList<>();
        long total = 0L;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zipFile))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                Path target = dest.resolve(entry.getName()).normalize();
                if (!target.startsWith(dest)) {
                    throw new IOException("entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                    continue;
                }
                Files.createDirectories(target.getParent());
                try (OutputStream out = Files.newOutputStream(target)) {
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        total += n;
                        if (total > option.getMaxSize()) {
                            throw new IOException("archive unpacks to more than " + option.getMaxSize() + " bytes");
                        }
                        out.write(buffer, 0, n);
                    }
                }
                written.add(target);
            }
        }
        if (deleteZip) {
            Files.delete(zipFile);
        }
        return written;
    }

    public static List<Path> unzip(String zipFile, String destDir, boolean deleteZip) throws IOException {
        return unzip(Paths.get(zipFile), Paths.get(destDir), deleteZip, UnzipOption.builder().build());
    }

    /**
     * Unpacks the archive, then each archive found inside it into a folder of that archive's name
     * (without ".zip"), at every depth; inner archives are removed once unpacked.
     */
    public static List<Path> unzipRecursion(String zipFile, String destDir, boolean deleteZip) throws IOException {
        List<Path> result = new ArrayList<>();
        for (Path file : unzip(zipFile, destDir, deleteZip)) {
            String name = file.getFileName().toString();
            if (name.toLowerCase(java.util.Locale.ROOT).endsWith(".zip")) {
                Path inner = file.resolveSibling(name.substring(0, name.length() - ".zip".length()));
                result.addAll(unzipRecursion(file.toString(), inner.toString(), true));
            } else {
                result.add(file);
            }
        }
        return result;
    }

    private static void collect(Path source, Path base, Path zipFile, List<Path[]> entries) throws IOException {
        if (!Files.exists(source)) {
            throw new IOException("file to zip does not exist: " + source);
        }
        Path zipAbs = zipFile.toAbsolutePath().normalize();
        if (!Files.isDirectory(source)) {
            if (!source.toAbsolutePath().normalize().equals(zipAbs)) {
                entries.add(new Path[] {source, base.relativize(source.toAbsolutePath())});
            }
            return;
        }
        List<Path> all;
        try (Stream<Path> walk = Files.walk(source)) {
            all = walk.sorted().collect(Collectors.toList());
        }
        for (Path path : all) {
            if (!path.toAbsolutePath().normalize().equals(zipAbs)) {
                entries.add(new Path[] {path, base.relativize(path.toAbsolutePath())});
            }
        }
    }

    private static void write(List<Path[]> entries, Path zipFile) throws IOException {
        Path parent = zipFile.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zipFile))) {
            for (Path[] entry : entries) {
                String name = entry[1].toString().replace('\\', '/');
                if (Files.isDirectory(entry[0])) {
                    out.putNextEntry(new ZipEntry(name + "/"));
                    out.closeEntry();
                    continue;
                }
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = Files.newInputStream(entry[0])) {
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
