/*
 * Carries the working state of one service path rebuild. It holds maps and lists keyed by port
 * ids, master ids and element ids that link up-link ports, down-link ports and single-up-link
 * devices, plus collections of devices and ports still without a match. Every getter returns the
 * live container, so code sharing one instance reads and writes the same state. Most containers
 * start empty, but the two A/Z port maps, the rollable up-port map, the available-relation map and
 * the master-id map stay null until their setters run. Their readers must set them first or check
 * for null.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Description: 业务路径还原过程中的中间计算结果.
 * </p >
 **/

public class TopoReductionParams {
    /**
     * Initial capacity for each container created here. It only sizes the backing arrays and
     * tables and does not limit how many entries they hold.
     */
    private static final int CONTAINER_SIZE = 100;
    /**
     * 找不到父节点的下连关系列表.
     */
    private Map<MultiVlanPort, SingleUpLinkNe> noRelationDowninter = new HashMap<>(CONTAINER_SIZE);

    /**
     * 多下联列表中没有父节点的下联.
     */
    private Collection<SingleUpLinkNe> noRelationMuliDowmOfUp = new ArrayList<>(CONTAINER_SIZE);

    /**
     * 存放已经计算过的结果.
     */
    private Map<String, List<String>> resultMap = new HashMap<>(CONTAINER_SIZE);

    /**
     * 存放上联端口id以及其对应的对象Map.
     */
    private Map<String, SingleUpLinkNe> upportIdAndNe = new HashMap<>(CONTAINER_SIZE);

    /**
     * 找不到关联关系的设备集合.
     */
    private Collection<SingleUpLinkNe> noRelationSet = new ArrayList<>(CONTAINER_SIZE);

    /**
     * 存放下联端口id和与它相关的对象 map.
     */
    private Map<String, SingleUpLinkNe> dportIdAndNe = new HashMap<>(CONTAINER_SIZE);

    /**
     * 接口id相互关联列表，A端到Z端.
     */
    private Map<String, String> aendAndZend;

    /**
     * 接口id相互关联列表，Z端到A端.
     */
    private Map<String, String> zendAndAend;

    /**
     * 被联通的上联端口id.
     */
    private Collection<String> upPortIdsConnected = new ArrayList<>(CONTAINER_SIZE);

    /**
     * 被联通的下联端口id.
     */
    private Collection<String> downPortIdsConnected = new ArrayList<>(CONTAINER_SIZE);

    /**
     * Map<设备netId, 与设备关联的PW对应的对端MAC地址集合>.
     */
    private Map<String, Set<String>> neidAndPWmacTables = new HashMap<>(CONTAINER_SIZE);

    /**
     * Created empty like the other maps. Entries go in through the live map returned by the
     * getter.
     */
    private Map<String, String> masterIdToChildId = new HashMap<>(CONTAINER_SIZE);

    /**
     * 记录可以归一的上联port.
     */
    private Map<String, String> rollableUpport;

    /**
     * 记录可用的相互关系列表.
     */
    private Map<String, List<String>> aVailableRelation;

    /**
     * 网元id与MAC学习类型的映射.
     */
    private Map<String, String> neidAndMacLearnType = new HashMap<>(CONTAINER_SIZE);

    /**
     * 下联端口与上联端口的关系记录：<List<dportid>,List<upportid>>.
     */
    private Map<List<String>, List<String>> dportIdAndupPortIds = new HashMap<>(CONTAINER_SIZE);

    /**
     * 以masterId为key，获得SingleUpLinkNe.
     */
    private Map<String, SingleUpLinkNe> masterId2Ne;

    /**
     * Keyed by MultiVlanPort objects, so lookups depend on how that type defines equals and
     * hashCode.
     */
    public Map<MultiVlanPort, SingleUpLinkNe> getNoRelationDowninter() {
        return noRelationDowninter;
    }

    public void setNoRelationDowninter(
            Map<MultiVlanPort, SingleUpLinkNe> noRelationDowninter) {
        this.noRelationDowninter = noRelationDowninter;
    }

    /**
     * Null until setaVailableRelation is called.
     */
    public Map<String, List<String>> getaVailableRelation() {
        return aVailableRelation;
    }

    public void setaVailableRelation(
            Map<String, List<String>> aVailableRelation) {
        this.aVailableRelation = aVailableRelation;
    }

    public Collection<SingleUpLinkNe> getNoRelationMuliDowmOfUp() {
        return noRelationMuliDowmOfUp;
    }

    public void setNoRelationMuliDowmOfUp(
            Collection<SingleUpLinkNe> noRelationMuliDowmOfUp) {
        this.noRelationMuliDowmOfUp = noRelationMuliDowmOfUp;
    }

    public Map<String, List<String>> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, List<String>> resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Keyed by up-link port id, so a second put for the same id replaces the earlier device.
     */
    public Map<String, SingleUpLinkNe> getUpportIdAndNe() {
        return upportIdAndNe;
    }

    public void setUpportIdAndNe(
            Map<String, SingleUpLinkNe> upportIdAndNe) {
        this.upportIdAndNe = upportIdAndNe;
    }

    public Collection<SingleUpLinkNe> getNoRelationSet() {
        return noRelationSet;
    }

    public void setNoRelationSet(
            Collection<SingleUpLinkNe> noRelationSet) {
        this.noRelationSet = noRelationSet;
    }

    public Map<String, SingleUpLinkNe> getDportIdAndNe() {
        return dportIdAndNe;
    }

    public void setDportIdAndNe(
            Map<String, SingleUpLinkNe> dportIdAndNe) {
        this.dportIdAndNe = dportIdAndNe;
    }

    /**
     * Null until set. It and zendAndAend are separate maps, so a lookup in one direction stays in
     * step with the other only if callers fill both.
     */
    public Map<String, String> getAendAndZend() {
        return aendAndZend;
    }

    public void setAendAndZend(Map<String, String> aendAndZend) {
        this.aendAndZend = aendAndZend;
    }

    public Map<String, String> getZendAndAend() {
        return zendAndAend;
    }

    public void setZendAndAend(Map<String, String> zendAndAend) {
        this.zendAndAend = zendAndAend;
    }

    /**
     * These are ArrayLists, so the same port id can appear more than once and a contains check
     * scans the whole list.
     */
    public Collection<String> getUpPortIdsConnected() {
        return upPortIdsConnected;
    }

    public void setUpPortIdsConnected(Collection<String> upPortIdsConnected) {
        this.upPortIdsConnected = upPortIdsConnected;
    }

    public Collection<String> getDownPortIdsConnected() {
        return downPortIdsConnected;
    }

    public void setDownPortIdsConnected(
            Collection<String> downPortIdsConnected) {
        this.downPortIdsConnected = downPortIdsConnected;
    }

    public Map<String, Set<String>> getNeidAndPWmacTables() {
        return neidAndPWmacTables;
    }

    public void setNeidAndPWmacTables(
            Map<String, Set<String>> neidAndPWmacTables) {
        this.neidAndPWmacTables = neidAndPWmacTables;
    }

    public Map<String, String> getMasterIdToChildId() {
        return masterIdToChildId;
    }

    public void setMasterIdToChildId(
            Map<String, String> masterIdToChildId) {
        this.masterIdToChildId = masterIdToChildId;
    }

    /**
     * Null until set, because no map is created for it here.
     */
    public Map<String, String> getRollableUpport() {
        return rollableUpport;
    }

    public void setRollableUpport(
            Map<String, String> rollableUpport) {
        this.rollableUpport = rollableUpport;
    }

    public Map<String, String> getNeidAndMacLearnType() {
        return neidAndMacLearnType;
    }

    public void setNeidAndMacLearnType(
            Map<String, String> neidAndMacLearnType) {
        this.neidAndMacLearnType = neidAndMacLearnType;
    }

    /**
     * Keys are lists, which hash by their contents. Changing a key list after it was put in puts
     * that entry out of reach of later lookups.
     */
    public Map<List<String>, List<String>> getDportIdAndupPortIds() {
        return dportIdAndupPortIds;
    }

    public void setDportIdAndupPortIds(
            Map<List<String>, List<String>> dportIdAndupPortIds) {
        this.dportIdAndupPortIds = dportIdAndupPortIds;
    }

    /**
     * Null until setMasterId2Ne is called.
     */
    public Map<String, SingleUpLinkNe> getMasterId2Ne() {
        return masterId2Ne;
    }

    public void setMasterId2Ne(
            Map<String, SingleUpLinkNe> masterId2Ne) {
        this.masterId2Ne = masterId2Ne;
    }
}
