/*
 * Holds the access-control region tree as plain serializable data: one community summary, plus a
 * list of project entries that each pair a project summary with its floors. Fields are public and
 * also have setters, so they can be filled either by direct field writes or through the setters.
 * No logic runs between the parts.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：门禁区域：小区（community）及其下的项目（projects），每个项目带其楼栋（floors）。
 * community 与 project 字段由 CommunityDeserializer / ProjectDeserializer 解析。
 */
public class ControlRegionEntity implements Serializable {

    /**
     * Has no default value, so it stays null until something assigns it.
     */
    public CommunityBean community;
    /**
     * No list is created here, so code reading projects must handle null as well as an empty list.
     */
    public List<ProjectsBean> projects;

    public static class CommunityBean implements Serializable {
        public int community_id;
        public String community_name;
        /**
         * installed and total_install are stored exactly as given; nothing here relates one to the
         * other.
         */
        public int installed;
        public int total_install;

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public void setInstalled(int installed) {
            this.installed = installed;
        }

        public void setTotal_install(int total_install) {
            this.total_install = total_install;
        }
    }

    /**
     * Every nested bean implements Serializable because serializing the outer entity with a
     * non-null field of a non-serializable type would fail with NotSerializableException.
     */
    public static class ProjectsBean implements Serializable {
        public ProjectBean project;
        /**
         * Like projects, floors has no default and may be null.
         */
        public List<FloorsBean> floors;

        public static class ProjectBean implements Serializable {
            public int project_id;
            public String project_name;
            public int installed;
            public int total_install;

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public void setInstalled(int installed) {
                this.installed = installed;
            }

            public void setTotal_install(int total_install) {
                this.total_install = total_install;
            }
        }

        /** 楼栋 */
        public static class FloorsBean implements Serializable {
        }
    }
}
