/*
 * Checks what four RecyclerView adapters bind into their rows, using Gson-parsed beans and the
 * list VttAdapterTest.show returns. The private helpers fetch a row's item view by adapter
 * position, read a TextView's text, and get the resource id an ImageView's drawable was created
 * from.
 */
package com.pridalia.smart.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridalia.smart.R;
import com.pridalia.smart.net.model.FaceMessage;
import com.pridalia.smart.ui.bean.EqItem;
import com.pridalia.smart.ui.bean.TaskRemindBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** FaceAdapter / FtfTranslateAdapter, TaskRemindAdapter, EqAdapter: rows as bound. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final Gson gson = new Gson();

    @Test
    public void faceMessagesSitRightForRoleOneAndTranslationsListInOrder() {
        // Row 0 has role 1 and row 1 has role 2; which layout each row used is told apart by
        // whether chatLayout exists in it.
        List<FaceMessage> messages = gson.fromJson("[{\"role\":1,\"fromContent\":\"你好\",\"toContent\":\"Hello\"},"
                + "{\"role\":2,\"fromContent\":\"Thanks\",\"toContent\":\"谢谢\"}]",
                new TypeToken<List<FaceMessage>>() { }.getType());
        RecyclerView face = VttAdapterTest.show(new FaceAdapter(messages));
        View right = row(face, 0);
        View left = row(face, 1);
        assertNull(right.findViewById(R.id.chatLayout)); // item_face_right
        assertNotNull(left.findViewById(R.id.chatLayout)); // item_face_left
        assertEquals("你好", text(right, R.id.tv_original));
        assertEquals("Hello", text(right, R.id.tv_result));
        assertEquals("Thanks", text(left, R.id.tv_original));
        assertEquals("谢谢", text(left, R.id.tv_result));

        // Translations appear in list order, so the second string lands in row 1.
        RecyclerView translations = VttAdapterTest.show(new FtfTranslateAdapter(Arrays.asList("Hello", "Thanks")));
        assertEquals("Thanks", text(row(translations, 1), R.id.tv_translate));
    }

    @Test
    public void taskRowsShowTheReminderAndReportEditAndDeletePositions() {
        // Only the second task's fields are checked; the first row is used just for its delete
        // button.
        List<TaskRemindBean> tasks = gson.fromJson("[{\"title\":\"Pills\",\"content\":\"Two after lunch\",\"date\":\"05/02/2025\",\"time\":\"13:5\"},"
                + "{\"title\":\"Walk\",\"content\":\"Park\",\"date\":\"05/03/2025\",\"time\":\"9:30\"}]",
                new TypeToken<List<TaskRemindBean>>() { }.getType());
        TaskRemindAdapter adapter = new TaskRemindAdapter(tasks);
        List<String> calls = new ArrayList<>();
        // The listener records each call with its position, so both the order and the positions
        // can be compared at the end.
        adapter.setListener(new TaskRemindAdapter.TaskRemindOnClickListener() {
            public void onClickEdit(int position) {
                calls.add("edit " + position);
            }

            public void onClickDelete(int position) {
                calls.add("delete " + position);
            }
        });
        RecyclerView list = VttAdapterTest.show(adapter);
        View second = row(list, 1);
        assertEquals("Walk", text(second, R.id.tv_itr_title));
        assertEquals("Park", text(second, R.id.tv_itr_content));
        assertEquals("05/03/2025", text(second, R.id.tv_itr_date));
        assertEquals("9:30", text(second, R.id.tv_itr_time));

        // Edit on row 1 is clicked before delete on row 0, so the expected list checks each
        // button's reported position and the call order.
        second.findViewById(R.id.rl_itr_edit).performClick();
        row(list, 0).findViewById(R.id.rl_itr_delete).performClick();
        assertEquals(Arrays.asList("edit 1", "delete 0"), calls);
    }

    @Test
    public void eqRowsShowModeIconAndSelectedMark() {
        List<EqItem> presets = gson.fromJson("[{\"typeDescribe\":\"Pop\",\"mode\":2,\"select\":true},"
                + "{\"typeDescribe\":\"Mine\",\"mode\":0,\"select\":false}]",
                new TypeToken<List<EqItem>>() { }.getType());
        RecyclerView list = VttAdapterTest.show(new EqAdapter(presets));
        View pop = row(list, 0);
        View mine = row(list, 1);
        assertEquals("Pop", text(pop, R.id.tv_type));
        // Mode 2 maps to the pop icon and mode 0 to the custom icon; select picks the selected or
        // unselected mark.
        assertEquals(R.drawable.eq_pop, image(pop, R.id.iv_type));
        assertEquals(R.drawable.eq_select, image(pop, R.id.iv_select));
        assertEquals(R.drawable.eq_custom, image(mine, R.id.iv_type));
        assertEquals(R.drawable.eq_unselect, image(mine, R.id.iv_select));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, which would
        // throw here, so the list must already be laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
