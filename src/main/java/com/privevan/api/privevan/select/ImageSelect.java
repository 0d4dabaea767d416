/*
 * Builds a field selection for Image records, using the same _T 1001 and _CL as the Image struct:
 * structFields holds the six keys that can be picked, and each toggle adds its key to _fields or
 * removes it. Every method returns this so calls can be chained, for example new
 * ImageSelect().small().w().h().
 */
package com.privevan.api.privevan.select;

import com.privevan.api.ApiSelect;

public class ImageSelect extends ApiSelect {

    public ImageSelect() {
        this._T = 1001;
        this._CL = "Privevan__Image";
        this.structFields.add("h");
        this.structFields.add("large");
        this.structFields.add("medium");
        this.structFields.add("original");
        this.structFields.add("small");
        this.structFields.add("w");
    }

    public ImageSelect h() {
        return h(true);
    }

    /**
     * Passing false takes the key out of _fields again, so h(true) followed by h(false) leaves h
     * unselected; the other five toggles follow the same pattern.
     */
    public ImageSelect h(boolean h) {
        if (h) {
            this._fields.add("h");
        } else {
            this._fields.remove("h");
        }
        return this;
    }

    public ImageSelect large() {
        return large(true);
    }

    public ImageSelect large(boolean large) {
        if (large) {
            this._fields.add("large");
        } else {
            this._fields.remove("large");
        }
        return this;
    }

    public ImageSelect medium() {
        return medium(true);
    }

    public ImageSelect medium(boolean medium) {
        if (medium) {
            this._fields.add("medium");
        } else {
            this._fields.remove("medium");
        }
        return this;
    }

    public ImageSelect original() {
        return original(true);
    }

    public ImageSelect original(boolean original) {
        if (original) {
            this._fields.add("original");
        } else {
            this._fields.remove("original");
        }
        return this;
    }

    public ImageSelect small() {
        return small(true);
    }

    public ImageSelect small(boolean small) {
        if (small) {
            this._fields.add("small");
        } else {
            this._fields.remove("small");
        }
        return this;
    }

    public ImageSelect w() {
        return w(true);
    }

    public ImageSelect w(boolean w) {
        if (w) {
            this._fields.add("w");
        } else {
            this._fields.remove("w");
        }
        return this;
    }

    /**
     * Overridden only to narrow the return type to ImageSelect, so a chain can go on with the
     * field toggles after all(); the work itself is left to ApiSelect.
     */
    @Override
    public ImageSelect all() {
        super.all();
        return this;
    }

    @Override
    public ImageSelect all(boolean all) {
        super.all(all);
        return this;
    }

}
