/*
 * Carries the options of a discovery request: flags for discovering all services and the whole
 * network, three string lists and an algorithm name. Nothing is initialized, so the booleans start
 * false and the lists and algorithm start null; callers must null-check before iterating.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.util.List;

public class DiscoveryParam {
    // 是否全量发现
    boolean dscvAllServices;
    /**
     * The setters for services, mes and oss store the caller's list references without copying
     * them.
     */
    List<String> services;
    List<String> mes;
    List<String> oss;
    // 是否全网发现
    boolean wholeNetRange;
    // 算法
    String algorithm;

    public boolean isDscvAllServices() {
        return dscvAllServices;
    }

    public List<String> getServices() {
        return services;
    }

    public List<String> getMes() {
        return mes;
    }

    public List<String> getOss() {
        return oss;
    }

    public boolean isWholeNetRange() {
        return wholeNetRange;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setDscvAllServices(boolean dscvAllServices) {
        this.dscvAllServices = dscvAllServices;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setMes(List<String> mes) {
        this.mes = mes;
    }

    public void setOss(List<String> oss) {
        this.oss = oss;
    }

    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}
