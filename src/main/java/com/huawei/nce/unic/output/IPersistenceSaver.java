package com.huawei.nce.unic.output;

import com.huawei.nce.unic.output.model.CollectResultExtendInfo;

/**
 * 采集结果持久化实现规范，对于每个数据文件在需要进行持久化时实现本接口
 */
public interface IPersistenceSaver {
    /**
     * 获取文件持久化的保存路径
     *
     * @param collectResultExtendInfo 结果扩展信息
     * @return 文件路径
     */
    String buildFileName(CollectResultExtendInfo collectResultExtendInfo);

    /**
     * 保存采集结果
     *
     * @param msgData 待保存的数据
     * @param fileName 文件保存路径
     * @param collectResultExtendInfo 结果扩展信息
     */
    void saveResult(String msgData, String fileName, CollectResultExtendInfo collectResultExtendInfo);
}
