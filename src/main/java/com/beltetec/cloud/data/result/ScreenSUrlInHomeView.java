/*
 * Holds the list of ScreenShortUrl entries handed to the UI; the list passed to the constructor is
 * stored and returned as that same reference.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.ScreenShortUrl;

import java.util.List;

/**
 * Class exposing screenshot urls to the UI.
 */
public class ScreenSUrlInHomeView {

    private static final long serialVersionUID = 1L;

    private List<ScreenShortUrl> urls;

    public ScreenSUrlInHomeView(List<ScreenShortUrl> urls) {
        this.urls = urls;
    }

    public List<ScreenShortUrl> getUrls() {
        return urls;
    }
}
