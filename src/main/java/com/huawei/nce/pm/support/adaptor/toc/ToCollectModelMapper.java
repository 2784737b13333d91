/*
 * Contract for turning one support query into the list of parameters checked against collection
 * support.
 */
package com.huawei.nce.pm.support.adaptor.toc;

import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;

public interface ToCollectModelMapper {

    List<SupportParam> toCollectSupportData(SupportParam supportParam);

}
