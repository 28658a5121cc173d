/*
 * Lazily creates one shared EnumInfo on the first getInfo call, using the UserSession class as the
 * lock, and lets setInfo replace it. After setInfo(null), the next getInfo builds a fresh empty
 * EnumInfo.
 */
package com.zaldalin.jm.config2;

import com.zaldalin.jm.bean.EnumInfo;

public class EnumInfoHolder {

    private static EnumInfo info;

    public static EnumInfo getInfo() {
        if (info == null) {
            synchronized (UserSession.class) {
                if (info == null) {
                    info = createInfo();
                }
            }
        }
        return info;
    }

    private static EnumInfo createInfo() {
        return new EnumInfo();
    }

    public static void setInfo(EnumInfo info) {
        EnumInfoHolder.info = info;
    }
}
