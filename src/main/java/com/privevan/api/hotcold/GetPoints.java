package com.privevan.api.hotcold;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.hotcold.struct.Points;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method API for module "HotCold", method "Get Points"
 */
public class GetPoints extends ApiMethod<Points> {

  /** Constructor */
  public GetPoints() {
    // Type code sent as "_t" in the request. Each method and structure in this API has its own
    // code, and the response must carry 1053.
    _T = 1054;
    _CL = "HotCold__GetPoints";
  }

  /**
   * Sets success listener
   *
   * @param successListener Success listener
   */
  @Override
  public void setOnSuccessListener(OnSuccessListener<Points> successListener) {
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
    // Points throws if the response has a "_t" other than 1053. A response without "_t" is
    // accepted unchecked.
    re = new Points(res);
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

    return json;
  }
}
