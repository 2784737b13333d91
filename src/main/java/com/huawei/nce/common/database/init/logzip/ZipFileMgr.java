/*
 * Compresses the entries of one directory into a timestamped zip inside an output folder, then
 * deletes what it compressed. begZipFile checks both directories, collects the input entries into
 * validFileList and rotates the old archives by free disk space. It then zips the list and deletes
 * every compressed entry except the paths in the save list. Each step records its outcome in
 * detail, so a false return or an info case can be explained through getDetail.
 */
package com.huawei.nce.common.database.init.logzip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * zip file manager
 * <p>zip file manager</p>
 *
 */
public class ZipFileMgr {

    /**
     * Keeps the success text unless a step overwrites it; some info paths that return true also
     * replace it.
     */
    private String                   detail        = "Info in ZipFileMgr: success !!!";
    /**
     * This class fills the list but never clears it, so a fresh instance per compression keeps it
     * to one run's files.
     */
    private final List<File> validFileList = new ArrayList<>();

    /**
     * begin zip file
     *
     * @param zipFileInfo zip file info
     * @return zip operation return
     */
    public boolean begZipFile(ZipFileInfo zipFileInfo) {
        String inDirPath  = zipFileInfo.getInDirPath();
        String outDirPath = zipFileInfo.getOutDirPath();
        // createDir returns true when the output folder already exists, so this check fails only
        // on a bad input dir or a failed mkdirs.
        if (!FileOpeUtil.isDir(inDirPath) || !FileOpeUtil.createDir(outDirPath)) {
            detail = "Error in ZipFileMgr.begZipFile dirPath and outDirPath is not right; "
                + "or create outDirPath failed ! dirPath = " + inDirPath + "; outDirPath = " + outDirPath;
            return false;
        }

        // get file list
        if (!isValidFileListAndCheckOutDir(inDirPath, outDirPath)) {
            return false;
        }

        if (validFileList.isEmpty()) {
            detail = "Info in ZipFileMgr.begZipFile dirPath is empty, or only contain outDirPath";
            return true;
        }

        // check the zip file and del useless zip file
        if (!checkZipConAndDelZipFile(zipFileInfo)) {
            return false;
        }

        // begin Compress
        String  zipName = getZipName(inDirPath, outDirPath);
        // Entries are deleted only after compression succeeds, so a failed zip leaves every input
        // file in place.
        boolean result  = ZipCompressor.compressFileList(validFileList, zipName);
        if (!result) {
            detail = "ZipFileMgr.begZipFile compress file fail";
            return false;
        }

        delFileWithoutSaveFile(zipFileInfo.getSaveFileList());
        return true;
    }

    /**
     * With no save list, every compressed entry is deleted; otherwise paths are compared with
     * forward slashes so Windows separators still match.
     */
    private void delFileWithoutSaveFile(List<String> saveFileList) {
        if (saveFileList == null || saveFileList.isEmpty()) {
            for (File file : validFileList) {
                FileOpeUtil.delFile(file);
            }
            return;
        }
        // This rewrites the caller's list in place, including the list held by ZipFileInfo.
        for (int i = 0; i < saveFileList.size(); i++) {
            saveFileList.set(i, saveFileList.get(i).replace("\\", "/"));
        }
        for (File file : validFileList) {
            try {
                if (!saveFileList.contains(file.getCanonicalPath().replace("\\", "/"))) {
                    FileOpeUtil.delFile(file);
                }
            } catch (IOException e) {
                // An entry whose canonical path fails is left undeleted, and the method still lets
                // begZipFile return true.
                detail = "the log file path is not illegal";
            }
        }
    }

    private String getZipName(String dirPath, String outDirPath) {
        File   file    = new File(dirPath);
        String zipName = file.getName();

        // For an input dir "/x/database", this gives outDir + "/database_" + current millis +
        // ".zip".
        return outDirPath + File.separator + zipName + "_" + System.currentTimeMillis() + ".zip";
    }

    private boolean checkZipConAndDelZipFile(ZipFileInfo zipFileInfo) {
        long diskSize = FileOpeUtil.getRootDirSize(zipFileInfo.getInDirPath());
        if (-1 == diskSize) {
            detail = "Error in ZipFileMgr.checkZipCon: get the size of root disk error!!!";
            return false;
        }

        int zipMaxSize;
        // getRootDirSize truncates to whole GB, so with the default minimum of 3, a disk with 3.9
        // GB usable still uses the smaller limit.
        if (diskSize > zipFileInfo.getDiskMinSize()) // G
        {
            zipMaxSize = zipFileInfo.getZipFileMaxNum();
        } else {
            zipMaxSize = zipFileInfo.getZipFileMinNum();
        }

        List<String> zipList = getZipFileList(zipFileInfo.getOutDirPath());

        if (null == zipList) {
            return false;
        }

        if (zipMaxSize > zipList.size()) {
            return true;
        }

        // The list is newest first, so deleting from index max-1 keeps max-1 archives and leaves
        // room for the new one. For example, with max 10 and 12 zips, indices 9 to 11 go, 9 stay,
        // and the new zip makes 10.
        for (int i = zipMaxSize - 1; i < zipList.size(); ++i) {
            FileOpeUtil.delFile(zipList.get(i));
        }

        return true;
    }

    private List<String> getZipFileList(String dirPath) {
        List<File> fileList = FileOpeUtil.getFileSort(dirPath);

        if (null == fileList) {
            detail = "Error in ZipFileMgr.getZipFileList: get zip fileList error";
            return null;
        }

        List<String> zipList = new ArrayList<>();

        for (File file : fileList) {
            try {
                // Anything in the output folder not ending in ".zip", including subfolders, is
                // deleted recursively, so only archives count toward the limit.
                if (file.getCanonicalPath().endsWith(".zip")) {
                    zipList.add(file.getCanonicalPath());
                } else {
                    FileOpeUtil.delFile(file);
                }
            } catch (IOException e) {
                detail = "the zip file path is not illegal";
                FileOpeUtil.delFile(file);
            }
        }

        return zipList;
    }

    /**
     * The output folder is allowed only as the exact entry; any other entry whose path is a
     * substring of it aborts the whole run.
     */
    private boolean isValidFileListAndCheckOutDir(String dirPath, String outDirPath) {
        File[] oldFiles = FileOpeUtil.getFileList(dirPath);

        if (null == oldFiles || 0 == oldFiles.length) {
            detail = "Info in ZipFileMgr.getValidFileListAndCheckOutDir dirPath is empty";
            return true;
        }

        String tmpOutDir = outDirPath.replace("\\", "/");

        for (File file : oldFiles) {
            try {
                if (tmpOutDir.contains(file.getCanonicalPath().replace("\\", "/"))) {
                    if (tmpOutDir.equals(file.getCanonicalPath().replace("\\", "/"))) {
                        continue;
                    }

                    detail = "Error in ZipFileMgr.getValidFileListAndCheckOutDir outDirPath is not right! dirPath = "
                        + dirPath + "; outDirPath = " + outDirPath;
                    return false;
                }
            } catch (IOException e) {
                detail = "the zip file path is not illegal";
            }

            // An entry whose canonical path fails is still collected for compression.
            validFileList.add(file);
        }

        return true;
    }

    /**
     * getDetail
     *
     * @return the detail of ZipFileMgr
     */
    public String getDetail() {
        return detail;
    }

    /**
     * setDetail
     *
     * @param detail the detail to set
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }
}
