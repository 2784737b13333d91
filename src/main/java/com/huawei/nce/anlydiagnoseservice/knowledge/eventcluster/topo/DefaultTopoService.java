/*
 * Computes a topology correlation factor for a pair of network events. The factor is 1.0 for the
 * same device or for directly linked interfaces, shrinks exponentially as the hop distance grows,
 * and is 0 when the topology cannot relate the events or a hop limit is exceeded. calcTopoFactor
 * parses an interface name from each event's description and picks a strategy by which names
 * exist. The strategies find neighbour devices through LinkQueryService and read hop counts from
 * the caller's distance matrix. Apart from the same-device shortcut, every non-zero result comes
 * from calcFactorByDistance, and the matrix, hop-limit map and log flag are only read, carried
 * between helpers in a small holder.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo;

import static com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper.getBean;
import static com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder.debug;

import com.huawei.nce.anlydiagnoseservice.common.LinkQueryService;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonStringUtils;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class DefaultTopoService implements TopoService {
    /**
     * Returned directly, with no matrix lookup or hop-limit check, when neither event names an
     * interface and both come from the same device.
     */
    private static final double INIT_TOPO_FACTOR = 1.0;

    /**
     * Distance assumed when the matrix has a row for the source device but no entry for the
     * target; 32 hops alone gives exp(-0.125 * 31), about 0.021.
     */
    private static final byte MAX_DISTANCE = 32;

    /**
     * Decay rate per hop: each extra hop multiplies the factor by exp(-0.125), about 0.88.
     */
    private static final double FACTOR_PARAM = -0.125;

    /**
     * compensation for indirectly related nodes
     */
    private static final byte COMPENSATION_DISTANCE = 2;

    /**
     * Looked up through SpringBeanHelper.getBean when the instance is created rather than
     * injected, so that bean must be obtainable at that point.
     */
    private final LinkQueryService linkQueryService = getBean(LinkQueryService.class);

    @Override
    public double calcTopoFactor(NetworkEvent preEvent, NetworkEvent postEvent,
                                 Map<String, Map<String, Byte>> topoDistanceMatrix, Map<String, Integer> hopLimitMap,
                                 boolean logFlag) {
        String preDeviceId = preEvent.getDeviceId();
        String postDeviceId = postEvent.getDeviceId();
        String preDeviceIntName = CommonStringUtils.parseIntNameFromDescForTopo(
            preEvent.getOriginalData().getDescription());
        String postDeviceIntName = CommonStringUtils.parseIntNameFromDescForTopo(
            postEvent.getOriginalData().getDescription());
        debug(logFlag, "[calcTopoFactor]pre csn:{}. post csn:{}. pre int name:{}. post int name:{}.",
            Stream.of(preEvent.getOriginalData().getEventCsn(), postEvent.getOriginalData().getEventCsn(),
                preDeviceIntName, postDeviceIntName).collect(Collectors.toList()));
        debug(logFlag, "[calcTopoFactor]pre descrip:{}. post descrip:{}.",
            Stream.of(preEvent.getOriginalData().getDescription(), postEvent.getOriginalData().getDescription())
                .collect(Collectors.toList()));
        // StringUtils.isEmpty treats null and "" alike, so a description that yields no interface
        // name in either form falls through to the cases below.
        boolean isPreIntNameExist = !StringUtils.isEmpty(preDeviceIntName);
        boolean isPostIntNameExist = !StringUtils.isEmpty(postDeviceIntName);
        if (isPreIntNameExist && isPostIntNameExist) {
            debug(logFlag, "[calcTopoFactor]interface name all exist.");
            return calcFactorDoubleIntNameMatched(new CalcTopoFactorMainParam(preEvent, postEvent,
                    topoDistanceMatrix, hopLimitMap, logFlag), preDeviceId, postDeviceId,
                preDeviceIntName, postDeviceIntName);
        } else if (isPreIntNameExist) {
            debug(logFlag, "[calcTopoFactor]pre interface name exist.");
            // The arguments are swapped on purpose: the pre device, which carries the interface
            // name, goes in as the helper's postDeviceId, so its neighbour is resolved and the
            // distance is measured from the post device.
            return calcFactorOneIntNameMatched(new CalcTopoFactorMainParam(preEvent, postEvent,
                    topoDistanceMatrix, hopLimitMap, logFlag), postDeviceId, preDeviceId,
                preDeviceIntName);
        } else if (isPostIntNameExist) {
            debug(logFlag, "[calcTopoFactor]post interface name exist.");
            return calcFactorOneIntNameMatched(new CalcTopoFactorMainParam(preEvent, postEvent,
                topoDistanceMatrix, hopLimitMap, logFlag), preDeviceId, postDeviceId, postDeviceIntName);
        } else {
            debug(logFlag, "[calcTopoFactor]interface name does not exist.");
            return calcFactorNoIntNameMatched(new CalcTopoFactorMainParam(preEvent, postEvent, topoDistanceMatrix,
                hopLimitMap, logFlag), preDeviceId, postDeviceId);
        }
    }

    /**
     * Resolves the device across the named interface and measures the matrix distance from the
     * other device to that neighbour, adding one hop for the link itself; for example, a matrix
     * distance of 2 becomes 3 and gives exp(-0.25), about 0.78. It returns 0 when the neighbour is
     * unknown or either device lacks a matrix row.
     */
    private double calcFactorOneIntNameMatched(CalcTopoFactorMainParam calcTopoFactorMainParam, String preDeviceId,
                                               String postDeviceId, String postDeviceIntName) {
        String postNeighbourDeviceId = linkQueryService.queryNeighborDevId(postDeviceId, postDeviceIntName);
        if (postNeighbourDeviceId != null &&
            isCalcByTopoDistMatrix(calcTopoFactorMainParam.getTopoDistanceMatrix(), preDeviceId,
                postNeighbourDeviceId, calcTopoFactorMainParam.isLogFlag())) {
            // A row with no entry for the neighbour yields MAX_DISTANCE + 1 = 33 hops.
            byte topoDistance = (byte) (calcTopoFactorMainParam.getTopoDistanceMatrix().get(preDeviceId).getOrDefault(
                postNeighbourDeviceId, MAX_DISTANCE) + 1);
            return calcFactorByDistance(calcTopoFactorMainParam.getPreEvent(), calcTopoFactorMainParam.getPostEvent(),
                calcTopoFactorMainParam.getHopLimitMap(), calcTopoFactorMainParam.isLogFlag(), topoDistance);
        } else {
            debug(calcTopoFactorMainParam.isLogFlag(),
                "two device is not in topo matrix.Topo factor is: 0");
            return 0.0;
        }
    }

    private double calcFactorNoIntNameMatched(CalcTopoFactorMainParam calcTopoFactorMainParam, String preDeviceId,
                                              String postDeviceId) {
        // Same-device events skip both the matrix and the hop-limit check, so this path always
        // yields 1.0.
        if (preDeviceId.equals(postDeviceId)) {
            debug(calcTopoFactorMainParam.isLogFlag(), "Same device.Topo factor is: {}",
                Stream.of(INIT_TOPO_FACTOR).collect(Collectors.toList()));
            return INIT_TOPO_FACTOR;
        } else {
            if (isCalcByTopoDistMatrix(calcTopoFactorMainParam.getTopoDistanceMatrix(), preDeviceId, postDeviceId,
                calcTopoFactorMainParam.isLogFlag())) {
                // The row exists because isCalcByTopoDistMatrix checked the key; no hop is added
                // here since the distance is between the two event devices themselves.
                byte topoDistance = calcTopoFactorMainParam.getTopoDistanceMatrix().get(preDeviceId)
                    .getOrDefault(postDeviceId, MAX_DISTANCE);
                return calcFactorByDistance(calcTopoFactorMainParam.getPreEvent(),
                    calcTopoFactorMainParam.getPostEvent(), calcTopoFactorMainParam.getHopLimitMap(),
                    calcTopoFactorMainParam.isLogFlag(), topoDistance);
            } else {
                debug(calcTopoFactorMainParam.isLogFlag(), "l2link is missing.Topo factor is: 0");
                return 0.0;
            }
        }
    }

    /**
     * Both names are present, so the method decides whether the two interfaces are the ends of one
     * link (isLink) or otherwise gathers the neighbour across each interface for an indirect
     * comparison.
     */
    private double calcFactorDoubleIntNameMatched(CalcTopoFactorMainParam calcTopoFactorMainParam, String preDeviceId,
                                                  String postDeviceId, String preDeviceIntName,
                                                  String postDeviceIntName) {
        boolean isLink = true;
        // Empty strings rather than null, so that the null check below lets the direct-link cases
        // through.
        String preNeighbourDeviceId = "";
        String postNeighbourDeviceId = "";
        if (preDeviceId.equals(postDeviceId)) {
            debug(calcTopoFactorMainParam.isLogFlag(), "[calcTopoFactor]same device.");
            // Same device and same interface leaves isLink true, giving distance 1 and factor 1.0
            // unless a hop limit applies.
            if (!Objects.equals(preDeviceIntName, postDeviceIntName)) {
                debug(calcTopoFactorMainParam.isLogFlag(),
                    "[calcTopoFactor]no link between two interface of one device.");
                isLink = false;
                preNeighbourDeviceId = linkQueryService.queryNeighborDevId(preDeviceId, preDeviceIntName);
                postNeighbourDeviceId = linkQueryService.queryNeighborDevId(postDeviceId, postDeviceIntName);
            }

        } else {
            debug(calcTopoFactorMainParam.isLogFlag(), "[calcTopoFactor]different device.");
            final String preNeightDevId = linkQueryService.queryNeighborDevId(preDeviceId, preDeviceIntName);
            // An unknown neighbour on the pre interface ends the calculation with 0 before any
            // matrix access.
            if (preNeightDevId == null) {
                return 0.0;
            }
            // When the pre interface leads straight to the post device, the events sit at the two
            // ends of one link and isLink stays true.
            if (!preNeightDevId.equals(postDeviceId)) {
                debug(calcTopoFactorMainParam.isLogFlag(),
                    "[calcTopoFactor]no link between two interface of different devices.");
                debug(calcTopoFactorMainParam.isLogFlag(),
                    "preDeviceId:{}, preDeviceIntName:{}, postDeviceId:{}, postDeviceIntName:{}",
                    Stream.of(preDeviceId, preDeviceIntName, postDeviceId, postDeviceIntName)
                        .collect(Collectors.toList()));
                isLink = false;
                preNeighbourDeviceId = preNeightDevId;
                postNeighbourDeviceId = linkQueryService.queryNeighborDevId(postDeviceId, postDeviceIntName);
            }
        }
        // In the indirect branches, either neighbour lookup returning null yields 0.
        if (preNeighbourDeviceId != null && postNeighbourDeviceId != null) {
            return calcFactorIsDirectLink(new CalcTopoFactorMainParam(calcTopoFactorMainParam.getPreEvent(),
                    calcTopoFactorMainParam.getPostEvent(), calcTopoFactorMainParam.getTopoDistanceMatrix(),
                    calcTopoFactorMainParam.getHopLimitMap(), calcTopoFactorMainParam.isLogFlag()), isLink,
                preNeighbourDeviceId, postNeighbourDeviceId);
        } else {
            return 0.0;
        }
    }

    /**
     * A direct link counts as one hop. An indirect pair uses the matrix distance between the two
     * neighbours plus COMPENSATION_DISTANCE: neighbours 1 hop apart give 3 and exp(-0.25), about
     * 0.78, and a missing entry gives 34 and exp(-4.125), about 0.016.
     */
    private double calcFactorIsDirectLink(CalcTopoFactorMainParam calcTopoFactorMainParam, boolean isLink,
                                          String preNeighbourDeviceId, String postNeighbourDeviceId) {
        if (isLink) {
            debug(calcTopoFactorMainParam.isLogFlag(), "is direct link.");
            return calcFactorByDistance(calcTopoFactorMainParam.getPreEvent(), calcTopoFactorMainParam.getPostEvent(),
                calcTopoFactorMainParam.getHopLimitMap(), calcTopoFactorMainParam.isLogFlag(), (byte) 1);
        } else {
            debug(calcTopoFactorMainParam.isLogFlag(), "is indirect link.");
            if (isCalcByTopoDistMatrix(calcTopoFactorMainParam.getTopoDistanceMatrix(), preNeighbourDeviceId,
                postNeighbourDeviceId, calcTopoFactorMainParam.isLogFlag())) {
                byte topoDistance = (byte) (
                    calcTopoFactorMainParam.getTopoDistanceMatrix().get(preNeighbourDeviceId).getOrDefault(
                        postNeighbourDeviceId, MAX_DISTANCE) + COMPENSATION_DISTANCE);
                return calcFactorByDistance(calcTopoFactorMainParam.getPreEvent(),
                    calcTopoFactorMainParam.getPostEvent(), calcTopoFactorMainParam.getHopLimitMap(),
                    calcTopoFactorMainParam.isLogFlag(), topoDistance);
            } else {
                debug(calcTopoFactorMainParam.isLogFlag(),
                    "two device is not in topo matrix.Topo factor is: 0");
                return 0.0;
            }
        }
    }

    /**
     * Only checks that both IDs are non-null and have rows in the outer map; a missing inner entry
     * is not detected here, which is why callers read it with getOrDefault and MAX_DISTANCE.
     */
    private boolean isCalcByTopoDistMatrix(Map<String, Map<String, Byte>> topoDistanceMatrix, String preDeviceId,
                                           String postNeighbourDeviceId, boolean logFlag) {
        final boolean result = preDeviceId != null && postNeighbourDeviceId != null &&
            topoDistanceMatrix.containsKey(preDeviceId) && topoDistanceMatrix.containsKey(postNeighbourDeviceId);
        debug(logFlag, "preDevice ID: {}, postDeviceId: {}.isCalcByTopoDistMatrix:{}",
            Stream.of(preDeviceId, postNeighbourDeviceId, result).collect(Collectors.toList()));
        return result;
    }

    /**
     * Maps a hop count to a factor after the hop-limit check: distance 1 gives exp(0) = 1.0,
     * distance 9 gives exp(-1), about 0.37, and a limited pair gives 0.
     */
    private double calcFactorByDistance(NetworkEvent preEvent, NetworkEvent postEvent,
                                        Map<String, Integer> hopLimitMap, boolean logFlag, byte topoDistance) {
        if (isHopLimit(preEvent, postEvent, hopLimitMap, topoDistance)) {
            debug(logFlag, "Hop limit when calculating topo factor. PreEvent: {}. PostEvent: {}.",
                Stream.of(preEvent.getIdentifier(), postEvent.getIdentifier()).collect(Collectors.toList()));
            return 0;
        }

        // Exponential decay of the factor with topo distance
        double topoFactor = Math.exp(FACTOR_PARAM * (topoDistance - 1));
        debug(logFlag, "Calculate topo factor by topo matrix.Topo factor is: {}",
            Stream.of(topoFactor).collect(Collectors.toList()));
        return topoFactor;
    }

    /**
     * Limits apply only when both event identifiers have entries and both limits are positive, and
     * the distance must exceed both. With limits 3 and 5, distance 6 is cut to 0, while distance 4
     * exceeds only 3 and is not limited. A zero or negative limit on either side disables the
     * check.
     */
    private boolean isHopLimit(NetworkEvent preEvent, NetworkEvent postEvent, Map<String, Integer> hopLimitMap,
                               int topoDistance) {
        String preIdentifier = preEvent.getIdentifier();
        String postIdentifier = postEvent.getIdentifier();
        if (hopLimitMap.containsKey(preIdentifier) && hopLimitMap.containsKey(postIdentifier)) {
            return hopLimitMap.get(preIdentifier) > 0 && hopLimitMap.get(postIdentifier) > 0 && topoDistance
                > hopLimitMap.get(preIdentifier) && topoDistance > hopLimitMap.get(postIdentifier);
        }
        return false;
    }

    /**
     * Bundles the inputs of one calcTopoFactor call so the helpers take fewer parameters; it
     * stores references, so the maps are the caller's own instances.
     */
    private static final class CalcTopoFactorMainParam {
        private final NetworkEvent preEvent;

        private final NetworkEvent postEvent;

        private final Map<String, Map<String, Byte>> topoDistanceMatrix;

        private final Map<String, Integer> hopLimitMap;

        private final boolean logFlag;

        private CalcTopoFactorMainParam(NetworkEvent preEvent, NetworkEvent postEvent,
                                        Map<String, Map<String, Byte>> topoDistanceMatrix,
                                        Map<String, Integer> hopLimitMap, boolean logFlag) {
            this.preEvent = preEvent;
            this.postEvent = postEvent;
            this.topoDistanceMatrix = topoDistanceMatrix;
            this.hopLimitMap = hopLimitMap;
            this.logFlag = logFlag;
        }

        public NetworkEvent getPreEvent() {
            return preEvent;
        }

        public NetworkEvent getPostEvent() {
            return postEvent;
        }

        public Map<String, Map<String, Byte>> getTopoDistanceMatrix() {
            return topoDistanceMatrix;
        }

        public Map<String, Integer> getHopLimitMap() {
            return hopLimitMap;
        }

        public boolean isLogFlag() {
            return logFlag;
        }
    }
}
