/*
 * Reads and updates issue algorithm parameters through AlgoParamsDao and writes an operation log
 * for each update request. updateIssueConfig sends one update per parameter name and adds up the
 * returned counts. getUpdateResp then marks the whole request a success only when that total
 * equals the number of parameters.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueConfigServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.ConfigList;
import com.huawei.clouddragon.anlyissueservice.model.ParamModel;
import com.huawei.clouddragon.anlyissueservice.model.UpdateIssueConfigResp;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.AlgoParamsDao;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 告警配置相关处理
 */
@Component
public class IssueConfigServiceDelegateImpl implements IssueConfigServiceDelegate {
    /**
     * 日志
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueConfigServiceDelegateImpl.class);


    /**
     * 变更成功个数的初始值
     */
    private static final Integer AFFECT_NUM_INIT = 0;

    @Autowired
    AlgoParamsDao algoParamsDao;

    /**
     * @param httpContext 上下文
     * @return List<ParamModel>
     */
    @Override
    public List<ParamModel> getIssueConfig(final HttpContext httpContext) throws ServiceException {
        // Returns the DAO's list as is, with no filtering or mapping.
        return algoParamsDao.selectConfigs();
    }

    /**
     * 更新告警参数配置
     * 
     * @param httpContext 上下文
     * @param configList paramsTab数组
     * @return UpdateIssueConfigResp
     */
    @Override
    public UpdateIssueConfigResp updateIssueConfig(final HttpContext httpContext,
                                                    final ConfigList configList) throws ServiceException {
        // The count starts at zero, so an empty config list gives 0 == 0 and is reported as a
        // success.
        int affectNum = AFFECT_NUM_INIT;
        for (ParamModel config : configList) {
            // Each parameter is updated by its name. For example, counts 1, 1 and 0 for three
            // parameters sum to 2, which getUpdateResp reports as a failure; updates made before a
            // miss are not undone here.
            affectNum += algoParamsDao.updateParamValueByParamName(config.getIssueParamValue(),
                    config.getIssueParamName());
        }
        // 返回结果resp
        UpdateIssueConfigResp resp = getUpdateResp(httpContext, configList.size(), affectNum);
        return resp;
    }

    /**
     * 获取更新后的结果
     *
     * @param httpContext 上下文
     * @param paramsSize 更新的数量
     * @param affectNum 更新成功的数量
     * @return UpdateIssueConfigResp
     */
    public UpdateIssueConfigResp getUpdateResp(final HttpContext httpContext, final int paramsSize, final int affectNum) {
        String operName = I18nUtil.getMessage("issue.flowevent.operation");
        String sourceName = I18nUtil.getMessage("issue.flowevent.source");
        UpdateIssueConfigResp resp = new UpdateIssueConfigResp();
        // Success requires the summed count to match the request size exactly. Both branches write
        // an operation log with localized operation, source and detail text, flagged true or false
        // to match the outcome.
        if (affectNum == paramsSize) {
            resp.setStatus("success");
            resp.setErrormsg("update success");
            LOGGER.info("Update Issue ParamValue success!");
            String detailMsg = I18nUtil.getMessage("issue.flowevent.sucess.msg");
            OperLogUtils.writeLog(httpContext, true, operName, sourceName, detailMsg);
        } else {
            resp.setStatus("fail");
            resp.setErrormsg("update failed");
            LOGGER.info("Update Issue ParamValue failed!");
            String detailMsg = I18nUtil.getMessage("issue.flowevent.failed.msg");
            OperLogUtils.writeLog(httpContext, false, operName, sourceName, detailMsg);
        }
        return resp;
    }
}
