package com.cyvetia.happycall.util;

import com.cyvetia.happycall.model.bean.PhoneBean;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, A to Z with "#" last, then by name.
 */
public class PhoneComparator implements Comparator<PhoneBean> {

    @Override
    public int compare(PhoneBean o1, PhoneBean o2) {
        int result = compareLetters(o1.getLetters(), o2.getLetters());
        return result != 0 ? result : o1.getName().compareTo(o2.getName());
    }

    static int compareLetters(String l1, String l2) {
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
