/*
 * Personal details shared by subclasses such as EmployeeEntity; the id card appears both as a
 * certificate id string and as a nested CertificateEntity.
 */
package com.brivator.netclient.model.dto;

public class PeopleEntity {
    public String PeopleId;

    public String PeopleHeadPhoto;

    public String PeopleName;

    public String PeopleIntroduce;

    public String IdCardCertificateId;

    public String PeopleNation;

    public String PeopleBirthday;

    public String PeopleLivePhotos;

    public String PeopleGender;
    public CertificateEntity IdCardCertificate;
}
