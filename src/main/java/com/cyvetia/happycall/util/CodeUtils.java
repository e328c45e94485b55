/*
 * Looks up countries in the code.json asset, which is read once per process into a shared list.
 * getJson reads the asset as text and the public getCodeList parses it with Gson. The private,
 * cached getCodeList feeds the lookups, and each lookup scans the list in file order.
 */
package com.cyvetia.happycall.util;

import android.content.Context;

import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.model.bean.CodeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries of the code.json asset. A dialling code is matched as digits without "+", and a
 * code that several countries share gives the first of them in the file, its main country.
 */
public class CodeUtils {

    /**
     * Filled on the first lookup while the class lock is held. An empty list left by a failed read
     * stays cached too.
     */
    private static List<CodeBean> sCodeList;

    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies the asset in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure gives an empty string instead of an exception.
            return "";
        }
    }

    public static List<CodeBean> getCodeList(String json) {
        List<CodeBean> list = new Gson().fromJson(json, new TypeToken<List<CodeBean>>() {
        }.getType());
        // Gson returns null for empty input, so callers always get a list, never null.
        return list == null ? new ArrayList<>() : list;
    }

    private static synchronized List<CodeBean> getCodeList(Context context) {
        if (sCodeList == null) {
            sCodeList = getCodeList(getJson(context, Constants.COUNTRY_CODE_JSON));
        }
        return sCodeList;
    }

    public static boolean isHasCountryCode(String code, Context context) {
        return getBeanByCode(code, context) != null;
    }

    public static String getIsoByCode(String code, Context context) {
        CodeBean bean = getBeanByCode(code, context);
        return bean == null ? "" : bean.getIso();
    }

    public static String getNameByIso(String iso, Context context) {
        for (CodeBean bean : getCodeList(context)) {
            // Matches the ISO code without regard to case; when nothing matches, the method
            // returns "".
            if (bean.getIso().equalsIgnoreCase(iso)) {
                return bean.getCountry_us();
            }
        }
        return "";
    }

    private static CodeBean getBeanByCode(String code, Context context) {
        if (code == null) {
            return null;
        }
        // Example: "+44 " becomes "44", which is then compared with each countryCode as stored.
        String digits = code.replace("+", "").trim();
        for (CodeBean bean : getCodeList(context)) {
            if (bean.getCountryCode().equals(digits)) {
                return bean;
            }
        }
        return null;
    }
}
