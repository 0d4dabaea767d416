package com.privevan.ui.rules.selection

import androidx.annotation.StringRes
import com.privevan.R

/**
 * A section of the rules and settings menus. The key is the rules type that the server's rules
 * are stored under, or the name of the menu's own action (games, langSwitch, appInfo,
 * editProfile, contactUs, rateUs, logout).
 */
enum class RuleSection(val key: String, @StringRes val titleRes: Int) {
    ABOUT("about", R.string.rule_section_about),
    GAMES("games", R.string.rule_section_games),
    TRACKER("tracker", R.string.rule_section_tracker),
    START("start", R.string.rule_section_start),
    FINISH("finish", R.string.rule_section_finish),
    PRIZES("prizes", R.string.rule_section_prizes),
    HELP("help", R.string.rule_section_help),
    RADIO("radio", R.string.rule_section_radio),
    RULES("rules", R.string.rule_section_rules),
    LANG_SWITCH("langSwitch", R.string.rule_section_lang_switch),
    APP_INFO("appInfo", R.string.rule_section_app_info),
    EDIT_PROFILE("editProfile", R.string.rule_section_edit_profile),
    CONTACT("contactUs", R.string.rule_section_contact),
    RATE_US("rateUs", R.string.rule_section_rate_us),
    PRIVACY("privacy", R.string.rule_section_privacy),
    LOGOUT("logout", R.string.rule_section_logout),
    MATCH_MAKER("photo", R.string.rule_section_match_maker),
    EXPLORER("question", R.string.rule_section_explorer),
    GSPOT("hotcold", R.string.rule_section_gspot),
    GROUPIE("crazywolf", R.string.rule_section_groupie),
    EXPERT("brainteaser", R.string.rule_section_expert),
    SPRINTER("pacman", R.string.rule_section_sprinter),
    CODER("coder", R.string.rule_section_coder),
    TREASURE("treasure", R.string.rule_section_treasure),
    DETECTIVE("detective", R.string.rule_section_detective),
    GOLD_DIGGER("golddigger", R.string.rule_section_gold_digger)
}
