/*
 * Read-only view of a device's API level, manufacturer and model; every getter may return null.
 */
package app.galderel;

public interface DeviceInfo {
    @org.jetbrains.annotations.Nullable
    Integer getApiLevel();

    @org.jetbrains.annotations.Nullable
    String getManufacturer();

    @org.jetbrains.annotations.Nullable
    String getModel();
}
