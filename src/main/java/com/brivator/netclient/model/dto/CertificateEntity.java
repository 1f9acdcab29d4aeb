/*
 * Certificate record whose id, name, type, number, dates and picture data are all strings.
 */
package com.brivator.netclient.model.dto;

public class CertificateEntity {
    public String CertificateId;
    public String CertificateName;
    public String CertificateType;
    public String CertificateNumber;
    public String GrantingDate;
    public String ExpiredDate;
    public String CertificatePictures;
}
