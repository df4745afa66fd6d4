/*
 * Holds four string values from a token reply in public fields, each paired with a getter and
 * setter that return or store it unchanged and check nothing, so a field that is never set stays
 * null.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

public class BaiDuTokenRsp  {

  public String access_token;
  public String session_key;
  public String session_secret;
  /**
   * Kept as a String, so any numeric use needs parsing first.
   */
  public String wxpires_in;

  public String getAccess_token() {
    return access_token;
  }

  public String getSession_key() {
    return session_key;
  }

  public String getSession_secret() {
    return session_secret;
  }

  public String getWxpires_in() {
    return wxpires_in;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public void setSession_key(String session_key) {
    this.session_key = session_key;
  }

  public void setSession_secret(String session_secret) {
    this.session_secret = session_secret;
  }

  public void setWxpires_in(String wxpires_in) {
    this.wxpires_in = wxpires_in;
  }
}
