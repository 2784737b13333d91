// Stand-in for the platform SDK's two-sided threshold bean (com.misara.cbb.pubbean.threshold,
// outside code): the low and high raise and clear values of a threshold. Joined to the same-shaped
// class of the 5G IDN service (com.huawei.cloudsop.anlyidn5gservice).
package com.misara.cbb.pubbean.threshold;

public class ThresholdRangeValue extends com.huawei.cloudsop.anlyidn5gservice.threshold.dto.ThresholdRangeValue {
}
