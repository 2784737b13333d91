package com.huawei.nce.unicollect.api;

/**
 * 命令响应
 *
 */
public interface ICmdResponse {
    /**
     * 判断命令下发情况
     *
     * @return true 成功 false 失败
     */
    boolean isStatus();

    /**
     * 获取命令结果
     *
     * @return String 结果字符串
     */
    String getResult();

    /**
     * 获取hfs上文件路径
     *
     * @return String hfs上文件路径
     */
    String getHfsFilePath();

    /**
     * 获取错误码
     *
     * @return String 错误码
     */
    String getErrorCode();

    /**
     * 获取错误信息
     *
     * @return String 错误信息
     */
    String getErrorMsg();

    /**
     * 获取命令采集时间
     *
     * @return long 命令采集时间
     */
    long getCollectTime();
}
