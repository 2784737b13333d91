/*
 * Holds a board identifier plus a file's directory and name; BdFileOprCmd joins directory and name
 * with "/" to form the board path and passes decBid to each board command.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

/**
 * 构建文件信息结构
 *
 */
public class BdFileInfo
{
    /**
     * decBid
     */
    private String decBid;
    /**
     * bdFileDir
     */
    private String bdFileDir;
    /**
     * bdFileName
     */
    private String bdFileName;

    public String getDecBid()
    {
        return decBid;
    }

    public String getBdFileDir()
    {
        return bdFileDir;
    }

    public String getBdFileName()
    {
        return bdFileName;
    }

    public void setDecBid(String decBid)
    {
        this.decBid = decBid;
    }

    public void setBdFileDir(String bdFileDir)
    {
        this.bdFileDir = bdFileDir;
    }

    public void setBdFileName(String bdFileName)
    {
        this.bdFileName = bdFileName;
    }
}
