package com.dtk.lib_base.entity;

/**
 * A share channel of a share panel: its label, its icon (a drawable id) and its type code.
 */
public class ShareChanelLocalBean {

    private String label;
    private int pid;
    private int type;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
