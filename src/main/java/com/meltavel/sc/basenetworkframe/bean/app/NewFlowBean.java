/*
 * Records one operation in a flow: its content, time, operation code and name, user type, source,
 * status and the acting user's name. It also holds a nested signature, comment, process user and
 * resource list. Every field is public and has a getter and setter that pass the value through
 * unchanged. The comment uses the nested CommentBean type of NewTicketDetailBean, so this bean
 * depends on that class.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.List;

public class NewFlowBean implements Serializable {
    public String content;
    /**
     * operationTime is held as a String, so sorting by time or doing date arithmetic needs the
     * caller to parse it first.
     */
    public String operationTime;
    public String operation;
    public String operationName;
    public String userType;
    /**
     * signature, comment and processUser stay null until assigned, so an entry that lacks one of
     * them still has that field set to null.
     */
    public SignatureBean signature;
    public NewTicketDetailBean.CommentBean comment;
    public ProcessUserBean processUser;
    public String source;
    public String repairOpenId;
    /**
     * resources is null until set; setResources keeps the caller's own list, so later changes to
     * that list are seen through this bean.
     */
    public List<ResourcesEntity> resources;
    public String operationUserName;
    public String status;

    public NewTicketDetailBean.CommentBean getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getOperationUserName() {
        return operationUserName;
    }

    public ProcessUserBean getProcessUser() {
        return processUser;
    }

    public String getRepairOpenId() {
        return repairOpenId;
    }

    public List<ResourcesEntity> getResources() {
        return resources;
    }

    public SignatureBean getSignature() {
        return signature;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    public void setComment(NewTicketDetailBean.CommentBean comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setOperationUserName(String operationUserName) {
        this.operationUserName = operationUserName;
    }

    public void setProcessUser(ProcessUserBean processUser) {
        this.processUser = processUser;
    }

    public void setRepairOpenId(String repairOpenId) {
        this.repairOpenId = repairOpenId;
    }

    public void setResources(List<ResourcesEntity> resources) {
        this.resources = resources;
    }

    public void setSignature(SignatureBean signature) {
        this.signature = signature;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
