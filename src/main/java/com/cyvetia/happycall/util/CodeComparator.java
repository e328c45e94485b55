package com.cyvetia.happycall.util;

import com.cyvetia.happycall.model.bean.CodeBean;

import java.util.Comparator;

/**
 * Orders countries by their index letter, A to Z with "#" last, then by English name.
 */
public class CodeComparator implements Comparator<CodeBean> {

    @Override
    public int compare(CodeBean o1, CodeBean o2) {
        int result = PhoneComparator.compareLetters(o1.getLetters(), o2.getLetters());
        return result != 0 ? result : o1.getCountry_us().compareTo(o2.getCountry_us());
    }
}
