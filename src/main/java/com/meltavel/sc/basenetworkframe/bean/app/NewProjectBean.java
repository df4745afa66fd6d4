/*
 * Holds a list of NewAreaEntity projects with accessors and a list of inner AreaBasicBean values
 * without accessors; the class is not Serializable.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.util.List;

public class NewProjectBean {
    public List<NewAreaEntity> projects;

    public List<NewAreaEntity> getProjects() {
        return projects;
    }

    public void setProjects(List<NewAreaEntity> projects) {
        this.projects = projects;
    }

    public class AreaBasicBean {
        public String fullName;
        public int id;
    }

   public List<AreaBasicBean> manageAreaBasics;
}
