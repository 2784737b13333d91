/*
 * Groups network elements, each reaching upward through one up-link port, into a logical subnet
 * keyed by element UUID. Alongside the elements it tracks the UUIDs of their ports and the union
 * of those ports' VLAN IDs. createSubnet and addUpLinkPort grow the subnet. When a port is already
 * tracked, its VLANs are merged instead of being added again. updateAll rebuilds the VLAN union
 * from the current ports and drops elements whose port has no VLAN left. vlanIntersec compares the
 * union against another VLAN set or subnet.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 下联网元类
 *
 */
public class LogicSubnet {
    /**
     * LOGGER
    */
    private static final Logger LOGGER = LoggerFactory.getLogger(LogicSubnet.class);

    /**
     * neMap
    */
    private final Map<String, SingleUpLinkNe> NE_MAP = new HashMap<>(1);

    /**
     * vsi
    */
    private String vsi;

    /**
     * vlans
    */
    private Set<Integer> vlanIds = new TreeSet<>();

    private Map<String, SingleUpLinkNe> masterId2Ne = new HashMap<>(0);

    /**
     * 上联端口ID
    */
    private final Set<String> PORT_UUIDS = new TreeSet<>();

    /**
     * The new subnet holds exactly one element, with the port's VLANs as its VLAN union and the
     * port's UUID as its only tracked port.
     */
    public static LogicSubnet createSubnet(L2NetworkElement ne, MultiVlanPort port) {
        LogicSubnet subnet = new LogicSubnet();
        subnet.addUpLinkPort(ne, port);

        return subnet;
    }

    /**
     * 校验
     * @param ne ne
     * @return boolean
     */
    public boolean contains(SingleUpLinkNe ne) {
        return NE_MAP.containsValue(ne);
    }

    /**
     * 校验
     * @param ne ne
     * @return boolean
     */
    public boolean contains(L2NetworkElement ne) {
        // Every put first calls getUuid on the stored wrapper, so the map never holds a null
        // value; an unknown element therefore makes the lookup null and the answer false.
        return contains(NE_MAP.get(ne.getUuid()));
    }

    /**
     * 校验
     * @param port port
     * @return boolean
     */
    public boolean contains(MultiVlanPort port) {
        // Membership is by port UUID only, so a port with the same UUID but different VLANs or PW
        // data still counts as contained; a null port never does.
        return port != null && PORT_UUIDS.contains(port.getUuid());
    }

    /**
     * 求交
     * @param ids ids
     * @return Set<Integer>
     */
    public Set<Integer> vlanIntersec(Set<Integer> ids) {
        // Copies the argument before retainAll, so neither the caller's set nor this subnet's
        // VLANs change; for example {10, 20, 30} against {20, 30, 40} gives {20, 30}.
        Set<Integer> intersec = new TreeSet<>(ids);
        intersec.retainAll(vlanIds);

        return intersec;
    }

    /**
     * 求交
     * @param subnet subnet
     * @return Set<Integer>
     */
    public Set<Integer> vlanIntersec(LogicSubnet subnet) {
        // A null subnet, or a subnet without a VLAN set, yields a new empty set rather than null.
        if (null == subnet || null == subnet.getVlanIds()) {
            return new TreeSet<>();
        }
        return vlanIntersec(subnet.getVlanIds());
    }

    /**
     * Recomputes the VLAN union from scratch, so VLANs that ports lost since they were added
     * disappear. Elements whose port has no VLAN are collected and removed after the loop, because
     * removing from a HashMap while iterating its entry set would throw; their port UUIDs are
     * untracked at once. An element with no up-link port is logged and kept, contributing no
     * VLANs.
     */
    public void updateAll() {
        List<String> noVlanNe = new ArrayList<>(NE_MAP.size());
        Set<Integer> newVlanIds = new TreeSet<>();
        for (Map.Entry<String, SingleUpLinkNe> entry : NE_MAP.entrySet()) {
            try {
                MultiVlanPort port = getUpLinkPort(entry.getValue());
                if (port.getVlanIds().isEmpty()) {
                    noVlanNe.add(entry.getKey());
                    PORT_UUIDS.remove(port.getUuid());
                    continue;
                }
                newVlanIds.addAll(port.getVlanIds());
            } catch (ServiceException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(entry.getValue().toString() + " update ex:", e);
                }
            }
        }

        for (String meId : noVlanNe) {
            NE_MAP.remove(meId);
        }

        vlanIds = newVlanIds;
    }

    /**
     * 加入子网
     * @param ne ne
     * @param port port
     * @return boolean
     */
    public boolean addUpLinkPort(L2NetworkElement ne, MultiVlanPort port) {
        SingleUpLinkNe singleUpLinkNe = null;
        if (NE_MAP.containsKey(ne.getUuid())) {
            singleUpLinkNe = NE_MAP.get(ne.getUuid());
        } else {
            singleUpLinkNe = new SingleUpLinkNe(ne);
        }
        return addUpLinkPort(singleUpLinkNe, port);
    }

    /**
     * 加入子网
     * @param ne ne
     * @param port port
     * @return boolean
     */
    public boolean addUpLinkPort(SingleUpLinkNe ne, MultiVlanPort port) {
        // A port whose UUID is already tracked is not added again. Its VLANs are merged into the
        // up-link port of the stored element that has ne's UUID, and false is returned only when
        // that element has no up-link port.
        if (contains(port)) {
            try {
                updatePortVlan(ne, port);
                return true;
            } catch (ServiceException e) {
                LOGGER.error("update port's vlan ex:", e);
                return false;
            }
        }

        // Otherwise the port becomes the element's single up-link port, replacing any earlier one
        // on that element. The earlier port's UUID stays tracked, and its VLANs stay in the union
        // until updateAll rebuilds it.
        ne.setTheUpLinkPort(port);
        NE_MAP.put(ne.getUuid(), ne);
        addPort(port);

        return true;
    }

    /**
     * 更新端口
     * @param ne ne
     * @param port port
     * @throws ServiceException ServiceException
     */
    private void updatePortVlan(SingleUpLinkNe ne, MultiVlanPort port) throws ServiceException {
        SingleUpLinkNe singleUplinkNe = NE_MAP.get(ne.getUuid());
        MultiVlanPort orgin = getUpLinkPort(singleUplinkNe);
        // Adds into the stored port's own VLAN set object, so any other holder of that set, such
        // as a shallow clone of the port, sees the new VLANs too.
        orgin.getVlanIds().addAll(port.getVlanIds());
        vlanIds.addAll(port.getVlanIds());
    }

    private void addPort(MultiVlanPort port) {
        vlanIds.addAll(port.getVlanIds());
        PORT_UUIDS.add(port.getUuid());
    }

    /**
     * 获取neMap
     * @return Collection<SingleUpLinkNe>
     */
    public Collection<SingleUpLinkNe> getNes() {
        // Returns the HashMap's live values view, so removals made through it also remove elements
        // from the subnet.
        return NE_MAP.values();
    }

    /**
     * 刷新neMap
     * @param nes nes
     */
    public void setNes(Collection<SingleUpLinkNe> nes) {
        // Puts each element under its UUID, overwriting any entry with the same key, but leaves
        // the tracked port UUIDs and the VLAN union as they were; updateAll can later rebuild the
        // union.
        for (SingleUpLinkNe ne : nes) {
            NE_MAP.put(ne.getUuid(), ne);
        }
    }

    /**
     * 获取上联端口
     * @param ne ne
     * @return MultiVlanPort
     * @throws ServiceException ServiceException
     */
    public MultiVlanPort getUpLinkPort(SingleUpLinkNe ne) throws ServiceException {
        // A missing up-link port raises a ServiceException rather than returning null; updateAll
        // and addUpLinkPort catch it.
        MultiVlanPort port = ne.getTheUpLinkPort();
        if (null == port) {
            throw new ServiceException("ne has no upLinkPort");
        }
        return port;
    }

    /**
     * 获取上联端口
     * @param ne ne
     * @return MultiVlanPort
     * @throws ServiceException ServiceException
     */
    public MultiVlanPort getUpLinkPort(L2NetworkElement ne) throws ServiceException {
        return getUpLinkPort(NE_MAP.get(ne.getUuid()));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LogicSubnet{");
        sb.append("neMap=").append(NE_MAP);
        sb.append(", vsi='").append(vsi).append('\'');
        sb.append(", vlanIds=").append(vlanIds);
        sb.append('}');
        return sb.toString();
    }

    /**
     * getNE_MAP
     * @return Map<String, SingleUpLinkNe>
     */
    public Map<String, SingleUpLinkNe> getNE_MAP() {
        return NE_MAP;
    }

    /**
     * getVsi
     * @return String
     */
    public String getVsi() {
        return vsi;
    }

    /**
     * setVsi
     * @param vsi vsi
     */
    public void setVsi(String vsi) {
        this.vsi = vsi;
    }

    /**
     * getVlanIds
     * @return Set<Integer>
     */
    public Set<Integer> getVlanIds() {
        return vlanIds;
    }

    /**
     * getMasterId2Ne
     * @return Map<String, SingleUpLinkNe>
     */
    public Map<String, SingleUpLinkNe> getMasterId2Ne() {
        return masterId2Ne;
    }

    /**
     * setMasterId2Ne
     * @param masterId2Ne masterId2Ne
     */
    public void setMasterId2Ne(Map<String, SingleUpLinkNe> masterId2Ne) {
        this.masterId2Ne = masterId2Ne;
    }
}
