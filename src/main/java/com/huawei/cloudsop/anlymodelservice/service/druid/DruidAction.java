/*
 * Reads flow inventory rows from the history performance store through the injected
 * IHistoryPerfQuery and reshapes them for the caller. Each query builds a
 * HistoryPerfRelationQueryConditon for one relation resource type. Its start and end are both the
 * DataCenter's time, and it is restricted to the flow ids that are keys of getFlowId2Flows. The
 * method then reads only the rows stored under that same time and groups or maps them by the "id"
 * column. A null result or no rows at that time gives an empty map. The IFIT flow query first
 * trims rows with filterLongTtlPath, and the VLL interface query also writes its result into the
 * DataCenter.
 */
package com.huawei.cloudsop.anlymodelservice.service.druid;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Maps;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.PtnVllIfc;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryResult;
import com.huawei.nce.analyzer.inventory.query.IQueryCondition;
import com.huawei.nce.analyzer.inventory.query.QueryConditionFactory;
import com.huawei.nce.analyzer.inventory.query.perf.HistoryPerfRelationQueryConditon;
import com.huawei.nce.analyzer.inventory.query.perf.IHistoryPerfQuery;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Desc Druid数据库操作类
 */
@Service
public class DruidAction implements IDruidAction {
	private static final Logger LOGGER = LoggerFactory.getLogger(DruidAction.class);

	/**
	 * Spring-injected query service; every query method here sends its condition to findInvs on
	 * it.
	 */
	@Autowired
	protected IHistoryPerfQuery historyPerfQuery;

	/**
	 * Returns IFITFLOW hop rows keyed by flow id at one-minute granularity, keeping per flow only
	 * the longest device-flow path chosen by filterLongTtlPath.
	 */
	@Override
	public Map<String, List<Map<String, Object>>> queryIfitFlowTable(DataCenter dataCenter) {
		String[] relationResTypes = new String[] { "IFITFLOW" };
		HistoryPerfRelationQueryConditon historyQueryCondition = new HistoryPerfRelationQueryConditon(
				dataCenter.getSolution(), relationResTypes, dataCenter.getTime(), dataCenter.getTime(),
				EnumPeriod.MIN1, "id", "ne_id", "dst_ne_id", "ifit_inif_index",
				"ifit_outif_index", "hop_index", "devFlowId");

		// The IN filter on id limits rows to the flows already loaded into the DataCenter.
		IQueryCondition queryCondition = QueryConditionFactory.inExpression("id", dataCenter.getFlowId2Flows().keySet());
		historyQueryCondition.addCondition(queryCondition);

		HistoryQueryResult historyQueryResult = historyPerfQuery.findInvs(historyQueryCondition);
		if (Objects.isNull(historyQueryResult)) {
			LOGGER.error("historyQueryResult is null");
			return Collections.emptyMap();
		}

		// Filtering runs over every time bucket before the DataCenter's time is looked up. A
		// bucket left with no rows is absent from the filtered map, so get returns null and the
		// empty check below returns an empty map.
		List<Map<String, Object>> flowHops = filterLongTtlPath(historyQueryResult.getDatasGroupByTime())
				.get(dataCenter.getTime());
		if (AnlyCollectionUtils.isEmpty(flowHops)) {
			LOGGER.warn("can not find flowHops");
			return Collections.emptyMap();
		}

		// Rows without an id fall under the empty-string key; the default also keeps groupingBy
		// from receiving a null key, which it rejects.
		return flowHops.stream()
				.collect(Collectors.groupingBy(ifc -> MapUtils.getString(ifc, "id", "")));
	}

	/**
	 * Same steps as the IFIT flow query, but for IFIT_HOPBYHOP rows with endpoint and delay/loss
	 * columns and without longest-path filtering, so every hop row at that time is kept.
	 */
	@Override
	public Map<String, List<Map<String, Object>>> queryIfitHopByHopTable(DataCenter dataCenter) {
		String[] relationResTypes = new String[] { "IFIT_HOPBYHOP" };
		HistoryPerfRelationQueryConditon historyQueryCondition = new HistoryPerfRelationQueryConditon(
				dataCenter.getSolution(), relationResTypes, dataCenter.getTime(), dataCenter.getTime(),
				EnumPeriod.MIN1, "id", "virtual", "interrupted",
				"srcNeId", "srcNeName", "srcNeIp",
				"srcNeType", "srcIfId", "srcIfName",
				"dstNeId", "srcNeId", "dstNeName",
				"dstNeIp", "dstNeType", "dstIfId",
				"dstIfName", "hopIndex", "type",
				"MAX_DELAY", "MAX_PKT_LOSS", "MAX_PKT_LOSS_RATE"
		);

		IQueryCondition queryCondition = QueryConditionFactory.inExpression("id", dataCenter.getFlowId2Flows().keySet());
		historyQueryCondition.addCondition(queryCondition);

		HistoryQueryResult historyQueryResult = historyPerfQuery.findInvs(historyQueryCondition);
		if (Objects.isNull(historyQueryResult)) {
			LOGGER.error("historyQueryResult is null");
			return Collections.emptyMap();
		}

		List<Map<String, Object>> ifitHopByHop = historyQueryResult.getDatasGroupByTime().get(dataCenter.getTime());
		if (AnlyCollectionUtils.isEmpty(ifitHopByHop)) {
			LOGGER.warn("can not find ifitHopByHop");
			return Collections.emptyMap();
		}

		return ifitHopByHop.stream()
				.collect(Collectors.groupingBy(ifc -> MapUtils.getString(ifc, "id", "")));
	}

	/**
	 * Parses each row's interfaces text into PtnVllIfc objects keyed by flow id. When nothing is
	 * found it returns a new mutable HashMap and leaves the DataCenter unchanged.
	 */
	@Override
	public Map<String, List<? extends Ifc>> queryVllFlowInterfaceFlowTable(DataCenter dataCenter) {
		String[] relationResTypes = new String[] { "VLL_INTERFACE" };

		long time = dataCenter.getTime();
		HistoryPerfRelationQueryConditon historyQueryCondition = new HistoryPerfRelationQueryConditon(
				dataCenter.getSolution(), relationResTypes, time, time, EnumPeriod.MIN1, "id",
				"interfaces");

		IQueryCondition queryCondition = QueryConditionFactory.inExpression("id", dataCenter.getFlowId2Flows().keySet());
		historyQueryCondition.addCondition(queryCondition);

		HistoryQueryResult historyQueryResult = historyPerfQuery.findInvs(historyQueryCondition);

		Map<Long, List<Map<String, Object>>> datasGroupByTime = (null != historyQueryResult)
				? historyQueryResult.getDatasGroupByTime()
				: Collections.emptyMap();
		List<Map<String, Object>> ifcMaps = datasGroupByTime.get(time);

		if (AnlyCollectionUtils.isEmpty(ifcMaps)) {
			return Maps.newHashMap();
		}

		Map<String, List<? extends Ifc>> flowId2Ifcs = Maps.newHashMapWithExpectedSize(ifcMaps.size());

		ifcMaps.forEach(map -> {
			String flowId = MapUtils.getString(map, "id");
			String inerfaces = MapUtils.getString(map, "interfaces");

			List<PtnVllIfc> ifcs = Ifc.buildIfcs(inerfaces, PtnVllIfc.class);

			// Flows for which buildIfcs yields an empty list are left out instead of being stored
			// with an empty list.
			if (AnlyCollectionUtils.isEmpty(ifcs)) {
				return;
			}

			flowId2Ifcs.put(flowId, ifcs);
		});

		// 结果放入DataCenter中
		dataCenter.setFlowId2Ifcs(flowId2Ifcs);

		return flowId2Ifcs;
	}

	/**
	 * The granularity comes from the period argument rather than being fixed at one minute; rows
	 * carry only id and path and are grouped by id without longest-path filtering.
	 */
	@Override
	public Map<String, List<Map<String, Object>>> queryPtnTtlPathFlowTable(DataCenter dataCenter, EnumPeriod period) {
		String[] relationResTypes = new String[] { "PTN_TTL_PATH" };
		String[] propertyNames = new String[] { "id", "path" };
		HistoryPerfRelationQueryConditon historyQueryConditon = new HistoryPerfRelationQueryConditon(
				dataCenter.getSolution(), relationResTypes, dataCenter.getTime(), dataCenter.getTime(), period,
				propertyNames);

		IQueryCondition queryCondition = QueryConditionFactory.inExpression("id", dataCenter.getFlowId2Flows().keySet());
		historyQueryConditon.addCondition(queryCondition);

		HistoryQueryResult historyQueryResult = historyPerfQuery.findInvs(historyQueryConditon);

		Map<Long, List<Map<String, Object>>> ptnTtlPath = (null != historyQueryResult)
				? historyQueryResult.getDatasGroupByTime()
				: Collections.emptyMap();

		List<Map<String, Object>> flowId2Hops = ptnTtlPath.get(dataCenter.getTime());

		if (AnlyCollectionUtils.isEmpty(flowId2Hops)) {
			LOGGER.warn("can not find flowHops");
			return Collections.emptyMap();
		}

		return flowId2Hops.stream()
				.collect(Collectors.groupingBy(ifc -> MapUtils.getString(ifc, "id", "")));
	}

	/**
	 * Maps each flow id to its raw interfaces string for the DataCenter's resource type.
	 * Collectors.toMap throws IllegalStateException if two rows share an id; the empty-string
	 * value default avoids the null value toMap rejects.
	 */
	@Override
	public Map<String, String> queryFlowInterfaceTable(DataCenter dataCenter, EnumPeriod period, String domainType) {
		Map<Long, List<Map<String, Object>>> time2Raws = getRelationFlowAndInterface(dataCenter.getSolution(),
				dataCenter.getResourceType(), dataCenter.getFlowId2Flows().keySet(), dataCenter.getTime(), period);

		List<Map<String, Object>> ifcs = time2Raws.get(dataCenter.getTime());
		if (AnlyCollectionUtils.isEmpty(ifcs)) {
			LOGGER.warn("can not find ifcs");
			return Collections.emptyMap();
		}

		return ifcs.stream().collect(Collectors.toMap(ifc -> MapUtils.getString(ifc, "id", ""),
				ifc -> MapUtils.getString(ifc, "interfaces", "")));
	}

	/**
	 * Derives the relation type by appending "_INTERFACE" to the resource type, e.g. "VLL" gives
	 * "VLL_INTERFACE", and queries the single time point startTime. Returns rows grouped by time,
	 * or an empty map when the query gives null.
	 */
	protected Map<Long, List<Map<String, Object>>> getRelationFlowAndInterface(String solution, String resourceType,
			Collection<String> ids, long startTime, EnumPeriod period) {
		String[] relationResTypes = new String[] { resourceType + "_" + "INTERFACE" };
		HistoryPerfRelationQueryConditon historyQueryCondition = new HistoryPerfRelationQueryConditon(solution,
				relationResTypes, startTime, startTime, period, "id", "interfaces");

		IQueryCondition queryCondition = QueryConditionFactory.inExpression("id", ids);
		historyQueryCondition.addCondition(queryCondition);

		HistoryQueryResult historyQueryResult = historyPerfQuery.findInvs(historyQueryCondition);

		Map<Long, List<Map<String, Object>>> time2interfaces = (null != historyQueryResult)
				? historyQueryResult.getDatasGroupByTime()
				: Collections.emptyMap();

		return time2interfaces;
	}

	/**
	 * For each time bucket, groups rows by flow id, then within a flow by devFlowId, and keeps
	 * only the largest devFlowId group. Example: flow f1 with devFlowId A on 3 rows and B on 5
	 * rows keeps B's 5 rows. On a tie, the pick follows the grouping map's iteration order.
	 * Buckets that end up empty are not put into the result.
	 */
	@VisibleForTesting
	Map<Long, List<Map<String, Object>>> filterLongTtlPath(Map<Long, List<Map<String, Object>>> time2TtlPath) {

		Map<Long, List<Map<String, Object>>> result = Maps.newHashMapWithExpectedSize(time2TtlPath.size());

		time2TtlPath.forEach((time, flowId2TtlPath) -> {
			if (AnlyCollectionUtils.isEmpty(flowId2TtlPath)) {
				return;
			}

			Map<String, List<Map<String, Object>>> flowId2Paths = flowId2TtlPath.stream()
					.collect(Collectors.groupingBy(ifc -> MapUtils.getString(ifc, "id", "")));

			List<Map<String, Object>> totalLongestPath = new ArrayList<>(10);

			// keep, per flow, the device flow with the most hops
			flowId2Paths.forEach((flowId, paths) -> {
				// get on the Optional cannot fail: groupingBy only creates a flow group for at
				// least one row, so there is always one devFlowId group.
				List<Map<String, Object>> longestPath = paths.stream()
						.collect(Collectors.groupingBy(
								ifc -> MapUtils.getString(ifc, "devFlowId", "")))
						.values().stream().max(Comparator.comparingInt(List::size)).get();

				if (AnlyCollectionUtils.isEmpty(longestPath)) {
					return;
				}

				totalLongestPath.addAll(longestPath);
			});

			if (AnlyCollectionUtils.isEmpty(totalLongestPath)) {
				return;
			}

			result.put(time, totalLongestPath);
		});

		return result;
	}
}
