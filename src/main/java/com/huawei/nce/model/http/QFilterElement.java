package com.huawei.nce.model.http;

/**
 * One filter of an alarm query context; the IP alarm requests send none.
 */
public class QFilterElement {
}
