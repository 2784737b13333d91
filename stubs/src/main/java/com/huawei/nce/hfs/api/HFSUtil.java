/*
 * Stand-in for the platform's HFS (shared file service) client utility. This machine's local HFS
 * mirror (root from the setting "hfs.root", see HFSFile) is the store itself, so a sync succeeds
 * (returns 0) when the path is present in the mirror and fails (-1) when it is not.
 */
package com.huawei.nce.hfs.api;

import java.io.File;

public final class HFSUtil {
    private static final String DEFAULT_ROOT = "/opt/backup/hfs";

    private static final String PUBLIC_ROOT = "/opt/backup/ftpboot";

    private static final String PUBLIC_AREA = "hfs_public";

    private HFSUtil() {
    }

    /**
     * Local root of the HFS mirror.
     */
    public static String getHFSRoot() {
        String root = System.getProperty("hfs.root");
        if (root == null || root.isEmpty()) {
            root = System.getenv("HFS_ROOT");
        }
        return root == null || root.isEmpty() ? DEFAULT_ROOT : root;
    }

    /**
     * Local root of an HFS path: the public area's for paths beginning with hfs_public, else the
     * mirror's.
     */
    static String rootOf(String hfsPath) {
        String path = hfsPath == null ? "" : hfsPath.replace('\\', '/');
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path.equals(PUBLIC_AREA) || path.startsWith(PUBLIC_AREA + "/") ? PUBLIC_ROOT : getHFSRoot();
    }

    /**
     * Publish a local file or folder to HFS.
     *
     * @param hfsPath HFS path
     * @param includeSub whether sub folders go too
     * @return 0 on success, -1 when the path is not in the mirror
     */
    public static int syncToServer(String hfsPath, boolean includeSub) {
        return exists(hfsPath) ? 0 : -1;
    }

    /**
     * Fetch a file or folder from HFS into the local mirror.
     *
     * @param hfsPath HFS path
     * @param includeSub whether sub folders come too
     * @return 0 on success, -1 when HFS does not hold the path
     */
    public static int syncFromServer(String hfsPath, boolean includeSub) {
        return exists(hfsPath) ? 0 : -1;
    }

    /**
     * Normalise an HFS path: '/' separators, no repeated separators, no "." segments, ".." folded
     * into its parent.
     *
     * @param hfsPath HFS path
     * @return normalised path, null for null
     */
    public static String hfsPathNormalize(String hfsPath) {
        if (hfsPath == null) {
            return null;
        }
        String unixPath = hfsPath.replace('\\', '/');
        String normalized = java.nio.file.Paths.get(unixPath).normalize().toString().replace('\\', '/');
        return unixPath.startsWith("/") && !normalized.startsWith("/") ? "/" + normalized : normalized;
    }

    /**
     * Readies a file of the mirror for reading: it must be present and readable.
     *
     * @param file the HFS file
     * @throws java.io.FileNotFoundException when the mirror does not hold it or it cannot be read
     */
    public static void beforeRead(HFSFile file) throws java.io.FileNotFoundException {
        if (file == null || !file.exists() || !file.canRead()) {
            throw new java.io.FileNotFoundException("HFS file not readable: " + (file == null ? null : file.getHFSPath()));
        }
    }

    /**
     * Local path in the mirror of an HFS path.
     *
     * @param hfsPath HFS path
     * @return absolute local path
     */
    public static String getAbsolutePath(String hfsPath) {
        return new File(rootOf(hfsPath), hfsPath).getAbsolutePath();
    }

    /**
     * HFS path of a local path in the mirror: the part below the mirror root, starting with '/'.
     * A path outside the mirror is returned normalised but otherwise unchanged.
     *
     * @param absPath local absolute path
     * @return HFS path, null for null
     */
    public static String getHFSPathByAbsPath(String absPath) {
        if (absPath == null) {
            return null;
        }
        String root = hfsPathNormalize(new File(getHFSRoot()).getAbsolutePath());
        String path = hfsPathNormalize(absPath);
        if (path.equals(root)) {
            return "/";
        }
        return path.startsWith(root + "/") ? path.substring(root.length()) : path;
    }

    private static boolean exists(String hfsPath) {
        return hfsPath != null && new File(rootOf(hfsPath), hfsPath).exists();
    }
}
