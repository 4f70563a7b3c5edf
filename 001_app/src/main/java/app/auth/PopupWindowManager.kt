package app.auth

import app.obnodex.ui.PopupWindowItem

/**
 * The start dialogs that the platform's dialog list pushed, kept in their index order until shown.
 */
class PopupWindowManager {
    private val items = ArrayList<PopupWindowItem>()

    /**
     * An item with the id of one already held replaces it.
     */
    @Synchronized
    fun addItem(item: PopupWindowItem) {
        items.removeAll { it.id == item.id }
        items.add(item)
        items.sortBy { it.index }
    }

    @Synchronized
    fun shouldShow(): Boolean = items.isNotEmpty()

    /** The dialogs held, in index order; each is handed out once. */
    @Synchronized
    fun takeItems(): List<PopupWindowItem> = ArrayList(items).also { items.clear() }
}
