/*
 * Splits rows whose hwVlanPorts value packs several port=VLAN pairs into one row per port, then
 * compresses each row's colon-separated hwVlanIndex into ranges. processVlan runs every input row
 * through dataVlan with one port-to-VLAN map shared across all rows, so a port seen in several
 * rows ends up as a single row; parseVlanId then rewrites its list, e.g. p1=1 and p1=2 in two rows
 * become one row with 1-2.
 */
package com.huawei.nce.anly.collector.interaction.collectors.resultparse;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class VlanPase {
    private static final Logger LOGGER = OssLogFactory.getLogger(VlanPase.class);
    /**
     * Read from input rows and also written as the port key of each split output row.
     */
    private static final String HWVAN_PORTS = "hwVlanPorts";

    /**
     * Rows with no hwVlanPorts are passed through as the caller's own map objects, so their
     * hwVlanIndex is rewritten in place, and a missing one becomes an empty string.
     */
    public static List<Map<String,String>> processVlan(final List<Map<String, String>> orgMapList) throws IOException {

        List<Map<String, String>> vlanProtList = new ArrayList<>();
        // Port name to the colon-joined VLAN values seen so far for this input list.
        Map<String,String> vMap =new HashMap<>();

        for (Map<String, String> propValues : orgMapList) {
                dataVlan(vlanProtList,propValues,vMap);
        }

        // Parse Vlan ID
        for (Map<String, String> propValues : vlanProtList) {
            propValues.put("hwVlanIndex", parseVlanId(Objects.toString(propValues.get("hwVlanIndex"),"")));
        }

        return vlanProtList;
    }

    /**
     * Turns {p1=10,p2=20} into one row per port; a port already in vMap gets ':' plus the new VLAN
     * and its earlier row is replaced. Split rows keep only hwVlanPorts and hwVlanIndex.
     */
    private static void dataVlan(List<Map<String,String>> portLisrs,Map<String,String> propValues,Map<String,String> vMap)throws IOException{
        String portVlan =Objects.toString(propValues.get(HWVAN_PORTS),"");
        if(!StringUtils.isEmpty(portVlan)) {
            String onePort = portVlan.replace("{", "").replace("}", "");
            String[] ports =onePort.split(",");
            for(String p :ports){
                Map<String,String> pMap =new HashMap<>();
                String[] twoPort =p.split("=");
                // Pieces without '=' are skipped; with more than one '=' only the first two parts
                // are used.
                if(twoPort.length < 2){
                    continue;
                }
                if(vMap.containsKey(twoPort[0].trim())){
                    String portVlans =vMap.get(twoPort[0].trim()) +":"+twoPort[1];
                    vMap.put(twoPort[0].trim(),portVlans);
                    // The list is rebuilt into a copy because the matching row is swapped for pMap
                    // while portLisrs is being iterated.
                    List<Map<String,String>> portLisrt = new ArrayList<>();
                    for(Map<String, String> rsp : portLisrs){
                        if(twoPort[0].trim().equals(rsp.get(HWVAN_PORTS))){
                            pMap.put(HWVAN_PORTS,twoPort[0].trim());
                            pMap.put("hwVlanIndex",vMap.get(twoPort[0].trim()));
                            portLisrt.add(pMap);
                        }else{
                            portLisrt.add(rsp);
                        }
                    }
                    portLisrs.clear();
                    portLisrs.addAll(portLisrt);
                }else{
                    vMap.put(twoPort[0].trim(),twoPort[1]);
                    pMap.put(HWVAN_PORTS,twoPort[0].trim());
                    pMap.put("hwVlanIndex",vMap.get(twoPort[0].trim()));
                    portLisrs.add(pMap);
                }
            }
        }else{
            portLisrs.add(propValues);
        }


    }

    /**
     * Input without ':' is returned unchanged. Ascending consecutive ids merge: for 1:2:3:5:7:8,
     * the gap 3 to 5 emits 1-3, the gap 5 to 7 emits a lone 5, and the tail closes as 7-8, giving
     * 1-3:5:7-8. Out-of-order ids stay separate, so 5:3 stays 5:3.
     */
    private static String parseVlanId(final String hwVlanIndex) {
        String finalString = hwVlanIndex;
        if (hwVlanIndex.contains(":")) {
            StringBuilder stringBuilder = new StringBuilder();
            String[] vlanIndexes = hwVlanIndex.split(":");
            try {
                // Start of the range currently open.
                String lastIndex = vlanIndexes[0];
                // From the second index to the last, close a range at each gap
                for (int i = 1; i < vlanIndexes.length; i++) {
                    int lastId = Integer.parseInt(vlanIndexes[i - 1]);
                    int thisId = Integer.parseInt(vlanIndexes[i]);
                    if (lastId + 1 != thisId) {
                        if (lastIndex.equals(vlanIndexes[i - 1])) {
                            stringBuilder.append(lastIndex).append(':');
                        } else {
                            stringBuilder.append(lastIndex).append('-').append(vlanIndexes[i - 1]).append(':');
                        }
                        lastIndex = vlanIndexes[i];
                    }
                }
                // Close the final range
                int lastLastId = Integer.parseInt(vlanIndexes[vlanIndexes.length-2]);
                // The loop only closes ranges at gaps, so the last range is written here; a value
                // like 10: splits into one element, the length-2 index is negative, and the
                // general catch returns an empty string.
                int lastId = Integer.parseInt(vlanIndexes[vlanIndexes.length-1]);
                if (lastLastId + 1 == lastId) {
                    stringBuilder.append(lastIndex).append('-').append(vlanIndexes[vlanIndexes.length-1]);
                } else {
                    stringBuilder.append(lastIndex);
                }

                finalString = stringBuilder.toString();
                // Results over 255 characters are dropped as an empty string.
                if (finalString.length() > 255) {
                    LOGGER.warn("vlanId too long, {}, {}", finalString, hwVlanIndex);
                    finalString = "";
                }
            } catch (NumberFormatException e) {
                LOGGER.error("number format exception, {}", hwVlanIndex, e);
                finalString = "";
            } catch (Exception e) {
                LOGGER.error("exception when transform vlanId {}", hwVlanIndex, e);
                finalString = "";
            }
        }
        return finalString;
    }
}
