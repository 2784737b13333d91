package com.huawei.nce.tools.networkdataingestionservice.task.ftp;

/**
 * 上传文件接口
 */
public interface IFTPProtocol extends IProtocol {
    /**
     * 上传本地文件到指定的ftp服务器目录下
     * @param localFilePath 上传本地文件路径
     * @param remoteFilePath 远程ftp目录
     * @return 是否上传成功
     */
    boolean upload(String localFilePath, String remoteFilePath);
}
