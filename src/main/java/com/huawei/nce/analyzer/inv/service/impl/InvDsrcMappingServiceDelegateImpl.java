/*
 * Looks up data-source mappings in the map held by the DsrcMappingMgr singleton, either by
 * matching ID bits or by exact name. Both lookups reject missing input with ServiceException
 * before reading the shared map. Each logs a warning with the elapsed time when the lookup takes
 * longer than PerfCommonConst.INTERFACE_THRESHOLD milliseconds.
 */
package com.huawei.nce.analyzer.inv.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.constant.PerfCommonConst;
import com.huawei.nce.analyzer.inv.dao.DsrcMappingMgr;
import com.huawei.nce.analyzer.inv.service.delegate.InvDsrcMappingServiceDelegate;
import com.huawei.nce.analyzer.inv.service.model.DsrcMapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Description 数据源对应表接口
 *
 */
@Component
public class InvDsrcMappingServiceDelegateImpl implements InvDsrcMappingServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLog(InvDsrcMappingServiceDelegateImpl.class);

    @Override
    public List<DsrcMapping> queryDsrcById(HttpContext context, Long dsrcID) throws ServiceException {
        if (dsrcID == null) {
            throw new ServiceException("dsrcID is null.");
        }
        LOGGER.warn("querydsrcID - dsrcID:{}", dsrcID);
        long current = System.currentTimeMillis();

        List<DsrcMapping> resultList = new ArrayList<DsrcMapping>();
        // Scans every stored mapping, because a match depends on bit overlap and not on the map
        // key.
        Iterator<Map.Entry<String, DsrcMapping>> it = DsrcMappingMgr.getInstance().getAllDsrcMapping().entrySet().iterator();
        Long masked;
        while (it.hasNext()) {
            Map.Entry<String, DsrcMapping> entry = it.next();
            DsrcMapping dsrcMapping = entry.getValue();
            // Entries without an ID are skipped, since the AND below would unbox null and throw.
            if (dsrcMapping.getDsrcID() == null) {
                continue;
            }
            // An entry is kept when all of its ID bits are set in dsrcID. For example, with dsrcID
            // 6 (110), an entry ID of 2 gives 2 and is kept, and an entry ID of 5 gives 4 and is
            // dropped.
            masked = dsrcID & dsrcMapping.getDsrcID();
            if (masked.equals(dsrcMapping.getDsrcID())) {
                resultList.add(dsrcMapping);
            }
        }

        // Timing is logged only when the threshold is exceeded. The clock is read again, so the
        // logged cost can be slightly above the value that was tested.
        if (System.currentTimeMillis() - current > PerfCommonConst.INTERFACE_THRESHOLD) {
            long cost = System.currentTimeMillis() - current;
            LOGGER.warn("querydsrcID time:{}", cost);
        }
        return resultList;
    }

    @Override
    public DsrcMapping queryDsrcByName(HttpContext context, String dsrcName) throws ServiceException {
        if (StringUtils.isEmpty(dsrcName)) {
            throw new ServiceException("dsrc is empty");
        }
        LOGGER.warn("querydsrc - dsrc:{}", dsrcName);

        long current = System.currentTimeMillis();

        // Exact key lookup: a name with no entry returns null rather than throwing.
        DsrcMapping dsrcMapping = DsrcMappingMgr.getInstance().getAllDsrcMapping().get(dsrcName);
        if (System.currentTimeMillis() - current > PerfCommonConst.INTERFACE_THRESHOLD) {
            long costTime = System.currentTimeMillis() - current;
            LOGGER.warn("querydsrc time:{}", costTime);
        }
        return dsrcMapping;
    }
}
