/*
 * Extends DiagnoseInfo with a configuration anomaly analysis task, built through a builder that
 * extends the base builder. Callers set the base fields and the task on the builder, then call
 * build. build passes the builder to the constructor, which lets the base class copy its own
 * fields before taking the task.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

/**
 * 配置矫正诊断信息.
 */
public class ConfigCorrectDiagnoseInfo extends DiagnoseInfo {
    private ConfigAnomalyAnalysisTaskInfo configAnomalyAnalysisTask;

    public static class ConfigCorrectDiagnoseInfoBuilder
            extends DiagnoseInfoBuilder<ConfigCorrectDiagnoseInfoBuilder> {

        private ConfigAnomalyAnalysisTaskInfo configAnomalyAnalysisTask;

        public ConfigCorrectDiagnoseInfoBuilder setConfigAnomalyAnalysisTask(ConfigAnomalyAnalysisTaskInfo configAnomalyAnalysisTask) {
            this.configAnomalyAnalysisTask = configAnomalyAnalysisTask;
            return this;
        }
        /**
         * build is declared to return DiagnoseInfo, so callers need a cast to reach
         * getConfigAnomalyAnalysisTask.
         */
        @Override
        public DiagnoseInfo build() {
            return new ConfigCorrectDiagnoseInfo(this);
        }

        /**
         * Returning this as the subtype keeps inherited setters returning this builder, so a chain
         * can still reach setConfigAnomalyAnalysisTask.
         */
        @Override
        public ConfigCorrectDiagnoseInfoBuilder self() {
            return this;
        }
    }

    public ConfigCorrectDiagnoseInfo(ConfigCorrectDiagnoseInfoBuilder builder) {
        super(builder);
        // The task stays null if its builder setter was never called.
        this.configAnomalyAnalysisTask = builder.configAnomalyAnalysisTask;
    }

    public ConfigAnomalyAnalysisTaskInfo getConfigAnomalyAnalysisTask() {
        return configAnomalyAnalysisTask;
    }

}
