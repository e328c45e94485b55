package com.cyvetia.happycall.util;

import java.util.Collection;

public class DataUtils {

    /**
     * Treats null and empty alike.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
