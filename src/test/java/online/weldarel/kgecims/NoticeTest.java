/*
 * Opens the notices screen after login and checks each row's five text fields, the link a row's
 * more button starts, and how a refresh follows changes on the portal fixture. The PortalServer
 * handle returned by Portal.start lets the test add and clear notices between onRefresh calls. The
 * list goes from two rows to three and then to the blank placeholder.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;
import support.Portal;
import support.Screen;
import support.Wait;

/** The notices job (J10), from the drawer after a login. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Joins a notice row's header, body, audience, time and publisher with a bar after each, so
     * one string compare checks all five fields and their order; fields A and B would give "A|B|".
     */
    private static String row(View row) {
        String text = "";
        for (int id : new int[]{R.id.rnHeader, R.id.rnBody, R.id.rnAudience, R.id.rnTimeText, R.id.rnPublisher}) {
            text += ((TextView) row.findViewById(id)).getText() + "|";
        }
        return text;
    }

    @Test
    public void listsNoticesOpensOneAndFollowsTheRefreshedList() {
        PortalServer portal = Portal.start();
        MainActivity main = Portal.loginToMain().get();
        Screen.openDrawerItem(main, R.id.ambNotice);
        Wait.until("the notice screen", () -> main.findViewById(R.id.fnRecycler) != null);
        NoticeFragment notices = (NoticeFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
        RecyclerView list = main.findViewById(R.id.fnRecycler);
        // The adapter check covers the first layout pass, before the recycler has an adapter or
        // any children.
        Wait.until("two notices", () -> list.getAdapter() != null && list.getChildCount() == 2);

        assertEquals("Mid-semester examination|Mid-semester examinations of the 6th semester begin on 18 March 2024."
                + "|All students|4 Mar 2024|Controller of Examinations|", row(list.getChildAt(0)));
        assertEquals("Library closed|The central library stays closed on 15 March 2024 for stock verification."
                + "|All|11 Mar 2024|Librarian|", row(list.getChildAt(1)));
        // The second row's more button must open that notice's details page as a view intent.
        list.getChildAt(1).findViewById(R.id.rnMore).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://ims.kgec.ac.in/Administrative/BulletinBoard/rptNoticeDetails.php?sesNoticeID=5102",
                more.getData().toString());

        portal.addNotice("{\"noticeId\": 5103, \"noticeDate\": \"2024-04-01\", \"header\": \"Fee payment\","
                + " \"noticeBody\": \"Pay the semester fee by 30 April.\", \"publisher\": \"Accounts\","
                + " \"targetAudience\": \"6th semester\"}");
        notices.onRefresh();
        // Waits on the adapter's item count rather than the child count, because the third row may
        // not be laid out on screen.
        Wait.until("the new notice", () -> list.getAdapter().getItemCount() == 3);
        // The new row may be off screen, so the list is scrolled and the test waits until a holder
        // is bound at position 2.
        list.scrollToPosition(2);
        Wait.until("its row", () -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Fee payment|Pay the semester fee by 30 April.|6th semester|1 Apr 2024|Accounts|",
                row(list.findViewHolderForAdapterPosition(2).itemView));

        portal.clearNotices();
        notices.onRefresh();
        // With every notice removed from the portal, a refresh must switch to the blank notice
        // placeholder and hide the list.
        Wait.until("the blank placeholder", () -> Portal.shows(main, main.getString(R.string.PLACEHOLDER_FRG_NOTICE_BLANK)));
        assertEquals(View.GONE, list.getVisibility());
    }
}
