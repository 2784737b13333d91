package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 结果收集器
 */
public class DirectRelationship {
    /**
     * 直接可达关系
     */
    private Map<String, List<String>> directRelation = new LinkedHashMap<>(100);
    /**
     * 第一次排序结果
     */
    private Map<String, List<String>> resultFirstSortMap;

    /**
     * 第二次排序结果
     */
    private Map<String, List<String>> resultSecondSortMap = new LinkedHashMap<>(100);

    /**
     * 被引用次数最大的可靠接入环的逆生长树
     */
    private Map<String, List<String>> resultThirdSortMap;
    /**
     * 带上索引的关系图
     */
    private Map<String, String> neIndex = new LinkedHashMap<>(100);
    /**
     * 叶子节点
     */
    private List<SingleUpLinkNe> leafNe = new ArrayList<>(100);

    /**
     * 虚接口ID
     */
    private List<String> virtualPortid = new ArrayList<>(100);

    /**
     * 上联端口和网元的对应关系
     */
    private Map<String, SingleUpLinkNe> upportIdAndNe;

    /**
     * 下联端口和网元的对应关系
     */
    private Map<String, SingleUpLinkNe> dportIdAndNe;

    /**
     * A端和Z端的对应关系
     */
    private Map<String, String> aendAndZend;

    /**
     * Z端和A端的对应关系
     */
    private Map<String, String> zendAndAend;

    /**
     * 无关系节点
     */
    private Collection<SingleUpLinkNe> noRelationSet;
    /**
     * 可上联单归属的端口
     */
    private Map<String, String> rollableUpport;
    /**
     * 剩余可构建的关系
     */
    private Map<String, List<String>> aVailableRelation;
    /**
     * 剩余可上联的端口
     */
    private List<MultiVlanPort> remainderUpPort = new ArrayList<>(100);

    /**
     * bras 设备
     */
    private GatewayElement gateway;

    /**
     * Null until set; unlike directRelation, no default map is created for the remaining
     * relations.
     */
    public Map<String, List<String>> getaVailableRelation() {
        return aVailableRelation;
    }

    /**
     * Keeps the passed reference as is, with no copy, so later changes by the caller show here.
     */
    public void setaVailableRelation(Map<String, List<String>> aVailableRelation) {
        this.aVailableRelation = aVailableRelation;
    }

    /**
     * Starts as an empty LinkedHashMap, so keys iterate in insertion order; the live map is
     * returned, not a copy.
     */
    public Map<String, List<String>> getResultSecondSortMap() {
        return resultSecondSortMap;
    }

    /**
     * Replaces the default map; a map without insertion order loses the ordering the default
     * gives, and null makes the getter return null.
     */
    public void setResultSecondSortMap(Map<String, List<String>> resultSecondSortMap) {
        this.resultSecondSortMap = resultSecondSortMap;
    }

    /**
     * Prints only directRelation and upportIdAndNe; upportIdAndNe shows as null until it is set.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DirectRelationship{");
        sb.append("directRelation=").append(directRelation);
        sb.append(", upportIdAndNe=").append(upportIdAndNe);
        sb.append('}');
        return sb.toString();
    }

    /**
     * 获取 directRelation
     * @return Map<String,List<String>>
     */
    public Map<String, List<String>> getDirectRelation() {
        // Returns the live map: entries added by a caller stay in this object. The default is an
        // empty LinkedHashMap kept in insertion order.
        return directRelation;
    }

    /**
     * 设置 directRelation
     * @param directRelation directRelation
     */
    public void setDirectRelation(Map<String, List<String>> directRelation) {
        // Stores the given reference without copying it, so the caller and this object share one
        // map.
        this.directRelation = directRelation;
    }

    /**
     * 获取 resultFirstSortMap
     * @return Map<String,List<String>>
     */
    public Map<String, List<String>> getResultFirstSortMap() {
        // Null until set; there is no default map for this field.
        return resultFirstSortMap;
    }

    /**
     * 设置 resultFirstSortMap
     * @param resultFirstSortMap resultFirstSortMap
     */
    public void setResultFirstSortMap(Map<String, List<String>> resultFirstSortMap) {
        this.resultFirstSortMap = resultFirstSortMap;
    }

    /**
     * 获取 resultThirdSortMap
     * @return Map<String,List<String>>
     */
    public Map<String, List<String>> getResultThirdSortMap() {
        // Null until set, like resultFirstSortMap.
        return resultThirdSortMap;
    }

    /**
     * 设置 resultThirdSortMap
     * @param resultThirdSortMap resultThirdSortMap
     */
    public void setResultThirdSortMap(Map<String, List<String>> resultThirdSortMap) {
        this.resultThirdSortMap = resultThirdSortMap;
    }

    /**
     * 获取 neIndex
     * @return Map<String,String>
     */
    public Map<String, String> getNeIndex() {
        // Starts as an empty LinkedHashMap and is returned live.
        return neIndex;
    }

    /**
     * 设置 neIndex
     * @param neIndex neIndex
     */
    public void setNeIndex(Map<String, String> neIndex) {
        this.neIndex = neIndex;
    }

    /**
     * 获取 leafNe
     * @return List<SingleUpLinkNe>
     */
    public List<SingleUpLinkNe> getLeafNe() {
        // Starts as an empty ArrayList and is returned live.
        return leafNe;
    }

    /**
     * 设置 leafNe
     * @param leafNe leafNe
     */
    public void setLeafNe(List<SingleUpLinkNe> leafNe) {
        this.leafNe = leafNe;
    }

    /**
     * 获取 virtualPortid
     * @return List<String>
     */
    public List<String> getVirtualPortid() {
        // Starts as an empty ArrayList and is returned live.
        return virtualPortid;
    }

    /**
     * 设置 virtualPortid
     * @param virtualPortid virtualPortid
     */
    public void setVirtualPortid(List<String> virtualPortid) {
        this.virtualPortid = virtualPortid;
    }

    /**
     * 获取 upportIdAndNe
     * @return Map<String,SingleUpLinkNe>
     */
    public Map<String, SingleUpLinkNe> getUpportIdAndNe() {
        // Null until setUpportIdAndNe runs; the same holds for dportIdAndNe, aendAndZend,
        // zendAndAend, noRelationSet and rollableUpport.
        return upportIdAndNe;
    }

    /**
     * 设置 upportIdAndNe
     * @param upportIdAndNe upportIdAndNe
     */
    public void setUpportIdAndNe(Map<String, SingleUpLinkNe> upportIdAndNe) {
        this.upportIdAndNe = upportIdAndNe;
    }

    /**
     * 获取 dportIdAndNe
     * @return Map<String,SingleUpLinkNe>
     */
    public Map<String, SingleUpLinkNe> getDportIdAndNe() {
        return dportIdAndNe;
    }

    /**
     * 设置 dportIdAndNe
     * @param dportIdAndNe dportIdAndNe
     */
    public void setDportIdAndNe(Map<String, SingleUpLinkNe> dportIdAndNe) {
        this.dportIdAndNe = dportIdAndNe;
    }

    /**
     * 获取 aendAndZend
     * @return Map<String,String>
     */
    public Map<String, String> getAendAndZend() {
        return aendAndZend;
    }

    /**
     * 设置 aendAndZend
     * @param aendAndZend aendAndZend
     */
    public void setAendAndZend(Map<String, String> aendAndZend) {
        this.aendAndZend = aendAndZend;
    }

    /**
     * 获取 zendAndAend
     * @return Map<String,String>
     */
    public Map<String, String> getZendAndAend() {
        return zendAndAend;
    }

    /**
     * 设置 zendAndAend
     * @param zendAndAend zendAndAend
     */
    public void setZendAndAend(Map<String, String> zendAndAend) {
        this.zendAndAend = zendAndAend;
    }

    /**
     * 获取 noRelationSet
     * @return Collection<SingleUpLinkNe>
     */
    public Collection<SingleUpLinkNe> getNoRelationSet() {
        return noRelationSet;
    }

    /**
     * 设置 noRelationSet
     * @param noRelationSet noRelationSet
     */
    public void setNoRelationSet(Collection<SingleUpLinkNe> noRelationSet) {
        this.noRelationSet = noRelationSet;
    }

    /**
     * 获取 rollableUpport
     * @return Map<String,String>
     */
    public Map<String, String> getRollableUpport() {
        return rollableUpport;
    }

    /**
     * 设置 rollableUpport
     * @param rollableUpport rollableUpport
     */
    public void setRollableUpport(Map<String, String> rollableUpport) {
        this.rollableUpport = rollableUpport;
    }

    /**
     * 获取 remainderUpPort
     * @return List<MultiVlanPort>
     */
    public List<MultiVlanPort> getRemainderUpPort() {
        // Starts as an empty ArrayList. Every setter in this class keeps the passed reference, so
        // collections are shared with whoever set them.
        return remainderUpPort;
    }

    /**
     * 设置 remainderUpPort
     * @param remainderUpPort remainderUpPort
     */
    public void setRemainderUpPort(List<MultiVlanPort> remainderUpPort) {
        this.remainderUpPort = remainderUpPort;
    }

    /**
     * 获取 gateway
     * @return GatewayElement
     */
    public GatewayElement getGateway() {
        // Null until set.
        return gateway;
    }

    /**
     * 设置 gateway
     * @param gateway gateway
     */
    public void setGateway(GatewayElement gateway) {
        this.gateway = gateway;
    }
}
