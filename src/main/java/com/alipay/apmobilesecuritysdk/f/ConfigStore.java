/*
 * Stores and fetches string values by file name and key through two pairs of methods. The Context
 * pair goes through com.alipay.sdk.m.b0.e. The context-free pair works on a JSONObject built from
 * the content com.alipay.sdk.m.b0.b.a(file) returns, and holds the ConfigStore class lock. Both
 * pairs pass every value through com.alipay.sdk.m.y.c with the same first argument from c.a(), so
 * a value must be read back with the matching load. Every exception is swallowed.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {

    public static String load(Context context, String file, String key) {
        String value = null;

        // A null context, or a file or key rejected by z.a.a, returns null before any lookup.
        if (context == null || com.alipay.sdk.m.z.a.a(file) || com.alipay.sdk.m.z.a.a(key)) {
            return null;
        }

        try {
            value = com.alipay.sdk.m.b0.e.a(context, file, key, "");
            // 值存在时解密
            if (!com.alipay.sdk.m.z.a.a(value)) {
                // The raw stored string is assigned first, so if this transform throws, the catch
                // leaves that untransformed string as the result.
                value = com.alipay.sdk.m.y.c.b(com.alipay.sdk.m.y.c.a(), value);
            }
        } catch (Throwable e) {
        }

        return value;
    }

    /**
     * 获取配置文件对应 key的值
     */
    public static String load(String file, String key) {

        String value = null;

        // Shares the class lock with save(String, String, String), so a read never interleaves
        // with a merge of the same content.
        synchronized (ConfigStore.class) {
            if (com.alipay.sdk.m.z.a.a(file) || com.alipay.sdk.m.z.a.a(key)) {
                return null;
            }

            try {
                String cont = com.alipay.sdk.m.b0.b.a(file);
                if (!com.alipay.sdk.m.z.a.a(cont)) {
                    JSONObject json = new JSONObject(cont);
                    // getString throws when the key is absent; the catch turns that into a null
                    // result.
                    String tempValue = json.getString(key);
                    // 值存在时解密
                    if (!com.alipay.sdk.m.z.a.a(tempValue)) {
                        // Unlike the Context overload, value stays null if this transform throws,
                        // because the raw string only lives in tempValue.
                        value = com.alipay.sdk.m.y.c.b(com.alipay.sdk.m.y.c.a(), tempValue);
                    }
                }
            } catch (Throwable e) {
            }
            return value;
        }
    }

    /**
     * Runs no check on v; a value that makes the transform throw is dropped silently.
     */
    public static void save(Context context, String file, String key, String v) {

        if (com.alipay.sdk.m.z.a.a(file) || com.alipay.sdk.m.z.a.a(key)) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            // 加密后写入
            String tempValue = com.alipay.sdk.m.y.c.a(com.alipay.sdk.m.y.c.a(), v);
            Map<String, String> tempMap = new HashMap<String, String>();
            // Only this one entry is handed to b0.e.a for the file.
            tempMap.put(key, tempValue);
            com.alipay.sdk.m.b0.e.a(context, file, tempMap);

        } catch (Throwable e) {
        }
    }

    /**
     * 保存配置项
     */
    public static void save(String file, String key, String v) {

        synchronized (ConfigStore.class) {
            if (com.alipay.sdk.m.z.a.a(file) || com.alipay.sdk.m.z.a.a(key)) {
                return;
            }
            try {
                String cont = com.alipay.sdk.m.b0.b.a(file);

                JSONObject json = new JSONObject();
                // Existing content is parsed only when z.a.b accepts it. Unparseable content falls
                // back to an empty object, so the old entries are dropped and the save is not
                // aborted.
                if (com.alipay.sdk.m.z.a.b(cont)) {
                    try {
                        json = new JSONObject(cont);
                    } catch (Exception e) {
                        json = new JSONObject();
                    }
                }
                String tempValue = com.alipay.sdk.m.y.c.a(com.alipay.sdk.m.y.c.a(), v);
                // put replaces any earlier value under the same key.
                json.put(key, tempValue);
                cont = json.toString();

                try {
                    // Writes the merged content back to the JVM system property whose name equals
                    // the file name, where b0.b.a reads first.
                    System.setProperty(file, cont);
                } catch (Throwable e) {
                }

                // 删除外部存储中的旧配置文件
                if (com.alipay.sdk.m.b0.c.a()) {
                    // The path sits under ".SystemConfig" in external storage. Only an existing
                    // regular file is deleted, and the result of delete() is ignored.
                    String path = ".SystemConfig" + File.separator + file;
                    try {
                        if (com.alipay.sdk.m.b0.c.a()) {
                            File oldFile = new File(Environment.getExternalStorageDirectory(), path);
                            if (oldFile.exists() && oldFile.isFile()) {
                                oldFile.delete();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
