package com.galralin.cartwash.bean;

/**
 * The promotional popup shown while washing: img and path are paths under the site root,
 * count_down the delay in milliseconds before it shows, type "1" opens the month-card screen.
 */
public class ActivityDialogInfo {
    private String type;
    private String img;
    private String path;
    private long count_down;

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getPath() {
        return path;
    }

    public long getCount_down() {
        return count_down;
    }
}
