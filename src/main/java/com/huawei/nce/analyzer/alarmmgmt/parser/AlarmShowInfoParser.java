/*
 * Loads every CSV under the threshold resource folder whose name ends in show_info into a list of
 * AlarmShowInfo rows, once per JVM. The lazy holder creates the single instance on the first
 * instance() call. Its constructor scans the folder and reads each file row by row, appending one
 * record per row. getAlarmShowInfos then hands out that list.
 */
package com.huawei.nce.analyzer.alarmmgmt.parser;

import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlarmShowInfoParser extends AlarmParser {
	private static final Logger LOGGER = LoggerFactory.getLogger(AlarmShowInfoParser.class);
	private static final String ALARM_SHOWINFO = "threshold/";
	private static final String ALARM_SHOWINFO_SUFFIX = "show_info";
	private static final String FILE_SUFFIX = ".csv";
	private static final String SOLUTION_COLUMN = "Solution";
	private static final String RESOURCETYPE_COLUMN = "ResourceType";
	private static final String SHOWKEY_COLUMN = "ShowKey";
	private static final String PROPERTYNAMES_COLUMN = "PropertyNames";
	private List<AlarmShowInfo> alarmShowInfos = new ArrayList<>();

	/**
	 * The holder's class initialisation runs only once, so the files are read a single time, on
	 * first use.
	 */
	private static class Inner {
		private static AlarmShowInfoParser instance = new AlarmShowInfoParser();
	}

	private AlarmShowInfoParser() {
		readAlarmShowInfoFiles();
	}

	public static AlarmShowInfoParser instance() {
		return Inner.instance;
	}

	private void readAlarmShowInfoFiles() {
		String path = PathUtils.getFilePathInResource(getClass(), ALARM_SHOWINFO);
		File directory = new File(path);
		// A missing folder is logged and leaves the list empty instead of failing construction.
		if (!directory.isDirectory()) {
			LOGGER.error("Invalid path {}", ALARM_SHOWINFO);
			return;
		}
		List<File> fileLst = filterFileBySuffix(directory, ALARM_SHOWINFO_SUFFIX, FILE_SUFFIX, true);
		for (File file : fileLst) {
			readAlarmShowInfo(file);
		}
	}

	private void readAlarmShowInfo(File file) {
		CsvUtils.processCsvFile(file, csvParser -> {
			String fileName = file.getName();
			csvParser.forEach(csvRecord -> {
				AlarmShowInfo record = new AlarmShowInfo();
				record.setSolution(CsvUtils.getColumn(fileName, csvRecord, SOLUTION_COLUMN));
				record.setResourceType(CsvUtils.getColumn(fileName, csvRecord, RESOURCETYPE_COLUMN));
				record.setShowKey(CsvUtils.getColumn(fileName, csvRecord, SHOWKEY_COLUMN));
				// Dashes in PropertyNames become commas, so "a-b" is stored as "a,b".
				record.setPropertyNames(CsvUtils.getColumn(fileName, csvRecord, PROPERTYNAMES_COLUMN).replace("-", ","));
				alarmShowInfos.add(record);
			});
		}, false);
	}

	/**
	 * Returns the live list, not a copy; rows are not deduplicated, so a repeated row appears
	 * twice.
	 */
	public List<AlarmShowInfo> getAlarmShowInfos() {
		return alarmShowInfos;
	}
}
