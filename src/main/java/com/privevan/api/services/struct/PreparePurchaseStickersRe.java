/*
 * Wraps a single nested PaymentInfo under tag 1265 and hands its JSON conversion to PaymentInfo in
 * both directions. After the tag check, init builds the nested object from the "paymentInfo" key.
 * toJSON writes that object's own toJSON output. cast returns null on a missing or different tag.
 * Because of this, equals and hashCode rest on PaymentInfo's own equality.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PreparePurchaseStickersRe extends ApiStruct {
    public PaymentInfo paymentInfo;

    public PreparePurchaseStickersRe() {
        _T = 1265;
        _CL = "Services__PreparePurchaseStickersRe";
    }

    public PreparePurchaseStickersRe(JSONObject data) throws Exception {
        _T = 1265;
        _CL = "Services__PreparePurchaseStickersRe";
        this.init(data);
    }

    public PreparePurchaseStickersRe(JSONObject data, boolean noCheck) throws Exception {
        _T = 1265;
        _CL = "Services__PreparePurchaseStickersRe";
        this.noCheck = noCheck;
        this.init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreparePurchaseStickersRe)) return false;
        PreparePurchaseStickersRe that = (PreparePurchaseStickersRe) o;
        return  Objects.equals(this.paymentInfo, that.paymentInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.paymentInfo);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
                if (!noCheck && data.has("_t") && data.optInt("_t") != _T)
                    throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
                // The nested object is built with PaymentInfo's one-argument constructor, so this
                // instance's noCheck is not passed down to it.
                if (data.has("paymentInfo") && !data.isNull("paymentInfo"))
                this.paymentInfo = new PaymentInfo(data.optJSONObject("paymentInfo"));
            }

            public static PreparePurchaseStickersRe cast(JSONObject data) throws Exception {
        if (data == null || !data.has("_t")) return null;
        int _t = data.optInt("_t");
        if (_t != 1265) return null;
        return new PreparePurchaseStickersRe(data);
    }

    /**
     * Initialized before any constructor body runs, so the constructor's assignment is the one
     * init reads.
     */
    public boolean noCheck = false;

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject _data = super.toJSON();
        _data.put("_t", _T);
        // The null branch avoids calling toJSON on null. Putting null removes the key, so the
        // output then has no "paymentInfo".
        if (this.paymentInfo == null) _data.put("paymentInfo", this.paymentInfo);
        else _data.put("paymentInfo", this.paymentInfo.toJSON());
        return _data;
    }
}
