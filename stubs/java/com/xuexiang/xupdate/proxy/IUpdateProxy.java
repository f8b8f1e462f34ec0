/* Stand-in for XUpdate's IUpdateProxy (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * What a checker sees of the running update: its Context, URL, HTTP service and parser, and the
 * prompt.
 */
public interface IUpdateProxy {

    Context getContext();

    String getUrl();

    IUpdateHttpService getIUpdateHttpService();

    /** Parsing always runs on the calling thread here: false. */
    boolean isAsyncParser();

    /** Parses with the configured IUpdateParser. */
    UpdateEntity parseJson(String json) throws Exception;

    /** Calls the checker's onBeforeCheck. */
    void onBeforeCheck();

    /** Calls the checker's onAfterCheck. */
    void onAfterCheck();

    /** Shows the update prompt (on the main thread). */
    void findNewVersion(UpdateEntity updateEntity, IUpdateProxy updateProxy);

    /** Calls the checker's noNewVersion. */
    void noNewVersion(Throwable throwable);
}
