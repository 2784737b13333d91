package com.misara.srv.monitorinstance.db.util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * in 변수 parser
 *
 */
public final class InParser {
    private static final char LF = 0x0A;
    private static final char CR = 0x0D;
    private static final char QUOT = 0x27;
    private static final char COMMA = 0x2C;
    private static final char TAB = 0x09;
    private static final char SPACE = 0x20;

    private InParser() {
    }

    /**
     * @param value in 변수 문자열
     * @return parsing 결과 배열
     */
    public static String[] parse(String value) {
        String str = value;
        str = Normalizer.normalize(str, Normalizer.Form.NFKC);

        // strip from (, ).
        str = str.substring(1, str.length() - 1);

        boolean isStartWithQuot = false;
        boolean isEndWithQuot = false;
        boolean isEndLine = false;
        boolean isFinish = false;
        boolean isIgnore = false;

        StringBuffer sb = new StringBuffer();
        char[] contents = str.toCharArray();
        int len = contents.length;
        List<String> oRecordVec = new ArrayList<>(len);

        for (int currPosition = 0; currPosition < len; ++currPosition) {
            char ch = contents[currPosition];

            // 1.1 만약 char이 개행 문자라면,
            if (LF == ch || CR == ch) {
                // 문자열 안에 있는 개행문자는 buffer에 추가한다
                if (isStartWithQuot && !isEndWithQuot) {
                    sb.append(ch);
                } else {
                    if (!isEndLine) {
                        oRecordVec.add(sb.toString());
                        sb.setLength(0);
                    }
                    isEndLine = true;
                    isIgnore = false;
                }
            } else {
                // 1.2 만약 char이 개행 문자가 아니라면,
                // 개행 이후의 문자가 나오면 parsing을 끝낸다
                if (isEndLine) {
                    isFinish = true;
                    break;
                }
                // 1.2.1 만약 char이 Quotation 문자라면,
                if (QUOT == ch) {
                    if (!isStartWithQuot) {
                        // 1.2.1.1 만약 아직 quotation문자를 만나지 않았다면,
                        if (0 == sb.length()) {
                            // 1.2.1.1.1 만약 buffer에 아무 문자도 없는 공백상태라면,
                            isStartWithQuot = true;
                            sb.append(ch);
                        } else {
                            // 1.2.1.1.2 만약 이미 buffer에 있던 문자가 있다면,
                            sb.append(ch);
                        }
                    } else {
                        // 1.2.1.2 만약 이미 quotation문자를 만났다면,
                        if (!isEndWithQuot) {
                            // 1.2.1.2.1 만약 아직 닫힌 문자열이 아니라면,
                            isEndWithQuot = true;
                            sb.append(ch);
                        } else {
                            if (!isIgnore) {
                                // 1.2.1.2.2 만약 닫힌 문자열이라면,
                                // 쌍따음표(quotation doubling) 상황을 감안
                                sb.append(ch);
                                isEndWithQuot = false;
                            }
                        }
                    }
                } else {
                    // 1.2.2 만약 char이 quotation문자가 아니라면,
                    // 1.2.2.1 만약 char이 comma문자라면,
                    if (COMMA == ch) {
                        if (isStartWithQuot && !isEndWithQuot) {
                            // 1.2.2.1.1 문자열안에 있는 comma라면
                            sb.append(ch);
                        } else {
                            if (isStartWithQuot && isEndWithQuot) {
                                // 1.2.2.1.2 문자열이라면
                                oRecordVec.add(sb.toString());
                            } else {
                                // 1.2.2.1.3 숫자 데이터라면
                                oRecordVec.add(sb.toString().trim());
                            }
                            sb.setLength(0);
                            isStartWithQuot = false;
                            isEndWithQuot = false;
                            isIgnore = false;
                        }
                    } else {
                        // 1.2.2.2 만약 char이 comma문자가 아니라면,
                        if (isStartWithQuot && isEndWithQuot) {
                            // 닫힌 문자열 뒤의 문자는 무시한다
                            isIgnore = true;
                        } else if ((SPACE != ch && TAB != ch) || isIgnore) {
                            if (!isEndWithQuot && !isIgnore) {
                                // 1.2.2.2.2 다른 무난한 character들은 일단 buffer에 추가한다.
                                sb.append(ch);
                            }
                        } else if ((isStartWithQuot || 0 < sb.length()) && !isEndWithQuot) {
                            // 1.2.2.2.1 만약 char이 공백문자이고, 이 문자가 포함된 문자열이 시작했거나 buffer에 문자가 있었다면, 그리고 닫힌 문자열이 아니라면,
                            sb.append(ch);
                        }
                    }
                }
            }
        }

        if (!isFinish) {
            if (!isEndLine) {
                oRecordVec.add(sb.toString());
            }
        }

        return oRecordVec.toArray(new String[0]);
    }
}
