package syrozo.earthwatchface.animatedearthwearos.models;

import java.util.List;

/**
 * One category of the watch-face catalog, as the backend answers it: {"name": ..., "dir": [{"url": ...}]}.
 */
public final class SytaNexFacesModel {
    private String name;
    private List<Dir> dir;

    public final String getName() {
        return name;
    }

    public final List<Dir> getDir() {
        return dir;
    }

    /**
     * One face of the category: the URL of its GIF.
     */
    public static final class Dir {
        private String url;

        public final String getUrl() {
            return url;
        }
    }
}
