/*
 * Loads a per-incident lookup table from a single CSV resource after the Spring bean is built, and
 * exposes it as two maps keyed by incident name. init hands the first file found to CsvUtil, which
 * calls back into the record handler with a parser. Each qualifying row writes one entry into both
 * maps. The getters return the live maps themselves.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.util;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.util.CsvUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NetworkIncidentImpactUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIncidentImpactUtil.class);
    private static final String NETWORK_INCIDENT_IMPACT_FLAG_PATH = "diagnose/networkincident/";
    /**
     * Zero-based column positions in each row: name, long-term flag, impact flag and
     * interface-fault flag.
     */
    private static final int INCIDENT_NAME_INDEX = 0;
    private static final int INCIDENT_LONG_IMPACT_FLAG_INDEX = 1;
    private static final int INCIDENT_IMPACT_IFIT = 2;
    private static final int INCIDENT_IFC_FAULT_FLAG_INDEX = 3;
    private Map<String,Boolean> impactIssueNameToLongFlag = new HashMap<>(16);
    private Map<String,Boolean> issueNameToIfcFaultFlag = new HashMap<>(16);

    @PostConstruct
    public void init() {
        LOGGER.info("Begin to parse network incident impact flag");
        List<File> csvFiles = CsvUtil.readCsvFiles("diagnose/networkincident/");
        if (csvFiles.size() != 1) {
            LOGGER.error("NetworkIncident impact csv files is error");
        }

        this.handleNetworkImpactFile(csvFiles.get(0));
        LOGGER.info("End to parse network incident impact flag");
    }

    private void handleNetworkImpactFile(File networkImpactFile) {
        CsvUtil.processCsvFile(networkImpactFile, this::handleNetworkImpactRecords, false);
    }

    /**
     * A flag cell counts as true only when it equals the marker string exactly; blank or
     * differently spaced text gives false. A repeated incident name overwrites the earlier row's
     * values in both maps.
     */
    private void handleNetworkImpactRecords(CSVParser csvParser) {
        for (CSVRecord csvRecord : csvParser) {
            String issueName = csvRecord.get(INCIDENT_NAME_INDEX);
            String longImpactIfitFlag = csvRecord.get(INCIDENT_LONG_IMPACT_FLAG_INDEX);
            String impactIfitFlag = csvRecord.get(INCIDENT_IMPACT_IFIT);
            String ifcFaultFlag = csvRecord.get(INCIDENT_IFC_FAULT_FLAG_INDEX);
            // only incidents flagged as affecting iFIT are recorded
            if ("是".equals(impactIfitFlag)) {
                // Rows that fail the impact check get no entry, so looking up their name returns
                // null rather than FALSE.
                this.impactIssueNameToLongFlag.put(issueName, "是".equals(longImpactIfitFlag) ? Boolean.TRUE : Boolean.FALSE);
                this.issueNameToIfcFaultFlag.put(issueName, "是".equals(ifcFaultFlag) ? Boolean.TRUE : Boolean.FALSE);
            }
        }
    }

    public Map<String, Boolean> getImpactIssueNameToLongFlag() {
        return this.impactIssueNameToLongFlag;
    }

    public Map<String, Boolean> getIssueNameToIfcFaultFlag() {
        return this.issueNameToIfcFaultFlag;
    }
}
