package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select;

/**
 * SituationSelect
 * single event select match situation interface
 */
public interface SelectService<T, E> {
    /**
     * Finds situations matching one event and returns them in a ResultHolder.
     */
    ResultHolder<T> select(E event);
}
