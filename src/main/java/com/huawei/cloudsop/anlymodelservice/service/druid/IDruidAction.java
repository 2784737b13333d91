/*
 * Declares the flow queries DruidAction implements; each takes a DataCenter, some also a period,
 * and returns a map keyed by flow id holding rows, parsed interfaces or raw interface strings.
 */
package com.huawei.cloudsop.anlymodelservice.service.druid;

import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;

import java.util.List;
import java.util.Map;

public interface IDruidAction {
	Map<String, List<Map<String, Object>>> queryIfitFlowTable(DataCenter dataCenter);

	Map<String, List<Map<String, Object>>> queryIfitHopByHopTable(DataCenter dataCenter);

	Map<String, List<? extends Ifc>> queryVllFlowInterfaceFlowTable(DataCenter dataCenter);

	Map<String, List<Map<String, Object>>> queryPtnTtlPathFlowTable(DataCenter dataCenter, EnumPeriod period);

	Map<String, String> queryFlowInterfaceTable(DataCenter dataCenter, EnumPeriod period, String domainType);
}
