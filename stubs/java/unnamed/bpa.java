package unnamed;

/** Replacement for the lost stream class: one stream of a video, as boz reads it. */
public class bpa {
    private final String url;
    private final Format format;

    public bpa(String url, Format format) {
        this.url = url;
        this.format = format;
    }

    public String a() {
        return url;
    }

    public Format b() {
        return format;
    }

    /** The stream's format: its height (-1 for audio only), audio kbit/s and dash flag. */
    public static class Format {
        private final int height;
        private final int audioKbps;
        private final boolean dash;

        public Format(int height, int audioKbps, boolean dash) {
            this.height = height;
            this.audioKbps = audioKbps;
            this.dash = dash;
        }

        public int d() {
            return height;
        }

        public int a() {
            return audioKbps;
        }

        public boolean c() {
            return dash;
        }
    }
}
