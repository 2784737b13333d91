/*
 * Looks up Node entities by id at a given timestamp through EntityQueryService, turning
 * AnlyServiceException into an empty result instead of propagating it. getNeByIds passes the id
 * list straight through, while getNeById wraps one id in a list and returns a Node only when
 * exactly one comes back.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.impl;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.NeDataService;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryService;
import com.huawei.nce.anlymodellib.model.base.Node;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeDataServiceImpl implements NeDataService {

    private static final Logger LOGGER = OssLogFactory.getLogger(NeDataService.class);

    @Autowired
    EntityQueryService entityQueryService;

    @Override
    public List<Node> getNeByIds(String solution, String resourceType, long timestamp, List<String> ids) {
        try {
            return queryNeByIds(solution, resourceType, timestamp, ids);
        } catch (AnlyServiceException e) {
            // Only the message is logged, and callers get the same empty list for a failed query
            // as for one that matched nothing.
            LOGGER.error("exception when queryNeByIds: {}", e.getMessage());
            return Collections.emptyList();
        }
    }

    @Override
    public Optional<Node> getNeById(String solution, String resourceType, long timestamp, String id) {
        // Arrays.asList gives a fixed-size one-element list; a null id stays in it as a null
        // element.
        List<String> ids = Arrays.asList(id);
        List<Node> nodes = null;
        try {
            nodes = queryNeByIds(solution, resourceType, timestamp, ids);
        } catch (AnlyServiceException e) {
            LOGGER.error("exception when queryNeByIds: {}", e.getMessage());
            return Optional.empty();
        }
        // An empty result and any count other than one, such as two matches for the id, both give
        // Optional.empty.
        if (CollectionUtil.isEmpty(nodes) || nodes.size() != 1) {
            LOGGER.error("queryNeByIds with single id dose not return single legal result");
            return Optional.empty();
        } else {
            return Optional.of(nodes.get(0));
        }
    }

    /**
     * Query NEs by ids
     */
    private List<Node> queryNeByIds(String solution, String resourceType, long timestamp, List<String> ids) throws AnlyServiceException {
        // Node.class fixes the entity type; the declared AnlyServiceException is the one both
        // public methods catch.
        List<Node> queryResult = entityQueryService.findByIds(solution, Node.class, resourceType, timestamp, ids);

        return queryResult;
    }
}
