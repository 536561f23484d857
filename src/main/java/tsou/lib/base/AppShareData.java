package tsou.lib.base;

/**
 * Data shared across the app.
 */
public class AppShareData {
    /** The signed-in user's id, empty while nobody is signed in. */
    public static String userId = "";
}
