/*
 * Immutable description of one cross-promoted app, filled by a single constructor call and then
 * only read. SyncCrossAppFirebaseService builds these from cloud documents, so a missing number
 * arrives as 0, a missing flag as false, and the id falls back to the document key.
 */
package com.seltavik.ld.dict.d;

/**
 * Another app offered in the drawer menu, on the More Games screen or as a flyer. The intervals
 * say after how many facts or screens a flyer may show; the flyer image may list several
 * '|'-separated images.
 */
public class GameItem {

    private final String id;
    private final String name;
    private final String iconUrl;
    private final String appUrl;
    /**
     * Is 0 when the source document has no fact_interval, because the sync reads a missing number
     * as 0.
     */
    private final int factInterval;
    private final int flyerInterval;
    /**
     * False unless the source document holds exactly true.
     */
    private final boolean showInMenu;
    private final boolean showAsFlyer;
    /**
     * Kept as one unsplit string; this class never parses the '|' separators.
     */
    private final String flyerImage;

    public GameItem(String id, String name, String iconUrl, String appUrl, int factInterval,
                    int flyerInterval, boolean showInMenu, boolean showAsFlyer, String flyerImage) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.appUrl = appUrl;
        this.factInterval = factInterval;
        this.flyerInterval = flyerInterval;
        this.showInMenu = showInMenu;
        this.showAsFlyer = showAsFlyer;
        this.flyerImage = flyerImage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getFactInterval() {
        return factInterval;
    }

    public int getFlyerInterval() {
        return flyerInterval;
    }

    public boolean isShowInMenu() {
        return showInMenu;
    }

    public boolean isShowAsFlyer() {
        return showAsFlyer;
    }

    public String getFlyerImage() {
        return flyerImage;
    }
}
