/*
 * Contract for model objects that expose a string index.
 */
package com.huawei.nce.anscript.model;

public interface IModelIndex {
    String getIndex();
}
