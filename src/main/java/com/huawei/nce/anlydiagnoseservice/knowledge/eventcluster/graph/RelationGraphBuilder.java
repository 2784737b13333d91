/*
 * Builds, for every clustered event, a graph of the events it leads to, used as a root-cause tree.
 * The constructor sums all occurrence counts once. buildGraph then walks from each event through
 * connectBigNode, which asks findSubNode for children. A child must co-occur with the parent, have
 * a root-cause coefficient no higher than the parent's and within maxRootCauseDiff, and reach the
 * relate-rate threshold. It is then kept only if no other candidate claims it more strongly. A
 * visited set shared within one walk keeps each event to a single appearance per graph.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventDo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 生成关联信息
 */
public class RelationGraphBuilder {

    /**
     * A target becomes a candidate child only when its relate rate is at least 1.0.
     */
    private static final double RELATE_RATE_THRESHOLD = 1.0;
    private final List<EventDo> eventDos;
    private final int maxRootCauseDiff;
    private final int peakMultiplier;
    private final int minOccurredCount;
    /**
     * The total time passed to relateRateOf is the default mature time from the hyperparameters.
     */
    private final int totalTime;
    private final long allEventCount;

    /**
     * RelationGraphBuilder 构造方法
     *
     * @param eventDos       聚类后事件
     * @param hyperParameter 超参数
     */
    public RelationGraphBuilder(List<EventDo> eventDos, TelComEventKnowledge.HyperParameter hyperParameter) {
        this.eventDos = eventDos;
        this.maxRootCauseDiff = hyperParameter.getMaxRootCauseCoefficientDifference();
        this.peakMultiplier = hyperParameter.getPeakMultiplier();
        this.minOccurredCount = hyperParameter.getMinOccurredCount();
        this.totalTime = hyperParameter.getDefaultMatureTime();
        // Summed once here, so every relateRateOf call across all graphs sees the same total.
        long count = 0;
        for (EventDo eventDo : eventDos) {
            count += eventDo.getMatrix().getTotalOccurredCount();
        }
        this.allEventCount = count;
    }

    /**
     * 生成关联关系
     *
     * @return JSON关联关系
     */
    public Map<Integer, RelationGraphJson> buildGraph() {
        Map<Integer, RelationGraphJson> graphMap = new HashMap<>();
        for (EventDo alarm : eventDos) {
            RelationGraphJson graph = new RelationGraphJson();
            // The visited set is seeded with the root so the root is never linked back in as its
            // own descendant.
            connectBigNode(alarm, graph, Sets.newHashSet(alarm));
            // update only adds target nodes, so the root is appended here unless some node already
            // carries its name. Even an event with no children gets a one-node graph.
            if (!graph.contains(alarm)) {
                graph.addNode(alarm);
            }
            // Keyed by event id, so two events with the same id leave only the later graph.
            graphMap.put(alarm.getId(), graph);
        }
        return graphMap;
    }

    private void connectBigNode(EventDo root, RelationGraphJson graph, Set<EventDo> nodeSet) {
        List<EventDo> subNodes = findSubNode(root);
        // All direct children are marked visited before any recursion. A node reachable both
        // directly and through a sibling is therefore linked to the nearer parent. Deeper levels
        // are then explored depth first, strongest child first.
        List<EventDo> toConnect = Lists.newLinkedList();
        for (EventDo target : subNodes) {
            if (nodeSet.contains(target)) {
                continue;
            }
            nodeSet.add(target);
            toConnect.add(target);
            RelationGraphNodeJson node = new RelationGraphNodeJson(target.getName());
            RelationGraphLinkJson link = new RelationGraphLinkJson(root.getName(), target.getName());
            graph.update(node, link);
        }
        for (EventDo target : toConnect) {
            connectBigNode(target, graph, nodeSet);
        }
    }

    private List<EventDo> findSubNode(EventDo root) {
        Map<EventDo, Double> subNodeMap = Maps.newLinkedHashMap();
        for (EventDo target : eventDos) {
            if (target.equals(root)) {
                continue;
            }
            // The difference must lie in 0..maxRootCauseDiff. For example, with root 5 and max 2,
            // a target of 3 passes, while 6 (diff -1) and 2 (diff 3) are skipped.
            int rootCauseDiff = root.getRootCauseCoefficient() - target.getRootCauseCoefficient();
            if (root.occurredCountOf(target) == 0
                    || rootCauseDiff < 0
                    || rootCauseDiff > maxRootCauseDiff) {
                continue;
            }
            double relateRate = root.relateRateOf(target, minOccurredCount,
                    totalTime, peakMultiplier, allEventCount);
            if (relateRate >= RELATE_RATE_THRESHOLD) {
                subNodeMap.put(target, relateRate);
            }
        }
        Map<EventDo, Double> resMap = Maps.newHashMap();
        // Rejected candidates are removed from this set so they stop counting as fathers for later
        // ones. Results therefore depend on iteration order, which follows the order of eventDos.
        Set<EventDo> subNodeSet = Sets.newHashSet(subNodeMap.keySet());
        for (Map.Entry<EventDo, Double> entry : subNodeMap.entrySet()) {
            // Ties keep the candidate. If the root rates a target 1.5 but another remaining
            // candidate rates it 2.0, it is dropped here and left to be reached through that
            // candidate.
            double fatherRelateRate = getMaxFatherRelateRate(entry.getKey(), subNodeSet);
            if (fatherRelateRate <= entry.getValue()) {
                resMap.put(entry.getKey(), entry.getValue());
            } else {
                subNodeSet.remove(entry.getKey());
            }
        }
        // Sorted by relate rate, highest first. resMap is a HashMap, so candidates with equal
        // rates come out in no fixed order.
        return resMap.entrySet().stream()
                .sorted(Map.Entry.<EventDo, Double>comparingByValue(Comparator.reverseOrder()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    private double getMaxFatherRelateRate(EventDo son, Set<EventDo> relateEventDos) {
        // Starting at 0 means a candidate with no eligible father is always kept, since its own
        // rate is at least 1.0.
        double fatherRelateRate = 0;
        for (EventDo father : relateEventDos) {
            if (father.equals(son)) {
                continue;
            }
            // Applies the same coefficient and co-occurrence rules as findSubNode, but with the
            // other candidate as parent.
            int rootCauseDiff = father.getRootCauseCoefficient() - son.getRootCauseCoefficient();
            if (father.occurredCountOf(son) == 0
                    || rootCauseDiff < 0
                    || rootCauseDiff > maxRootCauseDiff) {
                continue;
            }
            double tmpRelateRate = father.relateRateOf(son, minOccurredCount,
                    totalTime, peakMultiplier, allEventCount);
            fatherRelateRate = Math.max(tmpRelateRate, fatherRelateRate);
        }
        return fatherRelateRate;
    }

    public long getAllEventCount() {
        return allEventCount;
    }
}
