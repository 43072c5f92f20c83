package in.nortavan.bulbulapplication.bean;

import java.io.Serializable;

/**
 * One video of the content server: url is its YouTube video id, video_link the link it plays from.
 */
public class Favourite implements Serializable {
    private String description;
    private String url;
    private String video_link;

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_link() {
        return video_link;
    }
}
