/*
 * Test response holding a list of departments with their codes, synopsis and parent department.
 */
package com.brivator.netclient.model;

import com.brivator.netclient.model.base.ResponseBase;

import java.util.List;

public class TestApiResult extends ResponseBase {
    public Response Result;
    /**
     * Response and DepartmentEntity are non-static inner classes, so creating one directly needs
     * an enclosing TestApiResult instance.
     */
    public class Response{
        public List<DepartmentEntity> DepartmentList;
    }
    public class DepartmentEntity{
        public String DepartmentName;
        public String DepartmentCode;
        public String DepartmentSynopsis;
        public String ParentDepartmentName;
        public String ParentDepartmentCode;
    }
}
