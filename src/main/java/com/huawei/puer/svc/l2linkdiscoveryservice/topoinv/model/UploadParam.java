/*
 * Carries the options of one upload request: a category string, four boolean switches, a list of
 * service names and a list of NetRange values. Callers fill it through the setters after the
 * no-argument constructor. Because equals, hashCode and toString all read the same seven fields,
 * two instances built with equal values compare equal and print alike.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model;

import com.huawei.nce.analyzer.model.NetRange;

import java.util.List;
import java.util.Objects;

/**
 * Mutable bean. The setters store the given lists by reference, without copying them.
 */
public class UploadParam {
    private String category;
    private boolean colPhysicalInv;
    private boolean uploadAllServices;
    private List<String> services;
    private boolean colServiceData;
    private boolean wholeNetRange;
    private List<NetRange> netRange;

    /**
     * Leaves category and both lists null and all four flags false until the setters are called.
     */
    public UploadParam() {
    }

    /**
     * Uses the same seven fields as equals. Add any new field to both methods, or equal objects
     * may hash differently.
     */
    public int hashCode() {
        // Objects.hash counts a null field as 0, so an instance fresh from the constructor still
        // hashes without error.
        return Objects.hash(new Object[]{this.category, this.colPhysicalInv, this.colServiceData, this.netRange, this.services, this.uploadAllServices, this.wholeNetRange});
    }

    /**
     * Because the class check uses getClass, a subclass instance is never equal to a plain
     * UploadParam. The list fields compare element by element, in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            UploadParam other = (UploadParam)obj;
            // The booleans are boxed here and compare by value. A null list equals only another
            // null list, so an empty list and null do not match.
            return Objects.equals(this.category, other.category) && Objects.equals(this.colPhysicalInv, other.colPhysicalInv) && Objects.equals(this.colServiceData, other.colServiceData) && Objects.equals(this.netRange, other.netRange) && Objects.equals(this.services, other.services) && Objects.equals(this.uploadAllServices, other.uploadAllServices) && Objects.equals(this.wholeNetRange, other.wholeNetRange);
        }
    }

    public String toString() {
        // String concatenation turns a null category or list into the text null, so printing an
        // unfilled instance never throws.
        return "UploadParam(category=" + this.getCategory() + ", colPhysicalInv=" + this.isColPhysicalInv() + ", uploadAllServices=" + this.isUploadAllServices() + ", services=" + this.getServices() + ", colServiceData=" + this.isColServiceData() + ", wholeNetRange=" + this.isWholeNetRange() + ", netRange=" + this.getNetRange() + ")";
    }

    public String getCategory() {
        return this.category;
    }

    public boolean isColPhysicalInv() {
        return this.colPhysicalInv;
    }

    public boolean isUploadAllServices() {
        return this.uploadAllServices;
    }

    /**
     * Returns the stored list itself, so a caller who changes it also changes the equals and
     * hashCode results for this object.
     */
    public List<String> getServices() {
        return this.services;
    }

    public boolean isColServiceData() {
        return this.colServiceData;
    }

    public boolean isWholeNetRange() {
        return this.wholeNetRange;
    }

    /**
     * This shares the list the same way getServices does: edits made through the returned list
     * change this object's hash.
     */
    public List<NetRange> getNetRange() {
        return this.netRange;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColPhysicalInv(boolean colPhysicalInv) {
        this.colPhysicalInv = colPhysicalInv;
    }

    public void setUploadAllServices(boolean uploadAllServices) {
        this.uploadAllServices = uploadAllServices;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setColServiceData(boolean colServiceData) {
        this.colServiceData = colServiceData;
    }

    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }

    public void setNetRange(List<NetRange> netRange) {
        this.netRange = netRange;
    }
}
