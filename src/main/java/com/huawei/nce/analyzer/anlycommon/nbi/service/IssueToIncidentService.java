package com.huawei.nce.analyzer.anlycommon.nbi.service;

import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.IncidentObject;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;

import java.util.List;

/**
 * 将业务故障从 issue 对象转换为标准故障对象
 */
public interface IssueToIncidentService {
    /**
     * 转换基站业务故障对象为故障对象
     *
     * @param issuePojo issue对象
     * @param faultDetailEntities 对应的根因对象
     * @return 上报对象
     */
    IncidentObject serviceIssue2Incident(IssuePojo issuePojo, List<FaultDetailEntity> faultDetailEntities);
}
