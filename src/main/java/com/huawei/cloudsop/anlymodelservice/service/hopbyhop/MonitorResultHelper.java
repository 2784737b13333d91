/*
 * Builds and evaluates the ResultPara entries that record monitoring failures in an
 * AutoMonitorInstanceRsp. Callers append failures to the response's result list. analyzerResult
 * decides whether a device reply counts as success and appends its details when it does not.
 * setInstanceResultStatus then sets allSuccess by whether that list is empty.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.nce.anlymodellib.automonitor.ResultInfo;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 集合操作封装，主要有结果处理分析
 *
 */
public final class MonitorResultHelper {
    /**
     * 例外码，下列结果是视为下发成功
     */
    private static final String[] SPECIAL_EQUIPMENT_CORRECT_INFO = {
        "11262",

        "41077",

        /** 实例不存在，也就是已经被删除 */
        "the instance does not exist",

        "37345",

        "The specified flow already exists in another instance"
    };

    /**
     * Static helpers only, so no instances are created.
     */
    private MonitorResultHelper() {
    }

    /**
     * Adds an entry without an object id, carrying only the message.
     */
    public static void addErrorMsg(AutoMonitorInstanceRsp totalRsp, String errorMsg) {
        ResultPara resultPara = new ResultPara();
        resultPara.setDesc(errorMsg);
        totalRsp.getResultInfo().getResultPara().add(resultPara);
    }

    static void addErrorInfo(AutoMonitorInstanceRsp totalRsp, ResultPara resultPara) {
        totalRsp.getResultInfo().getResultPara().add(resultPara);
    }

    /**
     * Replaces the whole ResultInfo, so entries added earlier are dropped. The single entry's
     * object id is the list's text form, for example "[f1, f2]".
     */
    public static void addErrorInfo(AutoMonitorInstanceRsp totalRsp,List<String> flowIds, String desc) {
        ResultInfo resultInfo = new ResultInfo();
        ResultPara resultPara = new ResultPara();
        resultPara.setDesc(desc);
        resultPara.setObjectId(flowIds.toString());
        resultInfo.setResultPara(Collections.singletonList(resultPara));
        totalRsp.setResultInfo(resultInfo);
    }

    static void addErrorInfo(AutoMonitorInstanceRsp totalRsp, String flowId) {
        ResultPara resultPara = new ResultPara();
        resultPara.setObjectId(flowId);
        resultPara.setDesc("send Request error.");
        totalRsp.getResultInfo().getResultPara().add(resultPara);
    }

    /**
     * 失败结果处理，在返回报文中增加流信息
     *
     * @param rsp 返回报文
     * @param flowId 流ID
     * @param resultParas 结果详情
     */
    private static void addErrorInfo(AutoMonitorInstanceRsp rsp, String flowId, List<ResultPara> resultParas) {
        // A header entry names the flow and takes the first device entry's object id, and the
        // device entries follow it unchanged.
        ResultPara resultPara = new ResultPara();
        resultPara.setObjectId(resultParas.get(0).getObjectId());
        resultPara.setDesc("flowId:" + flowId);
        rsp.getResultInfo().getResultPara().add(resultPara);
        rsp.getResultInfo().getResultPara().addAll(resultParas);
    }

    /**
     * 分析结果，没有错误返回true，有错误返回false
     *
     * @param rsp     自动创建监控实例出参返回报文
     * @param resultInfo     结果详情
     * @param flowId 流ID
     * @return 是否成功
     */
    static boolean analyzerResult(AutoMonitorInstanceRsp rsp, ResultInfo resultInfo, String flowId) {
        // An empty device result list counts as success.
        List<ResultPara> resultParas = resultInfo.getResultPara();
        if (AnlyCollectionUtils.isEmpty(resultParas)) {
            return true;
        }
        // A reply passes if any of its entries contains any accepted code or message. This check
        // runs before the "Success" check.
        for (String specialCorrectInfo : SPECIAL_EQUIPMENT_CORRECT_INFO) {
            if (constantsCode(resultParas, specialCorrectInfo)) {
                return true;
            }
        }
        // Only the first entry's description is checked for "Success".
        if (resultParas.get(0).getDesc().contains("Success")) {
            return true;
        }
        addErrorInfo(rsp, flowId, resultParas);
        return false;
    }

    /**
     * 根据指定的值，判定远结果是否属于此类型
     *
     * @param resultParas 设备返回的结果详情
     * @param code 判定值
     * @return 是否包含指定值
     */
    private static boolean constantsCode(List<ResultPara> resultParas, String code) {
        // Matching is by substring, so a description containing "112620" also matches "11262".
        for (ResultPara resultPara : resultParas) {
            if (resultPara.getDesc().contains(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置整个接口的结果状态，为false的，是设备返回异常
     *
     * @param result 返回结果
     */
    public static void setInstanceResultStatus(AutoMonitorInstanceRsp result) {
        // allSuccess is true only when no failure entry was added.
        if (AnlyCollectionUtils.isEmpty(result.getResultInfo().getResultPara())) {
            result.setAllSuccess(Boolean.TRUE);
        } else {
            result.setAllSuccess(Boolean.FALSE);
        }
    }

    /**
     * 合并结果
     *
     * @param totalRsp 自动创建监控实例出参返回的集合返回报文
     * @param rsp      自动创建监控实例出参返回报文
     */
    public static void mergeResult(AutoMonitorInstanceRsp totalRsp, AutoMonitorInstanceRsp rsp) {
        // A null response, null result info or empty list adds nothing.
        if (Objects.isNull(rsp) || Objects.isNull(rsp.getResultInfo()) || AnlyCollectionUtils
                .isEmpty(rsp.getResultInfo().getResultPara())) {
            return;
        }
        totalRsp.getResultInfo().getResultPara().addAll(rsp.getResultInfo().getResultPara());
    }
}
