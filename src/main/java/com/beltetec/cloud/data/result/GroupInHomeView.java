/*
 * Wraps the list of instance groups given to the constructor and returns that same list reference
 * from getGroups.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.Group;

import java.util.List;

/**
 * 实例分组数据返回结构
 */
public class GroupInHomeView {
    private static final long serialVersionUID = 1L;
    private List<Group> groups;

    public GroupInHomeView(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
