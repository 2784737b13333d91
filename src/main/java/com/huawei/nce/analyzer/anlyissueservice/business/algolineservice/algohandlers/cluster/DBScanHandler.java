/*
 * Groups the samples of a HandleSamples input into density clusters with DBSCAN and writes the
 * grouping back into the data carrier. calculate reads the samples, the radius and the minimum
 * point count, validates them, wraps each sample as a DataPoint, runs processDBScan and then
 * groups point ids by cluster number. processDBScan and searchClusterDataPoint mutate the shared
 * DataPoint objects' visit, noise and cluster fields in place, while getAdjDPs supplies each
 * point's neighbours by scanning every point, so a run costs a quadratic number of distance
 * checks.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.cluster;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSamples;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
@HandlerType(
        name = "DBScan",
        inputs = {"sample_feature_data", "dbscan_radius", "dbscan_minpts"},
        outputs = {"sample_clusters"})
public class DBScanHandler implements AlgorithmHandler {
    /**
     * Logger The logger.
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(DBScanHandler.class);

    private static final String HANDLER_NAME = "DBScan";

    // Fixed radius used instead of dbscan_radius when issue relation convergence is switched on.
    private static final double CONVERGENCE_ISSUE_RADIUS = 0.8;

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        // retrieve parameters
        HandleSamples handleSamples = dataCarrier.getObj(HandleSamples.class,
                "sample_feature_data", HANDLER_NAME);
        // Seeds the flag with false when no earlier step has set it, so the lookup below finds a
        // value and the configured radius is the default.
        dataCarrier.pushIfAbsent("issueRelationConvergence", false);
        Boolean issueRelationFlag = dataCarrier.getObj(Boolean.class, "issueRelationConvergence");
        Double radius;
        if (issueRelationFlag != null && issueRelationFlag) {
            radius = CONVERGENCE_ISSUE_RADIUS;
        } else {
            radius = dataCarrier.getObj(Double.class, "dbscan_radius", HANDLER_NAME);
        }
        Integer minPts = dataCarrier.getObj(Integer.class, "dbscan_minpts", HANDLER_NAME);
        // verify parameters
        if (handleSamples.getSamples().isEmpty() || radius < 0.0 || minPts < 1) {
            // Rejects an empty sample set, a negative radius or a minPts below 1 before any
            // clustering work.
            LOGGER.error("DBScan Handler: parameters are invalid or samples are empty, pls check the input");
            throw new AlgorithmHandlerException("DBScan Handler: parameters are invalid or samples are "
                    + "empty, pls check the input");
        }

        // to datapoint
        List<DataPoint> dataPoints = handleSamples.getSamples().entrySet().stream()
                .map(entry -> new DataPoint(entry.getKey(), entry.getValue())).collect(Collectors.toList());
        // process
        LOGGER.debug("the radius of dbscan is set to : {}", radius);
        // Mutates the DataPoint objects in place; the list keeps its order and size.
        processDBScan(dataPoints, radius, minPts);

        // result
        Map<Integer, List<String>> clusters = dataPoints.stream().collect(
                Collectors.groupingBy(DataPoint::getCluster, Collectors.mapping(DataPoint::getId,
                        Collectors.toList())));
        // Maps each cluster number to the ids of its samples; points left as noise keep the
        // cluster value they started with and are grouped under it.
        dataCarrier.getDataMap().put("sample_clusters", clusters);
    }

    // Walks the points in list order and starts a new cluster at each unvisited core point,
    // numbering clusters from 1 upward.
    private void processDBScan(List<DataPoint> dataPoints, double radius, int minPts) {
        int numOfDataPoints = dataPoints.size();
        int indexOfDataPoint = 0;
        int cluster = 1;

        while (indexOfDataPoint < numOfDataPoints) {
            DataPoint p = dataPoints.get(indexOfDataPoint++);
            if (!p.isVisit()) {
                p.setVisit(true);
                List<DataPoint> adjDataPoints = getAdjDPs(p, dataPoints, radius);
                // With minPts 3, a point whose neighbour list has 2 entries is marked noise; it
                // can still join a later cluster as a border point.
                if (adjDataPoints.size() < minPts) {
                    p.setNoised(true); // noise
                } else {
                    p.setCluster(cluster);
                    // The bound is re-read each pass, so neighbours appended by
                    // searchClusterDataPoint are visited in the same loop, growing the cluster to
                    // every density-reachable point.
                    for (int i = 0; i < adjDataPoints.size(); i++) {
                        searchClusterDataPoint(
                                adjDataPoints.get(i), dataPoints, adjDataPoints, cluster, minPts, radius);
                    }
                    // Incremented only after a cluster's expansion ends, so each core point that
                    // starts a new cluster gets the next number.
                    cluster++;
                }
            }
        }
    }

    private void searchClusterDataPoint(
            DataPoint adjDataPoint, List<DataPoint> dataPoints,
            List<DataPoint> adjDataPoints, int cluster, int minPts, double radius) {
        // Each point's neighbourhood is computed at most once; an already visited point is only
        // considered for cluster assignment below.
        if (!adjDataPoint.isVisit()) {
            adjDataPoint.setVisit(true);
            List<DataPoint> adjAdjacentDataPoints = getAdjDPs(adjDataPoint, dataPoints, radius);
            if (adjAdjacentDataPoints.size() >= minPts) {
                // Neighbours are de-duplicated by id against the current frontier list, so a point
                // already queued is not appended again.
                List<String> existIds = adjDataPoints.stream().map(DataPoint::getId)
                        .collect(Collectors.toList());
                List<DataPoint> newAdjAdjacentDataPoints = adjAdjacentDataPoints.stream()
                        .filter(u -> !existIds.contains(u.getId())).collect(Collectors.toList());
                adjDataPoints.addAll(newAdjAdjacentDataPoints);
            }
        }

        // Cluster 0 is read as unassigned: a point already in an earlier cluster keeps it, while a
        // former noise point becomes a border point of this cluster.
        if (adjDataPoint.getCluster() == 0) {
            adjDataPoint.setCluster(cluster);
            if (adjDataPoint.isNoised()) {
                adjDataPoint.setNoised(false);
            }
        }
    }

    // Every point within radius of the center, inclusive, found by a full scan; a mutable
    // ArrayList is returned because searchClusterDataPoint appends to it.
    private List<DataPoint> getAdjDPs(DataPoint centerDataPoint, List<DataPoint> dataPoints, double radius) {
        return dataPoints.stream().filter(p -> centerDataPoint.getDistance(p) <= radius)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
