/*
 * Holds one video's id, title, link and thumbnail as strings, with a static list of instances
 * declared alongside.
 */
package unnamed;

import java.util.ArrayList;

public class VideoItem {
    String id;
    String title;
    String videoLink;
    String thumb;

    static ArrayList<VideoItem> instances = new ArrayList<VideoItem>();

    /**
     * Starting every field as an empty string means the getters return "" rather than null until a
     * setter runs.
     */
    public VideoItem() {
        id = "";
        title = "";
        videoLink = "";
        thumb = "";
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
}
