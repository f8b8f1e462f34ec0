/* Stand-in for XPage's PageInfo (the library is not served): only what this app calls. */
package com.xuexiang.xpage.model;

/**
 * A registered page: its class name.
 */
public class PageInfo {

    private final String classPath;

    public PageInfo(String classPath) {
        this.classPath = classPath;
    }

    public String getClassPath() {
        return classPath;
    }
}
