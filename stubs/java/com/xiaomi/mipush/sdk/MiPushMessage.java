// Stand-in for MiPush (com.xiaomi.mipush.sdk) MiPushMessage; the push host cannot run here.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A message pushed to the device. */
public class MiPushMessage implements Serializable {
}
