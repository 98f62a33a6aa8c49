/*
 * Runs the discovery tab inside MainActivity. Subjects page in as the list is scrolled to its end,
 * first 20 rows and then 26, below a header holding three specials. Tapping the first subject
 * starts H5SubjectDetailFragment for a result, and the returned like count updates its row.
 * Tapping the first special opens SubjectListFragment for its group.
 */
package com.zenravio.snacks.view.module.subject;

import static com.zenravio.snacks.Browse.allowTap;
import static com.zenravio.snacks.Browse.row;
import static com.zenravio.snacks.Browse.scrollToEnd;
import static com.zenravio.snacks.Browse.started;
import static com.zenravio.snacks.Browse.tap;
import static com.zenravio.snacks.Browse.text;
import static com.zenravio.snacks.Browse.untilRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The discovery tab: specials above the paged subjects. */
@RunWith(RobolectricTestRunner.class)
public class SubjectPageFragmentTest {

	@Test
	public void specialsAndSubjectsOpenTheirPagesAndTheDetailsLikesComeBack() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_tab_discovery).performClick();
		// The tab click adds the fragment under the tag "SubjectPageFragment", which is how the
		// test reaches it.
		SubjectPageFragment page = (SubjectPageFragment) activity.getSupportFragmentManager().findFragmentByTag("SubjectPageFragment");
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.list)).getRefreshableView();
		// Each scroll to the end is followed by a wait: first until 20 rows are shown, then, after
		// a second scroll, until the next page brings 26.
		scrollToEnd(list);
		untilRows(list, 20);
		scrollToEnd(list);
		untilRows(list, 26);
		assertEquals(3, SubjectPageFragment.getSpecials(page).size());
		assertEquals("办公室零食清单", text(row(list, 0), R.id.item_subject_title));
		assertEquals("37", text(row(list, 0), R.id.item_subject_collect));

		allowTap();
		// The header occupies the first adapter positions, so getHeaderViewsCount() is the
		// position of the first subject, which goes into the intent as pos 0.
		list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
		ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
		// This screen uses request code 819, while the result code expected back is again 1092.
		assertEquals(819, detail.requestCode);
		assertEquals(H5SubjectDetailFragment.class, detail.intent.getSerializableExtra("fragment"));
		assertEquals(1, detail.intent.getIntExtra("subjectid", 0));
		assertEquals(0, detail.intent.getIntExtra("pos", -1));
		assertEquals(37, detail.intent.getIntExtra("likeNumber", 0));
		// Returning 38 likes for pos 0 must change that row's count from "37" to "38".
		shadowOf(activity).receiveResult(detail.intent, 1092, new Intent().putExtra("pos", 0).putExtra("likeNumber", 38));
		assertEquals("38", text(row(list, 0), R.id.item_subject_collect));

		// The first special, 零食研究所, links to the subject group 2.
		RecyclerView header = (RecyclerView) list.getAdapter().getView(0, null, list);
		// The holder is created and bound directly, so the first special's image can be tapped
		// without laying out the header.
		RecyclerView.ViewHolder holder = header.getAdapter().onCreateViewHolder(header, 0);
		header.getAdapter().onBindViewHolder(holder, 0);
		tap(holder.itemView.findViewById(R.id.subject_image));
		Intent subjects = started(activity);
		assertEquals(SubjectListFragment.class, subjects.getSerializableExtra("fragment"));
		assertEquals(2, subjects.getIntExtra("subjectid", 0));
	}
}
