package com.huawei.nce.unicollect.plugin.output.an.saver;

import com.huawei.nce.unicollect.plugin.output.an.model.CollectResult;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;

/**
 * 描述 保存器接口
 */
public interface IResultSaver {

    /**
     * 结果保存接口
     *
     * @param collectResult    采集结果数据
     * @param collectExtFiled 采集器扩展属性
     */
    void saveResult(CollectResult collectResult, CollectResultExtendInfo collectExtFiled);

    /**
     * 最后处理时间戳
     *
     * @return 时间戳
     */
    long aliveLastTimestamp();
}
