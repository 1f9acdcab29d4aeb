/*
 * Adds the last access time and the data usable state to UserDisplayDto.
 */
package com.brivator.netclient.model.dto;


public class UserBriefDto extends UserDisplayDto {

    public String LastAccessTime;

    public String DataUsableState;

}
