/*
 * Maps a JSON object with free and paid sticker counts to two Integer fields and back. init checks
 * "_t" against 1146 unless noCheck is set, cast returns an instance only for that value, and
 * toJSON writes both counts back.
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Stickers extends ApiStruct {

    public Integer freeStickers;

    public Integer paidStickers;

    public Stickers(JSONObject j) throws Exception {
        this._T = 1146;
        this._CL = "Teams__Stickers";

        init(j);
    }

    public Stickers(JSONObject j, boolean is) throws Exception {
        this._T = 1146;
        this._CL = "Teams__Stickers";
        this.noCheck = is;

        init(j);
    }

    public Stickers() {
        this._T = 1146;
        this._CL = "Teams__Stickers";
    }

    public boolean noCheck = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Stickers)) return false;
        Stickers stickers = (Stickers) o;
        return Objects.equals(freeStickers, stickers.freeStickers) &&
Objects.equals(paidStickers, stickers.paidStickers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(freeStickers, paidStickers);
    }

    public void init(JSONObject j) throws Exception {
        if ( j == null ) return;

            if(!this.noCheck && j.has("_t") && j.optInt("_t") != this._T) {
                throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");
            }

        // optInt gives 0 for a missing, null or non-numeric value, so after init on a non-null
        // object neither count is null; a default-constructed instance keeps nulls and so is not
        // equal to one read from {}.
        freeStickers = j.optInt("freeStickers");
        paidStickers = j.optInt("paidStickers");
    }

    public static Stickers cast(JSONObject j) throws Exception {
        Stickers res = null;
        if ( j != null && j.has("_t") ) {
            if ( j.optInt("_t") == 1146 ) {
                // A null argument or an object without "_t" also returns null, through res.
                res = new Stickers(j);
            } else {
                return null;
            }
        }

        return res;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        // A null count goes through put with a null value, which removes the key, so only counts
        // that are set appear in the output.
        j.put("freeStickers", this.freeStickers);
        j.put("paidStickers", this.paidStickers);

        return j;
    }

}
