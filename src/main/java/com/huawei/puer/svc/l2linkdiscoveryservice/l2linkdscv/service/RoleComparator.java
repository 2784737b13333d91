/*
 * Orders network elements by role rank in the fixed list BRAS, SR, LSW, NPE, UPE, OLT.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RoleComparator implements Comparator<NetworkElement>, Serializable
{
    private static final long serialVersionUID = -3841930702687750219L;

    private static final List<String> ORDER = Arrays.asList("BRAS",
            "SR",
            "LSW",
            "NPE",
            "UPE",
            "OLT");
      
    @Override
    public int compare(NetworkElement o1, NetworkElement o2)
    {
        // A role not in the list, or a null role, gets -1 and sorts before BRAS. For example, LSW
        // against OLT gives 2 - 5 = -3, so LSW comes first; equal roles give 0.
        return ORDER.indexOf(o1.getOsRoleName()) - ORDER.indexOf(o2.getOsRoleName());
    }
}
