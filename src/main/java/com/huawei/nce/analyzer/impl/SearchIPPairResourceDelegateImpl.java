/*
 * Serves the IP-pair REST operations by parsing request input, checking it and passing it to the
 * injected SearchIPPairService. add reads a JSON array from the request body. delete and get parse
 * ids from strings, and get converts the service's pair list into the API model list with
 * ModelUtils.transferObject. Each operation times itself and logs the elapsed milliseconds at warn
 * level in a finally block, so the cost is logged whether the call succeeds or throws. Empty input
 * is rejected with IllegalArgumentException, which none of the methods catch.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.nce.analyzer.delegate.SearchIPPairResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchIpPair;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchIPPairService;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * IP对接口实现类
 *
 */
@Component
public class SearchIPPairResourceDelegateImpl implements SearchIPPairResourceDelegate {
    /**
     * Chosen by bean name, so this field receives the service registered as searchIPPairService.
     */
    @Autowired
    @Qualifier("searchIPPairService")
    private SearchIPPairService service;

    private static final Logger LOGGER = LoggerFactory.getLogger(SearchIPPairResourceDelegateImpl.class);

    /**
     * add List Type
     *
     */
    static class MOSearchIpPairListType extends TypeReference<List<MOSearchIpPair>> {
    }

    /**
     * add ip-pair
     *
     * @param context HttpContext
     */
    @Override
    public void add(final HttpContext context) throws ServiceException {
        try {
            // Opening the stream comes before timing starts, so if it fails no time cost is
            // logged. Any IOException from opening or reading the body is wrapped by the outer
            // catch as a ServiceException.
            RequestInputStream inputStream = new RequestInputStream(context.getHttpServletRequest().getInputStream());
            long start = System.currentTimeMillis();
            try {
                String urlBody = inputStream.getBodyStr();
                if (StringUtils.isEmpty(urlBody)) {
                    LOGGER.error("Illegal Args input, body is Empty");
                    throw new IllegalArgumentException("Illegal Args input, body is Empty");
                }
                // The TypeReference subclass lets JsonUtil receive the full List<MOSearchIpPair>
                // type, which a class literal cannot express because of erasure.
                TypeReference<List<MOSearchIpPair>> type = new MOSearchIpPairListType();
                List<MOSearchIpPair> ipsList = JsonUtil.fromJson(urlBody, type);
                // A body that parses to null or to an empty array such as [] ends the call without
                // reaching the service.
                if (null != ipsList && !ipsList.isEmpty()) {
                    service.add(ipsList);
                }
            } finally {
                long timeCost = System.currentTimeMillis() - start;
                LOGGER.warn("Time-Cost to call add ip-pair: {}ms", timeCost);
            }
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }

    /***
     * delete IPPair
     *
     * @param  context HttpContext
     * @param  ids ip-pair ids
     */
    @Override
    public void delete(final HttpContext context, final String ids) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            if (StringUtils.isEmpty(ids)) {
                LOGGER.error("Illegal Args input, ids is empty");
                throw new IllegalArgumentException("Illegal Args input, ids is empty");
            }
            // Ids are a comma-separated list: "3,7" becomes [3, 7]. split drops trailing empty
            // tokens, so "3,7," gives the same result, while "3,,7" or "3, 7" makes Long.valueOf
            // throw NumberFormatException before the service is called.
            String[] idStrS = ids.split(",");
            List<Long> idLongs = new ArrayList<>(idStrS.length);
            for (String id : idStrS) {
                idLongs.add(Long.valueOf(id));
            }
            service.delete(idLongs);
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call delete ip-pair: {}ms", timeCost);
        }
    }

    /**
     * ip pair List Type
     *
     */
    static class IpPairListType extends TypeReference<List<com.huawei.nce.analyzer.model.MOSearchIpPair>> {
    }

    /**
     * get ip-pairs by id
     *
     * @param  context HttpContext
     * @param  id IP Pair id
     *
     * @throws ServiceException service exception
     */
    @Override
    public List<com.huawei.nce.analyzer.model.MOSearchIpPair> get(final HttpContext context, final String id)
        throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            if (StringUtils.isEmpty(id)) {
                LOGGER.error("Illegal Args input, id is empty");
                throw new IllegalArgumentException("Illegal Args input, id is empty");
            }
            // The id must be a decimal long, or parseLong throws NumberFormatException. The
            // service result is converted with IpPairListType into a list of the API-package
            // MOSearchIpPair, which is a different type from the service-package MOSearchIpPair
            // that add accepts.
            return ModelUtils.transferObject(service.get(Long.parseLong(id)), new IpPairListType());
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call get ip-pair: {}ms", timeCost);
        }
    }
}
