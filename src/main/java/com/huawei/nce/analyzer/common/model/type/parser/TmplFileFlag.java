/*
 * Selects which sibling CSV files TmplParser.parse derives from a type file path.
 */
package com.huawei.nce.analyzer.common.model.type.parser;

public enum TmplFileFlag {
    BASE, SOLUTION;
}
