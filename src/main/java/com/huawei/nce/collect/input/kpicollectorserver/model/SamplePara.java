package com.huawei.nce.collect.input.kpicollectorserver.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * 采样参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SamplePara {
    /**
     * The last two decimal digits of a sample object are the record id, the rest the service id.
     */
    private static final int SERVICE_ID_UNIT_OFFSET = 100;
    private static final int EFAULT_RECORD_ID_10000 = 10000;
    @JsonProperty("sampledObject")
    private String sampledObject = "";

    @JsonProperty("sampleValue")
    private String sampleValue = "";

    private int serviceid;
    private int recordid;
    private String xpath;
    private int value;

    /**
     * 将整数形式的采样对象转换为字符串，格式：serviceid&recordid
     *
     * @param sampleObjectInteger sampleObjectInteger
     * @return String
     */
    public static String parseSampleObject2Str(Integer sampleObjectInteger) {
        // The argument must not be null, since unboxing throws NullPointerException. Example: 1234
        // gives "12&34" and 7 gives "0&7".
        int sampleObjectInt = sampleObjectInteger;
        int serviceId = sampleObjectInt / SERVICE_ID_UNIT_OFFSET;
        int recordId = sampleObjectInt % SERVICE_ID_UNIT_OFFSET;
        return serviceId + "&" + recordId;
    }

    /**
     * 解析PM采样项，支持属性尾采样，格式：serviceid&recordid 也支持对象采样，格式：serviceid
     *
     * @return boolean
     */
    public boolean parseSampleObject() {
        // 参数为空时，返回false
        if (null == sampledObject || null == sampleValue) {
            return false;
        }
        // "12" yields one element and "12&3" two. Only a string made solely of '&' yields none,
        // since split drops trailing empty strings; an empty string yields one empty, non-numeric
        // element.
        String[] objectvalue = sampledObject.split("&");
        // 配置内容为零时，返回false
        if (0 == objectvalue.length) {
            return false;
        }
        // 对象id不是数字时只校验采样值
        if (!StringUtils.isNumeric(objectvalue[0])) {
            // serviceid and recordid keep their previous values on this path.
            return isSampleValueValid();
        }
        // 对象id
        serviceid = Integer.parseInt(objectvalue[0]);
        // 未配置recordId时使用默认值
        if (1 == objectvalue.length) {
            // Object sampling: "12" gives serviceid 12 and recordid 10000. Parts after the second
            // are ignored.
            recordid = EFAULT_RECORD_ID_10000;
        } else {
            recordid = Integer.parseInt(objectvalue[1]);
        }
        return isSampleValueValid();
    }

    /**
     * Stores the parsed value even when it is rejected. sampleValue must be a decimal int;
     * otherwise parseInt throws NumberFormatException, including for an empty value. Only values
     * of 1 or more are valid.
     */
    private boolean isSampleValueValid() {
        // 采样值
        value = Integer.parseInt(sampleValue);
        if (value < 1) {
            return false;
        }
        return true;
    }

    /**
     * get the sampled object
     *
     * @return String
     */
    public String getSampledObject() {
        return sampledObject;
    }

    /**
     * get the sampleValue
     *
     * @return String
     */
    public String getSampleValue() {
        return sampleValue;
    }

    /**
     * get service id
     *
     * @return int
     */
    public int getServiceid() {
        return serviceid;
    }

    /**
     * get record id
     *
     * @return int
     */
    public int getRecordid() {
        return recordid;
    }

    /**
     * get xpath
     *
     * @return String
     */
    public String getXpath() {
        return xpath;
    }

    /**
     * get value
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * set the sampledObject
     *
     * @param sampledObject input
     */
    @JsonProperty("sampledObject")
    public void setSampledObject(String sampledObject) {
        this.sampledObject = sampledObject;
    }

    /**
     * set the sampledValue
     *
     * @param sampleValue input
     */
    @JsonProperty("sampleValue")
    public void setSampleValue(String sampleValue) {
        this.sampleValue = sampleValue;
    }

    /**
     * set service id
     *
     * @param serviceid input
     */
    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    /**
     * set record id
     *
     * @param recordid input
     */
    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    /**
     * set xpath
     *
     * @param xpath input
     */
    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

    /**
     * set value
     *
     * @param value input
     */
    public void setValue(int value) {
        this.value = value;
    }
}
