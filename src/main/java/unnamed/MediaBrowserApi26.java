/*
 * Static bridge that lets callers holding browsers and callbacks as plain Object use the framework
 * MediaBrowser subscription calls that take an options Bundle. wrapCallback builds the framework
 * callback around a listener. subscribe2 and unsubscribe2 cast their arguments back, so they need
 * a MediaBrowser and an object made by wrapCallback. The callback sets the Bundle's class loader
 * and then forwards children or errors to the listener.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;

@RequiresApi(26)
public class MediaBrowserApi26 {
	public static Object wrapCallback(final SubscriptionCallbackListener callback) {
		return new SubscriptionCallbackImpl<>(callback);
	}

	public static void subscribe2(Object browser, String parentId,
			Bundle options, Object callback) {

		((MediaBrowser) browser).subscribe(parentId, options,
				(MediaBrowser.SubscriptionCallback) callback);

	}

	public static void unsubscribe2(Object browser, String parentId,
			Object callback) {

		((MediaBrowser) browser).unsubscribe(parentId,
				(MediaBrowser.SubscriptionCallback) callback);

	}

	public static class SubscriptionCallbackImpl<T extends SubscriptionCallbackListener>
			extends MediaBrowserSupport.SubscriptionCallbackProxy<T> {

		public SubscriptionCallbackImpl(T callback) {
			super(callback);
		}

		@Override
		public void onChildrenLoaded(@NonNull String parentId,
				List<MediaBrowser.MediaItem> children, @NonNull Bundle options) {
			// The class loader is set before the listener reads options, so parcelable values in
			// the Bundle can be unpacked.
			MediaSessionCompat.ensureClassLoader(options);
			((SubscriptionCallbackListener) this.callback).deliverChildren(parentId,
					children, options);
		}

		@Override
		public void onError(@NonNull String parentId,
				@NonNull Bundle options) {
			MediaSessionCompat.ensureClassLoader(options);
			((SubscriptionCallbackListener) this.callback).deliverError(parentId,
					options);
		}
	}

	/**
	 * Receives what SubscriptionCallbackImpl forwards; the children arrive as the framework's
	 * MediaItem list, typed as List<?>.
	 */
	public interface SubscriptionCallbackListener extends MediaBrowserSupport.SubscriptionListener {
		void deliverError(@NonNull String parentId,
				@NonNull Bundle options);

		void deliverChildren(@NonNull String parentId, List<?> children,
				@NonNull Bundle options);
	}
}
