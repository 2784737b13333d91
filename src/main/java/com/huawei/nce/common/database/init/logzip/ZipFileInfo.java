package com.huawei.nce.common.database.init.logzip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Zip file information
 * <p>Zip file information</p>
 *
 */
public class ZipFileInfo {

    /**
     * Archive retention limits: keep up to 100 archives when the root disk has more than 3 GB
     * free, otherwise 10. DISK_MINE_SIZE is in whole GB.
     */
    private static final int ZIP_MAX_NUM  = 100;
    private static final int ZIP_MIN_NUM  = 10;
    private static final int DISK_MINE_SIZE = 3;
    private String      inDirPath   = "";
    private int         zipFileMaxNum;
    private int         zipFileMinNum;
    private int         diskMinSize;
    private String      outDirPath  = "";
    private List<String> saveFileList;

    /**
     * Constructor
     *
     * @param dirPath the path of the dir
     */
    public ZipFileInfo(String dirPath) {
        this.zipFileMaxNum = ZIP_MAX_NUM;
        this.zipFileMinNum = ZIP_MIN_NUM;
        this.diskMinSize = DISK_MINE_SIZE;
        this.inDirPath   = dirPath;
        // The output directory is inside the input directory. ZipFileMgr skips it when collecting
        // files to compress.
        this.outDirPath  = this.inDirPath + File.separator + "backup";
        this.saveFileList = new ArrayList<>(1);
        // DBups.log survives deletion after compression. The match is done on separator-normalised
        // canonical paths, so inDirPath should already be canonical.
        this.saveFileList.add(this.inDirPath + File.separator + "DBups.log");
    }

    /**
     * getInDirPath
     *
     * @return the inDirPath of ZipFileInfo
     */
    public String getInDirPath() {
        return inDirPath;
    }

    /**
     * getZipFileMaxNum
     *
     * @return the zipFileMaxNum of ZipFileInfo
     */
    public int getZipFileMaxNum() {
        return zipFileMaxNum;
    }

    /**
     * getZipFileMinNum
     *
     * @return the zipFileMinNum of ZipFileInfo
     */
    public int getZipFileMinNum() {
        return zipFileMinNum;
    }

    /**
     * getDiskMinSize
     *
     * @return the diskMinSize
     */
    public int getDiskMinSize() {
        return diskMinSize;
    }

    /**
     * getOutDirPath
     *
     * @return the outDirPath
     */
    public String getOutDirPath() {
        return outDirPath;
    }

    /**
     * getSaveFileList
     *
     * @return the saveFileList of ZipFileInfo
     */
    public List<String> getSaveFileList() {
        // Returns the live list. ZipFileMgr rewrites its entries in place to normalise separators.
        return saveFileList;
    }

    /**
     * setZipFileMaxNum
     *
     * @param zipFileMaxNum the zipFileMaxNum to set
     */
    public void setZipFileMaxNum(int zipFileMaxNum) {
        this.zipFileMaxNum = zipFileMaxNum;
    }

    /**
     * setZipFileMinNum
     *
     * @param zipFileMinNum the zipFileMinNum to set
     */
    public void setZipFileMinNum(int zipFileMinNum) {
        this.zipFileMinNum = zipFileMinNum;
    }

    /**
     * setDiskMinSize
     *
     * @param diskMinSize the diskMinSize to set
     */
    public void setDiskMinSize(int diskMinSize) {
        this.diskMinSize = diskMinSize;
    }

    /**
     * setOutDirPath
     *
     * @param outDirPath the outDirPath to set
     */
    public void setOutDirPath(String outDirPath) {
        this.outDirPath = outDirPath;
    }

    /**
     * setSaveFileList
     *
     * @param saveFileList the saveFileList to set
     */
    public void setSaveFileList(List<String> saveFileList) {
        // Stored as given. A non-empty list must support set, because its entries are rewritten in
        // place.
        this.saveFileList = saveFileList;
    }
}
