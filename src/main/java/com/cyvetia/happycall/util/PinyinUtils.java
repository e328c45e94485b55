package com.cyvetia.happycall.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese characters through pinyin4j; every other character is kept as it is.
 */
public class PinyinUtils {

    /**
     * The full lower-case pinyin without tones, e.g. "北京" gives "beijing".
     */
    public static String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = toPinyin(c);
            sb.append(pinyin != null ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * The first letter of each Chinese character's pinyin, e.g. "北京" gives "bj".
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = toPinyin(c);
            sb.append(pinyin != null ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }

    private static String[] toPinyin(char c) {
        if (c < 128) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return pinyin != null && pinyin.length > 0 ? pinyin : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
