/*
 * Holds reassignable static copies of the key and vector strings.
 */
package com.cyvetia.happycall.app;

public class Myconstants {
    public static String SECRET_KEY = "SECRET_KEY_HERE_";
    public static String VECTOR = "INIT_VECTOR_HERE";
}
