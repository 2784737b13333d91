/*
 * Loads every point-to-point link record whose STATUS is 0 from the entity inventory service and
 * turns each into a PointToPointLink. queryAllL2Link asks for pages of 500. Each page request is
 * built by getInvQueryCondition from the fixed property list and the shared status filter, and
 * each page's item maps go through convertResult before being appended. Paging continues while the
 * total reported by the most recent page exceeds the rows already requested. A failing page ends
 * the whole load: the AnlyServiceException is logged and rethrown as ServiceException, and rows
 * collected so far are discarded.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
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
import org.springframework.stereotype.Component;

/**
 * 链路查询
 *
 */
@Component
public class L2LinkRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkRepository.class);

    private static final String SRCIFCID = "SRCIFCID";

    private static final String DSTIFCID = "DSTIFCID";

    private static final String MOBILECARRIER_AENDDEVICEID = "MOBILECARRIER_AENDDEVICEID";

    private static final String MOBILECARRIER_AENDINTERFACENAME = "MOBILECARRIER_AENDINTERFACENAME";

    private static final String MOBILECARRIER_AENDDEVICENAME = "MOBILECARRIER_AENDDEVICENAME";

    private static final String MOBILECARRIER_ZENDDEVICEID = "MOBILECARRIER_ZENDDEVICEID";

    private static final String MOBILECARRIER_ZENDDEVICENAME = "MOBILECARRIER_ZENDDEVICENAME";

    private static final String MOBILECARRIER_ZENDINTERFACENAME = "MOBILECARRIER_ZENDINTERFACENAME";

    /**
     * Properties requested from the inventory; convertResult reads the same keys from each item,
     * so a name added here needs a matching builder call there.
     */
    private static final List<String> QUERY_PROPERTY_NAMES =
            Collections.unmodifiableList(Arrays.asList(SRCIFCID,
                    DSTIFCID,
                    MOBILECARRIER_AENDDEVICEID,
                    MOBILECARRIER_AENDINTERFACENAME,
                    MOBILECARRIER_AENDDEVICENAME,
                    MOBILECARRIER_ZENDDEVICEID,
                    MOBILECARRIER_ZENDDEVICENAME,
                    MOBILECARRIER_ZENDINTERFACENAME));

    private static final int PAGE_SIZE = 500;

    private static final String APP = "5GService";

    private static final String SOLUTION = "MobileCarrier";

    private static final String QUERY_OBJECT = "POINT2POINTLink";

    private static final String RESOURCE_TYPE = "POINT2POINTLink";

    private static final String PROPERTY_STATUS = "STATUS";

    /**
     * Built once and filled in the static block below, then passed to every page request; it
     * carries a single condition.
     */
    private static final EntityInvFilter STATUS_IS_NORMAL = new EntityInvFilter();

    /**
     * Identifies the app, solution, queried object and resource type; the same descriptor goes
     * with each page request.
     */
    private static final InvTypeDto INV_TYPE_DTO_LINK = new InvTypeDto(APP, SOLUTION, QUERY_OBJECT, RESOURCE_TYPE);

    static {
        STATUS_IS_NORMAL.addSingleQueryExpression(
                new EntityFilterExpression(PROPERTY_STATUS, "0", EnumExpressionOp.EQUAL));
    }

    @Autowired
    private EntityAppService entityAppService;

    /**
     * 查询所有的 l2Link对象
     *
     * @return l2Link
     * @throws ServiceException 执行异常
     */
    public List<PointToPointLink> queryAllL2Link() throws ServiceException {
        // 查询POINT2POINTLink
        LOGGER.info("begin to query all l2links.");
        // Pages are numbered from 1. pageIndex is only advanced after a page succeeds, so on
        // failure the logged value names the page that failed.
        int pageIndex = 1;
        long totalNum = 0L;
        List<PointToPointLink> results = new ArrayList<>();
        try {
            // The total is re-read from every page, so the stop test uses the latest value.
            // Example with 1200 rows: after pages 1 and 2 the test compares 1200 with 500 and 1000
            // and continues; after page 3 it compares with 1500 and stops. With 0 rows only one
            // request is made. The long cast keeps the page product from overflowing int.
            do {
                InvQueryCondition invQueryCondition = getInvQueryCondition(pageIndex, QUERY_PROPERTY_NAMES,
                        STATUS_IS_NORMAL);
                InvDataDto dataDto = entityAppService.findInvByQueryCondition(invQueryCondition, INV_TYPE_DTO_LINK);
                totalNum = dataDto.getTotalNum();
                List<PointToPointLink> currentLines = convertResult(dataDto.getItems());
                results.addAll(currentLines);
                pageIndex++;
            } while (totalNum > (pageIndex - 1) * (long) PAGE_SIZE);

            // The reported total and the collected count are logged side by side so a difference
            // between them shows in the log.
            LOGGER.info("l2link query end, expect totalNum: {}, actual totalNum: {}", totalNum, results.size());
            return results;
        } catch (AnlyServiceException e) {
            LOGGER.error("l2link query failed, pageIndex: {}, pageSize: {}, totalNum: {}, reason: {}", pageIndex,
                    PAGE_SIZE, totalNum, e.toString());
            throw new ServiceException("l2link query failed.", e);
        }
    }

    /**
     * A key missing from an item yields the text "null", since String.valueOf turns a null value
     * into that string rather than leaving the field null.
     */
    private List<PointToPointLink> convertResult(List<Map<String, Object>> items) {
        return items.stream()
                .map(line -> PointToPointLink.builder().srcIfcId(String.valueOf(line.get(SRCIFCID)))
                        .dstIfcId(String.valueOf(line.get(DSTIFCID)))
                        .aEndDeviceId(String.valueOf(line.get(MOBILECARRIER_AENDDEVICEID)))
                        .aEndInterfaceName(String.valueOf(line.get(MOBILECARRIER_AENDINTERFACENAME)))
                        .aEndDeviceName(String.valueOf(line.get(MOBILECARRIER_AENDDEVICENAME)))
                        .zEndDeviceId(String.valueOf(line.get(MOBILECARRIER_ZENDDEVICEID)))
                        .zEndDeviceName(String.valueOf(line.get(MOBILECARRIER_ZENDDEVICENAME)))
                        .zEndInterfaceName(String.valueOf(line.get(MOBILECARRIER_ZENDINTERFACENAME)))
                        .build())
                .collect(Collectors.toList());
    }

    private InvQueryCondition getInvQueryCondition(int pageIndex, List<String> propertyNames,
                                                   EntityInvFilter filterCondition) {
        // Every page uses the same size, which the stop test in queryAllL2Link also assumes.
        Pageable pageable = new Pageable(pageIndex, PAGE_SIZE);
        return InvQueryCondition.builder()
                .pageable(pageable)
                .queryPropertyNames(propertyNames)
                .entityInvFilter(filterCondition)
                .build();
    }
}
