package com.huawei.cloudsop.l2linkdiscoveryservice.model;

import java.util.List;
import java.util.Map;

/**
 * Body of an L2 link, dynamic collection or service path discovery task: the network elements,
 * the algorithm, whether the whole network is the range, the supplementary MAC/VLAN information
 * and the path of a full synchronisation.
 */
public class L2LinkDscvParam {
    private List<String> nes;

    private String algorithm;

    private boolean wholeNetRange;

    private Map<String, String> supplementInfo;

    private String fullSyncPath;

    public List<String> getNes() {
        return nes;
    }

    public void setNes(List<String> nes) {
        this.nes = nes;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public boolean isWholeNetRange() {
        return wholeNetRange;
    }

    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }

    public Map<String, String> getSupplementInfo() {
        return supplementInfo;
    }

    public void setSupplementInfo(Map<String, String> supplementInfo) {
        this.supplementInfo = supplementInfo;
    }

    public String getFullSyncPath() {
        return fullSyncPath;
    }

    public void setFullSyncPath(String fullSyncPath) {
        this.fullSyncPath = fullSyncPath;
    }
}
