/*
 * Holds one maker entry for a list and orders makers by name, putting a maker named "generic"
 * ahead of the rest.
 */
package com.ixbetia.eagle.ui.view_model.profile;

public class MakeListItem implements Comparable<MakeListItem> {
    int maker_id;
    String maker_name;
    boolean has_model;

    public boolean getHas_model() {
        return has_model;
    }

    public int getMaker_id() {
        return maker_id;
    }

    public String getMaker_name() {
        return maker_name;
    }

    public void setHas_model(boolean has_model) {
        this.has_model = has_model;
    }

    public void setMaker_id(int maker_id) {
        this.maker_id = maker_id;
    }

    public void setMaker_name(String maker_name) {
        this.maker_name = maker_name;
    }

    /**
     * A name equal to "generic" after trim and lowercasing sorts first, so " Generic " before
     * "Acme" gives -1. Other names use case-sensitive String.compareTo, so "acme" sorts after
     * "Zeta". Both maker_name values must be non-null, or trim throws.
     */
    @Override
    public int compareTo(MakeListItem makeListItem) {
        if (maker_name.trim().toLowerCase().equals("generic")) {
            return -1;
        } else if (makeListItem.maker_name.trim().toLowerCase().equals("generic")) {
            return 1;
        }
        return maker_name.compareTo(makeListItem.getMaker_name());
    }
}
