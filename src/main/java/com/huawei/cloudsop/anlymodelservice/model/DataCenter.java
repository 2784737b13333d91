/*
 * Holds the flows of one analysis request at one time point, keyed by flow id, together with the
 * request context and interface and node maps that callers fill in through setters. initByReq
 * builds an instance from a request and a mixed list of measurables, keeping only Flow items and
 * resolving duplicate ids by inspecting the older flow's interfaces property. The isR19SPC603,
 * isR20SPC101 and isR20C10 checks classify the flows by reading the interfaces property of one
 * arbitrary flow.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class DataCenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataCenter.class);

    private String solution;

    private String resourceType;

    private String measurableType;

    private long time;

    private boolean hasFindFlowIfcs;

    private Map<String, Flow> flowId2Flows;

    private Map<String, List<? extends Ifc>> flowId2Ifcs;

    private Map<String, ? extends Ifc> nodes;

    private Map<String, ? extends Ifc> ifcs;

    /**
     * The solution must be set before setMeasureFlows, because the duplicate-id merge reads
     * getSolution() to look up the interfaces property. Calling it earlier would do that lookup
     * with a null solution. The start time stored here is also the key that setFlows(Map) reads.
     */
    public static DataCenter initByReq(List<? extends Measurable> time2FlowsMap, MultiFlowPathReq multiFlowPathReq) {
        DataCenter pathDataCenter = new DataCenter();
        pathDataCenter.setTime(multiFlowPathReq.getStartTime());
        pathDataCenter.setMeasurableType(multiFlowPathReq.getMeasurableType());
        pathDataCenter.setResourceType(multiFlowPathReq.getResourceType());
        pathDataCenter.setSolution(multiFlowPathReq.getSolution());
        pathDataCenter.setMeasureFlows(time2FlowsMap);

        return pathDataCenter;
    }

    /**
     * Reads the flow list stored under this instance's time, so setTime must have run first. It
     * then replaces the whole id map.
     */
    public void setFlows(Map<Long, List<Flow>> time2Flows) {
        setFlows(time2Flows.get(time));
    }

    /**
     * Rebuilds the id map from scratch. With duplicate ids, the later flow in the list overwrites
     * the earlier one, unlike the merge rule in setMeasureFlows.
     */
    public void setFlows(List<Flow> flows) {
        this.flowId2Flows = Maps.newHashMapWithExpectedSize(flows.size());
        for (Flow flow : flows) {
            flowId2Flows.put(flow.getId(), flow);
        }
    }

    /**
     * The instanceof filter drops non-Flow measurables and null entries before the map is built.
     */
    private void setMeasureFlows(List<? extends Measurable> flows) {
        this.flowId2Flows = flows.stream().filter(x -> x instanceof Flow)
                .map(x -> (Flow) x)
                .collect(Collectors.toMap(Measurable::getId, t -> t, (t1, t2) -> {
                    // On duplicate ids, prefer the newer flow if the older one has an invalid tunnel entry
                    String oldFlowIfs = AnlyStringUtils.valueOf(t1.getPropertyValue(getSolution(), "interfaces"), "");
                    // Splits the old flow's interfaces string on ';'. Any part starting with "1,,"
                    // makes the newer flow win: "1,,a;2,b,c" keeps t2, while "2,b,c" or an empty
                    // string keeps t1.
                    boolean invalidTunnel = Arrays.stream(oldFlowIfs.split(";"))
                            .anyMatch(tunnelInfo -> tunnelInfo.startsWith("1,,"));
                    if (invalidTunnel) {
                        return t2;
                    }
                    return t1;
                }));
    }

    /**
     * 判断当前DataCenter是否是R19-SPC603版本的
     */
    public boolean isR19SPC603() {
        if (AnlyMapUtils.isEmpty(this.flowId2Flows)) {
            return false;
        }
        Optional<Flow> anyFlow = this.flowId2Flows.values().stream().findAny();
        if (!anyFlow.isPresent()) {
            return false;
        }
        // Reads only one arbitrary flow, looking up the property under the fixed key
        // "MobileCarrier" whatever the solution field holds. A missing value becomes an empty
        // string, which returns true.
        String interfaces = AnlyStringUtils.valueOf(anyFlow.get().getPropertyValue("MobileCarrier", "interfaces"), "");
        return AnlyStringUtils.isEmpty(interfaces);
    }

    /**
     * 判断当前DataCenter是否是R20C20SPC101版本
     */
    public boolean isR20SPC101() {
        if (AnlyMapUtils.isEmpty(this.flowId2Flows)) {
            return false;
        }
        Optional<Flow> anyFlow = this.flowId2Flows.values().stream().findAny();
        if (!anyFlow.isPresent()) {
            return false;
        }
        String interfaces = AnlyStringUtils.valueOf(anyFlow.get().getPropertyValue("MobileCarrier", "interfaces"), "");
        // True only for a non-empty value that does not start with '['. For example, "a;b" gives
        // true, while "" or "[a]" gives false.
        return !AnlyStringUtils.isEmpty(interfaces) && !interfaces.startsWith("[");
    }

    /**
     * True when neither other check matches, which covers an empty flow map and an interfaces
     * value starting with '['.
     */
    public boolean isR20C10() {
        return !isR20SPC101() && !isR19SPC603();
    }

    public String getSolution() {
        return this.solution;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public String getMeasurableType() {
        return this.measurableType;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isHasFindFlowIfcs() {
        return this.hasFindFlowIfcs;
    }

    public Map<String, Flow> getFlowId2Flows() {
        return this.flowId2Flows;
    }

    public Map<String, List<? extends Ifc>> getFlowId2Ifcs() {
        return this.flowId2Ifcs;
    }

    public Map<String, ? extends Ifc> getNodes() {
        return this.nodes;
    }

    public Map<String, ? extends Ifc> getIfcs() {
        return this.ifcs;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setMeasurableType(String measurableType) {
        this.measurableType = measurableType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setHasFindFlowIfcs(boolean hasFindFlowIfcs) {
        this.hasFindFlowIfcs = hasFindFlowIfcs;
    }

    public void setFlowId2Flows(Map<String, Flow> flowId2Flows) {
        this.flowId2Flows = flowId2Flows;
    }

    public void setFlowId2Ifcs(Map<String, List<? extends Ifc>> flowId2Ifcs) {
        this.flowId2Ifcs = flowId2Ifcs;
    }

    public void setNodes(Map<String, ? extends Ifc> nodes) {
        this.nodes = nodes;
    }

    public void setIfcs(Map<String, ? extends Ifc> ifcs) {
        this.ifcs = ifcs;
    }
}
