/*
 * Groups LocalReginGroupBean entries under a title, with a chooseParent flag and a count, all
 * settable, forming the level above the groups.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import java.util.List;

public class LocalReginGroupParentBean {
    /**
     * A plain int that nothing here keeps in step with the list, so whoever changes the selection
     * must update it through its setter.
     */
    private int chooseGroupNumberRecycle;
    private List<LocalReginGroupBean> localReginGroupBean;
    private String title;
    private boolean chooseParent;

    public int getChooseGroupNumberRecycle() {
        return chooseGroupNumberRecycle;
    }

    public List<LocalReginGroupBean> getLocalReginGroupBean() {
        return localReginGroupBean;
    }

    public void setLocalReginGroupBean(List<LocalReginGroupBean> localReginGroupBean) {
        this.localReginGroupBean = localReginGroupBean;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChooseParent() {
        return chooseParent;
    }

    public void setChooseParent(boolean chooseParent) {
        this.chooseParent = chooseParent;
    }

    public void setChooseGroupNumberRecycle(int chooseGroupNumberRecycle) {
        this.chooseGroupNumberRecycle = chooseGroupNumberRecycle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
