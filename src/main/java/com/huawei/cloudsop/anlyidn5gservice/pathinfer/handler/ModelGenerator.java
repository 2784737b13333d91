/*
 * Fills TunnelHopEntity records from tunnel source data and hop entries through one shared
 * stateless instance. A caller builds one entity per link in a set order: mapTunnelHopInfoHeader
 * sets the identity and time fields, mapInHopData copies the incoming port, and mapOutHopData
 * completes the entity from the outgoing port, filling the NE and LSR IDs only where the incoming
 * side left them empty.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.handler;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HopInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.Operator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Class Name: ModelGenerator
 *
 */
public final class ModelGenerator {
    private static final Logger LOGGER = OssLogFactory.getLogger(ModelGenerator.class);

    /**
     * Status written to every new hop record; it matches the effective-data status used for paths
     * in TunnelMsgHandler.
     */
    private static final int EFFECTIVE_DATA = 0;

    private static final ModelGenerator INSTANCE = new ModelGenerator();

    private ModelGenerator() {
    }

    public static ModelGenerator getInstance() {
        return INSTANCE;
    }

    public void mapTunnelHopInfoHeader(TunnelInfoSrcDto dto, TunnelHopEntity dbModel, int index, String lsrId) {
        //Map Status
        dbModel.setInBatch(dto.getOperator() == Operator.BATCH_UPDATE);
        // Add Must Exist Fields to DB
        dbModel.setLsrId(lsrId);
        dbModel.setHopIndex(index);
        dbModel.setResInsId(CommonUtil.generateUUID());
        dbModel.setStatus(EFFECTIVE_DATA);
        // Begin and update time both take the source begin time, and Long.MAX_VALUE as end time
        // marks the hop as having no end yet.
        dbModel.setBeginTime(dto.getBeginTime());
        dbModel.setUpdateTime(dto.getBeginTime());
        // The hop points to its path through the source record's resource instance ID, which
        // generateTunnelPath also stores as the path's resInsId.
        dbModel.setTunnelPathId(dto.getResInsId());
        dbModel.setEndTime(Long.MAX_VALUE);
    }

    public void mapInHopData(HopInfo acHopInfo, TunnelHopEntity dbModel) {
        //Mapping data from AC to DB
        dbModel.setInIfcResId(acHopInfo.getLtpResId());
        dbModel.setInIfcIp(acHopInfo.getLtpIp());

        // For the flag hop that opens a path, this NE ID is null; mapOutHopData then takes it from
        // the outgoing hop.
        dbModel.setNeResId(acHopInfo.getNeResId());
    }

    public void mapOutHopData(HopInfo acHopInfo, TunnelHopEntity dbModel) {
        if (StringUtils.isEmpty(dbModel.getNeResId())) {
            dbModel.setNeResId(acHopInfo.getNeResId());
        } else {
            // A mismatch is only logged, and the NE ID from the incoming side is kept.
            if (!dbModel.getNeResId().equals(acHopInfo.getNeResId())) {
                LOGGER.info("Tunnel {}'s {} hop has different NE ID on incoming port and outgoing port!",
                    dbModel.getTunnelResId(), dbModel.getHopIndex());
            }
        }
        //Set Outgoing Interface ID
        dbModel.setOutIfcResId(acHopInfo.getLtpResId());
        //Set Outgoing Interface IP
        dbModel.setOutIfcIp(acHopInfo.getLtpIp());
        //Set LSR ID only when the incoming port did not provide one
        if (StringUtils.isEmpty(dbModel.getLsrId())) {
            dbModel.setLsrId(acHopInfo.getLsrId());
        }
    }
}
