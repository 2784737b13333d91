/*
 * Sends a device's trained KPI algorithm inputs to a network element manager over REST and reports
 * whether the whole batch went through. deployAlgo is the only entry point: it checks its
 * arguments, then either posts each input separately with the device's native id on the PTN path,
 * or posts the whole batch in one request on the IP path. Each attempt writes an operation log
 * entry flagged as success or failure. DeployProcessor passes the returned boolean, with the same
 * batch, to the deploy record's updateResult.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.NemgrPtnRestUtil;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainResultInfo;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainResultPara;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetAlgorithmDataInput;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetAlgorithmDataMulti;
import com.huawei.nce.anlymodellib.automonitor.ResultInfo;
import com.huawei.sqm.uiframework.OperLogUtils;
import com.sqm.cbb.common.api.RestSender;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Package-private with only static members, so it is called from this package, as DeployProcessor
 * does, and never instantiated.
 */
final class DeployUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeployUtil.class);
    /**
     * The IP path is posted through RestSender with no device id. The PTN path goes through
     * NemgrPtnRestUtil, together with the device's native id.
     */
    private static final String URL_IP_SET_ALGORITHM_DATA = "/rest/nemgr_vmf/v1/eaiservice/setAlgorithmData";
    private static final String URL_PTN_SET_ALGORITHM_DATA = "/rest/nemgr_v8ptn/v1/eaiservice/setAlgorithmData";
    /**
     * Keys resolved through I18nUtil to build the action, source and detail text of every
     * operation log entry written here.
     */
    private static final String DEPLOYING_ALGORITHM_DATA_OPERATION = "incident.operation.type.023";
    private static final String DEPLOY_ALGORITHM_DATA_SUCCEED_DETAIL_MSG = "succeed.operation.type.025";
    private static final String DEPLOY_ALGORITHM_DATA_FAILED_DETAIL_MSG = "failed.operation.type.025";

    private DeployUtil() {
    }

    private static String infoToString(KpiTrainResultInfo info) {
        StringBuilder resultBuilder = new StringBuilder(16);
        // One bracketed group per result parameter, used only for debug logging.
        for (KpiTrainResultPara para : info.getResultPara()) {
            resultBuilder.append(" [Desc: ").append(para.getDesc())
                    .append(" ObjectId: ").append(para.getObjectId())
                    .append(" ErrorCode: ").append(para.getErrorCode())
                    .append("] ");
        }
        return resultBuilder.toString();
    }

    /**
     * Returns false without sending when the inputs are empty or the native id or domain type is
     * missing. The caller then records the batch as failed and backs off.
     */
    static boolean deployAlgo(List<KpiTrainSetAlgorithmDataInput> kpiTrainResults, String nativeId,
                              String domainType) {
        // StringUtils.isEmpty treats null and "" alike, so a device whose node lookup gave no
        // native id is rejected here rather than sent.
        if (CollectionUtil.isEmpty(kpiTrainResults) || StringUtils.isEmpty(nativeId)
                || StringUtils.isEmpty(domainType)) {
            OperLogUtils.writeLog(false,
                    I18nUtil.getI18nValue(DEPLOYING_ALGORITHM_DATA_OPERATION, Locale.US),
                    I18nUtil.getI18nValue("incident.operation.source", Locale.US),
                    I18nUtil.getI18nValue(DEPLOY_ALGORITHM_DATA_SUCCEED_DETAIL_MSG, Locale.US));
            return false;
        }
        // The match ignores case. Every other domain type, "DEFAULT" included, takes the IP path.
        if (StringUtils.equalsIgnoreCase(domainType, "PTN")) {
            return deployPtnResults(kpiTrainResults, nativeId);
        } else {
            return deployIpResults(kpiTrainResults);
        }
    }

    private static boolean deployPtnResults(List<KpiTrainSetAlgorithmDataInput> kpiTrainResults, String neNativeId) {
        // PTN devices take one input per request
        boolean allDeployed = true;
        for (KpiTrainSetAlgorithmDataInput result : kpiTrainResults) {
            KpiTrainSetAlgorithmDataMulti setPtnAlgorithmDataMulti = new KpiTrainSetAlgorithmDataMulti();
            setPtnAlgorithmDataMulti.setInput(Collections.singletonList(result));
            // Only the presence of a response is checked; the ResultInfo content is never read, so
            // any returned body counts as delivered.
            Optional<ResultInfo> info = NemgrPtnRestUtil.post(URL_PTN_SET_ALGORITHM_DATA, neNativeId,
                    JsonUtils.toJson(setPtnAlgorithmDataMulti), ResultInfo.class);
            // A missing response is logged, and the loop moves on to the next input.
            if (!info.isPresent()) {
                LOGGER.error("deployPtnResults failed");
                OperLogUtils.writeLog(false,
                        I18nUtil.getI18nValue(DEPLOYING_ALGORITHM_DATA_OPERATION, Locale.getDefault()),
                        I18nUtil.getI18nValue("incident.operation.source", Locale.getDefault()),
                        I18nUtil.getI18nValue(DEPLOY_ALGORITHM_DATA_SUCCEED_DETAIL_MSG, Locale.getDefault()));
                allDeployed = false;
                continue;
            }
            // One success entry per input, so a PTN batch of n inputs can leave up to n log
            // entries.
            OperLogUtils.writeLog(true,
                    I18nUtil.getI18nValue(DEPLOYING_ALGORITHM_DATA_OPERATION, Locale.getDefault()),
                    I18nUtil.getI18nValue("incident.operation.source", Locale.getDefault()),
                    I18nUtil.getI18nValue(DEPLOY_ALGORITHM_DATA_SUCCEED_DETAIL_MSG, Locale.getDefault()));
        }
        return allDeployed;
    }

    /**
     * Sends the whole batch in one request without the native id. Only a ServiceException counts
     * as failure.
     */
    private static boolean deployIpResults(List<KpiTrainSetAlgorithmDataInput> kpiTrainResults) {
        KpiTrainSetAlgorithmDataMulti param = new KpiTrainSetAlgorithmDataMulti();
        param.setInput(kpiTrainResults);
        try {
            // A normal return counts as success whatever the KpiTrainResultInfo holds; its
            // parameters and error codes only reach the debug log.
            KpiTrainResultInfo resultInfo = RestSender.postParamWithBody(URL_IP_SET_ALGORITHM_DATA,
                    param, KpiTrainResultInfo.class);
            LOGGER.debug("result: {}", infoToString(resultInfo));
            OperLogUtils.writeLog(true,
                    I18nUtil.getI18nValue(DEPLOYING_ALGORITHM_DATA_OPERATION, Locale.getDefault()),
                    I18nUtil.getI18nValue("incident.operation.source", Locale.getDefault()),
                    I18nUtil.getI18nValue(DEPLOY_ALGORITHM_DATA_SUCCEED_DETAIL_MSG, Locale.getDefault()));
            return true;
        } catch (ServiceException e) {
            LOGGER.error("deploy failed", e);
            // The exception message is passed as a parameter of the failure detail text, so the
            // operation log shows why the request failed.
            OperLogUtils.writeLog(false,
                    I18nUtil.getI18nValue(DEPLOYING_ALGORITHM_DATA_OPERATION, Locale.getDefault()),
                    I18nUtil.getI18nValue("incident.operation.source", Locale.getDefault()),
                    I18nUtil.getI18nValue(DEPLOY_ALGORITHM_DATA_FAILED_DETAIL_MSG,
                            Collections.singletonList("deploy failed :" + e.getMessage()),
                            Locale.getDefault()));
            return false;
        }
    }
}
