/*
 * Extracts and transforms device reply text for the collector: interceptText cuts out the text
 * between two configured markers, echo2strList splits text into separator-prefixed pieces, and
 * parseText and echo2mapList hand text to a Jython parser. The Python route first finds a .py file
 * by bare name inside the jars registered through addJarFilePath and executes it once in a single
 * shared static interpreter. It then binds the configured class to the global "parser" and invokes
 * the configured method on the text. All interpreter access runs under LOCK, and EXECFILE_SET
 * records which scripts have run so that later calls skip the jar scan.
 */
package com.huawei.nce.anly.collector.interaction.util;

import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.PythonParser;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.TextInterception;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;
import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.util.PythonInterpreter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public final class ReplyParser {
  /**
   * One interpreter serves every caller, so definitions from every executed script share one
   * global namespace and a later script can replace an earlier name.
   */
  private static final PythonInterpreter interpreter = new PythonInterpreter();

  /**
   * Holds bare script file names and gains a name only after execfile returns, so a script that is
   * missing or unreadable is searched for again on every call.
   */
  private static final Set<String> EXECFILE_SET = new HashSet<>();

  private static final Object LOCK = new Object();

  private static final Logger LOGGER = LoggerFactory.getLogger(ReplyParser.class);

  /**
   * Jars are searched in insertion order, so when several jars hold a script with the same name,
   * the first listed jar wins.
   */
  private static final List<String> JAR_FILE_PATH_LIST = new ArrayList<>();

  public static void addJarFilePath(List<String> jarList) {
    JAR_FILE_PATH_LIST.addAll(jarList);
  }

  private ReplyParser() {
  }

  /**
   * 截取rawText中位于配置的起始标记与结束标记之间的文本
   *
   * @param rawText rawText
   * @param textInterception textInterception
   * @return 截取的文本
   */
  public static String interceptText(String rawText, TextInterception textInterception) {
    // Null or empty markers log an error and give "" instead of throwing; rawText itself must be
    // non-null because indexOf is called on it.
    if (!checkTextInterception(textInterception)) {
      return "";
    }

    LOGGER.info("start to intercept text {}, begin with {} and end with {}", rawText,
            textInterception.getBeginning(), textInterception.getEnding());
    // 寻找起始
    int strIdx = rawText.indexOf(textInterception.getBeginning());
    if (strIdx < 0) {
      return "";
    }
    // Moving past the beginning marker starts the ending search after it, so both markers may be
    // the same string; for example "a[x]b" with "[" and "]" gives strIdx 2 and endIdx 3, and
    // returns "x".
    strIdx += textInterception.getBeginning().length();
    // 寻找终止
    int endIdx = rawText.indexOf(textInterception.getEnding(), strIdx);
    if (endIdx < 0) {
      return "";
    }
    // Adjacent markers such as "[]" make strIdx equal endIdx, which also gives "".
    if (strIdx >= endIdx) {
      return "";
    }

    return rawText.substring(strIdx, endIdx);
  }

  private static boolean checkTextInterception(TextInterception textInterception) {
    if (textInterception == null || StringUtils.isEmpty(textInterception.getBeginning())
            || StringUtils.isEmpty(textInterception.getEnding())) {
      LOGGER.error("please check model mapping cfg, one textInterception is invalid");
      return false;
    }
    return true;
  }

  /**
   * Splits "Class.method" on dots and keeps the first two parts, so "a.b.c" gives ("a", "b"); a
   * string with no dot makes strs[1] throw ArrayIndexOutOfBoundsException.
   */
  private static Pair<String, String> parserTMethord(String input) {
    String[] strs = input.split("\\.");
    return new Pair<>(strs[0], strs[1]);
  }

  /**
   * Only the last path segment of each entry is compared, so the configured mapping must be a bare
   * file name, and the script may sit in any folder of the jar.
   */
  private static void findAndExecPyFile(String pyFileName) {
    // jar file loop
    for (String jarFilePath : JAR_FILE_PATH_LIST) {
      try (JarFile jarFile = new JarFile(new File(jarFilePath));) {
        Enumeration<JarEntry> es = jarFile.entries();
        JarEntry je;
        // find py file loop
        while (es.hasMoreElements()) {
          je = es.nextElement();
          if (!je.getName().substring(je.getName().lastIndexOf('/') + 1).equals(pyFileName)) {
            continue;
          }

          try (InputStream inputStream = jarFile.getInputStream(je)) {
            interpreter.execfile(inputStream);
            EXECFILE_SET.add(pyFileName);
          }
          // Returning after the first match stops later jars from being scanned; an IOException
          // instead moves on to the next jar.
          return;
        }
      } catch (IOException e) {
        LOGGER.error("parse py file {} failed.", pyFileName);
      }
    }

    // Reached when no jar produced a readable match, including after read errors.
    LOGGER.error("jar file do not contains pyFile {}", pyFileName);
  }

  /**
   * 通过python将数据转化为Map
   *
   * @param input     input
   * @param pythonCfg pythonCfg
   * @return Map
   */
  public static Map<String, Object> parseText(String input, PythonParser pythonCfg) {
    // The literal text "null", in any letter case, counts as missing input and gives the shared
    // unmodifiable empty map.
    if (null == input || input.isEmpty() || "null".equalsIgnoreCase(input)) {
      return MapUtils.EMPTY_MAP;
    }

    if (!checkPythonParser(pythonCfg)) {
      return MapUtils.EMPTY_MAP;
    }

    // Only the marker followed by a colon is removed; the same marker without the colon passes
    // through unchanged.
    if (input.contains("{ <cr>||<K> }")) {
      input = input.replace("{ <cr>||<K> }:", "");
    }

    PyObject result = execPython(input, pythonCfg);

    if (result == null) {
      return MapUtils.EMPTY_MAP;
    }

    return (Map<String, Object>) result.__tojava__(Map.class);
  }

  private static boolean checkPythonParser(PythonParser pythonCfg) {
    if (null == pythonCfg || null == pythonCfg.getFilemapping() || pythonCfg.getFilemapping()
            .isEmpty() || null == pythonCfg.getMethod() || pythonCfg.getMethod().isEmpty()) {
      LOGGER.error("please check model mapping cfg, one PythonParser is invalid");
      return false;
    }

    return true;
  }

  /**
   * 把入参字符串按分隔符切分，每个非空段加上分隔符前缀后加入列表
   *
   * @param rawText  rawText
   * @param separtor separtor
   * @return List
   */
  public static List<String> echo2strList(String rawText, String separtor) {
    LOGGER.info("start to split text {}, and separtor is {}", rawText, separtor);
    // 找到第一个分隔符
    int strIdx = rawText.indexOf(separtor);
    if (strIdx < 0) {
      return new ArrayList<>(0);
    }
    // Text before the first separator is dropped, and split reads it as a regex while the prefix
    // adds it literally. For example, "xx#a#b" with "#" gives "#a#b", which splits to
    // ["", "a", "b"] and yields ["#a", "#b"]. Text without the separator gives an empty list.
    String[] sepTexts = rawText.substring(strIdx).split(separtor);
    if (0 == sepTexts.length) {
      return new ArrayList<>(0);
    }
    List<String> res = new ArrayList<>(sepTexts.length);

    for (String sepText : sepTexts) {
      if (sepText.isEmpty()) {
        continue;
      }
      res.add(separtor + sepText);
    }
    return res;
  }

  /**
   * Unlike parseText, this method does not screen the input for null, empty or "null" and does not
   * strip the marker; the Python method must return a list of dicts.
   */
  public static List<Map<String, Object>> echo2mapList(String rawText, PythonParser pythonCfg) {
    if (!checkPythonParser(pythonCfg)) {
      return Collections.emptyList();
    }

    PyObject result = execPython(rawText, pythonCfg);

    if (result == null) {
      return Collections.emptyList();
    }

    return (List<Map<String, Object>>) result.__tojava__(List.class);
  }

  private static PyObject execPython(String rawText, PythonParser pythonCfg) {
    String pyPath = pythonCfg.getFilemapping();
    // The membership test and the script execution sit in one locked block, so two threads cannot
    // execute the same script twice.
    synchronized (LOCK) {
      if (!EXECFILE_SET.contains(pyPath)) {
        findAndExecPyFile(pyPath);
      }
    }

    Pair<String, String> classAndMethod = parserTMethord(pythonCfg.getMethod());

    PyObject object;
    // python线程安全
    synchronized (LOCK) {
      // Binding the class named before the dot to the global "parser" lets it be fetched back as a
      // PyObject for invocation.
      interpreter.exec("parser=" + classAndMethod.first());
      PyObject pyObj = interpreter.get("parser");

      //去除中文字符
      Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
      Matcher mat = pat.matcher(rawText);
      rawText = mat.replaceAll("");

      // Calls the method named after the dot with the cleaned text as its only argument; the bind
      // and the call share one lock, so another thread cannot rebind "parser" in between.
      object = pyObj.invoke(classAndMethod.second(), new PyObject[] {new PyString(rawText)});
    }

    return object;
  }
}
