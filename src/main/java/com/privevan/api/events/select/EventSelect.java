package com.privevan.api.events.select;

import com.privevan.api.ApiSelect;

/**
 * Select query for struct Event
 *
 */
public class EventSelect extends ApiSelect {
	/**
	 * Constructor
	 */
	public EventSelect() {
		// The type code and class name are set right after super(), before anything else in this
		// object reads them.
		super();
		_T = 1002;
		_CL = "Events__Event";
		// Every field this select can name is listed here, in alphabetical order. Each method
		// below uses the same string as its entry here.
		structFields.add("animation");
		structFields.add("countries");
		structFields.add("defaultLanguage");
		structFields.add("description");
		structFields.add("endTime");
		structFields.add("finishTime");
		structFields.add("gallery");
		structFields.add("hasImage");
		structFields.add("hasLandingImage");
		structFields.add("hasLandingPage");
		structFields.add("hasPartnerImage");
		structFields.add("hasRated");
		structFields.add("hasSubEvent");
		structFields.add("hasTeam");
		structFields.add("id");
		structFields.add("image");
		structFields.add("isDemo");
		structFields.add("isFavorite");
		structFields.add("isSubEvent");
		structFields.add("landingImage");
		structFields.add("languages");
		structFields.add("mainEventId");
		structFields.add("maxPlayers");
		structFields.add("minPlayers");
		structFields.add("partnerImage");
		structFields.add("recommendedBy");
		structFields.add("region");
		structFields.add("regionImage");
		structFields.add("registrationDate");
		structFields.add("seoTitle");
		structFields.add("settings");
		structFields.add("showResults");
		structFields.add("sponsors");
		structFields.add("startImage");
		structFields.add("startTime");
		structFields.add("startVideo");
		structFields.add("status");
		structFields.add("subEventId");
		structFields.add("ticket");
		structFields.add("title");
		structFields.add("userRating");
	}
		
	/**
	 * Include / Exclude field `Events__Event::animation`
	 */
	public EventSelect animation() {
		// The no-argument forms always pass true, so they can only add a field and never remove
		// one.
		return animation(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::animation`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect animation(boolean include) {
		// true adds the name and false removes it, so the last call for a name wins. For example,
		// animation().animation(false) ends with animation left out of the query.
		if (include) {
			_fields.add("animation");
		} else {
			_fields.remove("animation");
		}
		// Returns this so that calls chain, e.g. new EventSelect().id().title().startTime().
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::countries`
	 */
	public EventSelect countries() {
		return countries(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::countries`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect countries(boolean include) {
		if (include) {
			_fields.add("countries");
		} else {
			_fields.remove("countries");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::defaultLanguage`
	 */
	public EventSelect defaultLanguage() {
		return defaultLanguage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::defaultLanguage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect defaultLanguage(boolean include) {
		if (include) {
			_fields.add("defaultLanguage");
		} else {
			_fields.remove("defaultLanguage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::description`
	 */
	public EventSelect description() {
		return description(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::description`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect description(boolean include) {
		if (include) {
			_fields.add("description");
		} else {
			_fields.remove("description");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::endTime`
	 */
	public EventSelect endTime() {
		return endTime(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::endTime`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect endTime(boolean include) {
		if (include) {
			_fields.add("endTime");
		} else {
			_fields.remove("endTime");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::finishTime`
	 */
	public EventSelect finishTime() {
		return finishTime(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::finishTime`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect finishTime(boolean include) {
		if (include) {
			_fields.add("finishTime");
		} else {
			_fields.remove("finishTime");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::gallery`
	 */
	public EventSelect gallery() {
		return gallery(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::gallery`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect gallery(boolean include) {
		if (include) {
			_fields.add("gallery");
		} else {
			_fields.remove("gallery");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasImage`
	 */
	public EventSelect hasImage() {
		return hasImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasImage(boolean include) {
		if (include) {
			_fields.add("hasImage");
		} else {
			_fields.remove("hasImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasLandingImage`
	 */
	public EventSelect hasLandingImage() {
		return hasLandingImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasLandingImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasLandingImage(boolean include) {
		if (include) {
			_fields.add("hasLandingImage");
		} else {
			_fields.remove("hasLandingImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasLandingPage`
	 */
	public EventSelect hasLandingPage() {
		return hasLandingPage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasLandingPage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasLandingPage(boolean include) {
		if (include) {
			_fields.add("hasLandingPage");
		} else {
			_fields.remove("hasLandingPage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasPartnerImage`
	 */
	public EventSelect hasPartnerImage() {
		return hasPartnerImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasPartnerImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasPartnerImage(boolean include) {
		if (include) {
			_fields.add("hasPartnerImage");
		} else {
			_fields.remove("hasPartnerImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasRated`
	 */
	public EventSelect hasRated() {
		return hasRated(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasRated`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasRated(boolean include) {
		if (include) {
			_fields.add("hasRated");
		} else {
			_fields.remove("hasRated");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasSubEvent`
	 */
	public EventSelect hasSubEvent() {
		return hasSubEvent(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasSubEvent`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasSubEvent(boolean include) {
		if (include) {
			_fields.add("hasSubEvent");
		} else {
			_fields.remove("hasSubEvent");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasTeam`
	 */
	public EventSelect hasTeam() {
		return hasTeam(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::hasTeam`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect hasTeam(boolean include) {
		if (include) {
			_fields.add("hasTeam");
		} else {
			_fields.remove("hasTeam");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::id`
	 */
	public EventSelect id() {
		return id(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::id`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect id(boolean include) {
		// id follows the same add/remove rule as every other field. Leaving it out is not
		// prevented here.
		if (include) {
			_fields.add("id");
		} else {
			_fields.remove("id");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::image`
	 */
	public EventSelect image() {
		return image(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::image`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect image(boolean include) {
		if (include) {
			_fields.add("image");
		} else {
			_fields.remove("image");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::isDemo`
	 */
	public EventSelect isDemo() {
		return isDemo(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::isDemo`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect isDemo(boolean include) {
		if (include) {
			_fields.add("isDemo");
		} else {
			_fields.remove("isDemo");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::isFavorite`
	 */
	public EventSelect isFavorite() {
		return isFavorite(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::isFavorite`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect isFavorite(boolean include) {
		if (include) {
			_fields.add("isFavorite");
		} else {
			_fields.remove("isFavorite");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::isSubEvent`
	 */
	public EventSelect isSubEvent() {
		return isSubEvent(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::isSubEvent`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect isSubEvent(boolean include) {
		if (include) {
			_fields.add("isSubEvent");
		} else {
			_fields.remove("isSubEvent");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::landingImage`
	 */
	public EventSelect landingImage() {
		return landingImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::landingImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect landingImage(boolean include) {
		if (include) {
			_fields.add("landingImage");
		} else {
			_fields.remove("landingImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::languages`
	 */
	public EventSelect languages() {
		return languages(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::languages`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect languages(boolean include) {
		if (include) {
			_fields.add("languages");
		} else {
			_fields.remove("languages");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::mainEventId`
	 */
	public EventSelect mainEventId() {
		return mainEventId(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::mainEventId`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect mainEventId(boolean include) {
		if (include) {
			_fields.add("mainEventId");
		} else {
			_fields.remove("mainEventId");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::maxPlayers`
	 */
	public EventSelect maxPlayers() {
		return maxPlayers(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::maxPlayers`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect maxPlayers(boolean include) {
		if (include) {
			_fields.add("maxPlayers");
		} else {
			_fields.remove("maxPlayers");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::minPlayers`
	 */
	public EventSelect minPlayers() {
		return minPlayers(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::minPlayers`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect minPlayers(boolean include) {
		if (include) {
			_fields.add("minPlayers");
		} else {
			_fields.remove("minPlayers");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::partnerImage`
	 */
	public EventSelect partnerImage() {
		return partnerImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::partnerImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect partnerImage(boolean include) {
		if (include) {
			_fields.add("partnerImage");
		} else {
			_fields.remove("partnerImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::recommendedBy`
	 */
	public EventSelect recommendedBy() {
		return recommendedBy(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::recommendedBy`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect recommendedBy(boolean include) {
		if (include) {
			_fields.add("recommendedBy");
		} else {
			_fields.remove("recommendedBy");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::region`
	 */
	public EventSelect region() {
		return region(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::region`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect region(boolean include) {
		if (include) {
			_fields.add("region");
		} else {
			_fields.remove("region");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::regionImage`
	 */
	public EventSelect regionImage() {
		return regionImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::regionImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect regionImage(boolean include) {
		if (include) {
			_fields.add("regionImage");
		} else {
			_fields.remove("regionImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::registrationDate`
	 */
	public EventSelect registrationDate() {
		return registrationDate(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::registrationDate`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect registrationDate(boolean include) {
		if (include) {
			_fields.add("registrationDate");
		} else {
			_fields.remove("registrationDate");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::seoTitle`
	 */
	public EventSelect seoTitle() {
		return seoTitle(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::seoTitle`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect seoTitle(boolean include) {
		if (include) {
			_fields.add("seoTitle");
		} else {
			_fields.remove("seoTitle");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::settings`
	 */
	public EventSelect settings() {
		return settings(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::settings`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect settings(boolean include) {
		if (include) {
			_fields.add("settings");
		} else {
			_fields.remove("settings");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::showResults`
	 */
	public EventSelect showResults() {
		return showResults(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::showResults`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect showResults(boolean include) {
		if (include) {
			_fields.add("showResults");
		} else {
			_fields.remove("showResults");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::sponsors`
	 */
	public EventSelect sponsors() {
		return sponsors(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::sponsors`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect sponsors(boolean include) {
		if (include) {
			_fields.add("sponsors");
		} else {
			_fields.remove("sponsors");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::startImage`
	 */
	public EventSelect startImage() {
		return startImage(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::startImage`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect startImage(boolean include) {
		if (include) {
			_fields.add("startImage");
		} else {
			_fields.remove("startImage");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::startTime`
	 */
	public EventSelect startTime() {
		return startTime(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::startTime`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect startTime(boolean include) {
		if (include) {
			_fields.add("startTime");
		} else {
			_fields.remove("startTime");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::startVideo`
	 */
	public EventSelect startVideo() {
		return startVideo(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::startVideo`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect startVideo(boolean include) {
		if (include) {
			_fields.add("startVideo");
		} else {
			_fields.remove("startVideo");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::status`
	 */
	public EventSelect status() {
		return status(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::status`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect status(boolean include) {
		if (include) {
			_fields.add("status");
		} else {
			_fields.remove("status");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::subEventId`
	 */
	public EventSelect subEventId() {
		return subEventId(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::subEventId`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect subEventId(boolean include) {
		if (include) {
			_fields.add("subEventId");
		} else {
			_fields.remove("subEventId");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::ticket`
	 */
	public EventSelect ticket() {
		return ticket(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::ticket`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect ticket(boolean include) {
		if (include) {
			_fields.add("ticket");
		} else {
			_fields.remove("ticket");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::title`
	 */
	public EventSelect title() {
		return title(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::title`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect title(boolean include) {
		if (include) {
			_fields.add("title");
		} else {
			_fields.remove("title");
		}
		return this;
	}
	
	/**
	 * Include / Exclude field `Events__Event::userRating`
	 */
	public EventSelect userRating() {
		return userRating(true);
	}
	
	/**
	 * Include / Exclude field `Events__Event::userRating`
	 * @param include Flag means if need include field to select query or not
	 */
	public EventSelect userRating(boolean include) {
		if (include) {
			_fields.add("userRating");
		} else {
			_fields.remove("userRating");
		}
		return this;
	}
	
	/**
	 * Include / Exclude all fields
	 */
	@Override
	public EventSelect all() {
		// Overridden only to narrow the return type to EventSelect. The result of super is
		// discarded and this is returned, so field methods can follow all() in a chain.
		super.all();
		return this;
	}
	/**
	 * Include / Exclude all fields
	 * @param all Flag if need include all fields to select query
	 */
	@Override
	public EventSelect all(boolean all) {
		// Same reason as all(): the flag goes to the base class and the chain keeps the
		// EventSelect type.
		super.all(all);
		return this;
	}
	
}
