package com.huawei.nce.analyzer.inv.comparator.after;

import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.io.File;
import java.util.List;

/**
 * Compares input CSV files for one resource type with the stored data and writes the differences
 * back. A false return means the files were rejected; failures during the comparison are thrown as
 * CompException.
 */
public interface IDataComp {

    /**
     * the function of comparer for resource data
     *
     * @param resType resource type
     * @param keyName key name
     * @param files src file
     * @param neIds ne ids
     * @return false if the input files are invalid, otherwise true
     * @throws CompException Exception
     */
    boolean compareResourceToDB(InvResType resType, String keyName, List<File> files, List<String> neIds) throws CompException;

    /**
     * the function of comparer for relation data
     *
     * @param resType resource type
     * @param srcKeyName source key name
     * @param dstKeyName destination key name
     * @param files src file
     * @param neIds ne ids
     * @return false if the input files are invalid, otherwise true
     * @throws CompException Exception
     */
    boolean compareRelationToDB(InvResType resType, String srcKeyName, String dstKeyName, List<File> files, List<String> neIds)
            throws CompException;
}
