/*
 * Holds four strings (elanPwIndex, elanPwId, elanPwPara and serviceId) with value equality, so two
 * instances built from the same strings compare equal and collapse into one entry in hash-based
 * sets and maps. Every field can be changed through a setter, and equals and hashCode always read
 * the current values.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

import java.util.Objects;

public class ElanPwInfo {

    private String elanPwIndex;

    private String elanPwId;

    private String elanPwPara;

    private String serviceId;

    /**
     * Stores the arguments as given, with no checks; null is accepted for any of them, and equals
     * and hashCode handle it.
     */
    public ElanPwInfo(String elanPwIndex, String elanPwId, String elanPwPara, String serviceId) {
        this.elanPwIndex = elanPwIndex;
        this.elanPwId = elanPwId;
        this.elanPwPara = elanPwPara;
        this.serviceId = serviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a plain ElanPwInfo.
        if (o == null || getClass() != o.getClass()) return false;
        ElanPwInfo that = (ElanPwInfo) o;
        return Objects.equals(elanPwIndex, that.elanPwIndex) &&
            Objects.equals(elanPwId, that.elanPwId) &&
            Objects.equals(elanPwPara, that.elanPwPara) &&
            Objects.equals(serviceId, that.serviceId);
    }

    @Override
    public int hashCode() {

        // Hashes the same four fields that equals compares, so equal objects get equal hash codes;
        // calling a setter while the object is in a HashSet or is a HashMap key changes this value
        // and strands the entry.
        return Objects.hash(elanPwIndex, elanPwId, elanPwPara, serviceId);
    }

    public String getElanPwIndex() {
        return elanPwIndex;
    }

    public String getElanPwId() {
        return elanPwId;
    }

    public String getElanPwPara() {
        return elanPwPara;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setElanPwIndex(String elanPwIndex) {
        this.elanPwIndex = elanPwIndex;
    }

    public void setElanPwId(String elanPwId) {
        this.elanPwId = elanPwId;
    }

    public void setElanPwPara(String elanPwPara) {
        this.elanPwPara = elanPwPara;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
