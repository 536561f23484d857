package tsou.lib.base;

import java.io.Serializable;

/**
 * Base of the beans read from the server's answers; serializable so a bean can travel in an Intent.
 */
public class TsouBean implements Serializable {
}
