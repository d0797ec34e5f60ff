// Stand-in for Baidu's ad SDK (not served by any registry): keeps the keys it is given and
// contacts no server.
package com.baidu.mobads;

public class AdSettings {
    private static String[] keys;

    public static void setKey(String[] keys) {
        AdSettings.keys = keys;
    }
}
