/*
 * Opens the rewards screen from home tile 101 and checks both pages. The first page lists service
 * areas as expandable groups. The second page, reached through the tab indicator, shows reward
 * data with day buttons.
 */
package com.welbelix.shopass;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welbelix.shopass.activity.ReWardActivity_;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welbelix.shopass.QrCodesTest.tile;
import static org.junit.Assert.assertEquals;

public class RewardsTest extends AppTestCase {

    /** Home tile 101: the service-area page lists 总店's areas; the second tab shows the reward-data page, whose day buttons pick one. */
    @Test
    public void serviceAreasAndRewardDataPages() throws Exception {
        freshServer();
        ReWardActivity_ rewards = tile(101, ReWardActivity_.class);
        assertEquals("服务区分配|打赏数据|", text(rewards.findViewById(R.id.indicator)));
        ExpandableListView areas = rewards.findViewById(R.id.exlistview);
        // The areas load asynchronously, so the test waits until the adapter reports groups.
        waitFor(() -> areas.getExpandableListAdapter().getGroupCount() > 0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < areas.getExpandableListAdapter().getGroupCount(); i++) {
            // Group views are built straight from the adapter, so the check does not depend on
            // what the list has laid out.
            names.add(text(areas.getExpandableListAdapter().getGroupView(i, false, null, areas)));
        }
        assertEquals(Arrays.asList("/4|大厅|ddd|", "/2|包间|ddd|"), names);

        android.view.ViewGroup tabs = rewards.findViewById(R.id.indicator);
        // Clicking the indicator's second child must move the pager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) rewards.findViewById(R.id.pager)).getCurrentItem());
        rewards.findViewById(R.id.rdWeek).performClick();
        assertEquals(R.id.rdWeek, ((RadioGroup) rewards.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        // Dividing the pixel size by scaledDensity gives sp. The checked button is enlarged to 18
        // sp, while the unchecked one stays at 14 sp.
        assertEquals(18f, ((RadioButton) rewards.findViewById(R.id.rdWeek)).getTextSize() / rewards.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(14f, ((RadioButton) rewards.findViewById(R.id.rdToday)).getTextSize() / rewards.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }
}
