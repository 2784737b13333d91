package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Date;

/**
 * 类简述: 周期型数据源接口
 */
public interface IPeriodInput extends IInput {

    /**
     * 根据指定条件，将所需数据按批获取，不能超过一定的数量，直到取不到数据为止
     * @param startTime
     *            抓取数据开始时间
     * @param endTime
     *            抓取数据结束时间
     * @throws TaskRunException
     */
    public long process(Date startTime, Date endTime) throws TaskRunException;
}
