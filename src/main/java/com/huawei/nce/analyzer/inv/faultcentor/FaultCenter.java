/*
 * Inspects the error code of a failed resource change result, testing it against timeout,
 * inconsistent data, input error and failure in that order.
 */
package com.huawei.nce.analyzer.inv.faultcentor;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.InvErrCode;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import org.springframework.stereotype.Component;

/**
 * 故障中心
 *
 */
@Component
public class FaultCenter {
    /**
     * 处理同步到的异常信息
     *
     * @param resType 资源类型
     * @param result 处理结果
     */
    public void handleError(final InvResType resType, final ResChgResult result) {
        // Null and successful results return at once, so getError() below is only reached for a
        // failed result.
        if (result == null || result.success()) {
            return;
        }

        InvErrCode errorCode = result.getError().getErrorCode();

        if (errorCode.isTimeout()) {
            // 暂不处理
        } else if (errorCode.isInconsistentData()) {
            // 暂不处理
        } else if (errorCode.isInputError()) {
            // 暂不处理
        } else if (errorCode.isFailed()) {
            // 暂不处理
        }
    }
}
