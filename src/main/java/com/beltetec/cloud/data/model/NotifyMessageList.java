package com.beltetec.cloud.data.model;

/**
 * 站内信分页 (notify message page); callers only pass it on.
 */
public class NotifyMessageList {


}
