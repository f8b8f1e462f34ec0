/*
 * Describes one node of a group tree: id and parentId link a node to its parent, level gives its
 * depth, itemCnt its item count and isHasChild whether it has children. Two flags, isExport and
 * isSelect, start false and change only through their setters; the node may also carry an
 * instanceId.
 */
package com.beltetec.cloud.data.model;

public class GroupTreeInfo {
    private String id;
    private Integer instanceId;
    private String name;
    private Integer itemCnt;
    private String parentId;

    private Integer level;

    private boolean isExport = false;
    private boolean isSelect = false;
    private Boolean isHasChild;


    /**
     * Sets every field except the two flags, which keep their false defaults.
     */
    public GroupTreeInfo(String id, Integer instanceId, String name, Integer itemCnt, String parentId, Boolean isHasChild, Integer level) {
        this.id = id;
        this.instanceId = instanceId;
        this.name = name;
        this.itemCnt = itemCnt;
        this.parentId = parentId;
        this.isHasChild = isHasChild;
        this.level = level;
    }
    /**
     * Same as the other constructor but leaves instanceId null.
     */
    public GroupTreeInfo(String id, String name, Integer itemCnt, String parentId, Boolean isHasChild, Integer level) {
        this.id = id;
        this.name = name;
        this.itemCnt = itemCnt;
        this.parentId = parentId;
        this.isHasChild = isHasChild;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * isSelect() and getSelect() read the same field.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the Boolean as stored, so it is null when the constructor or setHasChild received
     * null.
     */
    public Boolean getHasChild() {
        return isHasChild;
    }

    public void setHasChild(Boolean hasChild) {
        isHasChild = hasChild;
    }

    public boolean getExport() {
        return isExport;
    }

    public void setExport(boolean export) {
        isExport = export;
    }

    public boolean getSelect() {
        return isSelect;
    }

    /**
     * Unboxes the Boolean, so passing null throws NullPointerException; otherwise it matches
     * setSelect(boolean).
     */
    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public Integer getItemCnt() {
        return itemCnt;
    }

    public void setItemCnt(Integer itemCnt) {
        this.itemCnt = itemCnt;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
