/*
 * Static form of unfiltered(): given a FilteredSetMultimap, it returns the multimap that it
 * filters.
 */
package unnamed;

import com.google.common.collect.FilteredSetMultimap;
import com.google.common.collect.Multimap;

public final class MultimapHelper {
  public static Multimap $default$unfiltered(FilteredSetMultimap $this) { return $this.unfiltered(); }
}
