package com.huawei.nce.collector.common.ssh.model;

import java.io.File;

/**
 * CLI 异步命令的回调：回显较小时以字符串交付，超过落盘阈值时以文件交付
 */
public interface ISendCmdCallback {
    /**
     * 命令完成，回显为字符串
     *
     * @param response 回显
     */
    void onSuccess(String response);

    /**
     * 命令完成，回显已写入文件
     *
     * @param responseFile 回显文件
     */
    void onSuccess(File responseFile);

    /**
     * 命令失败
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onFailed(String errorCode, String errorMsg);
}
