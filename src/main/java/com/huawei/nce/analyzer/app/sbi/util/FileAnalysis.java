/*
 * Base for importing resources from Excel templates and writing errors back into them.
 * readInfosFromFile reads the first sheet, lets the subclass check the type flag in row 0 and
 * enforces row limits. It then converts each data row from row 2 onward through the subclass's
 * analysisToResource. writeErrorToFile writes localized error text into column 0 of the failing
 * rows, saves the file and stores its path in JobInfoHolder under a new key. Subclasses supply the
 * type check, the row conversion and the column count.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.sbi.model.ErrorDetail;
import com.huawei.nce.analyzer.app.sbi.model.ErrorNode;
import com.huawei.nce.analyzer.app.sbi.model.JobInfo;
import com.huawei.nce.analyzer.app.sbi.model.JobInfoHolder;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;

public abstract class FileAnalysis {

  /**
   * Smallest accepted last row index: 2, the first data row.
   */
  private static final int IMPORT_MIN_LIMIT = 2;

  /**
   * 最大导入单的行数
   */
  private static final int IMPORT_MAX_LIMIT = 2001;

  /**
   * 导入模板文件的标识行所在行数
   */
  public static final int FLAG_ROW_NUM = 0;

  /**
   * 导入模板文件从第几行开始是数据信息所在的
   */
  public static final int START_ROW_NUM = 2;

  /**
   * 导入模板文件中导入的数据信息所在行
   */
  public static final int NAME_ROW_NUM = 0;

  private static final Logger LOGGER = OssLogFactory.getLogger(FileAnalysis.class);


  /**
   * 读取每行的资源信息
   */
  public <T extends RootEntity> List<T> readInfosFromFile(File uploadFile, Class<T> classType)
      throws ServiceException {
    Sheet sheet = FileUtil.getExcelSheet(uploadFile);

    // 检查导入文件的类型
    Row resourceTypeRow = sheet.getRow(FLAG_ROW_NUM);
    if (resourceTypeRow == null) {
      throw new ServiceException("error_file_template", 400);
    }
    // The resource type flag is read from the second cell of row 0.
    String fileResourceType = FileUtil.getCellValue(resourceTypeRow, 1);
    assertFileResourceType(fileResourceType);

    // 导入文件的数据格式检查，出错会抛出异常
    assertImportRows(sheet, uploadFile);

    int lastRowNum = sheet.getLastRowNum();
    // Capacity equals the data row count: with lastRowNum 10, rows 2 to 10 give 9, which is
    // lastRowNum - 1.
    List<T> resInfos = new ArrayList<>(lastRowNum - 1);
    int nowRowNum = START_ROW_NUM;
    Row row = sheet.getRow(nowRowNum);
    // Null rows and rows the subclass maps to null are skipped, so the list may be shorter than
    // the row count.
    while (nowRowNum <= lastRowNum) {
      if (row != null) {
        T resInfo = analysisToResource(row, nowRowNum);
        if (resInfo != null) {
          resInfos.add(resInfo);
        }
      }
      row = sheet.getRow(++nowRowNum);
    }
    return resInfos;
  }


  /**
   * 将错误信息写入导入文件
   */
  public String writeErrorToFile(File uploadFile, ErrorDetail error) throws ServiceException {
    // 读取导入文件的工作簿
    Workbook workbook = null;
    try {
      workbook = FileUtil.getExcelWorkBookByFile(uploadFile, true);
    } catch (IOException e) {
      LOGGER.error("create f fail");
    }
    // A failed open leaves workbook null, and null is returned instead of a key.
    if (workbook == null) {
      LOGGER.error("workbook is null");
      return null;
    }
    Sheet sheet = workbook.getSheetAt(0);

    List<ErrorNode> errorList = error.getErrorList();
    for (ErrorNode errorNode : errorList) {
      // 填入错误码描述
      String errorVal = "";
      errorVal = formatError(errorNode);

      // Each error's row index addresses the sheet directly, and the text replaces what was in
      // column 0.
      Row row = sheet.getRow(errorNode.getRowIndex());
      FileUtil.setCellValue(row, 0, errorVal);
    }

    // Saves over the uploaded file itself before closing the workbook.
    FileUtil.writeFile(workbook, uploadFile);
    IOUtils.closeQuietly(workbook);
    String filePath = "";

    // If the canonical path cannot be resolved, an empty path is stored.
    try {
      filePath = uploadFile.getCanonicalPath();
    } catch (IOException e) {
      LOGGER.error("Real file fail");
    }

    return setImportResultPath(filePath);
  }

  /**
   * 将数据写入vals数据到文件
   */
  public String writeDataToFile(Workbook workbook, File downloadFile, String[] vals, int rowindex)
      throws ServiceException {
    if (workbook == null) {
      LOGGER.error("workbook is null");
      return null;
    }
    // Reuses Sheet1 and the target row when they exist, so repeated calls fill rows of one sheet.
    Sheet sheet =
        workbook.getSheet("Sheet1") == null ? workbook.createSheet("Sheet1")
            : workbook.getSheet("Sheet1");
    Row row = sheet.getRow(rowindex) == null ? sheet.createRow(rowindex) : sheet.getRow(rowindex);
    // Values go into cells 0 to vals.length - 1; the workbook changes only in memory and is not
    // saved here.
    for (int i = 0; i < vals.length; i++) {
      FileUtil.setCellValue(row, i, vals[i]);
    }
    return null;
  }

  /**
   * The returned key is the handle under which the result path is stored in JobInfoHolder.
   */
  private String setImportResultPath(String path) {
    String key = UUIDUtils.createUuid();
    JobInfo jobInfo = new JobInfo();
    jobInfo.setResult(path);
    JobInfoHolder.setModelInfo(key, jobInfo);
    return key;
  }

  /**
   * getLastRowNum is zero-based, so with data starting at row 2 the limits allow 1 to 2000 data
   * rows: lastRowNum 2001 passes and 2002 fails. A rejected upload is deleted before the exception
   * is thrown; a failed delete is only logged.
   */
  public void assertImportRows(Sheet sheet, File uploadFile) throws ServiceException {
    int lastRowNum = sheet.getLastRowNum();
    if (lastRowNum < IMPORT_MIN_LIMIT) {
      if (!uploadFile.delete()) {
        LOGGER.info("delete uploadFile failed..");
      }

      throw new ServiceException("error_import_file_data_empty", 400);
    }

    if (lastRowNum > IMPORT_MAX_LIMIT) {
      if (!uploadFile.delete()) {
        LOGGER.info("delete uploadFile failed..");
      }

      throw new ServiceException("error_import_file_data_limit", 400);
    }
  }

  public abstract int getColumnNum();

  public abstract <T extends RootEntity> T analysisToResource(Row row, int rowNum);

  /**
   * Accepts any data by default; subclasses may override.
   */
  public boolean checkFileData(Map<String, Object> data) {
    return true;
  }

  public abstract void assertFileResourceType(String fileResourceType) throws ServiceException;

  /**
   * Builds the message for the first error code only. Every ${...} value in the code becomes a
   * positional argument, and the text before the first comma plus .desc is the message key in the
   * system locale. Message placeholders are replaced in order: code "err_x,${A1},${7}" with
   * message "${0} at ${1}" gives "A1 at 7".
   */
  private String formatError(ErrorNode errorNode) {
    String errcode = errorNode.getErrorCodes().get(0);
    Locale loc = SysEnvironment.getLocale();
    List<String> detailObject = new ArrayList<>(16);

    // 循环提取要替换的变量值
    Pattern pattern = Pattern.compile("\\$\\{(.+?)\\}");
    Matcher matcher = pattern.matcher(errcode);
    while (matcher.find()) {
      detailObject.add(matcher.group(1));
    }

    String[] errdetails = errcode.split(",");

    String errorDetail = ResourceUtil.getMessage(errdetails[0] + ".desc", loc);
    if (detailObject.isEmpty()) {
      return errorDetail;
    }

    // 匹配错误描述中的占位符
    Matcher matcherDetail = pattern.matcher(errorDetail);

    // 进行替换
    int iLength = detailObject.size();
    StringBuffer sb = new StringBuffer();
    int idx = 0;
    // find runs before the count check, but appendTail resumes after the last replacement, so
    // placeholders beyond the arguments are copied unchanged.
    while (matcherDetail.find() && (idx < iLength)) {
      matcherDetail.appendReplacement(sb, detailObject.get(idx));
      idx++;
    }
    matcherDetail.appendTail(sb);

    return sb.toString();
  }
}
