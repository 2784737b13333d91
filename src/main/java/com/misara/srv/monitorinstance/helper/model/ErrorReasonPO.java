/*
 * Holds one CSV row: a reason fragment and its error ID.
 */
package com.misara.srv.monitorinstance.helper.model;

import lombok.Data;

/**
 * 错误原因描述和错误码对象
 */
@Data
public class ErrorReasonPO {
    private String errorReason;
    private String errorId;
}
