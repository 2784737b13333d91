// Stand-in for the Baize web library's HTTP method names (outside platform code).
package com.huawei.baize.web.https.bsp.bean;

public enum RestfulType {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH
}
