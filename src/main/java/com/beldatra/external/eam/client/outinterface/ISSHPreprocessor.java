package com.beldatra.external.eam.client.outinterface;

/**
 * isNeedPreprocess is keyed by a resource type string. preprocess is keyed by a subnetwork DN and
 * an int process type.
 */
public interface ISSHPreprocessor {
    
    /**
     * 在可能发生SSH连接之前进行处理
     * @param resourceType String
     * @return boolean
     */
    boolean isNeedPreprocess(String resourceType);
    
    /**
     * 在可能发生SSH连接之前进行处理, 确定和处理SSH是否可以连接
     * @param subNetworkDN String
     * @param processType int
     * @return boolean true SSH可以正常连接, false SSH不可以连接
     */
    boolean preprocess(String subNetworkDN, int processType);
}
