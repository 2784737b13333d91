/*
 * Reads interface inventory through the injected EntityAppService, either as selected property
 * rows or as whole Interface objects by id. querySubOrParentInterface splits the id list with a
 * ListPageIterator of PAGE_SIZE. For each slice it builds a filter of STATUS equal to "0" AND the
 * given property IN the slice. It queries with a fixed app, solution and object type, and maps
 * each returned row to an InvInterfaceEntity of four strings. A slice whose call throws
 * AnlyServiceException is logged and skipped, so the result may hold only part of the matches.
 * findInterfaces makes a single call for all ids and returns an empty list on that exception.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.quickcheck.rule.iterator.ListPageIterator;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.InvInterfaceEntity;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumFilterOp;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 查询Interface资源.
 */
@Repository
public class InvInterfaceDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(InvInterfaceDao.class);

    /**
     * Only these four columns are requested, and convertResult reads exactly these keys. A column
     * added here reaches the entity only if convertResult also reads it.
     */
    private static final List<String> QUERY_PROPERTY_NAMES = Collections.unmodifiableList(Arrays.asList(
            "RES_INS_ID",
            "PORTTYPE",
            "PARENTID",
            "MOBILECARRIER_FDNID"));

    private static final String APP = "5GService";
    private static final String SOLUTION = "MobileCarrier";
    private static final String QUERY_OBJECT = "INTERFACE";
    private static final String RESOURCE_TYPE = "INTERFACE";

    /**
     * One instance is reused in every slice's filter. It requires the STATUS column to equal the
     * string "0".
     */
    private static final EntityFilterExpression STATUS_IS_NORMAL =
            new EntityFilterExpression("STATUS", "0", EnumExpressionOp.EQUAL);

    /**
     * Slice size handed to ListPageIterator. It bounds how many ids go into each IN expression,
     * and so into each service call.
     */
    private static final int PAGE_SIZE = 1000;

    @Autowired
    private EntityAppService entityAppService;

    /**
     * 查询sub或parent interface
     *
     * @param sourceIds     入参interface id
     * @param propertyName PARENTID或RES_INS_ID
     * @return 级联查询结果, 注意所有id均可能为字符串"null"
     */
    public List<InvInterfaceEntity> querySubOrParentInterface(List<String> sourceIds, String propertyName) {
        ListPageIterator<String> ifcIdIterator = new ListPageIterator<>(sourceIds, PAGE_SIZE);

        List<InvInterfaceEntity> results = new LinkedList<>();
        // The type descriptor is the same for every slice, so it is built once outside the loop.
        InvTypeDto invTypeDto = new InvTypeDto(APP, SOLUTION, QUERY_OBJECT, RESOURCE_TYPE);
        while (ifcIdIterator.hasNext()) {
            List<String> sliceIfcIds = ifcIdIterator.next();
            InvQueryCondition invQueryCondition = getInvQueryIsSubCondition(sliceIfcIds, propertyName,
                    QUERY_PROPERTY_NAMES);

            // Only AnlyServiceException is caught here. Any other exception leaves the method, and
            // the rows gathered from earlier slices are not returned.
            try {
                InvDataDto dataDto = entityAppService.findInvByQueryCondition(invQueryCondition, invTypeDto);
                List<InvInterfaceEntity> currentLines = convertResult(dataDto.getItems());
                results.addAll(currentLines);
            } catch (AnlyServiceException e) {
                // The loop carries on with the next slice. Callers therefore cannot tell from the
                // returned list that a slice was dropped; only this log line records it.
                LOGGER.error("inv interface query failed, ignore current step results. reason: {}", e.toString());
            }
        }

        return results;
    }

    /**
     * 去INV底层用id批量查询interface
     *
     * @return 查询结果, 若失败返回空
     */
    public List<Interface> findInterfaces(List<String> resInsIds) {
        // Starting from an empty list means a failed lookup yields an empty list, not null.
        List<Interface> resultList = new ArrayList<>();
        EntityTypeDto entityTypeDto = EntityTypeDto.builder()
                .app(APP)
                .solution(SOLUTION)
                .objectClazz(Interface.class)
                .resourceType(Interface.class.getSimpleName())
                .build();
        try {
            // All ids go to the service in one call, with none of the slicing used by
            // querySubOrParentInterface.
            resultList = entityAppService.findByIds(resInsIds, entityTypeDto);
        } catch (AnlyServiceException e) {
            LOGGER.error("Find interface error, querycondition={}", entityTypeDto);
        }
        return resultList;
    }

    /*
     * 状态正常且propertyName的值在集合里的interface
     * */
    private InvQueryCondition getInvQueryIsSubCondition(List<String> sliceIfcIds, String propertyName, List<String> queryPropertyNames) {
        // propertyName is the column tested against the slice. For example, with PARENTID the
        // filter matches rows whose PARENTID value is one of the given ids.
        EntityInvFilter entityInvFilter = new EntityInvFilter();

        // PARENTID asoneParentIds
        // RES_INS_ID asoneSubIds
        EntityFilterExpression idInCollections = new EntityFilterExpression(
                propertyName, sliceIfcIds, EnumExpressionOp.IN);

        // AND joins the two expressions, so a row is returned only when it has STATUS "0" and its
        // propertyName value is in the slice.
        entityInvFilter.addMoreQueryExpressions(
                Arrays.asList(STATUS_IS_NORMAL, idInCollections),
                EnumFilterOp.AND
        );
        // Only the columns in queryPropertyNames come back in each row map. These are the keys
        // that convertResult reads.
        return InvQueryCondition.builder()
                .queryPropertyNames(queryPropertyNames)
                .entityInvFilter(entityInvFilter)
                .build();
    }

    /*
     * 将INV查询结果行转换为interface实体, 空值会转换为字符串"null"
     * */
    private List<InvInterfaceEntity> convertResult(List<Map<String, Object>> items) {
        // Each row becomes one entity, in the order the service returned them. Non-null values of
        // any type are turned into text through their own toString.
        return items.stream()
                .map(line -> InvInterfaceEntity.builder()
                        .resInsId(String.valueOf(line.get("RES_INS_ID")))
                        .portType(String.valueOf(line.get("PORTTYPE")))
                        .mobileCarrierFDNID(String.valueOf(line.get("MOBILECARRIER_FDNID")))
                        .parentId(String.valueOf(line.get("PARENTID")))
                        .build())
                .collect(Collectors.toList());
    }
}
