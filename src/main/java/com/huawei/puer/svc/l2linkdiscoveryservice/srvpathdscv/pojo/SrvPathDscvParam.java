/*
 * Mutable holder for one discovery request's parameters: a list of element ids, an algorithm
 * string and a range flag. The setter keeps the given list by reference, nothing is validated, and
 * the flag is false until set.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo;

import java.util.List;

/**
 * @@@ E2E SRV+路径发现 参数类
 *
 */
public class SrvPathDscvParam {

    /**
     * 待发现网元集合
     */
    private List<String> nes;

    /**
     * 算法
     */
    private String algorithm;

    /**
     * 网元范围，true = 全网， false= 指定网元
     */
    private boolean wholeNetRange;

    public List<String> getNes() {
        return nes;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public boolean isWholeNetRange() {
        return wholeNetRange;
    }

    public void setNes(List<String> nes) {
        this.nes = nes;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }
}
