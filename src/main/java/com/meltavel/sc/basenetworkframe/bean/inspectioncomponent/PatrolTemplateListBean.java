/*
 * Wraps a list of templates, each reduced to a name and a template_id held as text, both read-only
 * through getters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class PatrolTemplateListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        private String template_id;

        public String getName() {
            return name;
        }

        public String getTemplate_id() {
            return template_id;
        }
    }
}
