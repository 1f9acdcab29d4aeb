/*
 * Job title defined by an organ, with a display order index and a group.
 */
package com.brivator.netclient.model.dto;

public class OrganJobTitleEntity {
    public String OrganJobTitleId;

    public String OrganId;

    public int DisplayIndex;

    public String OrganJobTitleName;

    public String OrganJobTitleGroup;
}
