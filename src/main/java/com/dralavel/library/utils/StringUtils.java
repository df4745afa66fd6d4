/*
 * Static string helpers for an Android app: emptiness checks, trimming and removing characters,
 * splitting, length limits, case changes, width conversion, HTML snippets, MD5 hex digests and
 * simple format checks. Most emptiness checks go through isEmpty, which counts the text "null"
 * (any case) as empty, as well as null and "". Methods hold no shared state, so any can be called
 * alone in any order. Many methods dereference their argument without a null check, so callers
 * must pass non-null text unless a method says otherwise.
 */
package com.dralavel.library.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public StringUtils() {
        // Every call fails, so the class is only used through its static methods.
        throw new AssertionError();
    }

    /**
     * 获取MD5
     *
     * @param plainText
     * @return
     */
    public static String MD5(String plainText) {
        // Null input throws inside the try and returns null; otherwise the result is 32 lowercase
        // hex digits.
        byte[] secretBytes;
        try {
            //计算MD5摘要
            char charArray[] = plainText.toCharArray(); //将字符串转为字符数组
            byte byteArray[] = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) { //将字符串的字符逐个转为字节存入字节数组中
                // Each char is narrowed to its low 8 bits, so only chars below 256 keep their full
                // value in the digest.
                byteArray[i] = (byte) charArray[i];
            }

            secretBytes = MessageDigest.getInstance("MD5").digest(byteArray); //计算摘要结果并存入字符串
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < secretBytes.length; i++) {
            // Masking turns a signed byte into 0..255; e.g. -1 becomes 255, giving "ff".
            int temp = secretBytes[i] & 255;
            if (temp < 16) {
                // Pads values below 16 so every byte gives two digits; e.g. 10 becomes "0a", not
                // "a".
                resultSb.append("0");
            }
            resultSb.append(Integer.toHexString(temp));
        }

        return resultSb.toString();

    }


    /**
     * 字符串转utf8编码
     *
     * @param s
     * @return
     */
    public static String utf8Encode(String s) {
        // The byte count differs from the char count only when some char needs more than one byte
        // in the default charset. Pure ASCII, null, "" and "null" come back unchanged.
        if (!isEmpty(s) && s.getBytes().length != s.length()) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return s;
    }


    public static String nullStrToEmpty(Object str) {
        // Null gives "", and any other object gives its toString.
        return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
    }

    /**
     * 校验字符串，为null或空白时返回true
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }


    public static String filterEmpty(String s) {
        // Also maps the text "null" to "", since isNotEmpty follows isEmpty.
        return isNotEmpty(s) ? s : "";
    }


    public static String filterBlank(String s) {
        // Only exactly "" becomes null; whitespace-only text and null pass through as they are.
        return "".equals(s) ? null : s;
    }


    /**
     * Drops a '.' only in the first or last position, at most one at each end; e.g. "..a." gives
     * ".a". Null throws.
     */
    public static String delPoint(String s) {
        char[] sc = s.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sc.length; i++) {
            if (i == 0 || i == sc.length - 1) { //第一个字符或者最后一个字符
                if (sc[i] == '.') {
                    continue;
                } else
                    sb.append(sc[i]);
            } else {
                sb.append(sc[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 若指定位置的字符为c，则去除该字符
     *
     * @param s
     * @param index
     * @param c
     * @return
     */
    public static String removeChar(String s, int index, char c) {
        char[] sc = s.toCharArray();
        // Empty text is returned as is; otherwise index must lie in [0, length) or the array
        // access throws. A one-char match gives "".
        if (sc.length > 0) {
            if (sc[index] == c) {
                if (index == 0) {
                    s = new String(sc, 1, sc.length - 1);
                } else if (index == sc.length - 1) {
                    s = new String(sc, 0, sc.length - 1);
                } else {
                    s = new String(sc, 0, index) + new String(sc, index + 1, sc.length - index - 1);
                }
            }
        }
        return s;
    }

    /**
     * 去除指定位置的字符
     *
     * @param s
     * @param index
     * @return
     */
    public static String removeChar(String s, int index) {
        char[] sc = s.toCharArray();
        String news = "";
        // No bounds check: index must lie in [0, length), and an empty string throws.
        if (index == 0) {
            news = new String(sc, 1, sc.length - 1);
        } else if (index == sc.length - 1) {
            news = new String(sc, 0, sc.length - 1);
        } else {
            news = new String(sc, 0, index) + new String(sc, index + 1, sc.length - index - 1);
        }
        return news;
    }

    /**
     * 替换第一个指定的字符
     *
     * @param sourceString
     * @param oldChar
     * @param newChar
     * @return
     */
    public static String replace(String sourceString, char oldChar, char newChar) {
        char[] sc = sourceString.toCharArray();
        for (int i = 0; i < sc.length; i++) {
            // Only the first match is changed; e.g. "a-b-c" with '-' to '+' gives "a+b-c".
            if (sc[i] == oldChar) {
                sc[i] = newChar;
                break;
            }
        }
        return new String(sc);
    }

    /**
     * 去除字符
     *
     * @param string
     * @param oldChar
     * @return
     */
    public static String removeChar(String string, char oldChar) {
        StringBuffer newstr = new StringBuffer();
        // Unlike the index overloads, this drops every occurrence of oldChar.
        for (char c : string.toCharArray()) {
            if (c == oldChar) {
                continue;
            } else {
                newstr.append(c);
            }
        }
        return newstr.toString();
    }

    /**
     * 去除所有空白字符
     *
     * @param str
     * @return
     */
    public static String replaceBlanktihuan(String str) {
        // The pattern's \s* alternative already covers tabs and line breaks, so every whitespace
        // run becomes "". Null gives "".
        return str != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("") : "";
    }


    /**
     * 根据分隔符拆其为字符串数组
     *
     * @param sourceString
     * @param separaterChar
     * @return
     */
    public static String[] split(String sourceString, char separaterChar) {
        ArrayList<String> sList = new ArrayList<String>();
        char[] sc = sourceString.toCharArray();
        int begin = 0;
        for (int i = 0; i < sc.length; i++) {
            // Empty pieces are kept. "a,,b," with ',' gives ["a", "", "b", ""]: each separator
            // closes the piece since begin, and a separator in last place adds the trailing "".
            if (separaterChar == sc[i]) {
                String newS = new String(sc, begin, i - begin);
                sList.add(newS);
                begin = i + 1;
                if (begin == sc.length) {
                    sList.add("");
                }
            }
        }

        // Adds the tail after the last separator. An empty source gives an empty array, and a
        // source with no separator gives a one-element array.
        if (begin < sc.length) {
            String newS = new String(sc, begin, sc.length - 1 - begin + 1);
            sList.add(newS);
        }
        return (String[]) sList.toArray(new String[sList.size()]);
    }

    /**
     * 限制字符串长度
     *
     * @param orignal        原始的字符串
     * @param maxLength      最大长度
     * @param appellationStr 超出最大长度的后续缀字符串
     * @return 若超出最大长度, 则返回现在字符串, 否则返回原始字符串
     */
    public static String checkLength(String orignal, int maxLength, String appellationStr) {
        // Example: "abcdef" with maxLength 4 and "…" gives "abcd…". The suffix is added after the
        // cut, so the result can be longer than maxLength.
        if (orignal.length() > maxLength) {
            orignal = orignal.substring(0, maxLength);
            if (appellationStr != null) {
                orignal += appellationStr;
            }
        }
        return orignal;
    }

    /**
     * 限制字符串长度
     *
     * @param orignal   原始的字符串
     * @param maxLength 最大长度
     * @return 若超出最大长度, 则返回现在字符串, 否则返回原始字符串
     */
    public static String checkLength(String orignal, int maxLength) {
        return checkLength(orignal, maxLength, "…");
    }

    /**
     * 计算字符长度
     *
     * @param tempString
     * @return
     */
    public static int countLength(String tempString) {
        int strLen = 0;
        char[] tempChars = tempString.toCharArray();
        for (int l = 0; l < tempString.length(); l++) {
            char tempChar = tempChars[l];
            // Chars from U+0391 to U+FFE5 count as two and all others as one; e.g. "a中" gives 3.
            if ((tempChar >= 0x0391) && (tempChar <= 0xFFE5)) {
                strLen++;
            }
            strLen++;
        }
        return strLen;
    }

    /**
     * 判断字符串是否全部为数字
     *
     * @param s
     * @return
     */
    public static boolean isAllDigital(char[] s) {
        // An empty array returns true, because no char fails the check.
        for (int i = 0; i < s.length; i++) {
            if (!Character.isDigit(s[i])) {
                return false;
            }
        }
        return true;
    }

    public static String phoneEncrypt(String phone) {
        // Needs at least 7 chars, or substring throws. Every occurrence of chars 3..6 is masked,
        // not only that position; e.g. "13812345678" gives "138****5678".
        return isEmpty(phone) ? phone : phone.replace(phone.substring(3, 7), "****");
    }

    public static String capitalizeFirstLetter(String original) {
        if (isEmpty(original)) {
            return original;
        }
        char c = original.charAt(0);
        // Character.toUpperCase ignores the locale, unlike firstLetterToUpperCase, which uses the
        // default locale.
        if (!Character.isLetter(c) || Character.isUpperCase(c)) {//如果不是字母或者已经是大写，则直接返回
            return original;
        }
        StringBuilder builder = new StringBuilder(original.length());
        builder.append(Character.toUpperCase(c)).append(original.substring(1));
        return builder.toString();
    }

    /**
     * 判断字符串是否为null或空字符串
     *
     * @param string
     * @return
     */
    public static boolean isEmpty(CharSequence string) {
        // Case-insensitive "null" text counts as empty, which helps when values were built by
        // string concatenation of null.
        return (TextUtils.isEmpty(string)
                || "null".equalsIgnoreCase(string.toString()));
    }
    /**
     * 判断字符串是否为null或空字符串
     *
     * @param string
     * @return
     */
    public static boolean isEmpty(String string) {
        return (TextUtils.isEmpty(string)
                || "null".equalsIgnoreCase(string));
    }


    /**
     * 判断字符串是否不为null且不为空字符串
     *
     * @param string
     * @return
     */
    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }
    /**
     * 判断所有字符串是否都不为null且不为空字符串
     *
     * @param string
     * @return
     */
    public static boolean isNotEmpty(String... string) {
        // All must be non-empty. With no arguments this returns true.
        for (String s : string) {
            if (isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断所有字符串是否都为null或空字符串
     *
     * @param string
     * @return
     */
    public static boolean isEmpty(String... string) {
        // All must be empty. With no arguments this also returns true, the same as
        // isNotEmpty(String...).
        for (String s : string) {
            if (isNotEmpty(s)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 字符串的长度
     *
     * @param s
     * @return
     */
    public static int length(CharSequence s) {
        return ((s == null) ? 0 : s.length());
    }

    /**
     * 将sh中“&”之后的第一段字符串在sd中高亮显示
     *
     * @param sh
     * @param sd
     * @return
     */
    public static String getHighLightString(String sh, String sd) {
        String highlight = null, replacement = null, result;
        try {
            result = "";
            // Without '&' the result is "". Only the segment after the first '&' is used.
            if (sh.contains("&")) {
                String[] ss = sh.split("&");
                for (int i = 0; i < ss.length; i++) {
                    if (i == 1) {
                        replacement = "<font color=\"#C79E63\">" + ss[i] + "</font>";
                        highlight = ss[i];
                    }
                }

                // The segment is used as a regex, and only its first match in sd is wrapped in a
                // font tag. When no segment follows '&', highlight stays null and the call throws,
                // which the catch turns into "".
                result = sd.replaceFirst(highlight, replacement);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 是否是手机
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobile(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // Matches exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits.
        String regex = "[1][358]\\d{9}";
        return mobiles.matches(regex);
    }


    /**
     * Null, "", and the text "null" come back unchanged, and only these four entities are decoded.
     */
    public static String htmlEscapeCharsToString(String source) {
        // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return StringUtils.isEmpty(source) ? source : source.replaceAll("&lt;", "<").replaceAll(
                "&gt;", ">").replaceAll("&amp;", "&").replaceAll("&quot;", "\"");
    }

    public static String fullWidthToHalfWidth(String s) {
        if (isEmpty(s)) {
            return s;
        }

        char[] source = s.toCharArray();
        for (int i = 0; i < source.length; i++) {
            // 12288 is the ideographic space (U+3000). U+FF01..U+FF5E map to ASCII 33..126 by
            // subtracting 65248, e.g. 'Ａ' (65313) becomes 'A' (65).
            if (source[i] == 12288) {
                source[i] = ' ';
            } else if (source[i] >= 65281 && source[i] <= 65374) {
                source[i] = (char) (source[i] - 65248);
            } else {
                source[i] = source[i];
            }
        }
        return new String(source);
    }

    public static String halfWidthToFullWidth(String s) {
        if (isEmpty(s)) {
            return s;
        }

        char[] source = s.toCharArray();
        for (int i = 0; i < source.length; i++) {
            // This is the reverse of fullWidthToHalfWidth: a space becomes U+3000, and ASCII
            // 33..126 move up by 65248.
            if (source[i] == ' ') {
                source[i] = (char) 12288;
            } else if (source[i] >= 33 && source[i] <= 126) {
                source[i] = (char) (source[i] + 65248);
            } else {
                source[i] = source[i];
            }
        }
        return new String(source);
    }

    /**
     * 把字符串第一个字母大写
     *
     * @param string
     * @return
     */

    public static String firstLetterToUpperCase(String string) {
        // Needs at least one char, or substring(0, 1) throws.
        return toUpperCase(string, 0, 1);
    }

    /**
     * 把字符串第一个字母小写
     *
     * @param string
     * @return
     */
    public static String firstLetterToLowerCase(String string) {
        return toLowerCase(string, 0, 1);
    }

    /**
     * 把字符串转为大写
     *
     * @param string 字符串
     * @param from   转大写起点
     * @param to     转大写终点（不包括）
     * @return
     */
    public static String toUpperCase(String string, int from, int to) {
        // Needs 0 <= from <= to <= length, or substring throws. Only the [from, to) part is
        // converted, with the default locale.
        return string.substring(0, from) + string.substring(from, to).toUpperCase(Locale.getDefault()) + string.substring(to);
    }

    /**
     * 把字符串转为小写
     *
     * @param string
     * @return
     */
    public static String toLowerCase(String string, int from, int to) {
        return string.substring(0, from) + string.substring(from, to).toLowerCase(Locale.getDefault()) + string.substring(to);
    }


    /**
     * 取得链接标签的内部Html内容
     *
     * @param input
     * @return
     */
    public static String getHrefInnerHtml(String input) {
        if (isEmpty(input)) {
            return "";
        }

        // '.' does not match line breaks here, so input spanning lines does not match and is
        // returned whole. On a match, group 1 is text between an opening a tag and a closing one.
        String hrefReg = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern hrefPattern = Pattern
                .compile(hrefReg, Pattern.CASE_INSENSITIVE);
        Matcher hrefMatcher = hrefPattern.matcher(input);
        if (hrefMatcher.matches()) {
            return hrefMatcher.group(1);
        }
        return input;
    }


    /**
     * 判断字符串是否合法的数字
     *
     * @param para
     * @return
     */
    public static boolean isNumeric(String para) {
        // Allows an optional sign and an optional fraction with digits on both sides: "-3.5"
        // matches, but "3." and ".5" do not. Null throws.
        Pattern pattern = Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?$");
        Matcher matcher = pattern.matcher(para);
        if (matcher.matches()) {
            return true;
        }

        return false;
    }

    /**
     * 检测字符串是否以sufix结尾（忽略大小写）
     *
     * @param input
     * @param sufix
     * @return
     */
    public static boolean endsWithIgnoreCase(String input, String sufix) {
        int sufixLen = sufix.length();
        int inputLen = input.length();

        // A suffix longer than the input returns false. Otherwise only the last sufixLen chars are
        // copied and compared ignoring case.
        if (sufixLen == inputLen) {
            return sufix.equalsIgnoreCase(input);
        } else if (sufixLen < inputLen) {
            char[] buf = new char[sufixLen];
            input.getChars(inputLen - sufixLen, inputLen, buf, 0);
            return sufix.equalsIgnoreCase(String.valueOf(buf));
        }

        return false;
    }


    /**
     * 检测字符串是否以prefix开头（忽略大小写）
     *
     * @param input
     * @param prefix
     * @return
     */
    public static boolean startsWithIgnoreCase(String input, String prefix) {
        int prefixLen = prefix.length();
        int inputLen = input.length();

        // A prefix longer than the input returns false. Otherwise only the first prefixLen chars
        // are compared ignoring case.
        if (prefixLen == inputLen) {
            return prefix.equalsIgnoreCase(input);
        } else if (prefixLen < inputLen) {
            char[] buf = new char[prefixLen];
            input.getChars(0, prefixLen, buf, 0);
            return prefix.equalsIgnoreCase(String.valueOf(buf));
        }

        return false;
    }


    /** The items joined by the separator, e.g. [1, 2, 3] and ',' give "1,2,3"; "" for null. */
    public static String appendContent(List<?> items, char separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // A null element is appended as the text "null", and an empty list gives "".
            builder.append(items.get(i));
        }
        return builder.toString();
    }

    /** The text without any whitespace; null stays null. */
    public static String removeAllSpace(String s) {
        return s == null ? null : s.replaceAll("\\s+", "");
    }
}
