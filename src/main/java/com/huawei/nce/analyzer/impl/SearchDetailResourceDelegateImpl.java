/*
 * Exposes search-detail records over REST: add, delete by numeric ids, a statistics count, and a
 * list read by id. add, delete and action convert ids and models, call SearchDetailService and log
 * the elapsed milliseconds in a finally block. get converts the returned records using the
 * MOSearchDetailListType token, so the converter knows the list's element type.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.SearchDetailResourceDelegate;
import com.huawei.nce.analyzer.model.MOSearchDetail;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchDetailService;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class SearchDetailResourceDelegateImpl implements SearchDetailResourceDelegate {

    @Autowired
    @Qualifier("searchDetailService")
    private SearchDetailService service;

    private static final Logger LOGGER = LoggerFactory.getLogger(SearchDetailResourceDelegateImpl.class);

    @Override
    public void add(HttpContext context, MOSearchDetail searchDetail) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            service.add(ModelUtils.transferObject(searchDetail, com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchDetail.class));
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call add: {}", endTime);
        }
    }

    @Override
    public void delete(HttpContext context, String ids) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            // Each comma-separated piece must parse as a long; for example, "3,7" gives [3, 7]. A
            // non-numeric or space-padded piece such as " 7" throws NumberFormatException before
            // the service is called.
            String[] idString = ids.split(",");
            List<Long> idArray = new ArrayList<>(idString.length);
            for (String id : idString) {
                idArray.add(Long.valueOf(id));
            }
            service.delete(idArray);
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call delete: {}", endTime);
        }
    }

    @Override
    public Integer action(HttpContext context, String actionID, String id, boolean isWithResult) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            // Only the actionID "statistics" is accepted. An empty or any other value throws
            // IllegalArgumentException rather than ServiceException, and the timing is still
            // logged.
            if (StringUtils.isEmpty(actionID)) {
                LOGGER.error("Illegal Args input, actionID is empty");
                throw new IllegalArgumentException("Illegal Args input, actionID is empty");
            }
            if (!"statistics".equals(actionID)) {
                LOGGER.error("unknown actionID is empty");
                throw new IllegalArgumentException("unknown actionID is empty");
            }
            // isWithResult chooses which of the two counts is taken for the search record; id must
            // parse as a long.
            if (isWithResult) {
                return service.countBySearchRdWithResult(Long.parseLong(id));
            } else {
                return service.countBySearchRd(Long.parseLong(id));
            }
        } finally {
            long endTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call action: {}", endTime);
        }
    }

    @Override
    public List<MOSearchDetail> get(HttpContext context, String id) throws ServiceException {
        // id must parse as a long. Unlike the other methods, this read is not timed.
        return ModelUtils.transferObject(service.get(Long.parseLong(id)), new MOSearchDetailListType());
    }

    /**
     * Subclassing TypeReference keeps the full generic type List<MOSearchDetail> available at
     * runtime despite erasure, which a plain Class object cannot carry.
     */
    static class MOSearchDetailListType extends TypeReference<List<MOSearchDetail>> {
        public MOSearchDetailListType() {
        }
    }
}
