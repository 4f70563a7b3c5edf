/*
 * A mutable settings holder for a sample rate, interval, timeout, size limit, enabled flag and
 * tag, each with a default. copyFrom overwrites all six fields from another instance, reset
 * restores the defaults, and toString prints the values in brackets.
 */
package net.syrovel;

public class ReportConfig {
   public float sampleRate = 0.1F;
   public long intervalMs = 200L;
   public long timeoutMs = 3000L;
   public long sizeLimit = 52L;
   public boolean enabled = true;
   public String tag = "msg";

   public void copyFrom(ReportConfig other) {
      // A null source leaves every field unchanged.
      if (other != null) {
         this.sampleRate = other.sampleRate;
         this.intervalMs = other.intervalMs;
         this.timeoutMs = other.timeoutMs;
         this.sizeLimit = other.sizeLimit;
         this.enabled = other.enabled;
         this.tag = other.tag;
      }
   }

   /**
    * These values must match the field initialisers so that reset returns an instance to its
    * freshly constructed state.
    */
   public void reset() {
      this.sampleRate = 0.1F;
      this.intervalMs = 200L;
      this.timeoutMs = 3000L;
      this.sizeLimit = 52L;
      this.enabled = true;
      this.tag = "msg";
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      builder.append(this.sampleRate);
      builder.append(",");
      builder.append(this.intervalMs);
      builder.append(",");
      // The printed order puts sizeLimit before timeoutMs, so the defaults print as
      // [0.1,200,52,3000,true,msg].
      builder.append(this.sizeLimit);
      builder.append(",");
      builder.append(this.timeoutMs);
      builder.append(",");
      builder.append(this.enabled);
      builder.append(",");
      builder.append(this.tag);
      builder.append("]");
      return builder.toString();
   }
}
