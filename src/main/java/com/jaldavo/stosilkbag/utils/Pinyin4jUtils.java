/*
 * Builds the initials of a Chinese string in every combination its readings allow, for matching
 * input against names by first letters.
 */
package com.jaldavo.stosilkbag.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 汉字转拼音（pinyin4j）
 */
public class Pinyin4jUtils {

    /**
     * 每个汉字取拼音首字母（小写），其他字符原样保留。
     * 多音字的每种读法各成一个结果，用 "," 连接，例如 "重庆" 得到 "zq" 与 "cq" 两个结果。
     */
    public static String converterToFirstSpell(String chines) {
        // Lowercase and without tone marks, so each reading starts with a plain letter that
        // substring(0, 1) can take.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        List<String> results = new ArrayList<>();
        results.add("");
        for (char c : chines.toCharArray()) {
            // The LinkedHashSet drops readings that share an initial and keeps the library's
            // order, so the results come out in a stable order.
            Set<String> letters = new LinkedHashSet<>();
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null) {
                    for (String pinyin : pinyins) {
                        letters.add(pinyin.substring(0, 1));
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters with no reading keep themselves, so "a重" gives the two results "az" and
            // "ac".
            if (letters.isEmpty()) {
                letters.add(String.valueOf(c));
            }
            // Each character multiplies the result count by its number of distinct initials: two
            // characters with two initials each give four results. An empty input keeps the single
            // "" seed and returns "".
            List<String> next = new ArrayList<>();
            for (String prefix : results) {
                for (String letter : letters) {
                    next.add(prefix + letter);
                }
            }
            results = next;
        }
        StringBuilder sb = new StringBuilder();
        for (String result : results) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(result);
        }
        return sb.toString();
    }
}
