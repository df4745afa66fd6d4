/*
 * Holds one flow step: time, content and state strings, a resource list, and nested process user,
 * signature and comment objects, all in a Serializable object.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import com.meltavel.sc.entity.ProcessUserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowEntity implements Serializable {
    public String createdTime;
    public String content;
    public String ticketState;
    public ArrayList<ResourcesEntity> resources;
    public ProcessUserEntity processUser;
    public SignatureEntity signature;
    public CommentEntity comment;

    /**
     * Only comment and signature have accessors; the other fields are read and written directly
     * and stay null until assigned.
     */
    public CommentEntity getComment() {
        return comment;
    }

    public SignatureEntity getSignature() {
        return signature;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public void setSignature(SignatureEntity signature) {
        this.signature = signature;
    }
}
