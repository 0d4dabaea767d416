/*
 * Maps a flat JSON object of event settings onto public nullable fields and back. The constructors
 * call init. init first checks the "_t" tag against _T unless noCheck is set, then reads each key.
 * cast applies the same tag test as a filter that returns null, and toJSON writes the fields back
 * under the same keys with "_t" added. equals and hashCode cover the data fields but not noCheck,
 * so objects parsed with and without the tag check can compare equal. Nested coordinates are
 * parsed and serialized by Coordinates.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends ApiStruct {
	{
		// The instance initializer runs after ApiStruct's constructor and before any constructor
		// body here, so _T already holds this value when init compares it with "_t".
		_T = 1004;
		_CL = "Events__Settings";
	}
	/**
	 * Boolean fields have three states: init stores null when the key is missing or JSON null, and
	 * toJSON then leaves the key out.
	 */
	public Boolean canEnd;
	public Boolean canGiveUp;
	public Boolean canJoinAsGuest;
	public Boolean canNavigate;
	public Boolean canPause;
	public Boolean canPauseEnd;
	public Boolean canReplay;
	public Boolean canToggleTracking;
	/**
	 * Unlike the Booleans, the Integer fields are never null after init, because optInt turns a
	 * missing or non-numeric value into 0. An absent defaultDonationAmount therefore reads as 0
	 * and is written back as 0.
	 */
	public Integer defaultDonationAmount;
	/**
	 * String fields are assigned only when their key holds a non-null value; otherwise init keeps
	 * whatever the field already contained.
	 */
	public String donationsMessage;
	public Boolean finishLocationVisible;
	public Integer finishPoints;
	public Integer firstcomerPoints;
	public Integer gameTime;
	public String gameType;
	public Boolean hasBrainTeaser;
	public Boolean hasCircleK;
	public Boolean hasCoder;
	public Boolean hasCrazyWolves;
	public Boolean hasCustomStickers;
	public Boolean hasDetective;
	public Boolean hasDonations;
	public Boolean hasFinishLocation;
	public Boolean hasFinishPoints;
	public Boolean hasFirstcomer;
	public Boolean hasGoldDigger;
	public Boolean hasHelpOnRoad;
	public Boolean hasHints;
	public Boolean hasHotCold;
	public Boolean hasLivestream;
	public Boolean hasOvertimeTop;
	public Boolean hasPacman;
	public Boolean hasPeak;
	public Boolean hasPhotoMatching;
	public Boolean hasPrizes;
	public Boolean hasQuestions;
	public Boolean hasRadio;
	public Boolean hasSponsors;
	public Boolean hasStartLocation;
	public Boolean hasStickers;
	public Boolean hasTimeExtension;
	public Boolean hasTooltips;
	public Boolean hasTracking;
	public Boolean hasTreasure;
	public Boolean hasUnknownDate;
	public Boolean isDemo;
	public Boolean isFreeGame;
	public Boolean isRace;
	public Boolean isSoloGame;
	public String locationType;
	public Boolean manualStart;
	public Boolean navigateWithStreetView;
	public Boolean noTimeLimit;
	public Boolean onlyWithCode;
	/**
	 * Null unless the json had a non-null "regionCenter". Parsing and output go through
	 * Coordinates' constructor and toJSON.
	 */
	public Coordinates regionCenter;
	public Boolean resultsByTime;
	public Boolean showCrazyWolvesConsentScreen;
	public Boolean ticketPerPerson;
	public String transportType;
	public String type;
	public Boolean useStreetViewSDK;
	public Integer visualizationType;
	/**
	 * When true, init skips the "_t" comparison. It must be set before init runs. It is not
	 * compared in equals, hashed, or written by toJSON.
	 */
	public boolean noCheck = false;

	/**
	 * Leaves every data field null and noCheck false. No type check happens until init is called.
	 */
	public Settings()
	{
		super();
	}

	/**
	 * Parses with the type check enabled. A null json yields an object whose fields are all null,
	 * and a "_t" that differs from _T throws.
	 */
	public Settings(JSONObject json) throws Exception
	{
		super();
		init(json);
	}

	/**
	 * The flag must be assigned before init, because init reads it in its first step. With the two
	 * lines swapped, the check would still be enforced.
	 */
	public Settings(JSONObject json, boolean noCheckFlag) throws Exception
	{
		super();
		this.noCheck = noCheckFlag;
		init(json);
	}

	@Override
	public boolean equals(Object o) {
		// Compares the data fields pairwise with Objects.equals, so null matches only null, and an
		// absent Boolean is not equal to false. regionCenter uses Coordinates' own equality. _T
		// and _CL are not compared.
		if (this == o) return true;
		if (!(o instanceof Settings)) return false;
		Settings that = (Settings) o;
		return  Objects.equals(this.canEnd, that.canEnd) &&
				Objects.equals(this.canGiveUp, that.canGiveUp) &&
				Objects.equals(this.canJoinAsGuest, that.canJoinAsGuest) &&
				Objects.equals(this.canNavigate, that.canNavigate) &&
				Objects.equals(this.canPause, that.canPause) &&
				Objects.equals(this.canPauseEnd, that.canPauseEnd) &&
				Objects.equals(this.canReplay, that.canReplay) &&
				Objects.equals(this.canToggleTracking, that.canToggleTracking) &&
				Objects.equals(this.defaultDonationAmount, that.defaultDonationAmount) &&
				Objects.equals(this.donationsMessage, that.donationsMessage) &&
				Objects.equals(this.finishLocationVisible, that.finishLocationVisible) &&
				Objects.equals(this.finishPoints, that.finishPoints) &&
				Objects.equals(this.firstcomerPoints, that.firstcomerPoints) &&
				Objects.equals(this.gameTime, that.gameTime) &&
				Objects.equals(this.gameType, that.gameType) &&
				Objects.equals(this.hasBrainTeaser, that.hasBrainTeaser) &&
				Objects.equals(this.hasCircleK, that.hasCircleK) &&
				Objects.equals(this.hasCoder, that.hasCoder) &&
				Objects.equals(this.hasCrazyWolves, that.hasCrazyWolves) &&
				Objects.equals(this.hasCustomStickers, that.hasCustomStickers) &&
				Objects.equals(this.hasDetective, that.hasDetective) &&
				Objects.equals(this.hasDonations, that.hasDonations) &&
				Objects.equals(this.hasFinishLocation, that.hasFinishLocation) &&
				Objects.equals(this.hasFinishPoints, that.hasFinishPoints) &&
				Objects.equals(this.hasFirstcomer, that.hasFirstcomer) &&
				Objects.equals(this.hasGoldDigger, that.hasGoldDigger) &&
				Objects.equals(this.hasHelpOnRoad, that.hasHelpOnRoad) &&
				Objects.equals(this.hasHints, that.hasHints) &&
				Objects.equals(this.hasHotCold, that.hasHotCold) &&
				Objects.equals(this.hasLivestream, that.hasLivestream) &&
				Objects.equals(this.hasOvertimeTop, that.hasOvertimeTop) &&
				Objects.equals(this.hasPacman, that.hasPacman) &&
				Objects.equals(this.hasPeak, that.hasPeak) &&
				Objects.equals(this.hasPhotoMatching, that.hasPhotoMatching) &&
				Objects.equals(this.hasPrizes, that.hasPrizes) &&
				Objects.equals(this.hasQuestions, that.hasQuestions) &&
				Objects.equals(this.hasRadio, that.hasRadio) &&
				Objects.equals(this.hasSponsors, that.hasSponsors) &&
				Objects.equals(this.hasStartLocation, that.hasStartLocation) &&
				Objects.equals(this.hasStickers, that.hasStickers) &&
				Objects.equals(this.hasTimeExtension, that.hasTimeExtension) &&
				Objects.equals(this.hasTooltips, that.hasTooltips) &&
				Objects.equals(this.hasTracking, that.hasTracking) &&
				Objects.equals(this.hasTreasure, that.hasTreasure) &&
				Objects.equals(this.hasUnknownDate, that.hasUnknownDate) &&
				Objects.equals(this.isDemo, that.isDemo) &&
				Objects.equals(this.isFreeGame, that.isFreeGame) &&
				Objects.equals(this.isRace, that.isRace) &&
				Objects.equals(this.isSoloGame, that.isSoloGame) &&
				Objects.equals(this.locationType, that.locationType) &&
				Objects.equals(this.manualStart, that.manualStart) &&
				Objects.equals(this.navigateWithStreetView, that.navigateWithStreetView) &&
				Objects.equals(this.noTimeLimit, that.noTimeLimit) &&
				Objects.equals(this.onlyWithCode, that.onlyWithCode) &&
				Objects.equals(this.regionCenter, that.regionCenter) &&
				Objects.equals(this.resultsByTime, that.resultsByTime) &&
				Objects.equals(this.showCrazyWolvesConsentScreen, that.showCrazyWolvesConsentScreen) &&
				Objects.equals(this.ticketPerPerson, that.ticketPerPerson) &&
				Objects.equals(this.transportType, that.transportType) &&
				Objects.equals(this.type, that.type) &&
				Objects.equals(this.useStreetViewSDK, that.useStreetViewSDK) &&
				Objects.equals(this.visualizationType, that.visualizationType);
		}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal objects give the same hash. Add or
		// remove a field in both methods together.
		return Objects.hash(
				canEnd,
				canGiveUp,
				canJoinAsGuest,
				canNavigate,
				canPause,
				canPauseEnd,
				canReplay,
				canToggleTracking,
				defaultDonationAmount,
				donationsMessage,
				finishLocationVisible,
				finishPoints,
				firstcomerPoints,
				gameTime,
				gameType,
				hasBrainTeaser,
				hasCircleK,
				hasCoder,
				hasCrazyWolves,
				hasCustomStickers,
				hasDetective,
				hasDonations,
				hasFinishLocation,
				hasFinishPoints,
				hasFirstcomer,
				hasGoldDigger,
				hasHelpOnRoad,
				hasHints,
				hasHotCold,
				hasLivestream,
				hasOvertimeTop,
				hasPacman,
				hasPeak,
				hasPhotoMatching,
				hasPrizes,
				hasQuestions,
				hasRadio,
				hasSponsors,
				hasStartLocation,
				hasStickers,
				hasTimeExtension,
				hasTooltips,
				hasTracking,
				hasTreasure,
				hasUnknownDate,
				isDemo,
				isFreeGame,
				isRace,
				isSoloGame,
				locationType,
				manualStart,
				navigateWithStreetView,
				noTimeLimit,
				onlyWithCode,
				regionCenter,
				resultsByTime,
				showCrazyWolvesConsentScreen,
				ticketPerPerson,
				transportType,
				type,
				useStreetViewSDK,
				visualizationType
			);
	}

	/**
	 * Fills the fields in place without clearing them first. Boolean and Integer fields are
	 * reassigned on every call, but String fields and regionCenter change only when their key
	 * holds a value. A second init on the same object can therefore keep strings from the first
	 * json.
	 */
	public void init(JSONObject json) throws Exception
	{
		// A null json leaves the object untouched instead of failing.
		if (json == null)
			return;
		// The check fires only when "_t" is present, so a json without "_t" is accepted. optInt
		// yields 0 for a non-numeric tag, so {"_t":"x"} throws because 0 differs from 1004.
		if (!noCheck  && json.has("_t") && json.optInt("_t") != _T)
			throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

		// isNull is true both for a missing key and for JSON null, so either case stores null.
		// Otherwise optBoolean accepts a boolean or the strings "true"/"false" in any case, and
		// falls back to false for anything else; {"canEnd":1} gives false.
		canEnd = json.isNull("canEnd") ? null : json.optBoolean("canEnd");
		canGiveUp = json.isNull("canGiveUp") ? null : json.optBoolean("canGiveUp");
		canJoinAsGuest = json.isNull("canJoinAsGuest") ? null : json.optBoolean("canJoinAsGuest");
		canNavigate = json.isNull("canNavigate") ? null : json.optBoolean("canNavigate");
		canPause = json.isNull("canPause") ? null : json.optBoolean("canPause");
		canPauseEnd = json.isNull("canPauseEnd") ? null : json.optBoolean("canPauseEnd");
		canReplay = json.isNull("canReplay") ? null : json.optBoolean("canReplay");
		canToggleTracking = json.isNull("canToggleTracking") ? null : json.optBoolean("canToggleTracking");
		// optInt supplies 0 for a missing key, so this field is never null afterwards. A
		// fractional number such as 12.7 is truncated to 12.
		defaultDonationAmount = json.optInt("defaultDonationAmount");
		// The has and isNull test keeps a missing key from overwriting an earlier value.
		// optString's null default is therefore never reached, and a non-string value is stored as
		// its string form.
		if (json.has("donationsMessage") && !json.isNull("donationsMessage"))
			donationsMessage = json.optString("donationsMessage", null);
		finishLocationVisible = json.isNull("finishLocationVisible") ? null : json.optBoolean("finishLocationVisible");
		finishPoints = json.optInt("finishPoints");
		firstcomerPoints = json.optInt("firstcomerPoints");
		gameTime = json.optInt("gameTime");
		if (json.has("gameType") && !json.isNull("gameType"))
			gameType = json.optString("gameType", null);
		hasBrainTeaser = json.isNull("hasBrainTeaser") ? null : json.optBoolean("hasBrainTeaser");
		hasCircleK = json.isNull("hasCircleK") ? null : json.optBoolean("hasCircleK");
		hasCoder = json.isNull("hasCoder") ? null : json.optBoolean("hasCoder");
		hasCrazyWolves = json.isNull("hasCrazyWolves") ? null : json.optBoolean("hasCrazyWolves");
		hasCustomStickers = json.isNull("hasCustomStickers") ? null : json.optBoolean("hasCustomStickers");
		hasDetective = json.isNull("hasDetective") ? null : json.optBoolean("hasDetective");
		hasDonations = json.isNull("hasDonations") ? null : json.optBoolean("hasDonations");
		hasFinishLocation = json.isNull("hasFinishLocation") ? null : json.optBoolean("hasFinishLocation");
		hasFinishPoints = json.isNull("hasFinishPoints") ? null : json.optBoolean("hasFinishPoints");
		hasFirstcomer = json.isNull("hasFirstcomer") ? null : json.optBoolean("hasFirstcomer");
		hasGoldDigger = json.isNull("hasGoldDigger") ? null : json.optBoolean("hasGoldDigger");
		hasHelpOnRoad = json.isNull("hasHelpOnRoad") ? null : json.optBoolean("hasHelpOnRoad");
		hasHints = json.isNull("hasHints") ? null : json.optBoolean("hasHints");
		hasHotCold = json.isNull("hasHotCold") ? null : json.optBoolean("hasHotCold");
		hasLivestream = json.isNull("hasLivestream") ? null : json.optBoolean("hasLivestream");
		hasOvertimeTop = json.isNull("hasOvertimeTop") ? null : json.optBoolean("hasOvertimeTop");
		hasPacman = json.isNull("hasPacman") ? null : json.optBoolean("hasPacman");
		hasPeak = json.isNull("hasPeak") ? null : json.optBoolean("hasPeak");
		hasPhotoMatching = json.isNull("hasPhotoMatching") ? null : json.optBoolean("hasPhotoMatching");
		hasPrizes = json.isNull("hasPrizes") ? null : json.optBoolean("hasPrizes");
		hasQuestions = json.isNull("hasQuestions") ? null : json.optBoolean("hasQuestions");
		hasRadio = json.isNull("hasRadio") ? null : json.optBoolean("hasRadio");
		hasSponsors = json.isNull("hasSponsors") ? null : json.optBoolean("hasSponsors");
		hasStartLocation = json.isNull("hasStartLocation") ? null : json.optBoolean("hasStartLocation");
		hasStickers = json.isNull("hasStickers") ? null : json.optBoolean("hasStickers");
		hasTimeExtension = json.isNull("hasTimeExtension") ? null : json.optBoolean("hasTimeExtension");
		hasTooltips = json.isNull("hasTooltips") ? null : json.optBoolean("hasTooltips");
		hasTracking = json.isNull("hasTracking") ? null : json.optBoolean("hasTracking");
		hasTreasure = json.isNull("hasTreasure") ? null : json.optBoolean("hasTreasure");
		hasUnknownDate = json.isNull("hasUnknownDate") ? null : json.optBoolean("hasUnknownDate");
		isDemo = json.isNull("isDemo") ? null : json.optBoolean("isDemo");
		isFreeGame = json.isNull("isFreeGame") ? null : json.optBoolean("isFreeGame");
		isRace = json.isNull("isRace") ? null : json.optBoolean("isRace");
		isSoloGame = json.isNull("isSoloGame") ? null : json.optBoolean("isSoloGame");
		if (json.has("locationType") && !json.isNull("locationType"))
			locationType = json.optString("locationType", null);
		manualStart = json.isNull("manualStart") ? null : json.optBoolean("manualStart");
		navigateWithStreetView = json.isNull("navigateWithStreetView") ? null : json.optBoolean("navigateWithStreetView");
		noTimeLimit = json.isNull("noTimeLimit") ? null : json.optBoolean("noTimeLimit");
		onlyWithCode = json.isNull("onlyWithCode") ? null : json.optBoolean("onlyWithCode");
		// optJSONObject returns null when the value is not an object, and that null is passed on
		// to the Coordinates constructor unchanged.
		if (json.has("regionCenter") && !json.isNull("regionCenter"))
			regionCenter = new Coordinates(json.optJSONObject("regionCenter"));
		resultsByTime = json.isNull("resultsByTime") ? null : json.optBoolean("resultsByTime");
		showCrazyWolvesConsentScreen = json.isNull("showCrazyWolvesConsentScreen") ? null : json.optBoolean("showCrazyWolvesConsentScreen");
		ticketPerPerson = json.isNull("ticketPerPerson") ? null : json.optBoolean("ticketPerPerson");
		if (json.has("transportType") && !json.isNull("transportType"))
			transportType = json.optString("transportType", null);
		if (json.has("type") && !json.isNull("type"))
			type = json.optString("type", null);
		useStreetViewSDK = json.isNull("useStreetViewSDK") ? null : json.optBoolean("useStreetViewSDK");
		// Like the other Integer fields, a missing visualizationType becomes 0.
		visualizationType = json.optInt("visualizationType");
	}

	/**
	 * Returns null for a null json, for one without "_t", or for one whose "_t" is not 1004. Only
	 * a matching tag builds a Settings, and the constructor's own check then passes. The literal
	 * has to stay equal to _T from the initializer; otherwise every json that cast accepts would
	 * throw in the constructor.
	 */
	static public Settings cast(JSONObject json) throws Exception
	{
		Settings settings = null;
		if (json != null && json.has("_t"))
		{
			if (json.optInt("_t") != 1004)
				return null;
			settings = new Settings(json);
		}
		return settings;
	}

	@Override
	public JSONObject toJSON() throws JSONException
	{
		// Starts from ApiStruct's JSON and then sets "_t" from _T, so the output always carries
		// the tag that init and cast test.
		JSONObject json = super.toJSON();
        json.put("_t", this._T);
		// org.json's put removes the key when the value is null, so null fields are omitted rather
		// than written as JSON null. Parsing the output again gives null back for Booleans and
		// Strings, but an Integer left null by the no-argument constructor comes back as 0.
		json.put("canEnd", this.canEnd);
		json.put("canGiveUp", this.canGiveUp);
		json.put("canJoinAsGuest", this.canJoinAsGuest);
		json.put("canNavigate", this.canNavigate);
		json.put("canPause", this.canPause);
		json.put("canPauseEnd", this.canPauseEnd);
		json.put("canReplay", this.canReplay);
		json.put("canToggleTracking", this.canToggleTracking);
		json.put("defaultDonationAmount", this.defaultDonationAmount);
		json.put("donationsMessage", this.donationsMessage);
		json.put("finishLocationVisible", this.finishLocationVisible);
		json.put("finishPoints", this.finishPoints);
		json.put("firstcomerPoints", this.firstcomerPoints);
		json.put("gameTime", this.gameTime);
		json.put("gameType", this.gameType);
		json.put("hasBrainTeaser", this.hasBrainTeaser);
		json.put("hasCircleK", this.hasCircleK);
		json.put("hasCoder", this.hasCoder);
		json.put("hasCrazyWolves", this.hasCrazyWolves);
		json.put("hasCustomStickers", this.hasCustomStickers);
		json.put("hasDetective", this.hasDetective);
		json.put("hasDonations", this.hasDonations);
		json.put("hasFinishLocation", this.hasFinishLocation);
		json.put("hasFinishPoints", this.hasFinishPoints);
		json.put("hasFirstcomer", this.hasFirstcomer);
		json.put("hasGoldDigger", this.hasGoldDigger);
		json.put("hasHelpOnRoad", this.hasHelpOnRoad);
		json.put("hasHints", this.hasHints);
		json.put("hasHotCold", this.hasHotCold);
		json.put("hasLivestream", this.hasLivestream);
		json.put("hasOvertimeTop", this.hasOvertimeTop);
		json.put("hasPacman", this.hasPacman);
		json.put("hasPeak", this.hasPeak);
		json.put("hasPhotoMatching", this.hasPhotoMatching);
		json.put("hasPrizes", this.hasPrizes);
		json.put("hasQuestions", this.hasQuestions);
		json.put("hasRadio", this.hasRadio);
		json.put("hasSponsors", this.hasSponsors);
		json.put("hasStartLocation", this.hasStartLocation);
		json.put("hasStickers", this.hasStickers);
		json.put("hasTimeExtension", this.hasTimeExtension);
		json.put("hasTooltips", this.hasTooltips);
		json.put("hasTracking", this.hasTracking);
		json.put("hasTreasure", this.hasTreasure);
		json.put("hasUnknownDate", this.hasUnknownDate);
		json.put("isDemo", this.isDemo);
		json.put("isFreeGame", this.isFreeGame);
		json.put("isRace", this.isRace);
		json.put("isSoloGame", this.isSoloGame);
		json.put("locationType", this.locationType);
		json.put("manualStart", this.manualStart);
		json.put("navigateWithStreetView", this.navigateWithStreetView);
		json.put("noTimeLimit", this.noTimeLimit);
		json.put("onlyWithCode", this.onlyWithCode);
		// A present regionCenter is serialized through its own toJSON; the null branch only drops
		// the key through put.
		if (this.regionCenter == null)
            json.put("regionCenter", this.regionCenter);
		else
            json.put("regionCenter", this.regionCenter.toJSON());
		json.put("resultsByTime", this.resultsByTime);
		json.put("showCrazyWolvesConsentScreen", this.showCrazyWolvesConsentScreen);
		json.put("ticketPerPerson", this.ticketPerPerson);
		json.put("transportType", this.transportType);
		json.put("type", this.type);
		json.put("useStreetViewSDK", this.useStreetViewSDK);
		json.put("visualizationType", this.visualizationType);
		return json;
	}
}
