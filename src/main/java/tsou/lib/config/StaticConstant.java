package tsou.lib.config;

public class StaticConstant {
    /** Screen width in px, set by the start. */
    public static int sWidth;
}
