/*
 * Map overlay layer that builds render items from the map view's current item list under a
 * MapConfig, then passes the ones without a cached index to the inherited itemStore. loadItems
 * drives this: canLoad checks the view and config, buildItems rebuilds config.items and picks the
 * uncached entries, and dispatchItems stores them. processItems and updateItems take lists from
 * the caller. itemSet, a synchronized unique list, marks items while processItems works on them,
 * and updateItems copies the indexes it finds onto the matching entries in config.items. The
 * constructor registers the layer with the view and destroy unregisters it.
 */
package unnamed;

import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.MapsInitializer;

import java.util.ArrayList;
import java.util.List;

public class MapItemLayer extends OverlayBase<MapItem, MapItem> implements
		OverlayCallback {

	public MapConfig mapState;

	/**
	 * Holds items between retainItems and addToItemSet in processItems; buildItems skips render
	 * items found here.
	 */
	public UniqueItemList itemSet;

	public MapItemLayer(com.amap.api.mapcore2d.az view, MapConfig state) {
		super(view);

		itemSet = new UniqueItemList();
		mapState = state;

		itemStore = new ItemStore();

		// Registers this layer with the view; destroy undoes it with mapView.b.b(this).
		mapView.b.a(this);

		this.init();
	}

	/**
	 * Returns null for an empty list or a missing view. retainItems keeps only items not yet in
	 * itemSet and marks them. If the config has neither loader nor listener, nothing is processed
	 * and null is returned, but the marks are still cleared and mapView.d.b() still runs. Example:
	 * itemSet holds B and the input is [A,B], so B is dropped and only A is marked, processed and
	 * unmarked.
	 */
	@Override
	public ArrayList<MapItem> processItems(ArrayList<MapItem> items) throws AMapException {
		ArrayList<MapItem> out = null;
		if (items == null || items.size() == 0 || mapView == null || mapView.d == null || mapView.d.a == null)
			return out;

		retainItems(items);

		if (items.size() == 0)
			return null;

		if (mapState.loader != null || mapState.listener != null) {
			ItemProcessor processor = new ItemProcessor(items, mapState.listener);
			processor.setConfig(mapState);
			out = (ArrayList<MapItem>) processor.process();
			processor.setConfig(null);
		}

		// addToItemSet removes these items from itemSet again, ending the marking so that later
		// calls accept them.
		addToItemSet(items);

		if (mapView != null && mapView.d != null) {
			mapView.d.b();
		}

		return out;
	}

	public final void addToItemSet(ArrayList<MapItem> items) {
		if (items == null || itemSet == null)
			return;

		int len = items.size();
		if (len == 0)
			return;

		for (int i = 0; i < len; i++) {
			itemSet.removeItem(items.get(i));
		}
	}

	/**
	 * After this mapView is null, so processItems, updateItems and canLoad all return early.
	 */
	@Override
	public void destroy() {
		super.destroy();
		itemSet.clear();
		if (mapView != null && mapView.b != null) {
			mapView.b.b(this);
		}
		this.mapView = null;
	}

	/**
	 * Skips null items, and skips all items while the config is disabled. The index is forced to
	 * -1 when getUpdateDataActiveEnable() and q.b() are both true. Found items are removed from
	 * the caller's list and their index is copied to the equal entry in mapState.items; the others
	 * come back as copies with flag -1. Example: with [A,B,C] and only B found at 7, it returns
	 * copies of A and C and leaves [A,C] in the input. A throwable ends the loop and returns what
	 * was built.
	 */
	@Override
	public ArrayList<MapItem> updateItems(ArrayList<MapItem> items) {
		if (items == null)
			return null;
		int size = items.size();
		if (size == 0)
			return null;
		ArrayList<MapItem> newList = null;
		int index = -1;
		try {
			for (int i = 0; i < size; i++) {
				MapItem item = items.get(i);
				if (item == null)
					continue;
				if (this.mapView == null || this.mapView.d == null
						|| this.mapView.d.a == null)
					return null;
				this.mapView.d.a.size();
				if (mapState.enabled == false) {
					continue;
				}
				try {
					if (com.amap.api.maps2d.MapsInitializer
							.getUpdateDataActiveEnable()
							&& com.amap.api.mapcore2d.q.b()) {
						index = -1;
					} else {
						index = mapState.indexer.indexOf(item);
					}
				} catch (Throwable e2) {
					e2.printStackTrace();
				}

				if (index >= 0) {
					// Removing shifts the later items down, so i and size step back to visit the
					// next item.
					items.remove(i);
					size--;
					i--;
					ItemCollection<MapItem> mitems = mapState.items;
					if (mitems == null)
						continue;
					synchronized (mitems) {
						for (MapItem it : mitems) {
							if (it == null)
								continue;
							if (it.equals(item)) {
								it.index = index;
								this.mapView.d.b();
								break;
							}
						}
					}
					continue;
				} else {
					if (newList == null)
						newList = new ArrayList<>();
					MapItem tempItem = new MapItem(item);
					tempItem.flag = -1;
					newList.add(tempItem);
				}
			}
		} catch (Throwable e) {
		}
		return newList;
	}

	/**
	 * Rebuilds render items from the view's list and stores the uncached ones with flag true; both
	 * lists are then cleared and the view invalidated. Throwables are printed and swallowed.
	 */
	@Override
	public void loadItems(boolean cpu, boolean focus) {
		try {
			if (!canLoad())
				return;

			ArrayList<MapItem> itemList = mapView.h.a(mapView.h.n, mapView.h.b(), mapView.b.c(), mapView.b.d());

			if (itemList == null)
				return;
			int listSize = itemList.size();

			if (listSize <= 0)
				return;

			ArrayList<MapItem> newItems = buildItems(itemList, mapState, mapView.b.e(), focus);
			if (newItems != null) {
				dispatchItems(newItems, true);
				newItems.clear();
			}
			itemList.clear();
			mapView.b.g().invalidate();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getLayerType()
	{
		return 4;
	}

	@Override
	public int getPriority() {
		return 1;
	}

	/**
	 * Passes focus false, so uncached items are dispatched.
	 */
	public void refresh() {
		loadItems(false, false);
	}

	/**
	 * config.items is cleared before the zoom check, so a zoom outside [minZoom, maxZoom] (say min
	 * 3, max 18, zoom 19) empties it and returns null. With focus true, config.items is still
	 * filled but the returned list stays empty.
	 */
	public final ArrayList<MapItem> buildItems(ArrayList<MapItem> items,
			MapConfig config, float zoom, boolean focus) {
		ArrayList<MapItem> newList = new ArrayList<>();

		if (items == null || config == null)
			return null;

		if (config.isReady() == false)
			return null;

		ItemCollection<MapItem> mitems = config.items;

		if (mitems == null)
			return null;

		mitems.clear();

		if (zoom > config.maxZoom || zoom < config.minZoom)
			return null;

		int size = items.size();
		if (size <= 0)
			return null;

		int index = -1;

		for (int i = 0; i < size; i++) {

			try {
				MapItem clusterItem = items.get(i);

				if (clusterItem == null)
					continue;

				index = config.keyIndexer.indexOf(clusterItem.key());

				MapItem renderItem = new MapItem(clusterItem.x, clusterItem.y, clusterItem.z,
						config.level);
				renderItem.index = index;
				renderItem.offset = clusterItem.offset;
				config.items.add(renderItem);

				// only items without a cached index are handed on
				if (!isInvalid(renderItem))
					continue;
				if (focus)
					continue;
				if (itemSet.contains(renderItem))
					continue;
				if (!config.enabled) {
					// A disabled config still hands the item on, marked with flag -1.
					renderItem.flag = -1;
				}
				newList.add(renderItem);
			} catch (Throwable e) {
				// A throwable stops the loop; the items built so far stay in config.items and the
				// partial list is returned.
				break;
			}

		}

		return newList;
	}

	/**
	 * True only when the view has a non-empty mapView.d.a and mapState reports ready.
	 */
	public final boolean canLoad() {
		if (mapView == null || mapView.d == null) {
			return false;
		}
		ItemCollection<MapConfig> items = mapView.d.a;
		if (items == null) {
			return false;
		}
		int len = items.size();
		if (len <= 0) {
			return false;
		}

		return mapState.isReady();
	}

	/**
	 * A null item or a negative index from the indexer both count as lacking a cached index.
	 */
	public final boolean isInvalid(MapItem item) {
		if (item == null)
			return true;

		if (item.index < 0)
			return true;

		return false;
	}

	public final void dispatchItems(ArrayList<MapItem> items,
			boolean flag) {
		if (itemStore == null || items == null || items.size() == 0)
			return;

		itemStore.store(items, flag);
	}

	/**
	 * Keeps only the items that addIfAbsent newly adds to itemSet; the others are removed in
	 * place, and i and len step back after each removal.
	 */
	public void retainItems(List<MapItem> items) {
		if (items == null)
			return;

		int len = items.size();
		if (len == 0)
			return;

		for (int i = 0; i < len; i++) {
			if (!itemSet.addIfAbsent(items.get(i))) {
				items.remove(i);
				i--;
				len--;
			}
		}
	}
}
