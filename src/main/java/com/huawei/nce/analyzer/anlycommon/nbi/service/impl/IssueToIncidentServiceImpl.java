/*
 * Converts a base station service issue and its diagnosis records into an incident for northbound
 * reporting. The base fields come from IncidentUtil. The domain is then looked up and the issue's
 * related base stations become source objects. Diagnosis records with a fault location become root
 * causes, and their repair advice is merged into one string. Finally the message type is chosen
 * from the service resume status. Root cause names and advice text follow the current language
 * reported by FileDownloadUtil.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.IncidentObject;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.LocationObject;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.RootCause;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.SourceObject;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueToIncidentService;
import com.huawei.nce.analyzer.anlycommon.nbi.utils.IncidentUtil;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.ModelQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.IssueNodebRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.StatusConstant;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 将业务故障从 issue 对象转换为标准故障对象
 */
@Component
public class IssueToIncidentServiceImpl implements IssueToIncidentService {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueToIncidentServiceImpl.class);

    private static final String NETWORK_ELEMENT_TYPE = "network-element";

    @Autowired
    private IssueNodebRelationDao issueNodebRelationDao;

    @Autowired
    private ModelQueryUtil modelQueryUtil;

    /**
     * 转换基站业务故障对象为故障对象
     *
     * @param issuePojo issue对象
     * @param faultDetailEntities 对应的根因对象
     * @return 上报对象
     */
    @Override
    public IncidentObject serviceIssue2Incident(IssuePojo issuePojo, List<FaultDetailEntity> faultDetailEntities) {
        // The template fills name, CSN, times, status, category and extended attributes; the steps
        // below set the remaining fields on the same object.
        IncidentObject incidentObject = IncidentUtil.buildServiceIncidentByIssue(issuePojo);

        // set domain
        try {
            String domainType = modelQueryUtil.get5gIdnDomainType();
            incidentObject.setDomain(domainType);
        } catch (ServiceException e) {
            // A failed domain lookup is only logged; conversion carries on with the domain left as
            // the template set it.
            LOGGER.error("Get domain type occur error. {}", e);
        }

        // build sourceObject
        List<IssueNodebRelation> issueNodebRelationList =
            issueNodebRelationDao.queryBastationByIssueIds(Collections.singletonList(issuePojo.getIssueId()));
        // A null relation list leaves source objects unset, while an empty list sets an empty one.
        if (issueNodebRelationList != null) {
            List<SourceObject> sourceObjects = IncidentUtil.buildSourceObjectByNodebRelation(issueNodebRelationList);
            incidentObject.setSourceObjects(sourceObjects);
            LOGGER.debug("Issue id : {} get SourceObject : {}", issuePojo.getIssueId(), sourceObjects);
        }

        // build root cause
        List<RootCause> rootCauses = findRootCauses(faultDetailEntities);
        // Both passes iterate the same diagnosis list directly, so it must be non-null. An empty
        // list yields no root causes and an empty advice string.
        String repairAdvice = findRepairAdvice(faultDetailEntities);

        incidentObject.setRepairAdvice(repairAdvice);
        incidentObject.setRootCauses(rootCauses);

        LOGGER.debug("Issue id : {} get rootCauses : {}", issuePojo.getIssueId(), rootCauses);

        // set event type
        if (issuePojo.getServiceResumeStatus() == StatusConstant.BASESTATION_RECOVERED) {
            // A recovered base station resume status produces a clear message; every other status
            // produces a create message.
            incidentObject.setMessageType("clear");
        } else {
            incidentObject.setMessageType("create");
        }

        LOGGER.debug("Transfer service issue : {}, incidentObject : {}", issuePojo.getIssueId(), incidentObject);

        return incidentObject;
    }

    /**
     * 根据诊断结果构建网元根因定位
     */
    private List<RootCause> findRootCauses(List<FaultDetailEntity> faultDetailEntities) {
        // Records with an empty or null fault location are skipped. Every other record adds
        // exactly one root cause in list order, since getRootCause always returns a present value.
        List<RootCause> rootCauses = new LinkedList<>();
        faultDetailEntities.forEach(faultDetailEntity -> {
            if (!StringUtils.isEmpty(faultDetailEntity.getFaultLocation())) {
                Optional<RootCause> rootCause = getRootCause(faultDetailEntity);
                rootCause.ifPresent(rootCauses::add);
            }
        });
        return rootCauses;
    }

    private String findRepairAdvice(List<FaultDetailEntity> faultDetailEntities) {
        // The set drops repeated advice, so two records with the same appearance contribute it
        // once. Appearances without advice map to an empty string and are skipped.
        Set<String> repairAdvice = new HashSet<>();
        faultDetailEntities.forEach(detail -> {
            String advice = IncidentUtil.getRepairAdvise(detail.getFaultAppearance());
            if (!StringUtils.isEmpty(advice)) {
                repairAdvice.add(advice);
            }
        });
        // With advice for Fault.Appearance.001 and 002, the result is both texts joined by a comma
        // in set iteration order, which is not fixed. With no advice the result is an empty
        // string.
        return String.join(",", repairAdvice);
    }

    /**
     * 根据诊断结果得到网元根因
     *
     * @param faultDetailEntity 诊断结果
     * @return 网元根因
     */
    private Optional<RootCause> getRootCause(FaultDetailEntity faultDetailEntity) {
        RootCause rootCause = new RootCause();
        // The name is the appearance translated into English or Chinese by the current language;
        // unknown appearance codes pass through unchanged.
        if (FileDownloadUtil.isEnglish()) {
            rootCause.setName(IncidentUtil.getEnDiagnoseResult(faultDetailEntity.getFaultAppearance()));
        } else {
            rootCause.setName(IncidentUtil.getCnDiagnoseResult(faultDetailEntity.getFaultAppearance()));
        }
        LocationObject locationObject = new LocationObject();

        // The location points at the network element given by the fault location, identified by
        // the fault id.
        locationObject.setId(faultDetailEntity.getFaultId());
        locationObject.setLocation(faultDetailEntity.getFaultLocation());
        locationObject.setType(NETWORK_ELEMENT_TYPE);
        rootCause.setRootCauseObj(locationObject);

        return Optional.of(rootCause);
    }
}
