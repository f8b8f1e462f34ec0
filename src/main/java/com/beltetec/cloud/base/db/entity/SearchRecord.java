/*
 * ORMLite entity for one search record, a row of search_record holding the searched text and a
 * long time value; the setters return the record so they can be chained.
 */
package com.beltetec.cloud.base.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页搜索记录
 */
@DatabaseTable(tableName = "search_record")
public class SearchRecord {

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public SearchRecord() {
    }

    // 自增主键
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField
    private String content;

    @DatabaseField
    private long time;

    public String getContent() {
        return content;
    }

    public SearchRecord setContent(String content) {
        this.content = content;
        return this;
    }

    public SearchRecord setTime(long time) {
        this.time = time;
        return this;
    }
}
