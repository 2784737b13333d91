package com.huawei.nce.analyzer.app.util;

/**
 * TempFile
 */
public class TempFile {
    /**
     * These defaults hold until a constructor or setter runs. FileCleaner replaces an existTime of
     * 0 with its own default.
     */
    private String path = "";

    private int existTime = 0;

    private double flieSpace = 0;

    /**
     * Construction method
     *
     * @param path path
     * @param existTime existTime
     * @param flieSpace flieSpace
     */
    public TempFile(String path, int existTime, Double flieSpace) {
        this.path = path;
        this.existTime = existTime;
        // A null or 0 limit means no limit, since no summed size exceeds Double.MAX_VALUE. The
        // setter stores its value as given, without this mapping.
        this.flieSpace = flieSpace == null || flieSpace == 0 ? Double.MAX_VALUE : flieSpace;

    }

    /**
     * Get the file path
     *
     * @return path path
     */
    public String getPath() {
        return path;
    }

    /**
     * Get file existence time
     *
     * @return existTime existTime
     */
    public int getExistTime() {
        return existTime;
    }

    /**
     * Maximum space used to get cache files
     *
     * @return flieSpace flieSpace
     */
    public double getFlieSpace() {
        return flieSpace;
    }

    /**
     * Set the path to the cache file
     *
     * @param path The cache file path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Set cache file existence time, unit is second
     *
     * @param existTime cache file existence time, unit is second
     */
    public void setExistTime(int existTime) {
        // The value is in seconds. FileCleaner multiplies it by 1000 to compare with file ages in
        // milliseconds.
        this.existTime = existTime;
    }

    /**
     * Set cache file Maximum space used, unit is Byte
     *
     * @param flieSpace maximum space used, unit is Byte
     */
    public void setFlieSpace(double flieSpace) {
        this.flieSpace = flieSpace;
    }
}
