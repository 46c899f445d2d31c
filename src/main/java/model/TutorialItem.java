/*
 * Public mutable fields with no constructor logic; loaders and tests set them directly.
 */
package model;

/**
 * One tutorial of the gallery, as read from the data file by FetchingDataActivityEVVONOR.
 */
public class TutorialItem {
    public int index;
    public String name;
    public String siteName;
    public String siteUrl;
    /**
     * The image's address; the favorites set holds these.
     */
    public String url;
}
