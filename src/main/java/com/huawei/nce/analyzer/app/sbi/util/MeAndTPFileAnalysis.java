/*
 * Maps one spreadsheet row of 14 columns into a MeAndTP record for the import flow, reading each
 * cell as trimmed text through FileUtil.getCellValue. Rows whose 14 cells are all empty yield
 * null. Columns 0 and 3 hold numbered choices that are turned into fixed codes by prefix. Only
 * files declared with resource type "ME" are accepted.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;

import java.net.HttpURLConnection;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;

public class MeAndTPFileAnalysis extends FileAnalysis {

    private static final int COLUMN_NUM = 14;

    @Override
    public <T extends RootEntity> T analysisToResource(Row row, int rowNum) {
        // Counts blank cells across columns 0 to 13; a row with all 14 blank returns null.
        int emptyNum = FileUtil.opinionEmpty(row, COLUMN_NUM);
        if (emptyNum == COLUMN_NUM) {
            return null;
        }

        MeAndTP meAndTP = new MeAndTP();
        meAndTP.setRowIndex(rowNum);

        // Column 0 becomes an operation name, e.g. "2.Update" gives "update"; unmatched values are
        // kept as read.
        meAndTP.setImportType(importTypeMapper(FileUtil.getCellValue(row, 0)));
        meAndTP.setMeshowname(FileUtil.getCellValue(row, 1));
        meAndTP.setMeipAddr(FileUtil.getCellValue(row, 2));
        // Column 3 becomes a role code by its numeric prefix, e.g. "3.BRAS" gives "BRAS".
        meAndTP.setMerole(meRoleMapper(FileUtil.getCellValue(row, 3)));
        meAndTP.setLocation(FileUtil.getCellValue(row, 4));
        meAndTP.setManufacturer(FileUtil.getCellValue(row, 5));
        meAndTP.setProductVersion(FileUtil.getCellValue(row, 6));
        meAndTP.setOsVersion(FileUtil.getCellValue(row, 7));
        meAndTP.setProductName(FileUtil.getCellValue(row, 8));
        meAndTP.setTpshowname(FileUtil.getCellValue(row, 9));
        meAndTP.setTpdescription(FileUtil.getCellValue(row, 10));
        meAndTP.setTpidx(FileUtil.getCellValue(row, 11));
        meAndTP.setTpipAddr(FileUtil.getCellValue(row, 12));
        meAndTP.setMembertpname(FileUtil.getCellValue(row, 13));
        // Source and service type are fixed for every imported row, not read from the sheet.
        meAndTP.setSource("user");
        meAndTP.setMeservicetype("NULL");

        return (T) meAndTP;
    }

    @Override
    public int getColumnNum() {
        return COLUMN_NUM;
    }

    @Override
    public void assertFileResourceType(String fileResourceType) throws ServiceException {
        // Any resource type other than exactly "ME", including null, is rejected with a 400.
        if (!"ME".equals(fileResourceType)) {
            throw new ServiceException("error_file_template", HttpURLConnection.HTTP_BAD_REQUEST);
        }
    }

   @Override
   public boolean checkFileData(Map<String, Object> meMap) {
       // Every map passes; this analysis adds no data-level check.
       return true;
   } 

    private static String importTypeMapper(final String key) {
        // Prefixes include the dot, so "1.x" is matched while "10.x" is not.
        if (key.startsWith("1.")) {
            return "create";
        } else if (key.startsWith("2.")) {
            return "update";
        } else if (key.startsWith("3.")) {
            return "delete";
        } else {
            return key;
        }
    }

    private static String meRoleMapper(final String key) {
        // "10." and "11." cannot be caught by the "1." test, because their second character is a
        // digit rather than a dot; unmatched values map to "--".
        if (key.startsWith("1.")) {
            return "OLT";
        } else if (key.startsWith("2.")) {
            return "LSW";
        } else if (key.startsWith("3.")) {
            return "BRAS";
        } else if (key.startsWith("4.")) {
            return "SR";
        } else if (key.startsWith("5.")) {
            return "CR";
        } else if (key.startsWith("6.")) {
            return "UPE";
        } else if (key.startsWith("7.")) {
            return "NPE";
        } else if (key.startsWith("8.")) {
            return "SPE";
        } else if (key.startsWith("9.")) {
            return "PE";
        } else if (key.startsWith("10.")) {
            return "P";
        } else if (key.startsWith("11.")) {
            return "CE";
        } else {
            return "--";
        }
    }
}
