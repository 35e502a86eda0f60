package unnamed;

import java.util.ArrayList;

public class VideoItem {
    String name;
    String url;
    String cover;
    String description;

    static ArrayList<VideoItem> instances = new ArrayList<VideoItem>();

    /**
     * Every field starts as an empty string, so the getters return non-null until a setter is
     * passed null.
     */
    public VideoItem() {
        name = "";
        url = "";
        cover = "";
        description = "";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
