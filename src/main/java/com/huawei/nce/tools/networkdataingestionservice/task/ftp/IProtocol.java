package com.huawei.nce.tools.networkdataingestionservice.task.ftp;

/**
 * 连接ftp 接口
 */
public interface IProtocol {
    /**
     * 连接ftp服务器
     * @return 是否连接成功
     */
    boolean connect();

    /**
     * 断开连接
     */
    void disconnect();
}
