/*
 * One step of a ticket's flow: state, time, text, resources, the handling user, and a signature
 * and a comment. Only the signature and the comment have accessors; the rest are read directly.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowEntity implements Serializable {

    public SignatureEntity signature;
    public CommentEntity comment ;
    public String createdTime ;
    public String ticketState ;
    public String content ;
    public ArrayList<ResourcesEntity> resources;
    public ProcessUserEntity processUser ;


    public CommentEntity getComment() {
        return comment;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public SignatureEntity getSignature() {
        return signature;
    }

    public void setSignature(SignatureEntity signature) {
        this.signature = signature;
    }
}
