/*
 * Serializable session holder: a user token plus a map from a string key to AppKeyInfoBean. Each
 * value groups oauth, session, a title, a menu tree and two JSONObject parts. JSONObject does not
 * implement Serializable, so AppKeyInfoBean writes its two JSON fields as strings after the
 * regular fields and rebuilds them on read. For that reason writeObject and readObject must stay
 * in the same order. Menus nest recursively: each MenuBean holds its own list of MenuBean.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBean implements Serializable{

    public String xUserToken;
    /**
     * SmartSdk.initCommonBean fills this with a single "PORTAL" key; this class itself accepts any
     * key.
     */
    public Map<String, AppKeyInfoBean> map;

    public Map<String, AppKeyInfoBean> getMap() {
        return map;
    }

    public String getxUserToken() {
        return xUserToken;
    }

    public void setMap(Map<String, AppKeyInfoBean> map) {
        this.map = map;
    }

    public void setxUserToken(String xUserToken) {
        this.xUserToken = xUserToken;
    }

    /**
     * All parts start null; SmartSdk places one such empty bean under "PORTAL".
     */
    public static class AppKeyInfoBean implements Serializable {

        public OauthBean oauth;
        public SessionEntity session;
        public String title;
        /**
         * Not Serializable itself, so it travels as its toString text through the custom stream
         * methods below.
         */
        public JSONObject rules;
        public List<MenuBean> menus;
        public JSONObject views;

        public List<MenuBean> getMenus() {
            return menus;
        }

        public OauthBean getOauth() {
            return oauth;
        }

        public JSONObject getRules() {
            return rules;
        }

        public SessionEntity getSession() {
            return session;
        }

        public String getTitle() {
            return title;
        }

        public JSONObject getViews() {
            return views;
        }

        public void setMenus(List<MenuBean> menus) {
            this.menus = menus;
        }

        public void setOauth(OauthBean oauth) {
            this.oauth = oauth;
        }

        public void setRules(JSONObject rules) {
            this.rules = rules;
        }

        public void setSession(SessionEntity session) {
            this.session = session;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViews(JSONObject views) {
            this.views = views;
        }

        /**
         * Writes null for rules and views in the regular field set, so default serialization never
         * touches a JSONObject. It then appends their toString text as two extra objects, rules
         * first and views second. A null field is written as a null object, so the reader always
         * finds the same two slots.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            ObjectOutputStream.PutField fields = out.putFields();
            fields.put("oauth", oauth);
            fields.put("session", session);
            fields.put("title", title);
            fields.put("rules", null);
            fields.put("menus", menus);
            fields.put("views", null);
            out.writeFields();
            out.writeObject(rules == null ? null : rules.toString());
            out.writeObject(views == null ? null : views.toString());
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // Restores oauth, session, title and menus; rules and views come back as the null
            // written by writeObject.
            in.defaultReadObject();
            try {
                // Reads in the order written: the rules text first, then the views text.
                String r = (String) in.readObject();
                String v = (String) in.readObject();
                rules = r == null ? null : new JSONObject(r);
                views = v == null ? null : new JSONObject(v);
            } catch (OptionalDataException e) {
                // Only end of data is tolerated. If the stream holds no extra objects after the
                // fields, rules and views stay null; any other optional-data case is rethrown.
                if (!e.eof) {
                    throw e;
                }
            } catch (JSONException e) {
                // Text that does not parse as JSON becomes a standard invalid-object error, so
                // deserialization fails instead of returning a half-filled bean.
                throw new InvalidObjectException(e.getMessage());
            }
        }

        public static class OauthBean implements Serializable {

            public String client;

            public String getClient() {
                return client;
            }

            public void setClient(String client) {
                this.client = client;
            }
        }

        /**
         * One menu entry. Its menus field makes it a tree of any depth, and its rules field is a
         * plain list of strings, unlike the JSONObject rules of AppKeyInfoBean.
         */
        public static class MenuBean implements Serializable {

            public String title;
            public String icon;
            public String app;
            public String remark;
            public LinkBean links;
            public List<MenuBean> menus;
            public String view;
            public List<String> rules;

            public String getApp() {
                return app;
            }

            public String getIcon() {
                return icon;
            }

            public LinkBean getLinks() {
                return links;
            }

            public List<MenuBean> getMenus() {
                return menus;
            }

            public String getRemark() {
                return remark;
            }

            public List<String> getRules() {
                return rules;
            }

            public String getTitle() {
                return title;
            }

            public String getView() {
                return view;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLinks(LinkBean links) {
                this.links = links;
            }

            public void setMenus(List<MenuBean> menus) {
                this.menus = menus;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRules(List<String> rules) {
                this.rules = rules;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setView(String view) {
                this.view = view;
            }

            /**
             * Wraps the single href string held in a menu entry's links field.
             */
            public static class LinkBean implements Serializable {

                public String href;

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }
            }
        }
    }

}
