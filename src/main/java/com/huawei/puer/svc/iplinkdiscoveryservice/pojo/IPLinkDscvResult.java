/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.pojo;

public class IPLinkDscvResult {
}
