/*
 * Mutable holder for one log collection setup: a name, an integer period paired with a
 * CollectUnit, a list of prefix card strings, the list of CollectFile entries, and a map from
 * string keys to lists of CollectFile. The setters store the given list and map references, and
 * the getters return those same references. Callers therefore share the collections and can change
 * them in place. Every field is null or zero until it is set.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.log;

import java.util.List;
import java.util.Map;

/**
 * Log Collect Config
 * 日志配置信息
 *
 */
public class LogCollectConfig {
    private String collectName;

    /**
     * Stays 0 until set. Nothing here checks its range or links it to collectUnit.
     */
    private int collectPeriod;

    private CollectUnit collectUnit;

    private List<String> prefixCards;

    private List<CollectFile> collectFiles;

    /**
     * Several CollectFile entries can sit under one key. Nothing here keeps this map in step with
     * collectFiles.
     */
    private Map<String, List<CollectFile>> absoPathMap;

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public void setCollectPeriod(int collectPeriod) {
        this.collectPeriod = collectPeriod;
    }

    public void setCollectUnit(CollectUnit collectUnit) {
        this.collectUnit = collectUnit;
    }

    public void setPrefixCards(List<String> prefixCards) {
        this.prefixCards = prefixCards;
    }

    public void setCollectFiles(List<CollectFile> collectFiles) {
        this.collectFiles = collectFiles;
    }

    public void setAbsoPathMap(Map<String, List<CollectFile>> absoPathMap) {
        this.absoPathMap = absoPathMap;
    }

    public String getCollectName() {
        return collectName;
    }

    public int getCollectPeriod() {
        return collectPeriod;
    }

    public CollectUnit getCollectUnit() {
        return collectUnit;
    }

    public List<String> getPrefixCards() {
        return prefixCards;
    }

    public List<CollectFile> getCollectFiles() {
        return collectFiles;
    }

    public Map<String, List<CollectFile>> getAbsoPathMap() {
        return absoPathMap;
    }
}
