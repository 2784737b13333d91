/*
 * Carries the recovery data for one issue, with accessors generated by Lombok; for the boolean
 * isRootEventClose, Lombok names them isRootEventClose() and setRootEventClose().
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class IssueRecover {
    private Long issueCsn;

    /** 清除时间 */
    private Long clearTime;

    /** 恢复时间 */
    private Long recoverTime;

    /** 故障状态 */
    private String status;

    /** 是否应对根因事件进行关闭 */
    private boolean isRootEventClose;
}
