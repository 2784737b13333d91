/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo;

public class DynamicCollectResult
{
}
