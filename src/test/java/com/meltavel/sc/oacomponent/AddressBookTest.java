/*
 * Robolectric tests of the address book screen. Each test builds AddressBookActivity from an
 * intent whose areaId and companyType become the query parameters of the book request. The first
 * test checks how the department tree is flattened into the adapter and that typing in the search
 * box filters at once and restores on clear. The second test checks that a null reply leaves an
 * empty list that can still be searched. waitFor comes from OATestSupport.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.oacomponent.activity.AddressBookActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** Address book: the company's departments load, and the search keeps only matching people. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    /**
     * Both the scripted reply and the request lookup use this path.
     */
    private static final String BOOK = "/business-authentication/api/user-post/addressBook";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void departmentsLoadAndSearchKeepsMatchingPeople() throws Exception {
        // Two top-level departments are returned. The first has one person and one sub-department
        // holding one person, whose post name is the term searched below; the second has one
        // person.
        backend.on("GET", BOOK, FakeBackend.ok("["
                + "{\"departmentName\":\"工程部\","
                + "\"books\":[{\"accountId\":\"u1\",\"realName\":\"张三\",\"phone\":\"13800000001\",\"postNames\":[\"经理\"]}],"
                + "\"subDeptList\":[{\"departmentName\":\"维修组\",\"books\":[{\"accountId\":\"u2\",\"realName\":\"李四\",\"phone\":\"13800000002\",\"postNames\":[\"电工\"]}]}]},"
                + "{\"departmentName\":\"客服部\",\"books\":[{\"accountId\":\"u3\",\"realName\":\"王五\",\"phone\":\"13800000003\",\"postNames\":[\"客服\"]}]}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class)
                .putExtra("areaId", "5").putExtra("companyType", "PROJECT").putExtra("titleName", "一号项目");
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
        // The count is of top-level departments only: 2, with the nested sub-department not
        // counted.
        waitFor(() -> screen.adapter.getData().size() == 2);

        // The areaId extra is sent as companyId, and companyType as userCompanyType.
        RecordedRequest request = backend.requests("GET", BOOK).get(0);
        assertEquals("5", request.getRequestUrl().queryParameter("companyId"));
        assertEquals("PROJECT", request.getRequestUrl().queryParameter("userCompanyType"));
        // People come first, then the sub-departments, in one second-level list.
        AddressBookListRsp.DataBean engineering = screen.adapter.getData().get(0);
        // 2 is one person plus one sub-department.
        assertEquals(2, engineering.getList().size());
        assertTrue(engineering.getList().get(0).isPeople());
        assertEquals("维修组", engineering.getList().get(1).getDepartmentName());

        EditText search = screen.findViewById(R.id.et_search);
        // setText filters at once, so the asserts can follow without a wait. The match is on a
        // post name. It keeps only the top department that holds the match, reduced to the single
        // sub-department whose first book is the matching person.
        search.setText("电工");
        assertEquals(1, screen.adapter.getData().size());
        AddressBookListRsp.DataBean found = screen.adapter.getData().get(0);
        assertEquals("工程部", found.getDepartmentName());
        assertEquals(1, found.getList().size());
        assertEquals("李四", found.getList().get(0).getBooks().get(0).getRealName());

        search.setText("");
        // Clearing the search restores both top-level departments.
        assertEquals(2, screen.adapter.getData().size());
    }

    @Test
    public void anAreaWithoutDepartmentsShowsNoneAndCanBeSearched() throws Exception {
        // The reply's data is null rather than an empty list.
        backend.on("GET", BOOK, FakeBackend.ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class)
                .putExtra("areaId", "6").putExtra("companyType", "PROJECT").putExtra("titleName", "二号项目");
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
        // With no data to count, the loading dialog closing is the sign that the reply was
        // handled.
        waitFor(() -> !DialogHelper.materialDialog.isShowing());

        ((EditText) screen.findViewById(R.id.et_search)).setText("电工");
        // A search over no data leaves the list empty instead of failing.
        assertEquals(0, screen.adapter.getData().size());
    }
}
