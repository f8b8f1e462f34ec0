/* Stand-in for XUpdate's IUpdateParser (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Turns the check response into an UpdateEntity.
 */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
