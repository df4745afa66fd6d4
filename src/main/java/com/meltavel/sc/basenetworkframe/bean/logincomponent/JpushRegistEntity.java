/*
 * Holds a push registration id and a push server name as two public String fields with plain
 * accessors, and is Serializable so it can be stored or passed as one object.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent;

import java.io.Serializable;

public class JpushRegistEntity  implements Serializable {
    public String pushRegistrationId;
    public String pushServer;

    public String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public String getPushServer() {
        return pushServer;
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        this.pushRegistrationId = pushRegistrationId;
    }

    public void setPushServer(String pushServer) {
        this.pushServer = pushServer;
    }
}
