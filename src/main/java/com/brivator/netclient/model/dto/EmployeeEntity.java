/*
 * Employee record that extends PeopleEntity with organ, department, job title and certificate
 * data. Several links appear twice, as an id string and as a nested object: DepartmentId and
 * Department, OrganJobTitleId and OrganJobTitle, and VocationalCertificateId and
 * EmploymentCertificateId with their certificates.
 */
package com.brivator.netclient.model.dto;

import java.util.List;

public class EmployeeEntity extends PeopleEntity {
    public String EmployeeId;

    public String UserId;

    public String OrganId;

    public String OrganAlias;

    public String OrganName;

    public String DepartmentId;

    public String EmployeeJobCode;

    public String EmployeePhone;

    public String EmployeeProfile;

    public List<String> EmployeeSpecialties;

    public String OccupaType;

    public String OccupaTypeName;

    /**
     * TechLevel is a primitive int, so it reads 0 when never set.
     */
    public int TechLevel;

    public String VocationalCertificateId;

    public String CAUserId;

    public String EmploymentMode;

    public String OrganJobTitleId;

    public String EmploymentCertificateId;

    public String PlatformDepartmentId;

    public CertificateEntity VocationalCertificate;

    public DepartmentBriefEntity Department;

    public OrganJobTitleEntity OrganJobTitle;

    public CertificateEntity EmploymentCertificate;
}
