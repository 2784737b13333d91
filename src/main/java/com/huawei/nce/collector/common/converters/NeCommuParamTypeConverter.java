/*
 * Maps a collection protocol to the communication parameter type used to query it: EQX and MML
 * both give QX, SSH gives STELNET and NETCONF gives NETCONF. Any other protocol is logged and
 * rejected with InvalidParameterException. A null protocol never reaches the switch, because the
 * base class returns null first.
 */
package com.huawei.nce.collector.common.converters;

import com.huawei.nce.collector.common.model.CommuParamTypeEnum;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.security.InvalidParameterException;

/**
 * 描述：协议映射通信参数类型转换器
 */
public class NeCommuParamTypeConverter extends EntityConverter<EnumProtocol, CommuParamTypeEnum> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeCommuParamTypeConverter.class);

    public NeCommuParamTypeConverter() {
        super(enumProtocol -> {
            switch (enumProtocol) {
                case EQX:
                case MML:
                    return CommuParamTypeEnum.QX;
                case SSH:
                    return CommuParamTypeEnum.STELNET;
                case NETCONF:
                    return CommuParamTypeEnum.NETCONF;
                default:
                    LOGGER.error("protocol {} is not supported", enumProtocol);
                    throw new InvalidParameterException("protocol is not supported");
            }
        });
    }
}
