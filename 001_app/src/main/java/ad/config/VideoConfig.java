/*
 * Holds four immutable int settings for video as a value object: two durations and two policy
 * codes. The fields are final and set only by the constructor; the getters and component accessors
 * return them. copy builds a new instance, and copy$default fills each argument whose mask bit is
 * set from an existing config before delegating to copy. equals, hashCode and toString all use the
 * four fields in declaration order, so two configs with the same values are equal, hash alike and
 * print the same.
 */
package ad.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VideoConfig {
    /**
     * No check ties minDuration to maxDuration: the constructor accepts any pair of ints,
     * including a minimum above the maximum or negative values.
     */
    public final int minDuration;
    public final int maxDuration;
    public final int autoPolicy;
    public final int videoPolicy;
    
    public VideoConfig(int minDuration, int maxDuration, int autoPolicy, int videoPolicy) {
        super();
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.autoPolicy = autoPolicy;
        this.videoPolicy = videoPolicy;
    }
    
    public final int getMinDuration() {
        return this.minDuration;
    }
    
    public final int getMaxDuration() {
        return this.maxDuration;
    }
    
    public final int getAutoPolicy() {
        return this.autoPolicy;
    }
    
    public final int getVideoPolicy() {
        return this.videoPolicy;
    }
    
    /**
     * component1 to component4 return the fields in the same order as the constructor parameters.
     */
    public final int component1() {
        return this.minDuration;
    }
    
    public final int component2() {
        return this.maxDuration;
    }
    
    public final int component3() {
        return this.autoPolicy;
    }
    
    public final int component4() {
        return this.videoPolicy;
    }
    
    @NonNull
    public final VideoConfig copy(int minDuration, int maxDuration, int autoPolicy, int videoPolicy) {
        return new VideoConfig(minDuration, maxDuration, autoPolicy, videoPolicy);
    }
    
    // Each set bit of mask keeps the corresponding value of the source config.
    public static VideoConfig copy$default(VideoConfig config, int minDuration, int maxDuration, int autoPolicy, int videoPolicy, int mask, java.lang.Object marker) {
        // Example: mask 5 sets bits 1 and 4, so minDuration and autoPolicy come from config while
        // maxDuration and videoPolicy come from the arguments; marker is not read.
        return config.copy((mask & 1) != 0 ? config.minDuration : minDuration, (mask & 2) != 0 ? config.maxDuration : maxDuration,
                (mask & 4) != 0 ? config.autoPolicy : autoPolicy, (mask & 8) != 0 ? config.videoPolicy : videoPolicy);
    }
    
    @Override
    @NonNull
    public java.lang.String toString() {
        return "VideoConfig(minDuration=" + minDuration + ", maxDuration=" + maxDuration + ", autoPolicy=" + autoPolicy + ", videoPolicy=" + videoPolicy + ")";
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 =
        // 31810, and swapping two fields usually changes the result.
        return ((Integer.hashCode(minDuration) * 31 + Integer.hashCode(maxDuration)) * 31 + Integer.hashCode(autoPolicy)) * 31 + Integer.hashCode(videoPolicy);
    }
    
    @Override
    public boolean equals(@Nullable
    java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; because the class is final,
        // no subclass can make equality asymmetric.
        if (!(o instanceof VideoConfig)) {
            return false;
        }
        VideoConfig other = (VideoConfig) o;
        if (minDuration != other.minDuration) {
            return false;
        }
        if (maxDuration != other.maxDuration) {
            return false;
        }
        if (autoPolicy != other.autoPolicy) {
            return false;
        }
        return videoPolicy == other.videoPolicy;
    }
}
