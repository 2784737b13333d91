/*
 * Carries one command's output, either as text or as a file path, together with the collection
 * time. Values are set in the constructor and read through getters, though cliResult is also
 * visible within the package.
 */
package com.huawei.nce.collector.pipeline.api.builtin;

/**
 * 命令响应
 * 
 */
public class CmdResponse {

    /**
     * cli返回结果(以字符串的方式呈现)
     */
    String cliResult;

    /**
     * cli返回结果（以文件的形式存储在HFS文件系统中呈现）
     */
    private String hfsFilePath;

    /**
     * 命令下发时间
     */
    private long collectTime;

    public String getCliResult() {
        return cliResult;
    }

    public String getHfsFilePath() {
        return hfsFilePath;
    }

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * 构造函数
     * 
     * @param cliResult 命令行返回
     * @param hfsFilePath 结果文件路径
     * @param collectTime 命令下发时间
     */
    public CmdResponse(String cliResult, String hfsFilePath, long collectTime) {
        this.cliResult = cliResult;
        this.hfsFilePath = hfsFilePath;
        this.collectTime = collectTime;
    }
}
