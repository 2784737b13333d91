/*
 * Builds a PONExcelParser over a POI workbook read from a stream, choosing the XSSF format for
 * XLSX and HSSF for XLS according to the fileType field. Callers obtain a factory through
 * newInstance, which starts at XLSX, and must call setFileType before newFileParser when the
 * upload is in the older format.
 */
package com.misara.app.monitorinstance.pon.importing;

import com.huawei.bsp.exception.OSSException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * PON导入文件解析器工厂
 */
public class PONFileParserFactory {

    protected PONFileParserFactory() {
    }

    /**
     * default xlsx
     */
    private String fileType = "XLSX";

    /**
     * factory
     *
     * @return factory
     */
    public static PONFileParserFactory newInstance() {
        return new PONFileParserFactory();
    }

    /**
     * @param inputStream inputStream
     * @return excel parser
     * @throws OSSException OSSException
     */
    public IPONFileParser newFileParser(InputStream inputStream) throws OSSException {
        try {
            // The type is compared case-insensitively, so "xlsx" and "XLSX" both select XSSF.
            if ("XLSX".equalsIgnoreCase(fileType)) {
                return new PONExcelParser(new XSSFWorkbook(inputStream));
            } else if ("XLS".equalsIgnoreCase(fileType)) {
                return new PONExcelParser(new HSSFWorkbook(inputStream));
            } else {
                // Any other value, null included, reaches this branch and is reported with the
                // type in the message.
                throw new OSSException("app.monitorinstance.FileTypeError",
                    "The filetype {0} is not supported to parse", new Object[] {fileType});
            }
        } catch (IOException e) {
            // The IOException is not passed on, so only the generic parse error reaches the
            // caller.
            throw new OSSException("app.monitorinstance.ImportError", "Fail to parse file.");
        }
    }

    /**
     * @return fileType
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * @param fileType fileType
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

}
