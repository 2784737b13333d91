package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import java.util.List;

/**
 * 类RestConfigMgrResponse的简述.
 * 类RestConfigMgrResponse的详细描述.
 *
 */

public class RestConfigMgrResponse {

    /**
     * Without setter calls retCode stays 0, and refInfo and data stay null.
     */
    private int retCode;
    private String refInfo;
    private List<RestConfigMgrGetBody> data;

    /**
     * 获取返回值
     *
     * @return int
     */
    public int getRetCode() {
        return retCode;
    }

    /**
     * 获取参考消息
     *
     * @return String
     */
    public String getRefInfo() {
        return refInfo;
    }

    /**
     * 获取配置
     *
     * @return List<RestConfigMgrGetBody>
     */
    public List<RestConfigMgrGetBody> getData() {
        // Returns the stored list as is, not a copy, so changes to it alter this response.
        return data;
    }

    /**
     * 设置返回值
     *
     * @param retCodeIn 设置返回值
     */
    public void setRetCode(int retCodeIn) {
        this.retCode = retCodeIn;
    }

    /**
     * 设置参考消息
     *
     * @param refInfoIn 设置参考消息
     */
    public void setRefInfo(String refInfoIn) {
        this.refInfo = refInfoIn;
    }

    /**
     * 设置配置
     *
     * @param dataIn 设置配置
     */
    public void setData(List<RestConfigMgrGetBody> dataIn) {
        this.data = dataIn;
    }
}
