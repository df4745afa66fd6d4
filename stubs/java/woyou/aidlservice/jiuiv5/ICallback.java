// Stand-in for the Sunmi printer service's AIDL callback (woyou.aidlservice.jiuiv5.ICallback); the app passes null.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

/** Told how a print command went. */
public interface ICallback extends IInterface {
}
