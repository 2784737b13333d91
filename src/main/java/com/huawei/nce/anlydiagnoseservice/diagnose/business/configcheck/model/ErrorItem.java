/*
 * Describes one faulty configuration entry: its config text plus two separate detail lists, one
 * for function anomalies and one for value anomalies. Each list is held as given, so either one
 * may be null or empty regardless of the other. Readers must therefore check both lists before
 * iterating.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.FuncAnomalyDetailsInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ValueAnomalyDetailsInfo;

import java.util.List;

public class ErrorItem {
    private String errorConfig;
    private List<FuncAnomalyDetailsInfo> funcAnomalyDetailsInfos;
    private List<ValueAnomalyDetailsInfo> valueAnomalyDetailsInfos;

    public void setErrorConfig(String errorConfig) {
        this.errorConfig = errorConfig;
    }

    public void setFuncAnomalyDetailsInfos(List<FuncAnomalyDetailsInfo> funcAnomalyDetailsInfos) {
        this.funcAnomalyDetailsInfos = funcAnomalyDetailsInfos;
    }

    public void setValueAnomalyDetailsInfos(List<ValueAnomalyDetailsInfo> valueAnomalyDetailsInfos) {
        this.valueAnomalyDetailsInfos = valueAnomalyDetailsInfos;
    }

    public String getErrorConfig() {
        return errorConfig;
    }

    public List<FuncAnomalyDetailsInfo> getFuncAnomalyDetailsInfos() {
        return funcAnomalyDetailsInfos;
    }

    public List<ValueAnomalyDetailsInfo> getValueAnomalyDetailsInfos() {
        return valueAnomalyDetailsInfos;
    }
}
