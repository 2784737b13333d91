/*
 * Pairs an open CSV parser with the record most recently read from it, so a merge can hold one
 * pending row per input while the parser still holds the rest of that input.
 */
package com.huawei.nce.anly.comparator.cbb.before.sorting;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class CsvParserModel {

    private CSVRecord currRecord;

    private CSVParser parser;

    public CSVRecord getCurrRecord() {
        return currRecord;
    }

    public CSVParser getParser() {
        return parser;
    }

    public void setCurrRecord(CSVRecord currRecord) {
        this.currRecord = currRecord;
    }

    public void setParser(CSVParser parser) {
        this.parser = parser;
    }

    public CsvParserModel(CSVRecord currRecord, CSVParser parser) {
        this.currRecord = currRecord;
        this.parser = parser;
    }
}
