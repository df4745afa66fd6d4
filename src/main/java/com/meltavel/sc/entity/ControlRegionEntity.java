package com.meltavel.sc.entity;

/**
 * Access-control regions of the travel-record screens: communities and projects with how many of
 * their doors have a device installed. The JSON names are the server's (community_id ...).
 */
public class ControlRegionEntity {

    public static class CommunityBean {
        public int community_id;
        public String community_name;
        public int installed;
        public int total_install;

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public int getInstalled() {
            return installed;
        }

        public void setInstalled(int installed) {
            this.installed = installed;
        }

        public int getTotal_install() {
            return total_install;
        }

        public void setTotal_install(int total_install) {
            this.total_install = total_install;
        }
    }

    public static class ProjectsBean {

        public static class ProjectBean {
            public int project_id;
            public String project_name;
            public int installed;
            public int total_install;

            public int getProject_id() {
                return project_id;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public int getInstalled() {
                return installed;
            }

            public void setInstalled(int installed) {
                this.installed = installed;
            }

            public int getTotal_install() {
                return total_install;
            }

            public void setTotal_install(int total_install) {
                this.total_install = total_install;
            }
        }

        /** A floor of a project; the area screens keep lists of them. */
        public static class FloorsBean {
        }
    }
}
