/*
 * Empty FlowThresholdResultEvent subtype, distinguished only by its runtime type.
 */
package com.huawei.nce.anlymodellib.model.event.app;

public class SuspendDelayEvent extends FlowThresholdResultEvent{

}
