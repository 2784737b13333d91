/*
 * Maps the answer of a pipeline macro query. Unknown keys are skipped both on this class and on
 * the nested MacroData, so extra server fields do not break parsing. Success is retCode 0, and
 * retCode also stays 0 when the key is absent, so an answer without retCode reads as success.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * 流水线宏查询应答：retCode为0表示成功，data为宏名到宏当前值及状态的映射.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineMacroResponse {
    private int retCode;

    private String retInfo;

    /**
     * Keyed by macro name; null when the answer carries no data.
     */
    private Map<String, MacroData> data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCodeIn) {
        this.retCode = retCodeIn;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfoIn) {
        this.retInfo = retInfoIn;
    }

    public Map<String, MacroData> getData() {
        return data;
    }

    public void setData(Map<String, MacroData> dataIn) {
        this.data = dataIn;
    }

    /**
     * 一个宏的当前值及状态（如 defined）.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MacroData {
        /**
         * Current value of the macro as text, read together with status.
         */
        private String value;

        private String status;

        public String getValue() {
            return value;
        }

        public void setValue(String valueIn) {
            this.value = valueIn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String statusIn) {
            this.status = statusIn;
        }
    }
}
