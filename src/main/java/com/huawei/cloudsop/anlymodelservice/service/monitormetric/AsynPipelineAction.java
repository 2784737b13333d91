/*
 * Asynchronous workflow step that does no work itself: doCurrent passes straight to doNext, which
 * hands the same shared context to the ComposeResult step, so that step must be injected or set
 * before use.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 异步下发工作流工作步骤[异步工作步骤]<br>
 */
@Service
public class AsynPipelineAction extends AbstractMonitorMetric {

    private static final Logger LOGGER = LoggerFactory.getLogger(AsynPipelineAction.class);

    @Autowired
    private ComposeResult composeResult;

    @Override
    public void doCurrent(CommonParameters commonParams) {
        //进入异步执行步骤
        doNext(commonParams);
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        // [异步]查询下发结果
        composeResult.doCurrent(commonParams);
    }

    /**
     * Only writes a debug log line and leaves the context unchanged.
     */
    @Override
    public void doException(CommonParameters commonParams) {
        LOGGER.debug("doException");
    }

    /**
     * 设置ComposeResult
     *
     * @param composeResult 合并结果
     */
    public void setComposeResult(ComposeResult composeResult) {
        this.composeResult = composeResult;
    }
}
