/*
 * Carries the more-apps section once the answer is parsed: top-level strings style a banner and a
 * heading, and data lists the apps. No constructor or setter assigns these fields, so they stay
 * null, or false for the boolean, unless filled by reflection, as JSON mappers do by field name.
 * Each getter returns the stored value unchanged.
 */
package syrozo.earthwatchface.animatedearthwearos.models;

import java.util.List;

/**
 * The more-apps section as the backend answers it: banner and heading styles, then the app list.
 */
public final class EarthMoreAppDataModel {
    /**
     * Sizes and colours are kept as strings, so nothing here checks that a size is numeric or a
     * colour valid.
     */
    private String adtext;
    private String adtextcolor;
    private String adtextsize;
    private String adtextbordercolor;
    private String adtextbgcolor;
    private String text;
    private String textcolor;
    private String textbgcolor;
    private String textsize;
    private String bgcolor;
    private String btntext;
    private String btntextcolor;
    /**
     * Null, not empty, when the answer has no list, so code that loops over getData must check for
     * null first.
     */
    private List<Data> data;

    public final String getAdtext() {
        return adtext;
    }

    public final String getAdtextcolor() {
        return adtextcolor;
    }

    public final String getAdtextsize() {
        return adtextsize;
    }

    public final String getAdtextbordercolor() {
        return adtextbordercolor;
    }

    public final String getAdtextbgcolor() {
        return adtextbgcolor;
    }

    public final String getText() {
        return text;
    }

    public final String getTextcolor() {
        return textcolor;
    }

    public final String getTextbgcolor() {
        return textbgcolor;
    }

    public final String getTextsize() {
        return textsize;
    }

    public final String getBgcolor() {
        return bgcolor;
    }

    public final String getBtntext() {
        return btntext;
    }

    public final String getBtntextcolor() {
        return btntextcolor;
    }

    public final List<Data> getData() {
        return data;
    }

    /**
     * One listed app: its icon, the link a tap opens, and an optional coloured tag.
     */
    public static final class Data {
        private String appicon;
        private String applink;
        private boolean tagvisibie;
        /**
         * Left false when the answer does not set it, so an app entry without this key counts as
         * having no tag.
         */
        private String tag;
        private String tagbgcolor;
        private String tagtextcolor;

        public final String getAppicon() {
            return appicon;
        }

        public final String getApplink() {
            return applink;
        }

        public final boolean getTagvisibie() {
            return tagvisibie;
        }

        public final String getTag() {
            return tag;
        }

        public final String getTagbgcolor() {
            return tagbgcolor;
        }

        public final String getTagtextcolor() {
            return tagtextcolor;
        }
    }
}
