/*
 * Holds one banner ad read from a JSON object, with optString giving an empty string for a missing
 * title or logo; ADLayout shows the logo as the image URL and the title as caption.
 */
package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

/**
 * An ad of the banner: {"title": "...", "logo": "..."}.
 */
public class ADBean extends TsouBean {
    private String title, logo;

    public ADBean(JSONObject json) {
        title = json.optString("title");
        logo = json.optString("logo");
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
