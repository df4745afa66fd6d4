// Stand-in for MiPush (com.xiaomi.mipush.sdk) MiPushCommandMessage; the push host cannot run here.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** The outcome of a push command such as registering. */
public class MiPushCommandMessage implements Serializable {
}
