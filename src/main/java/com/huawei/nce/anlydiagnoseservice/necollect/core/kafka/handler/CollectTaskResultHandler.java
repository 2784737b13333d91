/*
 * Declares the callback contract for handling a collect task result event.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.handler;

import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;

public interface CollectTaskResultHandler {
    void handleTaskResultEvent(CollectTaskResultEvent event);
}
