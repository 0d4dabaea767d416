package com.privevan.api.notifications;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.notifications.struct.Notifications;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method API for module "Notifications", method "Get"
 */
public class Get extends ApiMethod<Notifications> {

  /** Global key */
  public Boolean global;

  /** Last ID key */
  public Integer lastId;

  /** Preserve new */
  public Boolean preserveNew;

  /** Constructor */
  public Get() {
    _T = 1051;
    _CL = "Notifications__Get";
  }

  /**
   * Sets success listener
   *
   * @param successListener Success listener
   */
  @Override
  public void setOnSuccessListener(OnSuccessListener<Notifications> successListener) {
    this.successListener = successListener;
  }

  /**
   * Parses JSON response
   *
   * @param res JSON response
   * @throws Exception
   */
  @Override
  public void _re(JSONObject res) throws Exception {
    // Notifications throws if the response has a "_t" other than 1050.
    re = new Notifications(res);
  }

  /**
   * Returns JSON request
   * @return JSON request
   * @throws JSONException
   */
  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject json = super.toJSON();

    json.put("_t", _T);
    // A null field makes put remove the key, so options left unset are not sent at all.
    json.put("global",this.global);
    json.put("lastId",this.lastId);
    json.put("preserveNew",this.preserveNew);

    return json;
  }
}
