/*
 * Converts network elements into virtual NE records, recognizes third-party NEs by product type,
 * and orders NEs by role rank. The comparator reads weights from a static table that is filled
 * once at class load. Roles missing from the table, including null, weigh 0, so they sort after
 * OLT when bras2olt is true and before everything otherwise.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.util;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VirtualNe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public final class NeUtils {

    private static final String COMMON_NE = "Common_NE";

    /**
     * A higher weight means closer to the BRAS end. Only the differences between weights matter
     * for ordering.
     */
    private static final Map<String, Integer> NEROLE_WEIGHT_MAP = new HashMap<>();

    static
    {
        NEROLE_WEIGHT_MAP.put("BRAS", 900);
        NEROLE_WEIGHT_MAP.put("SR", 800);
        NEROLE_WEIGHT_MAP.put("LSW", 700);
        NEROLE_WEIGHT_MAP.put("AGGLSW", 600);
        NEROLE_WEIGHT_MAP.put("NPE", 500);
        NEROLE_WEIGHT_MAP.put("SPE", 400);
        NEROLE_WEIGHT_MAP.put("UPE", 300);
        NEROLE_WEIGHT_MAP.put("ACCESS_LSW", 200);
        NEROLE_WEIGHT_MAP.put("OLT", 100);
    }

    
    /**
     * Null or empty input yields an immutable empty list. Otherwise one VirtualNe is built per
     * element, in iteration order, and the show name is used as the name.
     */
    public static List<VirtualNe> convertToVirtualNes(Collection<NetworkElement> nes) {
        if (CollectionUtils.isEmpty(nes)) {
            return Collections.emptyList();
        }

        List<VirtualNe> vNes = new ArrayList<>(nes.size());
        for (NetworkElement ne : nes) {
            VirtualNe vNe = new VirtualNe();
            vNe.setIp(ne.getIp());
            vNe.setMac(ne.getMac());
            vNe.setName(ne.getShowName());
            vNe.setSource(ne.getSource());
            vNe.setUuid(ne.getUuid());
            vNe.setDynamicCollectStatus(ne.getDynamicColStatus());
            vNes.add(vNe);
        }

        return vNes;
    }

    
    public static boolean isThirdPartyNe(NetworkElement ne) {
        return COMMON_NE.equals(ne.getProductType());
    }

    
    /**
     * Example: with bras2olt true, comparing an OLT (100) with a BRAS (900) gives 1*(900-100)=800,
     * which is positive, so the BRAS sorts first. False flips the sign and gives OLT-to-BRAS
     * order. The weights are small, so the subtraction cannot overflow.
     */
    public static Comparator<NetworkElement> neRoleCompartor(boolean bras2olt) {
        return (o1, o2) ->
        {
            int order = bras2olt ? 1 : -1;
            return order * (getNeRoleWeight(o2.getOsRoleName()) - getNeRoleWeight(o1.getOsRoleName()));
        };
    }

    private static Integer getNeRoleWeight(String role) {
        Integer weight = NEROLE_WEIGHT_MAP.get(role);
        return weight != null ? weight : 0;
    }

}
