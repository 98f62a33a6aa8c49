/*
 * Drives MainActivity under Robolectric through a default launch, entry extras that choose the
 * first page, a new intent, a tab click and an activity result. visiblePages lists the classes of
 * visible fragments, and each test checks its first entry. The first test also waits until the
 * test server has logged a "contact" request and ServiceContactManager holds the phone stored
 * there.
 */
package com.zenravio.snacks.view.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.module.home.HomeFragment;
import com.zenravio.snacks.view.module.person.PersonFragment;
import com.zenravio.snacks.view.module.specialselling.SpecialSellFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceContactManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static List<Class<?>> visiblePages(MainActivity main) {
        List<Class<?>> pages = new ArrayList<Class<?>>();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page != null && page.isVisible()) {
                pages.add(page.getClass());
            }
        }
        return pages;
    }

    /**
     * entry_home_scence is always true here, and the other two flags choose the page. For example,
     * (true, false) opens SpecialSellFragment and (false, true) opens HomeFragment.
     */
    private static Intent entry(boolean specialSelling, boolean homePage) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("entry_home_scence", true)
                .putExtra("entry_special_selling", specialSelling).putExtra("entry_home_page", homePage);
    }

    @Test
    public void mainOpensOnHomePrefetchesTheServiceContactAndSwitchesTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, visiblePages(main).get(0));
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());
        Wait.until(() -> TestSnacks.api.requests().contains("contact")
                && TestSnacks.api.store().contact.phone.equals(ServiceContactManager.getInstance().getContact().phone));

        main.findViewById(R.id.main_tab_person).performClick();
        assertEquals(PersonFragment.class, visiblePages(main).get(0));
        // Exactly one page is visible after the switch, so the tab replaces Home rather than
        // showing Person beside it.
        assertEquals(1, visiblePages(main).size());
    }

    @Test
    public void entryExtrasAndGoHomePickThePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, entry(true, false)).setup();
        MainActivity main = controller.get();
        assertEquals(SpecialSellFragment.class, visiblePages(main).get(0));

        // newIntent goes to the running activity rather than a new launch, and it must switch back
        // to Home.
        controller.newIntent(entry(false, true));
        assertEquals(HomeFragment.class, visiblePages(main).get(0));

        main.findViewById(R.id.main_tab_person).performClick();
        // The mall orders' "go shopping" answers the Me page's own request 3 with result 3.
        main.getSupportFragmentManager().findFragmentByTag("PersonFragment").startActivityForResult(new Intent(), 3);
        // receiveResult pairs the reply with its request through the started intent, so the next
        // started activity must be the one from the line above.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 3, null);
        assertEquals(HomeFragment.class, visiblePages(main).get(0));
    }
}
