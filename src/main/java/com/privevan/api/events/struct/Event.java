/*
 * Maps one event record between an org.json JSONObject and public fields, in both directions. Each
 * constructor puts the type tag 1002 in _T and a class label in _CL, then passes the JSON to init.
 * init checks the incoming "_t" tag and copies the known keys into fields, building Pic, Image,
 * Team, Settings, Sponsors, Video, EventTicket and UserRating objects from nested JSON. toJSON
 * writes the same fields back out on top of super.toJSON(). cast returns null instead of an Event
 * for a wrong or missing tag, and equals and hashCode compare only the data fields.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Image;
import com.privevan.api.privevan.struct.Pic;
import com.privevan.api.privevan.struct.Video;
import com.privevan.api.teams.struct.Team;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event extends ApiStruct {

	@Retention(RetentionPolicy.SOURCE)
	public @interface Status {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface Languages {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface DefaultLanguage {}

	/**
	 * init never compares against these, so status holds whatever string the JSON carried.
	 */
	public static final String STATUS_NOT_STARTED = "not_started";
	public static final String STATUS_REGISTRATION = "registration";
	public static final String STATUS_STARTED = "started";
	public static final String STATUS_ENDED = "ended";
	public static final String STATUS_FINISHED = "finished";

	/**
	 * The LANGUAGES_ and DEFAULTLANGUAGE_ sets carry the same four codes, and init checks neither
	 * languages nor defaultLanguage against them.
	 */
	public static final String LANGUAGES_ET = "et";
	public static final String LANGUAGES_LV = "lv";
	public static final String LANGUAGES_LT = "lt";
	public static final String LANGUAGES_EN = "en";

	public static final String DEFAULTLANGUAGE_ET = "et";
	public static final String DEFAULTLANGUAGE_LV = "lv";
	public static final String DEFAULTLANGUAGE_LT = "lt";
	public static final String DEFAULTLANGUAGE_EN = "en";

	/**
	 * When true, init skips the "_t" tag check. It matters only if it is set before init runs, and
	 * it takes no part in equals, hashCode or toJSON.
	 */
	public boolean noCheck = false;

	public String animation;
	/**
	 * Lists start empty so that init can append to them and toJSON can iterate over them without
	 * null checks.
	 */
	public List<String> countries = new ArrayList<>();
	public String defaultLanguage;
	public String description;
	/**
	 * Integer fields read with plain optInt (endTime, finishTime, id, maxPlayers, minPlayers,
	 * registrationDate, startTime) get 0 rather than null from init when their key is missing.
	 * Only mainEventId and subEventId can stay null.
	 */
	public Integer endTime;
	public Integer finishTime;
	public List<Pic> gallery = new ArrayList<>();
	public Boolean hasImage;
	public Boolean hasLandingImage;
	public Boolean hasLandingPage;
	public Boolean hasPartnerImage;
	public Boolean hasRated;
	public Boolean hasSubEvent;
	public Boolean hasTeam;
	public Integer id;
	public Image image;
	public Boolean isDemo;
	public Boolean isFavorite;
	public Boolean isSubEvent;
	public Image landingImage;
	public List<String> languages = new ArrayList<>();
	public Integer mainEventId;
	public Integer maxPlayers;
	public Integer minPlayers;
	public Image partnerImage;
	public List<Team> recommendedBy = new ArrayList<>();
	public String region;
	public Image regionImage;
	public Integer registrationDate;
	public String seoTitle;
	public Settings settings;
	public Boolean showResults;
	public Sponsors sponsors;
	public Image startImage;
	public Integer startTime;
	public Video startVideo;
	@Status
	public String status;
	public Integer subEventId;
	public EventTicket ticket;
	public String title;
	public UserRating userRating;

	/**
	 * Sets only the tag and the label, so every data field keeps its default and every list is
	 * empty.
	 */
	public Event() {
		this._T = 1002;
		this._CL = "Events__Event";
	}

	public Event(JSONObject data) throws Exception {
		this._T = 1002;
		this._CL = "Events__Event";

		init(data);
	}

	public Event(JSONObject data, boolean noCheck) throws Exception {
		this._T = 1002;
		this._CL = "Events__Event";

		// This has to come before init, which reads the flag.
		this.noCheck = noCheck;

		init(data);
	}

	/**
	 * Compares each data field with Objects.equals, so two nulls match and lists must match
	 * element by element in order. Because _T and noCheck are also left out, an Event built with
	 * noCheck equals one built without it.
	 */
	@Override
	public boolean equals(Object o) {
		// be aware, that we don't compare "_CL" field in here
		if (this == o) return true;
		if (!(o instanceof Event)) return false;
		Event event = (Event) o;
		return Objects.equals(animation, event.animation) &&
				Objects.equals(countries, event.countries) &&
				Objects.equals(defaultLanguage, event.defaultLanguage) &&
				Objects.equals(description, event.description) &&
				Objects.equals(endTime, event.endTime) &&
				Objects.equals(finishTime, event.finishTime) &&
				Objects.equals(gallery, event.gallery) &&
				Objects.equals(hasImage, event.hasImage) &&
				Objects.equals(hasLandingImage, event.hasLandingImage) &&
				Objects.equals(hasLandingPage, event.hasLandingPage) &&
				Objects.equals(hasPartnerImage, event.hasPartnerImage) &&
				Objects.equals(hasRated, event.hasRated) &&
				Objects.equals(hasSubEvent, event.hasSubEvent) &&
				Objects.equals(hasTeam, event.hasTeam) &&
				Objects.equals(id, event.id) &&
				Objects.equals(image, event.image) &&
				Objects.equals(isDemo, event.isDemo) &&
				Objects.equals(isFavorite, event.isFavorite) &&
				Objects.equals(isSubEvent, event.isSubEvent) &&
				Objects.equals(landingImage, event.landingImage) &&
				Objects.equals(languages, event.languages) &&
				Objects.equals(mainEventId, event.mainEventId) &&
				Objects.equals(maxPlayers, event.maxPlayers) &&
				Objects.equals(minPlayers, event.minPlayers) &&
				Objects.equals(partnerImage, event.partnerImage) &&
				Objects.equals(recommendedBy, event.recommendedBy) &&
				Objects.equals(region, event.region) &&
				Objects.equals(regionImage, event.regionImage) &&
				Objects.equals(registrationDate, event.registrationDate) &&
				Objects.equals(seoTitle, event.seoTitle) &&
				Objects.equals(settings, event.settings) &&
				Objects.equals(showResults, event.showResults) &&
				Objects.equals(sponsors, event.sponsors) &&
				Objects.equals(startImage, event.startImage) &&
				Objects.equals(startTime, event.startTime) &&
				Objects.equals(startVideo, event.startVideo) &&
				Objects.equals(status, event.status) &&
				Objects.equals(subEventId, event.subEventId) &&
				Objects.equals(ticket, event.ticket) &&
				Objects.equals(title, event.title) &&
				Objects.equals(userRating, event.userRating);
	}

	/**
	 * Hashes the same fields that equals compares, so equal events get equal hashes. Since the
	 * fields are public and mutable, the hash changes if a field is edited while the Event sits in
	 * a hash-based collection.
	 */
	@Override
	public int hashCode() {
		// be aware, that we don't compare "_CL" field in here
		return Objects.hash(animation, countries, defaultLanguage, description, endTime, finishTime, gallery, hasImage, hasLandingImage, hasLandingPage, hasPartnerImage, hasRated, hasSubEvent, hasTeam, id, image, isDemo, isFavorite, isSubEvent, landingImage, languages, mainEventId, maxPlayers, minPlayers, partnerImage, recommendedBy, region, regionImage, registrationDate, seoTitle, settings, showResults, sponsors, startImage, startTime, startVideo, status, subEventId, ticket, title, userRating);
	}

	/**
	 * Keys missing from data leave string, object and list fields untouched. However, optInt
	 * fields become 0, and Boolean fields and the two nullable ids become null. Calling init again
	 * on a filled Event therefore overwrites some fields and appends to the lists.
	 */
	public void init(JSONObject data) throws Exception {
		// A null argument leaves the object as it is, so the one-argument constructors turn null
		// into an empty Event.
		if (data == null) return;

		// A missing "_t" passes. A present one must equal _T unless noCheck is set, and because
		// optInt turns a non-numeric tag into 0, "_t":"x" throws.
		if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
			throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
		}

		if (data.has("animation") && !data.isNull("animation")) {
			this.animation = data.optString("animation", null);
		}
		// optString(i, null) gives null for a JSON null item and the text form of any other value,
		// so 5 becomes "5" and the list can hold nulls.
		if (data.has("countries") && !data.isNull("countries")) {
			JSONArray tmpArray = data.optJSONArray("countries");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.countries.add(tmpArray.optString(i, null));
			}
		}
		if (data.has("defaultLanguage") && !data.isNull("defaultLanguage")) {
			this.defaultLanguage = data.optString("defaultLanguage", null);
		}
		if (data.has("description") && !data.isNull("description")) {
			this.description = data.optString("description", null);
		}
		// optInt returns 0 for a missing, null or non-numeric key. An event without endTime
		// therefore reads as 0, and toJSON later writes "endTime":0.
		this.endTime = data.optInt("endTime");
		this.finishTime = data.optInt("finishTime");
		if (data.has("gallery") && !data.isNull("gallery")) {
			JSONArray tmpArray = data.optJSONArray("gallery");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.gallery.add(new Pic(tmpArray.optJSONObject(i)));
			}
		}
		// isNull is true for both an absent key and JSON null, and either one gives null here. A
		// present value that is neither a boolean nor "true"/"false" gives false.
		this.hasImage = data.isNull("hasImage") ? null : data.optBoolean("hasImage");
		this.hasLandingImage = data.isNull("hasLandingImage") ? null : data.optBoolean("hasLandingImage");
		this.hasLandingPage = data.isNull("hasLandingPage") ? null : data.optBoolean("hasLandingPage");
		this.hasPartnerImage = data.isNull("hasPartnerImage") ? null : data.optBoolean("hasPartnerImage");
		this.hasRated = data.isNull("hasRated") ? null : data.optBoolean("hasRated");
		this.hasSubEvent = data.isNull("hasSubEvent") ? null : data.optBoolean("hasSubEvent");
		this.hasTeam = data.isNull("hasTeam") ? null : data.optBoolean("hasTeam");
		this.id = data.optInt("id");
		// A nested object is built only when its key holds a non-null value. Otherwise the field
		// keeps its previous value, which is null on a fresh Event.
		if (data.has("image") && !data.isNull("image")) {
			this.image = new Image(data.optJSONObject("image"));
		}
		this.isDemo = data.isNull("isDemo") ? null : data.optBoolean("isDemo");
		this.isFavorite = data.isNull("isFavorite") ? null : data.optBoolean("isFavorite");
		this.isSubEvent = data.isNull("isSubEvent") ? null : data.optBoolean("isSubEvent");
		if (data.has("landingImage") && !data.isNull("landingImage")) {
			this.landingImage = new Image(data.optJSONObject("landingImage"));
		}
		if (data.has("languages") && !data.isNull("languages")) {
			JSONArray tmpArray = data.optJSONArray("languages");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.languages.add(tmpArray.optString(i, null));
			}
		}
		// Unlike maxPlayers and minPlayers, this isNull guard keeps mainEventId null for an absent
		// or null key, so "no main event" stays distinct from 0. subEventId below is read the same
		// way.
		this.mainEventId = data.isNull("mainEventId") ? null : data.optInt("mainEventId");
		this.maxPlayers = data.optInt("maxPlayers");
		this.minPlayers = data.optInt("minPlayers");
		if (data.has("partnerImage") && !data.isNull("partnerImage")) {
			this.partnerImage = new Image(data.optJSONObject("partnerImage"));
		}
		if (data.has("recommendedBy") && !data.isNull("recommendedBy")) {
			JSONArray tmpArray = data.optJSONArray("recommendedBy");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.recommendedBy.add(new Team(tmpArray.optJSONObject(i)));
			}
		}
		if (data.has("region") && !data.isNull("region")) {
			this.region = data.optString("region", null);
		}
		if (data.has("regionImage") && !data.isNull("regionImage")) {
			this.regionImage = new Image(data.optJSONObject("regionImage"));
		}
		this.registrationDate = data.optInt("registrationDate");
		if (data.has("seoTitle") && !data.isNull("seoTitle")) {
			this.seoTitle = data.optString("seoTitle", null);
		}
		if (data.has("settings") && !data.isNull("settings")) {
			this.settings = new Settings(data.optJSONObject("settings"));
		}
		this.showResults = data.isNull("showResults") ? null : data.optBoolean("showResults");
		if (data.has("sponsors") && !data.isNull("sponsors")) {
			this.sponsors = new Sponsors(data.optJSONObject("sponsors"));
		}
		if (data.has("startImage") && !data.isNull("startImage")) {
			this.startImage = new Image(data.optJSONObject("startImage"));
		}
		this.startTime = data.optInt("startTime");
		if (data.has("startVideo") && !data.isNull("startVideo")) {
			this.startVideo = new Video(data.optJSONObject("startVideo"));
		}
		if (data.has("status") && !data.isNull("status")) {
			this.status = data.optString("status", null);
		}
		this.subEventId = data.isNull("subEventId") ? null : data.optInt("subEventId");
		if (data.has("ticket") && !data.isNull("ticket")) {
			this.ticket = new EventTicket(data.optJSONObject("ticket"));
		}
		if (data.has("title") && !data.isNull("title")) {
			this.title = data.optString("title", null);
		}
		if (data.has("userRating") && !data.isNull("userRating")) {
			this.userRating = new UserRating(data.optJSONObject("userRating"));
		}
	}

	/**
	 * Cast object to Event, null otherwise
	 *
	 * @param data The JSON object to be cast
	 * @return Event object
	 */
	public static Event cast(JSONObject data) throws Exception {
		// Requires a non-null object with a "_t" key equal to 1002, and returns null for anything
		// else. For example, {"_t":1209} gives null, while {"_t":1002,"id":7} gives an Event with
		// id 7. Because the tag already matched, the constructor's own check cannot fail.
		if (data != null && data.has("_t")) {
			if (data.optInt("_t") == 1002) {
				return new Event(data);
			} else
				return null;
		} else
			return null;
	}

	/**
	 * Writes the same keys that init reads, and writes _t from _T so the output passes the tag
	 * check when read back.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("_t", this._T);
		// Putting null with org.json's put removes the key, so null strings, Booleans, nullable
		// ids and absent nested objects are left out rather than written as JSON null.
		obj.put("animation", this.animation);
		// Lists are always written, as an empty array when they hold nothing.
		JSONArray countriesArray = new JSONArray();
		for (String item : countries) {
			countriesArray.put(item);
		} obj.put("countries", countriesArray);
		obj.put("defaultLanguage", this.defaultLanguage);
		obj.put("description", this.description);
		obj.put("endTime", this.endTime);
		obj.put("finishTime", this.finishTime);
		JSONArray galleryArray = new JSONArray();
		for (Pic item : gallery) {
			galleryArray.put(item.toJSON());
		} obj.put("gallery", galleryArray);
		obj.put("hasImage", this.hasImage);
		obj.put("hasLandingImage", this.hasLandingImage);
		obj.put("hasLandingPage", this.hasLandingPage);
		obj.put("hasPartnerImage", this.hasPartnerImage);
		obj.put("hasRated", this.hasRated);
		obj.put("hasSubEvent", this.hasSubEvent);
		obj.put("hasTeam", this.hasTeam);
		obj.put("id", this.id);
		if (this.image == null) {
			obj.put("image", this.image);
		} else {
			obj.put("image", this.image.toJSON());
		}
		obj.put("isDemo", this.isDemo);
		obj.put("isFavorite", this.isFavorite);
		obj.put("isSubEvent", this.isSubEvent);
		if (this.landingImage == null) {
			obj.put("landingImage", this.landingImage);
		} else {
			obj.put("landingImage", this.landingImage.toJSON());
		}
		JSONArray languagesArray = new JSONArray();
		for (String item : languages) {
			languagesArray.put(item);
		} obj.put("languages", languagesArray);
		obj.put("mainEventId", this.mainEventId);
		obj.put("maxPlayers", this.maxPlayers);
		obj.put("minPlayers", this.minPlayers);
		if (this.partnerImage == null) {
			obj.put("partnerImage", this.partnerImage);
		} else {
			obj.put("partnerImage", this.partnerImage.toJSON());
		}
		JSONArray recommendedByArray = new JSONArray();
		for (Team item : recommendedBy) {
			recommendedByArray.put(item.toJSON());
		} obj.put("recommendedBy", recommendedByArray);
		obj.put("region", this.region);
		if (this.regionImage == null) {
			obj.put("regionImage", this.regionImage);
		} else {
			obj.put("regionImage", this.regionImage.toJSON());
		}
		obj.put("registrationDate", this.registrationDate);
		obj.put("seoTitle", this.seoTitle);
		if (this.settings == null) {
			obj.put("settings", this.settings);
		} else {
			obj.put("settings", this.settings.toJSON());
		}
		obj.put("showResults", this.showResults);
		if (this.sponsors == null) {
			obj.put("sponsors", this.sponsors);
		} else {
			obj.put("sponsors", this.sponsors.toJSON());
		}
		if (this.startImage == null) {
			obj.put("startImage", this.startImage);
		} else {
			obj.put("startImage", this.startImage.toJSON());
		}
		obj.put("startTime", this.startTime);
		if (this.startVideo == null) {
			obj.put("startVideo", this.startVideo);
		} else {
			obj.put("startVideo", this.startVideo.toJSON());
		}
		obj.put("status", this.status);
		// A null subEventId or mainEventId is omitted. The optInt-read fields always carry a
		// number after init, but they stay null, and so are omitted, on an Event made with the
		// no-argument constructor.
		obj.put("subEventId", this.subEventId);
		if (this.ticket == null) {
			obj.put("ticket", this.ticket);
		} else {
			obj.put("ticket", this.ticket.toJSON());
		}
		obj.put("title", this.title);
		if (this.userRating == null) {
			obj.put("userRating", this.userRating);
		} else {
			obj.put("userRating", this.userRating.toJSON());
		}
		return obj;
	}
}
