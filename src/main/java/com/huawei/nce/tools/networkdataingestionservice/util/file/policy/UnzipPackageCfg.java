/*
 * Keeps one shared set of four limits (uncompressed size, compressed size, file count and file
 * path length), handed out through getInstance; a setter call changes the value that every holder
 * of that instance reads.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file.policy;

public final class UnzipPackageCfg {

    /**
     * Created before the constants below in textual order, yet its fields still get the intended
     * defaults because those constants are compile-time constants; one computed by a method call
     * would be read as 0 here.
     */
    private static final UnzipPackageCfg INSTANCE = new UnzipPackageCfg();

    private long maxUncompressSize = DEFAULT_MAX_UNCOMPRESS_SIZE;

    private Integer maxCompressSize = DEFAULT_MAX_COMPRESS_SIZE;

    private long maxCompressFileNum = DEFAULT_MAX_COMPRESS_FILES;

    private int maxFilePathLength = FILE_LENGTH_MAX;

    private static final int FILE_LENGTH_MAX = 220;

    /**
     * The 4L keeps the product in long: 4 × 1024³ = 4,294,967,296, which would overflow int.
     */
    private static final long DEFAULT_MAX_UNCOMPRESS_SIZE = 4L * 1024 * 1024 * 1024;

    private static final int DEFAULT_MAX_COMPRESS_SIZE = 100 * 1024 * 1024;

    private static final long DEFAULT_MAX_COMPRESS_FILES = 400000L;

    public static UnzipPackageCfg getInstance() {
        return INSTANCE;
    }

    public void setMaxUncompressSize(long maxUncompressSize) {
        this.maxUncompressSize = maxUncompressSize;
    }

    public long getMaxUncompressSize() {
        return maxUncompressSize;
    }

    public void setMaxCompressSize(Integer maxCompressSize) {
        this.maxCompressSize = maxCompressSize;
    }

    public Integer getMaxCompressSize() {
        return maxCompressSize;
    }

    public void setMaxCompressFileNum(long maxCompressFileNum) {
        this.maxCompressFileNum = maxCompressFileNum;
    }

    public long getMaxCompressFileNum() {
        return maxCompressFileNum;
    }

    public void setMaxFilePathLength(int maxFilePathLength) {
        this.maxFilePathLength = maxFilePathLength;
    }

    public int getMaxFilePathLength() {
        return maxFilePathLength;
    }
}
