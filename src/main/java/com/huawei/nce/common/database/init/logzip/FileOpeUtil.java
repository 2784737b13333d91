package com.huawei.nce.common.database.init.logzip;

import com.huawei.nce.common.database.init.common.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The public file ope util class
 * <p>The public file ope util class.</p>
 *
 */
public final class FileOpeUtil {

    private static final int BYTE_UNIT_1024 = 1024;

    private FileOpeUtil() {
    }

    /**
     * check if the path is a dir
     *
     * @param dirPath inputString dirPath
     * @return Whether the file object represented by the specified pathname is a folder
     */
    public static boolean isDir(String dirPath) {
        // A null path counts as "not a directory" rather than throwing.
        if (null == dirPath) {
            return false;
        }

        File file = new File(dirPath);
        return file.exists() && file.isDirectory();
    }

    /**
     * create a dir
     *
     * @param dirPath dep dir path
     * @return if create success
     */
    public static boolean createDir(String dirPath) {
        if (null == dirPath) {
            return false;
        }

        File dir = new File(dirPath);

        // An existing path counts as success whether it is a directory or not. Missing parents are
        // created by mkdirs.
        if (dir.exists()) {
            return true;
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * get dir file listings
     *
     * @param dirPath dir path
     * @return files in the dir
     */
    public static File[] getFileList(String dirPath) {
        // A null path gives an empty array. listFiles gives null when the path is not a listable
        // directory, so callers must handle both.
        if (null == dirPath) {
            return new File[0];
        }

        File root = new File(dirPath);
        return root.listFiles();
    }

    /**
     * get rootDir available size
     *
     * @param filePath files path
     * @return usable size of the root disk in GB, return -1 when the path is null or does not exist
     */
    public static long getRootDirSize(String filePath) {
        // -1 is the error sentinel that callers compare against.
        final int size = -1;

        if (null == filePath) {
            return size;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return size;
        }

        String path = CommonUtils.getFileCanonicalPath(file).replace("\\", "/");
        // Keeps only the first path segment as the root. For example "/opt/log/database" gives
        // "/opt", and a bare "/" is kept whole.
        int    tem  = path.indexOf('/', 1);

        if (tem > 0) {
            path = path.substring(0, tem);
        }

        File root = new File(path);
        // Bytes to whole GB, truncated, so 3.9 GB reports 3.
        return root.getUsableSpace() / BYTE_UNIT_1024 / BYTE_UNIT_1024 / BYTE_UNIT_1024;
    }

    /**
     * get dir file listings sorted by last modified time, newest first
     *
     * @param dirPath dir path
     * @return sorted files in the dir
     */
    public static List<File> getFileSort(String dirPath) {
        if (null == dirPath) {
            // null means the directory could not be listed, which is distinct from an empty list.
            return null;
        }

        File[]      files = getFileList(dirPath);
        List<File> sortedFiles;

        if (null == files) {
            return null;
        } else {
            sortedFiles = new ArrayList<>(Arrays.asList(files));
        }
        sortedFiles.sort(new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // The arguments are swapped to sort by lastModified descending, newest first.
                return Long.compare(file2.lastModified(), file1.lastModified());
            }
        });
        return sortedFiles;
    }

    /**
     * del file
     *
     * @param filePath file path
     * @return if del success
     */
    public static boolean delFile(String filePath) {
        if (null == filePath) {
            return false;
        }

        File file = new File(filePath);

        return delFile(file);
    }

    /**
     * del file
     *
     * @param filePath file path
     * @return if del success
     */
    public static boolean delFile(File filePath) {
        if (null == filePath) {
            return false;
        }

        // Deletes depth-first. It stops at the first failure, so a tree can be left partly
        // deleted.
        if (filePath.isDirectory()) {
            String[] children = filePath.list();

            if (null == children) {
                return false;
            }

            for (String c : children) {
                boolean success = delFile(new File(filePath, c));

                if (!success) {
                    return false;
                }
            }
        }

        return filePath.delete();
    }
}
