/*
 * Gathers text, counter, time, scale and two integer-list values through a chainable Builder and
 * turns them into a PassPointState. Callers set values on a Builder in any order and then call
 * build, which hands the Builder to the constructor. The constructor reads each value back through
 * the Builder's static getters and copies it into the matching public field. Nothing is validated,
 * so a field never set keeps Java's default of null, 0 or 0.0, and osName alone is not taken from
 * the Builder.
 */
package u9;

import java.util.List;

/**
 * Every field is public and non-final, so any caller can still overwrite a value after
 * construction; apart from the osName initializer, the constructor is the only place the class
 * itself assigns them.
 */
public class PassPointState {
    public String version;
    public List<Integer> counts;
    public long timestamp;
    public long duration;
    public String region;
    public String subtitle;
    public long createdAt;
    public List<Integer> codes;
    public String description;
    public int depth;
    /**
     * Set only by this initializer: the Builder has no matching field or setter, so every built
     * instance starts with "Android" here.
     */
    public String osName = "Android";
    public long uptime;
    public String platform;
    public int level;
    public String label;
    public String code;
    public float scale;
    public float speed;
    public String locale;
    public String title;
    public double ratio;
    public double weight;
    public int revision;
    /**
     * Filled from the Builder's name field, since the Builder has no model field; a value passed
     * to setName ends up here.
     */
    public String model;
    public float brightness;
    public int size;

    /**
     * Each assignment reads one Builder field through its static getter, and none reads another,
     * so their order does not matter. A null builder throws NullPointerException at the first
     * getter call.
     */
    public PassPointState(Builder builder) {
        this.platform = Builder.getPlatform(builder);
        this.label = Builder.getLabel(builder);
        this.revision = Builder.getRevision(builder);
        this.code = Builder.getCode(builder);
        this.subtitle = Builder.getSubtitle(builder);
        this.model = Builder.getName(builder);
        this.title = Builder.getTitle(builder);
        this.duration = Builder.getDuration(builder);
        this.size = Builder.getSize(builder);
        this.uptime = Builder.getUptime(builder);
        this.createdAt = Builder.getCreatedAt(builder);
        this.timestamp = Builder.getTimestamp(builder);
        // codes and counts are copied by reference. The instance shares the same List objects as
        // the Builder, so adding to a list passed to setCodes or setCounts after build also
        // changes what this instance sees. Two instances built from one Builder share them too.
        this.codes = Builder.getCodes(builder);
        this.counts = Builder.getCounts(builder);
        this.speed = Builder.getSpeed(builder);
        this.weight = Builder.getWeight(builder);
        this.ratio = Builder.getRatio(builder);
        this.brightness = Builder.getBrightness(builder);
        this.scale = Builder.getScale(builder);
        this.locale = Builder.getLocale(builder);
        this.version = Builder.getVersion(builder);
        this.depth = Builder.getDepth(builder);
        this.level = Builder.getLevel(builder);
        this.description = Builder.getDescription(builder);
        this.region = Builder.getRegion(builder);
    }

    /**
     * Mutable holder whose public fields mirror PassPointState. Setters return this so calls
     * chain, as in new Builder().setName("x").setLevel(3).build(). Setting the same field twice
     * keeps the last value.
     */
    public static class Builder {
        public String platform;
        public List<Integer> counts;
        public String label;
        public long timestamp;
        public long uptime;
        public double ratio;
        public long duration;
        public int size;
        public float brightness;
        public String code;
        public double weight;
        public List<Integer> codes;
        public int revision;
        public String title;
        public int level;
        public float speed;
        public String region;
        public int depth;
        public String version;
        public float scale;
        public String locale;
        public String subtitle;
        public String name;
        public String description;
        public long createdAt;

        // Getters (static)
        public static int getRevision(Builder builder) { return builder.revision; }
        public static String getLabel(Builder builder) { return builder.label; }
        public static String getVersion(Builder builder) { return builder.version; }
        public static String getCode(Builder builder) { return builder.code; }
        public static long getDuration(Builder builder) { return builder.duration; }
        public static String getSubtitle(Builder builder) { return builder.subtitle; }
        public static long getCreatedAt(Builder builder) { return builder.createdAt; }
        public static String getTitle(Builder builder) { return builder.title; }
        public static float getSpeed(Builder builder) { return builder.speed; }
        public static int getSize(Builder builder) { return builder.size; }
        public static String getDescription(Builder builder) { return builder.description; }
        public static double getRatio(Builder builder) { return builder.ratio; }
        public static String getRegion(Builder builder) { return builder.region; }
        public static int getLevel(Builder builder) { return builder.level; }
        /**
         * Returns a raw List, so the assignment to a List<Integer> field in the constructor is an
         * unchecked conversion and element types are not checked at that point.
         */
        public static List getCodes(Builder builder) { return builder.codes; }
        public static List getCounts(Builder builder) { return builder.counts; }
        public static int getDepth(Builder builder) { return builder.depth; }
        public static String getLocale(Builder builder) { return builder.locale; }
        public static float getBrightness(Builder builder) { return builder.brightness; }
        public static long getTimestamp(Builder builder) { return builder.timestamp; }
        public static long getUptime(Builder builder) { return builder.uptime; }
        public static String getName(Builder builder) { return builder.name; }
        public static double getWeight(Builder builder) { return builder.weight; }
        public static float getScale(Builder builder) { return builder.scale; }
        public static String getPlatform(Builder builder) { return builder.platform; }

        // Setters
        public Builder setVersion(String version) { this.version = version; return this; }
        public Builder setLabel(String label) { this.label = label; return this; }
        public Builder setPlatform(String platform) { this.platform = platform; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setSubtitle(String subtitle) { this.subtitle = subtitle; return this; }
        public Builder setScale(float scale) { this.scale = scale; return this; }
        public Builder setLevel(int level) { this.level = level; return this; }
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setSize(int size) { this.size = size; return this; }
        public Builder setCreatedAt(long createdAt) { this.createdAt = createdAt; return this; }
        public Builder setDuration(long duration) { this.duration = duration; return this; }
        public Builder setCode(String code) { this.code = code; return this; }
        public Builder setLocale(String locale) { this.locale = locale; return this; }
        /**
         * Stores the caller's list itself, not a copy; null is accepted and is passed on as the
         * built instance's codes.
         */
        public Builder setCodes(List<Integer> codes) { this.codes = codes; return this; }
        public Builder setRegion(String region) { this.region = region; return this; }
        public Builder setRatio(double ratio) { this.ratio = ratio; return this; }
        public Builder setTimestamp(long timestamp) { this.timestamp = timestamp; return this; }
        public Builder setRevision(int revision) { this.revision = revision; return this; }
        public Builder setCounts(List<Integer> counts) { this.counts = counts; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public Builder setWeight(double weight) { this.weight = weight; return this; }
        public Builder setSpeed(float speed) { this.speed = speed; return this; }
        public Builder setUptime(long uptime) { this.uptime = uptime; return this; }
        public Builder setDepth(int depth) { this.depth = depth; return this; }
        public Builder setBrightness(float brightness) { this.brightness = brightness; return this; }

        /**
         * May be called any number of times. Each call creates a new PassPointState from the
         * Builder's current values, and later setter calls do not change instances already built,
         * except through the shared lists.
         */
        public PassPointState build() {
            return new PassPointState(this);
        }
    }
}
