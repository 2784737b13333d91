/*
 * One request handler: takes the raw request text and returns response text.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.inf;

public interface AsyRestActionInf {
   String doAction(String realReq); 
}
