/*
 * REST response subclass that adds a parsed inventory query result, with a Lombok getter and
 * setter for it.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * Inventory Response
 *
 */

@Getter
@Setter
public class InventoryResponse extends RestfulResponse {
    private IvnResQueryResult ivnResQueryResult;
}
