/*
 * Reads every point-to-point link of the listed link types from the inventory model, one page at a
 * time, and turns each row into a PointToPointLink. queryAllL2Link runs the paging loop, gets each
 * page's query from getInvQueryCondition and converts each page's rows with convertResult. The
 * same link type list is used as the IN filter sent with the query and again to filter the rows
 * that come back. A failure on any page throws away all pages already read and returns an empty
 * list.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository;

import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.PointToPointLink;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * l2 line database access layer
 */
@Repository
public class L2LinkRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkRepository.class);
    // query field list
    private static final List<String> QUERY_PROPERTY_NAMES =
            Collections.unmodifiableList(Arrays.asList("MOBILECARRIER_LINKTYPE", "SRCIFCID", "DSTIFCID",
                    "MOBILECARRIER_AENDDEVICEID", "MOBILECARRIER_AENDINTERFACENAME", "MOBILECARRIER_AENDDEVICENAME",
                    "MOBILECARRIER_ZENDDEVICEID", "MOBILECARRIER_ZENDDEVICENAME", "MOBILECARRIER_ZENDINTERFACENAME"));
    // Query criteria
    private static final List<String> LINK_CONDITIONS =
            Collections.unmodifiableList(Arrays.asList("L2 Link", "Dummy Link", "IP Link"));
    /**
     * Rows per page. The loop's stop test multiplies this by the page index to get how many rows
     * have been covered.
     */
    private static final int PAGE_SIZE = 500;
    private static final String APP = "5GService";
    private static final String SOLUTION = "MobileCarrier";
    private static final String QUERY_OBJECT_LINK = "POINT2POINTLink";
    private static final String RESOURCE_TYPE_LINK = "POINT2POINTLink";
    @Autowired
    private EntityAppService entityAppService;

    /**
     * query all the line information
     *
     * @return list of line objects
     */
    public List<PointToPointLink> queryAllL2Link() {
        // Starts at 0 and is raised before each query, so the first request asks for page 1.
        int pageIndex = 0;
        long totalNum = 0L;
        List<PointToPointLink> results = new ArrayList<>();
        InvTypeDto invTypeDtoLink = new InvTypeDto(APP, SOLUTION, QUERY_OBJECT_LINK, RESOURCE_TYPE_LINK);
        try {
            do {
                pageIndex++;
                InvQueryCondition invQueryCondition = getInvQueryCondition(pageIndex);
                InvDataDto dataDto = entityAppService.findInvByQueryCondition(invQueryCondition, invTypeDtoLink);
                // totalNum is read again from every page, and the loop goes on while it is larger
                // than pageIndex times PAGE_SIZE; for example, totalNum 1200 runs pages 1, 2 and 3
                // and stops after page 3 because 1200 > 1500 is false. The long cast in that
                // product keeps it from overflowing int.
                totalNum = dataDto.getTotalNum();
                // Rows whose link type is not in LINK_CONDITIONS are dropped here, so results can
                // be smaller than totalNum, and the end log shows both numbers.
                List<PointToPointLink> currentLines = convertResult(dataDto.getItems());
                results.addAll(currentLines);
            } while (totalNum > (pageIndex * (long) PAGE_SIZE));
            LOGGER.info("l2link query end, expect totalNum: {}, actual totalNum: {}", totalNum, results.size());
            return results;
        } catch (AnlyServiceException ex) {
            LOGGER.error("l2link query failed, pageIndex: {}, pageSize: {}, totalNum: {}, reason: {}", pageIndex,
                    PAGE_SIZE, totalNum, ex.toString());
            // Rows already gathered are dropped, so the caller cannot tell a failed query from an
            // inventory that has no links.
            return Collections.emptyList();
        }
    }

    /**
     * result conversion
     *
     * @param items query result
     * @return line set
     */
    private List<PointToPointLink> convertResult(List<Map<String, Object>> items) {
        // String.valueOf turns a missing or null value into the text "null" instead of a null
        // field. The type filter compares that same text, so a row with no link type is dropped.
        return items.stream().filter(line -> LINK_CONDITIONS.contains(String.valueOf(line.get("MOBILECARRIER_LINKTYPE"))))
                .map(line -> PointToPointLink.builder().srcIfcId(String.valueOf(line.get("SRCIFCID")))
                        .dstIfcId(String.valueOf(line.get("DSTIFCID")))
                        .aEndDeviceId(String.valueOf(line.get("MOBILECARRIER_AENDDEVICEID")))
                        .aEndInterfaceName(String.valueOf(line.get("MOBILECARRIER_AENDINTERFACENAME")))
                        .aEndDeviceName(String.valueOf(line.get("MOBILECARRIER_AENDDEVICENAME")))
                        .zEndDeviceId(String.valueOf(line.get("MOBILECARRIER_ZENDDEVICEID")))
                        .zEndDeviceName(String.valueOf(line.get("MOBILECARRIER_ZENDDEVICENAME")))
                        .zEndInterfaceName(String.valueOf(line.get("MOBILECARRIER_ZENDINTERFACENAME"))).build())
                .collect(Collectors.toList());
    }

    /**
     * get InvQueryCondition
     *
     * @param pageIndex page index
     * @return InvQueryCondition class
     */
    private InvQueryCondition getInvQueryCondition(int pageIndex) {
        // A new query is built for each page with the same filter and columns; only the page index
        // changes.
        Pageable pageable = new Pageable(pageIndex, PAGE_SIZE);
        EntityInvFilter entityInvFilter = new EntityInvFilter();
        // The IN expression limits rows to the listed link types on the inventory side, before
        // convertResult checks the type again.
        EntityFilterExpression linkExpression =
                new EntityFilterExpression("MOBILECARRIER_LINKTYPE", LINK_CONDITIONS, EnumExpressionOp.IN);
        entityInvFilter.addSingleQueryExpression(linkExpression);
        return InvQueryCondition.builder()
                .pageable(pageable)
                .queryPropertyNames(QUERY_PROPERTY_NAMES)
                .entityInvFilter(entityInvFilter)
                .build();
    }
}
