/* Stand-in for XPage's CoreAnim (the library is not served): only what this app calls. */
package com.xuexiang.xpage.enums;

/**
 * Page switch animation named in {@link com.xuexiang.xpage.annotation.Page}.
 */
public enum CoreAnim {
    none,
    slide
}
