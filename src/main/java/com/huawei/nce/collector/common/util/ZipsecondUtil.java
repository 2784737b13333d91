/*
 * Supports extracting archive entries into a target directory. It builds entry paths and
 * directories under a base directory, rejects any canonical path that leaves that base, and sets
 * extracted files to owner-only read and write through a chmod command. getFile and
 * unzipDirectoryEntry both call checkWithinDir before mkdirsIfNotExists, so they never create a
 * directory outside the base.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.cmd.CmdResult;
import com.huawei.nce.collector.common.cmd.SyncCmdExecutor;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

public final class ZipsecondUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ZipsecondUtil.class);

    private ZipsecondUtil() {
    }

    /**
     * 执行shell命令, 将目标文件权限更改为600
     *
     * @param file file
     * @return boolean
     */
    public static boolean execChmod(File file) {
        String filePath;
        try {
            // If the path cannot be resolved, the method returns false without running any
            // command.
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            return false;
        }
        List<String> cmdList = new ArrayList<>();
        cmdList.add("chmod");
        cmdList.add("600");
        cmdList.add(filePath);
        CmdResult cmdResult = SyncCmdExecutor.executeCommand(cmdList);
        // The command counts as successful only when its return code is exactly the string "0".
        return "0".equals(cmdResult.getRetCode());
    }

    /**
     * 创建父目录并返回组合后的文件
     *
     * @param dirs directory array
     * @param file file
     * @return combined file
     * @throws IOException  IO exception
     */
    public static File getFile(String[] dirs, File file) throws IOException {
        File fileVal = file;
        // Example: with base /out and dirs {a, b, c.txt}, this creates /out/a/b and returns
        // /out/a/b/c.txt. With {.., x, f}, /out/../x resolves outside /out and fails the check
        // before anything is created.
        if (dirs.length > 1) {
            for (int index = 0; index < dirs.length - 1; index++) {
                fileVal = new File(fileVal, dirs[index]);
            }
            checkWithinDir(file, fileVal);
            mkdirsIfNotExists(fileVal);

            fileVal = new File(fileVal, dirs[dirs.length - 1]);
        } else {
            // With a single element, only the base is created and dirs[0] becomes the file name;
            // an empty array throws ArrayIndexOutOfBoundsException at dirs[0].
            mkdirsIfNotExists(fileVal);
            fileVal = new File(fileVal, dirs[0]);
        }
        // The final name is checked as well, because it can itself contain ".." parts.
        checkWithinDir(file, fileVal);

        return fileVal;
    }

    private static void checkWithinDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Canonical paths have ".." and symbolic links resolved. Appending the separator keeps
        // /out2 from passing as a path inside /out, while the base path itself still counts as
        // inside.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
            LOGGER.error("entry is outside of the target dir");
            throw new IOException("entry is outside of the target dir");
        }
    }

    /**
     * 创建目标目录
     *
     * @param file file
     * @throws IOException  IO exception
     */
    public static void mkdirsIfNotExists(File file) throws IOException {
        if (!file.exists()) {
            boolean mkdirsSuccess = file.mkdirs();

            if (!mkdirsSuccess) {
                LOGGER.error("mkdirs failed");
                throw new IOException("mkdirs failed");
            }
        }
    }

    /**
     * 为目录类型的 zipEntry 在目标路径下创建目录
     *
     * @param dstPath  destination path
     * @param zipEntry zipEntry
     * @throws IOException  IO exception
     */
    public static void unzipDirectoryEntry(String dstPath, ZipEntry zipEntry) throws IOException {
        // NFKC normalization folds compatibility characters before the check, so the path that is
        // checked is the same one that gets created.
        String ditPath = Normalizer.normalize(dstPath + File.separator + zipEntry.getName(), Normalizer.Form.NFKC);
        File dir = new File(ditPath);
        checkWithinDir(new File(dstPath), dir);
        mkdirsIfNotExists(dir);
    }
}
