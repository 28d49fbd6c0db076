package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share board's look.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;

    /**
     * Ignored here; Umeng's board uses it for placement.
     */
    public void setShareboardPostion(int position) {
    }

    public void setMenuItemBackgroundShape(int shape) {
    }
}
