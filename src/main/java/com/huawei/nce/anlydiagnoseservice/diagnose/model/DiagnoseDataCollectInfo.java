/*
 * One data-collection record within a diagnosis: which rule and data key it belongs to, its time
 * span, timeout, and success and finished flags. Lombok generates the accessors and toString, but
 * identity depends on id alone.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import lombok.Data;
import lombok.ToString;

import java.util.Objects;

@Data
@ToString
public class DiagnoseDataCollectInfo {
    // 数据采集公共字段
    private String id;

    private String dataKey;

    private String ruleName;

    private DiagnoseInfo diagnoseInfo;

    private long startTime;

    private long endTime;

    private boolean isSucceed;

    // 是否结束异步过程(结果、状态设置和超时)
    private boolean isFinished;

    private int timeout;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof DiagnoseDataCollectInfo)) {
            return false;
        }

        DiagnoseDataCollectInfo that = (DiagnoseDataCollectInfo) object;
        return Objects.equals(this.id, that.id);
    }

    /**
     * Hashes the same single field that equals compares, which keeps hash-based collections
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
