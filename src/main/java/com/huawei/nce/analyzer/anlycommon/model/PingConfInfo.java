/*
 * Ping task configuration bound from JSON: serial, direction and type strings plus nested source,
 * destination and ping parameters; absent objects stay null.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
  * @Description: Ping配置信息，
  * 只包含关注的字段，其余字段丢弃
  **/
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
public class PingConfInfo {
    private String sn;
    private String direction;
    private String type;
    private NodeInfo source;
    private NodeInfo destination;
    private PingParam pingParam;
}
