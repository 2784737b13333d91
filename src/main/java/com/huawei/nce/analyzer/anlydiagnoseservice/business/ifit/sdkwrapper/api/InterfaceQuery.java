/*
 * Provides the shared machinery for finding IP interfaces whose metrics show a fault in a time
 * window. Subclasses implement the two query methods. They feed a history Response into
 * filterPositiveIndicatorInventoryIds, which returns the inventory IDs of rows with any positive
 * value. filterFaultInterface then turns those IDs back into the caller's IpInterfaceInv objects.
 * The static helpers hold no state, so the only order needed is query, then filter IDs, then match
 * interfaces.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.misara.cbb.dataquery.history.resp.Response;
import com.misara.cbb.dataquery.history.resp.Result;
import com.misara.cbb.dataquery.history.resp.Row;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public abstract class InterfaceQuery {

    public abstract List<IpInterfaceInv> queryIfcInvByXqosIfQueueDiscarded(List<IpInterfaceInv> ipInterfaces, long startTime, long endTime);


    public abstract List<IpInterfaceInv> queryIfcIdsByCrc(List<IpInterfaceInv> ipInterfaces, long startTime, long endTime);


    /**
     * Rows with null values are skipped rather than failing; an empty data map gives false.
     */
    private static boolean hasPositiveIndicator(Map<String, Double> data) {
        return data.entrySet().stream().anyMatch(i -> i.getValue() != null && i.getValue() > 0d);
    }

    /**
     * A null response or an empty result set gives an empty list. IDs from each Result are
     * appended in turn, so an ID found in two Results appears twice.
     */
    public static List<String> filterPositiveIndicatorInventoryIds(Response response, String inventoryId) {
        List<String> errIfcIds = new LinkedList<>();
        if (response == null || AnlyCollectionUtils.isEmpty(response.getResultSet())) {
            return errIfcIds;
        }
        List<Result> resultSet = response.getResultSet();
        for (Result result : resultSet) {
            errIfcIds.addAll(filterPositiveIndicatorInventoryIds(result, inventoryId));
        }
        return errIfcIds;
    }


    /**
     * The HashSet removes repeats only within this Result, and the returned order is not fixed.
     */
    private static List<String> filterPositiveIndicatorInventoryIds(Result result, String inventoryId) {
        Set<String> inventoryValues = new HashSet<>();
        List<Row> rows = result.getRows();
        for (Row row : rows) {
            Map<String, Double> data = row.getData();
            if(hasPositiveIndicator(data)) {
                String inventoryValue = (String) row.getInventory().get(inventoryId);
                inventoryValues.add(inventoryValue);
            }
        }
        return new ArrayList<>(inventoryValues);
    }

    /**
     * Walks resultIfIds in order and adds one interface whose UUID matches. IDs with no match are
     * dropped, and a repeated ID adds its interface again. The output therefore follows the result
     * order, not the input order.
     */
    public List<IpInterfaceInv> filterFaultInterface(List<IpInterfaceInv> ipInterfaceInvs, List<String> resultIfIds) {
        List<IpInterfaceInv> resultInterfaces = new LinkedList<>();
        for (String ifcId : resultIfIds) {
            Optional<IpInterfaceInv> matchedIpInterface = ipInterfaceInvs.stream().filter(i -> i.getUuid().equals(ifcId)).findAny();
            matchedIpInterface.ifPresent(resultInterfaces::add);
        }
        return resultInterfaces;
    }

}
