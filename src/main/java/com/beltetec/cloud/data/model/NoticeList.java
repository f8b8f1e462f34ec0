package com.beltetec.cloud.data.model;

/**
 * 公告分页 (notice page); callers only pass it on.
 */
public class NoticeList {


}
