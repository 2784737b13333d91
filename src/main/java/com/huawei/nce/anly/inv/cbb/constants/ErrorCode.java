/*
 * Integer status codes marking a business flow as finished normally, failed or still running.
 */
package com.huawei.nce.anly.inv.cbb.constants;

public final class ErrorCode {

    /**
     * 业务流程正常结束
     */
    public static final int SUCCESS = 1001;

    /**
     * 业务流程异常
     */
    public static final int FAIL = 1002;

    /**
     * 业务流程正在执行
     */
    public static final int RUNNING = 1003;

    private ErrorCode() {
    }
}
