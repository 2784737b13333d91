package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils;

import java.util.Optional;

public class CommInfo {
    /**
     * tcp connection
     */
    public static final int COMM_TCP_TYPE = 0;

    /**
     * tp4 connection
     */
    public static final int COMM_TP4_TYPE = 1;

    /**
     * serial connection
     */
    public static final int COMM_SERIAL_TYPE = 2;

    /**
     * udp connection
     */
    public static final int COMM_UDP_TYPE = 3;

    /**
     * ssl tcp connection
     */
    public static final int COMM_SSLTCP_TYPE = 4;

    /**
     * frame type all
     */
    public static final int FRAME_TYPE_ALL = 0;

    /**
     * frame type mml
     */
    public static final int FRAME_TYPE_MML = 1;

    /**
     * frame type hfcp
     */
    public static final int FRAME_TYPE_HFCP = 2;

    public static final String HFCP_FRAME_HEAD = "@SBS";

    private static final int DEFAULT_HASH_VALUE = 17;

    private static final int HASH_SEED = 37;

    private int commType = 0;
    private String address = null;
    private int port = -1;
    private String[][] params;

    /**
     * get comm type
     *
     * @return commType
     */
    public int getCommType() {
        return commType;
    }

    /**
     * get address
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * get port
     *
     * @return port
     */
    public int getPort() {
        return port;
    }

    /**
     * set comm type
     *
     * @param commType comm type
     */
    public void setCommType(int commType) {
        this.commType = commType;
    }

    /**
     * set addr
     *
     * @param address address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * set port
     *
     * @param port port
     */
    public void setPort(int port) {
        this.port = port;
    }

    public CommInfo(int commType, String address) {
        this(commType, address, -1);
    }

    public CommInfo(int commType, String address, int port) {
        this.commType = commType;
        this.address = Optional.ofNullable(address).orElse("");
        this.port = port;
    }

    CommInfo(CommInfo info) {
        commType = info.commType;
        address = info.address;
        port = info.port;
    }

    /**
     * set params
     *
     * @param params param list
     */
    public void setParams(String[][] params) {
        this.params = params == null ? null : params.clone();
    }

    /**
     * get params
     *
     * @return param list
     */
    public String[][] getParams() {
        return this.params == null ? null : this.params.clone();
    }

    /**
     * get param value
     *
     * @param key param name
     * @return param value
     */
    public String getParamValue(String key) {
        if (null != this.params && null != key) {
            String strVal = null;

            for (int i = this.params.length - 1; i >= 0; --i) {
                if (this.params[i] != null && this.params[i].length > 1 && key.equalsIgnoreCase(this.params[i][0])) {
                    strVal = this.params[i][1];
                    break;
                }
            }

            return strVal;
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CommInfo)) {
            return false;
        } else {
            CommInfo commObj = (CommInfo) obj;
            if (this.commType != commObj.commType) {
                return false;
            } else {
                switch (this.commType) {
                    case 2:
                        // for serial port, compare address should be ok
                        return this.address.equals(commObj.address);
                    default:
                        return this.address.equals(commObj.address) && this.port == commObj.port;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 37 * result + this.commType;
        result = 37 * result + this.address.hashCode();
        if (this.commType != 2) {
            result = 37 * result + this.port;
        }

        return result;
    }
}
