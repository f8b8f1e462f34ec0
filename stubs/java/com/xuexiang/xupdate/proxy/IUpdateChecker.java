/* Stand-in for XUpdate's IUpdateChecker (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.proxy;

import java.util.Map;

/**
 * Runs the version check: request through the proxy's IUpdateHttpService, then
 * processCheckResult, which parses through the proxy and either calls
 * {@link IUpdateProxy#findNewVersion} or reports no new version.
 */
public interface IUpdateChecker {

    void onBeforeCheck();

    void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy);

    void onAfterCheck();

    void processCheckResult(String result, IUpdateProxy updateProxy);

    void noNewVersion(Throwable throwable);
}
