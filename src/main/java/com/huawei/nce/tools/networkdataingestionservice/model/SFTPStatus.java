/*
 * The four states of an SFTP instance, with DEFAULT used before any result is known.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

public enum SFTPStatus {
    /**
     * 默认状态
     */
    DEFAULT,

    /**
     * 实例状态为成功
     */
    SUCCESS,

    /**
     * 实例状态为失败
     */
    FAILED,

    /**
     * 实例状态为正在进行
     */
    RUNNING,
}
