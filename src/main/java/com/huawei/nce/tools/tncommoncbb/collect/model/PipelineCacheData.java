/*
 * Carries run settings as a mutable holder: a remote directory, a remote result file path and a
 * debug flag, all written by setters and read by getters. The two strings start null and the flag
 * starts false until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

public class PipelineCacheData
{
    private String hfsRemoteDir;
    private String hfsRemoteResultFilePath;
    /**
     * The field keeps the is prefix, while its accessors are named setDebugMode and isDebugMode.
     */
    private boolean isDebugMode;

    public String getHfsRemoteDir()
    {
        return hfsRemoteDir;
    }

    public String getHfsRemoteResultFilePath()
    {
        return hfsRemoteResultFilePath;
    }

    public boolean isDebugMode()
    {
        return isDebugMode;
    }

    public void setHfsRemoteDir(String hfsRemoteDir)
    {
        this.hfsRemoteDir = hfsRemoteDir;
    }

    public void setHfsRemoteResultFilePath(String hfsRemoteResultFilePath)
    {
        this.hfsRemoteResultFilePath = hfsRemoteResultFilePath;
    }

    public void setDebugMode(boolean debugMode)
    {
        isDebugMode = debugMode;
    }
}
