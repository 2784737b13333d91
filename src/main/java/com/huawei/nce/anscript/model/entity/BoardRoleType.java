/*
 * Names the four roles a board can play, without numeric codes.
 */
package com.huawei.nce.anscript.model.entity;

public enum BoardRoleType {
    BOARDTYPE_MAIN,
    BOARDTYPE_STANDBY,
    BOARDTYPE_BUSINESS,
    BOARDTYPE_UPLINK
}
