/*
 * Interface whose default getRealObj returns null unless an implementer overrides it.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

public interface Delegated {
    default Object getRealObj(){
        return null;
    }
}
