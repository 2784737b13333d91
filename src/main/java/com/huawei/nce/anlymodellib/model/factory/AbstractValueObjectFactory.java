/*
 * Combines the shared factory base with the parent-typed value-object contract, adding nothing.
 */
package com.huawei.nce.anlymodellib.model.factory;

abstract class AbstractValueObjectFactory<T, ParentType> extends AbstractObjectFactory<T>
    implements ValueObjectFactory<T, ParentType> {
}
