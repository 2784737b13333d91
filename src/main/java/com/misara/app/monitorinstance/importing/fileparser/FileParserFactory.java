/*
 * Builds an ExcelFileParser over a spreadsheet stream, choosing the POI workbook class from a
 * configurable file type. Callers get a factory from newInstance, may call setFileType (default
 * XLSX), and then call newFileParser, which reads the stream into a workbook. Any unsupported
 * type, and any read failure, surfaces as OSSException.
 */
package com.misara.app.monitorinstance.importing.fileparser;

import com.huawei.bsp.exception.OSSException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 导入文件工厂类<br/>
 *  创建模板文件解析的parser<br/>
 *
 */
public class FileParserFactory {

    /**
     * 文件类型.
     */
    private String fileType = FileConstants.FILETYPE_XLSX;

    /**
     * 默认构造函数.
     */
    protected FileParserFactory() {
    }

    /**
     * 创建<code>FileParserFactory</code>的工厂方法
     * @return FileParserFactory
     */
    public static FileParserFactory newInstance() {
        return new FileParserFactory();
    }

    /**
     * 创建FileParser实例.
     * @param inputStream 待解析文件的输入流
     * @return 指定的FileParser实例
     * @throws OSSException 不支持的文件类型异常
     */
    public IFileParser newFileParser(InputStream inputStream) throws OSSException {
        try {
            if (FileConstants.FILETYPE_XLSX.equalsIgnoreCase(fileType)) {
                // Types match ignoring case, so a type set to xls still selects HSSFWorkbook
                // below.
                return new ExcelFileParser(new XSSFWorkbook(inputStream));
            } else if (FileConstants.FILETYPE_XLS.equalsIgnoreCase(fileType)) {
                return new ExcelFileParser(new HSSFWorkbook(inputStream));
            }
            // Also reached when fileType is null, since equalsIgnoreCase returns false for null.
            throw new OSSException("app.monitorinstance.FileTypeError",
                    "The filetype {0} is not supported to parse", new Object[] {fileType});
        } catch (IOException e) {
            // Only a fixed message key is reported; the IOException itself is not passed on.
            throw new OSSException("app.monitorinstance.ImportError", "Fail to parse file.");
        }
    }

    /**
     * 获取文件类型.
     * @return 文件类型，如XLSX、XLS
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * 设置文件类型.
     * @param fileType
     *            文件类型，如XLSX、XLS
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
