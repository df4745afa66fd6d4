/*
 * Drives the newer home screen's message tab and the message detail page under Robolectric,
 * against a local fake back end, and checks the query parameters the list requests carry and the
 * activities each tap starts. setUp resets the router, starts the server and stores a logged-in
 * user whose unique id later appears in the list filter. The back end records requests in arrival
 * order, so listRequests can pick out the list loads by position. tearDown closes the screens
 * first, then stops the server.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.activity.MessageDynamicViewActivity;
import com.meltavel.sc.homecomponent.fragment.MessageListFragment;
import com.meltavel.sc.inspection.activity.AlarmMsgHandleActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.UserEntity;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The message centre lists the user's alarm messages (all or unread), a tapped message opens its
 * page, and a button on that page opens the alarm screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown, so stubs and recorded
     * requests never carry over between tests.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // The saved unique id "u-9" is what the list request appends after the category in
        // filter_params, giving "fmpAlert,u-9" in the first test.
        UserEntity me = new UserEntity();
        me.setUnique_id("u-9");
        SmartSdkSpHelper.saveUserInfo(me);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    /**
     * Keeps the recorded requests whose encoded path ends with "/ums/messages", in arrival order.
     * A detail request such as "/ums/messages/m7" does not match, so index 0 is the first list
     * load and index 1 is the unread reload.
     */
    private List<RecordedRequest> listRequests() {
        List<RecordedRequest> list = new java.util.ArrayList<>();
        for (RecordedRequest request : backend.requests()) {
            if (request.getRequestUrl().encodedPath().endsWith("/ums/messages")) {
                list.add(request);
            }
        }
        return list;
    }

    @Test
    public void messagesOfTheUserAreListedAndATappedUnreadOneLeavesTheUnreadList() throws Exception {
        backend.on("GET", "/business-authentication/api/mine-v1", FakeBackend.ok("{\"companies\":[]}"));
        // The single message is unread ("isRead":"No") and of category fmpAlert, the value that
        // opens filter_params.
        backend.on("GET", "/api/bbp/ums/messages", "{\"total\":1,\"items\":[{\"msgId\":\"m7\",\"title\":\"Smoke alarm\","
                + "\"category\":\"fmpAlert\",\"isRead\":\"No\",\"level\":\"4\"}]}");
        HomeNewActivity home = open(HomeNewActivity.class);
        home.tabGroup.check(R.id.rb_home_message);
        MessageListFragment messages = (MessageListFragment) home.fragments[HomeNewActivity.TAB_MESSAGE];
        // waitFor polls until the fragment's list holds the one stubbed item, so the first list
        // request has surely been recorded before it is read.
        waitFor(() -> messages.messages.size() == 1);
        HttpUrl all = listRequests().get(0).getRequestUrl();
        assertEquals("fmpAlert,u-9", all.queryParameter("filter_params"));
        // The first load asks for all messages (isread "-1") on page "0".
        assertEquals("-1", all.queryParameter("isread"));
        assertEquals("0", all.queryParameter("$page"));

        messages.unreadBtn.performClick();
        // The test waits on both the request count and the list size, so the unread reload has
        // finished and not just started.
        waitFor(() -> listRequests().size() == 2 && messages.messages.size() == 1);
        assertEquals("0", listRequests().get(1).getRequestUrl().queryParameter("isread"));
        // The RecyclerView has no rows until it is laid out, so layOut must run before rowWithText
        // can find the tapped row.
        layOut(messages.recyclerView);
        rowWithText(messages.recyclerView, "Smoke alarm").performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDynamicViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("m7", page.getStringExtra("msgId"));
        // Opening an unread message drops it from the unread list, so the list size goes from 1 to
        // 0.
        assertEquals(0, messages.messages.size());
    }

    @Test
    public void aMessageButtonOpensTheAlarmScreenOfItsType() throws Exception {
        // The template lookup returns a view url, res.json describes a LinearLayout holding one
        // TextView and two Buttons tagged title, handle and report, and the message's content maps
        // each tag to a text or a button spec. That content is itself a JSON string, hence the
        // doubly escaped quotes.
        backend.on("GET", "/api/bbp/ums/message_templates/ngqIpbwh8bUfcSsE", "{\"url\":\"views/alarm/v3\"}")
                .on("GET", "/views/android/v3/res.json", "{\"widget\":\"LinearLayout\",\"views\":["
                        + "{\"widget\":\"TextView\",\"properties\":[{\"name\":\"tag\",\"value\":\"title\"}]},"
                        + "{\"widget\":\"Button\",\"properties\":[{\"name\":\"tag\",\"value\":\"handle\"}]},"
                        + "{\"widget\":\"Button\",\"properties\":[{\"name\":\"tag\",\"value\":\"report\"}]}]}")
                .on("GET", "/api/bbp/ums/messages/m7", "{\"msgId\":\"m7\",\"content\":\"{"
                        + "\\\"title\\\":{\\\"type\\\":\\\"text\\\",\\\"text\\\":\\\"Smoke in B2\\\"},"
                        + "\\\"handle\\\":{\\\"type\\\":\\\"button\\\",\\\"path\\\":\\\"handling\\\",\\\"parameter\\\":\\\"alarm-5\\\"},"
                        + "\\\"report\\\":{\\\"type\\\":\\\"button\\\",\\\"path\\\":\\\"\\\"}}\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDynamicViewActivity.class)
                .putExtra("msgId", "m7").putExtra("msgCategory", "fmpAlert");
        MessageDynamicViewActivity page = open(MessageDynamicViewActivity.class, intent);
        // contentView stays null until both the layout and the message content have loaded.
        waitFor(() -> page.contentView != null);
        assertEquals("Smoke in B2", ((TextView) page.contentView.findViewWithTag("title")).getText().toString());
        // The report button's spec has an empty path, and the test expects such a button to stay
        // hidden.
        assertEquals(android.view.View.GONE, page.contentView.findViewWithTag("report").getVisibility());

        // handle's spec has path "handling" and parameter "alarm-5", which the test expects to
        // open AlarmMsgHandleActivity with that parameter under the extra key "paramter".
        page.contentView.findViewWithTag("handle").performClick();
        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmMsgHandleActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals("alarm-5", alarm.getStringExtra("paramter"));
        // A null second start shows that the click launched exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
