package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {
    /** Base URL of the content server, ending in '/'. */
    public static String SERVER = "http://localhost:8000/";

    /** Banner styling, applied once the ads have loaded. */
    public static boolean AD_COMPATIBLE = true;
    public static boolean AD_HAS_TITLE = true;
    public static boolean AD_HAS_POINTS = true;
    public static boolean AD_NAV_ABLE = false;
    public static boolean AD_AUTO_SCROLL = true;
    public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
}
