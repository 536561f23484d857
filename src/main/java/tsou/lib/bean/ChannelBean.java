/*
 * Holds one channel read from a JSON object; optString turns a missing key into an empty string,
 * and the id picks the channel/<id>.json answer that CommonAsyncTask.taskChannel loads.
 */
package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

/**
 * A channel: {"id": "...", "title": "...", "logo": "..."}.
 */
public class ChannelBean extends TsouBean {
    private String id, title, logo;

    public ChannelBean(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        logo = json.optString("logo");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
