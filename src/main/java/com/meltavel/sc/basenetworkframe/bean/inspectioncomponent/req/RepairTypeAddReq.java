/*
 * Holds a community id and a name, both write-only: each has a setter and no getter, so they leave
 * the object only through reflection or serialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

public class RepairTypeAddReq {
    private String communityId;
    private String name;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
