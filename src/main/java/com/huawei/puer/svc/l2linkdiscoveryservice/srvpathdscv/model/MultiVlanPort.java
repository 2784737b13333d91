/*
 * Wraps an OriginPort with the set of VLAN IDs seen on it plus optional pseudowire data such as
 * peer IP, VC ID, VSI, LSP, MAC learning and MACs. UUID, name, element ID and MAC are read from
 * the wrapped port, and the UUID is written back to it. Equality and hashing combine the port
 * UUID, the VLAN set and, for pseudowire ports only, the PW key. Changing the VLAN set of a port
 * held in a hash set or map therefore changes its hash. clone shares the VLAN set with the copy,
 * while deepClone gives the copy its own set.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * 多vlan端口
 *
 */
public final class MultiVlanPort implements HasUuid, Cloneable {
    /**
     * port
    */
    private OriginPort port;

    /**
     * vlanIds
    */
    private Set<Integer> vlanIds = new TreeSet<>();

    /**
     * pw
    */
    private boolean pw;

    /**
     * vsi
    */
    private String vsi;

    /**
     * lsp
    */
    private String lsp;

    /**
     * peerIp
    */
    private String peerIp;

    /**
     * vcId
    */
    private String vcId;

    /**
     * macLearn
    */
    private String macLearn;

    /**
     * macs
     */
    private Set<String> macs;

    /**
     * Stores the port by reference; the VLAN set starts empty, and every method that delegates to
     * the port needs it non-null.
     */
    public MultiVlanPort(OriginPort port) {
        this.port = port;
    }

    /**
     * 获取id
     *
     * @return String 端口id
     */
    @Override
    public String getUuid() {
        return port.getUuid();
    }

    /**
     * 设置id
     *
     * @param uuid uuid
     */
    @Override
    public void setUuid(String uuid) {
        // Writes through to the wrapped port, so every wrapper sharing that OriginPort, clones
        // included, sees the new UUID.
        port.setUuid(uuid);
    }

    /**
     * 获取name
     * @return String
     */
    public String getName() {
        return port.getName();
    }

    /**
     * 获取meId
     * @return String 网元id
     */
    public String getMeId() {
        return port.getMeId();
    }

    /**
     * 获取mac
     * @return String
     */
    public String getMac() {
        return port.getMac();
    }

    /**
     * 获取（pw的唯一判断标识）
     * @return String
     */
    public String getPwId() {
        // A null peer IP or VC ID contributes nothing: UUID u1 with no peer IP and VC ID 5 gives
        // u15.
        return getUuid() + (peerIp == null ? "" : peerIp) + (vcId == null ? "" : vcId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (! (o instanceof MultiVlanPort)) {
            return false;
        }

        MultiVlanPort that = (MultiVlanPort) o;
        // A port without a UUID never equals another instance, even one whose UUID is also null;
        // only the identity check above lets it equal itself.
        if (that.getUuid() == null || getUuid() == null) {
            return false;
        }
        // 先比端口和VLAN
        if (getUuid().equals(that.getUuid()) && vlanIds.equals(that.getVlanIds())) {
            // 再看是否带PW，有的话对比PW id，没有的话就返回true了
            if (!pw && !that.isPw()) {
                return true;
            }
            // Reached only when at least one side is a pseudowire. Both must be, and since the
            // UUIDs already match, the comparison comes down to peer IP followed by VC ID.
            return pw == that.isPw() && getPwId().equals(that.getPwId());
        }
        return false;
    }

    @Override
    public MultiVlanPort clone() {
        // Shallow copy: the port and the VLAN set object are shared, so adding a VLAN through
        // either one changes both; lsp, macLearn and macs are not copied and stay null.
        MultiVlanPort newPort = new MultiVlanPort(port);
        newPort.setPw(pw);
        newPort.setVcId(vcId);
        newPort.setPeerIp(peerIp);
        newPort.setVsi(vsi);
        newPort.setVlanIds(vlanIds);
        return newPort;
    }

    /**
     * 深拷贝（复制vlanIds集合）
     * @return MultiVlanPort
     */
    public MultiVlanPort deepClone() {
        MultiVlanPort newPort = new MultiVlanPort(port);
        newPort.setPw(pw);
        newPort.setVcId(vcId);
        newPort.setPeerIp(peerIp);
        newPort.setVsi(vsi);
        // A fresh TreeSet detaches the copy's VLANs from this port's set. The wrapped port is
        // still shared, and lsp, macLearn and macs are again left null.
        newPort.setVlanIds(new TreeSet<>(vlanIds));
        return newPort;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        String uuid = getUuid();
        int uuidHash = uuid == null ? 0 : uuid.hashCode();
        // HashCodeBuilder rejects an even or zero seed, so an even hash is bumped to the next odd
        // number. A null UUID gives 0 and then 1, -4 becomes -3, and 2147483646 becomes 2147483647
        // without overflow.
        int uuidHashCode = uuidHash % 2 == 0 ? uuidHash + 1 : uuidHash;
        // Hashes the same parts that equals compares, including the PW key only for pseudowire
        // ports, so equal ports get equal hashes.
        return new HashCodeBuilder(uuidHashCode, prime).append(vlanIds).append(pw ? getPwId() : null).toHashCode();
    }

    @Override
    public String toString() {
        return port.toString() + " vlanIds: " + vlanIds;
    }

    /**
     * getPort
     * @return OriginPort
     */
    public OriginPort getPort() {
        return port;
    }

    /**
     * getVlanIds
     * @return Set<Integer>
     */
    public Set<Integer> getVlanIds() {
        return vlanIds;
    }

    /**
     * isPw
     * @return boolean
     */
    public boolean isPw() {
        return pw;
    }

    /**
     * getVsi
     * @return String
     */
    public String getVsi() {
        return vsi;
    }

    /**
     * getLsp
     * @return String
     */
    public String getLsp() {
        return lsp;
    }

    /**
     * getPeerIp
     * @return String
     */
    public String getPeerIp() {
        return peerIp;
    }

    /**
     * getVcId
     * @return String
     */
    public String getVcId() {
        return vcId;
    }

    /**
     * getMacLearn
     * @return String
     */
    public String getMacLearn() {
        return macLearn;
    }

    /**
     * getMacs
     * @return Set<String>
     */
    public Set<String> getMacs() {
        return macs;
    }

    /**
     * setPort
     * @param port port
     */
    public void setPort(OriginPort port) {
        this.port = port;
    }

    /**
     * setVlanIds
     * @param vlanIds vlanIds
     */
    public void setVlanIds(Set<Integer> vlanIds) {
        this.vlanIds = vlanIds;
    }

    /**
     * setPw
     * @param pw pw
     */
    public void setPw(boolean pw) {
        this.pw = pw;
    }

    /**
     * setVsi
     * @param vsi vsi
     */
    public void setVsi(String vsi) {
        this.vsi = vsi;
    }

    /**
     * setLsp
     * @param lsp lsp
     */
    public void setLsp(String lsp) {
        this.lsp = lsp;
    }

    /**
     * setPeerIp
     * @param peerIp peerIp
     */
    public void setPeerIp(String peerIp) {
        this.peerIp = peerIp;
    }

    /**
     * setVcId
     * @param vcId vcId
     */
    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    /**
     * setMacLearn
     * @param macLearn macLearn
     */
    public void setMacLearn(String macLearn) {
        this.macLearn = macLearn;
    }

    /**
     * setMacs
     * @param macs macs
     */
    public void setMacs(Set<String> macs) {
        this.macs = macs;
    }
}
