/*
 * Writes comma-separated records to a file opened through FileUtil's output stream, which is
 * wrapped in a charset writer and then a buffer. Each field of a record is escaped by
 * convertCSVStr, fields are joined with commas, and the line ends with the platform line
 * separator. Every write is flushed at once, so records reach the stream one by one. After close
 * runs, checkClose makes every later write fail with an IOException.
 */
package com.huawei.puer.svc.idgenservice.base.io;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.util.FileUtil;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

public class CSVWriter implements FileWriter {
    private static final Logger OLOGGER = OssLogFactory.getLogger(CSVWriter.class);

    /**
     * Set only by close, once all streams have closed; checkClose rejects writes while it is true.
     */
    private boolean m_isClose;

    /**
     * Outermost of three stream layers (buffer over charset writer over file stream); close shuts
     * them in that order.
     */
    private BufferedWriter m_oWriter;
    
    private OutputStream m_oFout;
    
    private OutputStreamWriter m_oOsw;

    private String fileName;

    public CSVWriter(String strFileName) throws FileNotFoundException, UnsupportedEncodingException {
        this(strFileName, "UTF-8", false);
    }
    public CSVWriter(String strFileName, String charsetName) throws FileNotFoundException, UnsupportedEncodingException {
        this(strFileName, charsetName, false);
    }

    public CSVWriter(String strFileName, boolean append) throws FileNotFoundException, UnsupportedEncodingException {
        this(strFileName, "UTF-8", append);
    }

    /**
     * An IOException while opening is logged and rethrown. One that is neither a
     * FileNotFoundException nor an UnsupportedEncodingException is wrapped in a FileNotFoundException.
     */
    public CSVWriter(String strFileName, String charsetName, boolean append) throws FileNotFoundException, UnsupportedEncodingException {
        try {
            if(append){
                 m_oFout = FileUtil.getSafeOutputStream(strFileName,false, new OpenOption[]{StandardOpenOption.APPEND});
            }else{
                 m_oFout = FileUtil.getSafeOutputStream(strFileName,false, new OpenOption[0]);
            }
            m_oOsw = new OutputStreamWriter(m_oFout, charsetName);
            m_oWriter = new BufferedWriter(m_oOsw);
            // Assigned only after every stream has opened, so getFileName is set only for a writer
            // whose open succeeded.
            fileName = strFileName;
        } catch (FileNotFoundException | UnsupportedEncodingException e) {
            OLOGGER.error("CSVWriter failed! cannot get safe output stream!");
            throw e;
        } catch (IOException e) {
            OLOGGER.error("CSVWriter failed! cannot get safe output stream!");
            FileNotFoundException ex = new FileNotFoundException("cannot get safe output stream");
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * Escapes one field. Null becomes an empty field, each double quote is doubled, and the field
     * is wrapped in quotes if it has a quote, CR, LF or comma, or starts or ends with a space or
     * tab. Example: ab,c gives "ab,c" and a"b gives "a""b".
     */
    private String convertCSVStr(String str) {
        String tmpStr = str;
        if (tmpStr == null) {
            tmpStr = "";
        }

        int iLen = tmpStr.length();
        StringBuffer sb = new StringBuffer();

        boolean isAddQuot = false;

        for (int i = 0; i < iLen; ++i) {
            char ch = tmpStr.charAt(i);

            sb.append(ch);

            // This check runs even after quoting is decided, so every quote in the field is
            // doubled, not only the first.
            if (Letter.QUOT == ch) {
                sb.append(Letter.QUOT);

                isAddQuot = true;
            } else if (!isAddQuot) {
                if ((Letter.LF == ch) || (Letter.CR == ch) || (Letter.COMMA == ch)) {
                    isAddQuot = true;
                } else if (((Letter.SPACE == ch) || (Letter.TAB == ch)) && ((0 == i) || ((iLen - 1) == i))) {
                    isAddQuot = true;
                }
            }
        }

        if (isAddQuot) {
            // The enclosing quotes are added after the loop, so the quote-doubling step never
            // touches them.
            sb.insert(0, Letter.QUOT);
            sb.append(Letter.QUOT);
        }

        return sb.toString();
    }

    /**
     * Converts each element with toString; null elements stay null and are written as empty
     * fields. A null array fails at content.length, before the String overload's null check.
     */
    public void writeRecord(Object[] content) throws IOException {
        String[] strConeten = new String[content.length];
        for (int i = 0; i < content.length; i++) {
            if(content[i] != null){
              strConeten[i] = content[i].toString();
            }
        }
        writeRecord(strConeten);
    }

    @Override
    public void writeRecord(String[] content) throws IOException {
        checkClose();

        if (null == content) {
            throw new IOException("the content is null.");
        }

        if (0 >= content.length) {
            throw new IOException("the content is empty.");
        }

        if (null != m_oWriter) {
            // Index of the last field; the loop puts a comma after every field before it, so no
            // comma trails. Example: {"a", "b,c"} is written as a,"b,c" then a newline.
            int iLen = content.length - 1;

            for (int i = 0; i < iLen; ++i) {
                m_oWriter.write(convertCSVStr(content[i]));
                m_oWriter.write(Letter.COMMA);
            }

            m_oWriter.write(convertCSVStr(content[iLen]));
            m_oWriter.newLine();
            m_oWriter.flush();
        } else {
            throw new IOException("the m_oWriter is null.");
        }
    }

    /**
     * Writes the text as one line with no escaping or field splitting.
     */
    public void writeOneString(String content) throws IOException {
        checkClose();

        if(content == null){
            throw new IOException("the content is null.");
        }else{
            m_oWriter.write(content);
            m_oWriter.newLine();
            m_oWriter.flush();
        }
    }

    public void checkClose() throws IOException {
        if (m_isClose) {
            throw new IOException("The instance of CSVReader has been closed.");
        }
    }

    @Override
    public void close() throws IOException {
        // Each layer is null-checked because a failed constructor can leave later layers unset.
        if (null != m_oWriter) {
            m_oWriter.flush();
            m_oWriter.close();
        }
        if(null != m_oOsw){
            m_oOsw.close();
        }
        if(null != m_oFout){
            m_oFout.close();
        }
        // Reached only if no close threw; after an exception the flag stays false.
        m_isClose = true;
    }

    @Override
    public String getFileName(){
        return fileName;
    }
}
