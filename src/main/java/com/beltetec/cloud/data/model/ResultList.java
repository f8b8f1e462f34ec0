package com.beltetec.cloud.data.model;

/**
 * Reply of the app install call; callers only parse it.
 */
public class ResultList {
}
