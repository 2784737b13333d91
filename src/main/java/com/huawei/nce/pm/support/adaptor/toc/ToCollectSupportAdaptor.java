/*
 * Contract for answering whether a monitor support query is supported on the collection side.
 */
package com.huawei.nce.pm.support.adaptor.toc;

import com.huawei.nce.pm.support.model.SupportParam;

public interface ToCollectSupportAdaptor {

    boolean isSupport(SupportParam supportParam);

}
