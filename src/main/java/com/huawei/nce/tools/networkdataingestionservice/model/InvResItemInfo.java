/*
 * Holds one inventory resource result: its id, its resource payload text, and an error code and
 * message. Lombok adds setters that return this for chaining, plus a toString. The explicit
 * getters take the place of those @Getter would generate.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * ResInfo Info
 *
 */

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class InvResItemInfo {

    String uuid;

    String resourceInfo;

    String errorCode;

    String errorMsg;

    public String getUuid() {return this.uuid;}

    public String getResourceInfo() {return this.resourceInfo;}

    public String getErrorCode() {return this.errorCode;}

    public String getErrorMsg() {return this.errorMsg;}
}
