package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import java.util.LinkedList;

/**
 *    "configName": "vrfCfgKey",
 *    "configItems": {
 *         "modify": [
 *             [
 *                 {
 *                     "name": "ifType",
 *                     "before": "Ethernet",
 *                     "after": "Ethernet"
 *                 },
 *
 *     ]
 *
 */
public class ConfigProperties extends LinkedList<ConfigPropertyItem> {
    /**
     * Being a LinkedList, Jackson reads and writes it as a JSON array of property items.
     */
    private static final long serialVersionUID = -4452499916227711208L;
}
