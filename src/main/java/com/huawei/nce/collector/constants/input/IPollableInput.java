package com.huawei.nce.collector.constants.input;

/**
 * 类简述: 方法轮询型数据源接口
 */
public interface IPollableInput extends IInput {

    /**
     * 根据指定条件，将所需数据按批获取，不能超过一定的数量，直到取不到更多的数据
     */
    public void process();
}
