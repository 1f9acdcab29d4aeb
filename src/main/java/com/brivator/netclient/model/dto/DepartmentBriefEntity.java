/*
 * Department summary with parent, organ and platform department links, nested child departments
 * and channel icons.
 */
package com.brivator.netclient.model.dto;

import java.util.List;

public class DepartmentBriefEntity {
    public String ParentDepartmentId;

    public String ParentDepartmentCode;

    public String ParentDepartmentName;

    public String OrganId;

    public String OrganName;

    public String PlatformDepartmentId;

    public boolean IsPlatformDepartment;

    /**
     * The element type is this class, so departments can nest to any depth.
     */
    public List<DepartmentBriefEntity> ChildDepartments;

    public DepartmentBriefEntity PlatformDepartment;

    public List<DepartmentChannelIconEntity> ChannelIcons;
}
