package tsou.lib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer of the server: {"msg": "...", "list": [ ... ]}.
 */
public class AsyncResult<T> {
    public enum ResultType {
        SUCCESS, FAIL
    }

    public List<T> list = new ArrayList<T>();
    public String msg;
}
