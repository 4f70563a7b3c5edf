package notification

/** The kinds of notification bar that NotificationFactory makes. */
enum class NotificationType {
    SIMPLE,
    PROGRESS
}
