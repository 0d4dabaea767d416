/*
 * Holds a discount code, an integer donation, a previous-team flag, a list of invite emails, a
 * nested PaymentInfo and a team title under tag 1140. It converts them to and from org.json
 * objects. init checks the tag, fills fields from present keys, builds PaymentInfo through its own
 * constructor and appends each array entry to inviteEmails. toJSON reverses this and always writes
 * inviteEmails as an array. cast returns null on a missing or different tag.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreparePurchaseTicketRe extends ApiStruct {
    public String discountCode;
    public Integer donation;
    public Boolean hadPreviousTeam;
    /**
     * Starts as an empty list, so toJSON can iterate it and a missing key leaves it empty rather
     * than null.
     */
    public List<String> inviteEmails = new ArrayList<>();
    public PaymentInfo paymentInfo;
    public String teamTitle;

    public PreparePurchaseTicketRe() {
        _T = 1140;
        _CL = "Services__PreparePurchaseTicketRe";
    }

    public PreparePurchaseTicketRe(JSONObject data) throws Exception {
        _T = 1140;
        _CL = "Services__PreparePurchaseTicketRe";
        this.init(data);
    }

    public PreparePurchaseTicketRe(JSONObject data, boolean noCheck) throws Exception {
        _T = 1140;
        _CL = "Services__PreparePurchaseTicketRe";
        this.noCheck = noCheck;
        this.init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreparePurchaseTicketRe)) return false;
        PreparePurchaseTicketRe that = (PreparePurchaseTicketRe) o;
        return  Objects.equals(this.discountCode, that.discountCode) &&
                Objects.equals(this.donation, that.donation) &&
                Objects.equals(this.hadPreviousTeam, that.hadPreviousTeam) &&
                Objects.equals(this.inviteEmails, that.inviteEmails) &&
                Objects.equals(this.paymentInfo, that.paymentInfo) &&
                Objects.equals(this.teamTitle, that.teamTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.discountCode, this.donation, this.hadPreviousTeam, this.inviteEmails, this.paymentInfo, this.teamTitle);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
                if (!noCheck && data.has("_t") && data.optInt("_t") != _T)
                    throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
                if (data.has("discountCode") && !data.isNull("discountCode"))
                this.discountCode = data.optString("discountCode", null);
                // Because isNull covers missing keys, donation is null when absent. A present
                // non-numeric value becomes 0 through optInt, e.g. "donation":"x" gives 0.
                this.donation = (data.isNull("donation") ? null : data.optInt("donation"));
                this.hadPreviousTeam = (data.isNull("hadPreviousTeam") ? null : data.optBoolean("hadPreviousTeam"));
                // Entries are appended to the list already held, so the list grows by the array's
                // length on each init. For example, ["a",null] adds "a" and then null, because
                // optString with a null default maps JSON null to null.
                if (data.has("inviteEmails") && !data.isNull("inviteEmails")) {
            JSONArray a = data.optJSONArray("inviteEmails");
            for (int i = 0; i < a.length(); i++)
                this.inviteEmails.add(a.optString(i, null));
        }
                if (data.has("paymentInfo") && !data.isNull("paymentInfo"))
                this.paymentInfo = new PaymentInfo(data.optJSONObject("paymentInfo"));
                if (data.has("teamTitle") && !data.isNull("teamTitle"))
                this.teamTitle = data.optString("teamTitle", null);
            }

            public static PreparePurchaseTicketRe cast(JSONObject data) throws Exception {
        if (data == null || !data.has("_t")) return null;
        int _t = data.optInt("_t");
        if (_t != 1140) return null;
        return new PreparePurchaseTicketRe(data);
    }

    public boolean noCheck = false;

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject _data = super.toJSON();
        _data.put("_t", _T);
        _data.put("discountCode", this.discountCode);
        _data.put("donation", this.donation);
        _data.put("hadPreviousTeam", this.hadPreviousTeam);
        // A fresh array is built on each call, so an empty list is written as [] instead of
        // dropping the key as the null scalar fields do.
        JSONArray a2 = new JSONArray();
        for (String i : this.inviteEmails)
            a2.put(i);
        _data.put("inviteEmails", a2);
        // Calling toJSON only on a non-null object. A null value removes the key from the output.
        if (this.paymentInfo == null) _data.put("paymentInfo", this.paymentInfo);
        else _data.put("paymentInfo", this.paymentInfo.toJSON());
        _data.put("teamTitle", this.teamTitle);
        return _data;
    }
}
