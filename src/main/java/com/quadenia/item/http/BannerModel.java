package com.quadenia.item.http;

/**
 * An advert of the centre banner: image url, and the market id and title of its H5 page.
 */
public class BannerModel {

    private String url;
    private int market_id;
    private String title;

    public String getUrl() {
        return url;
    }

    public int getMarket_id() {
        return market_id;
    }

    public String getTitle() {
        return title;
    }
}
