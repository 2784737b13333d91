/*
 * Element interface that adds setters for the in and out relations, each taking any HasMac.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

public interface PortRelation extends INetworkElement {

  void setInRelation(HasMac inRelation);

  void setOutRelation(HasMac outRelation);
}
