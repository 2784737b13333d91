/*
 * Identifies a PON resource by ip, frame, slot, port and an optional ONU id, and converts between
 * that tuple and several string forms. These are slash-joined keys, a port name paired with a
 * separate ip, and comma-separated key=value FDN strings whose first value is an integer device id
 * turned into a dotted IP. toString and getPonRes write the slash form that buildResId reads back.
 * The hand-written equals and hashCode compare all five fields.
 */
package com.huawei.nce.fan.odn.mode;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * 资源id
 */
@Data
public class ResId implements Serializable {
    private static final int IP_FRAME_LENGTH = 2;
    private static final long serialVersionUID = -9120065466071301673L;

    private static final int PON_NAME_FRAME_INDEX = 0;
    private static final int PON_NAME_SLOT_INDEX = 1;
    private static final int PON_NAME_PORT_INDEX = 2;

    private static final int RES_IP_INDEX = 0;
    private static final int RES_FRAME_INDEX = 1;
    private static final int RES_SLOT_INDEX = 2;
    private static final int RES_PORT_INDEX = 3;
    private static final int RES_ONU_INDEX = 4;

    private static final String SEPARATOR = ",";
    private static final String EQUIVALENCE = "=";
    private static final int IP_VERSION = 4;
    private static final int MASK_OF_HIGHTEST = 0xff000000;
    private static final int BITS_PER_BYTE = 8;

    private String ip;
    private String frame;
    private String slot;
    private String port;
    private String onuId;

    public ResId(String ip, String frame, String slot, String port) {
        this(ip, frame, slot, port, "");
    }

    public ResId(String ip, String frame, String slot, String port, String onuId) {
        this.ip = ip;
        this.frame = frame;
        this.slot = slot;
        this.port = port;
        this.onuId = onuId;
    }

    /**
     * 根据资源唯一键获取资源id
     *
     * @param res 资源唯一键
     * @return 资源id
     */
    public static ResId buildResId(String res) {
        // split drops trailing empty parts. Four parts give an empty onuId, five parts fill it,
        // and any other count yields a ResId with every field "".
        String[] values = res.split("/");
        if (values.length == 4) {
            return new ResId(values[0], values[1], values[2], values[3], "");
        }
        if (values.length == 5) {
            return new ResId(values[0], values[1], values[2], values[3], values[4]);
        }
        return new ResId("", "", "", "");
    }

    public static ResId buildResId(String ip, String portName, String onuid) {
        if (StringUtils.isEmpty(portName)) {
            return new ResId(ip, "", "", "", onuid);
        }

        // "0/1/2" gives frame 0, slot 1, port 2, and extra parts are ignored. An empty name or
        // fewer than three parts keeps only ip and onuid, with empty port fields.
        String[] values = portName.split("/");
        if (values.length < 3) {
            return new ResId(ip, "", "", "", onuid);
        }

        String frame = values[PON_NAME_FRAME_INDEX];
        String slot = values[PON_NAME_SLOT_INDEX];
        String port = values[PON_NAME_PORT_INDEX];
        return new ResId(ip, frame, slot, port, onuid);
    }

    /**
     * fdn资源解析
     *
     * @param fdn fdn
     * @return ResId  resId资源id
     */
    public static ResId parseFdn(String fdn) {
        String[] values = fdn.split(SEPARATOR);
        // Two or fewer comma parts return a ResId whose fields are all null.
        if (values.length <= IP_FRAME_LENGTH) {
            return new ResId();
        }
        // Each part must be key=value. A part with nothing after "=" makes index 1 throw
        // ArrayIndexOutOfBoundsException. The keys of parts 0 to 2 are not checked.
        String devId = values[RES_IP_INDEX].split(EQUIVALENCE)[1];
        String devIP = convertDevIDToDevIP(devId);

        String frame = values[RES_FRAME_INDEX].split(EQUIVALENCE)[1];
        String slot = values[RES_SLOT_INDEX].split(EQUIVALENCE)[1];
        String port = "";
        String onu = "";
        for (int i = RES_PORT_INDEX; i < values.length; i++) {
            if (values[i].startsWith("PP=")) {
                port = values[i].split(EQUIVALENCE)[1];
            }
            if (values[i].startsWith("ONU=")) {
                onu = values[i].split(EQUIVALENCE)[1];
            }
        }

        // Both branches leave onuId as "" when no ONU part exists, since the four-argument
        // constructor passes "".
        if (StringUtils.isNotEmpty(onu)) {
            return new ResId(devIP, frame, slot, port, onu);
        } else {
            return new ResId(devIP, frame, slot, port);
        }
    }

    /**
     * 转换设备id到设备ip，按字节从高到低拼接成点分格式
     *
     * @param devID 设备id
     * @return 设备ip
     */
    static String convertDevIDToDevIP(String devID) {
        if (StringUtils.isEmpty(devID)) {
            return "";
        }
        int devid = Integer.parseInt(devID);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < IP_VERSION; i++) {
            long value = (devid & MASK_OF_HIGHTEST) >>> (BITS_PER_BYTE * 3);
            sb.append(value).append('.');
            devid <<= BITS_PER_BYTE;
        }
        // Removes the trailing dot left by the loop.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 获取PON资源唯一键
     *
     * @return pon资源唯一键
     */
    public String getPonRes() {
        // Always four parts with onuId ignored; null fields print as "null".
        return ip + "/" + frame + "/" + slot + "/" + port;
    }

    /**
     * 判断是否是可用ONU资源
     *
     * @return 是否是可用ONU资源
     */
    public boolean isOnuResValid() {
        // True only when ip, frame, slot, port and onuId are all non-empty.
        return !StringUtils.isEmpty(ip) && isPortResValid() && !StringUtils.isEmpty(onuId);
    }

    /**
     * 判断是否是可用Port资源
     *
     * @return 是否是可用PORT资源
     */
    private boolean isPortResValid() {
        return !StringUtils.isEmpty(frame) && !StringUtils.isEmpty(slot)
                && !StringUtils.isEmpty(port);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ResId)) {
            return false;
        }

        ResId rObj = (ResId) obj;
        // Objects.equals treats null and "" as different, so an instance built by the no-argument
        // constructor never equals the all-empty fallback from buildResId.
        return Objects.equals(ip, rObj.ip) && Objects.equals(frame, rObj.frame)
                && Objects.equals(slot, rObj.slot) && Objects.equals(port, rObj.port)
                && Objects.equals(onuId, rObj.onuId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, frame, slot, port, onuId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ip).append('/').append(frame).append('/').append(slot).append('/').append(port);
        // An empty onuId adds no fifth part, so the output matches the four-part form buildResId
        // accepts.
        if (!StringUtils.isEmpty(onuId)) {
            sb.append('/').append(onuId);
        }
        return sb.toString();
    }

    /**
     * Leaves every field null. parseFdn returns such an instance for input that is too short.
     */
    public ResId() {
    }

}
