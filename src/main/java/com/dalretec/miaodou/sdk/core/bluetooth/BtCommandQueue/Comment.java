/*
 * Holds one mutable result record of string fields plus a numeric id and a creation timestamp,
 * with a getter and setter for each field except `createtime`, which has only a getter. Counters,
 * flags and times are kept as decimal strings rather than numbers. `toString` flattens the record
 * into one semicolon-separated line in a fixed field order.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue;

public class Comment {

    public long id = 0;

    public String comment = "";

    public String ocerr = "";

    public String ocsucc = "0";

    /**
     * `String.valueOf(0)` yields "0", the same as the literal "0" used for the `*succ` fields.
     * Every time and count field starts as "0", and every `*err` field and `comment` start as an
     * empty string.
     */
    public String octime = String.valueOf(0);

    public String opendoorid = String.valueOf(0);

    public String orerr = "";

    public String orsucc = "0";

    public String ortime = String.valueOf(0);

    public String owerr = "";

    public String owsucc = "0";

    public String owtime = String.valueOf(0);

    public String retrynum = String.valueOf(0);

    public String atime = String.valueOf(0);

    /**
     * `nanoTime` counts from an arbitrary origin, so this value only compares with other
     * `nanoTime` readings in the same process, not with wall-clock values such as
     * `OpenDoorPair.openDoorId`.
     */
    public long createtime = System.nanoTime();

    public String getAtime() {
        return atime;
    }

    public String getComment() {
        return comment;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getId() {
        return id;
    }

    public String getOcerr() {
        return ocerr;
    }

    public String getOcsucc() {
        return ocsucc;
    }

    public String getOctime() {
        return octime;
    }

    public String getOpendoorid() {
        return opendoorid;
    }

    public String getOrerr() {
        return orerr;
    }

    public String getOrsucc() {
        return orsucc;
    }

    public String getOrtime() {
        return ortime;
    }

    public String getOwerr() {
        return owerr;
    }

    public String getOwsucc() {
        return owsucc;
    }

    public String getOwtime() {
        return owtime;
    }

    public String getRetrynum() {
        return retrynum;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOcerr(String ocerr) {
        this.ocerr = ocerr;
    }

    public void setOcsucc(String ocsucc) {
        this.ocsucc = ocsucc;
    }

    public void setOctime(String octime) {
        this.octime = octime;
    }

    public void setOpendoorid(String opendoorid) {
        this.opendoorid = opendoorid;
    }

    public void setOrerr(String orerr) {
        this.orerr = orerr;
    }

    public void setOrsucc(String orsucc) {
        this.orsucc = orsucc;
    }

    public void setOrtime(String ortime) {
        this.ortime = ortime;
    }

    public void setOwerr(String owerr) {
        this.owerr = owerr;
    }

    public void setOwsucc(String owsucc) {
        this.owsucc = owsucc;
    }

    public void setOwtime(String owtime) {
        this.owtime = owtime;
    }

    public void setRetrynum(String retrynum) {
        this.retrynum = retrynum;
    }

    @Override
    public String toString() {
        // Each of the 14 fields is followed by ";", and `createtime` is left out. A fresh object
        // prints as "0;;;0;0;0;;0;0;;0;0;0;0;". A field value that itself contains ";" shifts the
        // positions seen by anything that splits this line.
        return id + ";" + comment + ";" + ocerr + ";" + ocsucc + ";" + octime + ";" + opendoorid
                + ";" + orerr + ";" + orsucc + ";" + ortime + ";" + owerr + ";" + owsucc + ";" + owtime
                + ";" + retrynum + ";" + atime + ";";
    }
}
