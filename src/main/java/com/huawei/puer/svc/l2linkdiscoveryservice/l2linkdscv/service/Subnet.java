/*
 * Value object for a subnet: a root element, the elements it contains, any separated subnets
 * attached under it, and a collection of update exclusions. The two-argument constructor copies
 * the given collection into a new ArrayList, so later changes to the caller's collection do not
 * reach it, while setContains stores the list as given. separated and updateExcludes start null.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Subnet
{
    private NetworkElement root;

    private List<NetworkElement> contains;

    private Collection<Subnet> separated;

    private Collection<String> updateExcludes;

    public Subnet(NetworkElement root, Collection<NetworkElement> contains)
    {
        this.root = root;
        // A null contains argument throws NullPointerException here.
        this.contains = new ArrayList<NetworkElement>(contains);
    }

    /**
     * Leaves every field null, so getContains returns null until setContains is called.
     */
    public Subnet()
    {
    }

    @Override
    public String toString()
    {
        // Shows only the root and contained elements, not the separated subnets or update
        // exclusions.
        return "Subnet(root=" + getRoot() + ", contains=" + getContains() + ")";
    }

    public NetworkElement getRoot()
    {
        return root;
    }

    public List<NetworkElement> getContains()
    {
        return contains;
    }

    public Collection<Subnet> getSeparated()
    {
        return separated;
    }

    public Collection<String> getUpdateExcludes()
    {
        return updateExcludes;
    }

    public void setRoot(NetworkElement root)
    {
        this.root = root;
    }

    public void setContains(List<NetworkElement> contains)
    {
        this.contains = contains;
    }

    public void setSeparated(Collection<Subnet> separated)
    {
        this.separated = separated;
    }

    public void setUpdateExcludes(Collection<String> updateExcludes)
    {
        this.updateExcludes = updateExcludes;
    }
}
