/*
 * Synchronized add-if-absent and remove over ItemCollection, which makes the contains check and
 * the add one atomic step.
 */
package unnamed;

public class UniqueItemList extends ItemCollection<MapItem> {

	public synchronized boolean addIfAbsent(MapItem item) {
		if (this.contains(item)) {
			return false;
		} else {
			this.add(item);
			return true;
		}
	}

	public synchronized void removeItem(MapItem item) {
		this.remove(item);
	}
}
