package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Excel导出数据
 */
@Getter
@Setter
@ToString
public class ExportExcelData {
    /**
     * 问题数据
     */
    private List<NetworkIssueDto> issueData;

    /**
     * 问题表头
     */
    private List<String> issueHeadList;

    /**
     * 事件数据
     */
    private List<NetworkEventInfoExt> eventData;

    /**
     * 事件表头
     */
    private List<String> eventHeadList;
}
