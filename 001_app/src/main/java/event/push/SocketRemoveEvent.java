/*
 * An immutable value event carrying one removal id, with data-class style members. component1 and
 * getRemoveId read the id, copy builds a new event, and equality and hashing depend on removeId
 * alone.
 */
package event.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SocketRemoveEvent {
   public final int removeId;

   public SocketRemoveEvent(int removeId) {
      this.removeId = removeId;
   }

   public final int component1() {
      return this.removeId;
   }

   @NonNull
   public final SocketRemoveEvent copy(int removeId) {
      return new SocketRemoveEvent(removeId);
   }

   /**
    * Takes removeId from the given event when bit 0 of mask is set, and otherwise uses the passed
    * value; marker is not read. For example, mask 1 on an event with id 7 yields a new event with
    * id 7.
    */
   public static SocketRemoveEvent copy$default(SocketRemoveEvent event, int removeId, int mask, Object marker) {
      if ((mask & 1) != 0) {
         removeId = event.removeId;
      }

      return event.copy(removeId);
   }

   @Override
   @NonNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The printed label reads EventSocketRemove rather than the class name.
      builder.append("EventSocketRemove(removeId=");
      builder.append(this.removeId);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.removeId);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SocketRemoveEvent)) {
         return false;
      } else {
         SocketRemoveEvent event = (SocketRemoveEvent)other;
         return this.removeId == event.removeId;
      }
   }

   public final int getRemoveId() {
      return this.removeId;
   }
}
