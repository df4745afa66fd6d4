/*
 * Reuses every field of the parent entity and adds one flag, which is false unless set.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

/**
 * The evaluation left on a ticket (stars, content, commenter): the entry of
 * {@link com.meltavel.sc.entity.CommentEntity}, plus whether the evaluation also closes the ticket.
 */
public class CommentEntity extends com.meltavel.sc.entity.CommentEntity {
    public boolean isClose;
}
