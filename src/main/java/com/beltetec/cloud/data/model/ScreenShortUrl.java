package com.beltetec.cloud.data.model;

/**
 * 截屏地址 (one screenshot url); callers only pass it on.
 */
public class ScreenShortUrl {
}
