/*
 * A plain holder with no logic: the sender fills it through the setters and the receiver reads the
 * getters. Nothing checks the values, so unset numbers stay 0 and imageUrl stays null.
 */
package com.pellator.tygj.view.chartview;

/**
 * 点击聊天图片时传给FullImageActivity的信息（EventBus粘性事件）：图片地址，以及缩略图在屏幕上的位置和大小，
 * 大图从这个位置放大出来、关闭时缩回这个位置。
 */
public class FullImageInfo {

    /**
     * Paired with locationY as one point. No range is enforced, so negative values pass through
     * unchanged.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private String imageUrl;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
