package com.zalnevan.permission;

import java.util.List;

/**
 * One group of runtime permissions the app asks for, with the title and reason that are shown
 * above the system prompt while it is up (JBPermissionShowTips).
 */
public class JBPermissionTips {

    /**
     * May be null; PermissionRequester treats a null list as a tip with no permissions.
     */
    private List<String> permissions;
    private String title;
    private String desc;

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * This pair is the same field as getDesc and setDesc, so either pair reads and writes desc.
     */
    public String getDescription() {
        return desc;
    }

    public void setDescription(String description) {
        this.desc = description;
    }
}
