/*
 * Holds one static string constant naming a delivery manager.
 */
package app.report3;

public final class DeliveryConstants {

    public static final String managerName = "RDelivery_BRManager";
}
