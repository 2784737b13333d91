/*
 * Lets a Board take a status from either status enum and store its name.
 */
package com.huawei.nce.anscript.model.entity;

public interface IBoardStatus {
    String getName();
}
