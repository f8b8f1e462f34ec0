package com.beltetec.cloud.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "clipboard")
public class Clipboard implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ORMLite builds rows read from the table through this no-argument constructor.
     */
    public Clipboard() {
    }

    /**
     * Sets only text; time stays 0 until setTime is called.
     */
    public Clipboard(String text) {
        this.text = text;
    }
    // 自增主键
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField
    private String text;
    @DatabaseField
    private long time;

    public int getId() {
        return Id;
    }

    /**
     * Returns this so calls chain, as in new Clipboard(text).setTime(t).
     */
    public Clipboard setId(int id) {
        Id = id;
        return this;
    }

    public String getText() {
        return text;
    }

    public Clipboard setText(String text) {
        this.text = text;
        return this;
    }

    public long getTime() {
        return time;
    }

    public Clipboard setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        return "Clipboard{" +
                "Id=" + Id +
                ", text='" + text + '\'' +
                ", time=" + time +
                '}';
    }
}
