/*
 * Holds app-wide values as statics. The final fields are fixed keys and paths. The public
 * non-final fields start with built-in defaults and can be reassigned at runtime by any code;
 * AppRun, for example, sets firebaseUrl. Readers see whatever value was last written, since
 * nothing here synchronises or copies them.
 */
package unnamed;

/**
 * The app's settings. StartActivity overwrites the non-final ones from the remote settings; the
 * ...Key fields are the remote settings' key names.
 */
public final class AppConstants {
    public static String firebaseUrl = "http://localhost:5000";
    public static final String configPath = "config";
    public static final String FIREBASE_CHILD = "apps";

    public static String baseUrl = "http://localhost:8080";
    public static final String ALTERNATE_PATH = "/manga_list?type=latest&category=all&state=all&page=1";
    /**
     * The preferences file used both by ActivityHelper and by DetailArticleActivity's resume
     * lookup, so favorites and each title's last chapter share one file.
     */
    public static final String prefsName = "manga_reader";
    /**
     * Intent extra name for the chapter url, sent by both DetailArticleActivity and
     * ChapterAdapter.
     */
    public static final String chapterUrlKey = "KEY_SEND_CHAPTER";
    public static final String openCountKey = "open_count";
    public static final String emptyMarker = "0";

    public static final String remoteConfigKey = "mode";
    public static final String adUnitIdKey = "adunit";
    public static final String numberClickKey = "numberclick";
    public static final String replacementUrlKey = "url";
    public static final String secondaryKey = "secondary";
    public static final String extraKey = "extra";
    public static final String optionKey = "option";
    public static final String updateUrlKey = "update";
    public static final String overrideKey = "override";

    public static String MODE = "0";
    public static String adUnitId = "abc";
    public static String numberClick = "3";
    public static String replacementUrl = "";
    public static String secondaryValue = "";
    public static String extraValue = "";
    public static String optionValue = "";
    public static String itemValue = "list-truyen-item-wrap";
    public static String itemSearchValue = "story_item";
    public static String overrideValue = "0";
    public static String fallbackUrl2 = "";
    public static String fallbackUrl3 = "";
    public static String fallbackUrl4 = "";
    public static String fallbackUrl5 = "";
    public static String fallbackUrl6 = "";
    public static String fallbackUrl7 = "";
}
