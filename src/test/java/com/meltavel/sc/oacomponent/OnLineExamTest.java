/*
 * Exercises the online exam screen with a two-question paper: a required single-choice question
 * with two options, and an optional question of type 3 with none. Opening the screen fetches the
 * paper and starts the exam, which yields exam id e1, and openPaper waits for that id before any
 * test acts. One test checks that submit sends nothing while the required question is unanswered,
 * and then sends only the answered question. The other test checks that a second tap on a checked
 * option unchecks it.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.oacomponent.activity.OnLineExamDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Online exam: the paper is started, answers are checked, and the chosen answers are sent. */
@RunWith(RobolectricTestRunner.class)
public class OnLineExamTest {
    private static final String SUBMIT = "/office/api/onlineStudy/exam/submitExam";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // q1 is required, with answers a1 and a2. q2 is optional and has no answers, which lets
        // the tests tell required handling from optional handling.
        backend.on("GET", "/office/api/onlineStudy/exam/getPaperDetail", FakeBackend.ok("{"
                + "\"paperName\":\"安全培训\",\"buildUserName\":\"王\",\"buildDate\":\"2024-05-01\","
                + "\"examStatus\":0,\"endStatus\":1,\"paperSourceType\":1,\"questionDetailVoList\":["
                + "{\"questionId\":\"q1\",\"questionTitle\":\"灭火器\",\"questionType\":0,\"requiredFlag\":1,"
                + "\"answerDetailVoList\":[{\"answerId\":\"a1\",\"answerContent\":\"水\"},{\"answerId\":\"a2\",\"answerContent\":\"干粉\"}]},"
                + "{\"questionId\":\"q2\",\"questionTitle\":\"建议\",\"questionType\":3,\"requiredFlag\":0,\"answerDetailVoList\":[]}]}"));
        // startExam answers with the exam id, which later goes back in the submit body.
        backend.on("GET", "/office/api/onlineStudy/exam/startExam", FakeBackend.ok("\"e1\""));
        backend.on("POST", SUBMIT, FakeBackend.ok("null"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private OnLineExamDetailActivity openPaper() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineExamDetailActivity.class).putExtra("id", "p1");
        OnLineExamDetailActivity screen = Robolectric.buildActivity(OnLineExamDetailActivity.class, intent).setup().get();
        // examId stays unset until startExam's reply is handled, so the wait also proves the start
        // call went out.
        waitFor(() -> "e1".equals(screen.examId));
        assertEquals("p1", backend.requests("GET", "/office/api/onlineStudy/exam/startExam").get(0).getRequestUrl().queryParameter("paperId"));
        return screen;
    }

    /**
     * Unlike OATestSupport.layout, the height here is AT_MOST 4000 and the view takes its measured
     * height, so every row the list needs gets laid out.
     */
    private void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void requiredQuestionBlocksSubmitUntilAnsweredThenAnswersAreSent() throws Exception {
        OnLineExamDetailActivity screen = openPaper();
        View submit = screen.findViewById(R.id.tv_submit);
        layout(screen.recyclerView);

        // With q1 unanswered, the click is refused and no POST is recorded.
        submit.performClick();
        assertEquals(0, backend.requests("POST", SUBMIT).size());

        // Pick the second option of the first question, as a tap on it does.
        RecyclerView options = screen.recyclerView.getChildAt(0).findViewById(R.id.rv_radio);
        layout(options);
        // Child 1 is option a2.
        options.getChildAt(1).performClick();
        submit.performClick();
        // The submit goes out asynchronously, so the test waits until the POST is recorded.
        waitFor(() -> backend.requests("POST", SUBMIT).size() == 1);

        JsonObject body = JsonParser.parseString(backend.requests("POST", SUBMIT).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("e1", body.get("examId").getAsString());
        // The unanswered optional question is left out.
        assertEquals(1, body.getAsJsonArray("submitQuestionDtoList").size());
        JsonObject answer = body.getAsJsonArray("submitQuestionDtoList").get(0).getAsJsonObject();
        assertEquals("q1", answer.get("questionId").getAsString());
        assertEquals("a2", answer.getAsJsonArray("userChoiceAnswerIdList").get(0).getAsString());
        // A successful submit closes the screen.
        waitFor(screen::isFinishing);
    }

    @Test
    public void tappingTheCheckedSingleChoiceAgainClearsIt() throws Exception {
        OnLineExamDetailActivity screen = openPaper();
        layout(screen.recyclerView);
        RecyclerView options = screen.recyclerView.getChildAt(0).findViewById(R.id.rv_radio);
        layout(options);
        // The first tap checks option a1, as the question model then shows.
        options.getChildAt(0).performClick();
        assertTrue(screen.questionList.get(0).getAnswerDetailVoList().get(0).isChecked());
        // A second tap on the same option unchecks it, which leaves the required question
        // unanswered, so submit again sends nothing.
        options.getChildAt(0).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals(0, backend.requests("POST", SUBMIT).size());
    }
}
