/*
 * Opens SubjectListFragment for subject group 2 and waits for its 13 rows. Tapping the second
 * subject starts the subject detail for a result with that subject's id, position and like count.
 * A result carrying a new count then updates the same row.
 */
package com.zenravio.snacks.view.module.subject;

import static com.zenravio.snacks.Browse.allowTap;
import static com.zenravio.snacks.Browse.open;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The subjects of one group, opened from a special. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListFragmentTest {

	@Test
	public void aGroupsSubjectsOpenTheirDetailAndTheLikesComeBack() throws Exception {
		Bundle args = new Bundle();
		args.putInt("subjectid", 2);
		BaseSwitchActivity activity = open(SubjectListFragment.class, args);
		ListView list = (ListView) activity.findViewById(R.id.list);
		untilRows(list, 13);
		assertEquals("精选·追剧必备小食", text(row(list, 1), R.id.item_subject_title));

		allowTap();
		// Position 1 is the tapped row's index, and it comes back as the pos extra so the result
		// can name the row to update.
		list.performItemClick(row(list, 1), 1, 0);
		ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
		// This list uses request code 1911; the detail's answer is sent back with result code
		// 1092.
		assertEquals(1911, detail.requestCode);
		assertEquals(15, detail.intent.getIntExtra("subjectid", 0));
		assertEquals(1, detail.intent.getIntExtra("pos", -1));
		assertEquals(155, detail.intent.getIntExtra("likeNumber", 0));
		// The result names pos 1 and 156 likes, one more than the 155 sent out, and row 1 must
		// then show "156".
		shadowOf(activity).receiveResult(detail.intent, 1092, new Intent().putExtra("pos", 1).putExtra("likeNumber", 156));
		assertEquals("156", text(row(list, 1), R.id.item_subject_collect));
	}
}
