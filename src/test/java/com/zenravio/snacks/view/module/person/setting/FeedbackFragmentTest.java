/*
 * Tests the feedback screen: it loads the logged-in user's message history into a list, and
 * sending a non-blank text adds a row and stores it under that user. open and send fill the list
 * field and each wait until the adapter reaches the expected row count, so tests call open first.
 * One test points the API at a missing path during loading, then restores it in a finally block.
 */
package com.zenravio.snacks.view.module.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.data.bean.Feedback;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

	/**
	 * Set by open (or directly in the failed-load test) and read by send, so send must come after
	 * either one.
	 */
	private BaseSwitchActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Me.reset();
		// Resets the navigator guard and any earlier login, then logs in, since feedback belongs
		// to a user.
		Me.login();
	}

	/** Opens the screen and waits for its history of rows messages. */
	private void open(final int rows) throws Exception {
		activity = Me.open(FeedbackFragment.class);
		list = (ListView) activity.findViewById(R.id.feedback_list);
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for both the history request and the expected row count, so an adapter
				// that is still empty before loading cannot match zero rows early.
				return TestSnacks.api.requests().contains("feedback") && list.getAdapter().getCount() == rows;
			}
		});
	}

	private void send(String text, final int rows) throws Exception {
		((EditText) activity.findViewById(R.id.feedback_content)).setText(text);
		activity.findViewById(R.id.feedback_send).performClick();
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == rows;
			}
		});
	}

	@Test
	public void historyShowsAndASentTextJoinsIt() throws Exception {
		open(1);
		send("饼干碎了", 2);
		Store.Feedback sent = TestSnacks.api.store().feedback.get(TestSnacks.api.store().feedback.size() - 1);
		assertEquals("饼干碎了", sent.content);
		// The stored owner is "1", the id of the user Me.login signs in.
		assertEquals("1", sent.owner);
		// The input field is cleared after a successful send.
		assertEquals("", ((EditText) activity.findViewById(R.id.feedback_content)).getText().toString());
	}

	@Test
	public void aFirstMessageStartsAnEmptyHistory() throws Exception {
		// Emptying the store's history makes the load return no rows.
		TestSnacks.api.store().feedback.clear();
		open(0);
		send("第一条", 1);
		assertEquals("第一条", ((Feedback) list.getAdapter().getItem(0)).content);
	}

	@Test
	public void aFirstMessageAfterALoadThatGotNoAnswerStartsTheHistory() throws Exception {
		String api = System.getProperty("snacks.api.url");
		// Points the API at a path that does not exist, so the history load gets no usable answer.
		System.setProperty("snacks.api.url", TestSnacks.api.root() + "/gone.php");
		try {
			activity = Me.open(FeedbackFragment.class);
			list = (ListView) activity.findViewById(R.id.feedback_list);
			final FeedbackFragment screen = (FeedbackFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
			Me.until(new Callable<Boolean>() {
				public Boolean call() {
					// Waits until the loading view is gone, meaning the failed load has completed.
					return FeedbackFragment.getLoadingView(screen) == null;
				}
			});
		} finally {
			// Restores the saved URL even if the wait fails, so later sends and tests reach the
			// working API.
			System.setProperty("snacks.api.url", api);
		}
		// A send after the failed load still creates the first row.
		send("第一条", 1);
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		open(1);
		((EditText) activity.findViewById(R.id.feedback_content)).setText("   ");
		activity.findViewById(R.id.feedback_send).performClick();
		assertEquals("请输入反馈信息哦", Me.toast());
		// Still only the one history request: blank text sends nothing and adds no row.
		assertEquals(1, Collections.frequency(TestSnacks.api.requests(), "feedback"));
		assertTrue(list.getAdapter().getCount() == 1);
	}
}
