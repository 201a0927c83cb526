/*
 * Describes one category-page banner: its image URL, a numeric link type and the link target.
 */
package com.dalvotix.freshdelivery.dao.response.category;

/**
 * 分类页banner
 */
public class CategoryBannerResponse {
    private String imgUrl;
    /**
     * Bare int with no mapping here; an unset value reads as 0.
     */
    private int linkType;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLink() {
        return link;
    }
}
