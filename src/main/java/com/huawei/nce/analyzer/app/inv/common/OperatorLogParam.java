/*
 * Bundles a request context, an operation type string and a log result into one mutable holder so
 * the three can be passed together. No field is checked, so any of them may be null.
 */
package com.huawei.nce.analyzer.app.inv.common;

import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.common.log.LogResult;

public class OperatorLogParam {
    private HttpContext httpContext;

    private String type;

    public HttpContext getHttpContext() {
        return httpContext;
    }

    public String getType() {
        return type;
    }

    public LogResult getLogResult() {
        return logResult;
    }

    public void setHttpContext(HttpContext httpContext) {
        this.httpContext = httpContext;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLogResult(LogResult logResult) {
        this.logResult = logResult;
    }

    /**
     * Declared after the accessors but set by the constructor like the other two fields.
     */
    private LogResult logResult;

    public OperatorLogParam(HttpContext httpContext,String type,LogResult logResult) {
            this.httpContext = httpContext;
            this.type = type;
            this.logResult = logResult;
    }


}
