/*
 * Stand-in for the platform's HFS (shared file service) client file: a file named by its HFS path,
 * held in this machine's local HFS mirror. The mirror root comes from the setting "hfs.root"
 * (system property, else environment HFS_ROOT, else /opt/backup/hfs); the public area (paths
 * beginning with hfs_public, where the element manager leaves its exports) lies in the file
 * server's folder /opt/backup/ftpboot.
 */
package com.huawei.nce.hfs.api;

import java.io.File;

public class HFSFile extends File {
    private static final long serialVersionUID = 1L;

    private final String hfsPath;

    public HFSFile(String hfsPath) {
        super(HFSUtil.rootOf(hfsPath), hfsPath);
        this.hfsPath = hfsPath;
    }

    /**
     * The path inside HFS that this file was named by.
     */
    public String getHFSPath() {
        return hfsPath;
    }

    /**
     * The HFS path of the folder holding this file ("/" for a file at the HFS root).
     */
    public String getHFSParent() {
        String path = hfsPath.replace('\\', '/');
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    /**
     * Deletes this file, or this folder with everything under it, from the local HFS mirror.
     * True when nothing is left at this path.
     */
    public boolean delTree() {
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(toPath())) {
            walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (java.io.IOException | java.io.UncheckedIOException e) {
            return !exists();
        }
        return !exists();
    }
}
