/*
 * Adds nothing to MEModel and inherits all its fields, JSON keys and accessors.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.model;

public class MEEntity extends MEModel {

}
