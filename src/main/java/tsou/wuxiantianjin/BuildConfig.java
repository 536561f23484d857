package tsou.wuxiantianjin;

/**
 * 带包名的自动生成的build类
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
}
