/*
 * Base for push-style collection inputs configured with an address, a port and an authentication
 * type. initialize reads these from a params map into fields that the getters then expose, so it
 * must run before those getters return anything but null or 0. Subclasses supply observer
 * registration, through which DataReceiverObserver instances are attached and detached.
 */
package com.huawei.nce.collector.pipeline.spi.input;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.pipeline.api.AbstractCollectionInput;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * AbstractPushCollectionInput
 *
 */
public abstract class AbstractPushCollectionInput extends AbstractCollectionInput {
    /**
     * Keys looked up in the params map passed to initialize.
     */
    public static final String PARAM_IP = "ip";
    public static final String PARAM_IPV6 = "ipv6Ip";
    public static final String PARAM_PORT = "port";
    public static final String PARAM_AUTHEN_TYPE = "authenType";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractPushCollectionInput.class);

    private String ip;
    private String ipv6Ip;
    private int port;
    private AuthenType authenType;

    /**
     * initialize
     *
     * @param params params
     * @throws PipelineTaskRunException pipeline task run exception
     */
    @Override
    public void initialize(Map<String, Object> params) throws PipelineTaskRunException {
        // At least one of ip and ipv6Ip must be non-empty; for example, a map with only ipv6Ip set
        // passes.
        ip = getParam(params, PARAM_IP, String.class);
        ipv6Ip = getParam(params, PARAM_IPV6, String.class);
        if (StringUtils.isEmpty(ip) && StringUtils.isEmpty(ipv6Ip)) {
            throw new PipelineTaskRunException("ip and ipv6Ip is empty");
        }
        // Port must arrive as a String; a non-numeric value such as "80a" makes parseInt throw
        // NumberFormatException, not PipelineTaskRunException.
        String portValue = getParam(params, PARAM_PORT, String.class);
        if (StringUtils.isEmpty(portValue)) {
            LOGGER.error("Port param is invalid, please check the param port.");
            throw new PipelineTaskRunException("port is empty");
        }
        port = Integer.parseInt(portValue);

        // without an authenType param the receiver runs unauthenticated
        if (StringUtils.isEmpty(getParam(params, PARAM_AUTHEN_TYPE, String.class))) {
            authenType = AuthenType.NO_AUTHEN;
        } else {
            // The value must match an AuthenType constant name exactly, or valueOf throws
            // IllegalArgumentException.
            authenType = AuthenType.valueOf(getParam(params, PARAM_AUTHEN_TYPE, String.class));
        }
    }

    public abstract void addObserver(DataReceiverObserver dateReceiverObs);

    public abstract void removeObserver(DataReceiverObserver dateReceiverObs);

    /**
     * getParam
     *
     * @param params    params
     * @param key       key
     * @param clsType   class type
     * @param <T>       type
     * @return param value
     */
    private <T> T getParam(Map<String, Object> params, String key, Class<T> clsType) {
        // A missing key yields null; a value of another type, such as an Integer port, makes cast
        // throw ClassCastException.
        return clsType.cast(params.get(key));
    }

    /**
     * getIp
     *
     * @return ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * getIpv6Ip
     *
     * @return ipv6Ip
     */
    public String getIpv6Ip() {
        return ipv6Ip;
    }

    /**
     * getPort
     *
     * @return port
     */
    public int getPort() {
        return port;
    }

    /**
     * getAuthenType
     *
     * @return AuthenType
     */
    public AuthenType getAuthenType() {
        return authenType;
    }
}
