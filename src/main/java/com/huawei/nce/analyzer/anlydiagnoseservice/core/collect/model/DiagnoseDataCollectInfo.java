/*
 * Holds the state of one data collection request, which collectors update in place while it sits
 * in the running set.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class DiagnoseDataCollectInfo {
    // 唯一标识
    private String id;

    // 要采集的数据类
    private String dataKey;

    // 对应规则名称
    private String ruleName;

    // 诊断信息
    private DiagnoseInfo diagnoseInfo;

    // 任务开始时间
    private long startTime;

    // 任务结束时间
    private long endTime;

    // 是否成功
    private boolean isSucceed;

    // 是否完成
    private boolean isFinished;

    // 超时时间 ：分钟
    private int timeout;

    /**
     * Equality and hash use the id alone, so changing the flags or times of an entry already in a
     * hash set does not move it. The id must be set before comparing, because this.id is
     * dereferenced here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            DiagnoseDataCollectInfo that = (DiagnoseDataCollectInfo) o;
            return this.id.equals(that.id);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
