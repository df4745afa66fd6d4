/*
 * Carries five String fields whose snake_case names mirror message keys, each with a getter and
 * setter. The class is Serializable, so instances can be written out and restored whole.
 */
package com.meltavel.sc.basenetworkframe.bean.jpush;

import java.io.Serializable;

public class JGMessageBean implements Serializable {

    public String forward_value;
    public String group_type;
    /**
     * is_jump and is_pop are Strings, not booleans, so callers must compare their text, and an
     * unset value is null.
     */
    public String is_jump;
    public String is_pop;
    public String pop_value;

    public String getForward_value() {
        return forward_value;
    }

    public String getGroup_type() {
        return group_type;
    }

    public String getIs_jump() {
        return is_jump;
    }

    public String getIs_pop() {
        return is_pop;
    }

    public String getPop_value() {
        return pop_value;
    }

    public void setForward_value(String forward_value) {
        this.forward_value = forward_value;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public void setIs_jump(String is_jump) {
        this.is_jump = is_jump;
    }

    public void setIs_pop(String is_pop) {
        this.is_pop = is_pop;
    }

    public void setPop_value(String pop_value) {
        this.pop_value = pop_value;
    }
}
